/*
 * Plays one video from a column in an embedded player and lists the column's other videos in a
 * two-column grid below it. A NewsListPresenter delivers pages through getNewData and getNextData.
 * Each first page selects entry 0 and calls switchVideo. switchVideo releases the old player,
 * builds a new one in createPlayer, and ends in loadVideo, which uses the videoUrl, videoImgUrl
 * and videoTitle fields set just before. Host and visibility callbacks (setUserVisibleHint,
 * onHiddenChanged, onResume, onPause and EventBus page events) release, recreate, pause or resume
 * the player depending on which tab and pager page are showing. On a TvCastDetailsActivity host
 * the player can enter picture-in-picture, whose remote buttons come back as broadcasts to a
 * receiver registered while that mode lasts.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Rational;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppSettings;
import cn.eltetor.AudioContentManager;
import cn.eltetor.ColumnDataView;
import cn.eltetor.DeviceUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.LogUtils;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.NewsListPresenter;
import cn.eltetor.TvcastPresenter;
import cn.eltetor.TvcastView;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.ViewUtils;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.tvcast.adapter.TvVideoDetailsAdapter;
import com.galvovex.fangcheng.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.SharedPrefUtils;
import com.galvovex.fangcheng.widget.VolumeChangeObserver;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ColumnDataView callbacks (getNewData, getNextData, setHasMoretData) drive the list. The
 * TvcastView callbacks mostly switch the loading and error layouts.
 */
public class TvCastVideoDetailsFragment extends HomeTabFragment implements TvcastView, ColumnDataView{

    @BindView(R.id.loading_layout)
     LinearLayout loading_layout;
    @BindView(R.id.tvcast_parent_layout)
    View tvcast_parent_layout;
    @BindView(R.id.tv_top_layout)
     RelativeLayout tv_top_layout;
    @BindView(R.id.ratio_framelayout)
     RatioFrameLayout ratio_framelayout;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.avloadingprogressbar) AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
     LinearLayout layout_error;
    @BindView(R.id.tv_top_bg)
     ImageView tv_top_bg;
    @BindView(R.id.img_left_back)
     ImageView img_left_back;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.iv_no_data)
     ImageView iv_no_data;
    @BindView(R.id.pip_hint)
     View pip_hint;
    @BindView(R.id.video_list)
    XRecyclerView videoRecyclerView;
    /**
     * Rounded background drawn in the dialog theme colour; built once in initView.
     */
    private GradientDrawable roundBackground;
    /**
     * Its pending requests are cancelled in onDestroy when it is set.
     */
    private TvcastPresenter tvcastPresenter;
    ColumnClassifyResponse.ColumnBean columnBean;
    Column childColumn;
    /**
     * Set to null by every release path and rebuilt by createPlayer, so callers must check it
     * before use.
     */
    private AliyunVodPlayerView playerView;
    /**
     * Passed to setCastMode and used as the heartbeat's play-type code: 3 when true, 4 otherwise.
     */
    private boolean isSmallScreen ;
    /**
     * Both sizes come from measureScreenSize, called once in initView; applyFullScreen reads them
     * later.
     */
    private int screenWidth;
    private int screenHeight;
    private VolumeChangeObserver volumeObserver;
    /**
     * Set true on completion and false when the first frame renders. While true, resume paths
     * reset the player instead of starting it.
     */
    private boolean isVideoCompleted;
    /**
     * Poster chosen by loadVideo on Wi-Fi; the share dialog in createPlayer passes it along.
     */
    private String posterUrl;
    /**
     * Task and timer are created together by startHeartbeat and cleared together by
     * cancelHeartbeat.
     */
    public TimerTask heartbeatTask;
    public Timer heartbeatTimer;
    /**
     * Programme list kept from initTvcastProData.
     */
    private ArrayList<TvcastProgrammeBean> programmeList;
    private TvcastProgrammeBean.SvaListBean svaListBean;

    /**
     * The application context cast to ThemeData; it supplies the isWiFi and themeGray flags read
     * by playback and poster code.
     */
    private ThemeData themeData22 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Read from the "currentIndex" argument. The toolbar padding and scroll logic only apply when
     * it is 0.
     */
    private int currentIndex15 = 0;
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Read from the arguments in initArguments. isHomeScroll enables the toolbar scroll logic, and
     * isVideoPlayer filters the list and enables per-item play controls.
     */
    boolean isHomeScroll = false;
    boolean isFloatAdv = true;
    boolean isVideoPlayer = false;
    /**
     * This page's position inside an enclosing NewsViewPagerFragment. -1 until the
     * "currentViewpagerIndex" argument sets it; compared with the pager's current position to
     * decide whether the page is showing.
     */
    private int viewPagerIndex =-1;
    /**
     * Action string shared by the picture-in-picture PendingIntents and the receiver's
     * IntentFilter, so the two must stay equal.
     */
    private static final String MEDIA_CONTROL_ACTION = "media_control";
    private static final String CONTROL_TYPE_KEY = "control_type";
    private static final int CONTROL_PLAY_PAUSE = 0x1;
    private static final int CONTROL_RESUME = 0x2;

    private static final int SEEK_BACK = 0x1;
    private static final int SEEK_FORWARD = 0x2;
    /**
     * Index of the selected list entry. getNewData resets it to 0, an item click sets it, and
     * completion advances it by one.
     */
    private int currentPosition = 0;
    /**
     * Remembered from loadVideo. The error listener keeps the poster hidden when this is true.
     */
    private boolean isLiving = true;
    public boolean isRefresh = false;
    public boolean isReloading = false;
    public boolean isLoadMore = false;
    public boolean hasMore = false;
    /**
     * Paging cursors stored by setHasMoretData and passed back to loadNextPage. recLastId is reset
     * to 0 on pull-to-refresh.
     */
    private int lastDocId = 0;
    private int rowNumber = -1;
    private int adLastId = 0;
    int recLastId = 0;
    private int[] dotImageViewIds = new int[]{-1, -1, -1};
    /**
     * Source and caption for the next loadVideo call. Callers set all three before switchVideo.
     */
    private String videoUrl ="";
    public String videoImgUrl ="";
    public String videoTitle ="";

    /**
     * The same list object is handed to the adapter in initVideoList. This class only clears and
     * refills it and never reassigns it.
     */
    public ArrayList<HashMap<String, String>> videoDataList = new ArrayList<>();
    TvVideoDetailsAdapter videoAdapter;
    /**
     * True when the list cannot scroll further up; updated on each scroll-state change and read by
     * onUserVisible.
     */
    boolean isScrollAtTop = true;
    int currentTabIndex =0;
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator containerAnimator = null;
    private float lastTouchX = 0f, lastTouchRawY = 0;
    /**
     * Touch coordinates of the previous event, so each ACTION_MOVE is compared with the one before
     * it rather than with the first touch.
     */
    int downY,moveY,lastY=0;
    int downX,moveX,lastX = 0;
    /**
     * Views passed in by the toolbar constructor. They stay null when the no-argument constructor
     * is used.
     */
    LinearLayout logoSearchLayout;
    LinearLayout toolbarContainer;
    View toolbarTopV1;
    Toolbar toolbar;
    View toolHeaderLine;
    View toolbarTopV0;
    ValueAnimator translationAnimator;
    NewsListPresenter presenter;
    private Column column;

    /**
     * Chooses a direction from mCurrentY - mFirstY: negative slides the toolbar and its container
     * up by 46dp, otherwise slides them back to 0. The toolbar animator is only rebuilt when the
     * shared isZoom flag says the toolbar is in the other state, but the container is re-animated
     * every call. flag is not read.
     */
    private void animateToolbar(int flag, int mCurrentY, int mFirstY) {
        if (toolbar!=null){
            String ssyy = mCurrentY + "<==========>" + mFirstY;

            // Running animators are cancelled before new ones start, so the new ones start from
            // the current translation and never run against each other.
            ObjectAnimator previousToolbarAnimator = toolbarAnimator;
            if(containerAnimator!=null && containerAnimator.isRunning()){
                containerAnimator.cancel();
            }
            if(translationAnimator!=null && translationAnimator.isRunning()){
                translationAnimator.cancel();
            }

            // Example: lastY 300 and moveY 270 give i = -30, so the hide branch runs.
            int i = mCurrentY - mFirstY;
            if(i<0){
                // Hides only when not already hidden, so repeated upward moves do not rebuild the
                // toolbar animator.
                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context,46));

                    toolbarTopV1.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // Once hidden, the top filler view is shown and, on API 23+, the
                            // status bar is switched to dark icons.
                            toolbarTopV0.setVisibility(View.VISIBLE);
                            if(DeviceUtils.isMarshmallowOrAbove()){
                                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            }else{
                toolbarTopV1.getLayoutParams();
                // Shows only when currently hidden; otherwise toolbarAnimator keeps its previous
                // reference.
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // Once the toolbar is back, the filler view is removed and the
                            // layout-stable flag replaces the light-status-bar flag on API 21+.
                            toolbarTopV0.setVisibility(View.GONE);
                            if(DeviceUtils.isLollipopOrAbove()){
                                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // Reference equality tells whether a branch above built a new animator. If neither
            // did, the old animator is neither cancelled nor restarted.
            if(toolbarAnimator!=null && toolbarAnimator!=previousToolbarAnimator){
                if(previousToolbarAnimator!=null && previousToolbarAnimator.isRunning()){
                    previousToolbarAnimator.cancel();
                }
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.interpolator.linear));
            }

            // isZoom records the last requested direction even when the toolbar animator was not
            // rebuilt.
            if(i<0){
                ReaderApplication.getInstace().isZoom = true;
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context,46));
            }else{
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if(containerAnimator!=null){
                containerAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                containerAnimator.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.interpolator.linear));
                containerAnimator.start();
            }


        }

    }


    /**
     * Public no-argument constructor for framework recreation. With it the toolbar fields stay
     * null, so animateToolbar does nothing and initView skips the touch listener.
     */
    public TvCastVideoDetailsFragment(){};


    /**
     * Keeps the host's toolbar views only when toolbar is non-null. currentIndex15 here is stored
     * in currentTabIndex, not in the field of the same name.
     */
    public TvCastVideoDetailsFragment(Toolbar toolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex15, View toolbar_top_v0) {
        if(toolbar!=null){
            this.logoSearchLayout = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopV1 = toolbar_top_v1;
            this.toolbar = toolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentTabIndex = currentIndex15;
            this.toolbarTopV0 = toolbar_top_v0;
        }

    }

    @Override
    protected void initArguments(Bundle bundle) {
        try {
            if (getArguments().containsKey("column")) {
                columnBean = (ColumnClassifyResponse.ColumnBean) getArguments().getSerializable("column");
            }
            if (columnBean==null){
                columnBean=new ColumnClassifyResponse.ColumnBean();
            }
            if (bundle.containsKey("childColumn")) {
                childColumn = (Column) bundle.getSerializable("childColumn");
            }
            if (getArguments().containsKey("currentIndex")) {
                currentIndex15 = getArguments().getInt("currentIndex");
            }
            if (getArguments().containsKey("currentViewpagerIndex")) {
                viewPagerIndex = getArguments().getInt("currentViewpagerIndex");
            }
            if (getArguments().containsKey("currentPostion")) {
                currentPosition = getArguments().getInt("currentPostion");
            }
            isHomeScroll = getArguments().getBoolean("isHomeScroll", false);
            isFloatAdv = bundle.getBoolean("isFloatAdv", true);
            isVideoPlayer = bundle.getBoolean("videoPlayer", false);
        } catch (Exception e) {
            e.printStackTrace();
            columnBean=new ColumnClassifyResponse.ColumnBean();
        }
    }

    /**
     * Releases the native player, removes its view from player_layout and clears the reference, so
     * the next createPlayer starts from an empty container.
     */
    public void releasePlayer() {
        if (playerView != null) {
            playerView.release();
            player_layout.removeAllViewsInLayout();
            playerView = null;
        }
    }

    /**
     * Switches the page between full screen and normal for the player. Hosts other than
     * HomeActivityNew get immersive flags on every call unless in video-player mode. The rest runs
     * only with a live player: the host hides or shows its tabs, the background turns black or
     * white, and the frame ratio, window flags and pager swiping change.
     */
    private void applyFullScreen(boolean bFull) {
        if(!(activity instanceof HomeActivityNew) && !isVideoPlayer){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (playerView != null) {
            if (activity != null) {
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).setTabViewVisible(!bFull);
                } else if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).fullScreenHideShowViews(bFull,fragmentIndex,currentIndex);
                }else if(activity instanceof VideoListFragmentActivity){

                    ((VideoListFragmentActivity)activity).changeFullFlag(bFull);
                    ((VideoListFragmentActivity) activity).setTabViewVisible(!bFull);
                }
            }

            // Black behind the player in full screen, white otherwise.
            tvcast_parent_layout.setBackgroundColor(bFull ? Color.BLACK : Color.WHITE);

            if (bFull) {

                // Uses the sizes measured in initView, not the new orientation. For example, 1080
                // by 2420 gives a ratio of about 2.24, with the height passed in dp.
                float ratio = (float) screenHeight / screenWidth;
                ratio_framelayout.applyRatio(ratio,DensityUtils.px2dp(activity,screenHeight));

                if(activity instanceof HomeActivityNew){
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ScreenUtils.hideSystemUI(activity.getWindow().getDecorView());
                    if (((HomeActivityNew)activity).status_bar_view.getVisibility() == View.VISIBLE) {
                        ((HomeActivityNew)activity).status_bar_view.setVisibility(View.GONE);
                        // Records that this method hid the status bar view, so leaving full screen
                        // only re-shows a view it hid itself.
                        statusBarHidden = true;
                    }
                }else{
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                if (activity instanceof HomeActivity && ((HomeActivity)activity).getCurrentNewsViewPagerFragment()!=null ) {
                    ((HomeActivity)activity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
                }
            } else {
                // 1.778 is the 16:9 ratio, with the screen width in dp as the size.
                ratio_framelayout.applyRatio(1.778F,DensityUtils.px2dp(activity,screenWidth));
                if(activity instanceof HomeActivityNew){
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ScreenUtils.resetStatusBar(activity);
                    if (statusBarHidden) {
                        ((HomeActivityNew)activity).status_bar_view.setVisibility(View.VISIBLE);
                    }
                    statusBarHidden = false;
                }else{
                    ScreenUtils.showSystemUi(activity.getWindow().getDecorView());
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                // Only the leave-full-screen path forces the player into small mode here.
                playerView.switchScreenMode(AliyunScreenMode.Small,false);
                if (activity instanceof HomeActivity&& ((HomeActivity)activity).getCurrentNewsViewPagerFragment()!=null) {
                    ((HomeActivity)activity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
                }
            }
            playerView.refreshScreenMode();

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.ViewPagerStateEvent event) {
        if (event.stateName.equals("广播电视") && activity instanceof HomeActivityNew) {
            boolean isHide = event.isHide;
            int index = event.index;
            if (isHide) {
                pausePlayer();
            } else {
                if (currentIndex == index && event.viewPagerFragmentIndex==fragmentIndex) {
                    resumePlayer();
                }
            }
        }
    }
    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    private boolean statusBarHidden = false;

    /**
     * 测量屏幕尺寸
     */
    private void measureScreenSize() {
        // Display.getSize can leave out the status bar, so its height is added to screenHeight;
        // the width is used as reported.
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);

        screenWidth = point.x;
        screenHeight = point.y + ScreenUtils.getStatusBarHeight(context);
    }
    /**
     * Hides the picture-in-picture hint 200 ms later. The posted Runnable rechecks the activity,
     * since it can run after the screen has finished.
     */
    private void hidePipHint() {
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!activity.isDestroyed() && !activity.isFinishing() && pip_hint != null) {
                        pip_hint.setVisibility(View.GONE);
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void initView() {

        noDataLayout.setVisibility(View.GONE);
        measureScreenSize();
        // Registration is undone in onDestroy, so the two must stay paired.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        videoRecyclerView.setThemeColor(dialogThemeColor,application.isDarkMode);
        roundBackground = ViewStyleUtil.getRoundDrawable(8,dialogThemeColor, false, 2);
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);
        rootTabIndex = getCurrentTabIndex();
        column = ColumnClassifyResponse.columnColumnBean(columnBean);
        presenter = new NewsListPresenter(context,this,column,0);
        presenter.onDestroy();
        showTopLayout();
        initVideoList();
        if(isHomeScroll && application.configBean.FenceSetting.isScroll){
            if (toolbar != null && currentIndex15 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                videoRecyclerView.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight+ application.staBarHeight, 0, 0);

                // Watches raw touches only to drive animateToolbar. It always returns false, so
                // the list still scrolls normally.
                videoRecyclerView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float currentY = event.getY();
                        toolbar.getTranslationY();
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:
                                // Both previous-position trackers start at the touch-down point.
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastX = downX;

                                lastTouchRawY = downY;
                                lastY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();

                                int cha = moveY - lastY;
                                String sssds  = lastY+"Action_up"+moveY+"<==========>"+cha;

                                // 以横向位移小、纵向位移大作为竖直滑动的判断
                                if(Math.abs(moveX-lastX)<20 && Math.abs(moveY-lastY)>20 ){
                                    // Thresholds are 20 px on each axis between consecutive move
                                    // events. Example: lastY 500, moveY 470 and a 5 px sideways
                                    // change call animateToolbar with i = -30.
                                    animateToolbar(0, moveY, lastY);
                                }
                                lastTouchRawY = currentY;

                                // Updated on every move, including moves that did not pass the
                                // thresholds.
                                lastY = moveY;
                                lastX = moveX;

                                break;
                        }


                        return false;
                    }
                });

            }else {
                videoRecyclerView.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
            }

        }
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only when the list is at its top.
                boolean b2 = recyclerView.canScrollVertically(-1);
                isScrollAtTop = !b2;

                String ssx = "-------> ???"+b2;
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String ssx = "-------> ???"+dy;

            }
        });
    }
    private void initEmpty() {
        emptyHook();
    }

    /**
     * Host tab index from HomeActivity or HomeActivityNew; any other host gives 0. initView stores
     * it as rootTabIndex, and later calls are compared with that value.
     */
    public int getCurrentTabIndex() {
        if (activity instanceof HomeActivity) {
            return ((HomeActivity) activity).currentIndex;
        } else if (activity instanceof HomeActivityNew) {
            return ((HomeActivityNew) activity).currentIndex;
        }
        return 0;
    }
    @Override
    protected void onUserVisible() {
        if(isHomeScroll){
            if (toolbar != null && currentIndex15 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && isScrollAtTop) {
                if(ReaderApplication.getInstace().isZoom){
                    videoRecyclerView.scrollBy(0, DensityUtils.dp2px(context,46));
                    isScrollAtTop = false;
                }
            }
        }
    }

    @Override
    protected void onUserInvisible() {

    }
    /**
     * Sets up a vertical two-column grid with 10dp spacing, the adapter over videoDataList, and a
     * footer. Pull-to-refresh reloads the first page, and load-more asks for the next page with
     * the stored cursors. Item clicks switch videos or toggle playback.
     */
    private void initVideoList() {

        GridLayoutManager projectLinearLayoutManager = new GridLayoutManager(context, 2);
        projectLinearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        videoRecyclerView.setLayoutManager(projectLinearLayoutManager);
        videoRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 10)));
        videoAdapter = new TvVideoDetailsAdapter(context, videoDataList, isVideoPlayer);
        videoRecyclerView.setAdapter(videoAdapter);
        FooterView heatMapFooterView = new FooterView(context);
        heatMapFooterView.setTextView("查看更多新闻");
        videoRecyclerView.setFootView(heatMapFooterView);
        videoRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                isLoadMore = false;
                recLastId = 0;
                // recLastId is zeroed first so the first-page request starts without a cursor.
                presenter.loadFirstPage(false);

            }
            @Override
            public void onLoadMore() {LogUtils.d("NewsColumnRvListFragment", "onLoadMore====");
                isRefresh = false;
                isLoadMore = true;
                requestNextPage();
            }
        });
        videoAdapter.setOnItemPositionClickListener(new TvVideoDetailsAdapter.OnItemPositionClickListener() {
            @Override
            public void onPositionClick(int postion) {
                 // A different item loads its video. Clicking the selected item again only toggles
                 // play and pause, and only in video-player mode.
                 if(currentPosition != postion){
                     currentPosition = postion;
                     videoAdapter.setSelectedPosition(postion);
                     videoAdapter.notifyDataSetChanged();
                     // The clicked position indexes videoDataList directly, so the adapter must
                     // show the same list.
                     HashMap<String, String> map = videoDataList.get(postion);
                     videoUrl = map.get("videoUrl");
                     videoImgUrl = map.get("videoImgUrl");
                     videoTitle = map.get("title");
                     switchVideo(postion);
                 }else{
                     if(isVideoPlayer){
                         if(playerView!=null){
                             if(playerView.isPlaying()){
                                 pausePlayer();
                             }else{
                                 resumePlayer();
                             }
                             videoAdapter.notifyDataSetChanged();
                         }
                     }
                 }
            }
        });

        // Highlights the start position passed in the arguments.
        videoAdapter.setSelectedPosition(currentPosition);
    }


    /**
     * Rebuilds playback for the entry whose source fields the caller has just set; postion itself
     * is not read. The old player is released before createPlayer, so player_layout holds only one
     * player, and createPlayer finishes by calling loadVideo.
     */
    private void switchVideo(int postion) {

        releasePlayer();
        if(activity instanceof TvCastDetailsActivity){
            ((TvCastDetailsActivity)activity).setTitle2(columnBean.getColumnName());
        }
        showTopLayout();
        createPlayer();
        // Each switch replaces the volume observer; the old one is unregistered first.
        initVolumeObserver();

    }

    /**
     * Shows the poster area; the first-frame listener hides it again.
     */
    private void showTopLayout() {
        tv_top_layout.setVisibility(View.VISIBLE);
    }

    private PictureInPictureParams.Builder pipParamsBuilder = null;
    private BroadcastReceiver mediaControlReceiver;

    /**
     * Listens for the picture-in-picture remote buttons. A "type" extra of 11 seeks 15 s back,
     * clamped at 0; 22 seeks 15 s forward without a clamp. Otherwise a control_type of 1 or 2
     * toggles play and pause, or resets after completion. Each case rebuilds the remote actions.
     * Registering also hides the controls and resumes playback.
     */
    private void registerPipReceiver() {
        // Unregistering first keeps a single receiver even when this runs twice.
        unregisterPipReceiver();
        mediaControlReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                String action = intent.getAction();
                if (playerView != null && MEDIA_CONTROL_ACTION.equals(action)) {
                    int controlType = intent.getIntExtra(CONTROL_TYPE_KEY, 0);
                    // Holds the "type" extra despite its name; -1 means a play/pause intent
                    // without a seek.
                    int duration = intent.getIntExtra("type", -1);
                    int innerIcon = R.drawable.pip_pause_icon;
                    if (duration != -1) {
                        long currentPosition = playerView.currentPosition;
                        switch (duration) {
                            case 11:
                                // Example: at 10,000 ms, going back 15,000 ms gives -5,000, which
                                // is clamped to 0.
                                long targetPos = currentPosition - 15 * 1000;
                                if (targetPos < 0) {
                                    targetPos = 0;
                                }
                                playerView.seekToPosition((int) targetPos);
                                break;
                            case 22:
                                long targetPos2 = currentPosition + 15 * 1000;
                                playerView.seekToPosition((int) targetPos2);
                                break;
                            default:
                        }
                        updatePipActions(R.drawable.pip_pause_icon, "pause", CONTROL_RESUME, 2);
                    } else if (controlType == CONTROL_PLAY_PAUSE || controlType == CONTROL_RESUME) {
                        if (isVideoCompleted) {
                            playerView.reset();
                        } else {
                            if (playerView.isPlaying()) {
                                playerView.pause2();
                            } else {
                                playerView.startPlayback();
                            }
                        }

                        // The icon is chosen after the toggle: a player that is now playing gets
                        // the play icon, a paused one the pause icon.
                        innerIcon = playerView.isPlaying() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon;

                        updatePipActions(innerIcon, "pause", CONTROL_RESUME, 2);
                    }
                }
            }
        };
        activity.registerReceiver(mediaControlReceiver, new IntentFilter(MEDIA_CONTROL_ACTION));
        if(playerView.getmControlView()!=null){
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }

        getPlayerView().resumeOrCheckNetwork();

        hidePipHint();
    }

    /**
     * Uses the cursors last stored by setHasMoretData.
     */
    private void requestNextPage() {
        presenter.loadNextPage(true, lastDocId, rowNumber, adLastId, recLastId);
    }

    /**
     * Enters picture-in-picture on API 26+ when a player exists. Landscape is turned to portrait
     * 150 ms later; otherwise the hint view is shown. The builder is kept in a field because
     * updatePipActions adds its actions to the same builder, so enterPip must run before it.
     */
    private void enterPip() {
        if(!DeviceUtils.isOreoOrAbove()){
            return;
        }
        if (playerView == null) {
            return;
        }
        //如果当前是横向全屏状态，则进入pip先改成竖屏
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    if(pip_hint != null) {
                        pip_hint.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 150);

        pipParamsBuilder = new PictureInPictureParams.Builder();

        // Example: a 1920x1080 video gives 1912 and 1072, a ratio of about 1.78 used both for the
        // frame and for the window.
        int videoWidth = playerView.getPlayer().getVideoWidth()-8;
        int videoHeight = playerView.getPlayer().getVideoHeight()-8;

        float ratioCusCode = videoWidth / (float) videoHeight;
        ratio_framelayout.setRatioCusCode(ratioCusCode);

        Rational rational = new Rational(videoWidth, videoHeight);
        LogUtils.d("PictureInPicture","minimize"+"=========width: "+videoWidth+"    height:"+videoHeight);
        // setAspectRatio changes the builder itself, so the later build() carries the ratio.
        pipParamsBuilder.setAspectRatio(rational).build();
        activity.enterPictureInPictureMode(pipParamsBuilder.build());

        playerView.videoRatioFit = true;
        updatePipActions(!playerView.isPlaying() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon, "pause", CONTROL_RESUME, 2);

        hideControls(true);
    }

    /**
     * Stops listening for remote buttons at once; the control update is posted 200 ms later.
     */
    private void exitPip() {
        unregisterPipReceiver();
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideControls(false);
            }
        }, 200);
    }


    /**
     * Points the hardware volume keys at the music stream and shows the mute icon whenever the
     * observed volume reaches 0.
     */
    private void initVolumeObserver() {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            if (volumeObserver != null) {
                volumeObserver.unregister();
            }
            volumeObserver = new VolumeChangeObserver(context);

            volumeObserver.register();

            volumeObserver.setListener(new VolumeChangeObserver.VolumeListener() {
                @Override
                public void onVolumeChanged(int volume) {
                    LogUtils.d("tvcast", "volume change : "+volume);
                    if (playerView != null && playerView.getmControlView() != null) {
                        playerView.getmControlView().setMuteIcon(volume==0);
                    }
                }
            });
    }

    /**
     * 隐藏控制面板。
     */
    private void hideControls(boolean isPip) {
        // Acts only on the picture-in-picture path, so calls with false leave the controls
        // unchanged.
        if (!isPip) {
            return;
        }

        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
    }

    /**
     * Clearing the field makes repeated calls harmless; unregisterReceiver throws for a receiver
     * that is not registered.
     */
    private void unregisterPipReceiver() {
        if (mediaControlReceiver != null) {
            activity.unregisterReceiver(mediaControlReceiver);
            mediaControlReceiver = null;
        }
    }

    /**
     * Rebuilds up to three remote actions: back 15 s, play/pause, and forward 15 s. The seek
     * actions appear only when the duration is known and above 0. Each action uses its own request
     * code (111, requestCode, 222) because extras do not tell PendingIntents apart. Runs only on
     * API 26+ and needs pipParamsBuilder from enterPip.
     */
    private void updatePipActions(@DrawableRes int innerIcon, String desc, int plyControlType, int requestCode) {

        if (DeviceUtils.isOreoOrAbove()) {

            ArrayList<RemoteAction> actions = new ArrayList<>();

            if (!playerView.durationUnknown && playerView.getDuration() > 0) {
                // 快退到前15s
                String title = "retreat";
                int iconId = R.drawable.pip_left_icon;

                Intent intent = new Intent(MEDIA_CONTROL_ACTION).putExtra("type", 11);
                // The hook calls around getBroadcast pass the same arguments to the tracking
                // helper; the PendingIntent itself comes from getBroadcast.
                PushAutoTrackHelper.hookIntentGetBroadcast(activity, 111, intent, PendingIntent.FLAG_IMMUTABLE);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 111, intent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, 111, intent, PendingIntent.FLAG_IMMUTABLE);
                Icon icon = Icon.createWithResource(activity, iconId);
                actions.add(new RemoteAction(icon, title, "后退", pendingIntent));

            }

            // 暂停、播放 或者 恢复
            Intent playIntent = new Intent(MEDIA_CONTROL_ACTION).putExtra(CONTROL_TYPE_KEY, plyControlType);
            PushAutoTrackHelper.hookIntentGetBroadcast(activity, requestCode, playIntent, PendingIntent.FLAG_IMMUTABLE);
            PendingIntent playPendingIntent = PendingIntent.getBroadcast(activity, requestCode, playIntent, PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(playPendingIntent, activity, requestCode, playIntent, PendingIntent.FLAG_IMMUTABLE);

            Icon playIcon = Icon.createWithResource(activity, innerIcon);
            // desc is used both as the title and as the content description.
            actions.add(new RemoteAction(playIcon, desc, desc, playPendingIntent));

            if (!playerView.durationUnknown && playerView.getDuration() > 0) {
                // 前进15s
                Intent forwardIntent = new Intent(MEDIA_CONTROL_ACTION).putExtra("type", 22);
                PushAutoTrackHelper.hookIntentGetBroadcast(activity, 222, forwardIntent, PendingIntent.FLAG_IMMUTABLE);
                PendingIntent forwardPendingIntent = PendingIntent.getBroadcast(activity, 222, forwardIntent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(forwardPendingIntent, activity, 222, forwardIntent, PendingIntent.FLAG_IMMUTABLE);

                String title = "forward";
                int iconId = R.drawable.pip_right_icon;

                Icon forwardIcon = Icon.createWithResource(activity, iconId);
                actions.add(new RemoteAction(forwardIcon, title, "前进", forwardPendingIntent));

            }

            pipParamsBuilder.setActions(actions);
            // Pushes the rebuilt params, so the remote buttons change while the window stays in
            // picture-in-picture.
            activity.setPictureInPictureParams(pipParamsBuilder.build());
        }
    }
    @Override
    protected void loadData() {

    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> dataLists) {

    }

    @Override
    public void getNewData(int startId, ArrayList<HashMap<String, String>> listmaps, boolean hasTopNotice, boolean isLoadNotice, boolean isLoadTopNotice) {
        // Ignores results that arrive after the fragment has left its activity.
        if(!isDetached() && this.isAdded() && !this.isRemoving()){
            if(listmaps==null){
                listmaps = new ArrayList<>();
            }


            // listmaps is the same list the presenter passed in, so the filter changes the
            // caller's list. In video-player mode only entries with articleType "2" are kept. i is
            // stepped back after each removal so the element shifted into slot i is not skipped.
            if(isVideoPlayer){
                for (int i = 0; i < listmaps.size(); i++) {
                    String articleType = listmaps.get(i).get("articleType");
                    if(!"2".equals(articleType)){
                        listmaps.remove(i);
                        i--;
                    }
                }
            }
            // Every new first page restarts the selection at entry 0.
            currentPosition = 0;

            noDataLayout.setVisibility(View.GONE);
            // A non-empty page replaces the list and starts the first entry playing. An empty page
            // clears the list and shows the "暂时还没有内容" placeholder.
            if(listmaps.size()>0){
                tv_no_data.setVisibility(View.GONE);
                iv_no_data.setVisibility(View.GONE);
                isRefresh = false;
                videoDataList.clear();
                videoDataList.addAll(listmaps);
                videoUrl = listmaps.get(0).get("videoUrl");
                videoImgUrl = listmaps.get(0).get("videoImgUrl");
                videoTitle = listmaps.get(0).get("title");
                switchVideo(0);
            }else{
                noDataLayout.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.VISIBLE);
                iv_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setText("暂时还没有内容");
                LogUtils.i("========", "dataLists的长度：" + listmaps.size());
                videoDataList.clear();
                videoDataList.addAll(listmaps);
            }
            // The selection and refresh-complete state are updated on both paths.
            videoAdapter.setSelectedPosition(currentPosition);
            videoAdapter.notifyDataSetChanged();
            if (videoRecyclerView != null) {
                LogUtils.i("zzz", "key_news_column_update_time_");
                videoRecyclerView.refreshComplete();
            }
        }
    }

    @Override
    public void getNextData(int endId, ArrayList<HashMap<String, String>> listmaps) {
        if (isDetached() || context == null) {
            return;
        }
        if (listmaps.size() > 0) {
            LogUtils.e(className, className + "-getNextData-" + listmaps.size());
            try {
                ArrayList<HashMap<String, String>> dataLists = StringUtils.mergeNewsList(videoDataList, listmaps, rowNumber);
                if (dataLists == null) {
                    dataLists = new ArrayList<>();
                }

                if(isVideoPlayer){
                    for (int i = 0; i < dataLists.size(); i++) {
                        String articleType = dataLists.get(i).get("articleType");
                        if(!"2".equals(articleType)){
                            dataLists.remove(i);
                            i--;
                        }
                    }
                }
                if (dataLists.size() > 0) {


                    videoDataList.addAll(dataLists);
                    videoAdapter.notifyDataSetChanged();

                }
            }catch (Exception localException){
                // A failure while merging is only printed, so the loading footer is still
                // completed below.
                localException.printStackTrace();
            }

        }else {
            if(videoDataList.size()==0){
                videoRecyclerView.setVisibility(View.GONE);

            }
        }
        if (videoRecyclerView != null) {
            videoRecyclerView.loadMoreComplete();
        }

        if (videoRecyclerView != null && !isDetached() && this.isAdded() && !this.isRemoving()) {
            // An empty page marks the end of the list; a non-empty one clears that mark.
            videoRecyclerView.setNoMore(listmaps.size() <= 0);
        }
    }

    @Override
    public void emptyData() {

    }

    @Override
    public void setSubColumn(NewColumn currentColumn, ArrayList<NewColumn> columnsList) {

    }

    private void emptyHook() {
    }

    @Override
    public void getCurrentColumn(NewColumn currentColumn) {

    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean isCache) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void setHasMoretData(boolean hasMoretData, int lastDocID, int rowNumber, int adLastID, int recLastID) {

        this.hasMore = hasMoretData;
        lastDocId = lastDocID;
        this.rowNumber = rowNumber;
        adLastId = adLastID;
        recLastId = recLastID;
    }

    @Override
    public void showError(String mes) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showException(String message) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showTenantExpireDialog(String message) {
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).showTenantExpireDialog(message);
        }

    }

    @Override
    public void hideLoading() {

        // Bound views are null before binding, so a callback that comes early returns here.
        if(avloadingprogressbar==null) {
            return;
        }

        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);

    }

    @Override
    public void showLoading() {

        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);

    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> dataLists, int totalColumn) {

    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> dataLists) {
        layout_error.setVisibility(View.GONE);
        programmeList = dataLists;
    }

    @Override
    public void onDestroyView() {
        if (isViewCreated) {
            isViewCreated = false;
        }
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }


        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            releaseOrRecreatePlayer(true);
        } else {
            if (isViewCreated) {
                releaseOrRecreatePlayer(false);
            }
        }

    }

    /**
     * isGone true releases the player and stops the heartbeat. isGone false resumes an existing
     * player when this page's root tab is selected (always on TvCastDetailsActivity), and builds a
     * new one when none exists. After a resume, player states -1 and 1 are released instead of
     * kept.
     */
    public void releaseOrRecreatePlayer(boolean isGone) {
        if (playerView != null) {
            //当前页面不可见了
            if (isGone) {

                playerView.release();
                player_layout.removeAllViewsInLayout();
                playerView = null;
            } else {

                Activity activity = this.activity;
                if (activity instanceof HomeActivity||activity instanceof HomeActivityNew) {
                    if (activity instanceof HomeActivity) {
                        ((HomeActivity)activity).getCurrentNewsViewPagerFragment();
                    }else if(activity instanceof HomeActivityNew) {
                        ((HomeActivityNew)activity).getCurrentNewsViewPagerFragment();
                    }
                    int selectedTabIndex = getCurrentTabIndex();

                    // Resumes only when the host still shows the tab this fragment was created in.
                    if (rootTabIndex == selectedTabIndex) {
                        playerView.resumeOrCheckNetwork();
                    }
                } else if (activity instanceof TvCastDetailsActivity) {
                    playerView.resumeOrCheckNetwork();
                }


            }
            // This check also runs after a resume, so a player in state -1 or 1 ends up released
            // either way.
            if (playerView!=null&&(playerView.getPlayerState() == -1 || playerView.getPlayerState() == 1)) {
                LogUtils.d("tvcast", "暂停的时候，正在初始化，只能销毁");
                playerView.release();
                player_layout.removeAllViewsInLayout();
                playerView =null;
            }

        } else {
            if (!isGone) {
                createPlayer();

            }
        }
        // The heartbeat stops whenever playback is given up, whether or not a player existed.
        if(isGone){
            cancelHeartbeat();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            releaseOrRecreatePlayer(true);
        } else {

            if (isViewCreated) {
                releaseOrRecreatePlayer(false);
            }
        }

    }

    /**
     * Set true by createPlayer and false by onDestroyView; gates recreation in the visibility
     * callbacks.
     */
    private boolean isViewCreated = false;
    /**
     * Host tab index captured in initView. Later checks compare it with getCurrentTabIndex to tell
     * whether the user has moved to another root tab.
     */
    private int rootTabIndex = -1;
    /**
     * Builds a new player view in place of any earlier child of player_layout and wires its
     * listeners. On TvCastDetailsActivity it also adds the back button and the picture-in-picture
     * button, and it adds a share button when the column allows sharing. It ends by loading the
     * current videoUrl as live, using videoImgUrl as the poster.
     */
    public void createPlayer() {
        playerView = new AliyunVodPlayerView(context, activity, dialogThemeColor,
                themeData22.themeGray == 1, "");
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        if (playerView == null) return;
        isViewCreated = true;
        playerView.getmControlView().setTitleShown(true);
        playerView .setCastMode(isSmallScreen);

        if(activity instanceof TvCastDetailsActivity){
            playerView.controlView.pipShown =true;
            playerView.keepVideoRatio = false;
            img_left_back.setVisibility(View.VISIBLE);
            img_left_back.setOnClickListener(new View.OnClickListener() {


                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ((TvCastDetailsActivity)activity).checkConfiguration();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            playerView.setOnPIPClickListener(new ControlView.OnPipClickListener() {
                @Override
                public void onPipClick() {
                    enterPip();
                }
            });
        }

        // Sharing is offered only when tvAllowShare is exactly "1".
        if(columnBean!=null&&"1".equals(columnBean.tvAllowShare)){
            playerView.getmControlView().setShowRightMoreBtn(true);
            playerView.getmControlView().setOnShowMoreClickListener(new ControlView.OnMoreClickListener() {
                @Override
                public void onMoreClick() {
                    String s = "https://h5.service.example/api/".replace("api/", "");
                    // Example: columnID 42 gives a share path ending in svaDetail/42_site.html on
                    // the base address with its trailing "api/" removed.
                    String shareUrl = s + "svaDetail/" + columnBean.columnID + "_site.html";
                    String columnID = columnBean.columnID+"";
                    String linkId = columnBean.columnID+"";
                    NewShareAlertDialogRecyclerview newShareDialogRecyclerview = new NewShareAlertDialogRecyclerview(context, columnBean.getColumnName(),
                            columnBean.columnID, columnBean.columnName, columnBean.keyword, "0","0",
                            posterUrl, shareUrl, columnID, linkId, null, null);
                    newShareDialogRecyclerview.initShareDialog(activity, false, 3);
                    newShareDialogRecyclerview.setReportTargetType("2");
                    newShareDialogRecyclerview.removePosterRoute();
                    newShareDialogRecyclerview.showDialog();
                }
            });
        }
        playerView.setKeepScreenOn(true);

        String cacheDir = DeviceUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext());
        
        String downloaderDir = cacheDir+ "/" +"video_save_cache";

        int maxCacheSize = 3600;
        // Caching is enabled in a video_save_cache folder under the app cache directory, with 3600
        // and 300 as the size and length limits.
        playerView.setCacheConfig(true, downloaderDir, maxCacheSize,300);

        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT); // 设置等比缩放模式

        Fragment parentFragment = getParentFragment();

        playerView.setAutoPlay(true);

        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                LogUtils.d("tvcast", "===onPrepared==");
                Mp3PlayerNotifier.destroy(false, false);
                AudioContentManager.releaseAudio(false, false);
                AudioPlayerManager.releaseAll(false);

                if (playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility() != View.VISIBLE&&!isSmallScreen) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }

                // cC becomes true when this page is no longer on screen: the parent pager moved to
                // another page, the grandparent pager moved, or the host switched root tab.
                boolean cC = false;
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        NewsViewPagerFragment newsViewPagerFragment = (NewsViewPagerFragment) getParentFragment();
                        int currentPosition = newsViewPagerFragment.getCurrentPosition();
                        //tab改变，不属于显示状态
                        cC = viewPagerIndex != currentPosition;
                    }
                }
                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                    //最外层是否切换了tab页面
                    if(getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment){
                        if (rootTabIndex != getCurrentTabIndex()) {
                            cC = true;
                        } else {
                            if(((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() != viewPagerIndex){
                                cC = true;
                            }
                        }
                    }else{
                        if(activity instanceof HomeActivity || activity instanceof HomeActivityNew){
                            int selectedTabIndex = getCurrentTabIndex();
                            if (rootTabIndex != selectedTabIndex) {
                                cC = true;
                            }
                        }
                    }
                }


                // Preparing can finish after the user has left, so the visibility is checked again
                // here rather than trusted from createPlayer.
                if (getUserVisibleHint() && !cC) {
                    LogUtils.d("tvcast", "===onPrepared==开始播放，但是页面可见"+" 当前电视在viewpagerfragment的index："+ viewPagerIndex+";当前电视在根栏目的index:"+rootTabIndex);
                    startPlayback();

                } else {
                    releaseOrRecreatePlayer(true);
                    LogUtils.d("tvcast", "===onPrepared==开始播放，但是页面不可见"+" 当前电视在viewpagerfragment的index："+ viewPagerIndex+";当前电视在根栏目的index:"+rootTabIndex);

                }
                // Assumes the host is a BaseActivity; when it reports picture-in-picture mode, the
                // new player enters it directly.
                if (((BaseActivity) activity).isPIP()) {
                    enterPip();
                    registerPipReceiver();
                    updatePipActions(R.drawable.pip_pause_icon, "pause", CONTROL_RESUME, 2);
                }

            }
        });

        //首帧
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                isVideoCompleted = false;
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                }
                boolean cC = false;
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        NewsViewPagerFragment newsViewPagerFragment = (NewsViewPagerFragment) getParentFragment();
                        int currentPosition = newsViewPagerFragment.getCurrentPosition();
                        //tab改变，不属于显示状态
                        cC = viewPagerIndex != currentPosition;
                    }
                }
                if (getParentFragment() != null && getParentFragment() instanceof TvCastParentFragment) {
                    //最外层是否切换了tab页面
                    if(getParentFragment().getParentFragment() != null && getParentFragment().getParentFragment() instanceof NewsViewPagerFragment){
                        if (rootTabIndex != getCurrentTabIndex()) {
                            cC = true;
                        } else {
                            if(((NewsViewPagerFragment) getParentFragment().getParentFragment()).getCurrentPosition() != viewPagerIndex){
                                cC = true;
                            }
                        }
                    }else{
                        if(activity instanceof HomeActivity || activity instanceof HomeActivityNew){
                            int selectedTabIndex = getCurrentTabIndex();
                            if (rootTabIndex != selectedTabIndex) {
                                cC = true;
                            }
                        }
                    }
                }


                if (getUserVisibleHint() && !cC) {
                    LogUtils.d("tvcast", "===onFirstFrameStart==开始播放，页面可见" + viewPagerIndex);
                } else {
                    releaseOrRecreatePlayer(true);
                    LogUtils.d("tvcast", "===onFirstFrameStart==开始播放，但是页面不可见" + viewPagerIndex);
                }


            }
        });

        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                isVideoCompleted = true;
                playerView.setNotPlayingState();
                // Boolean.valueOf gives true only for "true" in any letter case; a missing setting
                // counts as "true".
                boolean isAutoPlay = Boolean.valueOf(SharedPrefUtils.getString(context, "isautoplay_cache_", "true"));
                boolean landscape = ViewUtils.isLandscape(activity);

                // Example: with 5 entries, position 3 moves to 4 because 4 <= 4, but position 4
                // stops because 5 > 4.
                if(currentPosition+1 <= videoDataList.size()-1 && isAutoPlay && !landscape ){
                    currentPosition ++;
                    HashMap<String, String> map = videoDataList.get(currentPosition);
                    videoUrl = map.get("videoUrl");
                    videoImgUrl = map.get("videoImgUrl");
                    videoTitle = map.get("title");
                    videoAdapter.setSelectedPosition(currentPosition);
                    videoAdapter.notifyDataSetChanged();
                    switchVideo(currentPosition);
                }

            }
        });

        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.VISIBLE);
                    if (!isLiving) {

                    } else {
                        tv_top_layout.setVisibility(View.GONE);

                    }
                }
                LogUtils.d("tvcast", tv_top_layout .getVisibility()+"===" + errorInfo.getMsg() + "----code:" + errorInfo.getCode());
            }
        });

        //亮度改变监听
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {
            @Override
            public void onBrightnessChanged(int brightness) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(brightness);
                }
                if (null != playerView) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        //声音大小改变监听
        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
            @Override
            public void onVolumeChanged(float percent) {
                // The listener reports a percentage and the player takes a fraction, so 50 becomes
                // 0.5.
                playerView.setCurrentVolume(percent / 100);
            }
        });

        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertShow() {
            }

            @Override
            public void onNetAlertHide() {
                if (tv_top_layout != null) {
                    tv_top_layout.setVisibility(View.GONE);
                }
            }
        });

        // In video-player mode, play and pause update the adapter's playing flag, the playback
        // position is tracked, and the video part of an item opens the detail page.
        if(isVideoPlayer){
            playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
                @Override
                public void pause() {
                    LogUtils.d(className,"视频暂停");
                    if(videoAdapter!=null){
                        videoAdapter.playing =false;
                        videoAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void start() {
                    LogUtils.d(className,"视频播放");
                    if(videoAdapter!=null){
                        videoAdapter.playing =true;
                        videoAdapter.notifyDataSetChanged();
                    }

                }
            });
            playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
            @Override
            public void onPositionChanged(long currPos) {
                // Positions beyond the media duration are ignored, so currentPlayPos keeps the
                // last valid value.
                if(currPos>playerView.getMediaInfo().getDuration()){
                    return;
                }
                currentPlayPos = (int) currPos;
            }
        });

          videoAdapter.setOnItemVideoClickListener(new TvVideoDetailsAdapter.OnItemVideoClickListener() {
            @Override
            public void onVideoClick(int postition, boolean isplaying, HashMap<String, String> map) {
                // The selected item carries the current position so the detail page can continue
                // from it; any other item asks the detail page not to seek. A position of 0 is
                // sent as an empty string.
                if(postition==currentPosition){
                    //保持原状态
                    map.put("currentPos",currentPlayPos>0?""+currentPlayPos:"");
                    column.customFlagNotSeekPlayPosition = false;
                }else{
                    //相当于重新播放
                    column.customFlagNotSeekPlayPosition = true;
                }
                NavigationHelper.openVideoOrNewsDetail(context,map,column);

            }
        });
        }


        loadVideo(videoUrl, videoImgUrl, videoImgUrl, videoTitle, true);

    }

    /**
     * Last valid playback position from the position listener; handed to the detail page.
     */
    private int currentPlayPos = 0;

    /**
     * Timer.cancel stops further runs, and a cancelled Timer cannot be reused, so both references
     * are cleared for startHeartbeat to rebuild them.
     */
    public void cancelHeartbeat() {

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }

        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }

    }

    /**
     * Reports TV play only when the statistics SDK is enabled. The first call reports at once,
     * then repeats every TV_TIMEOUT seconds on the timer thread; for example, 30 gives 30,000 ms
     * for both the delay and the period. Calls while a timer exists do nothing.
     */
    public void startHeartbeat() {
        if(!StatisticsTracker.getInstance().isStatisticsSdkEnabled()){
            return;
        }
       if (heartbeatTimer == null) {
            StatisticsTracker.getInstance().trackTvPlay(columnBean.columnID+"",columnBean.columnName, isSmallScreen?3:4);
            heartbeatTask = new TimerTask() {
                @Override
                public void run() {

                    StatisticsTracker.getInstance().trackTvPlay(columnBean.columnID+"",columnBean.columnName, isSmallScreen?3:4);

                }
            };
        }

        if (heartbeatTimer == null) {

            heartbeatTimer = new Timer();
            heartbeatTimer.schedule(heartbeatTask,StatisticsTracker.TV_TIMEOUT * 1000, StatisticsTracker.TV_TIMEOUT * 1000);
        }

    }


    public void startPlayback() {
        // Resumes only a player that is not already playing, but the heartbeat is started on every
        // call.
        if (playerView != null && !playerView.isPlaying()) {
            playerView.resumeOrCheckNetwork();
        }
        startHeartbeat();
    }

    /*
        * 暂停播放
        *
        * */
    private void pausePlayer() {

        // Does nothing when no player exists.
        if (playerView != null) {
            playerView.pause2();
        }

    }


    /**
     * 继续播放
     */
    private void resumePlayer() {

        if (playerView != null) {
            if (themeData22.isWiFi || AppSettings.getInstance().allowMobileNetPlay) {
                if (isVideoCompleted) {
                    playerView .reset();
                } else {
                    playerView.startPlayback();
                }
            }

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tv_cast_video_details_layout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean bFull = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        applyFullScreen(bFull);
    }

    /**
     * Spaces grid cells: each cell gets half the spacing on its left and right plus the full top
     * spacing. With 10dp, neighbouring columns are 10dp apart and the outer edges get 5dp.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        int topSpacing;

        public SpaceItemDecoration(int spacing, int topSpacing) {
            this.spacing = spacing;
            this.topSpacing = topSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            String ddd = "==========>" + position;

            outRect.left = this.spacing / 2;
            //带顶部距离
            outRect.top = topSpacing;
            outRect.right = this.spacing / 2;

        }
    }


    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        application.isInPictureInPictureMode = isInPictureInPictureMode;
        hidePipHint();

        if (isInPictureInPictureMode) {
            // 进入画中画
            registerPipReceiver();
        } else {
            // 退出画中画
            exitPip();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

            if (playerView != null) {
                Activity activity = this.activity;
                if (activity instanceof HomeActivity||activity instanceof HomeActivityNew) {

                        if (getParentFragment()!=null&&getParentFragment() instanceof TvCastParentFragment) {
                            if(getParentFragment().getParentFragment()!=null&&getParentFragment().getParentFragment() instanceof NewsViewPagerFragment){
                                //最外层是否切换了tab页面
                                if (rootTabIndex == getCurrentTabIndex()) {
                                    NewsViewPagerFragment newsPagerFragment = (NewsViewPagerFragment) getParentFragment().getParentFragment();
                                    int currentPosition = newsPagerFragment.getCurrentPosition();
                                    //tab未改变
                                    if (viewPagerIndex == currentPosition) {
                                        playerView.resumeOrCheckNetwork();
                                    } else {
                                        playerView.pausePlayer();
                                    }
                                }
                            }else{
                                if (rootTabIndex == getCurrentTabIndex()) {
                                    // In this branch the player is resumed only while its video
                                    // surface is not visible.
                                    if(playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                                        playerView.resumeOrCheckNetwork();
                                    }
                                }

                            }

                        } else if (getParentFragment() instanceof NewsViewPagerFragment) {
                            NewsViewPagerFragment newsPagerFragment = (NewsViewPagerFragment) getParentFragment();
                            if (rootTabIndex == getCurrentTabIndex()) {
                                int currentPosition = newsPagerFragment.getCurrentPosition();
                                //tab未改变
                                if (viewPagerIndex == currentPosition) {
                                    playerView.resumeOrCheckNetwork();
                                } else {

                                    playerView.pausePlayer();
                                }
                            }
                        }else{
                            int selectedTabIndex = getCurrentTabIndex();

                            if (rootTabIndex == selectedTabIndex) {
                                playerView.resumeOrCheckNetwork();
                            }
                        }



                } else if (activity instanceof TvCastDetailsActivity) {
                    playerView.resumeOrCheckNetwork();
                }


            }else{
                if(this.activity instanceof HomeActivityNew){
                    resumePlayer();
                }else{
                    createPlayer();
                }

            }


    }

    @Override
    public void onPause() {
        // Only HomeActivityNew hosts pause here; other hosts rely on the visibility callbacks.
        super.onPause();
        if(activity instanceof HomeActivityNew){
            pausePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterPipReceiver();
        if (((BaseActivity) activity).isPIP()) {
            activity.finish();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelHeartbeat();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (volumeObserver != null) {
            volumeObserver.unregister();
        }
        if(tvcastPresenter!=null){
            tvcastPresenter.cancelRequests();
        }

    }

    /**
     * Shows the poster, then starts the source on the current player. The video surface and
     * controls are hidden and the title set first. The poster is a placeholder off Wi-Fi; on Wi-Fi
     * it is the live or non-live image loaded with Glide and greyed in the grey theme. The player
     * gets a 30,000 ms network timeout, 5 retries and the WebView user agent. Without a player
     * only the poster changes.
     */
    public void loadVideo(String url, String back_poster_url, String back_livingImg_url, String backText, boolean isLiving) {

        if (playerView != null&&playerView.getPlayerView() != null &&playerView.getmControlView()!=null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
            playerView.getmControlView().setTitleWithMargin(backText+"",isVideoPlayer==false);

        }

        videoUrl = url;

        tv_top_bg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
        tv_top_layout.setVisibility(View.VISIBLE);

        if(!themeData22.isWiFi){
            tv_top_bg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        }else{
            posterUrl = isLiving?back_livingImg_url:back_poster_url;
            Glide.with(context).load(posterUrl).priority(Priority.IMMEDIATE).placeholder(R.drawable.holder_big_169)
                    .dontAnimate().into(new SimpleTarget<Drawable>(){
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    tv_top_bg.setImageDrawable(resource);
                }
            });
            if(themeData22.themeGray ==1){
                GrayscaleUtils.setGray(tv_top_bg);
            }
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        // Stored for the error listener before playback starts.
        this.isLiving = isLiving;
        if (playerView != null) {
            PlayerConfig config = playerView.getPlayerConfig();
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 5;
            config.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(config);
            urlSource.setTitle(backText);

            playerView.playSource(urlSource, isLiving);
        }
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        view.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.PageChangeEvent pageChangeEvent) {
        int oldIndex = pageChangeEvent.lastIndex;
        int newIndex = pageChangeEvent.newIndex;

        if (oldIndex != newIndex) {
            if (currentIndex == newIndex) {
                if(getParentFragment() instanceof NewsViewPagerFragment){
                    if (fragmentIndex == ((NewsViewPagerFragment)getParentFragment()).getCurrentPosition()) {
                        resumePlayer();
                    }else{
                        pausePlayer();
                    }
                }

            }else{
                pausePlayer();
            }
        }
    }

    /**
     * 单页面播放时，按事件携带的位置跳转播放进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(EventMessages eventMessages) {
        // The numeric message is used as the seek position and is ignored once playback has
        // completed.
        if(isVideoPlayer && eventMessages.eventType == 6190 && StringUtils.isNumeric(eventMessages.eventMessage)){
            // The parsed number is passed to seekToPosition as the playback position, despite the
            // variable's name.
            int docID = Integer.parseInt(eventMessages.eventMessage);
            if(playerView!=null){
                if(!isVideoCompleted){
                    playerView.seekToPosition(docID);
                }

            }

        }
    }

}
