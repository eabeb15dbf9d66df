/*
 * Shows a broadcast column as a live tab in one of two styles, chosen in initArguments from the
 * column's style: a paged TV player (viewStyle 0) or a centred horizontal audio-station list
 * (viewStyle 1). initView checks the column's access and asks ColumnPresenter for the sub-columns.
 * getSunColumnsX then builds the chosen style, loads the first column's programme list and
 * requests the recommendation blocks that initSubListData inflates below the player. Playback goes
 * through the AudioPlayerController singleton. pageIndicatorIndex, the override-address fields and
 * lastClickedPosition are shared between the pager, the audio list, the menu dialog and the
 * EventBus handlers. Visibility, hidden-state and pause callbacks all go through pausePlayback and
 * startPlayback.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AudioContentManager;
import cn.eltetor.AudioPlayerController;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.HeightUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.PlayerEventRegistry;
import cn.eltetor.PlayerStatusListener;
import cn.eltetor.SubColumnRequester;
import cn.eltetor.SubListView;
import cn.eltetor.TvcastPresenter;
import cn.eltetor.TvcastView;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.ui.ActivitesDetailsActivity;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.newsdetail.ImageViewActivity;
import com.galvovex.fangcheng.newsdetail.LivingListItemDetailActivity;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.NewsSpecialActivity;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.fangcheng.tvcast.adapter.ColumnAudioAdapter;
import com.galvovex.fangcheng.tvcast.adapter.SingleColumnRecListAdapter;
import com.galvovex.fangcheng.tvcast.adapter.TvChannelListAdapter;
import com.galvovex.fangcheng.tvcast.bean.CastPlayerDataBean;
import com.galvovex.fangcheng.tvcast.bean.GetSubListBean;
import com.galvovex.fangcheng.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.CenterZoomLayoutManager;
import com.galvovex.fangcheng.widget.DividerGridItemDecoration;
import com.lancewu.graceviewpager.GraceViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播标签
 */
public class TvCastBannerFragment extends HomeTabFragment implements SubListView, ColumnListView, TvcastView, PlayerStatusListener {

    //收到的栏目数据
    private NewColumn column;
    //当前栏目ID
    private int currentColumnID = -1;
    //正在播放的子栏目ID
    private int playingColumnID = -1;
    //列表数据
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
    //音频列表适配器
    private ColumnAudioAdapter audioAdapter;
    //播放栏目列表数据适配器
    private TvChannelListAdapter channelAdapter;
    //各栏目获取到的列表缓存
    private HashMap<Integer, List<TvcastProgrammeBean.SvaListBean>> programmesByColumn = new HashMap<>();

    //是否使用节目单中选中的播放地址
    private boolean useOverrideAddress;
    //节目单中选中的播放地址
    private String overrideLiveAddress;
    /**
     * Programme list and its index taken from the last TvcastPlayingEvent for the playing column;
     * in the audio style scrollToAudioPosition hands both to the player controller while
     * useOverrideAddress is set.
     */
    private ArrayList<TvcastProgrammeBean.SvaListBean> overrideProgrammeList;
    private int overridePlayIndex;

    //列表播放的栏目索引
    int pageIndicatorIndex = 0;

    /**
     * The audio-style layout that expandTestLayout and restoreTestLayout rotate; the two flags
     * near those methods record which end angle it was last animated to.
     */
    @BindView(R.id.test_layout)
    LinearLayout test_layout;
    @BindView(R.id.right_menu_tv)
    TextView right_menu_tv;
    @BindView(R.id.playing_list_name)
    TextView playing_list_name;
    @BindView(R.id.playing_name)
    TextView playing_name;
    @BindView(R.id.viewpager)
    GraceViewPager viewpager;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    //横屏全屏播放容器
    @BindView(R.id.full_video_layout)
    RelativeLayout full_video_layout;
    //竖屏时播放器所在的容器
    private RelativeLayout fullScreenContainer;

    //当时取得的子栏目列表数据
    private List<GetSubListBean> subColumnList=new ArrayList<>();
    @BindView(R.id.child_layout)
    LinearLayout child_layout;
    @BindView(R.id.top_tv_parent_layout)
    LinearLayout top_tv_parent_layout;
    @BindView(R.id.tv_list_recyclerview)
    RecyclerView tv_list_recyclerview;
    /**
     * Error layouts; only layout_column_restrict_error and its text are driven here, through
     * showRestrictError.
     */
    @BindView(R.id.layout_error) LinearLayout layout_error;
    @BindView(R.id.layout_column_restrict_error) LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv) TextView restrict_error_tv;

    /**
     * Set by initTvcastListData to whether the controller found a highlighted programme in the
     * list it was given.
     */
    private boolean hasPlayingProgramme;

    /**
     * Created in getSunColumnsX once the column list has been handled; it is given this fragment
     * and the current column id, and its request passes the page value "1".
     */
    SubColumnRequester subColumnRequester;
    /**
     * Created lazily in requestPrograms and then reused; the text that this ColumnListView
     * receives is parsed in getSunColumnsX.
     */
    private ColumnPresenter columnPresenter;

    //获取节目单列表
    private TvcastPresenter programmeLoader;
    /**
     * Today's date as yyyy-MM-dd, refreshed only when a programme list is fetched rather than
     * served from programmesByColumn.
     */
    private String currentDate;

    /**
     * Set when a channel in the TV channel list is tapped, so onPageOffsetChanged ignores the
     * offsets that setCurrentItem produces; cleared when the pager's scroll state returns to idle.
     */
    private boolean isPageChanging = false;

    /**
     * Exists only in the TV style; each notifyDataSetChanged call follows a change of
     * pageIndicatorIndex, and bindItemView attaches the player to that page.
     */
    private PlayerPagerAdapter pagerAdapter;
    /**
     * Left-hand page position reported by onPageScrolled while the offset is non-zero;
     * onPageOffsetChanged derives its target page from it.
     */
    private int currentPageIndex;
    /**
     * Date and menu id of the programme picked in the menu dialog; both are sent back to that
     * dialog and reset to "" and 0 whenever the channel changes.
     */
    private String playingDate="";
    private int playingMenuId=0;
    /**
     * Sent unchanged to the menu dialog; nothing in this class sets it to anything but true.
     */
    private boolean autoCheckCurrentTimeMenu=true;

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_banner_fragment_layout;
    }

    @Override
    protected void initView() {
        // The isRegistered check avoids EventBus throwing on a second register call when the view
        // is built again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        updateTextSizes();
        loadingView.setIndicatorColor(dialogThemeColor);
        // The content stays hidden behind the loading indicator until getSunColumnsX gets a
        // non-empty response and swaps the two.
        scrollView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        parent_layout.setBackgroundColor(application.isDarkMode ?  getResources().getColor(R.color.item_bg_color_dark) :Color.parseColor("#F6F6F6"));

        // Stops before the access check when the fragment is detached or the audio list binding is
        // null.
        if (isDetached()||audio_recyclerview==null)return;
        //初始化权限
        if (column != null) {
            // The host BaseActivity decides access from the column's access type and allowed user
            // groups; when column is null the inherited visibleFlag is left unchanged.
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (visibleFlag) {
            // Only requests while the parent fragment is visible; otherwise isLoaded stays false
            // and onUserVisible makes the request later.
            if (isParentVisible(getParentFragment())) {
                requestPrograms();
            }
        } else {
            showRestrictError(true);
        }
    }

    /**
     * Left empty; loading starts from initView and onUserVisible through requestPrograms.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Chooses larger text sizes when application.olderVersion is set, for example 19 instead of 15
     * for the playing name. It is called at init and again on OlderVersionEvent.
     */
    private void updateTextSizes() {
        playing_name.setTextSize(application.olderVersion ? 19 : 15);
        playing_list_name.setTextSize(application.olderVersion ? 16 : 13);
        right_menu_tv.setTextSize((!application.olderVersion) ? 13 : 16);
        //播放窗口
        audio_playing_name.setTextSize((application.olderVersion) ? 18 : 15);
        audio_playing_list_name.setTextSize((application.olderVersion) ? 18 : 15);
    }

    /**
     * A column id of 0 requests nothing; any other id, including the initial -1, is sent to the
     * presenter as a string.
     */
    private void requestPrograms() {
        if (currentColumnID == 0) {
            return;
        }else {
            if (columnPresenter == null) {
                columnPresenter = new ColumnPresenter(this);
            }
            columnPresenter.loadSunColumns(currentColumnID + "");
        }
    }

    //栏目权限受限时的提示，点击后重新校验或去登录
    private void showRestrictError(boolean isShowError) {
        // The second hint text is used only when the user is logged in but still lacks access;
        // every other case shows the first hint.
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString(
                    !visibleFlag && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The listener is attached only on the transition to visible, so repeated calls while
            // the layout is already shown just update the text.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A tap does nothing when the user is logged in but still lacks access.
                        // Otherwise there are three cases: columns already loaded just hides the
                        // error, logged in with an account hides it and requests again, and any
                        // other case starts the one-key login with "isdetail" true.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && columns != null && columns.size() > 0) {
                                showRestrictError(false);
                            } else if (LoginState.isLogin && getAccount() != null) {
                                showRestrictError(false);
                                requestPrograms();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                        // Reports the click to the analytics auto-track helper after the handling
                        // above.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else if (layout_column_restrict_error.getVisibility() != View.GONE) {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSunColumnsX(@NonNull String s) {
        // An empty response is ignored. isLoaded is set before parsing, so a response that parses
        // to null still counts as loaded and stops onUserVisible from requesting again.
        if (!StringUtils.isEmpty(s)) {
            isLoaded = true;
            ColumnClassifyResponse object = ColumnClassifyResponse.objectFromData(s);
            if (object == null)
                return;
            // The parsed columns are appended to the existing list, not put in its place; the
            // pager, channel list and audio adapter all hold this same list object.
            columns.addAll(object.columns);
            if (columns != null && columns.size() > 0) {
                //右键列表菜单
                GradientDrawable drawable = ViewStyleUtil.getRoundDrawable(
                        DensityUtils.dp2px(context, 20),
                        application.isDarkMode ?getResources().getColor(R.color.title_text_color_dark):  Color.parseColor("#DDDDDD"),  //灰色
                        false,
                        DensityUtils.dp2px(context, 1));
                right_menu_tv.setBackground(drawable);
                // mutate() gives this button its own drawable state, so the dark-mode colour
                // filter does not tint other users of the same resource.
                Drawable icon_arrow = getResources().getDrawable(R.drawable.small_menu_icon).mutate();
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                // must be set to the intrinsic size first or the icon would have empty bounds.
                icon_arrow.setBounds(0, 0, icon_arrow.getIntrinsicWidth(), icon_arrow.getIntrinsicHeight());
                if (application.isDarkMode) {
                    icon_arrow.setColorFilter(getResources().getColor(R.color.title_text_color_dark), PorterDuff.Mode.SRC_IN);
                }
                right_menu_tv.setCompoundDrawables(null, null, icon_arrow, null);
                // Menu button of the active style; after layout its position on screen is measured
                // to size the menu dialog.
                TextView anchor;
                if (viewStyle==0){
                    //电视样式
                    anchor=right_menu_tv;
                    Drawable drawableGray = getResources().getDrawable(
                            application.isDarkMode ? R.drawable.bottom_round_white_dark_bg : R.drawable.bottom_round_white_light_bg
                    );
                    top_tv_parent_layout.setBackground(drawableGray);
                    top_tv_parent_layout.setVisibility(View.VISIBLE);
                    // The pager adapter pages over columns directly, so page position and column
                    // index are the same in the TV style.
                    pagerAdapter =new PlayerPagerAdapter(columns);
                    viewpager.setGraceAdapter(pagerAdapter);
                    // A negative page margin of 5dp makes neighbouring pages overlap slightly
                    // under CastPagerTransformer.
                    viewpager.setGracePageMargin(DensityUtils.dp2px(context,-5));
                    viewpager.setPageTransformer(false, new CastPagerTransformer());
                    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                           // A rising pixel offset compared with the previous callback means the
                           // drag is moving toward the next page; that result is passed on as
                           // isScrollLeft.
                           if (0 != positionOffset) { //滑动初始不做处理
                                currentPageIndex=position;
                                onPageOffsetChanged(positionOffset, lastScrollOffsetPixels < positionOffsetPixels);
                            }
                            lastScrollOffsetPixels = positionOffsetPixels;
                        }

                        @Override
                        public void onPageSelected(int position) {
                            Logger3.d("tvplayer", "onPageSelected() called with: position = [" + position + "]");
                        }
                        @Override
                        public void onPageScrollStateChanged(int state) {
                            Logger3.d("tvplayer", "onPageScrollStateChanged() state:" + state + "   originIndex:"
                                    + pageIndicatorIndex + "   mCurrent:" + currentPageIndex);
                            // Clearing the flag here is what lets drags reach onPageOffsetChanged
                            // again after a tap in the channel list.
                            if (state==ViewPager.SCROLL_STATE_IDLE){
                                //滑动停止
                                isPageChanging=false;
                            }
                        }
                    });

                    tv_list_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    initChannelList();
                    audio_parent_layout.setVisibility(View.GONE);
                    // After 260 ms the pager is refreshed so the page at pageIndicatorIndex binds
                    // the player, but only if the fragment is still attached and its parent page
                    // is selected.
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context==null||isDetached()||!(isParentPageSelected()))return;
                            pagerAdapter.notifyDataSetChanged();
                        }
                    },260);
                }else{
                    //音频
                    if (isDetached()||audio_recyclerview==null)return;
                    if (application.isOneKeyGray){
                        GrayscaleUtils.setGray(audio_bg);
                    }
                    anchor=audio_right_menu_tv;
                    top_tv_parent_layout.setVisibility(View.GONE);
                    audio_parent_layout.setVisibility(View.VISIBLE);
                    audio_recyclerview.setLayoutManager(new CenterZoomLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    // The list width is unknown until layout, so the centre and padding are
                    // computed in a one-time global-layout listener; removing the listener is
                    // guarded by the API level.
                    audio_recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (isDetached())return;
                            ViewGroup audio_recyclerview=TvCastBannerFragment.this.audio_recyclerview;
                            if (audio_recyclerview == null)return;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                audio_recyclerview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            //列表中心点的横坐标
                            screenCenterX= TvCastBannerFragment.this.audio_recyclerview.getWidth()/2;
                            //按每项80dp计算两侧需要补齐的占位项数量，使首尾项也能居中
                            int itemWidth=DensityUtils.dp2px(context,80);
                            // Padding entries needed on each side so the first and last real items
                            // can reach the centre. For example, a width of 1080 px with 80dp
                            // equal to 240 px gives (1080/240 + 1)/2 = (4 + 1)/2 = 2 entries per
                            // side.
                            paddingItemCount=((TvCastBannerFragment.this.audio_recyclerview.getWidth())/itemWidth+1)/2;
                            // Entries with customFlag set are added at the front and back, so the
                            // list becomes p + N + p long and real column k now sits at adapter
                            // position k + p.
                            for (int i = 0;i<paddingItemCount;i++){
                                ColumnClassifyResponse.ColumnsBean element = new ColumnClassifyResponse.ColumnsBean();
                                element.customFlag=true;
                                columns.add(0,element);
                            }
                            for (int i = 0;i<paddingItemCount;i++){
                                ColumnClassifyResponse.ColumnsBean element = new ColumnClassifyResponse.ColumnsBean();
                                element.customFlag=true;
                                columns.add(element);
                            }
                            // The adapter is created only after the padding is added, so its
                            // positions match the padded list that scrollToAudioPosition and
                            // lastClickedPosition use.
                            audioAdapter = new ColumnAudioAdapter(columns, dialogThemeColor, context);
                            TvCastBannerFragment.this.audio_recyclerview.setAdapter(audioAdapter);
                            audioAdapter.setOnItemClickListener(new ColumnAudioAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(ColumnClassifyResponse.ColumnsBean bean, int position) {
                                    //点击的是当前项，则暂停或恢复播放
                                    if (position==lastClickedPosition){
                                        // When no player view exists yet, tapping the current item
                                        // centres it again, and that also starts playback.
                                        AliyunVodPlayerView playerView= AudioPlayerController.getInstance().getPlayerView();
                                        if (playerView!=null){
                                            if ( playerView.isPlaying()){
                                                expandTestLayout();
                                                //暂停
                                                AudioPlayerController.getInstance().pausePlayback();
                                            }else {
                                                restoreTestLayout();
                                                AudioPlayerController.getInstance().resumePlay();
                                            }
                                        }else {
                                            scrollToAudioPosition(position,false);
                                        }
                                    }else {
                                        scrollToAudioPosition(position,false);
                                    }
                                    lastClickedPosition=position;
                                }
                            });
                            TvCastBannerFragment.this.audio_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    if (newState==RecyclerView.SCROLL_STATE_IDLE){
                                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                                        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                                        // Only drags that the user started are snapped. The
                                        // programmatic smoothScrollBy in scrollToAudioPosition
                                        // leaves the flag false, so a snap does not trigger
                                        // another snap.
                                        if (isUserTouching){
                                            isUserTouching=false;
                                            //手动滑动的，取离中心最近的一项
                                            int centerposition=firstVisiblePosition+(lastVisiblePosition-firstVisiblePosition)/2;
                                            distanceSamples.clear();
                                            // At position 0 no sampling is done and the estimate
                                            // is used as it is; scrollToAudioPosition then clamps
                                            // it to the first real item.
                                            if (centerposition!=0){
                                                // With sideItemCount 2 this samples positions c-1, c
                                                // and c+1, recording how far each item's midpoint
                                                // lies from screenCenterX. Example: midpoints 320,
                                                // 560 and 800 against a centre of 540 give distances
                                                // 220, 20 and 260, so c is chosen by
                                                // HeightUtils.findMinHeightItem.
                                                for (int i = centerposition-1;i<centerposition+sideItemCount;i++){
                                                    View centerItemView = recyclerView.getLayoutManager().findViewByPosition(i);
                                                    int centerItemLeft = centerItemView.getLeft();
                                                    int centerItemWidth = centerItemView.getWidth();
                                                    int halfCenterItemWidth = centerItemWidth / 2;
                                                    int distanceToLeftBoundary = centerItemLeft + halfCenterItemWidth;
                                                    distanceSamples.add(new HeightUtils.ItemHeight(i, Math.abs(screenCenterX-distanceToLeftBoundary)));
                                                }
                                                HeightUtils.ItemHeight centerPositionByMath = HeightUtils.findMinHeightItem(distanceSamples);
                                                centerposition=centerPositionByMath.position;
                                            }
                                            scrollToAudioPosition(centerposition,false);
                                            restoreTestLayout();
                                        }
                                    }
                                }

                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);

                                    // Every attached child is invalidated on each scroll step so
                                    // it is drawn again at its new offset.
                                    for (int i=0; i < recyclerView.getChildCount(); i++) {
                                        recyclerView.getChildAt(i).invalidate();
                                    }
                                }
                            });
                            TvCastBannerFragment.this.audio_recyclerview.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    // Returning false leaves the event unconsumed, so the
                                    // RecyclerView still scrolls normally; the flag only marks the
                                    // next idle state as user-driven.
                                    isUserTouching=true;
                                    return false;
                                }
                            });

                        }
                    });
                    // Centres the first real item (position paddingItemCount) after 100 ms. If the
                    // layout listener has not yet created audioAdapter, scrollToAudioPosition
                    // returns at once.
                    audio_recyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToAudioPosition(paddingItemCount,false);
                        }
                    },100);

                }
                // dialogHeight is measured once, as the screen height minus the menu button's top
                // on screen. For example, 2340 minus 900 gives 1440, which the menu dialog
                // receives.
                if (dialogHeight==0&&anchor!=null){
                    anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            //获取子栏目菜单view的屏幕位置
                            int[] anchorLoc = new int[2];
                            anchor.getLocationOnScreen(anchorLoc);
                            int anchorY = anchorLoc[1];
                            dialogHeight = application.screenHeight - anchorY;
                        }
                    });
                }
                // This runs before the audio layout listener adds padding entries, so index 0 is
                // still the first real column in both styles.
                loadColumnProgrammes(columns.get(0).columnID);
            }else {
                top_tv_parent_layout.setVisibility(View.GONE);
                audio_parent_layout.setVisibility(View.GONE);
            }

            // The recommendation blocks are requested only after a non-empty column response,
            // whether or not it held any columns.
            subColumnRequester = new SubColumnRequester(context, this, currentColumnID);//请求子栏目
            subColumnRequester.loadSubList(currentColumnID + "", "1");
            scrollView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The list is kept so olderVersionSwitch can build the blocks again. The first three children
     * of child_layout are fixed; everything after them is removed and built again, for example 5
     * children lose the 2 at indexes 3 and 4.
     */
    public void initSubListData(List<GetSubListBean> listGsons) {
        subColumnList=listGsons;
        if (listGsons!=null&&listGsons.size()>0){
            int childCount = child_layout.getChildCount();
            child_layout.removeViews(3,childCount-3);

            for (int i=0;i<listGsons.size();i++){
                GetSubListBean bean = listGsons.get(i);
                int componentType=bean.recType;//组件类型
                // These lists come from the bean itself, so the type filtering below changes the
                // stored subColumnList entries, and a later rebuild sees the already filtered
                // articles.
                ArrayList< RecSubColumn.RecArticlesBean> recArticles = (ArrayList)bean.recArticles;//文稿列表
                ArrayList<RecSubColumn.RecSubsBean> recSubs = (ArrayList<RecSubColumn.RecSubsBean>) bean.recSubs;//栏目列表
                View recView=null;
                TextView recTitleTv=null;
                View parentLayout=null;
                // Only block type 14 (grid) and type 5 (horizontal list) are rendered, and only
                // when they have articles; any other block leaves recView null and adds nothing.
                if (componentType==14&&recArticles.size()>0){
                    //网格视频无序列表
                    recView = LayoutInflater.from(context).inflate(R.layout.single_column_rec_layout, null);
                    recTitleTv = recView.findViewById(R.id.rec_title);
                    parentLayout = recView.findViewById(R.id.parent_layout);
                    //步骤一 先区分是不是 音频 音频类型则 不加入右边距 设置为1
                    int viewType=0;
                    String columnStyle="";
                    // The block's style is taken from its first sub-column and stays empty when
                    // there are none, which leaves the articles unfiltered.
                    if (recSubs.size()>0){
                        columnStyle = recSubs.get(0).columnStyle;
                    }
                    // An audio block keeps only articleType 22 and uses view type 1; a video block
                    // keeps only articleType 2; any other style keeps every article.
                    if ("音频".equals(columnStyle)){
                        ArrayList<RecSubColumn.RecArticlesBean> filterList = new ArrayList<>();
                        for (int j = 0;j<recArticles.size();j++){
                            if (recArticles.get(j).articleType==22){
                                filterList.add(recArticles.get(j));
                            }
                        }
                        recArticles.clear();recArticles.addAll(filterList);
                        viewType=1;
                    }else if ("视频".equals(columnStyle)){
                        ArrayList<RecSubColumn.RecArticlesBean> filterList = new ArrayList<>();
                        for (int j = 0;j<recArticles.size();j++){
                            if (recArticles.get(j).articleType==2){
                                filterList.add(recArticles.get(j));
                            }
                        }
                        recArticles.clear();recArticles.addAll(filterList);
                    }
                    //步骤二 适配器
                    RecyclerView recyclerView = recView.findViewById(R.id.recyclerView);
                    // Audio items are laid out three per row; every other style is laid out two
                    // per row.
                    final  int spanCount = "音频".equals(columnStyle)?3:2;
                    // Vertical scrolling is disabled so the grid takes its full height inside the
                    // outer ScrollView instead of scrolling on its own.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount) {

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    // Padding is applied only when the block has sub-columns: 15dp on the left,
                    // and on the right 0 for audio or 15dp otherwise.
                    if (recSubs.size()>0)
                        recyclerView.setPadding(DensityUtils.dp2px(context,15),0,DensityUtils.dp2px(context,viewType==1?0:15),0);
                    SingleColumnRecListAdapter recListAdapter= new SingleColumnRecListAdapter(viewType,recArticles, dialogThemeColor, context);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    // mutate() keeps setSize on the audio grid from changing the shared divider
                    // resource used by other blocks.
                    GradientDrawable verticalDivider = (GradientDrawable) getResources().getDrawable(R.drawable.transparent_splite_line_view).mutate();
                    if (viewType==1){
                        verticalDivider.setSize(DensityUtils.dp2px(context,20),DensityUtils.dp2px(context,20));
                    }
                    DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(context, verticalDivider);
                    recyclerView.addItemDecoration(itemDecoration);
                    recyclerView.setAdapter(recListAdapter);
                    recListAdapter.setOnArticleClickListener(new SingleColumnRecListAdapter.OnArticleClickListener() {
                        @Override
                        public void onArticleClick(RecSubColumn.RecArticlesBean recArticlesBean, int position) {
                            openRecArticle(recArticlesBean);
                        }
                    });


                }else if (componentType==5&&recArticles.size()>0){
                    //全局横向列表
                    recView = LayoutInflater.from(context).inflate(R.layout.single_column_rec_layout, null);
                    parentLayout = recView.findViewById(R.id.parent_layout);
                    recTitleTv = recView.findViewById(R.id.rec_title);
                    RecyclerView recyclerView = recView.findViewById(R.id.recyclerView);
                    LinearLayoutManager  mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    SingleColumnRecListAdapter recListAdapter= new SingleColumnRecListAdapter(0, recArticles, dialogThemeColor, context);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setAdapter(recListAdapter);

                    // The horizontal list gets only left padding, so items scroll out to the right
                    // edge.
                    recyclerView.setPadding(DensityUtils.dp2px(context,15),0,0,0);
                    recListAdapter.setOnArticleClickListener(new SingleColumnRecListAdapter.OnArticleClickListener() {
                        @Override
                        public void onArticleClick(RecSubColumn.RecArticlesBean recArticlesBean, int position) {
                            openRecArticle(recArticlesBean);
                        }
                    });
                }
                // Title, text size and background are set the same way for both block types before
                // the block is appended below the fixed views.
                if (recView!=null){
                    recTitleTv.setText(bean.recName);
                    recTitleTv.setTextSize(application.olderVersion ? 19 : 16);
                    parentLayout.setBackground(
                            getResources().getDrawable(
                                    application.isDarkMode ? R.drawable.top_round_white_gradient_dark_bg : R.drawable.top_round_white_gradient_light_bg
                            )
                    );
                    child_layout.addView(recView);
                }

            }

        }
    }

    //根据文稿类型解析跳转
    public void openRecArticle(RecSubColumn.RecArticlesBean recArticlesBean) {
        // Each article type maps to one screen: 0 article, 2 video, 22 audio dialog, 21
        // short-video player, 1 gallery, 3 special, 6 live, 20 activity. Any other type leaves
        // intent null and nothing opens.
        int articleType=recArticlesBean.articleType;
        Intent intent = null;
        Bundle bundle = new Bundle();
        if (articleType == 0) { //跳转到图文详情页
            intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
            bundle.putInt("news_id", recArticlesBean.fileID);
            bundle.putInt("column_id", 0);
            bundle.putString("news_title", recArticlesBean.title);
            bundle.putString("activites_sharePic", recArticlesBean.sharePic);
        } else if (articleType == 2) { //跳转到视频详情页
            intent = new Intent(context, VideoDetailsActivity.class);
            bundle.putInt("news_id", recArticlesBean.fileID);
            bundle.putInt("column_id", recArticlesBean.columnID);
            bundle.putString("news_title", recArticlesBean.title);
            bundle.putString("activites_sharePic", recArticlesBean.sharePic);
        } else if (articleType == 22) {
            intent = new Intent(context, AudioDialogActivity.class);
            bundle.putInt("playingID", recArticlesBean.fileID);
            bundle.putBoolean("isLinkInto", true);
            bundle.putString("columnID", recArticlesBean.columnID + "");
            bundle.putString("activites_sharePic", recArticlesBean.sharePic);
        } else if (articleType == 21) { //跳转到小视频播放界面
            intent = new Intent(context, SmallVideoListPlayerActivity.class);
            bundle.putString("aid", recArticlesBean.fileID + "");
            bundle.putString("activites_sharePic", recArticlesBean.sharePic);
            // The short-video player is given a one-entry list built from this article, and
            // currentPostion 0 points at that entry; the three closed flags are always "0".
            ArrayList<HashMap<String, String>> videodates = new ArrayList<>();
            HashMap<String, String> videoItemMap = new HashMap<>();
            videoItemMap.put("videoImgUrl", recArticlesBean.videoUrl);//小视频地址
            videoItemMap.put("fileID", recArticlesBean.fileID + "");
            videoItemMap.put("countClick", recArticlesBean.countClick + "");
            videoItemMap.put("title", recArticlesBean.title);
            videoItemMap.put("author", recArticlesBean.author);
            videoItemMap.put("editor", recArticlesBean.editor);
            videoItemMap.put("shareClosed", "0");
            videoItemMap.put("thumbsClosed", "0");
            videoItemMap.put("discussClosed", "0");
            videoItemMap.put("publishTime", recArticlesBean.publishTime);
            videodates.add(videoItemMap);
            bundle.putSerializable("dataMapList", videodates);
            bundle.putInt("currentPostion", 0);//当前点击的item
            bundle.putString("columnID", recArticlesBean.columnID + "");
        } else if (articleType == 1) { //图片集
            intent = new Intent(context, ImageViewActivity.class);
            bundle.putInt("news_id", recArticlesBean.fileID);
            bundle.putInt("column_id", recArticlesBean.columnID);
            bundle.putString("news_title", recArticlesBean.title);
            bundle.putString("activites_sharePic", recArticlesBean.sharePic);
        } else if (articleType == 3) { //专题
            intent = new Intent(context, NewsSpecialActivity.class);
            bundle.putString("linkID", recArticlesBean.linkID + "");
            bundle.putString("fileID", recArticlesBean.fileID + "");
            bundle.putString("specialTitle", recArticlesBean.title);
            bundle.putInt("specialSubArticlsDisplayRule", recArticlesBean.specialSubArticlsDisplayRule);
            bundle.putString("activites_sharePic", recArticlesBean.sharePic);
        } else if (articleType == 6) { //视频直播
            intent = new Intent(context, LivingListItemDetailActivity.class);
            SeeLiving seeLiving = new SeeLiving();
            seeLiving.fileId = recArticlesBean.fileID + "";
            seeLiving.linkID = recArticlesBean.linkID + "";
            seeLiving.title = recArticlesBean.title;
            bundle.putSerializable("seeLiving", seeLiving);
            bundle.putString("aid", recArticlesBean.fileID + "");
        } else if (articleType == 20) {
            intent = new Intent(context, ActivitesDetailsActivity.class);
            bundle.putString("activites_sharePic", recArticlesBean.sharePic);
            // A non-zero linkID takes the place of fileID. For example, linkID 0 and fileID 77
            // send "77".
            int activityFileId = (recArticlesBean.linkID != 0 ? recArticlesBean.linkID : recArticlesBean.fileID);
            bundle.putString("activites_fileid", activityFileId + "");
            bundle.putString("activites_ismine", "0");
            bundle.putString("activites_columnName", recArticlesBean.title);
            bundle.putInt("activites_activeListType", 0);
        }
        if (intent != null) {
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    //上次回调的页面滑动偏移像素
    private int lastScrollOffsetPixels = -1;

    /**
     * Uses two thresholds so a drag does not flip back and forth near the middle. Past 0.6 the
     * target page becomes current once (isPendingPageSwitch); back at 0.4 or below the left page
     * is restored once (isPageSettled). For example, dragging from page 2 toward 3 at offset 0.7
     * with rising pixels switches to 3; falling back to 0.3 returns to 2.
     */
    private void onPageOffsetChanged(float positionOffset, boolean isScrollLeft) {
        if (isPageChanging)return;
        //偏移回到0.4以内时，恢复为当前页
        if (positionOffset<=0.4&&!isPageSettled){
            isPageSettled=true;isPendingPageSwitch=false;
            Logger3.d("tvplayer", "setIndiactorView1 滑动一半  右滑动：" + (!isScrollLeft)+"  目标Index:" + pageIndicatorIndex);
            //设置成 当前欲展示指示器的Index 以便pagerAdapter内判断播放位置
            pageIndicatorIndex =currentPageIndex;
            pagerAdapter.notifyDataSetChanged();
            loadColumnProgrammes(columns.get(pageIndicatorIndex).columnID);
        }
        //偏移超过0.6时，切换到目标页
        else if (positionOffset>0.6&&!isPendingPageSwitch){
            int targetIndex = isScrollLeft ?currentPageIndex+1 : currentPageIndex-1 ;
            isPendingPageSwitch=true;//一次滑动 避免重复调用
            isPageSettled=false;
            Logger3.d("tvplayer", "setIndiactorView2 滑动一半  左滑动：" + isScrollLeft + "  目标Index:" + pageIndicatorIndex);
            if (pageIndicatorIndex != targetIndex) {
                pageIndicatorIndex = targetIndex;
                pagerAdapter.notifyDataSetChanged();
                loadColumnProgrammes(columns.get(pageIndicatorIndex).columnID);
            }

        }
        // Any offset handled here drops a programme chosen from the menu, so dragging always
        // returns to the column's live address.
        useOverrideAddress=false;
        playingMenuId=0;
        playingDate="";
    }

    /**
     * These two flags make each threshold act once per crossing; each one is reset when the
     * opposite threshold fires.
     */
    private boolean isPendingPageSwitch=false;
    private boolean isPageSettled=true;

    /**
     * Inflates an empty holder for each page. bindItemView puts the single shared player view only
     * into the page at pageIndicatorIndex, and only while the parent page is selected; every other
     * page has its player area emptied.
     */
    public class PlayerPagerAdapter extends com.lancewu.graceviewpager.GracePagerAdapter<ColumnClassifyResponse.ColumnsBean> {
        @Override
        @NonNull
        protected View instantiateItemView(@NonNull ViewGroup container, ColumnClassifyResponse.ColumnsBean item, int position) {
            return getLayoutInflater().inflate(R.layout.player_holder, container, false);
        }
        public PlayerPagerAdapter(@NonNull List<ColumnClassifyResponse.ColumnsBean> items) {
            super(items);
        }
        @Override
        protected void bindItemView(@NonNull View itemView, ColumnClassifyResponse.ColumnsBean item, int position, boolean isCurrentItem) {
            RelativeLayout player_layout = itemView.findViewById(R.id.player_layout);
            ImageView coverRootView = itemView.findViewById(R.id.cover);
            Logger3.d("test55", "bindItemView:"+position);
            if (position==pageIndicatorIndex&&isParentPageSelected()){
                // The statistics timer is restarted for the column being bound; a "广播" column
                // style is reported as radio.
                cancelRefreshTimer();
                startRefreshTimer(item.columnID+"",item.columnName,"广播".equals(item.columnStyle));
                // Plays the address chosen in the menu when useOverrideAddress is set, otherwise
                // the column's live address, with no playlist.
                AliyunVodPlayerView playerView = AudioPlayerController.getInstance().startPlayer(context, activity, TvCastBannerFragment.this
                        , useOverrideAddress?overrideLiveAddress:item.liveAddress
                        , position, null, position==pageIndicatorIndex, false);
                playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {
                    @Override
                    public void onBrightnessChanged(int brightness) {
                        if(activity instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) activity;
                            baseActivity.setWindowBrightness(brightness);
                        }
                        if (playerView!=null) playerView.setScreenBrightness(brightness);
                    }
                });
                playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
                    @Override
                    public void onVolumeChanged(float originVolume) {
                        // The listener's value is divided by 100 before it is set on the player,
                        // for example 50 becomes 0.5.
                        float setVolume=originVolume/100f;
                        playerView.setCurrentVolume(setVolume);
                    }
                });
                // The player view is removed from this holder's old content first; the same view
                // moves between pages as the indicator changes.
                player_layout.removeAllViews();
                player_layout.addView(playerView);

                // Remembered so onConfigurationChanged can move the player back here when leaving
                // landscape.
                fullScreenContainer=player_layout;
                if (channelAdapter!=null){
                    // Keeps the channel list highlight on the page that now owns the player.
                    channelAdapter.selectedPosition=pageIndicatorIndex;
                    channelAdapter.notifyDataSetChanged();
                }
                playingColumnID =item.columnID;
                if (playing_name!=null){
                    playing_name.setText(item.columnName);
                    audio_playing_name.setText(item.columnName);
                }
            }else {
                player_layout.removeAllViews();
            }
        }
    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> listData, int ColumnID) {
        //缓存该栏目的节目单
        programmesByColumn.put(ColumnID,listData);
        // The controller picks the programme to highlight; -1 means none, which clears both
        // playing-programme labels.
        int index = AudioPlayerController.getInstance().findHighlightIndex(true, listData);
        if(index != -1) {
            String playingTitle = listData.get(index).getTitle();
            this.playing_list_name.setText(playingTitle);
            this.audio_playing_list_name.setText(playingTitle);
            hasPlayingProgramme = true;
        } else {
            hasPlayingProgramme = false;
            this.playing_list_name.setText("");
            this.audio_playing_list_name.setText("");
        }
    }


    /**
     * These loading, list, player-status and error callbacks are left empty, so this tab shows
     * nothing for them.
     */
    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> listData) {

    }

    @Override
    public void bufferListener(long position) {

    }

    @Override
    public void firstFrameStart(int additionalParam) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void playingArticleData(AudioArticleBean articleBean) {

    }

    @Override
    public void playInfoListener(long position) {

    }

    @Override
    public void noMediaSource() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void emptyData() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void articleRecall(int statusCode, String articleId) {

    }

    /**
     * Only the TV style pauses the shared player here, and not while it is playing as a floating
     * player; the statistics timer is cancelled in every case.
     */
    public void pausePlayback() {
        if (column!=null)
            Logger3.d("test55", "pausePlayer:"+column.columnName);
        if (AudioPlayerController.getInstance().getPlayerView() != null && viewStyle==0) {
            if (!AudioPlayerController.isFloatingPlaying())
                AudioPlayerController.getInstance().getPlayerView().pausePlay();
        }

        cancelRefreshTimer();
    }

    /**
     * Does nothing without a column. It first releases the other audio players, then resumes
     * according to style, whether a player view exists and whether this tab is current in the
     * host.
     */
    public void startPlayback() {
        if (column!=null) {
            Logger3.d("test55", "startPlayer:"+column.columnName);
            AudioPlayerManager.releaseWithFloating(false,false);
            Mp3PlayerNotifier.destroy(false,false);
            AudioContentManager.releaseAudio(false,false);
            if (AudioPlayerController.getInstance().getPlayerView()!=null){
                // TV style: a floating player is closed, then the pager is refreshed so the
                // current page binds the player again.
                if (isCurrentActivityTab()&&pagerAdapter!=null&&viewStyle==0){
                    if (AudioPlayerController.isFloatingPlaying())
                        //满足刷新，关闭顶部播放器
                        AudioPlayerController.closeAudioPlayer(false);
                    pagerAdapter.notifyDataSetChanged();
                }
                else if (isCurrentActivityTab()&&viewStyle==1){
                   if (AudioPlayerController.isFloatingPlaying()){
                       if (useOverrideAddress){
                           //节目单地址形式，接回播放走原流程
                           scrollToAudioPosition(lastClickedPosition,false);
                       }else {
                           //正常播放，接回播放走恢复样式流程
                           if (AudioPlayerController.isPlayingState())
                               restoreTestLayout();
                       }
                   }else {
                       //未播放则接回播放走原流程
                       scrollToAudioPosition(lastClickedPosition,false);
                   }
                }
            }else {
                // With no player view yet, the TV style refreshes the pager and the audio style
                // restarts from lastClickedPosition unless a floating player is playing.
                if (isCurrentActivityTab()&&pagerAdapter!=null&&viewStyle==0){
                    if (AudioPlayerController.isFloatingPlaying())
                        AudioPlayerController.closeAudioPlayer(false);//满足刷新，关闭顶部播放器
                    pagerAdapter.notifyDataSetChanged();
                }
                else if (column!=null&&viewStyle==1&&isCurrentActivityTab()&&viewStyle==1&&!AudioPlayerController.isFloatingPlaying())
                    //未播放则接回播放走原流程
                    scrollToAudioPosition(lastClickedPosition,false);
            }
        }
    }

    /**
     * True only when a tab index was passed in arguments (not -1) and the host is HomeActivityNew
     * showing that index.
     */
    private boolean isCurrentActivityTab() {
        return !(activityIndex==-1)&&(activity instanceof HomeActivityNew)&&((HomeActivityNew)activity).currentIndex==activityIndex;
    }

    @Override
    public void destory() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void onTimingClosed() {

    }

    @Override
    protected void onUserVisible() {
        // Requests columns on the first visible call while the fragment counts as visible; after
        // the columns are loaded, each visible call resumes playback instead.
        Logger3.d("test55", "onUserVisible:"+ (column != null ? column.columnName : ""));
        if (!isLoaded&&isParentVisible(this)){
            requestPrograms();
        }else {
            startPlayback();
        }
    }

    @Override
    protected void onUserInvisible() {
        Logger3.d("test55", "onUserInvisible:"+(column != null ? column.columnName : ""));
        //执行将其他播放停止
        if (!isDetached()){
            // The detached check keeps pausePlayback from running for a fragment no longer
            // attached.
            pausePlayback();
        }
    }

    /**
     * Repeating statistics report for the playing column; both fields are set to null by
     * cancelRefreshTimer so that a new pair is created next time.
     */
    public Timer refreshTimer;
    public TimerTask refreshTask;

    public void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Works only when the statistics SDK is enabled. With no timer running it reports once at
     * once, then repeats every TV_TIMEOUT seconds, for example 60 gives a first repeat after 60000
     * ms. Radio is sent as type 3 and other columns as 4.
     */
    public void startRefreshTimer(String columnId,String columnName,boolean isRadio) {
        if (StatisticsTracker.getInstance().isStatisticsSdkEnabled()) {
            if (refreshTimer == null) {
                StatisticsTracker.getInstance().trackTvPlay(columnId,columnName,isRadio?3:4);
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        StatisticsTracker.getInstance().trackTvPlay(columnId,columnName,isRadio?3:4);
                    }
                };
            }

            // A cancelled Timer or TimerTask cannot be scheduled again, so callers cancel first
            // and a fresh pair is built here.
            if (refreshTimer == null) {
                refreshTimer = new Timer();
                refreshTimer.schedule(refreshTask, StatisticsTracker.TV_TIMEOUT * 1000, StatisticsTracker.TV_TIMEOUT * 1000);
            }
        }
    }

    /**
     * Half the audio list's width, measured once after layout; item midpoints are compared against
     * it.
     */
    private int screenCenterX;
    private int paddingItemCount=0;
    private List<Integer> pageIndexes= new ArrayList<>();
    /**
     * One interpolator is shared by all the centring scrolls.
     */
    private DecelerateInterpolator scrollInterpolator = new DecelerateInterpolator();

    //音频样式
    @BindView(R.id.audio_recyclerview)
    RecyclerView audio_recyclerview;
    @BindView(R.id.audio_right_menu_tv)
    TextView audio_right_menu_tv;
    @BindView(R.id.audio_playing_name)
    TextView audio_playing_name;
    @BindView(R.id.audio_playing_list_name)
    TextView audio_playing_list_name;
    @BindView(R.id.audio_parent_layout) View audio_parent_layout;
    @BindView(R.id.audio_bg) ImageView audio_bg;
    //记录手动触摸才执行居中处理
    private boolean isUserTouching;
    /**
     * Reused buffer of (position, distance from centre) samples, cleared before each snap.
     */
    private List<HeightUtils.ItemHeight> distanceSamples= new ArrayList<>();
    /**
     * An adapter position in the padded audio list, not a column index; it is updated on every
     * scrollToAudioPosition call.
     */
    private int lastClickedPosition=0;
    /**
     * Stays 0 until the menu button has been measured; the dialog receives 0 if it opens before
     * that.
     */
    private int dialogHeight;

    /**
     * Both styles open the same menu dialog for the column at pageIndicatorIndex. In the audio
     * style that index is a position in the padded list, which columns also holds.
     */
    @OnClick({R.id.audio_right_menu_tv,R.id.right_menu_tv})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audio_right_menu_tv:
            case R.id.right_menu_tv:
                Intent menuIntent = new Intent(context, TvMeunDialogActivity.class);
                menuIntent.putExtra("dialogHeight",dialogHeight);
                menuIntent.putExtra("columnID",columns.get(pageIndicatorIndex).columnID);
                menuIntent.putExtra("autoCheckToCurrentTimeMenu",autoCheckCurrentTimeMenu);
                menuIntent.putExtra("currentPlayingMuenID",playingMenuId);
                menuIntent.putExtra("currentPlayingDate",playingDate);
                startActivity(menuIntent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.ViewPagerStateEvent event) {
        // Pauses only for a "广播电视" event, and only when this fragment's currentIndex matches the
        // index that the home activity is showing.
        if ((event.stateName.equals("广播电视"))&&(getActivity() instanceof HomeActivity||getActivity() instanceof HomeActivityNew)) {
            int currentFragmentIndex=0;
            if (getActivity() instanceof HomeActivity){
                currentFragmentIndex=((HomeActivity)getActivity()).currentIndex;
            }else if (getActivity() instanceof HomeActivityNew){
                currentFragmentIndex=((HomeActivityNew)getActivity()).currentIndex;
            }
            if (currentIndex==currentFragmentIndex){
                pausePlayback();
            }
        }
    }


    /**
     * A new adapter is built over columns each time, so olderVersionSwitch can recreate it with
     * the current text sizes.
     */
    private void initChannelList() {
        //设置播放栏目适配器
        channelAdapter = new TvChannelListAdapter(columns, context);
        channelAdapter.setOnItemClickListener(new TvChannelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (viewpager!=null&&pageIndicatorIndex !=position){
                    // isPageChanging is set before setCurrentItem so the scroll callbacks of that
                    // move do not run onPageOffsetChanged; the menu choice is cleared because the
                    // channel changes.
                    isPageChanging=true;
                    useOverrideAddress=false;playingMenuId=0;playingDate="";
                    viewpager.setCurrentItem(position);
                    currentPageIndex=position;
                    pageIndicatorIndex =position;
                    pagerAdapter.notifyDataSetChanged();
                    loadColumnProgrammes(columns.get(position).columnID);
                }

            }
        });
        tv_list_recyclerview.setAdapter(channelAdapter);

    }

    /**
     * A cached list is delivered at once. On a cache miss a new presenter is built for the column
     * with this fragment as its view and today's date, with 0 as the first argument.
     */
    private void loadColumnProgrammes(int columnID){
        List<TvcastProgrammeBean.SvaListBean> cachedProgrammes = programmesByColumn.get(columnID);
        if (cachedProgrammes ==null){
            programmeLoader = new TvcastPresenter(context, this,columnID, ReaderApplication.getInstace());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            currentDate = simpleDateFormat.format(new Date());
            programmeLoader.loadListData(0,columnID, currentDate);
        }else {
            initTvcastListData(cachedProgrammes, columnID);
        }
    }

    private int sideItemCount=2;
    //平滑滑动到居中位置并播放该栏目
    private void scrollToAudioPosition(int position,boolean isRecEvent) {
        if (isDetached()||audio_recyclerview==null||audioAdapter==null||columns.size()==0)return;
        Logger3.d("test55", "当前位置"+(position-paddingItemCount));
        //限制在两侧占位项之间
        if (position<paddingItemCount)position=paddingItemCount;
        if (position>=columns.size()-paddingItemCount-1)position=columns.size()-paddingItemCount-1;
        View centerItemView = ((LinearLayoutManager) audio_recyclerview.getLayoutManager()).findViewByPosition(position);
        String positionLog="滑动后中间View的索引: "+position;
        if (centerItemView==null&&scrollRetryCount <= 3&&activity!=null&&!activity.isFinishing()){
            //条目尚未布局，稍后重试
            scrollRetryCount++;
            int finalPosition1 = position;
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (audio_recyclerview!=null&&activity!=null&&!activity.isFinishing()&&!isDetached())
                        scrollToAudioPosition(finalPosition1,false);
                }
            },300);
        }else if (centerItemView!=null){
            scrollRetryCount=0;
            int halfWidth = centerItemView.getWidth()/2;
            int left = centerItemView.getLeft();
            // Distance that moves the item's midpoint onto the list centre. For example, left 700,
            // half width 120 and centre 540 give 700 - 540 + 120 = 280 px to the right.
            int dt= left-screenCenterX+ halfWidth;
            //以列表中点为准 计算滑动的像素
            positionLog="\n居中位置距离左部距离: "+screenCenterX
                    +"\n当前居中控件距离左部距离: "+left
                    +"\n当前居中控件的一半高度: "+halfWidth
                    +"\n滑动后再次移动距离: "+dt;
            audio_recyclerview.smoothScrollBy(dt,0,scrollInterpolator);
            positionLog="当前选中:"+position;
            // Stored as an adapter position, and onClick and listenerColumSwitch read it back.
            pageIndicatorIndex=position;
            //取当前位置的数据进行播放
            ColumnClassifyResponse.ColumnsBean clickedColumn = columns.get(position);
            playingColumnID =clickedColumn.columnID;
            String playAddress=clickedColumn.liveAddress;
            // Without a menu choice the programme id is cleared. With one, the menu's address is
            // played, and in the audio style the menu's programme list and index are sent to the
            // controller.
            if (!useOverrideAddress){
                playingMenuId=0;
            }
            else {
                //使用节目单中选中的地址
                playAddress=overrideLiveAddress;
                if (viewStyle==1) {
                    ArrayList<CastPlayerDataBean> convertProgrammes = AudioPlayerController.getInstance().convertProgrammes(overrideProgrammeList);
                    AudioPlayerController.getInstance().setPlayList(convertProgrammes);
                    AudioPlayerController.getInstance().currentIndex=overridePlayIndex;
                }
            }

            // Playback restarts only when this is not a list event and the position changed, a
            // menu address is in use or no player view exists; tapping the playing item again
            // keeps the stream.
            if (!isRecEvent&&(lastClickedPosition!=position||useOverrideAddress||AudioPlayerController.getInstance().getPlayerView()==null)) {
                // Registers with the player event registry on first play; onDestroy unregisters in
                // the audio style.
                if (!PlayerEventRegistry.getInstance().isRegistered(this)) {
                    PlayerEventRegistry.getInstance().register(this);
                }
                AudioPlayerController.getInstance().startPlayer(context, activity, this, playAddress, position, columns, true, useOverrideAddress);
            }
            // A menu address is used for only one start; the next move plays the column's own
            // address.
            useOverrideAddress=false;
            audio_playing_name.setText(clickedColumn.columnName);
            restoreTestLayout();
            loadColumnProgrammes(clickedColumn.columnID);
        }else {
            //重试次数用尽，先滚动到该位置再处理
            audio_recyclerview.scrollToPosition(position);
            int finalPosition2 = position;
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audio_recyclerview.scrollToPosition(finalPosition2);
                    scrollToAudioPosition(finalPosition2,isRecEvent);
                }
            },350);
        }
        // Also updated when a retry is pending, so later taps compare against the last requested
        // position.
        lastClickedPosition=position;
    }

    /**
     * Reset to 0 after the item is found, so each new centring gets its full set of retries.
     */
    private int scrollRetryCount = 0;

    /**
     * Rotates the layout from -20 back to 0 degrees around its top-right corner over 500 ms;
     * fillAfter keeps the end angle. The flag guard skips the animation when already restored.
     */
    private void restoreTestLayout() {
       if (isTestLayoutCollapsed) return ;
        RotateAnimation rotateAnimation = new RotateAnimation(-20, 0,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        test_layout.startAnimation(rotateAnimation);
        isTestLayoutCollapsed= true;
        isTestLayoutExpanded=false;
    }
    /**
     * The layout starts in the restored state, so the first expandTestLayout call animates and the
     * first restore call does not.
     */
    private boolean isTestLayoutExpanded=false;
    private boolean isTestLayoutCollapsed=true;
    /**
     * Opposite of restoreTestLayout: 0 to -20 degrees around the same pivot, skipped when already
     * at -20.
     */
    private void expandTestLayout() {
        if (isTestLayoutExpanded) return ;
        // 创建一个 RotateAnimation 对象
        RotateAnimation rotateAnimation = new RotateAnimation(0, -20, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        // 给 test_layout 添加旋转动画
        test_layout.startAnimation(rotateAnimation);
        isTestLayoutCollapsed= false;
        isTestLayoutExpanded = true;
    }

    @Override
    public void pause() {
        // Player pause callback; the layout is rotated only when the audio list exists and this
        // tab is current.
        if (audioAdapter!=null&& isCurrentActivityTab())
            expandTestLayout();
    }

    @Override
    public void playLast() {
        if (audioAdapter!=null&&viewStyle==1){
            // When the controller keeps its own list (a menu programme list), only the playing
            // programme id is recorded and the station list does not move.
            if (AudioPlayerController.getInstance().keepListData){
                playingMenuId=AudioPlayerController.getInstance().getCurrentBean().getFileID();
            }else {
                // The controller's index is mapped to an adapter position by adding paddingItemCount,
                // e.g. index 0 becomes position 2 with two placeholders. isRecEvent true moves the
                // list without restarting playback.
                int targetPosition = AudioPlayerController.getInstance().currentIndex + paddingItemCount;
                scrollToAudioPosition(targetPosition,true);
                lastClickedPosition = targetPosition;
            }

        }
    }

    @Override
    public void playNext() {
        //判断是频道还是回看
        if (audioAdapter!=null&&viewStyle==1){
            // The same split as playLast: a kept list only records the programme id, otherwise the
            // station list follows the controller's index.
            if (AudioPlayerController.getInstance().keepListData){
                playingMenuId=AudioPlayerController.getInstance().getCurrentBean().getFileID();
            }else {
                int targetPosition = AudioPlayerController.getInstance().currentIndex + paddingItemCount;
                // Past the end it wraps to paddingItemCount. Values up to columns.size() are clamped
                // by scrollToAudioPosition.
                if (targetPosition > columns.size()){
                    // With 5 columns and 2 padding entries (size 9), index 8 gives 10 and wraps to
                    // 2; index 7 gives 9, which passes this check and is clamped to 6.
                    targetPosition=paddingItemCount;
                }
                scrollToAudioPosition(targetPosition,true);
                lastClickedPosition = targetPosition;
            }
        }
    }

    @Override
    public void fromListClickPlay() {
        // A click in the player's own list follows the same path as playNext.
        playNext();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes from a parent pager pause or resume playback directly.
        if (!isVisibleToUser){
            pausePlayback();
        }else {
            startPlayback();
        }
    }

    @Override
    public void start() {
        // Player start callback; restores the layout angle only when the audio list exists and
        // this tab is current.
        if (audioAdapter!=null&& isCurrentActivityTab())
            restoreTestLayout();
    }

    /** 列表切换处理 */
    @Override
    public void CanPlayNext(boolean canUse) {

    }

    @Override
    public void CanPlayLast(boolean canUse) {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The one shared player view moves between the page holder and full_video_layout. Both
        // containers are emptied first because a view that already has a parent cannot be added to
        // another.
        if(fullScreenContainer != null && AudioPlayerController.getInstance().getPlayerView() != null) {
            AliyunVodPlayerView playerView = AudioPlayerController.getInstance().getPlayerView();
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullScreenContainer.removeAllViews();
                full_video_layout.removeAllViews();
                full_video_layout.addView(playerView);
                full_video_layout.setVisibility(View.VISIBLE);
                // The host hides or shows its surrounding views for full-screen, given this
                // fragment's indexes.
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew)activity).fullScreenHideShowViews(true,fragmentIndex,currentIndex);
            } else {
                full_video_layout.removeAllViews();
                fullScreenContainer.removeAllViews();
                fullScreenContainer.addView(playerView);
                full_video_layout.setVisibility(View.GONE);
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew)activity).fullScreenHideShowViews(false,fragmentIndex,currentIndex);
            }
            playerView.refreshScreenMode();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the audio style registers with the player registry, because scrollToAudioPosition
        // returns early without an audio adapter.
        if (viewStyle==1)
            PlayerEventRegistry.getInstance().unregister(this);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    private boolean isParentPageSelected(){
       // Without a NewsViewPagerFragment parent the page counts as selected; with one, this
       // fragment's index must equal the parent's current position.
       if (getParentFragment() instanceof NewsViewPagerFragment){
           boolean result = fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).currentPosition2;
           return result;
       }else return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.PageChangeEvent event){
        int lastIndex=event.lastIndex;
        int nowIndex=event.newIndex;
        // Events where the index did not change are ignored. Another tab selected pauses; this tab
        // selected, with its parent page showing, resumes after 350 ms in the style's own way.
        boolean restore=lastIndex!=nowIndex;
        if (restore){
            if (currentIndex!=nowIndex) {
                pausePlayback();
            }else if (isParentPageSelected()) {
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (viewStyle==0){
                            if (pagerAdapter != null)
                                pagerAdapter.notifyDataSetChanged();
                        }else {
                            scrollToAudioPosition(pageIndicatorIndex,false);
                        }
                    }
                },350);
            }
        }
    }

    /**
     * With no threadMode this handler runs on the posting thread, and it sets the
     * playing-programme labels from there.
     */
    @Subscribe
    public void listenerTvChannelUpdate(EventMessages.TvcastPlayingEvent event){
        //节目单中选中了当前播放栏目的节目，记录其播放地址
        if (event!=null&&event.programme!=null){
            // Only a programme of the column now playing is taken; the new address is used at the
            // next pager bind or audio centring.
            if (playingColumnID ==event.parentColumnId){
                useOverrideAddress=true;
                playingDate=event.currentDate;
                playingMenuId=event.currentMenuId;
                overridePlayIndex=event.currentIndex;
                // A live pick uses the current column's live address; a programme of type 2 uses
                // its publish URL; any other type uses its sva address.
                overrideLiveAddress=event.isLiving?columns.get(pageIndicatorIndex).liveAddress:event.programme.getType()==2?event.programme.getPublishUrl():event.programme.getSvaAddress();
                this.playing_list_name.setText(event.programme.getTitle());
                this.audio_playing_list_name.setText(event.programme.getTitle());
                overrideProgrammeList=event.programmeList;
            }
        }
    }

    @Override
    protected void initArguments(Bundle extras) {
        // Values come from getArguments(), except isHomeScroll, which is read from extras. Without
        // a "column" key the ids keep their defaults and viewStyle stays 0.
        if (getArguments().containsKey("column")) {
            column = (NewColumn) getArguments().getSerializable("column");
            fragmentIndex = getArguments().getInt("currentIndexFragment", -1);
            activityIndex = getArguments().getInt("currentIndexActivity", -1);
            currentColumnID = column.getColumnID();
            // "电视" selects the TV pager style; any other column style selects the audio list.
            viewStyle= "电视".equals(column.columnStyle)?0:1;
            isHomeScroll = extras.getBoolean("isHomeScroll", false);//是否为首页滑动进入
        }
    }

    private int activityIndex;
    private int viewStyle;//0:电视 1:音乐电台
    boolean isHomeScroll;

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and stops the statistics timer.
        pausePlayback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        // The channel adapter is rebuilt only if it already existed, and the recommendation blocks
        // only if there are stored ones; both then pick up the new text sizes.
        updateTextSizes();
        if (channelAdapter!=null){
            channelAdapter=null;
            initChannelList();
        }
        if (subColumnList!=null&&subColumnList.size()>0) initSubListData(subColumnList);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show through a fragment transaction pause and resume the same way as the
        // visibility hint.
        if ((hidden)) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }
}
