package com.galvovex.fangcheng.home.ui.newsFragments;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPageListener;
import cn.eltetor.ColumnRepository;
import cn.eltetor.AdvPresenter;
import cn.eltetor.AdvManagerFactory;
import cn.eltetor.AdvManager;
import cn.eltetor.ColumnPresenterImpl;
import cn.eltetor.LogUtils;
import cn.eltetor.NetworkListener;
import cn.eltetor.ColumnTagManager;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.flyCard.FlyCardPlayerHelper;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastParentFragment;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.widget.TwoLineColumnRecyclerView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsViewPagerFragment extends HomeTabFragment implements ColumnPageListener, ViewPager.OnPageChangeListener, ColumnAboveAdapter.ColumnClickListener, ColumnListView, NetworkListener {

    ColumenAdvBean.ListBean advBean;
    public NewColumn currentColumn;
    private NewColumn parentColumn;
    public boolean isHomeLocationMode;
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    private ServiceConnection audioConnection;
    private AudioService.LocalBinder audioBinder;
    private Intent audioIntent;
    ReportPresenterImpl analyticsPresenter;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    public int selectedPosition;
    public int previousPosition;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    RefreshHandler pageHandler;
    public int columnId = 0;
    private String parentColumnName = "";
    private int currentPosition = 0;
    String lastColumnName = "";
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private boolean customIconEnabled = false;
    public boolean columnsChanged = false;
    private BasePresenter columnPresenter = null;
    private boolean hasScrollFragment = false;
    private boolean isAudioPlaying = false;
    public boolean isAutoPlay = true;
    private boolean isScrolling = false;
    int homeTabIndex;

    public void onColumnEditFinished() {
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).customGridviewAbove.patternTouchEnabled = false;
            ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
        }
        if (columnsChanged) {
            // The flag is cleared before the work, so a failing rebuild is not retried on the next
            // edit finish.
            columnsChanged = false;
            // Any exception in the replacement or the reordering is only logged, and the fragment
            // list is still rebuilt from whatever columns then holds.
            try {
                // 展开样式的关注栏目替换为我的标签栏目
                int followPosition = ((HomeActivityNew) activity).aboveAdapter.followColumnPosition;
                // Only an unfolded follow column that has at least one of my tags is replaced. Its
                // tag columns go in at the same index, in tag-list order. Example: follow column
                // at 2 and three tags gives tags at 2, 3 and 4, and every later column moves back
                // by two.
                if (followPosition != -1 && "关注".equals(columns.get(followPosition).columnStyle) && columns.get(followPosition).getMyTags().size() > 0
                        && columns.get(followPosition).isColumnUnfoldStyle()) {
                    columns.remove(followPosition);
                    ArrayList<NewColumn.myTagsBean> tagList = ColumnTagManager.getInstance().getMyTagList();
                    for (int index = 0; index < tagList.size(); index++) {
                        NewColumn.myTagsBean tag = tagList.get(index);
                        columns.add(followPosition + index, ColumnTagManager.tagToColumn(tag, ColumnTagManager.getInstance().currentClassify.defaultShow));
                    }
                }
                if (!"新闻icon".equals(parentColumn.columnStyle)) {
                    columns = TwoLineColumnRecyclerView.reorderColumns(columns);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshFragmentList(true, false);
        }
        // Edit mode is switched off on every call, even when no column changed.
        ColumnAboveAdapter.editMode = false;
    }

    public void loadColumnAdvert() {
        // Returns when the list is empty or currentPosition is past its end.
        if (columns == null || columns.size() <= currentPosition) {
            return;
        }
        NewColumn column = columns.get(currentPosition);
        AdvManager advManager = AdvManagerFactory.create(context, activity);
        if (advManager.isDisabled()) {
            return;
        }

        // A null entry in advMap means no ad state is recorded for this column yet. The column is
        // marked only when its style carries ads and the activity grants the dialog.
        Boolean isAdverExist = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
        if (AdvPresenter.isAdvStyle(column.columnStyle)
                && isAdverExist == null && ((BaseActivity) getActivity()).checkAdvDialogHasPermission(column, parentColumn)) {
            advManager.markShown(String.valueOf(column.getColumnID()));
        }

        // Same style rule as on page selection: shown only with an ad bean, hidden for all other
        // styles.
        if (column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("直播") || column.columnStyle.equals("地方") || column.columnStyle.equals("视频")|| column.columnStyle.equals("活动")) {
            if (advBean != null) {
                imgFloatingHomeMsg.setVisibility(View.VISIBLE);
            }
        } else {
            imgFloatingHomeMsg.setVisibility(View.GONE);
        }

        // The floating ad is requested for this fragment's columnId, not for the current
        // sub-column.
        new AdvPresenter().loadAdv("" + columnId, new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result, String cid) {
                if (result != null) {
                    // This local advBean hides the field. The parsed bean goes straight to
                    // handleFloatingAdv.
                    ColumenAdvBean advBean = ColumenAdvBean.objectFromData(result);
                    handleFloatingAdv(advBean);
                }
            }

            @Override
            public void onError(String msg, String cid) {
            }
        });
    }

    // 切回本底部栏目时，按配置回到第一个栏目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.ColumnSwitchEvent event) {
        if (application.configBean.FenceSetting.auto_select_index0_page) {
            int fromIndex = event.fromIndex;
            int toIndex = event.toIndex;
            // Jumps back to the first column only on a real switch from another bottom tab onto
            // this one.
            if (fromIndex != toIndex && homeTabIndex == toIndex) {
                setCurrentPosition(0);
            }
        }
    }

    public void updateCustomColumnIcon() {
            // The activity is not touched once the fragment is leaving or the activity is going
            // away.
            if (isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        if (fragmentList.size() > 0 && columns.size() > 0) {

            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(fragmentList.size() > 3 || customIconEnabled);
            }

        } else {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(false);
            }
        }
    }

    public void updateMyColumns(ArrayList<NewColumn> myColumnList) {
        // The given list becomes the column list itself. It is cached under the current classify's
        // key only when both a presenter and a classify exist.
        columns = myColumnList;
        if (columnPresenter != null && ColumnTagManager.getInstance().currentClassify != null) {
            String cacheKey = ((ColumnPresenterImpl) columnPresenter).getCacheKey(ColumnTagManager.getInstance().currentClassify.defaultShow);
            ColumnRepository.getInstance().columnCache.saveColumns(cacheKey, myColumnList);
        }
    }

    public void setPagerSlide(boolean b) {
        vpNews.setSlide(b);
    }

    @OnClick({R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.btn_check_home_location, R.id.voice_tv_acticletitle, R.id.icon_iv_voice})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check_home_location:
                showHomeLocationDialog();
                break;
            case R.id.icon_iv_voice:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            case R.id.voice_layout_controller:

                if (audioBinder != null){
                    audioBinder.getService().stopAudio(true);
                }

                break;
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null)
                    audioBinder.getService().togglePlayPause();
                break;
            case R.id.voice_tv_acticletitle: {
                    if (audioBinder != null) {
                    openArticle(audioBinder.getService().getNewsDetailInfo());
                    }
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The service is started as well as bound, so it keeps running after the binding ends.
        audioIntent = new Intent(context, AudioService.class);
        activity.startService(audioIntent);

        audioConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Once connected, this fragment is registered to receive the player's view
                // updates.
                audioBinder = (AudioService.LocalBinder) service;
                audioBinder.getService().addAudioPlayerView(NewsViewPagerFragment.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        activity.bindService(audioIntent, audioConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            detachChildFragments();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Pending messages 1, 2 and 3 are dropped so none of them fires after destroy.
        if (pageHandler != null) {
            pageHandler.removeCallbacksAndMessages(null);
            pageHandler = null;
        }
        if (audioConnection != null && audioBinder != null) {
            // The player view is removed before unbinding, while the service is still reachable.
            audioBinder.getService().removeAudioPlayerView(this);
            audioBinder = null;
            activity.unbindService(audioConnection);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (parentColumn != null) {
            int access = parentColumn.accessType;
            String allowUserGroupID = parentColumn.allowUserGroupID;

            boolean useHomeLocationColumn = isHomeLocationMode;

            // In home-location mode the access rules come from the home location column instead of
            // the parent column. Any non-zero access type triggers a refresh.
            if (useHomeLocationColumn && ReaderApplication.homeLocationColumn != null) {
                access = ReaderApplication.homeLocationColumn.accessType;
                allowUserGroupID = ReaderApplication.homeLocationColumn.allowUserGroupID;
            }

            if (access != 0) {
                refreshColumnAccess();
            }
        }

        if (!hidden && activity instanceof HomeActivityNew) {
            int columnIndex = ((HomeActivityNew) activity).currentIndex;
            int homeLocationColumnIndex = ((HomeActivityNew) activity).LocationColumnPos;
           // This method only turns home-location mode on when the current bottom tab is the
           // location tab. It never turns it off.
           if( columnIndex  == homeLocationColumnIndex) {
                isHomeLocationMode = true;
               if (visibleFlag) {
                   btn_check_home_location.setVisibility(View.VISIBLE);
                   btn_check_home_location.setText(application.configBean.ListFunctionSetting.HomeLocationButtonName);
               }
           }
        }


        // Only TV cast pages are told about the hidden change. The bottom tab index is -1 when the
        // activity is not the home activity.
        if (hasScrollFragment && (getCurrentFragment() instanceof TvCastParentFragment || getCurrentFragment() instanceof TvCastDetailsFragment)) {
            int columnIndex = -1;
            if (getActivity() instanceof HomeActivityNew) {
                columnIndex = ((HomeActivityNew) getActivity()).currentIndex;
            }
            EventBus.getDefault().post(new EventMessages.ViewPagerStateEvent("广播电视", hidden, columnIndex, getCurrentPosition()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        LogUtils.e(className, className + "-onPageScrollStateChanged-");
        // The argument is the scroll state, not a position. 0 is ViewPager.SCROLL_STATE_IDLE, so
        // message 1 is sent 200 ms after scrolling stops.
        if (position == 0) {
            isScrolling = false;
            if (pageHandler != null) {
                Message delayMsg = new Message();
                delayMsg.what = 1;
                pageHandler.sendMessageDelayed(delayMsg, 200);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        LogUtils.e(className, className + "-onPageScrolled-");
        isScrolling = true;
    }

    // 新闻里面，滑动到这个栏目
    @Override
    public void onPageSelected(int i) {
        View viewById = null;
        if (activity instanceof HomeActivityNew) {
            viewById = ((HomeActivityNew) activity).getTabSlideLayout("" + this.columnId, homeTabIndex, fragmentList != null ? fragmentList.size() : -1);
        }
        // 飞卡栏目直接打开，并退回到原来的栏目
        if (FlyCardPlayerHelper.isFlyCardStyle(this.columns.get(i).columnStyle)) {
            FlyCardPlayerHelper.openFlyCardHome(context, this.columns.get(i).columnID + "");
            this.currentPosition = this.previousPosition = selectedPosition;
            if (viewById != null) {
                // Both layout kinds hold the tab strip under main_tab_layout, so the same lookup
                // serves them.
                if (viewById instanceof TabSlideLayout || viewById instanceof RelativeLayout) {
                    ((TabSlideLayout) viewById.findViewById(R.id.main_tab_layout)).updateTabSelection(currentPosition, false);
                } else if (viewById instanceof TwoLineColumnRecyclerView) {
                    ((TwoLineColumnRecyclerView) viewById).onColumnClicked(null, i, currentColumn);
                }
            }
            // Message 3 is sent 1000 ms later, after the tab has been reset.
            if (pageHandler != null) {
                Message delayMsg = new Message();
                delayMsg.what = 3;
                pageHandler.sendMessageDelayed(delayMsg, 1000);
            }
            return;
        }
        // Only pages that really stay selected get here, so previousPosition always names the last
        // page that was shown.
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = i;
        LogUtils.e(className, className + "-onPageSelected-news-columns-position-" + i);

        // 首页的图片渐变效果
        if (isAutoPlay && activity instanceof HomeActivityNew) {
            ConfigBean.TopNewSettingBean topNewSettingBean = application.configBean.TopNewSetting;
            // Top style type 3 skips the whole banner gradient handling.
            if(topNewSettingBean.top_style_type!=3){
            // 需要判断是否是首页
            if (((HomeActivityNew) activity).currentIndex == 0) {
                ((HomeActivityNew) activity).inIndex0Page = i == application.followBannerScrollIndex;
                // 滑动进入新闻列表
                if (i == application.followBannerScrollIndex) {
                    isAudioPlaying = false;
                    // 红色渐变至bg
                    if (ReaderApplication.getInstace().bannerInWindowsVisiable) {
                        ((HomeActivityNew) activity).setTopRedImgAlpha(((HomeActivityNew) activity).lastRedImgAlpha != -1 ? ((HomeActivityNew) activity).lastRedImgAlpha + .01f : 0f, true);
                    } else {
                        ((HomeActivityNew) activity).setTopRedImgAlpha(1f, true);
                    }
                    ((HomeActivityNew) activity).setTopColumnsBgAlpha(1f, true);
                    if (this.application.configBean.TopNewSetting.follow_banner_change) {
                        ((HomeActivityNew) activity).setTopBigBgImg(((HomeActivityNew) activity).topBigImgUrl, 0);
                    }
                }
                // 滑动离开新闻列表
                else {
                    boolean isFollowBannerChange = topNewSettingBean.follow_banner_change;
                    // isAudioPlaying acts here as a once-only latch. The big background is cleared
                    // on the first page away from the follow index and is not reloaded while
                    // moving between other pages. It is reset when the follow index is selected
                    // again.
                    if (!isAudioPlaying && isFollowBannerChange) {
                        isAudioPlaying = true;
                        ((HomeActivityNew) activity).setTopBigBgImg("", i);
                    }
                    if (((HomeActivityNew) activity).TopBgisLoadSuccess){
                        ((HomeActivityNew) activity).setTopRedImgAlpha(1f, false);
                    }
                }
            }
            }
        }

        if (this.columns != null && this.columns.size() > this.currentPosition) {

            if (this.columns.get(this.currentPosition) != null) {
                this.currentColumn = this.columns.get(i);

                if (currentColumn != null) {
                    //  事件通知
                    StatisticsTracker.getInstance().trackChannelRemain(this.currentColumn.columnName, this.parentColumnName, true);
                    StatisticsTracker.getInstance().trackChannelSwitch(this.currentColumn.columnName, this.parentColumnName);
                    StatisticsTracker.getInstance().trackPageVisit(currentColumn.columnName, currentColumn.columnStyle, currentColumn.columnID + "", true);
                    StatisticsTracker.getInstance().trackPageVisit(currentColumn.columnName, currentColumn.columnStyle, currentColumn.columnID + "", false);
                    // An empty lastColumnName means this is the first selection, so only a start
                    // of stay is recorded. Later, the previous column's stay is ended only when
                    // the column name changes.
                    if (lastColumnName.equals("")) {
                        StatisticsTracker.getInstance().trackChannelRemain(this.currentColumn.columnName, this.parentColumnName, true);
                    } else if (!lastColumnName.equals(this.currentColumn.columnName)) {
                        StatisticsTracker.getInstance().trackChannelRemain(lastColumnName, this.parentColumnName, false);
                        StatisticsTracker.getInstance().trackChannelRemain(this.currentColumn.columnName, this.parentColumnName, true);
                    }

                    lastColumnName = currentColumn.columnName;
                    AdvManager advManager = AdvManagerFactory.create(context, activity);
                    if (!advManager.isDisabled()) {
                        Boolean isAdverExist = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
                        if (AdvPresenter.isAdvStyle(currentColumn.columnStyle)
                                && isAdverExist == null && ((BaseActivity) getActivity()).checkAdvDialogHasPermission(currentColumn, parentColumn)) {
                            advManager.markShown(String.valueOf(currentColumn.getColumnID()));
                        }
                    }
                    if (viewById != null) {
                        if (viewById instanceof TwoLineColumnRecyclerView) {
                            ((TwoLineColumnRecyclerView) viewById).onColumnClicked(null, i, currentColumn);
                        }
                    }
                }

                // 上报栏目点击事件
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    // The presenter is created on first use and kept for later reports.
                    if (analyticsPresenter == null) {
                        analyticsPresenter = new ReportPresenterImpl();
                    }
                    StringBuilder stringBuffer = new StringBuilder();
                    stringBuffer.append("{\"");
                    stringBuffer.append("top_tab_name");
                    stringBuffer.append("\":\"");
                    stringBuffer.append(currentColumn.getColumnName());
                    stringBuffer.append("\",");
                    stringBuffer.append("}");
                    analyticsPresenter.reportEvent("click_event", stringBuffer.toString());
                }

                // For these styles the floating icon is shown only once an ad bean exists. With no
                // bean its visibility is left as it was. Every other style hides it.
                if (currentColumn.columnStyle.equals("新闻") || currentColumn.columnStyle.equals("新闻icon") || currentColumn.columnStyle.equals("直播") || currentColumn.columnStyle.equals("地方") || currentColumn.columnStyle.equals("视频") || currentColumn.columnStyle.equals("活动")) {
                    if (advBean != null) {
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
                if ("问政".equalsIgnoreCase(currentColumn.columnStyle) || "活动".equalsIgnoreCase(currentColumn.columnStyle))
                    animateBars();
                if ("政情".equalsIgnoreCase(currentColumn.columnStyle))
                    animateBars();

                if (isHomeLocationMode) {
                    if(this.application.configBean.ListFunctionSetting.isAutoCheckLocationColumn){
                        setHomeButtonVisible(true);
                    }
                }

                // Re-selecting the same index does nothing more. On a real change the
                // column-change listener gets both columns, and message 2 follows 500 ms later.
                if (this.currentPosition != i) {
                    this.currentPosition = i;
                    LogUtils.e(className, className + "-onPageSelected-news-columns-" + currentColumn.columnName);
                    NewColumn previousColumn = this.columns.get(previousPosition);
                    StatisticsManager.getInstance().notifyColumnChanged(currentColumn.fullColumn, previousColumn.fullColumn);
                    if (pageHandler != null) {
                        Message delayMsg = new Message();
                        delayMsg.what = 2;
                        pageHandler.sendMessageDelayed(delayMsg, 500);
                    }
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stay time is tracked only for the fragment whose parent column matches the application's
        // current parent column. A fast repeat skips it.
        if (this.parentColumnName.equals(application.theParentColumnName)) {
            if (isFastClick()) {
                return;
            }
            if (this.currentColumn != null) {
                StatisticsTracker.getInstance().trackChannelRemain(this.currentColumn.columnName, this.parentColumnName, false);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onUserVisible runs before the fast-click check, so it is called on every resume.
        onUserVisible();
        if (this.parentColumnName.equals(application.theParentColumnName)) {
            if (isFastClick()) {
                return;
            }
            if (this.currentColumn != null) {
                StatisticsTracker.getInstance().trackChannelRemain(this.currentColumn.columnName, this.parentColumnName, true);
            }

        }
    }

}
