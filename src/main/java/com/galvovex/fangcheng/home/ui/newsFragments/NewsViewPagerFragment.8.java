package com.galvovex.fangcheng.home.ui.newsFragments;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnTouch;
import com.galvovex.fangcheng.home.ui.newsFragments.ColumnListener;
import cn.eltetor.Mp3PlayerNotifier;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsPageListener;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.GrayscaleUtils;
import com.galvovex.fangcheng.home.ui.newsFragments.VisibilityListener;
import cn.eltetor.ul2;
import cn.eltetor.ColumnTagManager;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.adapter.NewsAdapter;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.widget.TwoLineColumnRecyclerView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsViewPagerFragment extends HomeTabFragment implements NewsPageListener, ViewPager.i, ColumnAboveAdapter.ColumnClickListener, ColumnListener, VisibilityListener {
    private HashMap<Integer, ArrayList<NewColumn>> channelColumnsMap;
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    public NewColumn currentColumn;
    public NewColumn currentColumn2;
    boolean isLoadingColumns;
    private ColumnPresenter presenter;
    AnimationDrawable voiceAnimation;
    private NewColumn currentColumn4;
    private ArrayList<ColumnsResponse.ChannelBean> channelBeans;

    /**
     * Applies a new column list. With follow tags present it works on a copy, so the caller's list
     * is left unchanged.
     */
    public void updateColumns(ArrayList<NewColumn> columns) {
        try {
            if (((HomeActivityNew) this.activity).aboveAdapter.followTags != null) {
                columns = (ArrayList) ColumnTagManager.deepCopy(columns);
                int followIndex = -1;
                for (int i = 0; i < columns.size(); i++) {
                    // Only the first column with the follow style, at least one tag and the
                    // unfolded style counts. Later matches stay as plain columns.
                    if ("关注".equals(columns.get(i).columnStyle) && columns.get(i).getMyTags().size() > 0 && columns.get(i).isColumnUnfoldStyle()) {
                        followIndex = i;
                        break;
                    }
                }

                // the unfolded follow column is replaced by one column per followed tag
                if (followIndex != -1) {
                    columns.remove(followIndex);
                    ArrayList<NewColumn.myTagsBean> myTags = ColumnTagManager.getInstance().getMyTags();
                    for (int i = 0; i < myTags.size(); i++) {
                        NewColumn mc = ColumnTagManager.toNewColumn(myTags.get(i), ColumnTagManager.getInstance().column.defaultShow);
                        // Each tag is inserted at the same index, so the tags end up in reverse
                        // order. Tags A, B, C at index 2 give C, B, A at indexes 2 to 4.
                        columns.add(followIndex, mc);
                    }
                }
                // Columns with the "新闻icon" style get no edit column appended.
                boolean closePushSub = "新闻icon".equals(currentColumn4.columnStyle);
                if (!closePushSub) {
                    this.columns = TwoLineColumnRecyclerView.addEditColumn(columns);
                }
                // The cache gets whatever this.columns holds at this point, under the my-columns
                // key.
                objectCache.put(getMyColumnsCacheKey(), this.columns);
                return;
            }
            // Without follow tags the list is used as given: no edit column is added and nothing
            // is cached.
            this.columns = columns;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky, so the last event posted before registration is delivered on registering, always on
     * the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.CommentStateEvent event) {
        if (event != null && event.state) {
            if (audioDataList != null) {
                for (int i = 0; i < audioDataList.size(); i++) {
                    if (audioDataList.get(i).containsKey("recID") && audioDataList.get(i).containsKey("recSubs")) {
                        // recSubs is kept as a JSON string. It is parsed, changed and written
                        // back, because the map only holds strings.
                        Object subBeans = audioDataList.get(i).get("recSubs");

                        List<RecSubColumn.RecSubsBean> recSubColumns = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(subBeans.toString());

                        for (int j = 0; j < recSubColumns.size(); j++) {
                            if (event.cid != null && event.cid.equals(recSubColumns.get(j).getColumnID() + "")) {
                                // A type of "0" marks the column as unsubscribed. Any other type
                                // marks it as subscribed.
                                recSubColumns.get(j).setIsSubscribed(!event.type.equals("0"));
                            }
                        }

                        Gson gson = new Gson();
                        String subColumnListStr = gson.toJson(recSubColumns);
                        audioDataList.get(i).put("recSubs", subColumnListStr);
                    }
                }
            }

            // Only one adapter is refreshed. newsAdapter wins when both exist.
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            } else if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(EventMessages.LocationEvent event) {
        // Only location events tagged "top_tab" rename the local column.
        if (event != null && event.state.equals("top_tab")) {
            updateLocalColumn(event.locationName, event.locationId, event.locationUrl);
        }
    }

    @Override
    public void setAudioProgressBar(int progress) {
        audioProgressBar.setProgress(progress);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    @Override
    public void setPlayerPause(boolean isPlay) {
        Mp3PlayerNotifier.getInstance().updateFloatingView(isPlay);
        if (isPlay) {
            // The voice image must hold an AnimationDrawable, or this cast throws.
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.start();
            isPlaying = true;
            // While playing, the button shows the pause icon, and the play icon while paused.
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.stop();
            isPlaying = false;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    @Override
    public void showAudio(String name, String pic) {
        tvTitle.setText(name);
        if(voiceImage != null && audioProgressBar != null) {
            // A themeGray of 1 turns the cover and progress bar gray.
            if(themeData4.themeGray == 1) {
                GrayscaleUtils.setGrayFilter(voiceImage);
                audioProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            }
        }
        Mp3PlayerNotifier.getInstance().refreshPlayState();
    }

    @Override
    public void showError(String msg) {
        com.hjq.toast.ToastUtils.show(msg);
    }

    @Override
    public void stopandKillAudio() {
        Mp3PlayerNotifier.getInstance().detach();
        layoutVoice.setVisibility(View.GONE);
    }

    @Override
    public void onColumnsDataLoaded(NewColumn currentColumn, ArrayList<NewColumn> myColumns, ArrayList<NewColumn> moreColumns, ArrayList<ColumnsResponse.ChannelBean> channel, HashMap<Integer, ArrayList<NewColumn>> channelList, int localColumnStytleID, boolean hasChannelListData) {
        customIconEnabled = hasChannelListData;
        currentColumn4 = currentColumn;
        this.columns = myColumns;
        this.channelBeans = channel;
        this.channelColumnsMap = channelList;
        boolean closePushSub = "新闻icon".equals(currentColumn.columnStyle);
        if(!closePushSub) {
            this.columns = TwoLineColumnRecyclerView.addEditColumn(this.columns);
        }
        String recColumnisOpen = this.dataCache.getAsString("recSettingState");
        // The recommend column is hidden when the stored setting exists and is not "0". A missing
        // setting keeps it.
        boolean recIsHide = "0".equals(recColumnisOpen) || recColumnisOpen == null ? false : true;
        if(recIsHide || recColumnisOpen == null) {
            for(int i9 = 0; i9 < this.columns.size(); i9++) {
                if("推荐".equalsIgnoreCase(this.columns.get(i9).columnStyle)) {
                    if(recColumnisOpen == null) {
                        this.application.hasRecColumn = true;
                    } else {
                        this.application.hasRecColumn = true;
                        this.columns.remove(i9);
                    }
                }
            }
        }

        // The first column with leftSlideFixed "1" becomes currentColumn. If none matches, the
        // previous value stays.
        int size = this.columns.size();
        for(int i = 0; i < size; ++i) {
            NewColumn column = this.columns.get(i);
            if("1".equals(column.leftSlideFixed)) {
                this.currentColumn = column;
                break;
            }
        }

        if(this.columns != null) {
            // The column list must not be empty here, or get(0) throws.
            this.currentColumn2 = this.columns.get(0);
        }

        this.moreColumns = moreColumns;
        // A positive local style ID starts a local column load. The fragment list refresh below is
        // then skipped, because isFromCache was just cleared.
        if(localColumnStytleID > 0) {
            this.isLoadingColumns = true;
            this.isFromCache = false;
            this.presenter = new ColumnPresenter(this);
            this.presenter.loadLocalColumns("" + localColumnStytleID);
        }

        if(!this.isLoadingColumns || this.isFromCache) {
            boolean customIcon = this.activity instanceof HomeActivityNew;
            this.refreshFragmentList(false, false);
        }
        this.refreshColumnAccess();
    }

    @Override
    public void onColumnsLoaded(NewColumn CurrentColumn, ArrayList<NewColumn> myColumnList, ArrayList<NewColumn> moreColumnList) {

    }

    @Override
    public void onMoreColumnsLoaded(ArrayList<NewColumn> moreColumnList) {
    }

    /**
     * Holds the fragment weakly and drops messages once it is gone or detached.
     */
    private class FragmentHandler extends Handler {
        private WeakReference<NewsViewPagerFragment> fragmentRef;

        FragmentHandler(NewsViewPagerFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(@NonNull @ul2 Message msg) {
            super.handleMessage(msg);
            if (this.fragmentRef.get() != null && !this.fragmentRef.get().isDetached()) {
                switch (msg.what) {
                    case 1:
                        // Reselects the current page only when no scroll is in progress.
                        if (!NewsViewPagerFragment.this.isScrolling) {
                            NewsViewPagerFragment.this.vpNews.setCurrentItem(NewsViewPagerFragment.this.vpNews.getCurrentItem());
                        }
                        break;
                    case 2:
                        Fragment currentFragment = NewsViewPagerFragment.this.getCurrentFragment();
                        // Auto-refresh is only sent to a list fragment that is added and visible.
                        if (currentFragment != null && currentFragment instanceof NewsColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                            NewsColumnListFragment fragment = (NewsColumnListFragment) currentFragment;
                            fragment.autoRefresh();
                        }
                        break;
                    case 3:
                        NewsViewPagerFragment.this.vpNews.S(NewsViewPagerFragment.this.currentPosition, false);
                }

            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.AccountEvent event) {
        // Same rule as the comment-state handler: newsAdapter takes precedence over subAdapter.
        if (event != null && newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        } else if (event != null && subAdapter != null) {
            subAdapter.notifyDataSetChanged();
        }
    }

    private int currentPosition = 0;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    Toolbar toolbar;
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> moreColumns = new ArrayList<>();
    private boolean customIconEnabled = false;
    boolean isFromCache = false;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    private boolean isPlaying = true;

    /**
     * The application context must implement ThemeData, or this field initializer throws when the
     * fragment is created.
     */
    private ThemeData themeData4 = (ThemeData) ReaderApplication.applicationContext;

    FrameLayout frameLayout;
    LinearLayout bottomLayout;
    private boolean isScrolling = false;
    public ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();

    /**
     * Keeps the host's toolbar and container views. This fragment does not inflate them.
     */
    public NewsViewPagerFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0, FrameLayout layoutContainer, ImageView imgFloatingHomeMsg) {
        frameLayout = layoutContainer;
        bottomLayout = logo_search_custom_column_layout;
        this.toolbar = homeToolbar;
        bottomLayout2 = layout_toolbar_container;
        loadingView = toolbar_top_v1;
        bottomView = toolHeaderLine;
        currentIndex8 = currentIndex;
        emptyView = toolbar_top_v0;
    }

    LinearLayout bottomLayout2;
    View loadingView;
    View bottomView;
    int currentIndex8;
    View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_view_pager;
    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    /**
     * Returning true consumes every touch on the pager, so the ViewPager does not handle it
     * itself.
     */
    @OnTouch(R.id.vp_news)
    public boolean onTouchEvent(View v) {
        return true;
    }
}
