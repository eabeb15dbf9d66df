/*
 * Runs a portrait live-broadcast page: an embedded video player sits under a floating overlay with
 * introduction, live-feed and chat-room tabs, plus share, comment and hide controls. Presenters
 * answer through the view callbacks. getArticleData builds the tabs, title and times.
 * getReportListData fills the live feed and can supply a stream. getLiveExtParamsData supplies
 * stream status, and both stream callbacks route through refreshPlayState, which picks a URL and
 * rebuilds the player with initBraviZo when that URL changes. Off Wi-Fi, playback pauses behind a
 * refresh overlay until the user taps its button, which sets agree4GPlay. onDestroy sends page
 * statistics, stops the play-report timer and releases the player.
 */
package com.galvovex.fangcheng.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AudioArticleView;
import cn.eltetor.CommentPresenter;
import cn.eltetor.AudioContentManager;
import cn.eltetor.ClickUtil;
import cn.eltetor.LivingView;
import cn.eltetor.LoginState;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.LiveDetailPresenter;
import cn.eltetor.LivePresenter;
import cn.eltetor.Logger3;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.ServerConfig;
import cn.eltetor.ShareHelper;
import cn.eltetor.UserInfoCallback;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.bean.AudioArticleParentBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.adapter.LivePortListRecyclerAdapter;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewSlideHelper;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.HtmlStripper;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenters call back into this activity through LivingView and AudioArticleView, so every view
 * update happens here rather than in the presenters.
 */
public class LivingPortDetailActivity extends CommentBaseActivity implements LivingView, AudioArticleView {

    /**
     * Corner radius in dp, converted with dp2px wherever it is used: tab buttons, the intro panel
     * and the chat button backgrounds.
     */
    public static int borderRadius = 15;//圆角角度
    /**
     * Eight-digit hex for Color.parseColor, read as alpha then RGB, so this is a semi-transparent
     * black shared by every rounded background on the overlay.
     */
    public static String iconBgColor = "#50000000";//图标背景

    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.page_layout)
    RelativeLayout page_layout;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.top_live_join)
    TextView top_live_join;
    @BindView(R.id.top_live_status)
    TextView top_live_status;
    @BindView(R.id.bottom_type_btn_layout)
    RadioGroup bottom_type_btn_layout;
    @BindView(R.id.des_scrollview)
    ScrollView des_scrollview;
    @BindView(R.id.living_recyclerview)
    RecyclerView living_recyclerview;
    @BindView(R.id.comment_recyclerview)
    RecyclerView comment_recyclerview;
    @BindView(R.id.bottom_parent_layout)
    LinearLayout bottom_parent_layout;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.floating_layout)
    RelativeLayout floating_layout;
    @BindView(R.id.left_red)
    TextView left_red;
    @BindView(R.id.see_list_item_detail_comment)
    TextView see_list_item_detail_comment;
    @BindView(R.id.des_tv)
    TextView des_tv;
    @BindView(R.id.player_bg_img)
    ImageView player_bg_img;
    @BindView(R.id.normal_bg_img)
    ImageView normal_bg_img;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.floating_hide_show)
    ImageView floating_hide_show;
    /**
     * Tinted with dialogColor in initBraviZo, shown while a new player is built, and hidden again
     * by the first-frame or error callback.
     */
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;//加载动画

    private AnalyticsTracker analyticsManager; // 自己的统计
    private String columnFullName;
    private SeeLiving seeLiving;

    private boolean isMyComment;
    private boolean isFromGeTui;
    /**
     * Besides its meaning below, a value of 1 also stops getArticleData from adding the chat-room
     * tab and makes onClick ignore the comment button.
     */
    private int discussClosed;//1 关闭评论
    private int columnId;

    private LivePortListRecyclerAdapter livingListAdapter;
    /**
     * Backing list handed to livingListAdapter by reference; getReportListData only ever appends
     * to it, so the adapter sees each new batch after notifyDataSetChanged.
     */
    private ArrayList<LivingResponse.MainEntity> livingEntries = new ArrayList<LivingResponse.MainEntity>();
    private String liveDetailUrl;
    /**
     * Only read when filling the comment bundle; nothing in this class sets it to false.
     */
    private boolean realTimeRefresh = true;
    private LivingResponse livingResponse;
    /**
     * Page value passed to LivePresenter.startRefresh for the first request.
     */
    private int initialPage = 0;
    private boolean isListLoaded = false;

    private LivePresenter livePresenter;

    /**
     * URL the current player was built with. refreshPlayState compares the newly chosen URL with
     * it to decide whether to rebuild, and an empty value means no stream, so the cover image is
     * shown instead.
     */
    private String videoUrl = "";

    private String sharePicUrl;//外部分享图片

    /**
     * Raw screen coordinates and timestamps of the current touch, written only by
     * dispatchTouchEvent to detect a horizontal swipe.
     */
    long touchDownTime3, touchUpTime3;
    float touchDownX3, touchUpX3, touchDownY3, touchUpY3, moveX3, moveY3;
    int dragDeltaX, dragDeltaY;
    private MediaProjectionManager mediaProjectionManager;//用于截图
    private View screenshotView;//用于截图
    private Bitmap screenshotBitmap;//用于小程序截图

    /**
     * Id of the tab button the user last picked; ids are positions in the display order, and -1
     * after a rebuild lets the next click on any button take effect.
     */
    private int selectedTabIndex;

    private static final int DEFAULT_TAB = 1;
    /**
     * Request code passed to startActivityForResult when the share callback asks for
     * screen-capture permission.
     */
    private static final int REQUEST_SCREEN_CAPTURE = 221;//截屏请求码
    private boolean renderingStarted = false;//是否已渲染第一帧
    private boolean loadFinished = false;

    /**
     * Set true by the error listener and back to false by the first rendered frame.
     */
    boolean playerError = false;//是否为播放失败
    public boolean mControlBarCanShow = false;
    /**
     * Read by refreshPlayState: for line status 3, while true and no I/O error has happened, the
     * current URL is kept instead of switching to playback.
     */
    public boolean firstIsLivingLine = false;
    /**
     * Set by refreshPlayState from the line status; initBraviZo reads it to choose between live
     * and playback layout, so it must be set before a rebuild.
     */
    public boolean isPlayBack;//是否为回放
    private boolean playCompleted=false;

    private AliyunVodPlayerView aliyunPlayerView;
    private LiveDetailPresenter playerPresenter;
    /**
     * Set when playback is paused by onStop or by a login prompt; onResume consumes it once and
     * restarts only on Wi-Fi.
     */
    private boolean resumePlayAfterStop;

    /**
     * Filled from the media info at the first frame and sent with every live-play statistics
     * report.
     */
    private int videoDuration;//播放时长
    private String shareUrl;//小程序当前页面链接

    private String shareWxUserName;
    private String shareWxPath;
    private String shareWxImage;
    private String shareWxIconPath;
    private String shareDesc;//小程序当前页面描述
    private String shareTitle;//分享标题
    /**
     * The first non-empty live-feed batch is reversed before being appended; later batches are
     * appended as they come.
     */
    private boolean firstLoadPending = true;//第一次加载

    /**
     * Copied from main.liveDateStyle; 1 switches refreshLiveStatus to the Chinese year-month-day
     * pattern, any other value keeps the dashed pattern.
     */
    private int dateStyle = 0;//日期格式
    /**
     * Tab order string the buttons were last built from; an identical string on a later callback
     * skips the rebuild so the user's tab choice survives.
     */
    private String lastDisplayOrder;
    //评论
    private LivePortListRecyclerAdapter commentAdapter;
    /**
     * Backing list for commentAdapter; comments are converted to live-feed entries and appended,
     * so both lists share one adapter type.
     */
    ArrayList<LivingResponse.MainEntity> 	commentList = new ArrayList<LivingResponse.MainEntity> ();
    private Bundle extrasBundle;
    private ReportPresenterImpl statsManager = null;
    private String coverImageUrl;
	private boolean isFloatingLayoutFirstShow = true;//悬浮界面第一次显示
    /**
     * Current overlay state; flipped by the floating_hide_show click after every slide, and set
     * directly by a swipe just before that click.
     */
    private boolean isFloatingShown = true;//悬浮界面是否显示

    private String startTimeStr;//开始时间
    private String endTimeStr;//结束时间

    /**
     * Stream state read by refreshPlayState; replaced from either main.liveStream or the converted
     * ext-params bean, whichever callback arrives last.
     */
    LivingResponse.MainEntity.LiveStream liveStream;//视频播放信息
    /**
     * Ext-params copy of the stream; its isPlayBack value decides between playback URL and cover
     * for line status 3, and the ended label in refreshLiveStatus.
     */
    LiveExtParamsBean.LiveStreamBean liveStreamBean;//视频播放信息--处理直播/录播状态
    /**
     * Set by the error listener on an I/O failure and never cleared here, so from then on status 3
     * no longer keeps the current URL and falls through to the playback choice.
     */
    private  boolean ioErrorOccurred;//视频播放发生I/O错误
	 /**
     * 检测当前wifi状态
     */
    private boolean checkWifi() {
        // Returns the Wi-Fi state and, when off Wi-Fi, pauses the player and shows the refresh
        // overlay with the not-on-Wi-Fi text; callers use the result to stop further playback
        // work.
        boolean isWifi = isWifi();
        if(!isWifi) {
             if (aliyunPlayerView != null) {
                 aliyunPlayerView.pause2();
             }
             btnRefreshStart.setVisibility(View.VISIBLE);
             tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
             btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
             layoutLiveRefresh.setVisibility(View.VISIBLE);
             // INVISIBLE hides the player but keeps its space in the layout, unlike the GONE used
             // when there is no URL at all.
             if(player_layout.getVisibility()!=View.INVISIBLE){
                 player_layout.setVisibility(View.INVISIBLE);
             }
         }
        return isWifi;
    }

    /**
     * Releases the player, empties its container and nulls the field, so every later null check
     * skips the old player; both initBraviZo and onDestroy rely on this.
     */
    private void releasePlayer() {
        if (aliyunPlayerView != null) {
            aliyunPlayerView.release();
            player_layout.removeAllViewsInLayout();
            aliyunPlayerView = null;
        }
    }

    /**
     * Builds one tab button whose id is its position i in the display order: white text when
     * checked, light gray otherwise, rounded translucent background, then adds it to
     * bottom_type_btn_layout.
     */
    private RadioButton addTypeButton(int i,String showName) {
        RadioButton mbi = new RadioButton(context);
        mbi.setId(i);
        mbi.setTextSize(13);
        int[] colors = new int[]{Color.WHITE, Color.parseColor("#c5c5c5")};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        mbi.setTextColor(colorStateList);
        mbi.setButtonDrawable(null);
        mbi.setGravity(Gravity.CENTER);
        mbi.setText(showName);
        int left = DensityUtils.dp2px(context, 10);//左右间距
        int top = DensityUtils.dp2px(context, 2);//上下间距
        mbi.setPadding(left,top,left,top);//设置按钮的padding
        RadioGroup.LayoutParams params = createButtonLayoutParams();
        mbi.setLayoutParams(params);
        mbi.setMinWidth(DensityUtils.dp2px(context, 65));//最小宽度
        //按钮背景
        mbi.setBackgroundDrawable(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, borderRadius), Color.parseColor(iconBgColor), true, 0));

        mbi.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Clicking the tab that is already selected only records the click for analytics
                // and changes nothing.
                if (selectedTabIndex == mbi.getId()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // The label, not the id, picks the panel, because ids are positions that differ
                // with each display order.
                if (showName.equals("简介")){ //简介
                    showTab(1);
                } else if (showName.equals("直播")){ //直播
                    showTab(2);
                    // The first Living tab click may scroll after the 500 ms delay; clearing
                    // smoothScrollLiving afterwards makes later tab clicks and feed updates scroll
                    // at once.
                    scrollLivingToBottom();
                    smoothScrollLiving = false;
                } else  if (showName.equals("聊天室")){ //聊天室
                    showTab(3);
                    scrollCommentToBottom();
                }

                // Recorded only after the panel has switched, so the early return above compares
                // against the tab actually on screen.
                selectedTabIndex = mbi.getId();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Position 0 is checked by default, matching getArticleData, which shows the panel of the
        // first entry in the order.
        if (mbi.getId() == 0) {
            mbi.setChecked(true);
        }
        bottom_type_btn_layout.addView(mbi, params);
        return mbi;
    }

    /**
     * Each tab is content-wide, 25 dp high, with 5 dp spacing to its right neighbour.
     */
    private RadioGroup.LayoutParams createButtonLayoutParams() {
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25));
        params.rightMargin = DensityUtils.dp2px(context, 5);
        return params;
    }

    /**
     * Rebuilds the player from scratch for the current videoUrl and isPlayBack: releases the old
     * one, shows the spinner, creates and attaches a new view, sets mode and listeners, then sets
     * the source. refreshPlayState calls it whenever the chosen URL changes, including a change to
     * empty.
     */
    private void initBraviZo() {
        Logger3.d("living", "===initAliPlayer==start");
        releasePlayer();//清除上一界面内容
        Logger3.d("living", "===initAliPlayer==end");

        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));

        normal_bg_img.setVisibility(View.GONE);
        player_bg_img.setVisibility(View.GONE);
        if(loading_bar.getVisibility()!=View.VISIBLE){
            loading_bar.setVisibility(View.VISIBLE);
        }
        aliyunPlayerView=new AliyunVodPlayerView(context,this,dialogColor,
                themeData.themeGray==1,"",null,0);
        // Clears the container so the new player is its only child even if releasePlayer had
        // nothing to release.
        player_layout.removeAllViews();
        player_layout.addView(aliyunPlayerView);
        if(player_layout.getVisibility()!=View.VISIBLE){
        	player_layout.setVisibility(View.VISIBLE);
        }

        // Live lines pass true here and playback passes false; playback also shows only the centre
        // play icon.
        aliyunPlayerView.setAdvPlayer(!isPlayBack);
        aliyunPlayerView.setOnlyShowCenterPlayIcon(isPlayBack);

        // Playback pushes the bottom overlay 44 dp down and lifts the control bar 55 dp from the
        // bottom.
        if (isPlayBack){
        	ViewGroup.MarginLayoutParams lp=(ViewGroup.MarginLayoutParams) bottom_parent_layout.getLayoutParams();
        	lp.topMargin=DensityUtils.dp2px(context, 44);
            bottom_parent_layout.setLayoutParams(lp);
            if (aliyunPlayerView != null && aliyunPlayerView.getmControlView() != null) {
                //设置控制栏的FrameLayout距离顶部的高度
                aliyunPlayerView.getmControlView().setBottomLayoutMargin(DensityUtils.dp2px(context, 55));
            }
        }

        // The control bar stays disabled until the first frame or an error enables it.
        aliyunPlayerView.setControlBarCanShow(false);//正常播放时不显示控制bar

        // 播放器事件监听
        // 第一帧事件
        aliyunPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener(){
            @Override
            public void onRenderingStart() {
                Logger3.d("living", "===onRenderingStart==");

                // activity已销毁时不处理
                if (isDestroyed() || isFinishing() || context == null) {
                    return;
                }

                if (isPlayBack && aliyunPlayerView != null && aliyunPlayerView.controlView != null) {
                    aliyunPlayerView.controlView.show();
                }
                renderingStarted=true;
                mControlBarCanShow = true;
                loading_bar.setVisibility(View.GONE);

                aliyunPlayerView.setControlBarCanShow(true);

                playerError = false;
                //优先判断是否允许4G播放
                if(!agree4GPlay && !checkWifi()){
                    agree4GPlay = false;
                }

                // When media info is missing the previous duration is kept for statistics.
                if (aliyunPlayerView.getCurrentMediaInfo()!=null){
                	videoDuration = aliyunPlayerView.getCurrentMediaInfo().getDuration();
                }
                // Starts periodic live-play reporting; a timer that already exists is left as is,
                // so repeated first frames after rebuilds do not stack timers.
                resumeTimer(false);
            }
        });
        aliyunPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Marks the end of playback and switches the player view to its not-playing state.
                playCompleted=true;
                aliyunPlayerView.setNotPlayingState();
            }
        });
        // 播放器信息回调
        aliyunPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
            // 播放进度回调
            @Override
            public void onPositionChanged(long currPos) {
                Logger3.d("test55","mOutPlayerInfoListener currPos:"+currPos);
            }
        });
        // 播放器播放信息
        aliyunPlayerView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                InfoCode code = infoBean.getCode();
                Logger3.d("test55 ", "onInfo name :" + code.name() +"   getValue : "+ code.getValue() + "  "+ infoBean.toString());
            }
        });

        aliyunPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Enables the control bar so the user can interact after a failure, and stops the
                // spinner.
                aliyunPlayerView.setControlBarCanShow(true);
                playerError = true;
                loading_bar.setVisibility(View.GONE);
                if (errorInfo != null) {
                    Logger3.d("test55", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());

                    ErrorCode errorCode = errorInfo.getCode();
                    String errorMsg = errorInfo.getMsg();
                    // I/O failures are recognised by the EIO code or by an "I/O error" message.
                    // The stream status is then fetched again, and the reply comes back through
                    // getLiveExtParamsData into refreshPlayState, which now skips keeping the
                    // current URL for status 3.
                    if(errorCode == ErrorCode.ERROR_GENERAL_EIO || (!StringUtils.isBlank(errorMsg) && errorMsg.contains("I/O error"))){
                        ioErrorOccurred = true;
                        playerPresenter.loadLiveExtParams(true, seeLiving.linkID, seeLiving.fileId, null);
                    }
                }
            }
        });


        aliyunPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertShow() {
            }

            @Override
            public void onNetAlertHide() {
            }
        });

        // Above API 25 (N_MR1) setPlaySource is used, which also sets a max delay and hides the
        // player view and control bar; older systems use setPlaySources.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1){
            setPlaySource(videoUrl,seeLiving.title);
        }else {
            setPlaySources(videoUrl,seeLiving.title);

        }
        // With no URL the cover image fills the player background instead.
        if (StringUtils.isBlank(videoUrl)) {
            Glide.with(context).load(coverImageUrl).into(player_bg_img);
            player_bg_img.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Creates LiveDetailPresenter once, gives it the display size, resets its retry count and
     * requests ext params. A new LivePresenter is made on every call and starts the live-feed
     * refresh for linkID and fileId.
     */
    private void initPresenters() {
        if(playerPresenter==null){
            playerPresenter = new LiveDetailPresenter(this);
            playerPresenter.onDestroy();
            Display mDisplay = getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            mDisplay.getSize(outSize);
            playerPresenter.setScreenSize(outSize);
        }
        // Retry count is reset before each ext-params request.
        playerPresenter.retryCount = 0;
        playerPresenter.loadLiveExtParams(true, seeLiving.linkID, seeLiving.fileId, null);

        livePresenter = new LivePresenter(this);
        livePresenter.context = context;
        livePresenter.page = columnId;
        livePresenter.startRefresh(seeLiving.linkID, seeLiving.fileId, initialPage);
		if(playerPresenter==null){
            playerPresenter = new LiveDetailPresenter(this);
            playerPresenter.onDestroy();
            Display mDisplay = getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            mDisplay.getSize(outSize);
            playerPresenter.setScreenSize(outSize);
			livePresenter.liveInfo = seeLiving;
			livePresenter.callback = playerPresenter;
        }
    }

    /**
     * Never changed in this class, so comment scrolls are always delayed by 500 ms.
     */
    private boolean smoothScrollComment = true;
    private boolean smoothScrollLiving = true;
    /**
     * 滚动到评论列表底部
     */
    private void scrollCommentToBottom() {
        // Scrolls to the last comment, posted 500 ms later on a new Handler when
        // smoothScrollComment is true.
        if(smoothScrollComment){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //滚动到最后一行
                    comment_recyclerview.smoothScrollToPosition(commentList.size() - 1);
                }
            }, 500);
        }else{
            comment_recyclerview.smoothScrollToPosition(commentList.size() - 1);
        }
    }

    private void scrollLivingToBottom() {
        // Same as the comment scroll, but for the live feed and driven by smoothScrollLiving.
        if(smoothScrollLiving){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //滚动到最后一行
                    living_recyclerview.smoothScrollToPosition(livingEntries.size() - 1);
                }
            }, 500);
        }else{
            living_recyclerview.smoothScrollToPosition(livingEntries.size() - 1);
        }
    }

	/**
	 * Forces a Wi-Fi check on the first refreshPlayState even after 4G consent; cleared after that
	 * first call whatever its outcome.
	 */
	private boolean needsNetworkCheck = true;
    private boolean isIntroBackgroundSet = false;
    private boolean isChatBackgroundSet = false;
    private boolean isShareBackgroundSet = false;

    /**
     * Set true only by the refresh button; once true, later refreshPlayState calls skip the Wi-Fi
     * gate and the first-frame check is skipped too.
     */
    public boolean agree4GPlay = false;

	/**
     * 刷新播放状态
     */
    private void refreshPlayState() {
    	//判断网络
        if((!agree4GPlay || needsNetworkCheck) && !checkWifi()){
            // The check runs when there is no 4G consent, or on the first call. On failure
            // checkWifi has already shown the overlay, and no stream state is applied until the
            // next call.
            needsNetworkCheck = false;
            return;
        }
        needsNetworkCheck = false;

        // From here the method turns liveStream into a URL and isPlayBack, rebuilding or
        // restarting the player as needed.
        if(liveStream == null) return;

        // A disabled stream pauses the player and shows the pause text with the button hidden, so
        // the user cannot restart it.
        if(liveStream.disabled) {
            if (aliyunPlayerView != null) {
                aliyunPlayerView.pause2();
            }
            btnRefreshStart.setVisibility(View.GONE);
            tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
            btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
            layoutLiveRefresh.setVisibility(View.VISIBLE);
            if(player_layout.getVisibility()!=View.INVISIBLE){
                player_layout.setVisibility(View.INVISIBLE);
            }
            return;
        }else{
            // For an enabled stream any earlier overlay is cleared and the player shown again.
            layoutLiveRefresh.setVisibility(View.GONE);
            if(player_layout.getVisibility()!=View.VISIBLE){
                player_layout.setVisibility(View.VISIBLE);
            }
        }

		// Stays empty for status 4, for unknown statuses and for status 3 without liveStreamBean,
		// which tears the player down through the rebuild below.
		String url="";
		int liveLineStatus = liveStream.liveLineStatus;

		// Example: status 2 with rtmpUrl "A" and videoUrl "" gives url "A", which differs, so
		// videoUrl becomes "A" and the player is built; the same status again matches and only
		// calls startPlayback.
		if (liveLineStatus==2){//直播
			url = liveStream.rtmpUrl;
			isPlayBack = false;
		} else if (liveLineStatus == 3 && liveStreamBean != null) {//有录播线
		    // Keeps the current URL, so the comparison below matches and no rebuild happens.
		    if (!ioErrorOccurred && firstIsLivingLine) {
                url = videoUrl;
            } else if (liveStreamBean.isPlayBack == 1) {
                // A playback line without a URL still counts as playback and shows the cover when
                // no URL is set.
                if (StringUtils.isBlank(liveStream.playbackUrl)) {//回放线为空时显示封面图
                    isPlayBack = true;
                    if (StringUtils.isBlank(videoUrl)) {
                        Glide.with(context).load(coverImageUrl).into(player_bg_img);
                        player_bg_img.setVisibility(View.VISIBLE);
                    }
                } else {
                    url = liveStream.playbackUrl;
                    isPlayBack = true;
                }
            } else {
                // Playback not enabled: videoUrl is cleared before the comparison, so url ""
                // equals it, no rebuild happens, and the block after it hides the player area.
                isPlayBack = true;
                videoUrl = "";
                Glide.with(context).load(coverImageUrl).into(player_bg_img);
                player_bg_img.setVisibility(View.VISIBLE);
            }
        } else if(liveLineStatus == 4){
            isPlayBack = false;
        }
		// A changed url, including a change to empty, rebuilds the player through initBraviZo.
		// The same url keeps the existing player, and only a live line (status 2) is told to start
		// again.
		if(!videoUrl.equals(url)){
			videoUrl = url;
			initBraviZo();
		}else if(aliyunPlayerView!=null){
			if (!isPlayBack && liveLineStatus==2) {//直播状态需要主动调用播放
				aliyunPlayerView.startPlayback();
			}
		}
        // Whatever branch ran, an empty videoUrl hides the whole player area.
        if (StringUtils.isBlank(videoUrl)) {
            player_layout.setVisibility(View.GONE);
        }

	}

    private void refreshLiveStatus() {
        String datePattern = "yyyy-MM-dd HH:mm";
        // Style 1 rewrites the stored start and end strings in place from the dashed pattern into
        // the Chinese one, so every parse below uses that pattern; a parse failure is printed and
        // the strings kept.
        if(dateStyle == 1 && startTimeStr != null && endTimeStr != null) {
            datePattern = "yyyy年MM月dd日 HH:mm";
            try {
                startTimeStr = DateUtils.convertDateFormat(startTimeStr, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");
                endTimeStr = DateUtils.convertDateFormat(endTimeStr, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String startStr = null;
        String endStr = null;
        Date startDate = null;
        Date endDate = null;

        // The literal string "null" is treated the same as a missing time.
        if(startTimeStr != null && !startTimeStr.equalsIgnoreCase("null")) {
            startDate = DateUtils.parseDate(startTimeStr, datePattern);
            if(startDate != null) {
                startStr = DateUtils.formatLiveTime(startDate, datePattern, false, dateStyle);
            }
        }

        // Current time is formatted and parsed back with the same pattern, so all comparisons
        // below are at minute granularity.
        Date currentDate = DateUtils.parseDate(DateUtils.getCurrentDate(datePattern), datePattern);
        if(endTimeStr != null && !endTimeStr.equalsIgnoreCase("null")) {
            endDate = DateUtils.parseDate(endTimeStr, datePattern);
            if(endDate != null) {
                endStr = DateUtils.formatTime(endDate);
            }
        }

        // 比对直播时间
        if(startDate != null && endDate != null) {
            long startDateL = startDate.getTime();
            long currentDateL = currentDate.getTime();
            if(endDate.after(startDate)) {
                int resId = R.string.special_living;

                Drawable drawable =null;
                // Before the start the label says preparing, the cover shows in normal_bg_img and
                // the start-time line is visible.
                if(currentDate.before(startDate)) {// 直播未开始
                    resId = R.string.live_prepare;
                    top_live_status.setText(ReaderApplication.getInstace().getResources().getString(resId));
                    Glide.with(context).load(coverImageUrl).into(normal_bg_img);
                    normal_bg_img.setVisibility(View.VISIBLE);
                    start_time_tv.setVisibility(View.VISIBLE);
                } else if((currentDate.after(startDate) && currentDate.before(endDate)) || startDateL == currentDateL) {// 直播进行中
                    resId = R.string.live_going;
                    top_live_status.setText(ReaderApplication.getInstace().getResources().getString(resId));
                    drawable = getResources().getDrawable(R.drawable.live_left_status_icon);
                    // The status icon is gray in one-key gray mode, otherwise tinted with
                    // dialogColor.
                    drawable.setColorFilter(new PorterDuffColorFilter(readApp.isOneKeyGray?getResources().getColor(R.color.gray):dialogColor, PorterDuff.Mode.SRC_IN));
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    start_time_tv.setVisibility(View.GONE);
                } else if(currentDate.after(endDate)) {// 直播已结束
                    resId = R.string.live_end;
                    // After the end, a playback URL together with isPlayBack 1 in the ext params
                    // shows the gone label; every other case shows live_end.
                    if(liveStream!=null){
						if(!TextUtils.isEmpty(liveStream.playbackUrl)){
							boolean businessPlayBack=liveStreamBean!=null && liveStreamBean.isPlayBack==1;
							 top_live_status.setText(ReaderApplication.getInstace()
					                  .getResources().getString(businessPlayBack?R.string.live_gone:resId));
						}else{
							 top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
						}
					}else{
						 top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
					}
                    start_time_tv.setVisibility(View.GONE);
                } else {
                    top_live_status.setText(ReaderApplication.getInstace().getResources().getString(resId));
                    start_time_tv.setVisibility(View.GONE);
                }
                // Status pill uses a 20 dp radius; the red dot beside the join count uses 50 dp
                // and turns gray in the gray theme.
                GradientDrawable topStatusBg = ViewStyleUtil.getBorderRoundDrawable(DensityUtils.dp2px(context, 20), Color.parseColor(iconBgColor), 0, 0);
                top_live_status.setBackground(topStatusBg);
                top_live_status.setCompoundDrawables(drawable, null, null, null);

                //红点显示
                GradientDrawable topRedBg = ViewStyleUtil.getBorderRoundDrawable(DensityUtils.dp2px(context, 50), themeData.themeGray==1 ? Color.GRAY : dialogColor, 0, 0);
                left_red.setBackground(topRedBg);
            }
        }




        // 更新时间
        if(start_time_tv != null && startStr != null && startStr.length() > 0 && !startStr.equalsIgnoreCase("null")) {
        	//结束时间无法解析时不更新
        	if(startDate ==null || endDate ==null){
        		return;
        	}
        	
        	int start_year = startDate.getYear();
            int start_month = startDate.getMonth();
            int start_day = startDate.getDate();

            int end_year = endDate.getYear();
            int end_month = endDate.getMonth();
            int end_day = endDate.getDate();

        	// Start label goes into the live_alert_time format; a same-day end appends only
        	// formatTime of the end, another day appends the fully formatted end date.
        	String timeStr = String.format(getResources().getString(R.string.live_alert_time), startStr);
        	if(endStr != null && !endStr.equalsIgnoreCase("null")) {
        	        //年月日均相同
        	        if(start_year == end_year && start_month==end_month && start_day==end_day){
                        timeStr += " - " + endStr;
        	        }else{//其中有一个不同
                        timeStr += " - " + DateUtils.formatLiveTime(endDate, datePattern, true, dateStyle);
                    }
            }

            try {
                // The text is only set while the start lies in the future; any parse exception is
                // printed and the old text kept.
                long liveStartTime = Long.valueOf(DateUtils.getTimeMillis(startTimeStr, datePattern));
                if(liveStartTime > System.currentTimeMillis()){
                    start_time_tv.setText(timeStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Hides all three panels, then shows the one for index 1, 2 or 3; any other index leaves them
     * all hidden.
     */
    private void showTab(int index){
        des_scrollview.setVisibility(View.GONE);
        living_recyclerview.setVisibility(View.GONE);
        comment_recyclerview.setVisibility(View.GONE);


        if (index == 1){//简介
            des_scrollview.setVisibility(View.VISIBLE);
        }else if (index == 2){//直播
            living_recyclerview.setVisibility(View.VISIBLE);
        }else if (index == 3){//聊天室
            comment_recyclerview.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Sees every touch before the child views to detect a quick horizontal swipe, then always
     * passes the event on. Example: down at x 100, up at x 400 within 300 ms gives a delta of 300
     * raw pixels, which is at least 200, so isFloatingShown becomes true and the simulated click
     * slides the overlay out.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();    //获取事件
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //每次按下时，重置滑动的距离
                dragDeltaX = dragDeltaY = 0;
                touchDownX3 = event.getRawX();    //获取按下时的X，即相对于屏幕左上角的x坐标值
                touchDownY3 = event.getRawY();    //获取按下时的Y，即相对于屏幕左上角的y坐标值
                touchDownTime3 = System.currentTimeMillis();    //按下时系统时间
                break;

            case MotionEvent.ACTION_MOVE:
                moveX3 = event.getRawX();
                moveY3 = event.getRawY();  //获取滑动时相对于手机左上角的坐标

                dragDeltaX = (int) (moveX3 - touchDownX3);    //计算当前手指移动的距离
                dragDeltaY = (int) (moveY3 - touchDownY3);

                break;
            case MotionEvent.ACTION_UP:
                touchUpX3 = event.getRawX();
                touchUpY3 = event.getRawY();
                touchUpTime3 = System.currentTimeMillis();    //抬起时系统时间
                dragDeltaX = (int) (touchUpX3 - touchDownX3);
                dragDeltaY = (int) (touchUpY3 - touchDownY3);
                //本次抬起时系统时间-上次按下时系统时间
                long touchTime = touchUpTime3 - touchDownTime3;

                //耗时不超过500毫秒且横向移动距离足够时，切换悬浮界面
                if (touchTime <= 500 && Math.abs(dragDeltaX) >= 200) {
                    // A right swipe sets true so the click hides the overlay; a left swipe sets
                    // false so the click shows it. The click's fast-click guard applies here too.
                    isFloatingShown = dragDeltaX > 0;//根据滑动方向决定显示或隐藏
                    floating_hide_show.performClick();
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);    //继续传递该事件
    }

    /**
     * Main-thread subscriber that acts only below Lollipop: frees the decor view's drawing cache,
     * recycles the screenshot bitmap and shows event.msg when present. The share callback also
     * calls it directly with an empty message before taking a new screenshot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.ResultEvent2 event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上不截图
            return;
        }

        if (event == null) {
            return;
        }

        if (screenshotView == null || screenshotBitmap == null) {
            return;
        }

        screenshotView.destroyDrawingCache();
        screenshotView.setDrawingCacheEnabled(false);

        if (!screenshotBitmap.isRecycled()) {
            screenshotBitmap.recycle();
            screenshotBitmap = null;
        }

        if (!StringUtils.isEmpty(event.msg)) {
            com.hjq.toast.ToastUtils.show(event.msg);
        }
    }

    @Override
    protected void initExtras(Bundle extras) {
        extrasBundle = extras;

        //栏目数据
        parentColumn = (Column) extras.getSerializable("Column");
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        if(seeLiving==null){
        	seeLiving=new SeeLiving();
		}
        Intent iData = getIntent();
        try {
            if(extras.containsKey("column_id")){
                columnId = extras.getInt("column_id");
            }
            String livingLinkIDStr = iData.getStringExtra("magic_window_id");
            // A usable magic_window_id replaces both linkID and fileId; null, empty and the
            // literal "null" are ignored.
            if (livingLinkIDStr!=null && !livingLinkIDStr.equalsIgnoreCase("null") && livingLinkIDStr.length() > 0) {
                seeLiving.linkID= livingLinkIDStr;
                seeLiving.fileId= livingLinkIDStr;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        isMyComment = extras.getBoolean("isMyComment");
        isFromGeTui = extras.getBoolean("isFromGeTui");
        columnFullName = extras.getString("columnFullName");
        // Initial URL, default empty, that refreshPlayState compares the first chosen stream URL
        // against.
        videoUrl = extras.getString("liveVidoUrl","");
        discussClosed = extras.getInt("discussClosed",0);
        sharePicUrl = extras.getString("share_pic", "");//外部分享图
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Ends page analytics only when the same switch that started it in initData is on, since
        // analyticsManager exists only then.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
			analyticsManager.onPageEnd();
		}

		//浏览结束统计
        commitDataShowAnalysis(columnFullName, columnId+"", seeLiving.fileId,true,newsTitle,2);

		if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
			if (statsManager == null) {
				statsManager = new ReportPresenterImpl();
			}

			String test = "0";
			if (seeLiving != null) {
				test = seeLiving.fileId;
			}
			long curTime = System.currentTimeMillis() / 1000L;
			// curTime is epoch seconds, and the reported duration is curTime minus startTime, sent
			// as a hand-built JSON string with news id, start, end and duration.
			statsManager.reportEvent("news_page_view", "{" + "\"news_id\":\"" + test + "\"," + "\"news_view_start\":\"" + startTime + "\"," + "\"news_view_duration_end\":\"" + curTime + "\"," + "\"news_view_duration\":\"" + (curTime - startTime) + "\"}");
		}


        // Cancels the periodic task first; resumeTimer(true) then finds no timer, sends one final
        // report with the stop flag and schedules nothing.
        resetTimer();
        resumeTimer(true);

        EventBus.getDefault().unregister(this);
		commitDataBackAnalysis(columnFullName, ""+seeLiving.fileId);
        // Released after the statistics calls, then the live presenter is detached and dropped.
        releasePlayer();

        if (livePresenter != null) {
            livePresenter.detachView();
            livePresenter = null;
        }

    }

    @Override
    protected void initViews() {
        // Registration is needed before distroyWxBitmap can receive events; onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ScreenUtils.setTransparentStatusBar(this);

        // Shuts down the app's audio players and notifier before video starts.
        Mp3PlayerNotifier.destroy(false, false);
        AudioContentManager.releaseAudio(false, false);
        AudioPlayerManager.releaseAll(false);

        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);

        // With a transparent status bar content is drawn under it, so the overlay and back button
        // are pushed down by the bar height.
        floating_layout.setPadding(0, statusBarHeight, 0, 0);
        left_back.setPadding(DensityUtils.dp2px(context, 12), statusBarHeight + DensityUtils.dp2px(context, 10), 0, 0);

        ViewGroup.LayoutParams lp = page_layout.getLayoutParams();
        // The page layout takes a quarter of the screen height.
        lp.height = readApp.screenHeight / 4;
        page_layout.setLayoutParams(lp);

        //评论
        commitCommentPresenterIml = new CommentPresenter(this, this);

        // Starts the stream-status and live-feed requests whose replies arrive in the callbacks
        // below.
        initPresenters();

    }

    @Override
    protected void initData() {
    	// fileId must be a decimal integer string here; Integer.valueOf throws otherwise.
    	commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
    	markReadStatus(Integer.valueOf(seeLiving.fileId));
    	
        // Own analytics run only when enabled in config; the user id is the account uid when
        // logged in, otherwise empty.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
			Account accountInfo = getAccountInfo();
			String reryid = LoginState.isLogin&&accountInfo!=null?String.valueOf(accountInfo.getUid()):"";
			liveDetailUrl=ServerConfig.getInstance().getBaseUrl()+"/live_detail?newsid="+seeLiving.fileId+"_fcgxw";
			//自己的统计，open开关
			analyticsManager= AnalyticsTracker.getInstance(context);
			analyticsManager.setNewsInfo(reryid,"","","",
					String.valueOf(seeLiving.fileId),StringUtils.isEmpty(liveDetailUrl)?"":liveDetailUrl,
					readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
			analyticsManager.onPageStart();
		}
		
		NewsEventSender.getInstance().sendNewsEvent("" + seeLiving.fileId, "0", "0", "0", null);

		commitDataShowAnalysis(columnFullName, ""+columnId, seeLiving.fileId,false,newsTitle,2);
    }

	//无Wi-Fi网络提示
    public boolean isWifi() {
        return NetworkUtils.isWifi(context);
    }

    @OnClick({R.id.share, R.id.see_list_item_detail_comment, R.id.left_back, R.id.floating_hide_show,R.id.btn_refresh_start})
    @SensorsDataInstrumented
    public void onClick(View view) {
		// Fast repeated clicks only record analytics and return before any action.
		if (ClickUtil.isFastClick()) {
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
			return;
		}
		switch (view.getId()) {
		case R.id.share:
			shareShow();
			break;
		case R.id.btn_refresh_start: {
			// Gives 4G consent, so later Wi-Fi gates are skipped, then restarts playback and
			// removes the overlay.
			agree4GPlay = true;
            if(aliyunPlayerView!=null){
				aliyunPlayerView.startPlayback();
			}
			layoutLiveRefresh.setVisibility(View.GONE);
			if(player_layout.getVisibility()!=View.VISIBLE){
				player_layout.setVisibility(View.VISIBLE);
			}
		}
			break;
		case R.id.floating_hide_show:
        
			// Slides the overlay out or in over 200 ms and swaps the icon; the state flag is
			// flipped afterwards.
			if (isFloatingShown){//隐藏
                ViewSlideHelper.getInstance().slideOutToRight(floating_layout,200);
                floating_hide_show.setImageDrawable(getResources().getDrawable(R.drawable.live_clear_icon2));
            }else{//显示
                ViewSlideHelper.getInstance().slideInFromRight(floating_layout,200);
                floating_hide_show.setImageDrawable(getResources().getDrawable(R.drawable.live_clear_icon));
            }
			isFloatingShown = !isFloatingShown;

            break;
        case R.id.left_back:
            onBackPressed();
            break;
        case R.id.see_list_item_detail_comment://评论
            // Ignored when discussion is closed or when getArticleData has hidden the button.
            if (discussClosed==1 || see_list_item_detail_comment.getVisibility()!=View.VISIBLE) {
                break;
            }

            // Writes into the stored extras Bundle itself, so these keys stay set on it for later
            // opens.
            Bundle b = extrasBundle;
            b.putBoolean("showSubmitFrame", true);
            b.putBoolean("isLivingPage",true);
            b.putBoolean("canReply",false);
            // linkID must parse as an int here.
            b.putInt("newsid", Integer.valueOf(seeLiving.linkID));
            b.putString("livingaid",  seeLiving.fileId);
            b.putInt("sourceType",1);
            b.putInt("articleType", 6);
            b.putString("topic",  seeLiving.title);
            b.putString("columnFullName", columnFullName);
            b.putBoolean("isLive", true);
            b.putBoolean("realTimeRefresh",realTimeRefresh);

            // When guests may not comment, a login helper is opened and playback paused, with a
            // flag so onResume restarts it.
            if (!LoginState.isLogin&&!readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new OneKeyLoginHelper(this, context, null);

                if (aliyunPlayerView!=null&&aliyunPlayerView.isPlaying()) {
                    aliyunPlayerView.pause2();
                    resumePlayAfterStop=true;
                }
                break;
            }

            // A logged-in account of uType above 0 without a mobile number must bind a phone first
            // when config requires it; playback is paused the same way.
            if (getAccountInfo()!=null&&getAccountInfo().getuType()>0&&StringUtils.isEmpty(getAccountInfo().getMobile())) {
                if(ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, context,bundle,true);

                    if (aliyunPlayerView!=null&&aliyunPlayerView.isPlaying()) {
                        aliyunPlayerView.pause2();
                        resumePlayAfterStop=true;
                    }
                    break;
                }

            }
            // Prepares the comment input, then shows the bottom sheet only if it exists.
            showCommentComit(false);
            if(mMyBottomSheetDialog!=null){
                mMyBottomSheetDialog.showDialog();
            }
            break;
        default:
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a playing player is paused and flagged, so a user-paused video stays paused on
        // return.
        if (aliyunPlayerView!=null&&aliyunPlayerView.isPlaying()) {
            aliyunPlayerView.pause2();
            resumePlayAfterStop=true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared even off Wi-Fi, so on mobile data the video stays paused after
        // returning.
        if (resumePlayAfterStop && aliyunPlayerView != null) {
            resumePlayAfterStop = false;
            if (isWifi()) {
                aliyunPlayerView.startPlayback();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public TimerTask fc_mNewdataTask;
    public Timer fc_mTimer;

    /**
     * Cancels and drops both timer and task so the next resumeTimer starts fresh.
     */
    public void resetTimer() {
        if (fc_mTimer != null) {
            fc_mTimer.cancel();
            fc_mTimer = null;
        }
        if (fc_mNewdataTask != null) {
            fc_mNewdataTask.cancel();
            fc_mNewdataTask = null;
        }
    }

    /**
     * Works only when the statistics SDK is enabled. Without a timer it sends one report at once,
     * then with isStop false creates a task and repeats it every LIVE_TIMEOUT seconds, so a value
     * of 60 would report at 60, 120, 180 s. An existing timer makes the call do nothing.
     */
    public void resumeTimer(final boolean isStop) {
        if(StatisticsTracker.getInstance().isStatisticsSdkEnabled()){
	        if (fc_mTimer == null) {

	            String topicID = "0";
	            String topicName = "";
	            if(seeLiving != null) {
	            	topicID = "" + seeLiving.linkID;
	                topicName = "" + seeLiving.title;
	            }
	            StatisticsTracker.getInstance().trackLivePlay(topicID, topicName, 1, videoDuration, isStop);
	
	            final String fTopicID = topicID;
	            final String fTopicName = topicName;
	            // Without braces this guards only the task assignment; stopping leaves the old
	            // task reference untouched.
	            if(!isStop)
	            fc_mNewdataTask = new TimerTask() {
	                @Override
	                public void run() {
	                	StatisticsTracker.getInstance().trackLivePlay(fTopicID, fTopicName, 1, videoDuration, isStop);
	                }
	            };
	        }
	
	        if (fc_mTimer == null&&!isStop) {
	            fc_mTimer = new Timer();
	            fc_mTimer.schedule(fc_mNewdataTask, StatisticsTracker.LIVE_TIMEOUT * 1000, StatisticsTracker.LIVE_TIMEOUT * 1000);
	        }
        }
    }
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
        if (type!= NetworkUtils.NetType.WIFI && !agree4GPlay) {
			 checkWifi();
        }	
    }
    @Override
    public void onNetDisConnect() {
    }

    /**
     * 设置播放源
     * @param url 播放地址
     * @param title 标题
     */
    public void setPlaySource(String url, String title){
        UrlSource urlSource = new UrlSource();

        // Kept in sync with the source actually given to the player, since refreshPlayState
        // compares against it.
        videoUrl = url;
        urlSource.setUri(url);
        if(aliyunPlayerView!=null){
            PlayerConfig aliyunConfig = aliyunPlayerView.getPlayerConfig();
            // Sets network timeout 30000, max delay 1000 and 5 retries, with the WebView user
            // agent, before the source is played.
            aliyunConfig.mNetworkTimeout = 30000;
            aliyunConfig.mMaxDelayTime = 1000;
            aliyunConfig.mNetworkRetryCount = 5;
            aliyunConfig.mUserAgent = WebViewUtils.getUserAgent();
            aliyunPlayerView.setPlayerConfig(aliyunConfig);

            urlSource.setTitle(title);
            aliyunPlayerView.playSource(urlSource,false);
            aliyunPlayerView.getmControlView().setTitleBarCanShow(true);

            aliyunPlayerView.getmControlView().setTitleTxt(title);
        }

        //隐藏播放器视图和控制栏
        if(aliyunPlayerView!=null&&aliyunPlayerView.getPlayerView()!=null&&aliyunPlayerView.getmControlView()!=null) {
            aliyunPlayerView.getPlayerView().setVisibility(View.GONE);
            aliyunPlayerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
    }

    /**
     * Same as setPlaySource but leaves max delay unset and does not hide the player view or
     * control bar.
     */
    public void setPlaySources(String url, String title){
        videoUrl = url;
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if(aliyunPlayerView!=null){
            PlayerConfig aliyunConfig = aliyunPlayerView.getPlayerConfig();
            aliyunConfig.mNetworkTimeout = 30000;
            aliyunConfig.mNetworkRetryCount = 5;
            aliyunConfig.mUserAgent = WebViewUtils.getUserAgent();
            aliyunPlayerView.setPlayerConfig(aliyunConfig);

            urlSource.setTitle(title);
            aliyunPlayerView.playSource(urlSource,false);
            aliyunPlayerView.getmControlView().setTitleBarCanShow(true);

            aliyunPlayerView.getmControlView().setTitleTxt(title);
        }
    }

    public void shareShow() {

        // Rebuilt on each call, but the dialog below is created only once, so its title, text,
        // image and URL come from the first call.
        liveDetailUrl = ServerConfig.getInstance().getBaseUrl()+"/live_detail?newsid="+seeLiving.fileId+"_fcgxw";
		String text = des_tv.getText().toString().trim();
		// The visible intro text is shared, falling back to seeLiving.content when blank; the
		// image is share_pic, else the cover.
		String input = StringUtils.isBlank(text)?seeLiving.content:text;

		String img = StringUtils.isEmpty(sharePicUrl)?coverImageUrl:sharePicUrl;

        if (shareAlertDialog == null) {
			shareAlertDialog = new NewShareAlertDialogRecyclerview(context, seeLiving.title, parentColumn!=null?parentColumn.columnId:-1, columnFullName,
					input, "2", "10", img, liveDetailUrl, "" + seeLiving.fileId, "" + seeLiving.linkID, null, new UserInfoCallback() {
				@Override
				public void onUserInfo(String wxUserName, String wxPath, String wxImg, String iconPath, String url, String desc, String titleS) {
					shareWxUserName = wxUserName;
					shareWxPath = wxPath;
					shareWxImage = wxImg;
					shareWxIconPath = iconPath;
					shareUrl = url;
					shareDesc = desc;
					shareTitle = titleS;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
						startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
					} else {
						distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));  //释放之前的bitmap资源，防止一直点击产生更多的bitmap，导致oom
						int top_width = getWindow().getDecorView().getRootView().getWidth();//屏幕宽度
						int top_height = getWindow().getDecorView().getRootView().getHeight();//屏幕高度
						screenshotBitmap = Bitmap.createBitmap(top_width, top_height, Bitmap.Config.ARGB_8888);
						// The decor view's drawing cache becomes the screenshot, compressed and
						// shared right away; distroyWxBitmap frees it later.
						screenshotView = getWindow().getDecorView().getRootView();//获取当前窗口的decorView
						screenshotView.setDrawingCacheEnabled(true);//开启绘图缓存
						screenshotView.buildDrawingCache();//生成绘图缓存
						screenshotBitmap = screenshotView.getDrawingCache();//获得DecorView缓存的位图
						ShareHelper.shareWxMiniProgram(context, shareWxUserName, shareWxPath,
								shareWxImage, shareWxIconPath, shareUrl, BitmapUtils.compress(screenshotBitmap), shareDesc, shareTitle,
								parentColumn, "" + columnId);
					}
				}
			});
			shareAlertDialog.initShareDialog(this,false,2);
			shareAlertDialog.setReportTargetType("6");
			// Poster sharing is removed when config disables it.
			if(!readApp.configBean.DetailsSetting.isShowNewsPoster){
				shareAlertDialog.removePosterRoute();
			}
        }
        shareAlertDialog.showDialog();

        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
			analyticsManager.onShare();
		}
    }

    /**
     * 刷新直播获取数据
     *
     * @param data
     */
    @Override
    public void getReportListData(LivingResponse data) {
        // A null reply does not clear the page; it triggers a fresh stream-status request instead.
        if (data != null) {
            livingResponse = data;
            LivingResponse.MainEntity main = data.getMain();
			if (main != null) {
				// Join count, date style and status refresh apply only when the main entry has a
				// non-zero file id.
				if (main.getFileID() != 0) {
					if(1 == main.liveJoinCountShow){
                        top_live_join.setVisibility(View.VISIBLE);
                        left_red.setVisibility(View.VISIBLE);
                    }else{
                        top_live_join.setVisibility(View.GONE);
                        left_red.setVisibility(View.GONE);
                    }

					dateStyle = main.liveDateStyle;//用于判断时间格式
					refreshLiveStatus();
				}
				// When topImg169 is present the cover prefers topImg916 and falls back to
				// topImg169 if that is blank.
				if (main.topImg169 != null) {
					coverImageUrl = main.topImg916;
					if (StringUtils.isBlank(coverImageUrl)) {
						coverImageUrl = main.topImg169;
					}
				}
				if (StringUtils.isBlank(videoUrl)) {
					Glide.with(context).load(coverImageUrl).into(player_bg_img);
					player_bg_img.setVisibility(View.VISIBLE);
				}
				// Local copy of the stream; stored into the field and applied only when present,
				// so a reply without one keeps the last state.
				LivingResponse.MainEntity.LiveStream liveStream = main.liveStream;
				if (liveStream!=null){
					this.liveStream=liveStream;
					refreshPlayState();
				}
			}

			List<LivingResponse.MainEntity> list = data.getList();
            if (list != null && list.size()>0) {
            	// Reversal happens once for the first non-empty batch, before appending.
            	if(firstLoadPending) {
                    Collections.reverse(list);
                    firstLoadPending = false;
                }

                livingEntries.addAll(list);

                // Adapter and layout manager are created with the first batch; later batches only
                // notify the same adapter.
                if (livingListAdapter == null) {
                    livingListAdapter = new LivePortListRecyclerAdapter(context, livingEntries);
                    living_recyclerview.setLayoutManager(new LinearLayoutManager(context));
                    living_recyclerview.setAdapter(livingListAdapter);
                } else {
                    livingListAdapter.notifyDataSetChanged();
                }
                scrollLivingToBottom();
            }
        } else {// 直播状态接口
            playerPresenter.loadLiveExtParams(true, seeLiving.linkID, seeLiving.fileId, null);
        }

    }

	@Override
	public void getLivingData(LivingResponse data,int requestDes) {

	}

	@Override
	public void getLivingDataFromRealTime(LivingResponse data) {

	}

	@Override
	public void getLivingDataFromRealTimeRefresh(LivingResponse data) {

	}

	/**
     *简介 RadioGroup底部tab
     *
     * @param data
     */
    @Override
    public void getArticleData(AudioArticleParentBean data) {
        // Applies the article metadata: tabs, share button, title, join count, times and
        // description.
        if(data != null && data.data != null) {
            AudioArticleBean item = data.data;

            // The overlay stays hidden until the first article data arrives.
            if(isFloatingLayoutFirstShow){
                isFloatingLayoutFirstShow = false;
                floating_layout.setVisibility(View.VISIBLE);
            }

            String displayOrder = item.getLiveSetDisplayOrder();
            if (!TextUtils.isEmpty(displayOrder)){
                // Example: "3,1" with discussion open gives a chat button with id 0 and an intro
                // button with id 1, checks id 0 and shows panel 3. A string of only commas such as
                // "," splits to no entries and just clears the buttons.
                if(!displayOrder.equals(lastDisplayOrder)) {
                    selectedTabIndex = -1;
                    lastDisplayOrder = displayOrder;
                    String[] liveSetDisplayOrder = displayOrder.split("\\,");
                    if (liveSetDisplayOrder.length == 0) {
                        bottom_type_btn_layout.removeAllViews();
                    }else{
                        bottom_type_btn_layout.removeAllViews();

                        for (int i=0;i<liveSetDisplayOrder.length;i++){
                            if (liveSetDisplayOrder[i].equals("1")){//显示简介
                                addTypeButton(i,"简介");

                                if(!isIntroBackgroundSet){
                                    isIntroBackgroundSet = true;
                                    GradientDrawable shape = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context,borderRadius), Color.parseColor(iconBgColor),true,0);
                                    des_scrollview.setBackground(shape);
                                }
                            }else if (liveSetDisplayOrder[i].equals("2")){//显示直播
                                addTypeButton(i,"直播");
                            }else if (liveSetDisplayOrder[i].equals("3")){//显示聊天室
                                if(discussClosed==1){
                                    see_list_item_detail_comment.setVisibility(View.INVISIBLE);//不显示
                                }else{
                                    addTypeButton(i,"聊天室");

                                    see_list_item_detail_comment.setVisibility(View.VISIBLE);//显示
                                    if(!isChatBackgroundSet){
                                        isChatBackgroundSet = true;
                                        GradientDrawable shape = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context,borderRadius), Color.parseColor(iconBgColor),true,0);
                                        see_list_item_detail_comment.setBackground(shape);
                                    }
                                }
                            }
                        }
                        // Checks the raw order string, so without any "3" the comment button is
                        // hidden.
                        if(!displayOrder.contains("3")){//不显示聊天室
                            see_list_item_detail_comment.setVisibility(View.INVISIBLE);//不显示
                        }

                        // The first entry decides which panel is shown after a rebuild.
                        if (liveSetDisplayOrder[0].equals("1")) {
                            showTab(1);//默认显示简介
                        }else if (liveSetDisplayOrder[0].equals("2")) {
                            showTab(2);//默认显示直播
                        }else if (liveSetDisplayOrder[0].equals("3")) {
                            showTab(3);//默认显示聊天室
                        }
                    }
                }
            }

            // With sharing closed the share icon is hidden and the comment button moves to 25 dp
            // from the right.
            if (item.getShareClosed() == 1) {
                share.setVisibility(View.GONE);
                RelativeLayout.MarginLayoutParams wlp2=(RelativeLayout.MarginLayoutParams)see_list_item_detail_comment.getLayoutParams();
                wlp2.rightMargin = DensityUtils.dp2px(context, 25);
                see_list_item_detail_comment.setLayoutParams(wlp2);
            }

            //背景
            if(!isShareBackgroundSet){
                isShareBackgroundSet = true;
                GradientDrawable shape = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context,50), Color.parseColor(iconBgColor),true,0);
                share.setBackground(shape);
                floating_hide_show.setBackground(shape);
            }

            // Set only when the title changes; the one-shot layout listener removes itself and
            // left-aligns a title that wraps to more than one line.
            if(!top_title.getText().toString().equals(item.getTitle())) {
                top_title.setText(item.getTitle());
                top_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        top_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int lineCount = top_title.getLineCount();
                        if (lineCount > 1) {//超出一行时取消居中显示
                            top_title.setGravity(Gravity.LEFT);
                        }
                    }
                });
            }

            top_live_join.setText("参与人数：" + item.getCountClick() + "人");
        	// Times are replaced only when a start time exists, so the end may become null while
        	// the start is set.
        	if (item.getStartTime()!=null){
                startTimeStr = item.getStartTime();
        		endTimeStr = item.getEndTime();
			}
            refreshLiveStatus();

            String description = item.getContent();
            // Updated only on change; HTML is stripped for display, and a blank description shows
            // a dimmer placeholder.
            if (!des_tv.getText().toString().equals(description)){
                if (!StringUtils.isBlank(description)) {
                    String desc = HtmlStripper.stripHtml(description);
                    des_tv.setText(desc);
                    des_tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    des_tv.setText("暂无简介");
                    des_tv.setTextColor(Color.parseColor("#60ffffff"));
                }
            }
        }
    }

	@Override
	public void getLiveExtParamsData(LiveExtParamsBean body) {
		// Updates both stream fields from the ext params, then reapplies play state; a null body
		// changes nothing.
		if(body != null) {
			liveStreamBean=body.liveStream;
			liveStream = LivingResponse.LiveStreamBean2LiveStream(liveStreamBean);
			refreshPlayState();
		}
	}

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.living_port_detail_activity;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    /**
     * 评论列表数据
     * @param list
     */
    @Override
    public void getCommentListData(List<NewsComment.ListEntity> list) {
        // Each comment is wrapped as a live-feed entry tagged with user type -2 and appended, then
        // the list scrolls to its end after the fixed delay.
        if (list!=null&&list.size()>0){
            for (int i=0;i<list.size();i++){
                LivingResponse.MainEntity entity = new LivingResponse.MainEntity();
                entity.setContent(list.get(i).getContent());
                entity.setUserName(list.get(i).getUserName());
                entity.setUserType(-2);
                commentList.add(entity);
            }

            if (commentAdapter == null) {
                commentAdapter = new LivePortListRecyclerAdapter(context, commentList);
                comment_recyclerview.setLayoutManager(new LinearLayoutManager(context));
                comment_recyclerview.setAdapter(commentAdapter);
            } else {
                commentAdapter.notifyDataSetChanged();
            }
            scrollCommentToBottom();
        }
    }
}
