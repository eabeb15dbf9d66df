/*
 * Drives a live-broadcast detail page: a video area that plays one of several stream lines, a
 * header with schedule and status, and a ViewPager of introduction, live-feed and comment pages.
 * Setup runs initExtras, initViews (which starts the player presenter) and initData, and the
 * presenters answer through getLivingData, getLiveExtParamsData and getArticle. getLivingData
 * builds the pages and the line list and hands a LivingResponseEvent to setHeaderInfo, which
 * chooses between the header image and the player. getLiveExtParamsData later reconciles
 * liveStreamArray with fresh line data from the server. Line clicks, refreshes and
 * picture-in-picture all share selectedIndex, isLinePaused, hasTopOverlay, currentPlayUrl and a
 * single hideTimer/timerTask pair.
 */
package com.galvovex.fangcheng.newsdetail;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.LiveDetailPresenter;
import cn.eltetor.ShareHelper;
import cn.eltetor.LivingView;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.comment.ui.CommentListFragment;
import com.galvovex.fangcheng.comment.ui.CommentListFragmentNew;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.ChannelBottomAdapter;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.newsdetail.fragments.IntroductionFragment;
import com.galvovex.fangcheng.newsdetail.model.LivingResponseEvent;
import com.galvovex.fangcheng.pay.PayCommentBean;
import com.galvovex.fangcheng.pay.ui.PayDetailPopup;
import android.view.Gravity;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import rx.Subscription;
import com.galvovex.fangcheng.util.DateUtil;
import cn.eltetor.CommentPresenter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import cn.eltetor.AppLogger;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ServerConfig;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.widget.BrightnessHelper;
import com.hjq.toast.ToastUtils;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Icon;
import android.util.Rational;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.aliyun.player.nativeclass.MediaInfo;
import com.galvovex.fangcheng.comment.ui.CommentDialog;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.util.DensityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import android.graphics.Color;
import android.view.WindowManager;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.AppUtils;
import android.text.TextUtils;
import com.galvovex.fangcheng.common.EventMessages;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import cn.eltetor.GrayscaleUtils;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import java.util.HashMap;
import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;
import java.util.List;
import android.view.MotionEvent;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.util.BitmapUtils;
import org.greenrobot.eventbus.EventBus;
import java.io.File;
import java.util.Collections;
import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.view.animation.Animation;
import cn.eltetor.LoginState;
import com.galvovex.fangcheng.common.reminder.AlarmScheduler;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import java.nio.ByteBuffer;
import android.content.res.Configuration;
import android.view.KeyEvent;
import cn.eltetor.AppSettings;
import cn.eltetor.Logger3;
import com.galvovex.fangcheng.util.NetworkUtils;
import cn.eltetor.LiveInfoPresenter;
import cn.eltetor.LiveInfoView;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import java.util.Date;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import cn.eltetor.UserInfoCallback;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.PayToast;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import com.galvovex.fangcheng.common.reminder.ReminderBean;
import com.galvovex.fangcheng.common.reminder.ReminderDbHelper;

/**
 * The activity is its own click handler for the tabs, share, pay and player-area buttons, and its
 * own ViewPager page listener. It is also the view for two presenters, whose results arrive
 * through methods such as getLivingData, getLiveExtParamsData, getArticle and
 * getArticalPayUserListView. Each of those methods updates the shared fields declared below before
 * it touches any views, so the fields are the state that every later callback reads.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements
        View.OnClickListener,
        ViewPager.OnPageChangeListener,
        LiveInfoView,
        LivingView
         {


    /**
     * Pages come straight from fragmentList at the moment of each call, so getLivingData must fill
     * that list before getArticle creates this adapter or calls notifyDataSetChanged on it. The
     * base PagerAdapter keeps existing pages on notifyDataSetChanged unless getItemPosition is
     * overridden, and this class does not override it.
     */
    private class LivingPagerAdapter extends FragmentStatePagerAdapter {


        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The count is the current size of fragmentList. With comments closed the comment fragment
         * is never added, so a three-entry display order can yield only two pages.
         */
        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Returns the stored fragment instance instead of creating one, so a page re-created by
         * the adapter gets the same object, carrying the arguments that getLivingData set on it.
         */
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    // 用于去除html内容的正则
    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    private static final String REGEX_HTML = "<[^>]+>";
    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";
    private static final int STATE_ONE = 1;
    private static final int REQUEST_CODE_PIP = 221;
    private static final String MEDIA_CONTROL_ACTION = "media_control";
    private static final String CONTROL_TYPE_KEY = "control_type";
    private static final int CONTROL_PLAY = 1;
    private static final int CONTROL_PAUSE = 2;
    private static final int SEEK_TYPE_BACK = 1;
    private static final int SEEK_TYPE_FORWARD = 2;
    /**
     * Static, so every instance of the page shares it. The description toggle button flips it, and
     * setHeaderInfo reads it to decide whether an incoming event should fade the description out.
     * It starts true, so fade-outs run until a tap sets it to false.
     */
    public static boolean isClickShowLiveDes = true;

    /**
     * Created in getLivingData only when the display order contains "2". While it is null, sharing
     * and play reports take their cover image and content from seeLiving.content, and order
     * toggles are not forwarded to any fragment.
     */
    private DetailLivingFragment livingFragment;
    /**
     * The player view currently attached to player_layout. initBraviZo builds a new one and
     * releasePlayer releases it and sets the field to null. Most code null-checks it, and several
     * line-switch paths call initBraviZo precisely when it is null.
     */
    AliyunVodPlayerView playerView;
    private CommentListFragment commentFragment;
    private CommentListFragmentNew commentFragmentNew;
    private FragmentManager fragmentManager;
    /**
     * Copied from currentLine.liveLineStatus in setHeaderInfo just before the status switch. The
     * touch listener on ratio_framelayout reads it: with status 0 or 1 a second touch leaves
     * isCommentEnabled true, and any other status clears it.
     */
    private int lineStatus;
    /**
     * Both are mutated copies of the same line drawable. topGradient carries the theme colour and
     * underlines the selected tab; bottomGradient is white, or the dark card colour in dark mode,
     * and setTvLineStyle draws it under the other tabs.
     */
    private GradientDrawable bottomGradient,topGradient;
    private LivingPagerAdapter pagerAdapter;
    /**
     * URL of the header image shown in ivLiveHeader and behind the mobile-network prompt.
     * getLivingData and setHeaderInfo set it from the event, and when displayStyle is "2" both of
     * them replace it with fallbackHeaderUrl.
     */
    private String currentUrl;
    /**
     * Fade-in and fade-out, 500 ms each, built in initData. setHeaderInfo returns early in some
     * branches while fadeOutAnimation is still null, so initData must run before any description
     * can fade.
     */
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    private AnalyticsTracker analyticsTracker;
    /**
     * Set in onNewIntent and cleared in onStop. While it is true, initBraviZo rebuilds the player
     * even if the current one is playing, so a new article delivered through onNewIntent is not
     * blocked by the old stream.
     */
    private boolean isNewIntent;
    /**
     * Seconds since the epoch when initViews ran. onDestroy subtracts it from the current second
     * count to report how long the page was viewed.
     */
    long startTime;
    //数据
    private LivingResponse livingResponse;
    /**
     * The receiver reads playerView.currentPosition as the current position in milliseconds when it computes a
     * 15000 ms seek.
     */
    private boolean seekToStream;
    /**
     * The line of the latest event at selectedIndex, or null when that event has no lines or the
     * index is out of range. setHeaderInfo treats null as a picture or header-only page and
     * non-null as a page that should show the player. The landscape blocks after a line click read
     * this value without refreshing it.
     */
    LivingResponse.MainEntity.liveStreamArray currentLine;
    private boolean hasLoadError;
    ReportPresenterImpl pageViewTracker;
    private int replayEnabled;
    /**
     * Live start time string from articleInfo. setHeaderInfo converts it to the year-month-day
     * character format when liveDateStyle is 1. That happens after the original dash-format value
     * has already been handed to clickListener and the player presenter.
     */
    private String alertSource;
    /**
     * Created lazily by reportPlayEvent on the first report. resumeTimer does nothing while this
     * is null, so the statistics heartbeat can only start after a play event has been reported.
     */
    private DateUtil detailHelper;
    private Subscription subscription;
    /**
     * Receiver registered while the page is in picture-in-picture. unregisterMediaReceiver clears
     * it, and onEnterPipMode unregisters any earlier receiver before registering, so at most one
     * is active.
     */
    private BroadcastReceiver mediaControlReceiver;
    /**
     * hideTimer and timerTask are shared by every auto-hide of the line lists. Every scheduling
     * site checks that hideTimer is null first, and every task cancels the timer and nulls both
     * fields after its first run. A schedule that repeats every 5 seconds therefore behaves as one
     * delayed hide.
     */
    Timer hideTimer;
    TimerTask timerTask;
    Pattern htmlPattern;

    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;

    @BindView(R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;

    private Drawable placeholderDrawable;

    @BindView(R.id.blank_view)
    View blank_view;

    @BindView(R.id.blank_view1)
    View blank_view1;

    @BindView(R.id.bottom_img_layout)
    LinearLayout bottomImgLayout;

    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;

    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;

    /**
     * A value of 1 means comments are closed. It is read from the extras, then overwritten by
     * getArticle, which also forces it to 1 when checkCloseAllComment returns true. getLivingData
     * skips the comment page and hides its tab while it is 1.
     */
    private int discussClosed;

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;

    public String columnFullName;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    /**
     * Play state remembered across the liveZoom animation. liveZoom pauses the player while it
     * resizes and resumes it on the last frame only when this is true; the pause cover's tap
     * handler also updates it.
     */
    public boolean currentPlayState;
    /**
     * Screen bitmap and source view for the share path used below Lollipop in shareShow.
     * distroyWxBitmap destroys the drawing cache and recycles the bitmap.
     */
    private Bitmap coverBitmap;
    private View coverView;

    @BindView(R.id.iv_error)
    ImageView errorIv;

    /**
     * Obtained in the share callback on Lollipop and later. onActivityResult uses it to turn the
     * granted capture permission into a MediaProjection.
     */
    MediaProjectionManager projectionManager;
    /**
     * Statistics heartbeat task and timer, separate from hideTimer. resumeTimer creates them and
     * resetTimer cancels both and sets them to null.
     */
    public TimerTask fc_mNewdataTask;
    public Timer fc_mTimer;

    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;

    String channelName;
    /**
     * Holds articleInfo.praiseStatus. A value of 1 shows the tip button and the payer avatars.
     * updateFullScreenLayout hides the tip button in landscape and restores it in portrait only
     * while this is 1.
     */
    private int currentLineIndex;
    /**
     * Horizontal line list used when bottomLayoutMode is true. setupChannelLayout inflates it into
     * child 0 of liveBottomLL, and updateFullScreenLayout moves it into bottomImgLayout for
     * landscape and back again for portrait.
     */
    RecyclerView secondaryRecyclerView;
    private String wxSummary;
    String channelIcon;
    /**
     * Last frame delivered by the player's snapshot listener. liveZoom copies it into the
     * background image views near the end of each resize animation.
     */
    Bitmap snapshotBitmap;

    @BindView(R.id.img_live_order)
    ImageView imgLiveOrder;    //视频播放下面栏——hove饼图

    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;

    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;

    @BindView(R.id.iv_header_top)
    View ivHeaderTop;

    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;

    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;

    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;

    @BindView(R.id.img_live_top_icon)   //视频播放下面栏——用户icon
    ImageView ivLiveTopIcon;

    /**
     * Adapter of the vertical side list used when bottomLayoutMode is false. createChannelAdapter
     * and getLiveExtParamsData build it over liveStreamArray and attach the line-click handler.
     */
    ChannelAdapter channelAdapter;
    private String wxTitle;

    @BindView(R.id.join_count)
    TextView join_count;

    /**
     * Adapter of the horizontal bottom list used when bottomLayoutMode is true. Its item margin is
     * 10 dp in portrait and 40 dp in landscape, and it is set together with the list's left margin
     * of 10 or 60 dp.
     */
    ChannelBottomAdapter channelBottomAdapter;
    private String wxShareUrl;
    View headerView;
    private String wxIconPath;

    @BindView(R.id.layout_error)    //错误布局
    public LinearLayout layoutError;

    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;

    @BindView(R.id.layout_living)    //视频播放框布局
    public LinearLayout layoutLiving;
    @BindView(R.id.layout_living_content)    //视频播放内容框布局
    public LinearLayout layoutLivingContent;

    @BindView(R.id.layout_des)
    LinearLayout layout_des;

    @BindView(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;

    @BindView(R.id.live_bottom_ll)   //视频播放下面栏布局
    LinearLayout liveBottomLL;

    @BindView(R.id.live_state_text)
    TextView liveStateText;

    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;    //视频播放下面栏——hove饼图及直播结束布局

    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;    //视频播放下面栏——横屏全屏按钮

    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;

    private String shareUrl;
    //权限输入框固定文字
    private String wxPath;
    private String descText;
    private String wxImageUrl;

    @BindView(R.id.pip_hint)
    TextView pip_hint;

    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;
    @BindView(R.id.player_parent_video_layout)
    RelativeLayout player_parent_video_layout;

    @BindView(R.id.progress_bar)
    RelativeLayout progress_barLayout;

    private String likeConfig;//点赞显示配置
    private int evernew;
    /**
     * Holds the article's shareClosed value, not a count of lines. A value of 1 hides the share
     * button, and together with discussClosed equal to 1 it hides the whole footer.
     */
    int lineCount;

    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;

    private LiveAlertClickListener alertClickListener;
    /**
     * isPlayBack from the ext-params response. In setHeaderInfo a line with status 3 plays its
     * playback URL only when this is 1; any other value shows the play-error cover instead.
     */
    private int playbackMode; //回看模式

    @BindView(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_comment)
    TextView seeListItemDetailComment;
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;
    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.see_list_item_detail_lay)
    LinearLayout see_list_item_detail_lay;

    private String wxUserName;

    @BindView(R.id.tran_img)
    ImageView tranImg;

    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;

    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;    //视频播放下面栏——hove直播结束

    @BindView(R.id.tv_live_top_app_name)  //视频播放下面栏——时间、观看人数、栏目名
    TextView tvLiveTopAppName;

    @BindView(R.id.tv_live_top_info_status) //视频播放下面栏——点赞数，状态
    TypefaceTextView tvLiveTopInfoStatus;

    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    /**
     * Top image type from the response. "2" means a 16:9 header using topImg169 and "1" a 3:1
     * banner. Once it is "2", whether set by the server or by getLiveExtParamsData, getLivingData
     * keeps it instead of taking the server's value.
     */
    private String displayStyle;
    private int columnId;
    /**
     * liveLineStyle from articleInfo. getLivingData maps "1" and "3" to the bottom list and "0"
     * and "2" to the side list, and both adapters receive it as their line style. Any other value
     * leaves bottomLayoutMode unchanged.
     */
    private String channelId;
    IntroductionFragment introductionFragment;

    @BindView(R.id.v_living_content)
    View vLivingContent;

    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;

    @BindView(R.id.video_play_bg)
    ImageView videoPlayBg;

    @BindView(R.id.video_play_full_bg)
    ImageView videoPlayFullBg;

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;

    private LiveDetailPresenter playerListener;
    private Column column;
    private ShareHelper controlListener;
    private Bundle extras;
    private SeeLiving seeLiving;

    @BindView(R.id.zoom_bg)
    View zoomBg;    //视频播放下面栏——横屏顶部背景

    @BindView(R.id.zoom_context)
    TextView zoomContext;  //视频播放下面栏——全屏按钮

    /**
     * Working list of stream lines in display order, indexed by selectedIndex. getLivingData
     * refills it in place. getLiveExtParamsData edits its entries and may assign a new list
     * object, and adapters keep whichever list object they were built with until they are rebuilt.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray=new ArrayList<LivingResponse.MainEntity.liveStreamArray>();
    /**
     * 0 is the full 16:9 player and 1 the half-size player, where pauseCoverView takes the place
     * of the control bar. liveZoom flips it, and setHeaderInfo resets 1 to 0 when the page falls
     * back to the header image.
     */
    int zoomState=0;
    /**
     * True shows lines in the horizontal bottom list (secondaryRecyclerView) and false in the
     * vertical side list (channelRecyclerView). It starts true and is set from channelId in
     * getLivingData before setupChannelLayout runs.
     */
    boolean bottomLayoutMode=true;
    boolean hasStarted=false;
    /**
     * Set when getLiveExtParamsData finds that the selected line was removed or replaced. The same
     * refresh then shows the line-ended message and schedules the switch task, and the first click
     * in the rebuilt bottom list clears it.
     */
    boolean isLineEnded=false;
    /**
     * isLinePaused and hasTopOverlay encode the selected line's status: 4 sets paused and clears
     * overlay, 3 sets overlay and clears paused, 2 clears both. Any other status leaves both
     * unchanged. Together they pick the branch a line switch or refresh takes, and whether zoomBg
     * covers the video.
     */
    boolean isLinePaused=false;
    boolean hasTopOverlay=false;
    /**
     * URL the player is playing or is about to play. initExtras seeds it from the liveVidoUrl
     * extra and getPlayUrl replaces it on each line change. An empty value is how the switch
     * handlers detect that a line has nothing to play.
     */
    String currentPlayUrl="";
    /**
     * Set when onPause, onStop or the picture-in-picture toggle pauses a playing player. onResume
     * resumes playback only when it finds this true, so a stream paused through its own controls
     * stays paused.
     */
    private boolean isPausedByUser = false; // 用户主动暂停标志
    private boolean isLiveEnded=false;
    /**
     * False from initBraviZo until the first frame renders. While it is false the control
     * visibility listener does not let the side list follow the control bar.
     */
    public boolean mControlBarCanShow = false;
    /**
     * Set from the isFromGeTui extra. While it is true, every back path calls fromGetuiFinish
     * instead of finish.
     */
    private boolean isFromGetui=false;
    private boolean isOfflineRefresh=false;
    /**
     * Article abstract. It is used as the description text and, stripped of HTML, as the share
     * summary; setHeaderInfo takes it from event.abstractX.
     */
    private String abstractText="";
    private boolean isCommentEnabled=false;
    private boolean fromFragmentRefresh=false;
    /**
     * Pages for the ViewPager. getLivingData rebuilds it in the order given by
     * liveSetDisplayOrder.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private boolean isFirstPage=true;
    /**
     * Latest event passed to setHeaderInfo. Line switches read liveTitle from it, and
     * getLiveExtParamsData edits its stream and line list. It is null until the first event or
     * photo-live response arrives.
     */
    LivingResponseEvent livingEvent=null;
    /**
     * True while the page shows the header image instead of a player. It is set when no line is
     * available and cleared when a live line starts, and that transition makes setHeaderInfo
     * rebuild the player once.
     */
    private boolean isPhotoLiveMode =false;     //是否是图片直播模式
    /**
     * Tip amount as a decimal string. It is replaced by articleInfo.praiseAmount and by the
     * confirmed dialog input, and it is parsed with Double.parseDouble when the pay dialog opens.
     */
    private String payAmount="0.66";
    private String likeText="\u89c9\u5f97\u4e0d\u9519\uff0c\u8d5e\u8d4f\u4e00\u4e0b~\uff01";
    private boolean canShowComment=true; //是否允许评论
    private int currentPage=0;//viewpager当前页
    private LiveInfoPresenter aliyunHelper=null;
    private ArrayList<PayCommentBean.ListBean> payCommentList=new ArrayList<>();
    private String faceUrl="";
    /**
     * Live-feed order flag, 0 or 1. The order button flips it through updateLiveOrderInfo.
     * setHeaderInfo sets it from reportType before and during the live, and from
     * liveOverReportType after the live has ended.
     */
    public int isDesc=0;   //判断是简介创建的fragment还是评论创建的
    private int liveShowOrder=0;
    /**
     * One-shot guard. setHeaderInfo clears it when it schedules the first real-time refresh, so
     * later events do not schedule another.
     */
    private boolean isAutoPlay=true; // 播放器自动播放
    /**
     * Written only by updateFullScreenLayout. Many visibility rules read it to keep the line lists
     * hidden in landscape unless a play error calls for them.
     */
    boolean isFullScreen=false;
    boolean showChannelList=true;
    boolean isLandscape=false;
    /**
     * Index of the selected line in liveStreamArray. Line clicks set it, getLiveExtParamsData
     * moves it when lines change, and the photo-live path resets it to 0.
     */
    int selectedIndex=0;
    /**
     * Derived from articleInfo.realTimeRefresh == 1. When true, the live list is reversed before
     * the live fragment gets it, CommentListFragmentNew is used, and page changes start and stop
     * the fragments' auto refresh.
     */
    public boolean realTimeRefresh =false;
    public int currentPosition=0;
    /**
     * Display-order positions of the live and comment pages, -1 while a page is absent.
     * onPageSelected and setHeaderInfo compare the current page with them.
     */
    public int livingPageInPosition=-1;
    public int commentPageInPosition=-1;
    private String fromString="";//点赞页面信息
    private boolean isFirstJoinIn=true; //是否第一次进入
    private boolean isBuffering= false; //视频是否在缓冲中
    private boolean hasPayBtn=false;
    boolean bufferFlag=false; //缓冲中
    /**
     * Set when a line is seen in status 2. After that, a status-3 refresh leaves the current
     * playback alone unless ioErrorOccurred is true.
     */
    public boolean firstIsLivingLine=false;
    private String commentText="";
    /**
     * Created in enterPip. setPipActions calls setActions on it, so picture-in-picture must have
     * been entered through enterPip before any actions are set.
     */
    private PictureInPictureParams.Builder pipBuilder = null;
    /**
     * Tracks picture-in-picture, from enterPip and from the mode-change callbacks. onPause leaves
     * playback running while it is true.
     */
    private boolean inPipMode=false;
    private boolean isLoadingComplete = false;
    /**
     * When true, a play/pause broadcast replays instead of toggling the player.
     */
    private boolean isPlayCompleted = false;
    private boolean onBackPressedState=false;

    // 切换顶部tab的选中状态，state: 0左侧 1右侧 2第三个
    private void updateTabState(TextView leftButton, TextView rightButton, TextView startButton, int state) {
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    leftButton.setSelected(false);
                    rightButton.setSelected(false);
                    startButton.setSelected(true);
                    leftButton.setBackgroundResource(R.drawable.md_transparent);
                    rightButton.setBackgroundResource(R.drawable.md_transparent);
                    startButton.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                    leftButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                    rightButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                    startButton.setTextColor(dialogColor);
                }
            } else {
                leftButton.setSelected(false);
                rightButton.setSelected(true);
                startButton.setSelected(false);
                rightButton.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                leftButton.setBackgroundResource(R.drawable.md_transparent);
                startButton.setBackgroundResource(R.drawable.md_transparent);
                rightButton.setTextColor(dialogColor);
                leftButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
                startButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
            }
        } else {
            leftButton.setSelected(true);
            rightButton.setSelected(false);
            startButton.setSelected(false);
            leftButton.setBackgroundResource(R.drawable.shape_rectangle_bottom);
            rightButton.setBackgroundResource(R.drawable.md_transparent);
            startButton.setBackgroundResource(R.drawable.md_transparent);
            leftButton.setTextColor(dialogColor);
            rightButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
            startButton.setTextColor(getResources().getColor(R.color.selector_living_top_textcolor));
        }
    }

    /**
     * Releases the player, empties player_layout without requesting a layout pass, and sets the
     * field to null. The line-switch code then sees playerView == null and calls initBraviZo to
     * build a fresh player.
     */
    final void releasePlayer() {
        AliyunVodPlayerView view = playerView;
        if (view != null) {
            view.release();
            player_layout.removeAllViewsInLayout();
            playerView = null;
        }
    }

    // 注册画中画媒体控制广播，并隐藏播放控制栏
    private void onEnterPipMode() {
        // Unregistering first means that entering picture-in-picture again replaces the receiver
        // instead of adding a second one, which would toggle playback twice per tap.
        unregisterMediaReceiver();
        registerReceiver(mediaControlReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                // Ignores broadcasts once the player has been released, and any intent whose
                // action is not the media-control action used by setPipActions.
                if (LivingListItemDetailActivity.this.playerView != null && "media_control".equals(action)) {
                    int controlType = intent.getIntExtra("control_type", 0);
                    // The seek actions carry "type" 11 (back) or 22 (forward) and no control type.
                    // The play action carries "control_type" and no "type", so -1 here marks a
                    // play/pause broadcast.
                    int seekType = intent.getIntExtra("type", -1);
                    int pauseIcon = R.drawable.pip_pause_icon;
                    if (seekType != -1) {
                        long position = LivingListItemDetailActivity.this.playerView.currentPosition;
                        if (seekType != 11) {
                            if (seekType == 22) {
                                // 快进15秒
                                LivingListItemDetailActivity.this.playerView.seekTo((int) (position + 15000));
                            }
                        } else {
                            // 后退15秒，不小于0
                            long backPosition = position - 15000;
                            // Worked example: from 10000 ms, back gives -5000, so the seek goes to
                            // 0. Forward from 10000 ms goes to 25000, with no upper bound applied.
                            long target = backPosition < 0L ? 0L : backPosition;
                            LivingListItemDetailActivity.this.playerView.seekTo((int) target);
                        }
                        // After any seek the play/pause action shows the pause icon, whatever the
                        // actual play state is.
                        LivingListItemDetailActivity.this.setPipActions(R.drawable.pip_pause_icon, "pause", 2, 2);
                    } else if (controlType == 1 || controlType == 2) {
                        boolean isPlaying = LivingListItemDetailActivity.this.playerView.isPlaying();
                        // Once playback has completed, the broadcast replays instead of
                        // toggling, and isPausedByUser keeps its previous value.
                        if (LivingListItemDetailActivity.this.isPlayCompleted) {
                            LivingListItemDetailActivity.this.playerView.replay();
                        } else if (isPlaying) {
                            LivingListItemDetailActivity.this.playerView.pausePlay();
                            LivingListItemDetailActivity.this.isPausedByUser = true;
                        } else {
                            LivingListItemDetailActivity.this.playerView.resumePlay();
                            LivingListItemDetailActivity.this.isPausedByUser = false;
                        }
                        // The icon reflects the state before the toggle. If the player was playing
                        // it is now paused and shows the play icon; otherwise it shows the pause
                        // icon.
                        LivingListItemDetailActivity.this.setPipActions(isPlaying ? R.drawable.pip_play_icon : pauseIcon, "pause", 2, 2);
                    }
                }
            }
        }, new IntentFilter("media_control"));
        // Hides the player's controls and the hint so the small window shows only video. The page
        // content that enterPip hid is made visible again for when the window returns to full
        // size.
        playerView.getmControlView().hide(ViewAction.HideType.Normal);
        hidePipHint();
        layoutLivingContent.setVisibility(View.VISIBLE);
    }

    // 直播中返回直播流地址，已结束且允许回看时返回回看地址
    private String getPlayUrl(int position) {
        // Status 2 (live) returns the line's RTMP URL. Status 3 returns a playback URL only when
        // replayEnabled is 1 and that URL is non-null, reading the entry at selectedIndex, which
        // every caller passes as position. Anything else yields "", which callers treat as nothing
        // to play. An index outside the list throws IndexOutOfBoundsException.
        int liveLineStatus = liveStreamArray.get(position).liveLineStatus;
        String url = "";
        if (liveLineStatus == 2) {
            url = liveStreamArray.get(position).getRtmpUrl();
        } else if (liveStreamArray.get(position).liveLineStatus == 3 && replayEnabled == 1
                && liveStreamArray.get(position).getPlaybackUrl() != null) {
            url = liveStreamArray.get(selectedIndex).getPlaybackUrl();
        }
        return url;
    }

    /**
     * Hides the hint 200 ms later, and only if it is showing. The posted runnable checks again
     * that the activity is alive, because it runs after mode-change callbacks that may have
     * finished the page.
     */
    private void hidePipHint() {
        TextView pip_hint = this.pip_hint;
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!LivingListItemDetailActivity.this.isDestroyed()
                            && !LivingListItemDetailActivity.this.isFinishing()) {
                        TextView pip_hint = LivingListItemDetailActivity.this.pip_hint;
                        if (pip_hint != null) {
                            pip_hint.setVisibility(View.GONE);
                        }
                    }
                }
            }, 200L);
        }
    }

    private ShareHelper shareHelper;
    private String sharePicUrl;
    /**
     * Set when the player reports an I/O error. It lets setHeaderInfo switch a status-3 line to
     * its playback URL even when the page started on a live line.
     */
    private boolean ioErrorOccurred;
    private String clickCount;
    /**
     * firstBuffering lets only the first loading-begin hide the loading bar. channelKeepVisible is
     * set by a play error and cleared on the first frame; while it is true the side list is not
     * auto-hidden.
     */
    boolean firstBuffering = true;
    boolean channelKeepVisible = false;
    private boolean isTouching = false;
    /**
     * Set when a share channel is picked from the player. onResume then restores landscape
     * fullscreen if playback resumes, since sharing takes the user away from the activity.
     */
    private boolean isHeaderHidden = false;

    /**
     * Rebuilds the player, wires every listener and then loads currentPlayUrl. The argument
     * decides whether the control view shows its centre play button; callers pass true for .mp4
     * playback URLs and false otherwise.
     */
    final void initBraviZo(boolean isShowCenterPlayBtn) {
        // Without a new intent, a player that is already playing is kept and this call does
        // nothing.
        if (!isNewIntent) {
            if (playerView != null && playerView.isPlaying()) {
                return;
            }
        }

        AppLogger.i("living", "===initAliPlayer==start");
        // The old player is released first, so there is never more than one player view attached.
        releasePlayer();
        AppLogger.i("living", "===initAliPlayer==end");

        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        if (loading_bar.getVisibility()!=View.VISIBLE) {
            loading_bar.setVisibility(View.VISIBLE);
        }
        // Controls stay hidden until onRenderingStart sets this back to true.
        mControlBarCanShow = false;
        // The constructor receives the theme colour, the grey-mode flag, the click count and the
        // number of lines. The count is null-checked because liveStreamArray is a public field.
        playerView = new AliyunVodPlayerView(context, this, dialogColor, themeData.themeGray==1,  clickCount, null, liveStreamArray == null?0:liveStreamArray.size());
        // Clearing first keeps player_layout down to this one child.
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        playerView.setOnChannelCount(liveStreamArray == null?0:liveStreamArray.size());
        if(player_layout.getVisibility()!= View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        playerView.getmControlView().setCenterBtnShown(isShowCenterPlayBtn);
        playerView.setControlBarCanShow(false);
        playerView.refreshControls();
        playerView.setShowRightMoreBtn(true);
        playerView.setOnShareClick(new AliyunVodPlayerView.ShareListener() {
            @Override
            public void onShareChannelSelected(String channel) {
                isHeaderHidden = true;
                // Same page URL as shareShow: the base URL, the live detail path and the fileId
                // with a fixed suffix.
                shareUrl = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_fcgxw";
                String coverUrl = livingFragment!=null?livingFragment.getHeaderImageUrl():seeLiving.content;
                // The share description is the abstract with tags, whitespace and &nbsp; removed
                // by delHTMLTag.
                String shareDescription = delHTMLTag(abstractText);
                String shareContent;
                // Content precedence: a non-empty sharePicUrl wins, then the fragment's live
                // content, then seeLiving.content.
                if (!StringUtils.isEmpty(sharePicUrl)) {
                    shareContent = sharePicUrl;
                } else if (livingFragment != null) {
                    shareContent = livingFragment.getLiveContent();
                }else{
                    shareContent = seeLiving.content;
                }
                // The image prefers sharePicUrl, then the live fragment's header image, then
                // seeLiving.content when there is no fragment.
                String shareImgUrl =!StringUtils.isEmpty(sharePicUrl) ?sharePicUrl :  coverUrl;
                // Each channel key maps to a ShareSDK platform. Every share uses the same
                // description, title, image and URL, and an unknown key does nothing.
                if ("wechatMoments".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(WechatMoments.NAME), seeLiving.linkID, column);
                } else if ("wechat".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(Wechat.NAME), seeLiving.linkID, column);
                } else if ("qq".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(QQ.NAME), seeLiving.linkID, column);
                } else if ("sina".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(SinaWeibo.NAME), seeLiving.linkID, column);
                } else if ("qzone".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(QZone.NAME), seeLiving.linkID, column);
                } else if ("message".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(ShortMessage.NAME), seeLiving.linkID, column);
                } else if ("email".equals(channel)) {
                    shareHelper.shareNews(shareDescription, seeLiving.title, "", shareImgUrl, shareUrl, ShareSDK.getPlatform(Email.NAME), seeLiving.linkID, column);
                }else if ("copy".equals(channel)) {
                    ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                    String title = seeLiving.title;
                    // The copied title gets the configured prefix and suffix only when the share
                    // switch is "1" and each part is non-blank. For example, prefix "[Live] " and
                    // title "Opening" copy "[Live] Opening", then a newline and the URL.
                    if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                        if (!StringUtils.isBlank(appShare.titlePrefix)) {
                            title = appShare.titlePrefix + title;
                        }
                        if (!StringUtils.isBlank(appShare.titleSuffix)) {
                            title = title + appShare.titleSuffix;
                        }
                    }
                    String urlText = title + "\n" + shareUrl;
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("海湾资讯", urlText));
                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                    // The copy action is tracked as a third-party share, with empty column fields
                    // when column is null.
                    StatisticsTracker.getInstance().trackThirdPartyShare(2, "复制链接", seeLiving.linkID + "", column!=null?column.getColumnId() + "":"", column!=null?column.getColumnName():"", title, shareUrl);
                }
            }
        });
        // Shows the bottom list in portrait, or hides the side list, to match the layout mode
        // chosen by getLivingData.
        if(bottomLayoutMode) {
            if (null != secondaryRecyclerView) {
                if (!isFullScreen) {
                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                }
                secondaryRecyclerView.setOnClickListener(null);
            }
        }else{
            channelRecyclerView.setVisibility(View.GONE);
            channelRecyclerView.setOnClickListener(null);
        }
        // The activity may have started finishing while the player was being built; in that case
        // nothing is configured or loaded.
        if (playerView == null || isFinishing() || isDestroyed()) {
            return;
        }
        // Cast mode off and keep-screen-on while this player view exists.
        playerView.setCastMode(false);
        playerView.setKeepScreenOn(true);
        String cachePath = DeviceUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        playerView.setCacheConfig(true, cachePath, 3600, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        playerView.setAutoPlay(false);

        if(playerView.getmControlView()!=null) {
            playerView.getmControlView().setSmallBackVisible(false);
        }
        // Lets the control view show its picture-in-picture button, whose click calls enterPip.
        playerView.controlView.pipShown = true;
        playerView.setOnPIPClickListener(new ControlView.OnPipClickListener() {
            @Override
            public void onPipClick() {
                enterPip();
            }
        });

        // The line list follows the control bar's show and hide. In side-list mode a hide leaves
        // the list visible while channelKeepVisible is set after an error.
        playerView.getmControlView().setOnScreenLineClickListener(new ControlView.OnScreenLineClickListener() {
            @Override
            public void onLineToggle(boolean show) {
                if(show) {
                    if(bottomLayoutMode) {
                        if (null != secondaryRecyclerView) {
                            secondaryRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (playerView!=null && playerView.getmControlView()!=null) {
                            playerView.getmControlView().controlsShown = true;
                        }
                    }else{
                        if (null != channelRecyclerView) {
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (playerView!=null && playerView.getmControlView()!=null) {
                            playerView.getmControlView().controlsShown = true;
                        }
                    }
                }else {
                    if (playerView!=null && playerView.getmControlView()!=null) {
                        playerView.getmControlView().controlsShown = false;
                    }
                    if (bottomLayoutMode) {
                        if (null != secondaryRecyclerView) {
                            secondaryRecyclerView.setVisibility(View.GONE);
                        }
                    }else{
                        if (!channelKeepVisible) {
                            if (null != channelRecyclerView) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });

        // On prepare, the player view becomes visible again after setPlaySource hid it, and
        // playback is held paused in landscape. If the activity is already in picture-in-picture,
        // the window's actions and control receiver are set up here.
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                AppLogger.i("living", "===onPrepared==");
                isTouching = false;
                if (playerView.getPlayerView()!=null &&playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                if(isLandscape){
                    playerView.pause2();
                }
                if(isPIP()){
                    enterPip();
                    onEnterPipMode();
                    setPipActions(R.drawable.pip_pause_icon,"pause",2,2);
                }
            }
        });
        playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingCallback() {
            @Override
            public void onLoadingBegin() {
                // Only the first loading-begin hides the loading bar; later rebuffering leaves it
                // as it is. Each loading-begin is reported as MediaBuffered.
                if(firstBuffering) {
                    loading_bar.setVisibility(View.GONE);
                }
                firstBuffering = false;
                reportPlayEvent("MediaBuffered");
            }

            @Override
            public void onLoadingEnd() {
            }
        });
        playerView.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int width, int height) {
                // The snapshot is stored in snapshotBitmap and shown in the header. videoLineBg
                // receives the same image but is left hidden.
                snapshotBitmap = bitmap;
                // The same drawable goes into the line background and the header. liveZoom then
                // runs, and it flips zoomState, so each snapshot toggles between the full and
                // half-size player.
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                videoLineBg.setImageDrawable(drawable);
                videoLineBg.setVisibility(View.GONE);
                ivLiveHeader.setImageDrawable(drawable);
                ivLiveHeader.setVisibility(View.VISIBLE);
                liveZoom();
                if (loading_bar != null) {
                    loading_bar.setVisibility(View.GONE);
                }
            }
        });
        // Pause is reported only when media info exists, so a pause before anything has loaded is
        // not counted; start is always reported.
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
            @Override
            public void pause() {
                if(playerView!=null && playerView.getCurrentMediaInfo()!=null) {
                    reportPlayEvent("pause");
                }
            }

            @Override
            public void start() {
                reportPlayEvent("play");
            }
        });
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                AppLogger.i("living", "===onRenderingStart==");
                // First frame: the controls may now show, the error keep-visible flag is cleared
                // and the state text is removed. A line already known to be paused is paused again
                // straight away.
                if(!isDestroyed() && !isFinishing() &&context!=null) {
                    isLoadingComplete = true;
                    mControlBarCanShow = true;
                    loading_bar.setVisibility(View.GONE);
                    playerView.setControlBarCanShow(true);
                    channelKeepVisible = false;
                    liveStateText.setText("");
                    liveStateText.setVisibility(View.GONE);
                    liveStateText.setOnClickListener(null);
                    if (isLinePaused) {
                        playerView.pause2();
                    }
                    // zoomBg stays over the video only for a paused or ended line that has no URL;
                    // otherwise it is removed so the video shows.
                    if(hasTopOverlay || isLinePaused){
                        if(currentPlayUrl.equals("")){
                            zoomBg.setVisibility(View.VISIBLE);
                        }else {
                            zoomBg.setVisibility(View.GONE);
                        }
                    }else{
                        zoomBg.setVisibility(View.GONE);
                    }
                    reportPlayEvent("play");
                }
            }
        });
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // isTouching records completion, setNotPlayingState switches the controls to not
                // playing, and "ended" is reported.
                isTouching = true;
                playerView.setNotPlayingState();
                reportPlayEvent("ended");
            }
        });
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                AppLogger.i("living","error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                // After an error the controls may show and the side list is pinned visible, unless
                // the half-size player (zoomState 1) is showing, so the user can pick another
                // line.
                playerView.setControlBarCanShow(true);
                channelKeepVisible = true;
                if(bottomLayoutMode) {
                    if(null != secondaryRecyclerView) {
                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (zoomState == 1) {
                        channelRecyclerView.setVisibility(View.GONE);
                    } else {
                        channelRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                loading_bar.setVisibility(View.GONE);
                zoomBg.setVisibility(View.GONE);
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);
                ErrorCode errorCode = errorInfo.getCode();
                String errorMsg = errorInfo.getMsg();
                // I/O errors are recognised either by error code or by the message text. The flag
                // lets a later status-3 refresh fall back to the playback URL.
                if(errorCode == ErrorCode.ERROR_GENERAL_EIO || (!StringUtils.isBlank(errorMsg) && errorMsg.contains("I/O error"))){
                    ioErrorOccurred = true;
                }
                reportPlayEvent("error");
            }
        });
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {

            @Override
            public void onBrightnessChanged(int mBright) {
                // Brightness is applied to the window first and then mirrored into the player
                // view.
                BrightnessHelper.setScreenBrightness(mBright, LivingListItemDetailActivity.this);
                if(playerView!=null){
                    playerView.setScreenBrightness(mBright);
                }
            }
        });

        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {

            @Override
            public void onVolumeChanged(float volume) {
                // Scales the listener value by 1/100; for example, 50 becomes 0.5.
                playerView.setCurrentVolume(volume / 100);
            }
        });
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertShow() {
            }

            @Override
            public void onNetAlertHide() {

            }
        });
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
            @Override
            public void onPositionChanged(long currPos) {
            }
        });
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlVisibilityChanged(boolean show) {
                    AppLogger.d("living","OnControlHideShowListener:"+show);
                    try {
                        // Before the first frame, control changes keep the side list hidden unless
                        // an error pinned it. After the first frame, the side list follows the
                        // control bar in portrait and stays hidden at half size, while the bottom
                        // list stays visible in portrait.
                        if (mControlBarCanShow) {
                            if (bottomLayoutMode) {
                                if (null != secondaryRecyclerView && !isFullScreen) {
                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (zoomState == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    if (!isFullScreen) {
                                        channelRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
                                    }
                                }
                            }
                        } else {
                            if (bottomLayoutMode) {
                                if (null != secondaryRecyclerView && !isFullScreen) {
                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }else{
                                if(!channelKeepVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }catch (Exception e){
                        // On any exception, the same rule as before the first frame is applied.
                        e.printStackTrace();
                        if (bottomLayoutMode) {
                            if(null!=secondaryRecyclerView && !isFullScreen) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            if(!channelKeepVisible) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }
        playerView.getmControlView().setOnChannelClickListener(new ControlView.OnChannelClickListener() {
            @Override
            public void onChannelPanelToggle(boolean expand) {
                AppLogger.d("living","onChannelClick:" +expand);
                // Acts only while the control bar is showing. The side list is hidden at half
                // size, and in fullscreen unless an error pinned it.
                if (playerView.getmControlView().controlBar.getVisibility() == View.VISIBLE) {
                    if (!bottomLayoutMode) {
                        if (zoomState == 1) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (isFullScreen && !channelKeepVisible) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        playerView.getmControlView().setMarquee(true);
        // Back in the tips view behaves like back in the control bar: fullscreen returns to the
        // small player, and the small player leaves the page.
        playerView.tipsView.setOnBackClickListener(new TipsView.OnTipsBackClickListener() {
            @Override
            public void onBackClick() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.switchScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.switchScreenMode(AliyunScreenMode.Small, false);
                }
                else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Above API 25, setPlaySource hides the player view until onPrepared shows it again. Older
        // versions use setPlaySources, which also sets a 1000 max delay time and leaves the player
        // view visible.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1) {
            setPlaySource(currentPlayUrl, seeLiving.title);
        }else{
            setPlaySources(currentPlayUrl,seeLiving.title);
        }
    }


    /**
     * Sends the comment list and article info requests for seeLiving; the results return through
     * this activity's view callbacks. Integer.valueOf throws NumberFormatException for a
     * non-numeric fileId.
     */
    private void initCommentPresenter() {
        // The presenter is created only once; the requests are sent for the current article on
        // every call.
        if (aliyunHelper == null) {
            aliyunHelper = new LiveInfoPresenter(this);
        }
        aliyunHelper.requestCommentList(seeLiving.fileId, "" + currentPage);
        aliyunHelper.requestArticleInfo(Integer.valueOf(seeLiving.fileId), columnId);
    }


    private void setupPlayerPresenter() {
        // The presenter is created, started and given the screen size only once; later calls reuse
        // it.
        if (playerListener == null) {
            playerListener = new LiveDetailPresenter(this);
            playerListener.onStart();
            Display display = getWindowManager().getDefaultDisplay();                   // 为获取屏幕宽、高
            Point size = new Point();
            display.getSize(size);
            playerListener.setScreenSize(size);
        }
        // Each call resets the presenter's retry count, then requests ext params, requests the
        // living list and starts the ext-params timer for the current seeLiving.
        playerListener.retryCount = 0;
        playerListener.loadLiveExtParams(false, seeLiving.linkID, seeLiving.fileId,null);
        // realTimeRefresh is sent as 1 or 0. On the first call it is still false, because
        // getLivingData sets it from the response.
        playerListener.loadLivingList(seeLiving.linkID, 0, 0, seeLiving.fileId, isDesc,realTimeRefresh?1:0,false);
        playerListener.startExtParamsTimer(seeLiving.linkID, seeLiving.fileId,null);
    }

    /**
     * 设置播放器选择列表视图
     */
    private void setupChannelLayout() {
        // Bottom mode inflates a horizontal list into slot 0 of liveBottomLL with a 5 dp header
        // margin. Side mode sizes the vertical list to the 16:9 player height minus 90 dp. For a
        // 1080 px screen at density 3: 1080 / 16 = 67, 67 × 9 = 603, and 603 − 270 = 333 px.
        if (bottomLayoutMode) {
            View bottomRecyclerView = LayoutInflater.from(context).inflate(R.layout.live_bottom_recyclerview, null);
            View tmpView = liveBottomLL.getChildAt(0);
            // Removing a list left by an earlier call keeps repeated calls from stacking lists in
            // liveBottomLL.
            if ((tmpView != null) && (tmpView instanceof RecyclerView)) {
                liveBottomLL.removeViewAt(0);
            }
            liveBottomLL.addView(bottomRecyclerView, 0);
            secondaryRecyclerView = bottomRecyclerView.findViewById(R.id.channel_bottom_recyclerView);
            ViewGroup.MarginLayoutParams channelLayoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            channelLayoutParams.topMargin = DensityUtils.dp2px(context, 5f);
            seeListItemDetailHeader.setLayoutParams(channelLayoutParams);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            secondaryRecyclerView.setLayoutManager(manager);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) secondaryRecyclerView.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dp2px(context, 10f);
            secondaryRecyclerView.setLayoutParams(layoutParams);
            createBottomChannelAdapter();
        } else {
            ViewGroup.MarginLayoutParams channelLayoutParams = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            channelLayoutParams.topMargin = DensityUtils.dp2px(context, 10f);
            seeListItemDetailHeader.setLayoutParams(channelLayoutParams);
            if (secondaryRecyclerView != null && !isFullScreen) {
                secondaryRecyclerView.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            channelRecyclerView.setLayoutManager(manager);
            ViewGroup.LayoutParams layoutParams = channelRecyclerView.getLayoutParams();
            layoutParams.height = DensityUtils.getScreenWidth(context) / 16 * 9 - DensityUtils.dp2px(context, 90f);
            channelRecyclerView.setLayoutParams(layoutParams);
            // Each call builds a new adapter over the current liveStreamArray.
            createChannelAdapter();
        }
    }

    /**
     * 设置影片信息点击区域事件
     */
    final void initLiveStateClick() {
        // Makes the state message tappable. A tap shows both line lists and schedules one hide 5
        // seconds later; the hide is skipped while an error pins the lists.
        liveStateText.setVisibility(View.VISIBLE);
        liveStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.VISIBLE);
                }
                if (secondaryRecyclerView != null) {
                    secondaryRecyclerView.setVisibility(View.VISIBLE);// 显示资讯视频列表
                }
                // The task is built on every tap but scheduled only when no hide is pending, so
                // rapid taps do not stack timers.
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!channelKeepVisible) {
                                    if (channelRecyclerView != null) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                    String log = "============>" + channelKeepVisible;
                                    if (secondaryRecyclerView != null) {
                                        secondaryRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                                // After its first run the task cancels the timer and clears both
                                // fields on the UI thread. The hide therefore fires once, and the
                                // next tap can schedule it again.
                                hideTimer.cancel();
                                hideTimer = null;
                                timerTask.cancel();
                                timerTask = null;
                            }
                        });
                    }
                };
                if (hideTimer == null) {
                    hideTimer = new Timer();
                    hideTimer.schedule(timerTask, 5000, 5000);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Asks the platform whether the window theme is translucent or floating. It reads the internal
     * Window styleable and calls ActivityInfo.isTranslucentOrFloating through reflection; any
     * reflection failure is printed and treated as opaque (false).
     */
    private boolean isActivityTranslucent() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Reports a video event for statistics. It returns without reporting while there is no player,
     * no recorded play URL (commentText, set by the setPlaySource methods) or no seeLiving. Any
     * exception is printed and swallowed.
     */
    private void reportPlayEvent(String type) {
        try {
            if (playerView == null || StringUtils.isBlank(commentText) || seeLiving == null) {
                return;
            }
            //播放统计
            if (detailHelper == null) {
                detailHelper = new DateUtil();
                // The news id is set only when linkID is numeric.
                if (seeLiving != null && (seeLiving.linkID != null && StringUtils.isNumeric(seeLiving.linkID))) {
                    detailHelper.setNewsId(Integer.valueOf(seeLiving.linkID));
                }
            }

            MediaInfo mediaInfo = playerView.getCurrentMediaInfo();
            int totalDuration = mediaInfo != null ? mediaInfo.getDuration() : 0;

            if (detailHelper != null && ("play".equals(type) || "pause".equals(type) || "ended".equals(type))) {
                // duration is filled only while it is still 0, so later events keep the first
                // value. "ended" restarts seekPosition at 0.
                if (detailHelper.duration == 0) {
                    detailHelper.duration = totalDuration;
                }
                if ("ended".equals(type)) {
                    detailHelper.seekPosition = 0;
                }
            }

            // The video type is the text after the last dot of the play URL, so a path ending in
            // live.m3u8 gives "m3u8".
            String[] _items = commentText.split("\\.");
            String videoType = "mp4";
            if (_items.length > 0) {
                videoType = _items[_items.length - 1];
            }

            // The cover falls back from sharePicUrl to the fragment header image, then to
            // seeLiving.content when there is no fragment.
            String coverImg = sharePicUrl;
            if (StringUtils.isEmpty(sharePicUrl)) {
                if (livingFragment != null) {
                    coverImg = livingFragment.getHeaderImageUrl();
                } else {
                    coverImg = seeLiving.content;
                }
            }

            // Position and duration are reported in whole seconds, rounded down: 65432 ms becomes
            // "65".
            StatisticsManager.getInstance().reportMaidian("video", seeLiving.title, seeLiving.linkID, commentText, videoType, coverImg, seeLiving.publishtime, type, (int) Math.floor(playerView.currentPosition * 0.001) + "", (int) Math.floor(totalDuration * 0.001) + "");
            // A play event starts the statistics heartbeat through resumeTimer, which does nothing
            // while the heartbeat is already running.
            if ("play".equals(type)) {
                resumeTimer(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enterPip() {
        // Picture-in-picture needs Android 8.0 or later and an existing player; otherwise nothing
        // changes.
        if (!DeviceUtils.isOreoOrAbove() || playerView == null) {
            return;
        }
        inPipMode = true;
        if (pip_hint != null) pip_hint.setVisibility(View.VISIBLE);
        // The hint shows and the page content hides before the switch, so the window shows only
        // the player.
        layoutLivingContent.setVisibility(View.GONE);

        if (pipBuilder == null) {
            pipBuilder = new PictureInPictureParams.Builder();
        }
        // The ratio comes from the video size with 8 px taken off each dimension: a 1928×1088
        // video gives 1920:1080, which is 16:9.
        int mVideoWidth = playerView.getPlayer().getVideoWidth() - 8;
        int mVideoHeight = playerView.getPlayer().getVideoHeight() - 8;
        ratio_framelayout.setRatioCusCode((float) mVideoWidth / mVideoHeight);
        Rational rational = new Rational(mVideoWidth, mVideoHeight);
        AppLogger.d("PictureInPicture", "minimize=========width: " + mVideoWidth + "    height:" + mVideoHeight);
        pipBuilder.setAspectRatio(rational).build();
        enterPictureInPictureMode(pipBuilder.build());

        // Tells the player view that it is in picture-in-picture and that the window has not been
        // closed.
        playerView.inPipMode = true;
        playerView.pipClosed = false;
        // The icon follows playerView.isPlaying(): pip_play_icon when it is false, pip_pause_icon when
        // true.
        setPipActions(!playerView.isPlaying() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon, "pause", 2, 2); //添加了子窗模式的"后退""播放/暂停""快进"Action按钮
        // Top info, bottom bar and status-bar spacer are hidden; the mode-change callback shows
        // them again 200 ms after leaving picture-in-picture.
        setTopInfoHidden(true);

    }


    private static String getPaymentUrl() {
        String base_url = "https://h5.payhost.example/api/".replace("api/", "");
        return base_url + "payApi/createPayment";
    }

    /**
     * Loads a different article into the same activity. The old player is released but the field
     * stays set, and initBraviZo replaces it later because onNewIntent set isNewIntent.
     */
    private void handleNewIntent(Intent intent) {
        if (playerView != null) {
            playerView.setPlayerState(3);
            playerView.release();
        }
        // Re-runs the setup sequence with the new extras: initExtras, then initViews, which
        // registers EventBus only if it is not registered yet and requests data again, then
        // initData.
        initExtras(intent.getExtras());
        initViews();
        initData();
    }

    /**
     * Does nothing before the views are bound. Otherwise it hides or shows the top info row, the
     * bottom bar and the status-bar spacer together.
     */
    private void setTopInfoHidden(boolean isHidden) {
        if (rlLiveTopInfo != null) {
            rlLiveTopInfo.setVisibility(isHidden ? View.GONE : View.VISIBLE);
            liveBottomLL.setVisibility(isHidden ? View.GONE : View.VISIBLE);
            vLivingContent.setVisibility(!isHidden ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 去除HTML标签
     */
    public static String delHTMLTag(String htmlStr) {
        // Returns "" for null or blank input. Script and style blocks are removed with their
        // content before the generic tag pass, so code inside them does not survive as text:
        // "<p>A<script>x()</script></p>" becomes "A".
        if (StringUtils.isBlank(htmlStr)) {
            return "";
        }
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
        // This strips all whitespace, including spaces between words. For example, "<p>Hi
        // there</p>&nbsp;" becomes "Hithere".
        String regEx_space = "\\s*|\t|\r|\n";// 定义空格回车换行符

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签

        Pattern p_line_w = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_line = p_line_w.matcher(htmlStr);
        htmlStr = m_line.replaceAll(""); // 过滤空格回车标签

        // Only the &nbsp; entity is removed; other entities such as &amp; stay as written.
        htmlStr = htmlStr.replaceAll("&nbsp;", "");
        return htmlStr.trim(); // 返回文本字符串
    }

    private void showCommentDialog() {
        //新评论
        canShowComment = false;
        // The comment dialog opens at half the screen height for the current article.
        int screenHeight = readApp.screenHeight;
        CommentDialog.Builder dialogFragment = new CommentDialog.Builder(this, seeLiving.fileId, screenHeight / 2);
        dialogFragment.setEnabled(true);
        dialogFragment.show();
    }

    private void unregisterMediaReceiver() {
        // Clearing the field makes a second call a no-op.
        if (mediaControlReceiver != null) {
            unregisterReceiver(mediaControlReceiver);
            mediaControlReceiver = null;
        }
    }

    /**
     * 设置画中画的自定义Action对象
     *
     * @param drawableResId 显示图标
     * @param title         图标标题
     * @param controlType   控制类型
     * @param requestCode   广播请求码
     */
    private void setPipActions(@DrawableRes int drawableResId, String title, int controlType, int requestCode) {
        // Builds the picture-in-picture actions: back, play/pause and forward. Back and forward
        // are added unless the player marks the duration as unknown while also reporting a
        // positive duration.
        if (!DeviceUtils.isOreoOrAbove()) {
            return;
        }
        if (null == playerView) {
            return;
        }
        ArrayList<RemoteAction> actions = new ArrayList<>();

        if (!playerView.durationUnknown || playerView.getDuration() <= 0) {
            Intent backIntent = new Intent("media_control")
                    .putExtra("type",11);
            // Request codes 111, the caller's code and 222 keep the three PendingIntents apart.
            // The intents share one action and differ only in extras, which PendingIntent matching
            // ignores.
            PushAutoTrackHelper.hookIntentGetBroadcast(LivingListItemDetailActivity.this, 111, backIntent, 0);
            PendingIntent backPendingIntent = PendingIntent.getBroadcast(LivingListItemDetailActivity.this, 111, backIntent, 0);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(backPendingIntent, LivingListItemDetailActivity.this, 111, backIntent, 0);
            Icon backIcon = Icon.createWithResource(this, R.drawable.pip_left_icon);
            RemoteAction backRm = new RemoteAction(backIcon, "retreat", "后退", backPendingIntent);
            actions.add(backRm);
        }

        // Play/pause carries the control type and no seek type, and the receiver in onEnterPipMode
        // reads that combination as a toggle.
        Intent playIntent = new Intent("media_control") // 播放/暂停
                .putExtra("control_type", controlType);
        PushAutoTrackHelper.hookIntentGetBroadcast(LivingListItemDetailActivity.this, requestCode, playIntent, 0);
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(LivingListItemDetailActivity.this, requestCode, playIntent, 0);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(playPendingIntent, LivingListItemDetailActivity.this, requestCode, playIntent, 0);
        Icon icon = Icon.createWithResource(this, drawableResId);
        RemoteAction ra = new RemoteAction(icon, title, title, playPendingIntent);
        actions.add(ra);

        if (!playerView.durationUnknown || playerView.getDuration() <= 0) {
            Intent forwardIntent = new Intent("media_control")
                    .putExtra("type",22);
            PushAutoTrackHelper.hookIntentGetBroadcast(LivingListItemDetailActivity.this, 222, forwardIntent, 0);
            PendingIntent forwardPendingIntent = PendingIntent.getBroadcast(LivingListItemDetailActivity.this, 222, forwardIntent, 0);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(forwardPendingIntent, LivingListItemDetailActivity.this, 222, forwardIntent, 0);
            Icon forwardIcon = Icon.createWithResource(this, R.drawable.pip_right_icon);
            RemoteAction forwardRm = new RemoteAction(forwardIcon, "forward", "前进", forwardPendingIntent);
            actions.add(forwardRm);
        }

        // pipBuilder must already exist at this point; enterPip creates it.
        pipBuilder.setActions(actions);
        setPictureInPictureParams(pipBuilder.build()); // 设置Actions参数
    }

    private void updateFullScreenLayout(boolean isfull) {


        // Ignored in picture-in-picture, where the window size change is not a rotation.
        if(isPIP()){
            return ;
        }

        // isFullScreen is set before any view changes, so listeners fired during the change
        // already see the new mode. Landscape moves the bottom list into bottomImgLayout with a 60
        // dp margin and 40 dp item spacing and hides it; portrait puts it back in slot 0 of
        // liveBottomLL with 10 dp values.
        isFullScreen = isfull ;
        int screenWidth = 0, screenHeight = 0;
        if (isfull) {
            alivc_title_back_small.setVisibility(View.VISIBLE);
            if (playerView != null)
                playerView.tipsView.setIsFull(true);
            screenWidth = DensityUtils.getScreenWidth(context);
            screenHeight = DensityUtils.getScreenHeight(context);

            //更新人气距离顶部高度
            ViewGroup.MarginLayoutParams menuLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            menuLayoutParams.topMargin = DensityUtils.getScreenWidth(context)*(screenWidth/screenHeight);
            liveBottomLL.setLayoutParams(menuLayoutParams);
            // Background colours change only outside dark mode.
            if (!readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.BLACK);
            }

            if(bottomLayoutMode){
                if(liveBottomLL!=null){
                    liveBottomLL.removeView(secondaryRecyclerView);
                }
                if(bottomImgLayout!=null){
                    bottomImgLayout.addView(secondaryRecyclerView);
                }
                secondaryRecyclerView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams recMarginParam = (ViewGroup.MarginLayoutParams) secondaryRecyclerView.getLayoutParams();
                recMarginParam.leftMargin = DensityUtils.dp2px(context, 60);
                channelBottomAdapter.setItemMargin(DensityUtils.dp2px(context, 40));
                secondaryRecyclerView.setLayoutParams(recMarginParam);
                if(channelBottomAdapter != null){
                    channelBottomAdapter.setFullScreen(true);
                }

                channelBottomAdapter.notifyDataSetChanged();

                if (playerView!=null)
                    playerView.getmControlView().updateLayoutForMode(AliyunScreenMode.Full);
            }else {//单竖排直播
                // In landscape the side list grows to the screen height minus 60 dp, and it is
                // hidden unless an error pinned it.
                if (channelRecyclerView != null) {
                    int textHeight = DensityUtils.getScreenHeight(context);
                    ViewGroup.LayoutParams layoutParams = channelRecyclerView.getLayoutParams();
                    layoutParams.height = textHeight - DensityUtils.dp2px(context, 60);
                    channelRecyclerView.setLayoutParams(layoutParams);
                }
                if(!channelKeepVisible){
                    channelRecyclerView.setVisibility(View.GONE);
                }

                if(channelAdapter != null){
                    channelAdapter.setFullScreen(true);
                }
                if (playerView!=null)
                    playerView.getmControlView().updateLayoutForMode(AliyunScreenMode.Full);

            }
        } else {//竖屏
            alivc_error_back_small.setVisibility(View.GONE);
            alivc_title_back_small.setVisibility(View.GONE);
            if (playerView != null) {
                TipsView tipsView = playerView.tipsView;
                if (tipsView != null) {
                    tipsView.setIsFull(false);
                }
            }
            screenWidth = DensityUtils.getScreenWidth(context);
            screenHeight = DensityUtils.getScreenHeight(context);

            //更新人气距离顶部高度
            ViewGroup.MarginLayoutParams menuLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // In portrait the bottom bar sits just below the 16:9 player: a width of 1080 px gives
            // 1080 / 16 × 9 = 603 px.
            menuLayoutParams.topMargin = DensityUtils.getScreenWidth(context)/16*9;
            liveBottomLL.setLayoutParams(menuLayoutParams);
            if (!readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.WHITE);
            }
            if(bottomLayoutMode){
                if(bottomImgLayout!=null){
                    bottomImgLayout.removeAllViews();
                }
                if(liveBottomLL!=null){
                    // Whatever list occupies slot 0 is replaced, so the bottom list ends up there
                    // exactly once.
                    View view = liveBottomLL.getChildAt(0);
                    if (view!=null&&view instanceof  RecyclerView){
                        liveBottomLL.removeViewAt(0);
                    }
                    liveBottomLL.addView(secondaryRecyclerView,0);
                }
                ViewGroup.MarginLayoutParams recMarginParam = (ViewGroup.MarginLayoutParams) secondaryRecyclerView.getLayoutParams();
                recMarginParam.leftMargin = DensityUtils.dp2px(context, 10);
                secondaryRecyclerView.setLayoutParams(recMarginParam);
                channelBottomAdapter.setItemMargin(DensityUtils.dp2px(context, 10));
                secondaryRecyclerView.setVisibility(View.VISIBLE);
                channelBottomAdapter.notifyDataSetChanged();
                if(channelBottomAdapter != null){
                    channelBottomAdapter.setFullScreen(false);
                }
                if (playerView!=null&&playerView.getmControlView()!=null)
                    playerView.getmControlView().updateLayoutForMode(AliyunScreenMode.Small);
            }else {
                if(channelAdapter != null){
                    channelAdapter.setFullScreen(false);
                }
                if (playerView!=null&&playerView.getmControlView()!=null)
                    playerView.getmControlView().updateLayoutForMode(AliyunScreenMode.Small);
                channelRecyclerView.setVisibility(View.VISIBLE);
            }
            // In portrait the side list returns to the player height minus 90 dp, as in
            // setupChannelLayout.
            if (channelRecyclerView!=null){
                ViewGroup.LayoutParams layoutParams = channelRecyclerView.getLayoutParams();
                layoutParams.height = DensityUtils.getScreenWidth(context) / 16 * 9 - DensityUtils.dp2px(context, 90);
                channelRecyclerView.setLayoutParams(layoutParams);
            }
        }
       // The player parent returns to full width and content height in both modes.
       RelativeLayout.LayoutParams origLayoutParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
        origLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        origLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        player_parent_layout.setLayoutParams(origLayoutParams);
        // The remaining changes need a player; without one, only the list and bar changes above
        // apply.
        if (playerView != null) {
            //隐藏topview底部
            seeListItemDetailFooter.setVisibility(isfull ? View.GONE : View.VISIBLE);
            //隐藏和显示头部
            seeListItemDetailHeader.setVisibility(isfull ? View.GONE : View.VISIBLE);
            vLivingContent.setVisibility(isfull ? View.GONE : View.VISIBLE);
            rlLiveTopInfo.setVisibility(isfull ? View.GONE : View.VISIBLE);
            layout_des.setVisibility(View.GONE);
            flViewpagerDetailFragmentContent.setVisibility(isfull ? View.GONE : View.VISIBLE);

            if (!readApp.isDarkMode) {
                layoutLivingContent.setBackgroundColor((isfull? Color.BLACK:Color.WHITE));
                see_list_item_detail_lay.setBackgroundColor((isfull? Color.BLACK:Color.WHITE));
                player_parent_layout.setBackgroundColor(Color.BLACK);
            }

            if (isfull) {//横屏
                // In landscape the tip button is hidden while tipping is on; the portrait branch
                // restores it.
                if (currentLineIndex == 1
                        && seeListItemDetailTvPay.getVisibility() == View.VISIBLE) {
                    seeListItemDetailTvPay.setVisibility(View.GONE);
                }
                int videoHeight = readApp.screenHeight;
                int videoWidth = readApp.screenWidth;
                // The landscape ratio is height over width of the portrait screen, for example
                // 2340 / 1080 ≈ 2.17. The frame's width and height are then swapped so it fills
                // the rotated screen.
                float ration = (float) videoHeight / videoWidth;

                ratio_framelayout.applyRatio(ration, videoHeight);
                ViewGroup.LayoutParams layoutParams = ratio_framelayout.getLayoutParams();
                layoutParams.height = readApp.screenWidth;
                layoutParams.width = readApp.screenHeight;
                ratio_framelayout.setLayoutParams(layoutParams);

                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Fullscreen flag plus hidden system bars for landscape; the portrait branch
                // clears the flag and shows the bars again.
                ScreenUtils.hideSystemUI(getWindow().getDecorView());

            } else {//竖屏
                if (currentLineIndex == 1
                        && seeListItemDetailTvPay.getVisibility() == View.GONE) {
                    seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                }
                // Portrait returns to a 16:9 frame at the screen width in dp, and the player to
                // its small mode.
                ratio_framelayout.applyRatio(1.778f, DensityUtils.px2dp(LivingListItemDetailActivity.this,
                        readApp.screenWidth));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.switchScreenMode(AliyunScreenMode.Small, false);

                AppUtils.setSystemBarsVisible(this, true);
                ScreenUtils.showSystemUI(this);
            }
            playerView.refreshScreenMode();
        }

        // Comments closed and share closed (lineCount 1) together keep the footer hidden in both
        // orientations.
        if (discussClosed == 1 && lineCount == 1) {// 是否开启评论
            seeListItemDetailFooter.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageTitle2() {
        return getResources().getString(R.string.special_living);
    }

    /**
     * Half-size player cover inflated by liveZoom. While zoomState is 1 it replaces the player's
     * control view, and its tap toggles play and pause.
     */
    View pauseCoverView;


    /**
     * Builds the bottom-list adapter over the current liveStreamArray and installs the line-switch
     * handler. A click on a new line recomputes the URL and status flags, then either pauses,
     * plays a playback URL, shows an error or loads the new source.
     */
    public void createBottomChannelAdapter() {
        channelBottomAdapter = new ChannelBottomAdapter(context, liveStreamArray);
        channelBottomAdapter.setLineStyle(channelId);
        if (secondaryRecyclerView != null) {
            secondaryRecyclerView.setAdapter(channelBottomAdapter);
        }
        if (isFullScreen) {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.setFullScreen(true);
            }
        } else {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.setFullScreen(false);
            }
        }

        if (secondaryRecyclerView != null) {
            secondaryRecyclerView.setVisibility(View.VISIBLE);
        }

        channelBottomAdapter.setItemClickListener(new ChannelBottomAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // A click on the already selected line switches nothing; only the landscape
                // visibility block at the end runs.
                if (postion == selectedIndex) {
                } else {
                    selectedIndex = postion;
                    // The new line's URL is read before the status flags are updated.
                    currentPlayUrl = getPlayUrl(selectedIndex);
                    channelBottomAdapter.setSelectedPosition(selectedIndex);

                    zoomBg.setVisibility(View.VISIBLE);
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                        if (loading_bar.getVisibility() != View.VISIBLE) {
                            loading_bar.setVisibility(View.VISIBLE);
                        }

                    //correct status in liveLine each time selected
                    if (postion == selectedIndex) {
                        // This test is always true here because selectedIndex was just set. Status
                        // 4 sets paused, 3 sets overlay, 2 clears both, and any other status keeps
                        // the previous flags.
                        if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 4) {
                            isLinePaused = true;
                            hasTopOverlay = false;
                        } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 3) {
                            hasTopOverlay = true;
                            isLinePaused = false;
                        } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 2) {
                            isLinePaused = false;
                            hasTopOverlay = false;
                        }
                    }

                    // Order of checks: a paused line, then an ended line (overlay), then a line
                    // marked ended by a refresh, and otherwise a normal live line.
                    if (isLinePaused) {

                        if(playerView!=null){
                            playerView.pause2();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        // A paused line clears the player's source URL.
                        liveStateText.setText("当前线路已暂停播放，请切换其他线路观看直播");
                        initLiveStateClick();
                        if(playerView!=null){
                            playerView.sourceUrl = "";
                        }
                    } else {
                        if (hasTopOverlay) {
                            if(playerView!=null){
                                playerView.sourceUrl = "";
                            }
                            zoomBg.setVisibility(View.VISIBLE);

                            if(playerView!=null){
                                playerView.pause2();
                                loading_bar.setVisibility(View.GONE);

                                // With a player, only a status-3 line with a non-empty playback
                                // URL is loaded; an empty URL shows the play-error state and
                                // releases the player.
                                if (liveStreamArray.get(selectedIndex).liveLineStatus == 3) {

                                    String url;
                                    if (liveStreamArray.get(selectedIndex).getPlaybackUrl() == null) {
                                        url = "";
                                    } else {
                                        url = liveStreamArray.get(selectedIndex).getPlaybackUrl();
                                    }
                                    if (url.equals("")) {
                                        liveStateText.setText("播放错误");
                                        initLiveStateClick();
                                        setBackVS();
                                        releasePlayer();
                                    } else {
                                        liveStateText.setText("");
                                        liveStateText.setVisibility(View.GONE);
                                        liveStateText.setVisibility(View.GONE);
                                        liveStateText.setOnClickListener(null);

                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }
                                        if (playerView != null) {
                                            // Remove pauseCoverView before adding it so it is never
                                            // attached twice when the control view is swapped out.
                                            if (zoomState == 1) {
                                                playerView.removeChildView(playerView.controlView);
                                                playerView.removeChildView(pauseCoverView);
                                                playerView.addChildView(pauseCoverView);
                                            }
                                            playerView.setSourceUrl(url, livingEvent.liveTitle);
                                        } else {
                                            // Without a player, a .mp4 playback URL builds one
                                            // with a centre play button and any other URL builds
                                            // one without.
                                            if (url.contains(".mp4")) {
                                                initBraviZo(true);
                                            } else {
                                                initBraviZo(false);
                                            }
                                        }
                                    }
                                } else {
                                    liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                    initLiveStateClick();
                                }
                            }else{
                                // Overlay set but no player: the URL from getPlayUrl decides
                                // between building a new player and the error state with a
                                // tappable cover.
                                if (!TextUtils.isEmpty(currentPlayUrl)) {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);

                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }

                                    if (playerView != null) {
                                        if (zoomState == 1) {
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(pauseCoverView);
                                            playerView.addChildView(pauseCoverView);
                                        }
                                        playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);
                                    } else {
                                        initBraviZo(true);
                                    }
                                } else {
                                    loading_bar.setVisibility(View.GONE);
                                    liveStateText.setText("播放错误");
                                    initLiveStateClick();
                                    setBackVS();
                                    releasePlayer();

                                    // After that error, tapping the cover shows the bottom list
                                    // and hides it 5 seconds later.
                                    zoomBg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            secondaryRecyclerView.setVisibility(View.VISIBLE);
                                            timerTask = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            secondaryRecyclerView.setVisibility(View.GONE);
                                                        }
                                                    });
                                                    hideTimer.cancel();
                                                    hideTimer = null;
                                                    timerTask.cancel();
                                                    timerTask = null;
                                                }
                                            };

                                            // 避免TimerTask重复执行
                                            if (hideTimer == null) {
                                                hideTimer = new Timer();
                                                hideTimer.schedule(timerTask, 5000, 5000);
                                            }

                                        }
                                    });
                                }

                            }

                        } else {
                            // A line removed by a refresh: the message names the line number for
                            // indexes 0 to 3, and higher indexes keep whatever message text was
                            // already there.
                            if (isLineEnded) {
                                if(playerView!=null){
                                    zoomBg.setVisibility(View.VISIBLE);
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    playerView.sourceUrl = "";
                                    if (selectedIndex == 0) {
                                        liveStateText.setText("当前直播已删除，将自动切换\n到线路一直播");
                                    } else if (selectedIndex == 1) {
                                        liveStateText.setText("当前直播已删除，将自动切换\n到线路二直播");
                                    } else if (selectedIndex == 2) {
                                        liveStateText.setText("当前直播已删除，将自动切换\n到线路三直播");
                                    } else if (selectedIndex == 3) {
                                        liveStateText.setText("当前直播已删除，将自动切换\n到线路四直播");
                                    }
                                    initLiveStateClick();

                                    playerView.pause2();
                                    loading_bar.setVisibility(View.GONE);

                                        if (zoomState == 1) {
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(pauseCoverView);
                                            playerView.addChildView(pauseCoverView);
                                        }
                                        // The existing player then loads currentPlayUrl after the
                                        // pause; without a player, one is built instead.
                                        playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);
                                }else{
                                    initBraviZo(false);
                                }

                            } else {
                                // Normal live line: the loading bar and cover show until the first
                                // frame hides them.
                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                    loading_bar.setVisibility(View.VISIBLE);
                                }

                                zoomBg.setVisibility(View.VISIBLE);

                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);

                                if(playerView!=null){
                                        if (zoomState == 1) {
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(pauseCoverView);
                                            playerView.addChildView(pauseCoverView);
                                        }
                                        playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);
                                }else{
                                    initBraviZo(false);
                                }

                            }
                        }
                    }

                    // After every switch one hide runs 5 seconds later: the bottom list stays
                    // visible in portrait, and the side list hides unless it is pinned or the page
                    // is in landscape.
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(bottomLayoutMode){
                                        if (secondaryRecyclerView != null) {
                                            if(!isFullScreen){
                                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                                            }
                                            secondaryRecyclerView.setOnClickListener(null);
                                        }
                                    }else{
                                        if(!isFullScreen&&!channelKeepVisible){
                                            channelRecyclerView.setVisibility(View.GONE);
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                }
                            });
                            hideTimer.cancel();
                            hideTimer = null;
                            timerTask.cancel();
                            timerTask = null;
                        }
                    };

                    // 避免TimerTask重复执行
                    if (hideTimer == null) {
                        hideTimer = new Timer();
                        hideTimer.schedule(timerTask, 5000, 5000);
                    }
                }

                // In landscape, a status-3 line with no URL keeps both lists and the small back
                // button visible when there is more than one line to switch to; with a single line
                // the lists hide. currentLine here is the value set by the last setHeaderInfo
                // call.
                if(isFullScreen){
                    if(currentLine!=null&&currentLine.liveLineStatus==3){
                        if(currentPlayUrl.equals("")){
                            if(liveStreamArray.size()>1){
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if(secondaryRecyclerView!=null){
                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if(channelRecyclerView!=null){
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if(playerView!=null&&playerView.getmControlView()!=null){
                                    playerView.getmControlView().isBottomLine = true;
                                }
                            }else{
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if(secondaryRecyclerView!=null){
                                    secondaryRecyclerView.setVisibility(View.GONE);
                                }
                                if(channelRecyclerView!=null&&!channelKeepVisible){
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                                if(playerView!=null&&playerView.getmControlView()!=null){
                                    playerView.getmControlView().isBottomLine = false;
                                }
                            }
                        }else{
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    }else{
                        // Any other line in landscape hides both lists and clears the control
                        // view's isBottomLine flag.
                        if(secondaryRecyclerView!=null){
                            secondaryRecyclerView.setVisibility(View.GONE);
                        }
                        if(channelRecyclerView!=null&&!channelKeepVisible){
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if(playerView!=null&&playerView.getmControlView()!=null){
                            playerView.getmControlView().isBottomLine = false;
                        }
                    }
                }


            }
        });

    }
//评论内容
    private Bundle extrasBundle;

    /**
     * Reads the article and options from the launch extras. The bundle is kept because
     * getLivingData later adds keys to it and passes it as the comment fragment's arguments.
     */
    @Override
    protected void initExtras(Bundle extras) {
        extrasBundle = extras;
        column = (Column) extras.getSerializable("Column");
        // A missing seeLiving is replaced by an empty one, so later code can read its fields.
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        if (seeLiving == null) {
            seeLiving = new SeeLiving();
        }
        Intent intent = getIntent();
        try {
            if (extras.containsKey("column_id")) {
                columnId = extras.getInt("column_id");
            }
            // A non-empty magic_window_id other than the text "null" replaces both the link id and
            // the file id; any exception while reading it is printed and ignored.
            String magicWindowId = intent.getStringExtra("magic_window_id");
            if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                seeLiving.linkID = magicWindowId;
                seeLiving.fileId = magicWindowId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isLiveEnded comes from the isMyComment extra.
        isLiveEnded = extras.getBoolean("isMyComment");
        isFromGetui = extras.getBoolean("isFromGeTui");
        columnFullName = extras.getString("columnFullName");
        // The play URL requested by the caller; it is null when the extra is absent.
        currentPlayUrl = extras.getString("liveVidoUrl");//取出详情页面规定要播放的直播视频地址
        discussClosed = extras.getInt("discussClosed", 0);
        // sharePicUrl defaults to "", so the isEmpty checks fall through to the fallback image.
        sharePicUrl = extras.getString("share_pic", "");
    }

    /**
     * Side-list counterpart of createBottomChannelAdapter, with the same click flow. In half-size
     * mode it swaps the player's playerLayout, not its control view, for pauseCoverView.
     */
    public void createChannelAdapter() {
        channelAdapter = new ChannelAdapter(context, liveStreamArray);
        channelAdapter.setLineStyle(channelId);
        if (channelRecyclerView != null) {
            channelRecyclerView.setAdapter(channelAdapter);
        }
        if (isFullScreen) {
            if (channelAdapter != null) {
                channelAdapter.setFullScreen(true);
            }
        } else {
            if (channelAdapter != null) {
                channelAdapter.setFullScreen(false);
            }
        }
        channelAdapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // A click on the already selected line skips the switch.
                if (postion != selectedIndex) {
                    selectedIndex = postion;
                    currentPlayUrl = getPlayUrl(postion);//切换线路时，就取出该线路的直播视频Url
                    if (channelAdapter != null)
                        channelAdapter.setSelectedPosition(selectedIndex);
                    zoomBg.setVisibility(View.VISIBLE);
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                    if (loading_bar.getVisibility() != View.VISIBLE) {
                        loading_bar.setVisibility(View.VISIBLE);
                    }
                    // Always true here; the status flags follow the same 4/3/2 rule as in the
                    // bottom list.
                    if (postion == selectedIndex) {
                        if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 4) {
                            isLinePaused = true;
                            hasTopOverlay = false;
                        } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 3) {
                            hasTopOverlay = true;
                            isLinePaused = false;
                        } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 2) {
                            isLinePaused = false;
                            hasTopOverlay = false;
                        }
                    }
                    if (isLinePaused) {//为true时，表示当前线路已暂停播放
                        if (playerView != null) {
                            playerView.pause2();//如果存在播放器，就先暂停
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        initLiveStateClick();//为按钮初始化点击监听事件
                        if (playerView != null) {
                            playerView.sourceUrl = "";//暂停后将当前播放Url置为空
                        }
                    } else if (hasTopOverlay) {
                        if (playerView != null) {
                            playerView.pause2();
                            loading_bar.setVisibility(View.GONE);
                            // The overlay branch loads a playback URL only for status 3.
                            // Afterwards the source URL is cleared and the cover shown, whichever
                            // path ran.
                            if(liveStreamArray.get(selectedIndex).liveLineStatus == 3){
                                String showUrl = liveStreamArray.get(selectedIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedIndex).getPlaybackUrl();//取出展示的链接
                                if (showUrl.equals("")) {
                                    liveStateText.setText("播放错误");
                                    initLiveStateClick();
                                    setBackVS();
                                    releasePlayer();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (playerView != null) {
                                        // In zoom state 1 the player layout is taken out and
                                        // pauseCoverView is put back. Removing pauseCoverView before
                                        // adding it keeps it from being attached twice.
                                        if (zoomState == 1) {
                                            playerView.removeChildView(playerView.playerLayout);//先移除播放器界面
                                            playerView.removeChildView(pauseCoverView);
                                            playerView.addChildView(pauseCoverView);//恢复播放器界面
                                        }
                                        playerView.setSourceUrl(showUrl, livingEvent.liveTitle);//设置要播放的视频
                                    } else {
                                        // ".mp4" anywhere in the URL selects initBraviZo(true).
                                        // Any other URL uses false.
                                        if (showUrl.contains(".mp4")) {
                                            initBraviZo(true);//MP4格式
                                        } else {
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            }else {
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                initLiveStateClick();
                            }
                            if (playerView != null)
                                playerView.sourceUrl = "";
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            if (!TextUtils.isEmpty(currentPlayUrl)){
                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);
                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                if (playerView != null) {
                                    if (zoomState == 1) {
                                        playerView.removeChildView(playerView.playerLayout);//先移除播放器界面
                                        playerView.removeChildView(pauseCoverView);
                                        playerView.addChildView(pauseCoverView);//恢复播放器界面
                                    }
                                    playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);//设置要播放的视频
                                } else {
                                    initBraviZo(true);
                                }
                            }else{
                                // No URL and no player: the error state is shown, and a cover tap
                                // then shows the side list for 5 seconds.
                                loading_bar.setVisibility(View.GONE);
                                liveStateText.setText("播放错误");
                                setBackVS();
                                initLiveStateClick();
                                releasePlayer();
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        //弹出线路选择栏
                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                        timerTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isFullScreen) {
                                                            if (!channelKeepVisible) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    }
                                                });
                                                hideTimer.cancel();
                                                hideTimer = null;
                                                timerTask.cancel();
                                                timerTask = null;
                                            }
                                        };
                                        if (hideTimer == null) {
                                            hideTimer = new Timer();
                                            hideTimer.schedule(timerTask, 5 * 1000, 5 * 1000);
                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            }

                        }
                    } else {
                        // Normal live line: the source URL is cleared, loading is shown, and the
                        // new URL is loaded into the existing player or a new one.
                        if (playerView != null)
                            playerView.sourceUrl = "";
                        if (loading_bar.getVisibility() != View.VISIBLE) {
                            loading_bar.setVisibility(View.VISIBLE);
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (playerView != null) {
                            if (zoomState == 1) {
                                playerView.removeChildView(playerView.playerLayout);//先移除播放器界面
                                playerView.removeChildView(pauseCoverView);
                                playerView.addChildView(pauseCoverView);//恢复播放器界面
                            }
                            playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);//设置要播放的视频
                        } else {
                            initBraviZo(false);
                        }
                    }
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bottomLayoutMode) {
                                        if (secondaryRecyclerView != null) {
                                            if (!isFullScreen) {
                                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                                            }
                                            secondaryRecyclerView.setOnClickListener(null);
                                        }
                                    } else {
                                        if (!isFullScreen) {//切换线路也要确保没有全屏才能隐藏
                                            if (!channelKeepVisible) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                                channelRecyclerView.setOnClickListener(null);
                                            }
                                        }
                                    }
                                }
                            });
                            hideTimer.cancel();
                            hideTimer = null;
                            timerTask.cancel();
                            timerTask = null;
                        }
                    };
                    if (hideTimer == null) {
                        hideTimer = new Timer();
                        hideTimer.schedule(timerTask, 5 * 1000, 5 * 1000);
                    }
                }

                // Same landscape visibility rule as in the bottom-list handler.
                if (isFullScreen) {
                    if (currentLine != null && currentLine.liveLineStatus == 3) {
                        if (currentPlayUrl.equals("")) {
                            if (liveStreamArray.size() > 1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (secondaryRecyclerView != null) {
                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if (channelRecyclerView != null) {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if (playerView != null && playerView.getmControlView() != null) {
                                    playerView.getmControlView().isBottomLine = true;
                                }
                            } else {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (secondaryRecyclerView != null) {
                                    secondaryRecyclerView.setVisibility(View.GONE);
                                }
                                if (channelRecyclerView != null && !channelKeepVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                                if (playerView != null && playerView.getmControlView() != null) {
                                    playerView.getmControlView().isBottomLine = false;
                                }
                            }
                        } else {
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    } else {
                        if (secondaryRecyclerView != null) {
                            secondaryRecyclerView.setVisibility(View.GONE);
                        }
                        if (channelRecyclerView != null && !channelKeepVisible) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (playerView != null && playerView.getmControlView() != null) {
                            playerView.getmControlView().isBottomLine = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Refreshes whichever comment fragment exists, unless comments are closed.
     */
    @Override
    protected void onDataUpdate(boolean isUpdata) {
        if (commentFragment != null && discussClosed != 1) {
            commentFragment.refreshComments();
        }
        if (commentFragmentNew!=null && discussClosed!=1){
            commentFragmentNew.refreshComments();
        }
    }

    /**
     * Handles the share result event only below Lollipop, where shareShow used the drawing cache.
     * It frees that cache and bitmap, and shows the event's message when it is not blank.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.ResultEvent2 event) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return;
        }
        if (event != null) {
            // Both the view and the bitmap must be set, so the call that shareShow makes before
            // each capture does nothing the first time.
            if (coverView != null && coverBitmap != null) {
                coverView.destroyDrawingCache();
                coverView.setDrawingCacheEnabled(false);
                if (!coverBitmap.isRecycled()) {
                    coverBitmap.recycle();
                    coverBitmap = null;
                }
                if (!StringUtils.isBlank(event.msg)) {
                    ToastUtils.show(event.msg);
                }
            }
        }
    }

    private int closeTheStory;

    /**
     * Article settings from the info request: share and comment switches, display order and share
     * picture. It also creates the pager on the first call, once getLivingData has filled
     * fragmentList.
     */
    @Override
    public void getArticle(@NonNull HashMap returnArticleMap) {
        // Each value is read through toString and Integer.valueOf; a non-integer value throws
        // NumberFormatException.
        if (returnArticleMap.get("shareClosed") != null) {
            lineCount = Integer.valueOf(returnArticleMap.get("shareClosed").toString());
        }
        if (returnArticleMap.get("liveShowOrder") != null) {
            liveShowOrder = Integer.valueOf(returnArticleMap.get("liveShowOrder").toString());
        }
        if (returnArticleMap.get("closeTheStory") != null) {
            closeTheStory = Integer.valueOf(returnArticleMap.get("closeTheStory").toString());
        }
        if (returnArticleMap.get("discussClosed") != null) {
            discussClosed = Integer.valueOf(returnArticleMap.get("discussClosed").toString());
        }
        if (returnArticleMap.get("sharePic") != null) {
            sharePicUrl = returnArticleMap.get("sharePic").toString();
        }
        // shareClosed equal to 1 hides the share button.
        if (lineCount == 1) {
            seeListItemDetailShare.setVisibility(View.GONE);
        }

        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        // INVISIBLE keeps the comment box's space in the footer when comments are closed.
        seeListItemDetailComment.setVisibility(discussClosed == 1 ? View.INVISIBLE : View.VISIBLE);
        if (readApp.isDarkMode) {
            ((GradientDrawable) seeListItemDetailComment.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        // 评论和分享都关闭时隐藏底栏
        if (discussClosed == 1 && lineCount == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }

        // The pager is created on the first call with an offscreen limit of 2, so up to three
        // pages stay alive; later calls only notify the adapter.
        if (pagerAdapter == null) {
            viewpagerDetailFragmentContent.setOffscreenPageLimit(2);
            viewpagerDetailFragmentContent.addOnPageChangeListener(this);
            pagerAdapter = new LivingPagerAdapter(getSupportFragmentManager());
            viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // The introduction page shows the abstract as HTML.
        if (introductionFragment != null) {
            introductionFragment.loadArticleHtml(abstractText);
        }

    }

    @Override
    public void getArticalPayUserListView(PayCommentBean returnArticleMap) {
        if (returnArticleMap != null) {
            // Avatars show only when the request succeeded with at least one payer; the first
            // payer's face is loaded with full disk caching.
            if (returnArticleMap.getList() != null && returnArticleMap.getList().size() > 0 && returnArticleMap.isSuccess()) {
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                faceUrl = returnArticleMap.getList().get(0).getFaceUrl();
                Glide.with(context).load(faceUrl).centerCrop().placeholder(R.drawable.sub_normal_icon11).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(seeListItemDetailIvUser);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(imgRefreshBg);
                }
            } else {
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
        } else {
            seeListItemDetailLayUser.setVisibility(View.GONE);
        }
    }
//判断当前线路是否播放回放地址
    private boolean isFirstLoad;//当前播放的地址
    String lastUrl;


    @Override
    public void getLiveExtParamsData(LiveExtParamsBean livingResponse) {
        // Ext-params refresh from the presenter. It first handles photo-live and not-started
        // responses, then a disabled stream, and finally compares the server's line list with
        // liveStreamArray to update lines or switch the selected one.
        if (livingResponse != null) {

            if(livingResponse.liveStream != null) {
                // isPlayBack is stored before the early returns below.
                playbackMode = livingResponse.liveStream.isPlayBack;
            }

            // The flag is false when msg is blank and the stream is absent or not photo live;
            // displayStyle then becomes "2", the 16:9 header.
            boolean isShowHeader = !(StringUtils.isBlank(livingResponse.msg) && (livingResponse.liveStream == null || livingResponse.liveStream.isPhotoLive != 1));

            if (!isShowHeader) {
                displayStyle = "2";
            }

            //判断是否图播：
            //1.“图文直播”，isPhotoLive为1
            //2.isPhotoLive为0，且isPlayBack为0
            //3.liveStreamArray为空
            if (livingResponse.liveStream != null && livingResponse.liveStream.isPhotoLive == 1
                    || livingResponse.liveStream != null && livingResponse.liveStream.isPhotoLive == 0 &&
                    livingResponse.liveStream.isPlayBack == 0
                    || livingResponse.liveStream != null && livingResponse.liveStreamArray == null
                    || livingResponse.liveStream != null && livingResponse.liveStreamArray.size() == 0) {
                //仅图播
                isPhotoLiveMode = true;
                //转换为标准格式存储
                LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                // Reached when the stream exists and is photo live, or is neither photo live nor
                // playback, or has a null or empty line list. The stream fields are copied into a
                // LivingResponse stream so setHeaderInfo can use them.
                liveStream.rtmpUrl = livingResponse.liveStream.getRtmpUrl();
                liveStream.hlsUrl = livingResponse.liveStream.getHlsUrl();
                liveStream.playbackUrl = livingResponse.liveStream.getPlaybackUrl();
                liveStream.streamID = livingResponse.liveStream.getStreamID();
                liveStream.title = livingResponse.liveStream.getTitle();
                liveStream.disabled = livingResponse.liveStream.isDisabled();
                liveStream.pushUrl = livingResponse.liveStream.getPushUrl();
                liveStream.liveLineImage = livingResponse.liveStream.getLiveLineImage();
                // livingEvent starts as null; if no event exists yet when a photo-live response
                // arrives, an empty one is created here.
                if (livingEvent == null) {
                    livingEvent = new LivingResponseEvent();
                }
                livingEvent.liveStream = liveStream;
                //转换为标准格式存储
                ArrayList<LivingResponse.MainEntity.liveStreamArray> array = new ArrayList<>();
                // The loop tolerates a null line list.
                for (int i = 0; livingResponse.liveStreamArray != null && i < livingResponse.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray item = new LivingResponse.MainEntity.liveStreamArray();
                    item.liveLineID = livingResponse.liveStreamArray.get(i).getLiveLineID();
                    item.liveLineSort = livingResponse.liveStreamArray.get(i).getLiveLineSort();
                    item.liveLineName = livingResponse.liveStreamArray.get(i).getLiveLineName();
                    item.playStatus = livingResponse.liveStreamArray.get(i).getPlayStatus();
                    item.rtmpUrl = livingResponse.liveStreamArray.get(i).getRtmpUrl();
                    item.hlsUrl = livingResponse.liveStreamArray.get(i).getHlsUrl();
                    item.playbackUrl = livingResponse.liveStreamArray.get(i).getPlaybackUrl();
                    item.converts = livingResponse.liveStreamArray.get(i).getConverts();
                    item.defaultConvert = livingResponse.liveStreamArray.get(i).getDefaultConvert();
                    item.liveLineStatus = livingResponse.liveStreamArray.get(i).getLiveLineStatus();
                    item.disabled = livingResponse.liveStreamArray.get(i).isDisabled();
                    item.liveLineImage = livingResponse.liveStreamArray.get(i).getLiveLineImage();
                    array.add(item);
                }
                // Lines are kept only when there are some, the stream is not photo live and its
                // status is not 1. Otherwise the event carries an empty list, so setHeaderInfo
                // finds no current line and shows the header image.
                if (livingResponse.liveStreamArray != null && livingResponse.liveStreamArray.size() != 0 && livingResponse.liveStream.isPhotoLive != 1 && livingResponse.liveStream.getLiveLineStatus() != 1) {
                    livingEvent.liveStreamArray = array;
                } else {
                    livingEvent.liveStreamArray = new ArrayList<>();
                }


                // The field is refilled in place, so adapters holding it see the new lines; the
                // local variable shadows the field.
                liveStreamArray.clear();
                ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = livingEvent.liveStreamArray;
                if (liveStreamArray != null) {
                    this.liveStreamArray.addAll(liveStreamArray);
                }

                //设置头部
                setHeaderInfo(livingEvent);

                // 切换线路下标重置
                selectedIndex = 0;

                // Photo-live responses stop here; no line comparison or player switching happens.
                return;
            }

            // A stream that has not started only forces the 16:9 header style.
            if(livingResponse.liveStream != null && livingResponse.liveStream.isStartLive == 0) {
                displayStyle = "2";
                return;
            }

            // A photo page whose live has started: the event is rebuilt as above, and processing
            // then continues. The line list is non-null and non-empty here, because a null or
            // empty list would have taken the photo-live branch.
            if (isPhotoLiveMode && livingResponse.liveStream != null &&  livingResponse.liveStream.isStartLive == 1) {
                //转换为标准格式存储
                LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                liveStream.rtmpUrl = livingResponse.liveStream.getRtmpUrl();
                liveStream.hlsUrl = livingResponse.liveStream.getHlsUrl();
                liveStream.playbackUrl = livingResponse.liveStream.getPlaybackUrl();
                liveStream.streamID = livingResponse.liveStream.getStreamID();
                liveStream.title = livingResponse.liveStream.getTitle();
                liveStream.disabled = livingResponse.liveStream.isDisabled();
                liveStream.pushUrl = livingResponse.liveStream.getPushUrl();
                liveStream.liveLineImage = livingResponse.liveStream.getLiveLineImage();
                livingEvent.liveStream = liveStream;
                //转换为标准格式存储
                ArrayList<LivingResponse.MainEntity.liveStreamArray> array = new ArrayList<>();
                for (int i = 0; i < livingResponse.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray item = new LivingResponse.MainEntity.liveStreamArray();
                    item.liveLineID = livingResponse.liveStreamArray.get(i).getLiveLineID();
                    item.liveLineSort = livingResponse.liveStreamArray.get(i).getLiveLineSort();
                    item.liveLineName = livingResponse.liveStreamArray.get(i).getLiveLineName();
                    item.playStatus = livingResponse.liveStreamArray.get(i).getPlayStatus();
                    item.rtmpUrl = livingResponse.liveStreamArray.get(i).getRtmpUrl();
                    item.hlsUrl = livingResponse.liveStreamArray.get(i).getHlsUrl();
                    item.playbackUrl = livingResponse.liveStreamArray.get(i).getPlaybackUrl();
                    item.converts = livingResponse.liveStreamArray.get(i).getConverts();
                    item.defaultConvert = livingResponse.liveStreamArray.get(i).getDefaultConvert();
                    item.liveLineStatus = livingResponse.liveStreamArray.get(i).getLiveLineStatus();
                    item.disabled = livingResponse.liveStreamArray.get(i).isDisabled();
                    item.liveLineImage = livingResponse.liveStreamArray.get(i).getLiveLineImage();
                    array.add(item);
                }
                if (livingResponse.liveStreamArray != null && livingResponse.liveStreamArray.size() != 0 && livingResponse.liveStream.isPhotoLive != 1 && livingResponse.liveStream.getLiveLineStatus() != 1) {
                    livingEvent.liveStreamArray = array;
                } else {
                    livingEvent.liveStreamArray = new ArrayList<>();
                }


                liveStreamArray.clear();
                ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = livingEvent.liveStreamArray;
                if (liveStreamArray != null) {
                    this.liveStreamArray.addAll(liveStreamArray);
                }

                //设置头部
                setHeaderInfo(livingEvent);

                // 切换线路下标重置
                selectedIndex = 0;

                hasStarted = true;
            }

            //开播后会走到这里
            if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                // Once the live is running, the header images are hidden.
                ivLiveHeader.setVisibility(View.GONE);
            }
            if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                ivLiveHeader0.setVisibility(View.GONE);
            }
            // Disabled stream: the player pauses, the refresh panel shows the pause message, the
            // player area becomes invisible (keeping its space), and this refresh ends.
            if (livingResponse.liveStream != null && livingResponse.liveStream.disabled) {
                isBuffering = true;
                //下播后会走到这里
                if (playerView != null) {
                    playerView.pausePlay();
                }
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                if (player_layout.getVisibility() != View.INVISIBLE) {
                    player_layout.setVisibility(View.INVISIBLE);
                }
                isFirstLoad = true;
                return;
            } else {
                // After a disabled period the line list is cleared, so the comparison below sees
                // fewer local lines and rebuilds the list from the response.
                if (isBuffering) {
                    //下播后重新开播时清空之前的线路列表
                    liveStreamArray.clear();
                }


                // Coming back from the pause panel in portrait re-runs setHeaderInfo with the
                // stream marked enabled; otherwise the panel hides and the player area reappears.
                if (layoutLiveRefresh.getVisibility() == View.VISIBLE && !isFullScreen) {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.isFromFragmentRefresh = false;
                    livingEvent.liveStream.disabled = false;
                    layoutLiveRefresh.setVisibility(View.GONE);
                    setHeaderInfo(livingEvent);
                } else {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.liveStream.disabled = false;
                    if (player_layout.getVisibility() == View.INVISIBLE) {
                        player_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            //取出后台返回的线路列表
            List<LiveExtParamsBean.LiveStreamArrayBean> liveStreamBeans = livingResponse.getLiveStreamArray();


            //设置直播流数量
            if (playerView != null) {
                // The player view's channel count follows the response even when the list is
                // unchanged.
                playerView.setOnChannelCount(liveStreamBeans == null ? 0 : liveStreamBeans.size());
            }

            // Starts true. The comparison block below runs whenever the response has at least one
            // line, because its first size test cannot fail.
            Boolean allImgsAreTheSame = true;

            //线路数量一致时比较各线路图片是否一致
            if (liveStreamArray.size() == liveStreamBeans.size()) {
                // Images count as changed only when the line counts match and some image differs,
                // where a null image matches only null.
                for (int i = 0; i < liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray oldLine = liveStreamArray.get(i);
                    LiveExtParamsBean.LiveStreamArrayBean newLine = liveStreamBeans.get(i);

                    if (oldLine.liveLineImage == null ? newLine.liveLineImage != null : !oldLine.liveLineImage.equals(newLine.liveLineImage))
                        allImgsAreTheSame = false;
                }
            }


            // 再判断播放地址是否一致
            if (liveStreamArray.size() >= 0 && liveStreamBeans.size() > 0) {
                // Only the selected line's play status, RTMP URL, playback URL, line status and
                // sort are compared. Changes on other lines trigger an update only through images
                // (when counts match) or a change in count. A null playback URL on either side
                // counts as "". The new bean's RTMP URL must be non-null.
                // A selected index outside either list counts as a change.
                boolean hasSelected = selectedIndex < liveStreamArray.size() && selectedIndex < liveStreamBeans.size();
                boolean isTheSame = hasSelected && liveStreamArray.get(selectedIndex).playStatus == liveStreamBeans.get(selectedIndex).playStatus;
                boolean isTheSame1 = hasSelected && liveStreamBeans.get(selectedIndex).getRtmpUrl().equals(liveStreamArray.get(selectedIndex).getRtmpUrl());
                boolean isTheSame2 = hasSelected && (liveStreamBeans.get(selectedIndex).getPlaybackUrl() == null ? "" : liveStreamBeans.get(selectedIndex).getPlaybackUrl()).equals(liveStreamArray.get(selectedIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedIndex).getPlaybackUrl());
                boolean isTheSame3 = hasSelected && liveStreamArray.get(selectedIndex).getLiveLineStatus() == liveStreamBeans.get(selectedIndex).getLiveLineStatus();
                boolean isTheSame4 = hasSelected && liveStreamArray.get(selectedIndex).getLiveLineSort() == liveStreamBeans.get(selectedIndex).getLiveLineSort();
                boolean isTheSame5 = liveStreamArray.size() == liveStreamBeans.size();
                boolean isTheSame6 = liveStreamArray.size() == liveStreamBeans.size();

                //如果不一致就更新线路列表
                if (!allImgsAreTheSame || !isTheSame5 || !isTheSame6 || !isTheSame || !isTheSame1 || !isTheSame2 || !isTheSame3 || !isTheSame4) {
                    // Any difference hides the header top views and updates the list. Three cases
                    // follow: the same number of lines, fewer lines, or more lines.
                    ivHeaderTop0.setVisibility(View.GONE);
                    ivHeaderTop.setVisibility(View.GONE);

                    if (liveStreamArray.size() == liveStreamBeans.size()) {
                        ArrayList<LivingResponse.MainEntity.liveStreamArray> tempArray = liveStreamArray;
                        for (int i = 0; i < liveStreamBeans.size(); i++) {
                            LiveExtParamsBean.LiveStreamArrayBean bean = liveStreamBeans.get(i);

                            // Same count: entries are updated in place. When the ID differs at the
                            // selected index, the selection moves to the next line, wrapping from
                            // the last to 0, and since this happens inside the loop it can move
                            // again. With lines A, B, C all replaced and index 0 selected, it goes
                            // to 1, then 2, then back to 0.
                            if (tempArray.get(i).getLiveLineID().equals(bean.getLiveLineID() + ""))
                            {
                                tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                                tempArray.get(i).setPlayStatus(bean.getPlayStatus());
                                tempArray.get(i).setLiveLineSort(bean.getLiveLineSort());
                                // Per-line flags are overwritten line by line and then recomputed
                                // for the selected line just below.
                                if (tempArray.get(i).getLiveLineStatus() == 4) {
                                    //暂停
                                    isLinePaused = true;
                                } else if (tempArray.get(i).getLiveLineStatus() == 3) {
                                    //播放回放地址
                                    hasTopOverlay = true;
                                } else if (tempArray.get(i).getLiveLineStatus() == 2) {
                                    //直播中
                                    isLinePaused = false;
                                    hasTopOverlay = false;
                                }
                            } else {
                                //线路id不一致时全部重新赋值
                                tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                                tempArray.get(i).setPlayStatus(bean.getPlayStatus());
                                tempArray.get(i).setLiveLineSort(bean.getLiveLineSort());
                                if (selectedIndex == i) {
                                    if (selectedIndex == liveStreamBeans.size() - 1) {
                                        selectedIndex = 0;
                                    } else {
                                        selectedIndex++;
                                    }
                                }
                            }
                        }
                        // The flags end up describing the selected line by the 4/3/2 rule.
                        if (liveStreamBeans.get(selectedIndex).getLiveLineStatus() == 4) {
                            //暂停
                            isLinePaused = true;
                            hasTopOverlay = false;
                        } else if (liveStreamBeans.get(selectedIndex).getLiveLineStatus() == 3) {
                            //播放回放地址
                            hasTopOverlay = true;
                            isLinePaused = false;
                        } else if (liveStreamBeans.get(selectedIndex).getLiveLineStatus() == 2) {
                            //直播中
                            isLinePaused = false;
                            hasTopOverlay = false;
                        }
                        currentPlayUrl = getPlayUrl(selectedIndex);
                        //列表更新
                        liveStreamArray = new ArrayList<>();
                        // The field now holds a new list with the same entry objects. Existing
                        // adapters still reference the old list object, whose entries were updated
                        // in place, and are only told the selected position.
                        liveStreamArray.addAll(tempArray);
                        if (channelAdapter != null) {
                            channelAdapter.setSelectedPosition(selectedIndex);
                        }
                        if (channelBottomAdapter != null) {
                            channelBottomAdapter.setSelectedPosition(selectedIndex);
                        }
                        if (bottomLayoutMode) {
                            if (secondaryRecyclerView != null && !isFullScreen) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (!channelKeepVisible)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                    } else if (liveStreamArray.size() > liveStreamBeans.size()) {
                        //线路减少时移除多出的线路
                        ArrayList<LivingResponse.MainEntity.liveStreamArray> tempArray = liveStreamArray;
                        //当前正在播放的线路被替换时记录其下标
                        int currentIndex = -1;
                        // Fewer lines: the first entries are overwritten from the response,
                        // currentIndex records a replaced selected line, and the first line's
                        // status sets the flags.
                        for (int i = 0; i < liveStreamBeans.size(); i++) {
                            LiveExtParamsBean.LiveStreamArrayBean bean = liveStreamBeans.get(i);
                            if (tempArray.get(i).getLiveLineID().equals(bean.getLiveLineID() + "")) {
                                tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                            } else {
                                if (selectedIndex == i) {
                                    currentIndex = i;
                                }
                                tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                            }
                            //以第一条线路的状态为准
                            if (i == 0) {
                                if (tempArray.get(i).getLiveLineStatus() == 4) {
                                    //暂停
                                    isLinePaused = true;
                                    hasTopOverlay = false;
                                } else if (tempArray.get(i).getLiveLineStatus() == 3) {
                                    //播放回放地址
                                    hasTopOverlay = true;
                                    isLinePaused = false;
                                } else if (tempArray.get(i).getLiveLineStatus() == 2) {
                                    //直播中
                                    isLinePaused = false;
                                    hasTopOverlay = false;
                                }
                            }
                        }
                        //当前选中的线路被移除或被替换时
                        if (selectedIndex >= liveStreamBeans.size()) {
                            isLineEnded = true;
                        } else if (currentIndex != -1) {
                            isLineEnded = true;
                        }
                        //线路自动切换到第一条
                        selectedIndex = 0;
                        // The count is taken before removal, and each removal at the same index
                        // drops the next surplus entry: 4 old and 2 new lines remove index 2
                        // twice.
                        int count = liveStreamArray.size() - liveStreamBeans.size();
                        for (int i = 0; i < count; i++) {
                            tempArray.remove(liveStreamBeans.size());
                        }
                        currentPlayUrl = getPlayUrl(selectedIndex);
                        liveStreamArray = new ArrayList<>();
                        liveStreamArray.addAll(tempArray);
                        if (bottomLayoutMode) {
                            // The bottom adapter is rebuilt over the trimmed list, with landscape
                            // or portrait margins and its own click handler.
                            channelBottomAdapter = new ChannelBottomAdapter(context, liveStreamArray);
                            channelBottomAdapter.setLineStyle(channelId);
                            secondaryRecyclerView.setAdapter(channelBottomAdapter);
                            if (isFullScreen) {
                                channelBottomAdapter.setFullScreen(true);
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) secondaryRecyclerView.getLayoutParams();
                                params.leftMargin = DensityUtils.dp2px(context, 60.0F);
                                secondaryRecyclerView.setLayoutParams(params);
                                channelBottomAdapter.setItemMargin(DensityUtils.dp2px(context, 40.0F));
                            } else {
                                channelBottomAdapter.setFullScreen(false);
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) secondaryRecyclerView.getLayoutParams();
                                params.leftMargin = DensityUtils.dp2px(context, 10.0F);
                                secondaryRecyclerView.setLayoutParams(params);
                                channelBottomAdapter.setItemMargin(DensityUtils.dp2px(context, 10.0F));
                            }
                            // Copy of the bottom-list click flow with one extra step. A pending
                            // isLineEnded shows the ended message and pauses, then clears the
                            // message and the flag before the normal status branches run.
                            channelBottomAdapter.setItemClickListener(new ChannelBottomAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int postion) {
                                    //线路点击事件
                                    if (postion != selectedIndex) {
                                        //本条和上条不同时
                                        selectedIndex = postion;
                                        currentPlayUrl = getPlayUrl(postion);
                                        if (channelBottomAdapter != null) {
                                            channelBottomAdapter.setSelectedPosition(selectedIndex);
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }

                                        if (postion == selectedIndex) {
                                            if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 4) {
                                                //暂停
                                                isLinePaused = true;
                                                hasTopOverlay = false;
                                            } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 3) {
                                                //播放回放地址
                                                hasTopOverlay = true;
                                                isLinePaused = false;
                                            } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 2) {
                                                //直播中
                                                isLinePaused = false;
                                                hasTopOverlay = false;
                                            }

                                        }
                                        if (isLineEnded) {
                                            //当前线路已结束
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            if (playerView != null) {
                                                playerView.sourceUrl = "";
                                            }
                                            liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                            initLiveStateClick();
                                            if (playerView != null) {
                                                playerView.pausePlay();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            if (zoomState == 1 && playerView != null) {
                                                playerView.removeChildView(playerView.controlView);
                                                playerView.removeChildView(pauseCoverView);
                                                playerView.addChildView(pauseCoverView);
                                            }
                                            // isLineEnded is reset here, so only the first click
                                            // after a removal takes this path.
                                            isLineEnded = false;
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);
                                        }
                                        if (isLinePaused) {
                                            // 切换暂停中的线路
                                            if (playerView != null) {
                                                playerView.pausePlay();
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setVisibility(View.GONE);
                                            if (playerView != null) {
                                                playerView.sourceUrl = "";
                                            }
                                            //提醒切换线路
                                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                            initLiveStateClick();
                                        } else if (hasTopOverlay) {
                                            //播放回放地址
                                            if (playerView != null) {
                                                playerView.pausePlay();
                                                loading_bar.setVisibility(View.GONE);
                                                if (liveStreamArray.get(selectedIndex).liveLineStatus == 3) {
                                                    String playbackUrl = liveStreamArray.get(selectedIndex).getPlaybackUrl() == null ? "" :
                                                            liveStreamArray.get(selectedIndex).getPlaybackUrl();

                                                    if (playbackUrl.equals("")) {
                                                        //如果视频地址已无效则不请求
                                                        liveStateText.setText("播放错误");
                                                        setBackVS();
                                                        initLiveStateClick();
                                                        releasePlayer();
                                                    } else {
                                                        liveStateText.setText("");
                                                        liveStateText.setVisibility(View.GONE);
                                                        liveStateText.setOnClickListener(null);
                                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                                            loading_bar.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null) {
                                                            if (zoomState == 1) {
                                                                playerView.removeChildView(playerView.controlView);
                                                                playerView.removeChildView(pauseCoverView);
                                                                playerView.addChildView(pauseCoverView);
                                                            }
                                                            playerView.setSourceUrl(playbackUrl, livingEvent.liveTitle);
                                                        } else {
                                                            // With no player yet, playback URLs containing
                                                            // ".mp4" call initBraviZo(true) and all others
                                                            // call initBraviZo(false).
                                                            if (playbackUrl.contains(".mp4")) {
                                                                initBraviZo(true);
                                                            } else {//其他普通播放
                                                                initBraviZo(false);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                    setBackVS();
                                                    initLiveStateClick();
                                                }
                                                if (playerView != null) {
                                                    playerView.sourceUrl = "";
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);

                                            } else {
                                                if (!TextUtils.isEmpty(currentPlayUrl)) {
                                                    liveStateText.setText("");
                                                    liveStateText.setVisibility(View.GONE);
                                                    liveStateText.setOnClickListener(null);
                                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                                        loading_bar.setVisibility(View.VISIBLE);
                                                    }
                                                    if (playerView != null) {
                                                        if (zoomState == 1) {
                                                            playerView.removeChildView(playerView.controlView);//此时移除控制栏
                                                            playerView.removeChildView(pauseCoverView);//移除覆盖栏
                                                            playerView.addChildView(pauseCoverView);//重新加载覆盖栏
                                                        }
                                                        playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);
                                                    } else {
                                                        initBraviZo(true);
                                                    }
                                                } else {
                                                    loading_bar.setVisibility(View.GONE);
                                                    liveStateText.setText("播放错误");
                                                    setBackVS();
                                                    initLiveStateClick();
                                                    releasePlayer();
                                                    zoomBg.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        @SensorsDataInstrumented
                                                        public void onClick(View v) {
                                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                                            timerTask = new TimerTask() {
                                                                @Override
                                                                public void run() {
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (!channelKeepVisible) {
                                                                                if (!isFullScreen)
                                                                                    channelRecyclerView.setVisibility(View.GONE);
                                                                            }
                                                                        }
                                                                    });
                                                                    hideTimer.cancel();//关闭Timer计时器
                                                                    hideTimer = null;
                                                                    timerTask.cancel();//调用该方法：如果在一个周期性任务中来调用本方法，会取消之后的任务
                                                                    timerTask = null;
                                                                }
                                                            };
                                                            if (hideTimer == null) {
                                                                hideTimer = new Timer();
                                                                hideTimer.schedule(timerTask, 5000, 5000);
                                                            }
                                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                        }
                                                    });
                                                }

                                            }
                                        } else {
                                            // 切换正常的线路
                                            if (playerView != null) {
                                                playerView.pausePlay();
                                            }
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (bottomLayoutMode) {
                                                if (secondaryRecyclerView != null && !isFullScreen) {
                                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                if (!channelKeepVisible)
                                                    channelRecyclerView.setVisibility(View.GONE);
                                            }
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);
                                            if (zoomState == 1 && playerView != null) {
                                                playerView.removeChildView(playerView.controlView);//此时移除控制栏
                                                playerView.removeChildView(pauseCoverView);//移除覆盖栏
                                                playerView.addChildView(pauseCoverView);//重新加载覆盖栏
                                            }
                                            if (playerView != null) {
                                                playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);
                                            } else {
                                                initBraviZo(false);
                                            }
                                        }

                                    }
                                    if (isFullScreen) {
                                        if (currentLine != null && currentLine.liveLineStatus == 3) {
                                            //回放线路且播放地址为空时
                                            if (currentPlayUrl.equals("")) {
                                                // liveStreamBeans is the response captured when this
                                                // handler was built, so its size, not the current
                                                // list's, decides whether other lines are offered.
                                                if (liveStreamBeans.size() > 1) {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (secondaryRecyclerView != null) {
                                                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                    if (playerView != null && playerView.getmControlView() != null) {
                                                        playerView.getmControlView().isBottomLine = true;
                                                    }
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (secondaryRecyclerView != null) {
                                                        secondaryRecyclerView.setVisibility(View.GONE);
                                                    }
                                                    if (!channelKeepVisible) {
                                                        if (channelRecyclerView != null) {
                                                            channelRecyclerView.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    if (playerView != null && playerView.getmControlView() != null) {
                                                        playerView.getmControlView().isBottomLine = false;
                                                    }
                                                }
                                            } else {
                                                alivc_error_back_small.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (secondaryRecyclerView != null) {
                                                secondaryRecyclerView.setVisibility(View.GONE);
                                            }
                                            if (!channelKeepVisible) {
                                                if (channelRecyclerView != null) {
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                }
                                            }
                                            if (playerView != null && playerView.getmControlView() != null) {
                                                playerView.getmControlView().isBottomLine = false;
                                            }
                                        }
                                    }
                                }
                            });
                            if (channelBottomAdapter != null) {
                                channelBottomAdapter.setSelectedPosition(selectedIndex);
                            }
                        } else {
                            // Side mode rebuilds its adapter in the same way. In its click flow
                            // isLineEnded is handled only in the normal-line branch, and is not
                            // reset there.
                            channelAdapter = new ChannelAdapter(context, liveStreamArray);
                            channelAdapter.setLineStyle(channelId);
                            channelRecyclerView.setAdapter(channelAdapter);
                            if (isFullScreen) {
                                channelAdapter.setFullScreen(true);
                            } else {
                                channelAdapter.setFullScreen(false);
                            }
                            channelAdapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int postion) {
                                    //线路点击事件
                                    if (postion != selectedIndex) {
                                        //本条和上条不同时
                                        selectedIndex = postion;
                                        currentPlayUrl = getPlayUrl(postion);
                                        if (channelAdapter != null) {
                                            channelAdapter.setSelectedPosition(selectedIndex);
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }


                                        if (postion == selectedIndex) {
                                            if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 4) {
                                                //暂停
                                                isLinePaused = true;
                                                hasTopOverlay = false;
                                            } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 3) {
                                                //播放回放地址
                                                hasTopOverlay = true;
                                                isLinePaused = false;
                                            } else if (liveStreamArray.get(selectedIndex).getLiveLineStatus() == 2) {
                                                //直播中
                                                isLinePaused = false;
                                                hasTopOverlay = false;
                                            }

                                        }
                                        if (isLinePaused) {
                                            // 切换暂停中的线路
                                            if (playerView != null) {
                                                playerView.pausePlay();
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setVisibility(View.GONE);
                                            if (playerView != null) {
                                                playerView.sourceUrl = "";
                                            }
                                            //提醒切换线路
                                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                            initLiveStateClick();
                                        } else if (hasTopOverlay) {
                                            //播放回放地址
                                            if (playerView != null) {
                                                playerView.pausePlay();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            if (liveStreamArray.get(selectedIndex).liveLineStatus == 3) {
                                                String playbackUrl = liveStreamArray.get(selectedIndex).getPlaybackUrl() == null ? "" :
                                                        liveStreamArray.get(selectedIndex).getPlaybackUrl();

                                                if (playbackUrl.equals("")) {
                                                    //如果视频地址已无效则不请求
                                                    liveStateText.setText("播放错误");
                                                    setBackVS();
                                                    initLiveStateClick();
                                                    releasePlayer();
                                                } else {
                                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                                        loading_bar.setVisibility(View.VISIBLE);
                                                    }
                                                    if (playerView != null) {
                                                        if (zoomState == 1) {
                                                            playerView.removeChildView(playerView.controlView);
                                                            playerView.removeChildView(pauseCoverView);
                                                            playerView.addChildView(pauseCoverView);
                                                        }
                                                        playerView.setSourceUrl(playbackUrl, livingEvent.liveTitle);
                                                    } else {
                                                        if (playbackUrl.contains(".mp4")) {
                                                            initBraviZo(true);
                                                        } else {//其他普通播放
                                                            initBraviZo(false);
                                                        }
                                                    }
                                                }
                                            } else {
                                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                initLiveStateClick();
                                            }
                                            if (playerView != null) {
                                                playerView.sourceUrl = "";
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                        } else {
                                            if (isLineEnded) {
                                                //当前线路已结束
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView != null) {
                                                    playerView.sourceUrl = "";
                                                }
                                                liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                                initLiveStateClick();
                                                if (playerView != null) {
                                                    playerView.pausePlay();
                                                }
                                                loading_bar.setVisibility(View.GONE);
                                                if (zoomState == 1 && playerView != null) {
                                                    playerView.removeChildView(playerView.controlView);
                                                    playerView.removeChildView(pauseCoverView);
                                                    playerView.addChildView(pauseCoverView);
                                                }
                                                if (playerView != null) {
                                                    playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);
                                                }
                                            } else {
                                                // 切换正常的线路
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (bottomLayoutMode) {
                                                    if (secondaryRecyclerView != null && !isFullScreen) {
                                                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    if (!channelKeepVisible)
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                }
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                                if (zoomState == 1 && playerView != null) {
                                                    playerView.removeChildView(playerView.controlView);//此时移除控制栏
                                                    playerView.removeChildView(pauseCoverView);//移除覆盖栏
                                                    playerView.addChildView(pauseCoverView);//重新加载覆盖栏
                                                }
                                                if (playerView != null) {
                                                    playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);
                                                }
                                            }
                                        }

                                    }
                                    if (isFullScreen) {
                                        if (currentLine != null && currentLine.liveLineStatus == 3) {
                                            //回放线路且播放地址为空时
                                            if (currentPlayUrl.equals("")) {
                                                if (liveStreamBeans.size() > 1) {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (secondaryRecyclerView != null) {
                                                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                    if (playerView != null && playerView.getmControlView() != null) {
                                                        playerView.getmControlView().isBottomLine = true;
                                                    }
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (secondaryRecyclerView != null) {
                                                        secondaryRecyclerView.setVisibility(View.GONE);
                                                    }
                                                    if (!channelKeepVisible) {
                                                        if (channelRecyclerView != null) {
                                                            channelRecyclerView.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    if (playerView != null && playerView.getmControlView() != null) {
                                                        playerView.getmControlView().isBottomLine = false;
                                                    }
                                                }
                                            } else {
                                                alivc_error_back_small.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (secondaryRecyclerView != null) {
                                                secondaryRecyclerView.setVisibility(View.GONE);
                                            }
                                            if (!channelKeepVisible) {
                                                if (channelRecyclerView != null) {
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                }
                                            }
                                            if (playerView != null && playerView.getmControlView() != null) {
                                                playerView.getmControlView().isBottomLine = false;
                                            }
                                        }
                                    }
                                }
                            });
                            if (channelAdapter != null) {
                                channelAdapter.setSelectedPosition(selectedIndex);
                            }
                        }
                        if (bottomLayoutMode) {
                            if (secondaryRecyclerView != null && !isFullScreen) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!channelKeepVisible)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                    } else if (liveStreamArray.size() < liveStreamBeans.size()) {
                        // More lines: existing entries are overwritten, extra lines are appended,
                        // and the flags come from the line at selectedIndex; the matching adapter
                        // is then fully rebuilt.
                        ArrayList<LivingResponse.MainEntity.liveStreamArray> tempArray = liveStreamArray;
                        for (int i = 0; i < liveStreamBeans.size(); i++) {
                            LiveExtParamsBean.LiveStreamArrayBean bean = liveStreamBeans.get(i);
                            if (tempArray.size() - 1 >= i) {
                                if (tempArray.get(i).getLiveLineID().equals(bean.getLiveLineID() + "")) {
                                    tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                    tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                    tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                    tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                    tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                    tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                                } else {
                                    tempArray.get(i).setLiveLineName(bean.getLiveLineName());
                                    tempArray.get(i).setRtmpUrl(bean.getRtmpUrl());
                                    tempArray.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                    tempArray.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                    tempArray.get(i).setLiveLineID(bean.getLiveLineID() + "");
                                    tempArray.get(i).setLiveLineImage(bean.getLiveLineImage());
                                }
                            } else {
                                // Appended entries get name, URLs, status and ID only; their
                                // image, sort and play status keep the entry's defaults.
                                LivingResponse.MainEntity.liveStreamArray newLivingDetail = new LivingResponse.MainEntity.liveStreamArray();
                                newLivingDetail.setLiveLineName(bean.getLiveLineName());
                                newLivingDetail.setRtmpUrl(bean.getRtmpUrl());
                                newLivingDetail.setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                newLivingDetail.setLiveLineStatus(bean.getLiveLineStatus());
                                newLivingDetail.setLiveLineID(bean.getLiveLineID() + "");
                                tempArray.add(newLivingDetail);
                            }
                            if (i == selectedIndex) {
                                if (tempArray.get(i).getLiveLineStatus() == 4) {
                                    //暂停
                                    isLinePaused = true;
                                    hasTopOverlay = false;
                                } else if (tempArray.get(i).getLiveLineStatus() == 3) {
                                    //播放回放地址
                                    hasTopOverlay = true;
                                    isLinePaused = false;
                                } else if (tempArray.get(i).getLiveLineStatus() == 2) {
                                    //直播中
                                    isLinePaused = false;
                                    hasTopOverlay = false;
                                }
                            }
                        }
                        currentPlayUrl = getPlayUrl(selectedIndex);
                        liveStreamArray = new ArrayList<>();
                        liveStreamArray.addAll(tempArray);
                        if (bottomLayoutMode) {
                            createBottomChannelAdapter();
                        } else {
                            createChannelAdapter();
                        }
                        if (bottomLayoutMode) {
                            if (secondaryRecyclerView != null && !isFullScreen) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!channelKeepVisible)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    // After any list change, tapping the cover shows the list for 5 seconds; at
                    // half size the side list stays hidden.
                    zoomBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (bottomLayoutMode) {
                                if (secondaryRecyclerView != null)
                                    secondaryRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                if (zoomState == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (bottomLayoutMode) {
                                                if (secondaryRecyclerView != null) {
                                                    if (!isFullScreen)
                                                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                    secondaryRecyclerView.setOnClickListener(null);
                                                }
                                            } else {
                                                if (!channelKeepVisible)
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                channelRecyclerView.setOnClickListener(null);
                                            }
                                        }
                                    });
                                    hideTimer.cancel();//关闭Timer计时器
                                    hideTimer = null;
                                    timerTask.cancel();//调用该方法：如果在一个周期性任务中来调用本方法，会取消之后的任务
                                    timerTask = null;
                                }
                            };
                            if (hideTimer == null) {
                                hideTimer = new Timer();
                                hideTimer.schedule(timerTask, 5000, 5000);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // The updated state then drives the player. A removed line shows the ended
                    // message, pauses, and schedules a LiveStreamTimerTask every 3 seconds if no
                    // hide timer is pending.
                    if (isLineEnded) {
                        //线路切换倒计时
                        loading_bar.setVisibility(View.GONE);
                        liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                        initLiveStateClick();
                        if (playerView != null) {
                            playerView.pausePlay();
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        if (playerView != null) {
                            playerView.sourceUrl = "";
                        }
                        timerTask = new LiveStreamTimerTask(LivingListItemDetailActivity.this, liveStreamBeans);
                        if (hideTimer == null) {
                            hideTimer = new Timer();
                            hideTimer.schedule(timerTask, 3000, 3000);
                        }
                    } else if (isLinePaused) {
                        // 切换暂停中的线路
                        loading_bar.setVisibility(View.GONE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        initLiveStateClick();
                        if (playerView != null) {
                            playerView.pausePlay();
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        if (playerView != null) {
                            playerView.sourceUrl = "";
                        }
                    } else if (hasTopOverlay) {
                        //播放回放地址
                        loading_bar.setVisibility(View.GONE);
                        // Overlay: the response entry at selectedIndex decides. Status 3 with a
                        // playback URL loads it, an empty URL shows the error state, and any other
                        // status shows the ended message.
                        if (liveStreamBeans.get(selectedIndex).getLiveLineStatus() == 3) {
                            String playbackUrl = liveStreamBeans.get(selectedIndex).getPlaybackUrl() == null ? "" : liveStreamBeans.get(selectedIndex).getPlaybackUrl();

                            if (playbackUrl.equals("")) {
                                //如果视频地址已无效则不请求
                                liveStateText.setText("播放错误");
                                setBackVS();
                                initLiveStateClick();
                                releasePlayer();
                            } else {
                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                if (playerView != null) {
                                    if (zoomState == 1) {
                                        playerView.removeChildView(playerView.controlView);
                                        playerView.removeChildView(pauseCoverView);
                                        playerView.addChildView(pauseCoverView);
                                    }
                                    playerView.setSourceUrl(playbackUrl, livingEvent.liveTitle);
                                } else {
                                    if (playbackUrl.contains(".mp4")) {
                                        initBraviZo(true);
                                    } else {//其他普通播放
                                        initBraviZo(false);
                                    }
                                }

                            }
                        } else {
                            liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                            initLiveStateClick();
                        }
                        if (playerView != null) {
                            playerView.pausePlay();
                            playerView.sourceUrl = "";
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                    } else {
                        // Normal live: the cover is hidden so the video shows. With no player yet,
                        // initBraviZo(false) is called.
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (playerView != null) {
                            loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                            loading_bar.setVisibility(View.VISIBLE);
                            if (zoomState == 1) {
                                playerView.removeChildView(playerView.controlView);//此时移除控制栏
                                playerView.removeChildView(pauseCoverView);//移除覆盖栏
                                playerView.addChildView(pauseCoverView);//重新加载覆盖栏
                            }
                            zoomBg.setVisibility(View.GONE);
                            // currentPlayUrl can be null when it came from the extras, so it is
                            // checked before loading.
                            if (null != currentPlayUrl) {
                                playerView.setSourceUrl(currentPlayUrl, livingEvent.liveTitle);
                            }
                        } else {
                            initBraviZo(false);
                        }
                    }
                }
            }

        }
        // The player view gets the final line count, or 0 when the list is null.
        if (playerView != null)
            playerView.setLineNum(liveStreamArray!=null?liveStreamArray.size():0);
    }


    /**
     * topImg169 from the latest living response; used as the header image whenever displayStyle is
     * "2".
     */
    private String fallbackHeaderUrl = "";

    /**
     * First living response. It sets the list style and layout, builds the pages from
     * liveSetDisplayOrder, copies the lines into liveStreamArray, and hands an event to
     * setHeaderInfo.
     */
    @Override
    public void getLivingData(LivingResponse livingResponse, int requestDes) {
        layoutLivingContent.setVisibility(View.VISIBLE);
        layoutLiving.setVisibility(View.VISIBLE);
        progress_barLayout.setVisibility(View.GONE);
        if(livingResponse != null){
            if(livingResponse.getMain() != null && livingResponse.getMain().articleInfo != null) {
                channelId = livingResponse.getMain().articleInfo.liveLineStyle;
                realTimeRefresh = livingResponse.getMain().articleInfo.realTimeRefresh == 1 ? true : false;
                // 0 and 2 select the side list and 1 and 3 the bottom list; setupChannelLayout
                // then builds the matching list.
                if (channelId.equals("0")) {
                    bottomLayoutMode = false;
                }else if(channelId.equals("1")) {
                    bottomLayoutMode = true;
                }else if(channelId.equals("2")) {
                    bottomLayoutMode = false;
                }else if(channelId.equals("3")) {
                    bottomLayoutMode = true;
                }
                setupChannelLayout();
                if (!TextUtils.isEmpty(displayOrder = livingResponse.getMain().articleInfo.liveSetDisplayOrder)) {
                    // The order is comma-separated, and each "1", "2" or "3" adds the
                    // introduction, live or comment page and labels the tab at that position. For
                    // "2,3,1" the live page is first, comments second and introduction third, and
                    // livingPageInPosition is 0.
                    String[] livingOrder = displayOrder.split("\\,");
                    fragmentList.clear();
                    for (int poit = 0; poit < livingOrder.length; poit++) {
                        if (livingOrder[poit].equals("1")) {
                            introductionFragment = new IntroductionFragment();
                            fragmentList.add(introductionFragment);
                        } else if (livingOrder[poit].equals("2")) {
                            livingPageInPosition = poit;
                            // The live fragment receives seeLiving, the whole response and the
                            // real-time flag as arguments.
                            livingFragment = new DetailLivingFragment(this);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("seeLiving", seeLiving);
                            if (realTimeRefresh) {
                                List<LivingResponse.MainEntity> list = livingResponse.getList();
                                // In real-time mode the list is reversed in place before it is
                                // stored in the arguments.
                                Collections.reverse(list);
                                livingResponse.setList(list);
                            }
                            bundle.putSerializable("livingResponse", livingResponse);
                            bundle.putString("aid", seeLiving.fileId);
                            bundle.putBoolean("realTimeRefresh", realTimeRefresh);
                            // linkID is parsed with Integer.valueOf, so a non-numeric id throws
                            // NumberFormatException.
                            extrasBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                            extrasBundle.putInt("sourceType", 1);
                            extrasBundle.putInt("articleType", 6);
                            extrasBundle.putString("topic", seeLiving.title);
                            livingFragment.setArguments(bundle);
                            fragmentList.add(livingFragment);
                        } else if (livingOrder[poit].equals("3")) {
                            // The comment page is added only while comments are open. Real-time
                            // mode uses CommentListFragmentNew and otherwise CommentListFragment,
                            // both with the shared extras bundle as arguments.
                            if (discussClosed != 1) {
                                commentPageInPosition = poit;
                                if (realTimeRefresh) {
                                    commentFragmentNew = new CommentListFragmentNew(this);
                                    extrasBundle.putBoolean("showSubmitFrame", true);
                                    extrasBundle.putBoolean("isLivingPage", true);
                                    extrasBundle.putBoolean("canReply", false);
                                    extrasBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    extrasBundle.putString("livingaid", seeLiving.fileId);
                                    extrasBundle.putInt("sourceType", 1);
                                    extrasBundle.putInt("articleType", 6);
                                    extrasBundle.putString("topic", seeLiving.title);
                                    extrasBundle.putString("columnFullName", columnFullName);
                                    extrasBundle.putBoolean("isLive", true);
                                    extrasBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                    commentFragmentNew.setArguments(extrasBundle);
                                    fragmentList.add(commentFragmentNew);
                                } else {
                                    commentFragment = new CommentListFragment();
                                    extrasBundle.putBoolean("showSubmitFrame", true);
                                    extrasBundle.putBoolean("isLivingPage", true);
                                    extrasBundle.putBoolean("canReply", false);
                                    extrasBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    extrasBundle.putString("livingaid", seeLiving.fileId);
                                    extrasBundle.putInt("sourceType", 1);
                                    extrasBundle.putInt("articleType", 6);
                                    extrasBundle.putString("topic", seeLiving.title);
                                    extrasBundle.putString("columnFullName", columnFullName);
                                    extrasBundle.putBoolean("isLive", true);
                                    extrasBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                    commentFragment.setArguments(extrasBundle);
                                    fragmentList.add(commentFragment);
                                }
                            }
                        }

                        // Position 0 styles the first tab as selected. A "2" there shows the order
                        // switch, and a "3" gets a 70 dp tab that is hidden with its spacer when
                        // comments are closed.
                        if (poit == 0) {
                            blank_view.setVisibility(View.VISIBLE);
                            seeListItemIntroductionBtnLiving.setVisibility(View.VISIBLE);
                            setTvLineStyle(true, seeListItemIntroductionBtnLiving);
                            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
                            setTvLineStyle(false, seeListItemDetailBtnLiving);

                            llLiveOrder.setVisibility(View.GONE);
                            if (livingOrder[poit].equals("1")) {
                                seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_introduction));
                            } else if (livingOrder[poit].equals("2")) {
                                seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_living));
                                llLiveOrder.setVisibility(View.VISIBLE);
                            } else if (livingOrder[poit].equals("3")) {
                                ViewGroup.LayoutParams layoutParams = seeListItemIntroductionBtnLiving.getLayoutParams();
                                layoutParams.width = DensityUtils.dp2px(context, 70f);
                                seeListItemIntroductionBtnLiving.setLayoutParams(layoutParams);
                                if (discussClosed != 1) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    blank_view.setVisibility(View.GONE);
                                    seeListItemIntroductionBtnLiving.setVisibility(View.GONE);
                                }
                            }
                        } else if (poit == 1) {
                            // The second spacer shows only when there is a third tab.
                            if (livingOrder.length <= 2) {
                                blank_view1.setVisibility(View.GONE);
                            } else {
                                blank_view1.setVisibility(View.VISIBLE);
                            }
                            seeListItemDetailBtnLiving.setVisibility(View.VISIBLE);
                            if (livingOrder[poit].equals("1")) {
                                seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_introduction));
                            } else if (livingOrder[poit].equals("2")) {
                                seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_living));
                            } else if (livingOrder[poit].equals("3")) {
                                if (discussClosed != 1) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    blank_view1.setVisibility(View.GONE);
                                    seeListItemDetailBtnLiving.setVisibility(View.GONE);
                                }
                            }
                        } else if (poit == 2) {
                            seeListItemDetailBtnDiscussing.setVisibility(View.VISIBLE);
                            if (livingOrder[poit].equals("1")) {
                                seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_introduction));
                            } else if (livingOrder[poit].equals("2")) {
                                seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_living));
                            } else if (livingOrder[poit].equals("3")) {
                                if (discussClosed != 1) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.discuss_str));
                                } else {
                                    seeListItemDetailBtnDiscussing.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }

            this.livingResponse = livingResponse;

            // flag 0 marks a normal response and -1 a response with no main entry, which
            // setHeaderInfo shows as the error layout.
            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
            if (livingResponse.getMain() != null) {
                livingResponseEvent.flag = 0;
                livingResponseEvent.liveStatus = livingResponse.getMain().getLiveStatus();
                livingResponseEvent.isRefresh = false;
               if (livingResponse.getMain() != null) {
                    livingResponseEvent.liveStream = livingResponse.getMain().getLiveStream();
                    livingResponseEvent.liveJoinCountShow = livingResponse.getMain().liveJoinCountShow;
                    livingResponseEvent.liveDateStyle = livingResponse.getMain().liveDateStyle;
                    livingResponseEvent.articleInfo = livingResponse.getMain().articleInfo;
                   livingResponseEvent.liveStreamArray = livingResponse.getMain().liveStreamArray;

                    // The lines are copied into the existing list object and the active adapter is
                    // notified, so no adapter rebuild is needed.
                    liveStreamArray.clear();
                    if(livingResponse.getMain().liveStreamArray != null) {
                        liveStreamArray.addAll(livingResponse.getMain().liveStreamArray);
                    }
                    if(!bottomLayoutMode) {
                        if (channelAdapter != null) {
                            channelAdapter.notifyDataSetChanged();
                        }
                    }else{
                        if (channelBottomAdapter != null) {
                            channelBottomAdapter.notifyDataSetChanged();
                        }
                    }
                }
                livingResponseEvent.liveTitle = livingResponse.getMain().getContent();
                livingResponseEvent.abstractX = livingResponse.getMain().articleInfo.abstractX;

                // once the top image type is "2" it is kept
                if( ! "2".equals(displayStyle)){
                    displayStyle = livingResponse.getMain().topImgType;
                }
                fallbackHeaderUrl = livingResponse.getMain().topImg169;
                // Header image: with style "2" the 16:9 image; otherwise the first picture
                // attachment, or "" when that picture is empty.
                if ("2".equals(displayStyle)) {
                    livingResponseEvent.headerImgUrl = livingResponse.getMain().topImg169;
                    currentUrl = fallbackHeaderUrl;
                } else {
                    if (livingResponse.getMain().getAttachments() != null
                            && livingResponse.getMain().getAttachments().getPics() != null
                            && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                        String headerImgUrl = livingResponse.getMain().getAttachments().getPics().get(0);
                        if (headerImgUrl != null && !headerImgUrl.equals("")) {
                            livingResponseEvent.headerImgUrl = headerImgUrl;
                        } else {
                            livingResponseEvent.headerImgUrl = "";
                        }
                    }
                    currentUrl = livingResponseEvent.headerImgUrl;
                }
            } else {
                livingResponseEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                livingResponseEvent.publish = 0;
                livingResponseEvent.isRefresh = false;
                livingResponseEvent.flag = -1;
            }
            // Requests comments and article info after the pages exist, so getArticle can create
            // the pager over a filled fragment list.
            initCommentPresenter();

            setHeaderInfo(livingResponseEvent);
        }

    }

    /**
     * One-time view setup: share context, widths, tab colours, tab underlines, the reminder button
     * style, EventBus and the comment presenter. It then starts data loading through
     * setupPlayerPresenter.
     */
    @Override
    protected void initViews() {
        setProgressVisible(View.VISIBLE);

        controlListener = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // The share helper gets the column name and link id for this article.
        controlListener.setShareContext(columnFullName, "" + seeLiving.linkID, "0", "3");
        startTime = System.currentTimeMillis() / 1000;

        int mWindowWidth = DensityUtils.getScreenWidth(context);

        ViewGroup.LayoutParams layoutParams = zoomContext.getLayoutParams();
        // The fullscreen title takes half the screen width, and the state message the screen width
        // minus 200 dp.
        layoutParams.width = mWindowWidth / 2;
        zoomContext.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams liveStateParams = liveStateText.getLayoutParams();
        liveStateParams.width = mWindowWidth - DensityUtils.dp2px(context, 200f);
        liveStateText.setLayoutParams(liveStateParams);

        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(ivLiveTopIcon);
        }

        tvLiveTopAppName.setTextColor(dialogColor);
        tvLiveTopAppName.setText("掌上资讯");

        seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
        seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources().getColor(R.color.text_color_999), dialogColor, dialogColor, dialogColor));

        // mutate() gives each drawable its own state, so colouring one does not recolour the
        // shared resource or the other drawable.
        topGradient = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        bottomGradient = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        topGradient.setColor(dialogColor);
        bottomGradient.setColor(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        topGradient.setBounds(0, 0, topGradient.getIntrinsicWidth(), topGradient.getIntrinsicHeight());
        bottomGradient.setBounds(0, 0, bottomGradient.getIntrinsicWidth(), bottomGradient.getIntrinsicHeight());

        GradientDrawable gradientDrawable =  new GradientDrawable();
        gradientDrawable.setColor(dialogColor);
        gradientDrawable.setCornerRadius(36f);
        // The reminder button gets a rounded theme-colour background, with the grey shape for the
        // other states passed to the selector. initData replaces it once the reminder state is
        // known.
        btn_startAlert.setBackgroundDrawable(BitmapUtils.selectorDrawable(context,
                gradientDrawable,
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray)));

        // 注册event
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration is guarded because handleNewIntent calls initViews again on the same
            // instance.
            EventBus.getDefault().register(this);
        }
        // 初始化评论控制器
        commitCommentPresenterIml = new CommentPresenter(this, this);

        seeListItemDetailHeader.setVisibility(View.GONE);

        // The touch listener only flips isCommentEnabled and returns false, so touches still reach
        // the player.
        ratio_framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (isCommentEnabled) {
                    if(lineStatus == 0 || lineStatus == 1) {

                    }else{
                        isCommentEnabled = false;
                    }
                } else {
                    isCommentEnabled = true;
                }
                return false;
            }
        });


        // A themed placeholder image is used when it is configured and present on storage;
        // otherwise the bundled one.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(StoragePaths.storagePath + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.storagePath + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

        // Data loading starts last, after all the views and presenters above exist.
        setupPlayerPresenter();
    }

    /**
     * Display order string from articleInfo, kept from the last getLivingData.
     */
    String displayOrder;

    /**
     * Reminder button handler created in initData; setHeaderInfo fills in its start date when the
     * first event arrives.
     */
    private LiveAlertClickListener clickListener;

    private int orientation;
    private String liveDetailUrl;

    /**
     * Builds the fades, reports the page view to the analytics and statistics services, and sets
     * up the reminder button. It runs again after the error layout is tapped.
     */
    @Override
    protected void initData() {
        //表述相关设置
        fadeInAnimation = new AlphaAnimation(0.0F, 1.0F); //从完全透明变化到完全可见
        fadeInAnimation.setDuration(500);
        // The fade-out end handler hides the description and deselects its toggle, so every
        // completed fade-out leaves the text gone.
        fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                LivingListItemDetailActivity.this.img_live_desc_show.setSelected(false);
                LivingListItemDetailActivity.this.tvLiveDescription.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        // fileId is parsed with Integer.parseInt here and below, so a non-numeric id throws.
        commitJifenUserBehavior(Integer.parseInt(seeLiving.fileId));
        markReadStatus(Integer.parseInt(seeLiving.fileId));
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String str = "";
            Account account = this.getAccountInfo();
            // The analytics user id is the account uid when the user is logged in, and otherwise
            // empty.
            if (LoginState.isLogin == true) {
                if (account != null) {
                    str = String.valueOf(account.getUid());
                }
            }
            liveDetailUrl = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_fcgxw";
            analyticsTracker = AnalyticsTracker.getInstance(context);
            analyticsTracker.setNewsInfo(
                    str,
                    "",
                    "",
                    "",
                    String.valueOf(seeLiving.fileId),
                    StringUtils.isEmpty(liveDetailUrl) ? "" : liveDetailUrl,
                    readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analyticsTracker.onShare();
        }
        //屏幕打点
        NewsEventSender.getInstance().sendNewsEvent(seeLiving.fileId + "", "0", "0", "0", null);
        // Reports the page shown; onDestroy sends the matching report with the flag set to true.
        commitDataShowAnalysis(columnFullName, columnId + "", seeLiving.fileId, false, newsTitle, 2);

        // alertSource is usually still null here, so the start date arrives later through
        // setHeaderInfo.
        clickListener = new LiveAlertClickListener(btn_startAlert, alertSource, seeLiving.fileId, seeLiving.linkID, seeLiving.title);
        btn_startAlert.setOnClickListener(clickListener);


        // Posted to the decor view so the label and colours are set on the UI thread after the
        // current work. An existing reminder shows the grey, already-set style.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                final boolean reminderExist = AlarmScheduler.hasReminder(context, Integer.parseInt(seeLiving.fileId), Integer.parseInt(seeLiving.linkID));
                if (reminderExist == false) {
                    btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
                    //未开启
                    GradientDrawable background = new GradientDrawable();
                    background.setColor(dialogColor);
                    background.setCornerRadius(36.0F);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.getSelectorDrawable(context, background, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                } else {
                    btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
                    //已开启
                    GradientDrawable background = new GradientDrawable();
                    background.setColor(context.getResources().getColor(R.color.text_color_999));
                    background.setCornerRadius(36.0F);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.getSelectorDrawable(context, background, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }
            }
        });
    }

    /**
     * 直播缩放
     */
    public void liveZoom() {
        // Toggles between the full 16:9 player (zoomState 0) and a half-size one (1) using a 300
        // ms height animation. The pause cover is inflated once and reused.
        if (pauseCoverView == null) {
            pauseCoverView = LayoutInflater.from(context).inflate(R.layout.aliplay_pause, null);
        }
        ImageView playIcon = pauseCoverView.findViewById(R.id.play_video);
        // The cover's tap toggles playback and shows the play icon while paused.
        pauseCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                //播放或者暂停
                if (playerView.isPlaying()) {
                    playerView.pausePlay();
                    playerView.setNotPlayingState();
                    currentPlayState = false;
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playerView.resumePlay();
                    currentPlayState = true;
                    playIcon.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        zoomBg.setVisibility(View.GONE);
        // While the size animates, the player is hidden and paused with its state remembered; the
        // final frame shows it again and resumes playback.
        player_layout.setVisibility(View.GONE);
        if (playerView != null) {
            if (playerView.isPlaying() == true) {
                currentPlayState = true;
            } else {
                currentPlayState = false;
            }
        }
        if (playerView != null) {
            playerView.pausePlay();
        }
        int width = DensityUtils.getScreenWidth(context);//获取屏幕宽度 px
        // Height is 9/16 of the width with integer division: 1080 px gives 67 × 9 = 603 px, and
        // half of that is 301 px.
        int height = width / 16 * 9;
        ViewGroup.LayoutParams lineBgParams = videoLineBg.getLayoutParams();
        lineBgParams.height = (int) (height * 0.5);
        lineBgParams.width = (int) (width * 0.5);
        videoLineBg.setLayoutParams(lineBgParams);
        if (zoomState == 0) {
            ValueAnimator translationValueAnimator = ValueAnimator.ofInt(height, (int) (height * 0.5));
            translationValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (bottomLayoutMode) {
                        if (secondaryRecyclerView != null && !isFullScreen) {
                            secondaryRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        channelRecyclerView.setVisibility(View.GONE);
                    }

                    int currentHeight = Integer.valueOf(animation.getAnimatedValue() + "");
                    // Within 5 px of the target, the snapshot is copied to the background views.
                    if (currentHeight - (int) (height * 0.5) < 5) {
                        videoPlayBg.setImageBitmap(snapshotBitmap);
                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(snapshotBitmap);
                    }
                    // On the final frame the control view is replaced by pauseCoverView, the cover
                    // shows for paused or ended lines, and playback resumes if it was playing.
                    if (currentHeight <= (int) (height * 0.5)) {
                        videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
                        ivLiveHeader.setVisibility(View.GONE);
                        if (playerView != null) {
                            playerView.removeChildView(playerView.controlView);
                            playerView.removeChildView(pauseCoverView);
                            playerView.addChildView(pauseCoverView);
                            // After the pause above, isPlaying is false, so the icon hides; it is
                            // shown again only if playback was already paused before the shrink.
                            if (playerView.isPlaying()) {
                                playIcon.setVisibility(View.VISIBLE);
                            } else {
                                playIcon.setVisibility(View.GONE);
                            }
                            if (currentPlayState == false) {
                                playIcon.setVisibility(View.VISIBLE);
                            }
                        }
                        llLiveZoom.setEnabled(false);
                        if (hasTopOverlay || isLinePaused) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }

                        player_layout.setVisibility(View.VISIBLE);
                        videoPlayBg.setVisibility(View.GONE);
                        if (currentPlayState) {
                            playerView.resumePlay();
                        }
                        int widthLive = DensityUtils.getScreenWidth(context);//获取屏幕宽度 px
                        View imgTest = liveStateText;
                        ViewGroup.LayoutParams layoutParamsOne = imgTest.getLayoutParams();
                        // The state message width scales with the height: at 301 of 603 px on a
                        // 1080 px screen it is about 539 px.
                        layoutParamsOne.width = (int) (currentHeight / (float) height * widthLive);
                        imgTest.setLayoutParams(layoutParamsOne);
                    }
                    //改变父布局高度
                    llLiveZoom.setEnabled(true);
                    // The parent height follows every animation frame.
                    ViewGroup.LayoutParams parentParams = player_parent_layout.getLayoutParams();
                    parentParams.height = currentHeight;
                    player_parent_layout.setLayoutParams(parentParams);
                }
            });
            translationValueAnimator.setTarget(player_parent_layout);
            translationValueAnimator.setDuration(300);
            translationValueAnimator.start();
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
            zoomState = 1;
        } else {
            // Expanding animates back to full height and scales the width in step; the final frame
            // restores the control view and removes the cover.
            ValueAnimator translationValueAnimator = ValueAnimator.ofInt((int) (height * 0.5), height);
            translationValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentHeight = Integer.valueOf(animation.getAnimatedValue() + "");
                    if (height - currentHeight < 5) {
                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setImageBitmap(snapshotBitmap);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(snapshotBitmap);
                    }
                    if (currentHeight >= height) {
                        ivLiveHeader.setVisibility(View.GONE);
                        if (playerView != null) {
                            playerView.removeChildView(playerView.controlView);
                            playerView.addChildView(playerView.controlView);
                            playerView.removeChildView(pauseCoverView);
                            // The cover's tap handler is removed while the cover is detached.
                            pauseCoverView.setOnClickListener(null);
                            if (playerView.isPlaying()) {
                                playIcon.setVisibility(View.VISIBLE);
                            } else {
                                playIcon.setVisibility(View.GONE);
                            }
                        }
                        if (hasTopOverlay || isLinePaused) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }

                        videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
                        player_layout.setVisibility(View.VISIBLE);
                        llLiveZoom.setEnabled(false);
                        videoPlayFullBg.setVisibility(View.GONE);
                        if (currentPlayState) {
                            playerView.resumePlay();
                        }
                        int widthLive = DensityUtils.getScreenWidth(context);//获取屏幕宽度 px
                        View imgTest = liveStateText;
                        ViewGroup.LayoutParams layoutParamsOne = imgTest.getLayoutParams();
                        // The state message returns to the screen width minus 200 dp.
                        layoutParamsOne.width = widthLive - DensityUtils.dp2px(context, 200.0F);
                        imgTest.setLayoutParams(layoutParamsOne);

                    }
                    llLiveZoom.setEnabled(true);
                    ViewGroup.LayoutParams parentParams = player_parent_layout.getLayoutParams();
                    parentParams.height = currentHeight;
                    parentParams.width = (int) ((currentHeight / (float) height) * width);
                    player_parent_layout.setLayoutParams(parentParams);

                    // With lines present, each frame shows the active list; without lines the side
                    // list hides.
                    if (liveStreamArray.size() > 0) {
                        if (bottomLayoutMode) {
                            if (secondaryRecyclerView != null) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (bottomLayoutMode) {
                            if (secondaryRecyclerView != null && !isFullScreen) {
                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }

                }
            });
            translationValueAnimator.setTarget(player_parent_layout);
            translationValueAnimator.setDuration(300);
            translationValueAnimator.start();

            zoomState = 0;
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches by view id; each tap is also passed to the click tracker at the end.
        switch (v.getId()) {
            case R.id.see_list_item_Introduction_btn_living:
                // Tab buttons select pages 0, 1 and 2, whatever content each page holds.
                viewpagerDetailFragmentContent.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_btn_living:
                viewpagerDetailFragmentContent.setCurrentItem(1);
                break;
            case R.id.see_list_item_detail_btn_discussing:
                viewpagerDetailFragmentContent.setCurrentItem(2);
                break;
            case R.id.ll_live_order:
                //切换直播内容正序/倒序
                updateLiveOrderInfo(isDesc == 0 ? 1 : 0);
                // The order flips and the live fragment reloads from the top in the new order.
                if (livingFragment != null) {
                    livingFragment.refreshFromTop(isDesc);
                }
                break;
            case R.id.see_list_item_detail_tv_pay:
                showPayDialog();
                break;
            case R.id.see_list_item_detail_lay_user:
                new PayDetailPopup(this, readApp.screenHeight, seeLiving.fileId).showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.see_list_item_detail_back:
            case R.id.alivc_title_back_small:
            case R.id.alivc_error_back_small:
                // Back leaves fullscreen first, and leaves the page otherwise.
                if (playerView != null && playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.switchScreenMode(AliyunScreenMode.Small, false);
                } else if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.see_list_item_detail_comment:
                // The comment dialog opens only while comments are open.
                if (discussClosed != 1) {
                    showCommentDialog();
                }
                break;
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            case R.id.img_live_desc_show:
                //显示/隐藏直播简介
                isClickShowLiveDes = !isClickShowLiveDes;
                // Flips the static description flag and shows or hides the text at once, with no
                // fade.
                img_live_desc_show.setSelected(isClickShowLiveDes);
                tvLiveDescription.setVisibility(isClickShowLiveDes ? View.VISIBLE : View.GONE);
                break;
            case R.id.ll_live_zoom:
                if (playerView != null) {
                    // The zoom button switches the screen mode between small and full; it is not
                    // the half-size zoom done by liveZoom.
                    playerView.switchScreenMode(playerView.getScreenMode() == AliyunScreenMode.Full
                            ? AliyunScreenMode.Small : AliyunScreenMode.Full, false);
                }
                break;
            case R.id.layout_live_refresh:
            case R.id.btn_refresh_start:
                //非WiFi下用户确认继续播放
                layoutLiveRefresh.setVisibility(View.GONE);
                // The refresh panel doubles as the mobile-network prompt: tapping it lets the
                // player use mobile data.
                if (playerView != null) {
                    playerView.agreeMobileNetwork();
                }
                break;
            case R.id.layout_error:
                layoutError.setVisibility(View.GONE);
                // Retrying after an error re-runs initData.
                initData();
                break;
            case R.id.v_living_content:
            case R.id.blank_view:
            case R.id.blank_view1:
            case R.id.zoom_bg:
            case R.id.iv_header_top:
                //点击播放区域显示/隐藏控制栏
                if (playerView != null) {
                    // Taps on the player area toggle the control bar.
                    if (playerView.getmControlView().controlsShown) {
                        playerView.getmControlView().hide(ViewAction.HideType.Normal);
                    } else {
                        playerView.getmControlView().show();
                    }
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 221 is the screen-capture request sent from shareShow. A refusal shares the mini program
        // with the app icon, or with the new share icon when that is configured.
        if (requestCode == 221) {
            // 在onActivityResult中开启并获取截屏
            if (resultCode != RESULT_OK) {
                AppLogger.d("share", "拒绝了权限,传默认logo");
                Bitmap bmpIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                if (readApp.configBean.ShareSetting.isShareImageUseNewShareIcon) {
                    bmpIcon = BitmapFactory.decodeResource(getResources(), R.drawable.new_share_icon);
                }

                ShareHelper.shareWxMiniProgram(context, wxUserName, shareUrl, wxImageUrl, wxIconPath, wxShareUrl, BitmapUtils.toShareImage(bmpIcon), wxSummary, wxTitle, column, columnId + "");

            } else {
                // Below Lollipop there is no capture API, so a granted result does nothing.
                if (DeviceUtils.isLollipopOrAbove() == false) {
                    return;
                }

                ToastUtils.show("正在截屏分享，请稍后");
                // The reader takes screen-sized RGBA frames and holds up to 2 images; the virtual
                // display mirrors the screen into it.
                final ImageReader imageReader = ImageReader.newInstance(readApp.screenWidth, readApp.screenHeight, PixelFormat.RGBA_8888, 2);
                final MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                final VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture", readApp.screenWidth, readApp.screenHeight, getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);


                // After 300 ms the latest frame is read and the display and projection are
                // stopped; a missing frame ends the share.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Image image = null;
                        if (DeviceUtils.isKitKatOrAbove()) {
                            image = imageReader.acquireLatestImage();
                        }
                        virtualDisplay.release();
                        mediaProjection.stop();
                        if (image == null) {
                            imageReader.close();
                            return;
                        }

                        if (DeviceUtils.isKitKatOrAbove()) {
                            int width = image.getWidth();
                            int height = image.getHeight();
                            Image.Plane[] planes = image.getPlanes();
                            ByteBuffer buffer = planes[0].getBuffer();
                            int pixelStride = planes[0].getPixelStride();
                            int rowStride = planes[0].getRowStride();
                            // Rows may be padded. Width 1080, pixel stride 4 and row stride 4352
                            // give 32 bytes of padding, so the bitmap is made 1088 px wide and
                            // then cropped to 1080.
                            int rowPadding = rowStride - pixelStride * width;
                            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(buffer);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                            image.close();
                            imageReader.close();
                            Bitmap shareBitmap = bitmap;
                            if (shareBitmap != null) {
                                shareBitmap = BitmapUtils.crop(shareBitmap, height - orientation, true);
                                ShareHelper.shareWxMiniProgram(context, wxUserName, shareUrl, wxImageUrl, wxIconPath, wxShareUrl, BitmapUtils.toShareImage(shareBitmap), wxSummary, wxTitle, column, columnId + "");
                            }
                        }
                    }
                }, 300);
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape means the fullscreen layout; any other orientation means the portrait layout.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateFullScreenLayout(isLandscape);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On Android 8.0 a fixed orientation request is refused for translucent or floating
        // activities, so there the orientation is left unspecified; elsewhere the page is locked
        // to portrait before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isActivityTranslucent()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The analytics page end is sent only when the news analytics SDK is on.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analyticsTracker.onPageEnd();
        }
        commitDataShowAnalysis(columnFullName, columnId + "", seeLiving.fileId, true, newsTitle, 2);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (pageViewTracker == null) {
                pageViewTracker = new ReportPresenterImpl();
            }
            String newsId = seeLiving != null ? seeLiving.fileId : "0";
            long currentTime = System.currentTimeMillis() / 1000;
            // Page-view report in seconds: a start of 1000 and a current time of 1090 report a
            // duration of 90.
            pageViewTracker.reportEvent("news_page_view", "{\"news_id\":\"" + newsId + "\""
                    + ",\"news_view_start\":\"" + startTime + "\""
                    + ",\"news_view_duration_end\":\"" + currentTime + "\""
                    + ",\"news_view_duration\":\"" + (currentTime - startTime) + "\"}");
        }
        // Unregistration pairs with the guarded registration in initViews.
        EventBus.getDefault().unregister(this);
        // resetTimer stops the heartbeat first, so resumeTimer(true) then sends one final report
        // and schedules nothing.
        resetTimer();
        resumeTimer(true);
        // Exit data statistics.
        commitDataBackAnalysis(columnFullName, seeLiving.fileId + "");
        // release video player resources
        if (playerView != null) {
            // The player is released, but the field is left set.
            playerView.release();
        }

        // Both presenters are released and set to null.
        if (aliyunHelper != null) {
            aliyunHelper.release();
            aliyunHelper = null;
        }

        if (playerListener != null) {
            playerListener.release();
            playerListener = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a key repeat is handled.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // In landscape, back returns to portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, back only requests portrait and consumes the key.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            // Pages opened with the isFromGeTui flag leave through fromGetuiFinish.
            if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Marks the new intent before reloading, so initBraviZo replaces even a playing player.
        isNewIntent = true;
        final Bundle bundle = intent.getExtras();
        SeeLiving seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        // The page reloads unless both the new and current items exist with the same linkID; the
        // same article keeps playing.
        if (null != seeLiving) {
            if (this.seeLiving != null) {
                if (!seeLiving.linkID.equals(this.seeLiving.linkID)) {
                    handleNewIntent(intent);
                }
            } else {
                handleNewIntent(intent);
            }
        } else {
            handleNewIntent(intent);
        }

        Logger3.d("PictureInPicture","onNewIntent=========");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!TextUtils.isEmpty(lastUrl)) {
            String[] urls = lastUrl.split("\\,");
            String columnText = urls[position];
            if (!realTimeRefresh && columnText.equals("2")) {
                llLiveOrder.setVisibility(View.VISIBLE);
            } else {
                llLiveOrder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // In real-time mode, the live page hides the footer, restarts the live feed and stops
        // comment refresh. The comment page shows the footer, refreshes comments and stops the
        // feed, and other pages stop both.
        currentPosition = position;
        if (position == livingPageInPosition && realTimeRefresh) {
            seeListItemDetailFooter.setVisibility(View.GONE);
            if (livingFragment != null) {
                livingFragment.latestFileId = 0;
                livingFragment.restartLiving();
            }
            if (commentFragmentNew != null) {
                commentFragmentNew.stopRealTimeRefresh();
            }
        } else if (position == commentPageInPosition && realTimeRefresh) {
            seeListItemDetailFooter.setVisibility(View.VISIBLE);
            if (commentFragmentNew != null) {
                commentFragmentNew.refreshComments();
            }
            if (livingFragment != null) {
                livingFragment.stopAutoRefresh();
            }
        } else {
            seeListItemDetailFooter.setVisibility(realTimeRefresh ? View.GONE : View.VISIBLE);
            if (livingFragment != null) {
                livingFragment.stopAutoRefresh();
            }
            if (commentFragmentNew != null) {
                commentFragmentNew.stopRealTimeRefresh();
            }
        }

        // Positions 0 to 2 select the matching tab with the theme colour and underline, and the
        // other tabs turn grey.
        if (position == 0) {
            seeListItemIntroductionBtnLiving.setSelected(true);
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(false);
            setTvLineStyle(true, seeListItemIntroductionBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
        } else if (position == 1) {
            seeListItemIntroductionBtnLiving.setSelected(false);
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
            setTvLineStyle(false, seeListItemIntroductionBtnLiving);
            setTvLineStyle(true, seeListItemDetailBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnDiscussing);
            seeListItemDetailBtnLiving.setTextColor(dialogColor);
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        } else if (position == 2) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemIntroductionBtnLiving.setSelected(false);
            setTvLineStyle(false, seeListItemIntroductionBtnLiving);
            setTvLineStyle(false, seeListItemDetailBtnLiving);
            setTvLineStyle(true, seeListItemDetailBtnDiscussing);
            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(dialogColor);
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Outside picture-in-picture a playing player is paused and marked for onResume; in
        // picture-in-picture it keeps playing.
        if (!isPIP() && !inPipMode) {
            if (playerView != null && playerView.isPlaying()) {
                playerView.pause2();
                isPausedByUser = true;
            }
        }
    }




    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // The single-argument callback only records the mode and hides the hint; the overload
        // taking a Configuration handles the control receiver.
        inPipMode = isInPictureInPictureMode;
        Logger3.d("PictureInPicture","onPictureInPictureModeChanged=========");
        readApp.isInPictureInPictureMode=isInPictureInPictureMode;
        hidePipHint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Handle the case where the player is paused (not due to entering pip mode).
        if (isPausedByUser) {
            isPausedByUser = false;
            // Resumes only when the lifecycle paused the player, and only on Wi-Fi or when mobile
            // play was allowed.
            if (NetworkUtils.isWifi(context) || AppSettings.getInstance().allowMobileNetPlay) {
                if (playerView != null && !playerView.isPlaying()) {
                    // A share started from the player left the page in fullscreen, so it is
                    // restored to landscape full before playback restarts.
                    if (isHeaderHidden) {
                        isHeaderHidden = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        playerView.setScreenMode(AliyunScreenMode.Full);
                        playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full);
                        playerView.refreshScreenMode();
                    }
                    playerView.startPlayback();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The new-intent flag lasts until the page stops.
        isNewIntent = false;
        StatisticsTracker.getInstance().trackPageRemainTime(columnId + "",
                column != null ? column.getColumnId() + "" : "",
                column != null ? column.getColumnName() + "" : "", "直播", "", 1.0F);
        // Pausing here lets onResume restart playback when the page returns.
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause2();
            isPausedByUser = true;
        }
        // A stopped activity no longer receives picture-in-picture control broadcasts.
        unregisterMediaReceiver();

        // If currently in pip mode, just close the page.
        if (isPIP()) {
            // Stopping while in picture-in-picture means the window was closed, so the page
            // finishes.
            finish();
        }
    }

    public void resetTimer() {
        // Cancels the heartbeat timer and task and sets both to null.
        if (fc_mTimer != null) {
            fc_mTimer.cancel();
            fc_mTimer = null;
        }
        if (fc_mNewdataTask != null) {
            fc_mNewdataTask.cancel();
            fc_mNewdataTask = null;
        }
    }

    public void resumeTimer(final boolean isExit) {
        // Runs only with the statistics SDK on and after the first play report. With no timer
        // running it reports at once and, unless exiting, repeats every LIVE_TIMEOUT seconds.
        if (StatisticsTracker.getInstance().isStatisticsSdkEnabled() && detailHelper != null) {
            if (fc_mTimer == null) {
                final String linkID = seeLiving != null ? seeLiving.linkID + "" : "0";

                final String title = seeLiving != null ? seeLiving.title + "" : "";
                StatisticsTracker.getInstance().trackLivePlay(linkID, title, 1, detailHelper.liveTime, isExit);
                if (!isExit) {
                    fc_mNewdataTask = new TimerTask() {
                        @Override
                        public void run() {
                            StatisticsTracker.getInstance().trackLivePlay(linkID, title, 1, detailHelper.liveTime, isExit);
                        }
                    };
                }
            }
            // A running timer is left alone, so repeated play events do not add timers.
            if (fc_mTimer == null && !isExit) {
                fc_mTimer = new Timer();
                fc_mTimer.schedule(fc_mNewdataTask, StatisticsTracker.LIVE_TIMEOUT * 1000, StatisticsTracker.LIVE_TIMEOUT * 1000);
            }
        }
    }

    @Override
    public void rightMoveEvent() {
        if (isFromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    public void setBackVS() {
        // Error state in fullscreen: shows the small back button and the active line list.
        if (isFullScreen) {
            alivc_error_back_small.setVisibility(View.VISIBLE); // Show small back button
            if (bottomLayoutMode) {
                if (isFullScreen) {
                    if (secondaryRecyclerView != null) {
                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (isFullScreen) {
                    if (channelRecyclerView != null) {
                        channelRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Once the layout is set, the status bar turns transparent and the top spacer takes the
        // status bar's height.
        ScreenUtils.setTransparentStatusBar(this);
        ScreenUtils.setTransparentStatusBar(this);
        DensityUtils.setHeight(vLivingContent, readApp.staBarHeight);
    }


    /**
     * Lets only the first event decide whether the join count shows.
     */
    private boolean firstJoinCountShow = true;

    /**
     * 接收直播详情的粘性事件，更新头部信息、播放区域和直播状态
     *
     * @param event 直播详情事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setHeaderInfo(LivingResponseEvent event) {
        // Sticky subscription: the event is removed once handled, so it is not delivered again
        // after a later registration. getLivingData and getLiveExtParamsData also call this method
        // directly.
        EventBus.getDefault().removeStickyEvent(event);
        livingEvent = event;
        fromFragmentRefresh = event.isFromFragmentRefresh;
        // 设置顶部描述
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        zoomContext.setText(seeLiving.title);
        Logger3.i("setHeaderInfo", isClickShowLiveDes + " : " + event.toString());
        // flag -1 shows the no-data error layout and stops.
        if (event.flag == -1) {
            // 加载错误
            layoutError.setVisibility(View.VISIBLE);
            view_error_tv.setText(getResources().getString(R.string.str_not_data));
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(errorIv);
            }

            layoutLivingContent.setVisibility(View.GONE);
            return;
        } else {
            layoutError.setVisibility(View.GONE);
            layoutLivingContent.setVisibility(View.VISIBLE);
        }
        // flag 1 only fades the description out, if the user has not hidden it, and stops.
        if (event.flag == 1) {
            if (isClickShowLiveDes) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed() && !isFinishing()) {
                            if (fadeOutAnimation != null) {
                                tvLiveDescription.clearAnimation();
                                tvLiveDescription.startAnimation(fadeOutAnimation);
                                img_live_desc_show.setSelected(false);
                            }
                        }
                    }
                });
            }
            return;
        }

        //当前直播间未提交
        if (event.publish == 0) {
            // publish 0 means the live has not been submitted: the header images and the
            // not-submitted text show, and processing stops.
            ivLiveHeader.setVisibility(View.VISIBLE);
            ivLiveHeader0.setVisibility(View.VISIBLE);
            ivHeaderTop.setVisibility(View.GONE);//隐藏顶部栏
            ivHeaderTop0.setVisibility(View.GONE);
            tvLiveDescription.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);//简介
            if(introductionFragment != null){
                introductionFragment.loadArticleHtml(getResources().getString(R.string.live_no_submit));
            }
            tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
            return;
        }
        // currentLine is the event's line at selectedIndex; an index out of range gives null.
        if (event.liveStreamArray != null && event.liveStreamArray.size() > 0) {
            try {
                currentLine = event.liveStreamArray.get(selectedIndex);
            } catch (Exception e) {
                e.printStackTrace();
                currentLine = null;
            }
        } else {
            currentLine = null;
        }

        currentUrl = event.headerImgUrl;
        if ("2".equals(displayStyle)) {
            currentUrl = fallbackHeaderUrl;
        }
        LivingResponse.MainEntity.ArticleInfo articleInfo = event.articleInfo;
        String formatter = "yyyy-MM-dd HH:mm";
        if (articleInfo != null) {
            // praiseStatus 1 enables tipping and the payer avatars and sets the tip amount.
            currentLineIndex = articleInfo.praiseStatus;
            //直播支持打赏
            if (currentLineIndex == 1) {
                seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                payAmount = articleInfo.praiseAmount + "";
            } else {
                seeListItemDetailTvPay.setVisibility(View.GONE);
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
            clickCount = articleInfo.countClick + "";
            alertSource = articleInfo.直播开始时间;
            if (playerListener != null)
                playerListener.liveStartTime = alertSource;
            if (clickListener != null) {
                // The reminder start date is filled only once, and before alertSource is converted
                // below, so it receives the dash format.
                if (clickListener.startDate == null) clickListener.setStartDate(alertSource);
            }
            descText = articleInfo.直播结束时间;

            // The join count shows when it is enabled in config and countClick is present and not
            // "null".
            if(readApp.configBean.DetailsSetting.LivingDetailShowJoinCount && join_count != null && clickCount != null && clickCount.length() > 0 && !clickCount.equalsIgnoreCase("null")){
                join_count.setVisibility(View.VISIBLE);
                join_count.setText("参与人数："+clickCount+"人");
            }else {
                join_count.setVisibility(View.GONE);
            }
            int liveDateStyle = event.liveDateStyle;
            //XXXX年XX月XX日 HH:mm
            if (liveDateStyle == 1) {
                try {
                    // liveDateStyle 1 converts start and end to the character date format; parsing
                    // below then uses the matching format.
                    alertSource = DateUtils.convertFormat(alertSource, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");
                    descText = DateUtils.convertFormat(descText, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                formatter = "yyyy年MM月dd日 HH:mm";
            }
            Date date = null;
            String timeFormat = null;
            if (alertSource != null && !alertSource.equalsIgnoreCase("null")) {
                // 解析时间
                date = DateUtils.parseDate(alertSource,formatter);
                if (date != null) {
                    timeFormat = DateUtils.formatLiveTime(date, formatter, false, liveDateStyle);
                }
            }
            // now is the current time truncated to minutes, to match the parsed times.
            Date now = DateUtils.parseDate(DateUtils.getCurrentTime(formatter),formatter);
            Date descDate = null;
            String descTimeFormat = null;
            if (descText != null && !descText.equalsIgnoreCase("null")) {
                // 解析时间
                descDate = DateUtils.parseDate( descText,formatter);
                if (descDate != null) {
                    descTimeFormat = DateUtils.formatTime(descDate);
                }
            }
            if (!isFullScreen) {
                rlLiveTopInfo.setVisibility(View.VISIBLE);
            } else {
                rlLiveTopInfo.setVisibility(View.GONE);
            }

            seeListItemDetailHeader.setVisibility(View.VISIBLE);
            if(realTimeRefresh){
                seeListItemDetailFooter.setVisibility(currentPosition == commentPageInPosition ? View.VISIBLE : View.GONE);
            }else {
                seeListItemDetailFooter.setVisibility(View.VISIBLE);
            }
            if(realTimeRefresh){
                if(currentPosition == commentPageInPosition){
                    seeListItemDetailFooter.setVisibility(currentPosition == commentPageInPosition ? View.VISIBLE : View.GONE);
                }
            }else {
                seeListItemDetailFooter.setVisibility(View.VISIBLE);
            }

            flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);
            // The status label, colour and order flag come from comparing now with start and end,
            // and only when the end is after the start. Before the start is "prepare", from the
            // start until the end is "live", and after the end is "ended".
            if (date != null && descDate != null) {
                String color = themeData.themeColor;
                long timestamp = date.getTime();
                long timeMillis = now.getTime();
                if (descDate.after(date)) {//结束时间晚于开始时间 才走下面逻辑
                    if (now.before(date)) {//还未开始
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                        if(livingResponse != null && livingResponse.getMain() != null){
                            isDesc = livingResponse.getMain().reportType;
                        }
                        color = "#00D0D2";
                    } else if ((now.after(date) && now.before(descDate)) || timestamp == timeMillis) {//正在直播中
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                        if(livingResponse != null && livingResponse.getMain() != null){
                            isDesc = livingResponse.getMain().reportType;
                        }
                        color = "#0098FF";
                    } else if (now.after(descDate)) {//直播已结束
                        if (currentLine != null) {
                            if (!TextUtils.isEmpty(currentLine.playbackUrl)) {
                                tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                            } else {
                                tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                            }
                        } else {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        }
                        if(livingResponse != null && livingResponse.getMain() != null){
                            isDesc = livingResponse.getMain().liveOverReportType;
                        }
                        color = "#FF9962";
                    } else {
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                    }
                    if(themeData.themeGray == 1){
                        color = "#999999";
                    }
                    tvLiveTopInfoStatus.setTextColor(Color.parseColor(color));
                    // The border uses the same colour at alpha 0x30: "#0098FF" becomes
                    // "#300098FF".
                    String strokeColor = color.replace("#","#30");
                    GradientDrawable g =  ViewStyleUtil.getBorderRoundDrawable(DensityUtils.dp2px(context, 4f),Color.parseColor(strokeColor),0,0);
                    tvLiveTopInfoStatus.setBackground(g);
                    if (livingFragment != null) {
                        // On the first event in real-time mode, the order label and live feed are
                        // refreshed in the current order 450 ms later; clearing isAutoPlay blocks
                        // repeats.
                        if (realTimeRefresh && isAutoPlay) {//实时刷新
                            isAutoPlay = false;//防止多次调用，第一次刷新后需要取消
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateLiveOrderInfo(isDesc);
                                    livingFragment.refreshFromTop(isDesc);
                                }
                            }, 450);
                        }
                    }
                }
            }
            if (event.isRefresh) {
                // A refresh event reloads comments.
                aliyunHelper.requestCommentList(seeLiving.fileId, "" + currentPage);
            }

            // The time range shows only while the start is in the future. A same-day range shows
            // the end as a time, and a different day formats the end in full.
            if (tv_start_time != null && timeFormat != null && timeFormat.length() > 0 && !timeFormat.equalsIgnoreCase("null")) {
                //获取开始时间的 年月日
                int yearTimestamp = date.getYear();
                int monthTimestamp = date.getMonth();
                int dayTimestamp = date.getDate();

                //获取结束时间的 年月日，没有结束时间时不参与比较
                int yearTimeMillis = descDate != null ? descDate.getYear() : 0;
                int monthTimeMillis = descDate != null ? descDate.getMonth() : 0;
                int dayTimeMillis = descDate != null ? descDate.getDate() : 0;

                String timeStr = getResources().getString(R.string.live_alert_time);

                timeStr = String.format(timeStr, timeFormat);
                //判断是否存在 结束时间
                if (descTimeFormat != null && !descTimeFormat.equalsIgnoreCase("null")) {
                    //结束时间 与 开始时间 的 年 月 日 是否相同
                    if (yearTimestamp == yearTimeMillis
                            && monthTimestamp == monthTimeMillis
                            && dayTimestamp == dayTimeMillis) {
                        timeStr += " - " + descTimeFormat;
                    } else {
                        descTimeFormat = DateUtils.formatLiveTime(descDate, formatter, true, liveDateStyle);
                        timeStr += " - " + descTimeFormat;
                    }
                }
                try {
                    Long timestamp = Long.valueOf(DateUtils.getTimeMillis(alertSource, formatter));
                    if (timestamp > System.currentTimeMillis()) {
                        tv_start_time.setText(timeStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if(firstJoinCountShow){
            firstJoinCountShow = false;
            // The join count follows liveJoinCountShow on the first event only.
            join_count.setVisibility(event.liveJoinCountShow == 0 ? View.GONE : View.VISIBLE);
        }
        //加载直播流信息
        if (currentLine == null) {
            llLiveZoom.setVisibility(View.GONE);
            //每次刷新都清理一次
            hasLoadError = false;
            // No current line means header-image mode: the lists and the refresh panel hide and
            // any player pauses.
            isPhotoLiveMode = true;
            layoutLiveRefresh.setVisibility(View.GONE);
            if (channelRecyclerView != null) {
                channelRecyclerView.setVisibility(View.GONE);
            }
            if(secondaryRecyclerView != null){
                secondaryRecyclerView.setVisibility(View.GONE);
            }
            if (playerView != null) {
                playerView.pause2();
                //停止直播屏播放
            }
            //是否全频展示
            if (isFullScreen) {
                int screenWidth = DensityUtils.getScreenWidth(context);
                int screenHeight = DensityUtils.getScreenHeight(context);
                if (ratio_framelayout != null) {
                    ratio_framelayout.setRatioCusCode((float) screenWidth / screenHeight);
                    liveBottomLL.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                marginLayoutParams.topMargin = (int) (DensityUtils.getScreenWidth(context) * ((float) screenWidth / screenHeight));
                liveBottomLL.setLayoutParams(marginLayoutParams);
                seeListItemDetailFooter.setVisibility(View.GONE);

            } else {
                float ratio;
                // The portrait header ratio is 3:1 for style "1" and 16:9 otherwise, with the
                // bottom bar just under it: 1080 / 3 − 1 dp gives 357 px at density 3.
                if ("1".equals(displayStyle)) {
                    ratio = 3.0F;
                } else {
                    ratio = 1.7778F;
                }
                if (ratio_framelayout != null) {
                    ratio_framelayout.setRatioCusCode(ratio);
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                marginLayoutParams.topMargin = (int) (DensityUtils.getScreenWidth(context) / ratio - DensityUtils.dp2px(context, 1.0F));
                liveBottomLL.setLayoutParams(marginLayoutParams);
            }

            int screenWidth = DensityUtils.getScreenWidth(context);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
            // The parent height matches: 16:9 for style "2", about a third of the width otherwise.
            linearParams.height = (int) ("2".equals(displayStyle) ? screenWidth / 1.7778F : screenWidth * 0.333);
            linearParams.width = screenWidth;
            player_parent_layout.setLayoutParams(linearParams);
            // A half-size player is reset to full size.
            if (zoomState == 1) {
                tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                zoomState = 0;
            }
            String text = "";
            if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
                text = tvLiveDescription.getText().toString();
            }
            //url不为null显示头图
            if (currentUrl != null && !currentUrl.equalsIgnoreCase("null")) {
                if (context == null)
                    context = LivingListItemDetailActivity.this;
                // The header image loads with a 3:1 or 16:9 placeholder to match the style.
                Glide.with(context).load(currentUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).placeholder("1".equals(displayStyle)?placeholderDrawable: getResources().getDrawable(R.drawable.holder_big_169))
                        .into(ivLiveHeader);
                if(themeData.themeGray == 1){
                    GrayscaleUtils.setGray(ivLiveHeader);
                    GrayscaleUtils.setGray(ivLiveHeader0);
                }
            }
            Date currentDate = DateUtils.parseDate(DateUtils.getCurrentTime(formatter), formatter);
            Date startDate = null;
            // 解析开始时间
            if (alertSource != null && alertSource.length() > 0)
                startDate = DateUtils.parseDate(alertSource, formatter);
            // Before the start: the not-started layout and the reminder button show, with the
            // abstract as the description.
            if (startDate != null && currentDate.before(startDate)) {//开始时间晚于现在
                layout_live_notstart.setVisibility(View.VISIBLE);
                btn_startAlert.setVisibility(View.VISIBLE);
                //有摘要
                String abstractX = event.abstractX;
                if (abstractX != null) abstractText = abstractX;
                if (abstractText != null && !abstractText.equalsIgnoreCase("null") && tvLiveDescription != null && abstractText.length() > 0) {
                    tvLiveDescription.startAnimation(fadeInAnimation);
                    tvLiveDescription.setVisibility(View.VISIBLE);
                    layout_des.setVisibility(View.GONE);
                    img_live_desc_show.setSelected(true);
                    tvLiveDescription.setText(abstractText);
                    if(introductionFragment != null){
                        introductionFragment.loadArticleHtml(abstractText);
                    }
                }
                player_layout.setVisibility(View.VISIBLE);
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                ivHeaderTop.setVisibility(View.VISIBLE);
                ivHeaderTop0.setVisibility(View.GONE);
            } else {//开始时间早于现在
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                layout_live_notstart.setVisibility(View.GONE);
                //有摘要
                String abstractX = event.abstractX;
                if (abstractX != null) abstractText = abstractX;
                //开始时间为null
                if (startDate == null) {
                    //如果text不为空，已经显示直播描述
                    if(DetailLivingFragment.refreshEventSent || (text != null && text.length() > 0)){

                    }else {
                        // Without a start time, and with neither a description shown nor a refresh
                        // sent, the player area hides and the abstract is shown.
                        player_layout.setVisibility(View.GONE);
                        if (abstractText != null && !abstractText.equalsIgnoreCase("null") && tvLiveDescription != null && abstractText.length() > 0) {
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.GONE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(abstractText);
                            if(introductionFragment != null){
                                introductionFragment.loadArticleHtml(abstractText);
                            }
                        }
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                    }
                } else {//直播播放器
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    layout_live_notstart.setVisibility(View.GONE);
                    // flag 0 hides the player and shows a new abstract, or fades out when there is
                    // none; flag 1 only fades out.
                    switch (event.flag) {
                        case 0:
                            player_layout.setVisibility(View.GONE);
                            //视频内容有摘要
                            if (abstractText != null && !text.equals(abstractText) && !abstractText.equalsIgnoreCase("null")) {
                                tvLiveDescription.startAnimation(fadeInAnimation);
                                tvLiveDescription.setVisibility(View.VISIBLE);
                                layout_des.setVisibility(View.GONE);
                                img_live_desc_show.setSelected(true);
                                tvLiveDescription.setText(abstractText);
                                if(introductionFragment != null){
                                    introductionFragment.loadArticleHtml(abstractText);
                                }
                            }
                            if (abstractText == null || abstractText.length() <= 0) {
                                if (isClickShowLiveDes) {
                                    if (DeviceUtils.isAtLeastJellyBeanMr1()) {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        if (fadeOutAnimation == null) {
                                            return;
                                        }
                                    } else {
                                        if (fadeOutAnimation == null) {
                                            return;
                                        }
                                    }

                                    tvLiveDescription.clearAnimation();
                                    tvLiveDescription.startAnimation(fadeOutAnimation);
                                    img_live_desc_show.setSelected(false);
                                }
                            }
                            ivLiveHeader.setVisibility(View.VISIBLE);
                            ivLiveHeader0.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            if (isClickShowLiveDes) {
                                if (DeviceUtils.isAtLeastJellyBeanMr1()) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (fadeOutAnimation == null) {
                                        return;
                                    }
                                } else {
                                    if (fadeOutAnimation == null) {
                                        return;
                                    }
                                }
                                tvLiveDescription.clearAnimation();
                                tvLiveDescription.startAnimation(fadeOutAnimation);
                                img_live_desc_show.setSelected(false);
                            }
                            break;
                    }
                }
            }
        } else {
            // A current line means player mode, at 16:9 unless in landscape or at half size.
            llLiveZoom.setVisibility(View.VISIBLE);
            if (!isFullScreen)
                ratio_framelayout.setRatioCusCode(1.778F);
            if (bottomLayoutMode) {
                if(secondaryRecyclerView != null){
                    if(!isFullScreen){
                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                    }
                    secondaryRecyclerView.setOnClickListener(null);
                }
            }
            if (zoomState == 0) {
                int screenWidth = DensityUtils.getScreenWidth(context);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
                linearParams.height = screenWidth / 16 * 9;
                linearParams.width = screenWidth;
                player_parent_layout.setLayoutParams(linearParams);

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                marginLayoutParams.topMargin = DensityUtils.getScreenWidth(context) / 16 * 9;
                liveBottomLL.setLayoutParams(marginLayoutParams);
            }
            //有摘要
            abstractText = event.abstractX;
            // A new non-empty abstract fades in; the same text is not animated again.
            if (abstractText != null && !abstractText.equalsIgnoreCase("null") && tvLiveDescription != null && abstractText.length() > 0 &&
                    tvLiveDescription.getText()!=null && !abstractText.equalsIgnoreCase(tvLiveDescription.getText().toString())) {
                tvLiveDescription.startAnimation(fadeInAnimation);
                tvLiveDescription.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.GONE);
                tvLiveDescription.setText(abstractText);
                if(introductionFragment != null){
                    introductionFragment.loadArticleHtml(abstractText);
                }
            }
            if (currentLine != null) {
                // Disabled stream: the player is released, the pause panel shows, and processing
                // stops.
                if (event.liveStream.disabled) {//中断播放
                    isBuffering = true;
                    if (playerView != null){
                        playerView.pause2();
                    }
                    releasePlayer();
                    btnRefreshStart.setVisibility(View.GONE);
                    tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                    btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                    layoutLiveRefresh.setVisibility(View.VISIBLE);
                    if (player_layout.getVisibility() != View.INVISIBLE) {
                        player_layout.setVisibility(View.INVISIBLE);
                    }
                    isFirstLoad = true;
                    return;
                } else if (currentLine.disabled || currentLine.liveLineStatus == 4) {//当前线路暂停
                    // A disabled or paused (status 4) line: pause, cover, state message, and a
                    // hide of the lists after 5 seconds; processing continues.
                    if (playerView != null)
                        playerView.pause2();
                    zoomBg.setVisibility(View.VISIBLE);
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bottomLayoutMode) {
                                        if(secondaryRecyclerView != null){
                                            if(!isFullScreen){
                                                secondaryRecyclerView.setVisibility(View.VISIBLE);
                                            }
                                            secondaryRecyclerView.setOnClickListener(null);
                                        }
                                    } else {
                                        if (!isFullScreen && !channelKeepVisible) {
                                            channelRecyclerView.setVisibility(View.GONE);
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                }
                            });
                            hideTimer.cancel();
                            hideTimer = null;
                            timerTask.cancel();
                            timerTask = null;
                        }
                    };
                    if (hideTimer == null) {
                        hideTimer = new Timer();
                        hideTimer.schedule(timerTask, 5000, 5000);
                    }
                    liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                    initLiveStateClick();
                }

                // Off Wi-Fi the mobile-network prompt shows over the header image, mobile play is
                // switched off, and processing stops; tapping the prompt calls agreeMobileNetwork.
                if (!NetworkUtils.isWifi(this) ) {
                    if (!isOfflineRefresh) {
                        btnRefreshStart.setVisibility(View.VISIBLE);
                        tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                        layoutLiveRefresh.setVisibility(View.VISIBLE);
                        AppSettings.getInstance().allowMobileNetPlay = false;
                        Glide.with(context).load(currentUrl).centerCrop().into(imgRefreshBg);
                        if(themeData.themeGray == 1){
                            GrayscaleUtils.setGray(imgRefreshBg);
                        }
                        imgRefreshBg.setAlpha(0.5f);
                        return;
                    }
                }
                player_layout.setVisibility(View.VISIBLE);
                lineStatus = currentLine.liveLineStatus;
                // The status picks the action: 0 or 1 not started, 2 live, 3 playback, 4 paused.
                switch (lineStatus) {
                    case 0://未开始
                    case 1:
                        layout_live_notstart.setVisibility(View.VISIBLE);
                        break;
                    case 2://直播中
                        firstIsLivingLine = true;
                        int visibility = layoutLiveRefresh.getVisibility();
                        if(isBuffering && visibility == View.VISIBLE){
                            layoutLiveRefresh.setVisibility(View.GONE);
                        }
                        img_live_desc_show.setSelected(false);
                        tvLiveDescription.setVisibility(View.GONE);
                        // A live line plays the selected line's RTMP URL.
                        if (liveStreamArray != null && liveStreamArray.size() > 0) {
                            currentPlayUrl = liveStreamArray.get(selectedIndex).rtmpUrl;
                        }
                        layout_live_notstart.setVisibility(View.GONE);
                        if (currentPlayUrl != null && currentPlayUrl.length() > 0) {
                            // Leaving photo mode builds a player once. Otherwise a player is built
                            // only when none exists and the event did not come from a fragment
                            // refresh.
                            if (isPhotoLiveMode) {
                                if (ivLiveHeader.getVisibility() == View.VISIBLE)
                                    ivLiveHeader.setVisibility(View.GONE);
                                if (ivLiveHeader0.getVisibility() == View.VISIBLE)
                                    ivLiveHeader0.setVisibility(View.GONE);
                                isPhotoLiveMode = false;
                                initBraviZo(false);
                            }
                            if (!fromFragmentRefresh) {
                                if (playerView == null) {
                                    initBraviZo(false);
                                }
                                hasLoadError = true;
                            }
                        } else {
                            // No URL: the player is released and an empty one rebuilt.
                            releasePlayer();
                            if (playerView == null)
                                initBraviZo(false);
                        }
                        break;
                    case 3:
                        // A page that started on a live line keeps its player on status 3, unless
                        // an I/O error occurred.
                        if (!ioErrorOccurred && firstIsLivingLine) {

                        } else {
                            if (playbackMode == 1) {
                                //没有回看地址时不播放，显示头图
                                if (StringUtils.isBlank(liveStreamArray.get(selectedIndex).playbackUrl)) {
                                    ivLiveHeader.setVisibility(View.VISIBLE);
                                } else {
                                    currentPlayUrl = liveStreamArray.get(selectedIndex).playbackUrl == null ? "" : liveStreamArray.get(selectedIndex).playbackUrl;
                                    int visibility1 = layoutLiveRefresh.getVisibility();
                                    if(isBuffering && visibility1 == View.VISIBLE){
                                        layoutLiveRefresh.setVisibility(View.GONE);
                                    }
                                    img_live_desc_show.setSelected(false);
                                    tvLiveDescription.setVisibility(View.GONE);
                                    layout_live_notstart.setVisibility(View.GONE);
                                    if (!StringUtils.isBlank(currentPlayUrl)) {//有回顾直播流
                                        hasLoadError = true;
                                        try {
                                            if (ivLiveHeader.getVisibility() == View.VISIBLE)
                                                ivLiveHeader.setVisibility(View.GONE);
                                            if (ivLiveHeader0.getVisibility() == View.VISIBLE)
                                                ivLiveHeader0.setVisibility(View.GONE);
                                            isPhotoLiveMode = false;
                                            // A .mp4 playback URL gets a centre play button.
                                            if (currentPlayUrl.contains(".mp4")) {
                                                initBraviZo(true);
                                            } else {
                                                initBraviZo(false);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Empty playback URL: error state. With one line, a cover
                                        // tap shows the side list for 5 seconds.
                                        if (liveStreamArray != null && liveStreamArray.size() == 1) {
                                            zoomBg.setVisibility(View.VISIBLE);
                                            liveStateText.setText("播放错误");
                                            initLiveStateClick();
                                            releasePlayer();
                                            zoomBg.setOnClickListener(new View.OnClickListener(){
                                                @Override
                                                @SensorsDataInstrumented
                                                public void onClick(View v){
                                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                                    timerTask = new TimerTask() {
                                                        @Override
                                                        public void run() {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if(!channelKeepVisible){
                                                                        channelRecyclerView.setVisibility(View.GONE);
                                                                        channelRecyclerView.setOnClickListener(null);
                                                                    }
                                                                }
                                                            });
                                                            hideTimer.cancel();
                                                            hideTimer = null;
                                                            timerTask.cancel();
                                                            timerTask = null;
                                                        }
                                                    };
                                                    if (hideTimer == null) {
                                                        hideTimer = new Timer();
                                                        hideTimer.schedule(timerTask, 5000, 5000);
                                                    }
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                }
                                            });
                                        } else if (liveStreamArray != null && liveStreamArray.size() > 1) {
                                            zoomBg.setVisibility(View.VISIBLE);
                                            liveStateText.setText("播放错误");
                                            initLiveStateClick();
                                            releasePlayer();
                                        }

                                    }
                                }
                            } else {
                                currentPlayUrl = "";
                                //展示一层遮罩
                                zoomBg.setVisibility(View.VISIBLE);
                                // Playback not allowed: error state with no URL.
                                liveStateText.setText("播放错误");
                                initLiveStateClick();
                                releasePlayer();
                            }
                        }
                        break;
                    case 4:
                        // Paused line: a cover tap shows the line list for 5 seconds.
                        zoomBg.setOnClickListener(new View.OnClickListener(){
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v){
                                if (bottomLayoutMode) {
                                    if(secondaryRecyclerView != null){
                                        secondaryRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else if (zoomState == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else{
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (bottomLayoutMode) {
                                                    if(secondaryRecyclerView != null){
                                                        if(!isFullScreen){
                                                            secondaryRecyclerView.setVisibility(View.VISIBLE);
                                                        }
                                                        secondaryRecyclerView.setOnClickListener(null);
                                                    }
                                                } else {
                                                    if (!isFullScreen && !channelKeepVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                        channelRecyclerView.setOnClickListener(null);
                                                    }
                                                }
                                            }
                                        });
                                        hideTimer.cancel();
                                        hideTimer = null;
                                        timerTask.cancel();
                                        timerTask = null;
                                    }
                                };
                                if (hideTimer == null) {
                                    hideTimer = new Timer();
                                    hideTimer.schedule(timerTask, 5000, 5000);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                }
            }
        }
    }

    Pattern amountPattern;


    @Override
    protected boolean isToolbarEnabled() {
        // The page draws its own header, so no toolbar is used.
        return false;
    }

     @Override
    protected int getContentLayoutId() {
        return R.layout.living_list_item_detail_activity_land;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.living_list_item_detail_activity_land_older;
    }


//分享
    public void shareShow() {

        // The share URL, summary and image are built on every call, but the dialog is created
        // once, so later calls reopen it with the first values.
        shareUrl = ServerConfig.getInstance().getBaseUrl()+"/live_detail"+"?newsid="+seeLiving.fileId+"_"+"fcgxw";  //新闻链接地址

        String articleContent="";
        if (livingFragment != null){
            articleContent = livingFragment.getLiveContent();
        }else {
            articleContent = seeLiving.content;
        }
        // The summary is the abstract with HTML and whitespace stripped.
        String summary =  delHTMLTag(abstractText);

        // Image priority: sharePicUrl when non-empty, else the fragment's header image, else
        // seeLiving.content.
        String shareImage=StringUtils.isEmpty(sharePicUrl)?
                (livingFragment!=null?livingFragment.getHeaderImageUrl():seeLiving.content)
                : sharePicUrl;

        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(context, seeLiving.title, (column==null?-1:column.columnId), columnFullName, summary, "2", "10", shareImage, shareUrl, seeLiving.fileId+"",
                    seeLiving.linkID+"", null,
                    new UserInfoCallback() {
                        @Override
                        public void onUserInfo(String userName, String path, String imageUrl, String iconPath, String url, String shareAbstract, String title) {
                            // The mini-program callback stores its values for onActivityResult and
                            // then captures the screen. Lollipop and later ask for capture
                            // permission with request 221; older versions read the decor view's
                            // drawing cache directly.
                            wxUserName=userName;
                            wxPath=path;
                            wxImageUrl=imageUrl;
                            LivingListItemDetailActivity.this.wxIconPath=iconPath;
                            wxShareUrl=url;
                            wxSummary=shareAbstract;
                            wxTitle=title;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                projectionManager = (MediaProjectionManager)getSystemService(MEDIA_PROJECTION_SERVICE);
                                startActivityForResult(projectionManager.createScreenCaptureIntent(), 221);//此处调用获取录屏权限

                            } else {//不录屏直接分享小程序
                                // Frees a bitmap left by an earlier capture before making a new
                                // one.
                                distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));
                                int width = getWindow().getDecorView().getRootView().getWidth();
                                int height = getWindow().getDecorView().getRootView().getHeight();
                                coverBitmap=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                coverView=getWindow().getDecorView().getRootView();
                                coverView.setDrawingCacheEnabled(true);
                                coverView.buildDrawingCache();
                                coverBitmap = coverView.getDrawingCache();
                                ShareHelper.shareWxMiniProgram(context,wxUserName,wxPath,wxImageUrl,iconPath,wxShareUrl, BitmapUtils.toShareImage(coverBitmap),wxSummary,wxTitle,column,columnId+"");
                            }
                        }
                    });
            shareAlertDialog.initShareDialog(this, false, 2);
            shareAlertDialog.setReportTargetType("6");
            // Poster sharing is removed when it is disabled in config.
            if (readApp.configBean.DetailsSetting.isShowNewsPoster==false)
                shareAlertDialog.removePosterRoute();
            shareAlertDialog.showDialog();
        } else {
            shareAlertDialog.showDialog();
        }
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
            analyticsTracker.onShare();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showError(String message) {
        Logger3.d("living", "showError" + message);
        // Errors replace the live content with the error layout, and tapping that layout runs
        // initData again.
        layoutLivingContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }


    @Override
    public void getLivingDataFromRealTime(LivingResponse contents) {

    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse contents) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    //根据状态设置文本下方的渐变图
    public void setTvLineStyle(boolean flag, TextView view) {
        // Selected tabs get the theme-coloured underline and the other tabs the
        // background-coloured one.
        if (flag) {
            view.setCompoundDrawables(null, null, null, topGradient);
        } else {
            view.setCompoundDrawables(null, null, null, bottomGradient);
        }
    }

    public void showPayDialog() {

        // Tip dialog: shows the amount with two decimals, filters input to an amount, and on
        // confirm checks the range and the login.
        final MaterialDialog dialog = new MaterialDialog.Builder(context).
                customView(R.layout.home_pay_view2, false).cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View view = dialog.getCustomView();
        if (view != null) {
            ImageView mIV = view.findViewById(R.id.pay_view_iv);
            EditText mTitle = view.findViewById(R.id.pay_view_amount_tv2);
            final EditText mET = view.findViewById(R.id.pay_view_amount_tv);

            Double money = Double.parseDouble(payAmount);
            // setScale(2, 4) rounds half up, so 0.666 shows as 0.67. new BigDecimal(0.66) is
            // slightly above 0.66 and shows as 0.66.
            mET.setText("" + new BigDecimal(money.doubleValue()).setScale(2, 4));
            // The filter returns the text to insert. Returning dest.subSequence(dstart, dend)
            // keeps the text being replaced, which rejects the edit.
            mET.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String textSource = source.toString();
                    String destStr = dest.toString();

                    if (TextUtils.isEmpty(textSource)) {
                        return "";
                    }

                    // Only digits and dots match.
                    amountPattern =
                            Pattern.compile("([0-9]|\\.)*");
                    Matcher matcher = amountPattern.matcher(source);

                    // Once the field has a dot: other characters are refused, a third decimal is
                    // refused, and values above 10000 are refused. Typing 4 at the end of 12.3
                    // gives 12.34; one more digit is then refused.
                    if(destStr.contains(".")){ // 已经输入小数点的情况下，只能输入数字
                        if (!matcher.matches()){
                            return "";
                        }else {
                            if (".".equals(source)){ // 已经输入小数点的情况下，只能输入数字
                                return "";
                            }
                            if(Double.parseDouble(destStr + textSource) > 10000){
                                return dest.subSequence(dstart, dend);
                            }
                            int s = dend - destStr.indexOf(".");
                            if(dest.toString() != null && dest.toString().length() > 0){
                                if(dest.toString().contains(".")){
                                    String[] strings = dest.toString().split("\\.");
                                    if(dstart <= dest.toString().indexOf(".")){ // 即插入的位置在小数点前
                                        if(dend > 0){
                                            if (Double.parseDouble(strings[0].substring(0, dend - 1) + textSource + strings[0].substring(dend - 1, strings[0].length())) > 10000){
                                                return "";
                                            }
                                        }
                                    }else {
                                        if (strings.length > 1 && strings[strings.length - 1].length() >= 2){
                                            return "";
                                        }
                                    }
                                }
                            }
                            if(s > 10) {
                                return dest.subSequence(dstart, dend);
                            }
                        }
                    }else {
                        // When the inserted text equals "." and the field is empty, "0." is
                        // inserted instead.
                        if (source.equals(".") && dest.toString().length() == 0){
                            return "0.";
                        }
                        if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000){
                            return "";
                        }
                        String[] strings = dest.toString().split("\\.");
                        if (dstart <= dest.toString().indexOf(".")){

                            if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000){
                                return dest.subSequence(dstart, dend);
                            }

                        }else {
                            if (strings.length > 1 && strings[strings.length - 1].length() >= 2){
                                return "";
                            }
                            // A dot cannot go where more than two digits would follow it.
                            if(source.equals(".") && dest.toString().length() - dstart > 2) { // 插入位置之后已超过两位时，不可以再输入小数点
                                return "";
                            }
                        }
                    }

                    // Overall the text is limited to 10 characters and a value of at most 10000.
                    if((destStr + textSource).length() > 10) {
                        return dest.subSequence(dstart, dend);
                    }

                    if (Double.parseDouble(destStr + textSource) > 10000){
                        return dest.subSequence(dstart, dend);
                    }
                    // Accepted input is returned as is; for a plain insertion that is just the
                    // typed text.
                    return dest.subSequence(dstart, dend) + textSource;


                }
            }});
            ImageView mCloseIV = view.findViewById(R.id.pay_view_close_iv);
            mCloseIV.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            TextView mSureTV = view.findViewById(R.id.pay_view_sure_tv);
            mSureTV.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Commas are removed by splitting on them and joining the pieces: 1,234.50
                    // becomes 1234.50.
                    payAmount = mET.getText().toString().trim();
                    if (!StringUtils.isEmpty(payAmount)) {
                        if (payAmount.contains(",")) {
                            payAmount.replaceAll("\\,", "");
                            String[] amount = payAmount.split("\\,");
                            int length = amount.length;
                            String s = "";
                            for (int i = 0; i < length ; i++) {
                                s+=amount[i];
                            }
                            payAmount = s;
                        }
                        double amount = Double.valueOf(payAmount);
                        // Zero or less shows the no-amount tip. Up to 9999.99 closes the dialog
                        // and starts one-key login when logged out. Larger amounts leave the
                        // dialog open.
                        if (amount <= 0) {
                            PayToast.show(context, context.getResources().getString
                                    (R.string.pay_no_amount_tip));
                        } else if (amount > 0 && amount <= 9999.99) {
                            dialog.dismiss();
                            if (getAccountInfo() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin",true);
                                new OneKeyLoginHelper(LivingListItemDetailActivity.this,context,bundle);
                            }
                        }
                    } else {
                        PayToast.show(context, context.getResources().getString
                                (R.string.pay_no_amount_tip));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            TextView mCancelTV = view.findViewById(R.id.pay_view_cancel_tv);
            mCancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The grey theme desaturates the icon and greys the text.
            if (themeData.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                mIV.setColorFilter(new ColorMatrixColorFilter(matrix));
                mET.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                mTitle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                mCancelTV.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                mSureTV.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                mCancelTV.setTextColor(Color.parseColor(themeData.themeColor));
                mSureTV.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                return false;
            }
        });
    }

    public void updateLiveOrderInfo(int isDesc) {
        // Stores the order flag; 0 shows the normal order icon and 1 the reversed one.
        this.isDesc = isDesc;
        tvLiveOrder.setText("");
        if (isDesc == 0) {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order));
        } else {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order_flashbook));
        }

        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(
                getResources().getColor(R.color.text_color_999), dialogColor, dialogColor, dialogColor));
    }
    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }


    public void setPlaySources(String value, String articleTitle) {
        // Records the URL for reportPlayEvent, then loads it with a 30 s network timeout, 5
        // retries, a 1000 max delay time and the WebView user agent.
        commentText = value;
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(value);

        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;
            playerConfig.mMaxDelayTime = 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);

            urlSource.setTitle(articleTitle);
            playerView.playSource(urlSource, false);
            playerView.getmControlView().setTitleBarCanShow(true);
            playerView.getmControlView().setTitleTxt(articleTitle);
        }
    }

    public void setProgressVisible(int value) {
        // Does nothing until theme data with a colour exists.
        if (themeData == null || (themeData.themeColor == null)) {
            return;
        } else {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            contentInitProgressbar.setVisibility(value);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Mirrors the mode into the application. Entering registers the control receiver; leaving
        // unregisters it and restores the top info 200 ms later.
        inPipMode = isInPictureInPictureMode;
        Logger3.d("PictureInPicture", "onPictureInPictureModeChanged 含Configuration=========" + newConfig.orientation);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;

        if (isInPictureInPictureMode) {
            onEnterPipMode();
        } else {
            unregisterMediaReceiver();
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTopInfoHidden(false);
                }
            }, 200);

        }
    }

    public void setPlaySource(String value) {
        UrlSource urlSource = new UrlSource();
        commentText = value;
        urlSource.setUri(value);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);

            urlSource.setTitle("");
            playerView.playSource(urlSource, false);
        }

        if( playerView != null && playerView.getPlayerView()!=null && playerView.getmControlView() != null) {

            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
            if (bottomLayoutMode) {
                if (secondaryRecyclerView != null && !isFullScreen)
                    secondaryRecyclerView.setVisibility(View.VISIBLE);
            } else if (!channelKeepVisible)
                channelRecyclerView.setVisibility(View.GONE);
        }

    }

    public void setPlaySource(String value, String title) {
        UrlSource urlSource = new UrlSource();
        // Records the URL for play reports and loads it like setPlaySources, but without setting
        // the max delay time.
        commentText = value;
        urlSource.setUri(value);
        // Hides the header top view.
        ivHeaderTop.setVisibility(View.GONE);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);

            urlSource.setTitle(title);
            playerView.playSource(urlSource, false);
            playerView.getmControlView().setTitleBarCanShow(true);
            playerView.getmControlView().setTitleTxt(title);
        }

        if( playerView != null && playerView.getPlayerView()!=null && playerView.getmControlView() != null) {

            // The player view hides until onPrepared shows it, and the controls hide. The bottom
            // list stays visible in portrait, and the side list hides unless it is pinned.
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
            if (bottomLayoutMode) {
                if (secondaryRecyclerView != null && !isFullScreen)
                    secondaryRecyclerView.setVisibility(View.VISIBLE);
            } else if (!channelKeepVisible)
                channelRecyclerView.setVisibility(View.GONE);
        }

    }



    @Override
    public void showNetError() {

    }

    /**
     * Reminder button handler: a tap sets or cancels an alarm for this live's start time.
     */
    public class LiveAlertClickListener implements View.OnClickListener {
        /**
         * Parsed with the dash format. When the parse gives null, a tap only shows a toast.
         */
        public Date startDate;

        TextView reminderView;
        String title;
        String fileId;
        String linkId;

        public LiveAlertClickListener(TextView tvNewsLivingReminder, String start, String fileId, String linkId, String title) {
            reminderView = tvNewsLivingReminder;
            startDate = DateUtils.parseDate(start, "yyyy-MM-dd HH:mm");
            this.fileId = fileId;
            this.linkId = linkId;
            this.title = title;
        }

        public void setStartDate(String startDate) {
            this.startDate = DateUtils.parseDate(startDate, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminder = new ReminderBean();
            reminder.setFileId(Integer.valueOf(fileId));
            reminder.setLinkID(Integer.valueOf(linkId));
            reminder.setTitle(title);

            // Whether a reminder exists is checked with the activity's seeLiving ids. If there is
            // none, the reminder is saved, its alarm scheduled and the button greyed; if there is
            // one, it is deleted and cancelled.
            if (startDate != null) {
                reminder.setAlarm(startDate.getTime());

                if (!AlarmScheduler.hasReminder(context, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {
                    ReminderDbHelper.getInstance().saveReminder(reminder);
                    reminderView.setText(getResources().getString(R.string.live_started_alert));
                    ToastUtils.show(getResources().getString(R.string.live_started_alert));
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(context.getResources().getColor(R.color.text_color_999));
                    shape.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelector(context, shape, getResources().getDrawable(R.drawable.shape_live_alert_gray)
                            , getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                    // 设置闹铃 (two minutes before the start)
                    try {
                        // A 20:00 start gives an alarm at 19:58 (start minus 120000 ms); any
                        // scheduling failure is printed.
                        AlarmScheduler.scheduleAlarm(context, reminder, startDate.getTime() - 120000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ReminderDbHelper.getInstance().deleteReminder(reminder);
                    AlarmScheduler.cancelReminder(context, reminder);
                    reminderView.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtils.show(getResources().getString(R.string.special_cancle_alert));
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(dialogColor);
                    shape.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelector(context, shape, getResources().getDrawable(R.drawable.shape_live_alert_gray)
                            , getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }


            } else {
                ToastUtils.show(getResources().getString(R.string.special_alert_start_no));
            }
        }
    }
}
