/*
 * Shows one video article: it reads the launch extras, requests the article through a details
 * presenter, then fills in the player, the rich-text description, the credits line, related items,
 * ads, attachments and the comment area. Control runs parseArguments, initViews, initData,
 * requestDetailData and then the presenter callback getVideoDetailsData, which calls bindVideoData
 * and setPlaySource; setPlaySource rebuilds the player in setupPlayer and wires its listeners. The
 * flag pausedByLifecycle is shared by the lifecycle callbacks and the picture-in-picture broadcast
 * receiver, and applyPlayerState turns it into a pause or a resume. The flag hasComments decides
 * whether the comment fragment or the plain scroll view is shown. Picture-in-picture needs
 * enterPip to create the params builder before updatePipActions can use it. releaseResources tears
 * everything down once, from onDestroy.
 */
package com.galvovex.fangcheng.videoPlayer.ui;

import android.app.PendingIntent;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Rational;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AppSettings;
import cn.eltetor.AudioContentManager;
import cn.eltetor.ClickUtil;
import cn.eltetor.CommentListPresenter;
import cn.eltetor.CommentPresenter;
import cn.eltetor.DeviceUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.MonitorTimer;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.NavigationBarUtils;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;
import cn.eltetor.ShareHelper;
import cn.eltetor.VideoDetailsPresenter;
import cn.eltetor.VideoDetailsView;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.AdvBean;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.CustomizeFieldsBean;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.comment.ui.CommentListFragment;
import com.galvovex.fangcheng.comment.view.CommentListView;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.model.CollectManager;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailModel;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtil;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.TextDecodeUtils;
import com.galvovex.fangcheng.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.fangcheng.videoPlayer.adapter.VideoAttachmentAdapter;
import com.galvovex.fangcheng.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.fangcheng.view.NonScrollListView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.PosterAlertDialog;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.wang.avi.AVLoadingIndicatorView;
import com.zzhoujay.richtext.ImageHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both presenter view interfaces, so the two presenters created in initData call back
 * straight into this activity with article data, stat counts, errors and comment lists.
 */
public class VideoDetailsActivity extends CommentBaseActivity implements VideoDetailsView, CommentListView {

    /**
     * Start position taken from the currentPos extra. onPrepared parses it with Integer.valueOf,
     * so it must hold digits whenever resumeFromPosition is set.
     */
    private String resumePosition = "";
    @BindView(R.id.bottom_progress_bar)
    SeekBar bottom_progress_bar;
    @BindView(R.id.details_content)
    TextView details_content;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.videoplayer_editor)
    TypefaceTextView videoplayer_editor;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Application object cast to ThemeData. Its themeGray value of 1 turns on the grayscale
     * treatment used across this screen for icons, images and rich text.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    @BindView(R.id.video_top_layout)
    RelativeLayout video_top_layout;
    @BindView(R.id.video_top_bg)
    ImageView video_top_bg;
    @BindView(R.id.controller_stop_play2)
    ImageButton controller_stop_play2;
    @BindView(R.id.videoplayer_title)
    TextView videoplayer_title;
    @BindView(R.id.video_source)
    TextView video_source;
    @BindView(R.id.tv_detailed_comment_num)
    TypefaceTextView tv_detailed_comment_num;
    @BindView(R.id.dianzan_tv)
    TypefaceTextViewInCircle dianzan_tv;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.nf_progress_bar)
    AVLoadingIndicatorView nfProgressBar;
    @BindView(R.id.loading_bg)
    RelativeLayout loading_bg;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tv_no_data;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.loading_error_layout)
    LinearLayout layoutError;
    @BindView(R.id.comment_list_layout)
    LinearLayout comment_list_layout;
    @BindView(R.id.nodata_layout)
    RelativeLayout nodata_layout;
    @BindView(R.id.news_list_ad_par_lay)
    LinearLayout news_list_ad_par_lay;
    @BindView(R.id.img_news_item_image)
    ImageView img_news_item_image;
    @BindView(R.id.tv_news_item_title)
    TypefaceTextViewInCircle tv_news_item_title;
    @BindView(R.id.tv_news_item_title_ad)
    TypefaceTextView tv_news_item_title_ad;
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @BindView(R.id.btn_share_wechat)
    LinearLayout btn_share_wechat;
    @BindView(R.id.wechat_img)
    ImageView wechat_img;
    @BindView(R.id.btn_share_wechatmoments)
    LinearLayout btn_share_wechatmoments;
    @BindView(R.id.wechatmoments_img)
    ImageView wechatmoments_img;
    @BindView(R.id.btn_share_sina)
    LinearLayout btn_share_sina;
    @BindView(R.id.sina_img)
    ImageView sina_img;
    @BindView(R.id.btn_share_qq)
    LinearLayout btn_share_qq;
    @BindView(R.id.qq_img)
    ImageView qq_img;
    @BindView(R.id.commit_tv)
    TypefaceTextView commit_tv;
    @BindView(R.id.img_bj)
    ImageView img_bj;
    @BindView(R.id.img_bj2)
    ImageView img_bj2;
    @BindView(R.id.v_comment_content)
    View vCommentContent;
    @BindView(R.id.video_create_time)
    TypefaceTextView video_create_time;
    @BindView(R.id.see_progress)
    TextView see_progress;
    @BindView(R.id.video_item_flag)
    TypefaceTextView video_item_flag;
    @BindView(R.id.related_framelayout)
    FrameLayout related_framelayout;
    @BindView(R.id.related_tv)
    TypefaceTextView related_tv;
    @BindView(R.id.related_tv_nodata)
    TypefaceTextView related_tv_nodata;
    @BindView(R.id.splite_line_big)
    View splite_line_big;
    @BindView(R.id.splite_line_big1)
    View splite_line_big1;
    @BindView(R.id.splite_line_big2)
    View splite_line_big2;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.related_parent_layout)
    LinearLayout related_parent_layout;
    @BindView(R.id.listview_related)
    NonScrollListView listview_related;
    @BindView(R.id.great_layout)
    RelativeLayout great_layout;
    @BindView(R.id.share_btn_layout)
    LinearLayout share_btn_layout;
    @BindView(R.id.share_line_layout)
    LinearLayout share_line_layout;
    @BindView(R.id.not_data_layout)
    FrameLayout not_data_layout;
    @BindView(R.id.see_count)
    TypefaceTextView see_count;
    @BindView(R.id.flag_layout)
    RelativeLayout flag_layout;
    @BindView(R.id.img_great_nor)
    ImageView img_great_nor;
    @BindView(R.id.img_cancel_great)
    ImageView img_cancel_great;
    @BindView(R.id.like_count)
    TypefaceTextView like_count;
    @BindView(R.id.collect_layout)
    FrameLayout collectLayout;
    @BindView(R.id.img_btn_commont_viewer)
    FrameLayout imgBtnCommontViewer;
    @BindView(R.id.img_btn_comment_publish)
    RelativeLayout imgBtnCommentPublish;
    @BindView(R.id.img_btn_detail_share)
    LinearLayout imgBtnDetailShare;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.comment_fragment_container)
    FrameLayout comment_fragment_container;
    @BindView(R.id.attchments_list)  //附件
    NonScrollListView attchments_list;
    @BindView(R.id.attachement_parent_layout)  //附件布局
    LinearLayout attachement_parent_layout;
    @BindView(R.id.attachement_splite_view)
    View attachement_splite_view;
    @BindView(R.id.pip_hint)
    TextView pip_hint;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    private RelatedAdapter relatedAdapter;                   //相关新闻

    /**
     * Broadcast action used both by the PendingIntents built in updatePipActions and by the
     * IntentFilter in registerPipReceiver, so the picture-in-picture buttons reach this activity's
     * receiver.
     */
    private static final String MEDIA_CONTROL_ACTION = "media_control";
    private static final String CONTROL_TYPE_EXTRA = "control_type";
    /**
     * Values put in the control_type extra of the play/pause action. The receiver treats both the
     * same way and toggles the current state.
     */
    private static final int CONTROL_PLAY = 1;
    private static final int CONTROL_PAUSE = 2;
    /**
     * Request codes for the play/pause PendingIntent. They differ from 111 and 222, the codes used
     * for the seek actions. Extras do not count toward PendingIntent identity, so a shared code
     * would merge the seek and play intents into one.
     */
    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;

    public String columnFullName;
    private String pic1, countClick, contentText, sharePic;
    private List<AdvBean> adList;
    private String countPraise, publishTime;
    private AnalyticsTracker newsAnalytics;
    private VideoDetailsPresenter detailPresenter = null;  //正文
    private CommentListPresenter commentPresenter = null;

    private AliyunVodPlayerView playerView;
    private String videoUrl, articleType, tagLine;
    public String titleName;
    private VideoDetailResponse videoDetail;

    public CommentListFragment commentListFragment;
    private int screenWidth, screenHeight;
    /**
     * These three values are passed unchanged to loadComments as the source type, sort order and
     * start index of the first comment page.
     */
    private int sourceType = 0;
    private String commentOrder = "0";
    private int commentIndex = 0;
    private Bitmap shareBitmap;
    private View shareView;
    /**
     * Each is 1 when the server (or a config override) disables likes, sharing or comments.
     * getVideoDetailsData sets them before it hides the matching controls.
     */
    private int thumbsClosed, shareClosed, discussClosed;
    private ShareHelper shareManager;
    /**
     * Screen coordinates of splite_line_big2, filled in by onWindowFocusChanged. scrollToComments
     * uses index 1, the y value, as the scroll target when there are no comments.
     */
    private int[] splitLinePosition;
    /**
     * True once a comment list with entries has arrived. It decides whether the comment fragment
     * or the scroll view is shown, and how scrollToComments and setControlsHidden behave.
     */
    private boolean hasComments = false;
    private boolean liked = false;
    /**
     * Set in parseArguments when a start position was passed. onPrepared clears it after the one
     * seek, so later prepares start from the beginning.
     */
    private boolean resumeFromPosition = false;
    /**
     * Watch-time tracker for this article. Position updates come from the player listeners,
     * duration and seek state come from reportPlayEvent, and releaseResources submits it.
     */
    private DateUtil playbackTracker;  //观看时长
    private double viewProgress;
    /**
     * Worked out once in parseArguments from the column keyword JSON, the global list settings and
     * the per-column flags. bindVideoData reads them when it shows the counts.
     */
    private boolean hideReadCount, hidePublishTime;  //隐藏阅读量
    private boolean fromPush;
    ReportPresenterImpl analyticsTracker;  //自定义埋点
    /**
     * Page open time in whole seconds. releaseResources subtracts it from the close time to report
     * the view duration.
     */
    long startTime;
    private int newsId, columnId;

    private AudioManager audioManager;
    public Account account = null;
    /**
     * 0 keeps the player's own centre play button. 1 and 2 move the replay button to the
     * bottom-left or bottom-right corner in initViews and hide the centre button in setupPlayer.
     */
    private int iconPosition = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;

    /**
     * Message code the carousel TimerTask sends and the carousel Handler checks, so other messages
     * on that handler are ignored.
     */
    private int carouselMessageWhat = 1;
    private int adIndex = 0;
    private Handler carouselHandler;
    private Timer carouselTimer = null;

    /**
     * The paused state that applyPlayerState applies. onPause and onStop set it, onResume clears
     * it, and the picture-in-picture receiver flips it for the play/pause button.
     */
    boolean pausedByLifecycle = false;
    /**
     * Set when playback reaches the end and cleared on the next prepare. The picture-in-picture
     * play button uses it to restart the video instead of toggling pause.
     */
    private boolean playbackCompleted = false;  //播放完成
    /**
     * Set when a channel is chosen in the player's own share menu, so onResume restores landscape
     * full screen after the share target returns.
     */
    private boolean rotateToFullOnResume = false;
    private BroadcastReceiver mediaControlReceiver;  //画中画视频播放
    /**
     * Created in enterPip. updatePipActions calls setActions on it, so it must have been created
     * before any action update.
     */
    private PictureInPictureParams.Builder pipParamsBuilder = null;
    /**
     * Set by releaseResources so that a prepare finishing after teardown releases the player
     * instead of starting it.
     */
    boolean pauseOnPrepared = false;
    /**
     * Guard that makes releaseResources run its teardown only once.
     */
    private boolean resourcesReleased = false;

    /**
     * Holds the activity through a WeakReference, so a delayed message does not keep a finished
     * activity alive. Message 3 scrolls to the comments and is posted one second after a new
     * comment arrives.
     */
    private static class WeakActivityHandler extends Handler {
        private final WeakReference<VideoDetailsActivity> activityRef;

        public WeakActivityHandler(VideoDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoDetailsActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 3:  //滚动到评论区
                        activity.scrollToComments();
                        break;
                }
            }
        }
    }

    private WeakActivityHandler weakHandler;

    /**
     * Marks that the one extra grayscale render of the description has been done, so the done
     * callback of that render does not start another one.
     */
    private boolean grayRichTextApplied = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_video_details_older;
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
    protected String getPageTitle2() {
        return "";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Hides the content frames and the error layout while the first request is running.
     * hideLoading shows the player frame and the bottom bar again.
     */
    @Override
    public void showLoading() {
        bottom_layout.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        ratio_framelayout.setVisibility(View.GONE);
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        ratio_framelayout.setVisibility(View.VISIBLE);
        bottom_layout.setVisibility(View.VISIBLE);
        setLoading(false);

    }

    @Override
    public void showException(String massage) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Reads the launch extras into fields and writes derived keys back into the same bundle, which
     * then becomes commitBundle for the comment base class. Everything sits in one try block, so
     * the first failing read skips all the steps after it.
     */
    @Override
    protected void parseArguments(Bundle extras) {
        try {
            parentColumn = (Column) extras.getSerializable("Column");
            newsId = extras.getInt("news_id");
            columnId = extras.getInt("column_id");
            articleType = extras.getString("article_type");
            titleName = extras.getString("news_title");
            videoUrl = extras.getString("liveVidoUrl");
            pic1 = extras.getString("pic1");
            sharePic = extras.getString("share_pic", "");

            // Keys read by the comment base class through commitBundle. articleType is re-stored
            // as an int under a different key.
            extras.putBoolean("isVideoDeatils", true);
            // Integer.parseInt throws when article_type is missing or not a number. The catch then
            // skips everything below, including commitBundle and fromPush.
            extras.putInt("articleType", Integer.parseInt(articleType));
            extras.putString("topic", titleName);
            extras.putInt("newsid", newsId);

            countClick = extras.getString("countClick");
            publishTime = extras.getString("publishTime");
            countPraise = extras.getString("countPraise");
            resumePosition = extras.getString("currentPos");
            // Any non-blank currentPos turns on the one-time seek in onPrepared.
            if (!StringUtils.isBlank(resumePosition))
                resumeFromPosition = true;
            else
                resumeFromPosition = false;

            // The column keyword holds JSON, and hideReadCount equal to 1 hides the read count.
            // Invalid JSON is logged and treated as "not hidden".
            boolean hideCountal;
            Column column = parentColumn;
            if (column != null) {
                String kerWord = column.keyword;
                try {
                    JSONObject jsonObject = new JSONObject(kerWord);  //1表示隐藏
                    hideCountal = jsonObject.has("hideReadCount") && 1 == jsonObject.optInt("hideReadCount");
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideCountal = false;
                }
            } else {
                hideCountal = false;
            }

            // Read count is hidden when the column keyword says so, or the global
            // isShowVideoReadCount is "0", or the column's showColRead is "1". Example: global
            // "1", keyword without the key, showColRead "1" gives hidden.
            if (!hideCountal) {
                if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoReadCount.equals("0")) {
                    if (parentColumn != null && "1".equals(parentColumn.showColRead)) {
                        hideReadCount = true;  //栏目单个判断
                    }
                } else {
                    hideReadCount = true;
                }
            } else {
                hideReadCount = true;
            }

            // Publish time is hidden when the global switch is "0". Otherwise it is hidden only
            // when the column's showColPubTime is "1".
            if (ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoPublishTime.equals("0")) {
                hidePublishTime = true;
            } else {
                if (parentColumn != null && "1".equals(parentColumn.showColPubTime)) {
                    hidePublishTime = true;  //栏目单个判断
                }
            }

            // Stored for the comment base class and keeps the keys written above. fromPush decides
            // whether leaving uses fromGetuiFinish or a plain finish.
            commitBundle = extras;
            fromPush = extras.getBoolean("isFromGeTui", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        // Wall-clock seconds. onNewIntent runs initViews again, so a reused activity starts a new
        // view-duration window.
        startTime = System.currentTimeMillis() / 1000;
        weakHandler = new WeakActivityHandler(VideoDetailsActivity.this);
        playbackTracker = new DateUtil();
        playbackTracker.setNewsId(newsId);

        initScreenSize();
        // Guarded because onNewIntent calls initViews again on the same instance, and a second
        // register call would be rejected by EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Counts hidden share buttons, and 4 means the whole share row is hidden. If moments is
        // hidden the count stays 1, if it is shown it resets to 0, and each hidden wechat, QQ or
        // Sina button adds 1. All hidden gives 1+3=4. Moments shown with the other three hidden
        // gives 0+3=3, so the row stays.
        int wxCount = 1;

        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(wechat_img);
            GrayscaleUtils.setGray(wechatmoments_img);
            GrayscaleUtils.setGray(sina_img);
            GrayscaleUtils.setGray(qq_img);
        }

        // Moves the replay button from the centre to a bottom corner. CENTER_IN_PARENT must be
        // removed first, or it would override the new alignment rules.
        if (iconPosition == 1 || iconPosition == 2) {
            RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) controller_stop_play2.getLayoutParams();  //改变播放暂停按钮居中
            pp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            pp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (iconPosition == 1) {
                pp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (iconPosition == 2) {
                pp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            controller_stop_play2.setLayoutParams(pp);
        }

        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechatmoments) {
            btn_share_wechatmoments.setVisibility(View.GONE);
        } else {
            wxCount = 0;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechat) {
            btn_share_wechat.setVisibility(View.GONE);
            wxCount++;
        }

        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailQQ) {
            btn_share_qq.setVisibility(View.GONE);
            wxCount++;
        }

        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailSina) {
            btn_share_sina.setVisibility(View.GONE);
            wxCount++;
        }
        if (wxCount == 4)   //全部隐藏
            share_line_layout.setVisibility(View.GONE);

        //隐私同意
        setmOnPrivacyClickListener(isAllow -> {
            // Privacy consent callback: the SDKs are initialised and the phone-state permission is
            // checked only when the user accepts. The dialog reference is dropped in both cases.
            materialPrivacyDialog = null;
            if (isAllow) {
                initSDKMethod();
                checkReadPhoneStatusPermissions();
            }
        });
        // Shared ShareHelper instance. The share context is set here, before columnFullName is
        // filled from the response, so it carries whatever value the field held at this point.
        shareManager = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareManager.setShareContext(columnFullName, newsId + "", "0", "3");
    }

    @Override
    protected void initData() {

        // Sends the read event when this article has not been read before, or when config counts
        // every visit. Failures from the helpers are swallowed so they cannot stop the page from
        // loading.
        if (newsId > 0) {
            try {
                if (!ReadStatusHelper.isNewsRead(context, newsId)  //没阅读
                        || readApp.configBean.DetailsSetting.news_details_every_add_count) { //每次阅读增加阅读量
                    NewsEventSender.getInstance().sendNewsEvent(newsId + "", "0", "0", "0", null);
                }
                commitJifenUserBehavior(newsId);
                recordReadStatus();
            } catch (Exception ignored) {
            }
        }

        // Optional analytics tracking. The page URL carries the news id with a fixed suffix, and
        // the account id stays empty for guests.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String accountId = "";
            if (LoginState.isLogin && getAccountInfo() != null)
                accountId = String.valueOf(getAccountInfo().getUid());
            String presenter = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_fcgxw";
            if (StringUtils.isBlank(presenter))
                presenter = "";
            newsAnalytics = AnalyticsTracker.getInstance(context);
            newsAnalytics.setNewsInfo(accountId, "", "", "", String.valueOf(newsId),
                    presenter, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            newsAnalytics.onPageStart();
        }

        // Both presenters must exist before requestDetailData, which calls them right away.
        detailPresenter = new VideoDetailsPresenter(this);
        commentPresenter = new CommentListPresenter(this);
        requestDetailData();

    }

    /**
     * Measures the display once. The navigation bar height is added to the reported height so that
     * full-screen layout in onFullscreenChanged can use the full physical height.
     */
    private void initScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y + ScreenUtils.getNavigationBarHeight(context);
    }

    /**
     * Hides the picture-in-picture hint 200 ms later, and only while it is still visible. The
     * delayed runnable checks again that the activity is alive before it touches the view.
     */
    private void hidePipHintLater() {
        if (pip_hint == null || pip_hint.getVisibility() != View.VISIBLE) {
            return;
        }
        getWindow().peekDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed() && !isFinishing() && pip_hint != null) {
                    pip_hint.setVisibility(View.GONE);
                }
            }
        }, 200);
    }

    /**
     * Rotates the ad banner every 3 seconds. A Timer thread sends a message to a Handler on the
     * calling thread's looper, which advances adIndex and shows that ad. The first tick runs at
     * once and moves from 0 to 1, so with 3 ads the order is 1, 2, 0, 1, ...
     */
    private void startAdCarousel() {
        carouselHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == carouselMessageWhat) {  //轮播广告
                    adIndex++;
                    // Wraps to the first ad after the last. Example with 3 ads: adIndex 2 becomes
                    // 3, which is greater than 2, so it resets to 0.
                    if (adIndex > (adList.size() - 1)) {
                        adIndex = 0;
                    }
                    showAdBanner(adIndex);
                }
                return false;
            }
        });
        // Cancels a previous timer so a second call does not leave two timers rotating the banner.
        if (carouselTimer != null) {
            carouselTimer.cancel();
        }
        carouselTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = carouselMessageWhat;
                carouselHandler.sendMessage(message);
            }
        };
        carouselTimer.schedule(task, 0, 3000);
    }

    /**
     * Builds a fresh player view for each play source. It stops other audio playback, replaces the
     * old player view, configures caching, scaling and autoplay, and attaches listeners for
     * sharing, preparation, seeking, completion, errors, brightness, volume, position and back.
     * Called from setPlaySource.
     */
    private void setupPlayer() {
        AudioPlayerManager.releaseAll(false);  //释放资源
        Mp3PlayerNotifier.destroy(false, false);
        AudioContentManager.releaseAudio(false, false);

        // The player view is kept at child index 1 of player_layout. The earlier one is removed
        // first, so repeated calls do not stack players.
        if (player_layout.getChildAt(1) != null) {
            player_layout.removeViewAt(1);  //清空老播放器
        }
        playerView = new AliyunVodPlayerView(context, VideoDetailsActivity.this,
                dialogColor, themeData.themeGray == 1, "");

        player_layout.addView(playerView);
        if (playerView == null)
            return;

        // Casting is off and the screen stays on during playback. The cache lives under
        // video_save_cache in the app cache directory.
        playerView.setCastMode(false);
        // 保持屏幕常亮
        playerView.setKeepScreenOn(true);
        //设置缓存地址
        String configPath = DeviceUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext()) + "/" + "video_save_cache";
        // 开启缓存功能
        playerView.setCacheConfig(true, configPath, 3600, 300);
        // 设置显示模式
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        playerView.setAutoPlay(true);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setSmallBackVisible(false);
            // The player's centre play button appears only when iconPosition is 0. For 1 and 2 the
            // activity's own corner button takes its place.
            playerView.getmControlView().setCenterBtnShown(iconPosition == 0);
        }
        // While a video plays, the optional "return to home" countdown is stopped. onCompletion
        // starts it again when playback ends.
        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {  //是否开启阅读返回首页
            MonitorTimer.isRunning = false;
            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).cancel();
        }

        playerView.setShowRightMoreBtn(true);
        playerView.controlView.pipShown = true;  //画中画按钮打开

        playerView.setOnPIPClickListener(new ControlView.OnPipClickListener() {
            @Override
            public void onPipClick() {
                enterPip();
            }
        });

        //设置分享事件监听
        playerView.setOnShareClick(new AliyunVodPlayerView.ShareListener() {
            // Every channel shares the same content: the server abstract, falling back to the
            // decoded body text, and the share picture, falling back to pic1. Nothing is shared
            // until the detail response has arrived. Copy puts the text on the clipboard instead
            // of calling a platform.
            @Override
            public void onShareChannelSelected(String channel) {
                // Set for every channel, so onResume brings the player back to landscape full
                // screen once the user returns from the share target.
                rotateToFullOnResume = true;
                if ("wechatMoments".equals(channel)) {
                    if (videoDetail != null)
                        shareManager.shareNews(StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.getNewsShareUrl(newsId, context),
                                ShareSDK.getPlatform(WechatMoments.NAME), newsId + "", parentColumn);
                } else if ("wechat".equals(channel)) {
                    if (videoDetail != null)
                        shareManager.shareNews(StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.getNewsShareUrl(newsId, context),
                                ShareSDK.getPlatform(Wechat.NAME), newsId + "", parentColumn);
                } else if ("qq".equals(channel)) {
                    if (videoDetail != null)
                        shareManager.shareNews(StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.getNewsShareUrl(newsId, context),
                                ShareSDK.getPlatform(QQ.NAME), newsId + "", parentColumn);
                } else if ("sina".equals(channel)) {
                    if (videoDetail != null)
                        shareManager.shareNews(StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.getNewsShareUrl(newsId, context),
                                ShareSDK.getPlatform(SinaWeibo.NAME), newsId + "", parentColumn);
                } else if ("qzone".equals(channel)) {
                    if (videoDetail != null)
                        shareManager.shareNews(StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.getNewsShareUrl(newsId, context),
                                ShareSDK.getPlatform(QZone.NAME), newsId + "", parentColumn);
                } else if ("message".equals(channel)) {
                    if (videoDetail != null)
                        shareManager.shareNews(StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.getNewsShareUrl(newsId, context),
                                ShareSDK.getPlatform(ShortMessage.NAME), newsId + "", parentColumn);
                } else if ("email".equals(channel)) {
                    if (videoDetail != null)
                        shareManager.shareNews(StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                                titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.getNewsShareUrl(newsId, context),
                                ShareSDK.getPlatform(Email.NAME), newsId + "", parentColumn);
                } else if ("copy".equals(channel)) {
                    if (videoDetail != null) {
                        ConfigResponse.appShareBean appShareBean = themeData.configresponse.theme.appShare;

                        String shareTitle = titleName;
                        // When the app share switch is "1", the configured prefix and suffix wrap
                        // the title. Example: prefix "A-", suffix "-B" and title "News" give
                        // "A-News-B", followed by a newline and the share URL.
                        if (appShareBean != null && "1".equals(appShareBean.appShareSwitch)) {
                            if (!StringUtils.isEmpty(appShareBean.titlePrefix))
                                shareTitle = appShareBean.titlePrefix + shareTitle;
                            if (!StringUtils.isEmpty(appShareBean.titleSuffix))
                                shareTitle = shareTitle + appShareBean.titleSuffix;
                        }

                        String url = shareTitle + "\n" + shareManager.getNewsShareUrl(newsId, context);
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("示例资讯", url);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));

                        // Reports the copy as a third-party share with platform id -1. Column id
                        // and name are empty when there is no parent column.
                        StatisticsTracker.getInstance().trackThirdPartyShare(-1, "复制链接", newsId + "", parentColumn != null ? parentColumn.getColumnId() + "" : "", parentColumn != null ? parentColumn.getColumnName() : "",
                                shareTitle,
                                shareManager.getNewsShareUrl(newsId, context));
                    }
                }
            }
        });

        //设置播放方式监听
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
            @Override
            public void pause() {  //暂停
                // Reports a pause only when media info exists, which means a source has been
                // prepared.
                if (null != playerView && null != playerView.getCurrentMediaInfo())
                    reportPlayEvent("pause");
            }

            @Override
            public void start() {
                // Starting video stops the other audio players first so the two cannot play at the
                // same time, then reports play.
                Mp3PlayerNotifier.destroy(false, false);
                AudioContentManager.releaseAudio(false, false);
                AudioPlayerManager.releaseAll(false);
                reportPlayEvent("play");
            }
        });

        //流量播放监听
        playerView.setAgreement4GPlayListener(new AliyunVodPlayerView.Agreement4GPlayListener() {
            @Override
            public void onAgreementClicked() {}
        });


        //准备完成的监听
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // A new prepare means the video has not finished. This clears the flag the
                // picture-in-picture play button checks.
                playbackCompleted = false;
                // After releaseResources has set pauseOnPrepared, a prepare that finishes late
                // releases the player instead of letting autoplay start.
                if (pauseOnPrepared && playerView != null) {
                    playerView.release();
                }
                if (isFinishing() || isDestroyed() || context == null) {
                    return;
                }
                // setPlaySource hides the surface on newer API levels until the media is prepared.
                // It is shown again here.
                if (playerView.getPlayerView() != null) {
                    if (playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                        playerView.getPlayerView().setVisibility(View.VISIBLE);
                    }
                }

                // Seeks to the position passed in from the list screen, only once.
                if (resumeFromPosition) {
                    playerView.seekToPosition(Integer.valueOf(resumePosition));
                    resumeFromPosition = false;
                }


                // If the activity is already in picture-in-picture when a source finishes
                // preparing, the window params, receiver and pause action are set up again.
                if (isPIP()) {
                    enterPip();
                    registerPipReceiver();
                    updatePipActions(R.drawable.pip_pause_icon, "pause", CONTROL_PAUSE, REQUEST_PAUSE);
                }
            }

        });

        playerView.setOnSeekStartListener(new AliyunVodPlayerView.SeekListener() {
            @Override
            public void onSeekStart(int position) {
                Logger3.d("视频统计埋点", "触发的拖动条onSeekStart：" + position);

            }

            // The tracker gets the player position after the seek with the seek flag set, then
            // remembers the seek target. The replay button is hidden because playback has resumed.
            @Override
            public void onSeekEnd(int position) {
                long currentPosition = playerView.currentPosition;
                Logger3.d("视频统计埋点", "触发的拖动条onSeekEnd：" + position + "  mCurrentPosition:" + currentPosition);
                if (playbackTracker != null) {
                    if (playbackTracker.seekPosition == 0) {
                        playbackTracker.updatePosition((int) currentPosition, true);
                    } else {
                        playbackTracker.updatePosition((int) currentPosition, true);
                    }
                    playbackTracker.seekPosition = position;
                }

                if (controller_stop_play2 != null)
                    controller_stop_play2.setVisibility(View.GONE);

            }
        });

        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The first frame can arrive after the activity is gone. These checks stop the
                // view updates that follow.
                if (isDestroyed() || playerView == null)
                    return;
                if (isFinishing() || context == null) {
                    return;
                }
                // Hides the cover image once video is rendering. The bottom bar's max is set to
                // the duration so position callbacks can be used as progress values directly.
                if (null != video_top_layout)
                    video_top_layout.setVisibility(View.GONE);
                int duration2 = playerView.getCurrentMediaInfo().getDuration();
                bottom_progress_bar.setMax(duration2);
                reportPlayEvent("play");
            }

        });

        //监听播放完成事件
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Outside picture-in-picture the cover and replay button come back. Inside it, the
                // middle action switches to a play icon so the user can restart.
                playbackCompleted = true;
                if (!isPIP()) {
                    playerView.setNotPlayingState();
                    if (null != video_top_layout) {
                        video_top_layout.setVisibility(View.VISIBLE);
                        controller_stop_play2.setVisibility(View.VISIBLE);
                    }
                } else {
                    updatePipActions(R.drawable.pip_play_icon, "start", CONTROL_PLAY, REQUEST_PLAY);
                }

                // Starts the "return to home" countdown that setupPlayer stopped, with the
                // configured time and a 1000 ms tick.
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {  //是否开启阅读返回首页  播放完成开启倒计时
                    MonitorTimer.isRunning = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                }
                reportPlayEvent("ended");
            }
        });

        //缓冲媒体
        playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingCallback() {
            @Override
            public void onLoadingBegin() {
                // Each buffering start is reported as a MediaBuffered event. The end of buffering
                // is not reported.
                reportPlayEvent("MediaBuffered");
            }

            @Override
            public void onLoadingEnd() {
            }
        });

        //播放错误
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger3.d("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                // Hides the replay button on error so it does not sit over the player's error
                // view.
                controller_stop_play2.setVisibility(View.GONE);

                reportPlayEvent("error");
            }
        });

        //亮度调节
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {
            @Override
            public void onBrightnessChanged(int brightness) {
                // Applies the brightness to the window and also passes it back to the player, so
                // the two stay in step.
                setWindowBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });

        //声音调节
        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // Scales the reported volume down by 100 before passing it to the player. For
                // example 80 becomes 0.8.
                playerView.setCurrentVolume(volume / (float) 100.0);
            }
        });


        //NetAlert
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertShow() {
            }

            @Override
            public void onNetAlertHide() {
                // When the mobile-network warning is dismissed the cover is removed so it does not
                // hide the video.
                if (video_top_layout != null)
                    video_top_layout.setVisibility(View.GONE);
            }
        });

        //播放过程中的信息回调
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
            @Override
            public void onPositionChanged(long extraValue) {
                // Position updates beyond the media duration are ignored. Within range they move
                // the bottom bar and, unless a seek is in progress, feed the watch-time tracker.
                MediaInfo mediaInfo = playerView.getCurrentMediaInfo();
                if (mediaInfo != null) {
                    int position = (int) extraValue;
                    if (position <= mediaInfo.getDuration()) {
                        bottom_progress_bar.setProgress(position);
                        if (!playerView.seeking) {
                            playbackTracker.updatePosition(position, false);
                            playbackTracker.recordProgress(position);
                        }

                        // In picture-in-picture the first position update after the hint appears
                        // schedules the hint to be hidden.
                        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE && readApp.isInPictureInPictureMode) {
                            hidePipHintLater();
                        }
                    }
                }
            }
        });

        if (playerView != null && playerView.getmControlView() != null) {
            // The thin bottom progress bar is the inverse of the full controls: it shows when they
            // hide and hides when they show. This does not apply while the cover is up or in
            // picture-in-picture.
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlVisibilityChanged(boolean isShow) {
                    if (video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (!isPIP()) {
                        bottom_progress_bar.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }

        playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {  //竖屏的返回
            @Override
            public void onBackClick() {
                // Back from full screen only shrinks the player. From the small player it leaves
                // the page, first posting event 6190 with the progress so the list can resume
                // playback, unless the column disables that.
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.switchScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (parentColumn != null && !parentColumn.customFlagNotSeekPlayPosition) {
                        EventBus.getDefault().post(new EventMessages(6190, "" + bottom_progress_bar.getProgress()));
                    }
                    if (fromPush) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Sends a video analytics event with the current position and duration in whole seconds.
     * Example: position 12345 and duration 60999 become "12" and "60". Play, pause and ended also
     * update the watch-time tracker. Any failure, such as a publish time not in the expected
     * pattern, is printed and the report is skipped.
     */
    private void reportPlayEvent(String play) {
        try {
            MediaInfo mediaInfo = playerView.getCurrentMediaInfo();
            int duration;
            if (mediaInfo != null) {
                duration = mediaInfo.getDuration();
            } else {
                duration = 0;
            }
            if (playbackTracker != null && ("play".equals(play) || "pause".equals(play) || "ended".equals(play))) {
                // The tracker keeps the first non-zero duration it sees. Ending resets its seek
                // position so the next play is not treated as a continued seek.
                if (playbackTracker.duration == 0) {
                    playbackTracker.duration = duration;
                }
                if ("ended".equals(play)) {
                    playbackTracker.seekPosition = 0;
                }
            }
            // The format is the text after the last dot: "a/b/c.m3u8" gives "m3u8". A URL with no
            // dot gives the whole URL. "mp4" is used only when the split returns no parts.
            String[] urlParts = videoUrl.split("\\.");
            String videoFormat = urlParts.length > 0 ? urlParts[urlParts.length - 1] : "mp4";
            if (videoDetail != null) {
                // Publish time is parsed with the pattern yyyy-MM-dd HH:mm:ss in the device's
                // default time zone and sent as epoch milliseconds.
                String publishStamp = "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(videoDetail.getpublishtime()).getTime();
                StatisticsManager.getInstance().reportMaidian("video", videoDetail.getTitle(), "" + newsId, videoUrl, videoFormat,
                        videoDetail.getPic1(), publishStamp, play,
                        "" + (int) Math.floor(playerView.currentPosition * 0.001), "" + (int) Math.floor(duration * 0.001));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.img_back, R.id.img_btn_detail_share, R.id.btn_share_wechatmoments, R.id.btn_share_wechat,
            R.id.btn_share_qq, R.id.btn_share_sina, R.id.img_great_nor, R.id.news_list_ad_par_lay,
            R.id.img_cancel_great, R.id.loading_error_layout, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_btn_commont_viewer,
            R.id.img_btn_comment_publish, R.id.controller_stop_play2, 2131297882})
    public void onViewClicked(View view) {
        // Clicks that ClickUtil treats as too fast are dropped before any handling, including the
        // back button.
        if (ClickUtil.isFastClick()) {  //快速点击
            return;
        }

        //隐私
        if (view.getId() == R.id.btn_share_wechatmoments || view.getId() == R.id.btn_share_wechat ||
                view.getId() == R.id.btn_share_qq || view.getId() == R.id.btn_share_sina
                || view.getId() == R.id.img_btn_detail_share) {
            // Share buttons need privacy consent or already initialised SDKs. If both are missing,
            // the privacy dialog opens instead, and accepting it runs the listener set in
            // initViews.
            if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                showPrivacyDialog();
                return;
            }
        }

        switch (view.getId()) {
            // Manual start or replay: reset restarts the current source, and the cover and button
            // are removed. bindVideoData also triggers this through performClick for auto-start.
            case R.id.controller_stop_play2:
                if (playerView != null) {
                    playerView.reset();
                    video_top_layout.setVisibility(View.GONE);
                    controller_stop_play2.setVisibility(View.GONE);
                }
                break;
            // Tapping the error layout retries the whole request, including the network check.
            case R.id.loading_error_layout:
                requestDetailData();
                break;
            // Leaving from a push goes through fromGetuiFinish. Otherwise the current progress is
            // posted as event 6190 for the list screen, unless the column opts out.
            case R.id.img_back:  //点击后退
                if (fromPush) {
                    fromGetuiFinish();
                } else {
                    if (parentColumn != null && !parentColumn.customFlagNotSeekPlayPosition) {
                        EventBus.getDefault().post(new EventMessages(6190, "" + bottom_progress_bar.getProgress()));
                    }
                    finish();
                }
                break;
            case R.id.img_btn_detail_share:  //点击分享
                shareShow();
                break;
            case R.id.img_btn_detail_collect:   //点击收藏按钮
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:  //点击取消收藏按钮
                collectOperator(false);
                break;
            // The filled (already liked) icon goes through priseOperator(false), which only shows
            // the "already liked" toast.
            case R.id.img_cancel_great:
                priseOperator(false);
                break;
            // A like is sent only once per page state. liked is set from the stat count response
            // and from a successful like.
            case R.id.img_great_nor:  //点击点赞
                if (!liked) {
                    priseOperator(true);
                } else {
                    String msg = getResources().getString(R.string.had_prise);
                    ToastUtils.show(msg);
                }
                break;

            // The four bottom share buttons build the same share content as the player's share
            // menu.
            case R.id.btn_share_wechatmoments:  //分享到微信朋友圈
                if (videoDetail != null)
                    shareManager.shareNews(StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                            titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.getNewsShareUrl(newsId, context),
                            ShareSDK.getPlatform(WechatMoments.NAME), newsId + "", parentColumn);
                break;
            case R.id.btn_share_wechat:  //分享到微信
                if (videoDetail != null)
                    shareManager.shareNews(StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                            titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.getNewsShareUrl(newsId, context),
                            ShareSDK.getPlatform(Wechat.NAME), newsId + "", parentColumn);
                break;
            case R.id.btn_share_qq:  //分享到QQ
                if (videoDetail != null)
                    shareManager.shareNews(StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                            titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.getNewsShareUrl(newsId, context),
                            ShareSDK.getPlatform(QQ.NAME), newsId + "", parentColumn);
                break;
            case R.id.btn_share_sina:  //分享到微博
                if (videoDetail != null)
                    shareManager.shareNews(StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                            titleName, "", StringUtils.isBlank(sharePic) ? videoDetail.getPic1() : sharePic, shareManager.getNewsShareUrl(newsId, context),
                            ShareSDK.getPlatform(SinaWeibo.NAME), newsId + "", parentColumn);
                break;

            case R.id.img_btn_commont_viewer:  //点击查看评论
                scrollToComments();
                break;
            // Scrolls first so the comment area is in view, then opens the input or a
            // login/phone-binding flow.
            case R.id.img_btn_comment_publish:  //点击发布评论
                scrollToComments();
                showCommentInput();
                break;
            case R.id.news_list_ad_par_lay:  //广告栏
                onAdClicked();
                break;
        }
    }

    private void onAdClicked() {
        if (adList != null && adList.size() > 0) {
            // Uses the ad shown by the carousel. An index that has gone past the list falls back
            // to the first ad.
            int adPos = adIndex < (adList.size()) ? adIndex : 0;
            if (adList.get(adPos).adLinkType == 1) {  //跳转到外链
                // External links that contain this marker open in CreditActivity with the user's
                // uid appended when logged in. Other external links open the link detail screen as
                // article type 8.
                if (adList.get(adPos).contentUrl.toLowerCase().contains("duiba")) {  //积分商城
                    Account userBean = getAccountInfo();
                    String url = adList.get(adPos).contentUrl;
                    if (userBean != null)
                        url += "&uid=" + userBean.getUid();

                    Intent intent = new Intent(context, CreditActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", adList.get(adPos).title);
                    bundle.putString("article_type", String.valueOf(8));
                    bundle.putInt("news_id", adList.get(adPos).advID);
                    bundle.putString("newsLink", adList.get(adPos).contentUrl);
                    bundle.putString("leftImageUrl", adList.get(adPos).imgUrl);
                    bundle.putString("share_pic", adList.get(adPos).sharePic);
                    bundle.putInt("discussClosed", 0);
                    intent.putExtras(bundle);
                    intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    startActivity(intent);
                }
            } else if (adList.get(adPos).adLinkType == 2) {  //跳转到原生广告
                int adArticleType = adList.get(adPos).adArticleType;
                int linkid = adList.get(adPos).articleLinkID;
                int articleid = adList.get(adPos).articleID;
                String titlend = adList.get(adPos).title;
                String urld = adList.get(adPos).contentUrl;

                Bundle bundle = new Bundle();
                // Native ads pick ids by article type. id is the link id for types 6 and 3, and
                // aid is the link id only for type 20. Example: type 3, article 10, link 20 gives
                // id 20 and aid 10.
                int id = (adArticleType != 6 && adArticleType != 3) ? articleid : linkid;
                bundle.putInt("id", id);
                id = (adArticleType != 20) ? articleid : linkid;
                bundle.putInt("aid", id);
                bundle.putString("ti", titlend);
                bundle.putInt("ty", adArticleType);
                bundle.putString("link", urld);

                // The base class maps the bundle to a target screen. When it returns null the
                // click does nothing.
                Intent intent = getActivityFromLinkType(bundle);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerShareClick(EventMessages.ShareEvent messages) {
        // Event 1000 pauses playback and 1001 resumes it. Each writes player state 3 or 4 together
        // with the call, as applyPlayerState does.
        if (messages != null && messages.flag == 1000) {
            if (playerView != null) {
                playerView.setPlayerState(3);
                playerView.pause2();
                return;
            }
        }
        if (messages != null && messages.flag == 1001) {
            if (playerView != null) {
                playerView.setPlayerState(4);
                playerView.startPlayback();
            }
        }
    }

    private void enterPip() {
        // Picture-in-picture needs Android O, and a player must exist. Otherwise nothing happens.
        if (!DeviceUtils.isOreoOrAbove())
            return;
        if (playerView == null) {
            return;
        }
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pip_hint != null)
                    pip_hint.setVisibility(View.VISIBLE);
            }
        }, 150);

        // The app-wide flag is set before the system confirms the mode, so onResume and onPause
        // treat the activity as in picture-in-picture from this point on.
        readApp.isInPictureInPictureMode = true;
        pipParamsBuilder = new PictureInPictureParams.Builder();
        // The aspect ratio is the video size reduced by 8 pixels on each side. Example: 1920x1080
        // gives 1912/1072, about 1.784. The same ratio is applied to the frame so the video fills
        // the small window.
        int finalWidth = playerView.getPlayer().getVideoWidth() - 8;
        int finalHeight = playerView.getPlayer().getVideoHeight() - 8;
        ratio_framelayout.setRatioCusCode((float) (finalWidth) / finalHeight);  //进入画中画宽高改变
        Rational aspectRatio = new Rational(finalWidth, finalHeight);
        Logger3.d("PictureInPicture", "minimize=========width: " + finalWidth + "    height:" + finalHeight);
        pipParamsBuilder.setAspectRatio(aspectRatio).build();
        enterPictureInPictureMode(pipParamsBuilder.build());
        playerView.videoRatioFit = false;
        // The middle action shows a play icon when the video is not playing and a pause icon when
        // it is. Both variants carry CONTROL_PAUSE, which the receiver handles as a toggle.
        updatePipActions(!playerView.isPlaying() ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon, "pause", CONTROL_PAUSE, REQUEST_PAUSE);
        // The black status-bar strip and the page controls are hidden so only the video is visible
        // in the small window.
        vCommentContent.setVisibility(View.GONE);
        setControlsHidden(true);
    }

    private void exitPip() {
        // The receiver is removed at once. The controls come back 200 ms later, after the window
        // has returned to full size.
        unregisterMediaReceiver();
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                setControlsHidden(false);
            }
        }, 200);
    }


    private void scrollToComments() {
        // With comments present, event 2003 asks the comment fragment to scroll itself. Otherwise
        // the scroll view moves to the y position of splite_line_big2.
        if (hasComments) {   //存在评论
            EventBus.getDefault().post(new EventMessages(2003, "滑动"));
        } else {
            // A y of 0 means the line was not measured yet, so it is measured now. A y below the
            // screen bottom waits for the next layout pass and then scrolls to the end. A y on
            // screen is scrolled to smoothly.
            if (splitLinePosition[1] != 0) {
                if (splitLinePosition[1] > ScreenUtils.getScreenHeight(context)) {  //滑动到底部
                    scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            scrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                    });
                } else {
                    scrollview.smoothScrollTo(0, splitLinePosition[1]);  //评论区位置
                }
            } else {
                splite_line_big2.getLocationOnScreen(splitLinePosition);
                scrollview.smoothScrollTo(0, splitLinePosition[1]);
            }
        }
    }

    /**
     * The same detail data reaches the comment fragment directly and, through EventBus, any other
     * subscriber that needs related items, ads or counts.
     */
    private void dispatchDetailInfo(String columnName, String keyword, String pic1,
                                    List<VideoDetailResponse.RelatedEntity> relateds, List<AdvBean> adInfos, String countClick, String content) {
        if (commentListFragment != null)
            commentListFragment.setVideoDetailsData(new EventMessages.ArticleDetailEvent(columnName, keyword, pic1, relateds, adInfos, countClick, content));
        EventBus.getDefault().post(new EventMessages.ArticleDetailEvent(columnName, keyword, pic1, relateds, adInfos, countClick, content));
    }

    private void showAdBanner(int adCounts) {
        // adCounts is an index into adList and must be within range. The title and subscript are
        // set even when the activity is finishing, while the image is loaded only while it is
        // alive.
        AdvBean adInfo = adList.get(adCounts);
        tv_news_item_title.setText(adInfo.title);
        tv_news_item_title_ad.setText(adInfo.adSubscript);

        if (context != null && !isFinishing() && !isDestroyed()) {
            // Asks the image service for a 720x240 fill crop. Non-GIF images are also converted to
            // webp, and GIFs keep their format so they still animate.
            String imgUrl = adInfo.imgUrl + ((adInfo.imgUrl != null && (adInfo.imgUrl.endsWith(".gif") || adInfo.imgUrl.endsWith(".GIF"))) ?
                    "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp");
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_31)
                    .into(img_news_item_image);
        }
        if (themeData.themeGray == 1)
            GrayscaleUtils.setGray(img_news_item_image);

    }

    private void updateCommentCount(boolean isJia) {
        // Counts are not touched while comments are closed.
        if (discussClosed == 1)  //禁止评论
            return;
        // Works from the number currently shown. Numeric text is changed by one, so "5" becomes
        // "6" when adding, and "1" becomes empty and hidden when removing. Empty or non-numeric
        // text shows "1" when adding and is hidden when removing.
        String comment_num = tv_detailed_comment_num.getText().toString().trim();
        if (!StringUtils.isEmpty(comment_num) && StringUtils.isNumeric(comment_num)) {
            int num = Integer.valueOf(comment_num);
            if (isJia) {
                tv_detailed_comment_num.setText(StringUtils.formatCount(num + 1));
                tv_detailed_comment_num.setVisibility(View.VISIBLE);
            } else {
                num--;
                if (num <= 0) {
                    tv_detailed_comment_num.setText("");
                    tv_detailed_comment_num.setVisibility(View.GONE);
                } else {
                    tv_detailed_comment_num.setText(StringUtils.formatCount(num));
                    tv_detailed_comment_num.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (isJia) {
                tv_detailed_comment_num.setText("1");
                tv_detailed_comment_num.setVisibility(View.VISIBLE);
            } else {
                tv_detailed_comment_num.setVisibility(View.GONE);
            }
        }
    }

    private void showAttachments(final ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean> mAttachments, boolean forbidDownload) {
        // Only a non-empty list shows the attachment section. forbidDownload is passed on to the
        // adapter.
        if (mAttachments != null && mAttachments.size() > 0) {
            attachement_parent_layout.setVisibility(View.VISIBLE);
            attachement_splite_view.setBackgroundColor(dialogColor);  //附件颜色
            VideoAttachmentAdapter providerAdater = new VideoAttachmentAdapter(context, mAttachments, forbidDownload);
            attchments_list.setAdapter(providerAdater);
        }
    }

    private void initCommentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already in the container is reused as it is. Its arguments and the comment
        // presenter are set up only when a new fragment is created.
        commentListFragment = (CommentListFragment) fragmentManager.findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", false);
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", titleName);
            // tagLine must be built before this runs, which is why getVideoDetailsData calls this
            // after the credits line.
            bundle.putString("editor", StringUtils.isBlank(tagLine) ? "" : tagLine);
            bundle.putInt("sourceType", sourceType);
            bundle.putString("abstractX", videoDetail != null ? videoDetail.getContent() : contentText);  //文章摘要
            bundle.putString("articleType", articleType);
            bundle.putInt("shareClosed", shareClosed);

            bundle.putSerializable("attachment", videoDetail != null && videoDetail.getWidgets() != null ? videoDetail.getWidgets().file : null);
            bundle.putInt("discussClosed", discussClosed);
            bundle.putBoolean("forbidDownload", videoDetail != null ? videoDetail.forbidDownload() : false);
            bundle.putBoolean("isVideoDeatils", true);
            bundle.putString("countClick", StringUtils.isEmpty(countClick) ? "0" : countClick);
            bundle.putString("publishTime", StringUtils.isEmpty(publishTime) ? "0" : publishTime);
            bundle.putString("countPraise", StringUtils.isEmpty(countPraise) ? "0" : countPraise);
            commentListFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the replace go through even if the response arrives
            // after the activity has saved its state, where commit would throw.
            fragmentManager.beginTransaction().replace(R.id.comment_fragment_container, commentListFragment).commitAllowingStateLoss();
            commitCommentPresenterIml = new CommentPresenter(this, this);
        }
    }

    //隐藏和显示控制按钮
    private void setControlsHidden(boolean hide) {
        // Shared by entering picture-in-picture (hide) and leaving it (show). Which content
        // container is toggled depends on hasComments, so the visible comment area follows the
        // same choice as switchCommentMode.
        if (playerView != null) {
            ControlView controlView = playerView.getmControlView();
            if (controlView != null) {
                playerView.getmControlView().setSmallBackVisible(false);
            }
            playerView.refreshScreenMode();
            bottom_layout.setVisibility(hide ? View.GONE : View.VISIBLE);
            img_back.setVisibility(hide ? View.GONE : View.VISIBLE);
            bottom_progress_bar.setVisibility(hide ? View.GONE : View.VISIBLE);
            videoplayer_title.setVisibility(hide ? View.GONE : View.VISIBLE);
            flag_layout.setVisibility(hide ? View.GONE : View.VISIBLE);
            if (hasComments) {
                comment_fragment_container.setVisibility(hide ? View.GONE : View.VISIBLE);
            } else {
                scrollview.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        }
    }

    private void setupRelatedList(List<VideoDetailResponse.RelatedEntity> relatedNews) {
        relatedAdapter = new RelatedAdapter(context, relatedNews);
        listview_related.setAdapter(relatedAdapter);

        relatedAdapter.setOnItemClickListener(new RelatedAdapter.RelatedItemClickListener() {
            @Override
            public void onItemClick(int pos, final VideoDetailResponse.RelatedEntity ItemBean) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", ItemBean.getTitle());
                bundle.putInt("news_id", ItemBean.getRelId());
                bundle.putInt("column_id", ItemBean.getColumnID());
                // Related video items open a new instance of this activity when the new video
                // details screen is enabled. Other items open the news detail screen.
                if (ItemBean.getArticleType() == 2 &&
                        readApp.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
                    bundle.putString("article_type", String.valueOf(2));
                    intent.setClass(context, VideoDetailsActivity.class);
                } else
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void renderRichText(String content, final TextView textView) {
        // Removes this exact embedded max-width style block before rendering.
        if (content.contains("<style>\n    * {max-width:100%;}\n</style>")) {
            content = content.replace("<style>\n    * {max-width:100%;}\n</style>", "");
        }
        if (content.contains("<font")) {
            // Renames font and span tags, including closing tags, so the rich-text renderer does
            // not apply them: "</font>" contains "/font>" and becomes "</myfont>".
            content = content.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (content.contains("<span")) {
            content = content.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }
        final String html = content;
        // Renders the HTML into the TextView with clickable links and images scaled to fit. Links
        // go through the router below, the done callback re-renders once for grayscale, and a
        // pre-draw listener limits the line count.
        RichText.from(content).autoFix(true).gray(themeData.isOneKeyGray).clickable(true).scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                // Links are routed to in-app screens only when the config enables it. Otherwise
                // every link, like an unknown link, opens the in-app web view.
                if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                    if (url.contains("askPlusColumn")) {  //问答详情
                        try {
                            // Extracts the question id. Example:
                            // ".../askPlusColumn?newsid=123_x?version=2" loses "?version=2", keeps
                            // "newsid=123_x", drops "newsid=", then keeps the part before "_",
                            // giving 123. Any parse failure falls back to the web view.
                            String askId = (url.contains("?version") ? url.split("\\?version")[0] : url)
                                    .split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                            Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("news_id", Integer.parseInt(askId));
                            bundle.putString("news_title", "问答");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            NavigationHelper.openServiceWebView(context, bundle);
                        }
                    } else if (url.contains("topicColumn")) {  //话题详情
                        // Copy of the URL with every "?" removed, used as the column link for the
                        // topic column screen.
                        String topicUrl = url.replace("?", "");
                        try {
                            String path;
                            // Reads topicDetailType from the query. Example:
                            // ".../topicColumn/t/5?topicDetailType=2&version=3" has no "?version",
                            // so the path stays whole, and the value "2&version=3" is cut at
                            // "&version", giving 2. A missing or empty value gives 1.
                            if (url.contains("?version")) {
                                path = url.split("\\?version")[0];
                            } else {
                                path = url;
                            }
                            int topicDetailType;
                            if (path.contains("?topicDetailType")) {
                                String[] pathParts = path.split("\\?topicDetailType=");
                                path = pathParts[0];
                                String typeValue = pathParts[1];
                                if (typeValue.contains("&version")) {
                                    String[] typeParts = typeValue.split("&version");
                                    topicDetailType = Integer.parseInt(typeParts[0]);
                                } else if (StringUtils.isBlank(typeValue)) {
                                    topicDetailType = 1;
                                } else {
                                    topicDetailType = Integer.parseInt(typeValue);
                                }
                            } else {
                                topicDetailType = 1;
                            }
                            // Splits the part after "topicColumn/" on "/". ids[1] is the topic id
                            // and ids[2] the discussion id. The parseInt calls only check that
                            // these are numbers, and a failure falls back to the web view.
                            String[] ids = path.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                            String keyword = "{";
                            String topicId;
                            String discussId;
                            // Example: "x/5/9" gives keyword {topicDetailID:5,discussID:9} and
                            // opens the discussion screen. "x/5" gives {topicDetailID:5} and opens
                            // the topic column screen with the detail type.
                            if (ids.length >= 3) {
                                topicId = "";
                                discussId = "";
                                for (int i = 0; i < ids.length; i++) {
                                    if (i == 1) {
                                        Integer.parseInt(ids[1]);
                                        topicId = ids[1];
                                        keyword = keyword + "topicDetailID:" + ids[1];
                                    } else if (i == 2) {
                                        Integer.parseInt(ids[2]);
                                        discussId = ids[2];
                                        keyword = keyword + ",discussID:" + ids[2] + "}";
                                    }
                                }
                            } else {
                                topicId = "";
                                for (int i = 0; i < ids.length; i++) {
                                    if (i == 1) {
                                        Integer.parseInt(ids[1]);
                                        topicId = ids[1];
                                        keyword = keyword + "topicDetailID:" + ids[1] + "}";
                                    }
                                }
                                discussId = "";
                            }
                            NewColumn column = new NewColumn();
                            column.keyword = keyword;
                            if (ids.length >= 3) {
                                Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("topicTitle", "话题");
                                bundle.putString("topicID", topicId);
                                bundle.putInt("discussID", Integer.parseInt(discussId));
                                bundle.putString("newsTitle", "话题");
                                bundle.putString("columnFullName", "话题");
                                bundle.putBoolean("isFromTopicDetail", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                column.linkUrl = topicUrl;
                                column.columnID = 0;
                                Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", column);
                                bundle.putString("topicTitle", "话题");
                                bundle.putInt("topicDetailType", topicDetailType);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            NavigationHelper.openServiceWebView(context, bundle);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        NavigationHelper.openServiceWebView(context, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("columnName", "");
                    bundle.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, bundle);
                }
                // Returning true tells the renderer the click was handled, so it does not open the
                // link itself.
                return true;
            }
        }).done(new Callback() {
            @Override
            public void done(boolean imageLoadDone) {
                //灰色主题下图片加载完成后重新渲染一次
                if (imageLoadDone && themeData.themeGray == 1 && !grayRichTextApplied) {
                    // The flag is set before the nested render, so that render's own done callback
                    // finds it set and does not render a third time.
                    grayRichTextApplied = true;
                    renderRichText(html, textView);
                }
            }
        }).into(textView, context);
        // Before drawing, when the HTML has paragraph tags and no rgb colours, the text is limited
        // to two lines fewer than laid out. Example: 10 lines become 8. Returning true lets the
        // draw go ahead.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!html.contains("rgb") && html.contains("<p")) {
                    int lineCount = textView.getLineCount();
                    textView.getLineHeight();
                    textView.getHeight();
                    if (lineCount > 1) {
                        lineCount -= 2;
                        textView.setMaxLines(lineCount);
                    }
                }
                return true;
            }
        });
    }

    private void showCommentInput() {
        new Intent();
        // Guests are sent to login unless guest comments are allowed. Logged-in users without a
        // mobile number go to phone binding when config requires it. Everyone else gets the base
        // class comment sheet.
        if (!LoginState.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
            new OneKeyLoginHelper(this, context, null);
        } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {  //需要绑定手机
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(this, context, bundle, true);
        } else {
            setIsDetail(true);
            showCommentComit(false);
            if (mMyBottomSheetDialog != null) {
                mMyBottomSheetDialog.showDialog();
            }
        }
    }

    private void switchCommentMode(boolean hasData) {
        // With comments, the fragment takes over the content area and the ad carousel timer is
        // stopped. Without them, the scroll view is shown with the video "no comments" image and
        // text.
        if (hasData) {
            scrollview.setVisibility(View.GONE);
            comment_fragment_container.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            hasComments = true;
            if (carouselTimer != null) {
                carouselTimer.cancel();
                carouselTimer = null;
            }
        } else {
            scrollview.setVisibility(View.VISIBLE);
            comment_fragment_container.setVisibility(View.GONE);
            tv_no_data.setText(getResources().getString(R.string.no_comment_data_video_list));
            iv_no_data.setImageResource(R.drawable.no_data_img_video);
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            hasComments = false;
        }
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> list) {

    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> list, String hotCell) {
        // An empty or null first page switches the screen to the no-comment layout.
        if (list != null && list.size() > 0)
            hasComments = true;
        else
            hasComments = false;

        switchCommentMode(hasComments);
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> list) {

    }

    protected void onCommentCommitted(boolean isAudit2, int newState) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(EventMessages event) {
        // When a new comment is posted and none were shown before, the screen switches to the
        // fragment. When comments already exist, a scroll to the comments is scheduled one second
        // later. Both cases add one to the count, and a deleted comment removes one.
        if (event.eventType == 2001
                && event.eventMessage.equals("刷新") && !hasComments) {
            switchCommentMode(true);
            updateCommentCount(true);
        } else if (event.eventType == 2001 && event.eventMessage.equals("刷新")) {
            if (weakHandler != null) {
                weakHandler.sendMessageDelayed(weakHandler.obtainMessage(3), 1000);
            }
            updateCommentCount(true);
        } else if (event.eventType == 2003 && event.eventMessage.equals("删除评论")) {
            updateCommentCount(false);
        }
    }

    private void updatePipActions(@DrawableRes int iconResId, String title, int controlType, int requestCode) {
        // Rebuilds the three picture-in-picture actions: seek back, play/pause with the given icon
        // and control type, and seek forward. They are pushed to the window params. The seek
        // intents use the "type" extra (11 back, 22 forward), which the receiver checks before
        // control_type.
        if (DeviceUtils.isOreoOrAbove()) {
            final ArrayList<RemoteAction> actions = new ArrayList<>();
            // 后退
            Intent retreatIntent = new Intent(MEDIA_CONTROL_ACTION).putExtra("type", 11);
            // The hook calls wrap broadcast PendingIntent creation for push auto-tracking and are
            // made around each getBroadcast call.
            PushAutoTrackHelper.hookIntentGetBroadcast(this, 111, retreatIntent, 0);
            PendingIntent retreatPendingIntent = PendingIntent.getBroadcast(this, 111, retreatIntent, 0);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(retreatPendingIntent, this, 111, retreatIntent, 0);
            Icon actionIcon = Icon.createWithResource(this, R.drawable.pip_left_icon);
            actions.add(new RemoteAction(actionIcon, "retreat", "后退",
                    retreatPendingIntent));
            // 播放/暂停按钮
            Intent controlIntent = new Intent(MEDIA_CONTROL_ACTION).putExtra(CONTROL_TYPE_EXTRA, controlType);
            PushAutoTrackHelper.hookIntentGetBroadcast(this, requestCode, controlIntent, 0);
            PendingIntent controlPendingIntent = PendingIntent.getBroadcast(this, requestCode, controlIntent, 0);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(controlPendingIntent, this, requestCode, controlIntent, 0);
            actionIcon = Icon.createWithResource(this, iconResId);
            actions.add(new RemoteAction(actionIcon, title, title, controlPendingIntent));
            // 前进
            Intent forwardIntent = new Intent(MEDIA_CONTROL_ACTION).putExtra("type",
                    22);
            PushAutoTrackHelper.hookIntentGetBroadcast(this, 222, forwardIntent, 0);
            PendingIntent forwardPendingIntent = PendingIntent.getBroadcast(this, 222, forwardIntent, 0);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(forwardPendingIntent, this, 222, forwardIntent, 0);
            Icon icon = Icon.createWithResource(this, R.drawable.pip_right_icon);
            actions.add(new RemoteAction(icon, "forward", "前进",
                    forwardPendingIntent));

            // Uses the builder created in enterPip. Setting the params again is what makes the new
            // icons appear in the open window.
            pipParamsBuilder.setActions(actions);
            setPictureInPictureParams(pipParamsBuilder.build());
        }
    }

    private void onFullscreenChanged(boolean isFull) {
        // Orientation changes caused by the small window are ignored while in picture-in-picture.
        if (isPIP()) {
            return;
        }
        if (playerView == null) {
            return;
        }

        // Full screen hides the bottom bar, resizes the frame to the screen, hides system bars and
        // sets the fullscreen flag. Leaving full screen goes back to a 16:9 frame (1.778) sized to
        // the width, with system bars shown.
        bottom_layout.setVisibility(isFull ? View.GONE : View.VISIBLE);

        if (isFull) {
            vCommentContent.setVisibility(View.GONE);  //全屏模式评论区不显示

            // Uses the portrait size measured in initScreenSize. Example: 1080 wide and 2340 tall
            // give 2340/1080, about 2.17.
            float ratio2 = (float) screenHeight / (float) screenWidth;
            ratio_framelayout.applyRatio(ratio2, DensityUtils.px2dp(VideoDetailsActivity.this, screenHeight));
            ScreenUtils.hideSystemUI(getWindow().getDecorView()); //隐藏虚拟按键
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (DeviceUtils.isOreoOrAbove()) {
                // Waits 500 ms and colours the navigation bar black only if the device is still in
                // landscape and the activity is not finishing.
                new Handler().postDelayed(() -> {
                    if (!isFinishing()) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            NavigationBarUtils.setNavigationBarColor(VideoDetailsActivity.this, Color.BLACK);   //导航栏黑色
                        }
                    }
                }, 500);
            }
            reportPlayEvent("fullscreen");
        } else {
            ratio_framelayout.applyRatio(1.778f, DensityUtils.px2dp(VideoDetailsActivity.this, screenWidth));
            ScreenUtils.showNavigationBar(getWindow().getDecorView()); //显示虚拟按键
            ScreenUtils.setStatusBarColor(VideoDetailsActivity.this, Color.BLACK);
            if (DeviceUtils.isOreoOrAbove()) {
                NavigationBarUtils.setNavigationBarColor(VideoDetailsActivity.this, Color.WHITE);      //导航栏白色
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            playerView.switchScreenMode(AliyunScreenMode.Small, false);
        }

        // In full screen the top area's height is set to the stored screen width. Back in portrait
        // it wraps its content again.
        ViewGroup.LayoutParams layoutParams = top_layout.getLayoutParams();
        if (isFull) {
            layoutParams.height = readApp.screenWidth;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        top_layout.setLayoutParams(layoutParams);
        img_back.setVisibility(isFull ? View.GONE : View.VISIBLE);
        playerView.refreshScreenMode();
    }

    //监听画中画模式的变化
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Entering the mode registers the receiver for the action buttons. Leaving it removes the
        // receiver and restores the controls through exitPip.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;  //是否在画中画
        Logger3.d("PictureInPicture", "onPictureInPictureModeChanged 含Configuration=========" + newConfig.orientation);

        if (isInPictureInPictureMode) {
            // 监听画中画时候的广播点击
            registerPipReceiver();
        } else {
            exitPip();
        }

    }

    @Override
    protected void onStop() {
        // Reports time on page, then pauses playback and drops the receiver. When the activity
        // stops while still in picture-in-picture, it is finished instead of kept in the
        // background.
        super.onStop();
        Logger3.d("PictureInPicture", "onStop=========");
        StatisticsTracker.getInstance().trackPageRemainTime("" + columnId, parentColumn != null ? parentColumn.getColumnId() + "" : "",
                parentColumn != null ? parentColumn.getColumnName() + "" : "", titleName, "", 1.0F);

        pausedByLifecycle = true;
        applyPlayerState();
        unregisterMediaReceiver();
        if (this.isPIP()) {
            finish();
        }

    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // Keeps the app-wide flag in step for callers that receive the single-argument form, and
        // schedules the hint to be hidden.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        Logger3.d("PictureInPicture", "onPictureInPictureModeChanged=========");
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        hidePipHintLater();
    }


    @Override
    public boolean onPictureInPictureRequested() {
        Logger3.d("PictureInPicture", "onPictureInPictureRequested=========");
        return super.onPictureInPictureRequested();
    }

    @Override
    protected void onNewIntent(Intent receivedIntent) {
        // Lets one instance show another article. The current player is paused and released, then
        // the new extras go through the same parse, view and data steps as a fresh launch.
        super.onNewIntent(receivedIntent);
        try {
            if (playerView != null) {
                playerView.setPlayerState(3);
                playerView.release();
            }

            parseArguments(receivedIntent.getExtras());
            initViews();
            initData();
            Logger3.d("PictureInPicture", "onNewIntent=========");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger3.d("PictureInPicture", "onResume=========");
        // After a share chosen from the player's menu, the activity returns to landscape full
        // screen in both the window and the player controls.
        if (rotateToFullOnResume) {
            rotateToFullOnResume = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            playerView.setScreenMode(AliyunScreenMode.Full);
            playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full);
            playerView.refreshScreenMode();
        }
        pausedByLifecycle = false;
        // In picture-in-picture the video keeps its state. Otherwise the activity resumes
        // playback, unless the poster dialog is up.
        if (!readApp.isInPictureInPictureMode) {
            applyPlayerState();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger3.d("PictureInPicture", "onRestart=========");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger3.d("PictureInPicture", "onPause=========");
        // Entering picture-in-picture also pauses the activity. Skipping the pause here keeps the
        // video playing in the small window.
        if (!readApp.isInPictureInPictureMode) {
            pausedByLifecycle = true;
            applyPlayerState();

        }

    }

    /**
     * Brings the player into line with pausedByLifecycle. True pauses. False resumes, unless the
     * poster dialog is visible. State values 3 and 4 are written together with pause2 and
     * startPlayback, and ShareEvent handling uses the same pairing.
     */
    private void applyPlayerState() {
        Logger3.d("PictureInPicture", "PauseOrPlay=========");
        if (playerView != null) {

            if (pausedByLifecycle) {
                playerView.setPlayerState(3);
                playerView.pause2();
            } else if (!PosterAlertDialog.posterVisible) {
                playerView.setPlayerState(4);
                playerView.startPlayback();
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger3.d("PictureInPicture", "onConfigurationChanged=========" + newConfig.orientation);
        // Landscape means full-screen layout and portrait means the small player.
        // onFullscreenChanged does nothing in picture-in-picture.
        onFullscreenChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void registerPipReceiver() {
        // Any earlier receiver is removed first, so repeated registration from onPrepared and mode
        // changes leaves only one.
        unregisterMediaReceiver();
        mediaControlReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                final String action = intent.getAction();
                if (playerView == null) {
                    return;
                }
                if (!MEDIA_CONTROL_ACTION.equals(action)) {
                    return;
                }
                // Seek actions carry "type" and play/pause actions carry control_type. A type
                // other than -1 is treated as a seek.
                final int controlType = intent.getIntExtra(CONTROL_TYPE_EXTRA, 0);
                final int type = intent.getIntExtra("type", -1);
                if (type != -1) {
                    // Positions are milliseconds (reportPlayEvent divides by 1000), so the step is
                    // 15 seconds. Example: at 10000 going back gives -5000, which is clamped to 0.
                    // Forward adds 15000 with no upper clamp.
                    long position = playerView.currentPosition;
                    switch (type) {
                        case 11:
                            // 后退
                            position -= 15000;

                            // 避免减成负数
                            if (position < 0) {
                                position = 0;
                            }
                            playerView.seekToPosition((int) position);
                            break;
                        case 22:
                            // 前进
                            position += 15000;
                            playerView.seekToPosition((int) position);
                            break;
                    }
                    // A seek marks the video as playing and shows the pause icon.
                    pausedByLifecycle = false;
                    updatePipActions(R.drawable.pip_pause_icon, "pause", CONTROL_PAUSE, REQUEST_PAUSE);
                } else {
                    if (controlType == CONTROL_PLAY || controlType == CONTROL_PAUSE) {
                        // After the end, play restarts the source with reset. Otherwise the paused
                        // flag is flipped and applied, and the icon follows the new state: play
                        // when paused, pause when playing.
                        if (playbackCompleted) {
                            playerView.reset();
                        } else {
                            pausedByLifecycle = !pausedByLifecycle;
                            applyPlayerState();
                        }
                        int iconResId = pausedByLifecycle ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon;
                        updatePipActions(iconResId, "pause", CONTROL_PAUSE, REQUEST_PAUSE);
                    }

                }

            }
        };
        registerReceiver(mediaControlReceiver, new IntentFilter(MEDIA_CONTROL_ACTION));
        // The full controls are hidden and the bottom bar removed while the small window is
        // showing.
        playerView.getmControlView().hide(ViewAction.HideType.Normal);
        hidePipHintLater();
        bottom_progress_bar.setVisibility(View.GONE);

    }

    private void unregisterMediaReceiver() {
        // The null check makes repeated calls from onStop, exitPip and registerPipReceiver
        // harmless.
        if (mediaControlReceiver != null) {
            unregisterReceiver(mediaControlReceiver);
            mediaControlReceiver = null;
        }
    }

    private void sendCollectAction(String userAction) {
        String type = "" + userAction;
        // Action "6" collects and "7" removes the collection. On success the icons follow the
        // server result, and a failure of either kind shows the generic failure toast.
        NewsEventSender.getInstance().sendNewsEvent(newsId + "", "0", type, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(EventResponse eventResponseResult) {
                boolean success = eventResponseResult.isSuccess();
                if ("6".equalsIgnoreCase(userAction)) {  //6收藏
                    StatisticsTracker.getInstance().trackCollect(true, columnId + "", parentColumn != null ? parentColumn.getColumnId() + "" : "",
                            parentColumn != null ? parentColumn.getColumnName() : "", titleName, shareManager.getNewsShareUrl(newsId, context), 0);
                    showCollectBtn(success);  //控制收藏图标显示
                    StatisticsManager.getInstance().trackFavor(newsTitle, columnFullName,
                            shareManager.getNewsShareUrl(newsId, context), newsId + "");
                    int rstStrId = success ? R.string.collect_success : R.string.collect_fail;
                    String toastStr = getResources().getString(rstStrId);
                    ToastUtils.show(toastStr);
                } else if ("7".equalsIgnoreCase(userAction)) {   //7取消收藏
                    StatisticsTracker.getInstance().trackCollect(false, columnId + "", parentColumn != null ? parentColumn.getColumnId() + "" : "",
                            parentColumn != null ? parentColumn.getColumnName() : "", titleName, shareManager.getNewsShareUrl(newsId, context), 0);
                    // After a removal the "collected" icon shows only if the request did not
                    // succeed.
                    showCollectBtn(!success);
                    String toastStr = getResources().getString(success ? R.string.collect_cancle : R.string.collect_fail);
                    ToastUtils.show(toastStr);
                }
            }

            @Override
            public void onFail(EventResponse eventResponse) {
                String failStr = getResources().getString(R.string.collect_fail);
                ToastUtils.show(failStr);
            }
        });
    }

    private void requestDetailData() {
        // Offline, the error and no-data layouts are shown and the loading indicator is stopped. A
        // tap on the error layout calls this again.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            setLoading(false);
            return;
        } else {
            commentPresenter.start();

            HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
            // The article URL needs the sid from the common parameters. The stat count and the
            // first comment page are requested at the same time, and each reports back through its
            // own callback.
            detailPresenter.loadVideoDetails(ApiUrls.buildArticleUrl(newsId, columnId, commonParams.get("sid")));
            detailPresenter.attachView(this);
            detailPresenter.loadArticleStatCount(newsId + "");

            loadComments();
        }

    }

    //使用评论刷新接口
    private void loadComments() {
        // Loads the first comment page with the start index and order kept in fields. Results
        // arrive in getNomalCommentsData.
        commentPresenter.loadComments(newsId + "", sourceType, commentOrder, commentIndex, 0, false, null);
    }

    @Override
    public void getVideoDetailsData(VideoDetailResponse d) {
        // A missing response, a fileID of 0 or a closing activity counts as failure. A fileID of 0
        // shows the "deleted" message, and exposure analytics are still reported as not shown.
        if ((isFinishing() || isDestroyed()) || d == null || d.getFileID() == 0) {
            if (d != null && d.getFileID() == 0)
                view_error_tv.setText("该稿件已被删除");

            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            nfProgressBar.setVisibility(View.GONE);
            commitDataShowAnalysis(columnFullName, columnId + "", newsId + "", false, newsTitle, 0);
            return;
        }

        videoDetail = d;
        sharePic = videoDetail.getSharePic();

        // Attachments come from the response's widgets. Without them, the article JSON is loaded
        // from contentUrl and read back from a cached template file to get the widgets.
        if (videoDetail.getWidgets() != null)
            showAttachments(videoDetail.getWidgets().file, videoDetail.forbidDownload());
        else if (!StringUtils.isEmpty(videoDetail.getContentUrl())) {  //再获取一次附件内容
            String url = videoDetail.getContentUrl();
            NewsDetailModel.getInstance().loadNewsJson(url, columnId, newsId, videoDetail.getVersion(), new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String jsonContent) {
                    // The cached file is article_<newsId>.js in a template folder under the app
                    // files directory. The "var gArticleJson = " prefix is stripped to leave the
                    // JSON, and "{}" or "{ }" is ignored.
                    String path = String.valueOf(ReaderApplication.getInstace().getFilesDir()) + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                    File article_jsonFile = new File(path + "/article_" + newsId + ".js");
                    String article_json = StoragePaths.readFile(article_jsonFile);
                    NewsDetailResponse aa = null;
                    if (!StringUtils.isBlank(article_json)) {
                        String article_json0 = article_json.replace("var gArticleJson = ", "");
                        if (!"{}".equalsIgnoreCase(article_json0) && !"{ }".equalsIgnoreCase(article_json0)
                                && !StringUtils.isBlank(article_json0))
                            aa = NewsDetailResponse.objectFromData(article_json0.trim());
                    }

                    if (aa != null) {
                        NewsDetailResponse.WidgetsBean widgetsData = aa.getWidgets();
                        videoDetail.setWidgets(aa.getWidgets());
                        showAttachments(widgetsData.file, d.forbidDownload());  //阅读模板，再次加载widgets
                    }
                }

                @Override
                public void onFail(String error) {}
            });

        }

        shareClosed = videoDetail.getShareClosed();
        thumbsClosed = videoDetail.getThumbsClosed();
        discussClosed = videoDetail.getDiscussClosed();
        // The base class can close comments for every article, which overrides the per-article
        // flag.
        if (checkCloseAllComment())
            discussClosed = 1;
        if (discussClosed == 1) {   //禁止评论
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            comment_list_layout.setVisibility(View.INVISIBLE);
            not_data_layout.setVisibility(View.GONE);
            commit_tv.setVisibility(View.GONE);
            img_bj2.setVisibility(View.GONE);
        }
        if (shareClosed == 1) {  //禁止分享
            imgBtnDetailShare.setVisibility(View.GONE);
            share_line_layout.setVisibility(View.GONE);
            share_btn_layout.setVisibility(View.GONE);

        }

        // A global config setting can hide the like button on every detail page, whatever the
        // article says.
        if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button)
            thumbsClosed = 1;
        //禁止点赞
        if (thumbsClosed == 1) {
            great_layout.setVisibility(View.GONE);
            like_count.setVisibility(View.GONE);
        }

        adList = videoDetail.adv;
        columnFullName = videoDetail.getColumnName();
        titleName = videoDetail.getTitle();

        img_bj.setBackgroundColor(dialogColor);
        img_bj2.setBackgroundColor(dialogColor);

        String reporter = videoDetail.getReporter();
        String author = videoDetail.getAuthor();
        String editor = videoDetail.getEditor();
        String liability = videoDetail.getLiability();
        List<CustomizeFieldsBean> customFlag = videoDetail.customizeFields;
        // Builds the credits line from labelled fields. With the default style a reporter "A" and
        // editor "B" give " 【记者】A 【编辑】B". With tagSplite 1 the labels become "   记者：A". Custom
        // fields come first when fendou_video_custom_flag is set and last otherwise.
        StringBuilder creditBuilder = new StringBuilder("");
        String labelStart = " 【";
        String labelEnd = "】";
        int tagSplite = readApp.configBean.DetailsSetting.videodetails_tag_splite;  //标签分割样式
        if (tagSplite == 1) {
            labelStart = "   ";
            labelEnd = "：";
        }

        //自定义字段
        if (ReaderApplication.getInstace().configBean.FenceSetting.fendou_video_custom_flag && customFlag != null) {
            for (CustomizeFieldsBean a : customFlag) {
                String name = a.getName();
                String value = a.getValue();
                creditBuilder.append(labelStart + name + labelEnd + value);
            }
        }

        if (!StringUtils.isBlank(reporter)) {
            creditBuilder.append(labelStart + "记者" + labelEnd + reporter);
        }
        if (!StringUtils.isBlank(author)) {
            creditBuilder.append(labelStart + "作者" + labelEnd + author);
        }
        if (!StringUtils.isBlank(editor)) {
            // The editor label comes from config, or "编辑" when config leaves it empty.
            String video_editor_start = ReaderApplication.getInstace().configBean.FenceSetting.video_editor_start_str;
            video_editor_start = StringUtils.isEmpty(video_editor_start) ? "编辑" : video_editor_start;
            creditBuilder.append(labelStart + video_editor_start + labelEnd + editor);
        }
        if (!StringUtils.isBlank(liability))
            creditBuilder.append(labelStart + "责任编辑" + labelEnd + liability);

        if (!ReaderApplication.getInstace().configBean.FenceSetting.fendou_video_custom_flag && customFlag != null) {
            for (CustomizeFieldsBean a : customFlag) {
                String name = a.getName();
                String value = a.getValue();
                creditBuilder.append(labelStart + name + labelEnd + value);
            }
        }

        // Parses the built string as HTML and keeps only its text, so markup and entities in field
        // values do not show up literally.
        tagLine = (DeviceUtils.isNougatOrAbove() ? Html.fromHtml(creditBuilder.toString(), 63) :
                Html.fromHtml(creditBuilder.toString())).toString();

        // In the colon style the line is made to start with a space.
        if (tagSplite == 1) {
            if (!tagLine.startsWith(" ")) {
                tagLine = " " + tagLine;
            }
        }

        // Must follow the credits step because the fragment arguments include tagLine as the
        // editor text.
        initCommentFragment();
        //评论业务数据
        layoutError.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
        bindVideoData(videoDetail);

        // Ads are skipped when config sets isShowVideoAdv to "0" or none arrived. A single ad is
        // shown once, and two or more start the 3-second carousel.
        if (!"0".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoAdv) &&
                (adList != null && adList.size() != 0)) {
            if (adList.size() == 1) {
                showAdBanner(0);  //广告栏显示
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                tv_news_item_title_ad.setTextColor(dialogColor);
            } else {
                tv_news_item_title_ad.setTextColor(dialogColor);
                startAdCarousel();
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
            }
        } else {
            news_list_ad_par_lay.setVisibility(View.GONE);
        }

        // Reports the page as shown (false) on success. releaseResources later reports it again
        // with true.
        commitDataShowAnalysis(columnFullName, columnId + "", newsId + "", false, newsTitle, 0);

    }

    private void bindVideoData(VideoDetailResponse data) {
        // A URL passed in the extras is used first. Otherwise the first video of the response is
        // used. With neither, a failure toast is shown and no player is built.
        if (StringUtils.isBlank(videoUrl)) {
            if (data == null || data.getVideos() == null || data.getVideos().size() == 0) {
                ToastUtils.show("播放失败");
            } else {
                videoUrl = data.getVideos().get(0).getVideoUrl();
                setPlaySource(videoUrl, data.getTitle());
                // When mobile-network playback is allowed, the replay button is clicked in code to
                // start playback without waiting for the user.
                if (AppSettings.getInstance().allowMobileNetPlay)
                    controller_stop_play2.performClick();
            }
        } else {
            setPlaySource(videoUrl, data.getTitle());
            if (AppSettings.getInstance().allowMobileNetPlay)
                controller_stop_play2.performClick();
        }

        String img_url = data.getPic1();
        // Removes one trailing newline from the cover URL before the resize query is added.
        if (img_url != null && img_url.endsWith("\n")) {   //处理图片链接带\n的问题
            img_url = img_url.substring(0, img_url.length() - 1);
        }

        if (context != null && !isFinishing() && !isDestroyed()) {
            // Requests a 720x405 (16:9) fill crop for the cover. GIFs keep their format, and other
            // images are converted to webp.
            String imgUrl = img_url + ((img_url != null && (img_url.endsWith(".gif") || img_url.endsWith(".GIF"))) ?
                    "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp");
            Glide.with(context).load(imgUrl)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.drawable.holder_big_169)
                    .dontAnimate()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            video_top_bg.setImageDrawable(resource);
                        }
                    });
            if (themeData.themeGray == 1)
                GrayscaleUtils.setGray(video_top_bg);
        }

        // These values override the ones from the extras. getArticleStatCount may later replace
        // the click and praise counts with fresher server values.
        countClick = data.getCountClick();
        publishTime = data.getpublishtime();
        countPraise = data.getCountPraise();

        // Decoded body text. It is the share description whenever the abstract is blank.
        contentText = TextDecodeUtils.decode(data.getContent());
        dispatchDetailInfo(columnFullName, data.getKeywords(), StringUtils.isEmpty(sharePic) ? data.getPic1() : sharePic,
                data.getRelated(), adList, data.getCountClick() + "", contentText);

        // Float.valueOf throws on a null or non-numeric praise count.
        like_count.setText(StringUtils.formatCount(Float.valueOf(data.getCountPraise()).floatValue()));
        if (thumbsClosed == 1)
            like_count.setVisibility(View.INVISIBLE);
        else if ("0".equalsIgnoreCase(data.getCountPraise()))
            like_count.setVisibility(View.INVISIBLE);
        else
            like_count.setVisibility(View.VISIBLE);

        videoplayer_title.setText(data.getTitle());
        // An optional title font is loaded from the assets fonts folder. A missing file is logged
        // and the default font is kept.
        if (!StringUtils.isBlank(readApp.configBean.OverallSetting.font_name_title)) {
            try {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + readApp.configBean.OverallSetting.font_name_title);
                videoplayer_title.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (StringUtils.isBlank(data.getSource()))
            video_source.setVisibility(View.GONE);
        else {
            video_source.setText(data.getSource());
            video_source.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isBlank(data.getTag()))
            video_item_flag.setVisibility(View.GONE);
        else {
            video_item_flag.setText(data.getTag());
            video_item_flag.setVisibility(View.VISIBLE);

            // In dark mode the tag's background loses its stroke and becomes transparent. The cast
            // assumes the background is a GradientDrawable.
            if (readApp.isDarkMode) {
                GradientDrawable myGrad = (GradientDrawable) video_item_flag.getBackground();
                myGrad.setStroke(0, getResources().getColor(R.color.item_bg_color_dark));//边框颜色与宽度
                myGrad.setColor(getResources().getColor(R.color.transparent));//改颜色
            }
        }

        if (readApp.isDarkMode) {
            GradientDrawable myGrad = (GradientDrawable) imgBtnCommentPublish.getBackground();
            myGrad.setStroke(0, getResources().getColor(R.color.card_bg_color_dark));//边框颜色与宽度
            myGrad.setColor(getResources().getColor(R.color.card_bg_color_dark));//改颜色
        }

        // The read count shows only when the global switch is "1", the count is not "0" and the
        // column has not hidden it. It is shown as "<count>阅读".
        if (ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoReadCount.equals("1")) {
            if ("0".equalsIgnoreCase(data.getCountClick()))
                see_count.setVisibility(View.GONE);
            else if (hideReadCount)  //单个栏目隐藏阅读量
                see_count.setVisibility(View.GONE);
            else {
                see_count.setVisibility(View.VISIBLE);
                see_count.setText(data.getCountClick() + "阅读");
            }
        } else
            see_count.setVisibility(View.GONE);


        // hidePublishTime was settled in parseArguments from the global and column settings.
        if (!hidePublishTime) {
            video_create_time.setVisibility(View.VISIBLE);
            video_create_time.setText(data.getpublishtime());
        } else {
            video_create_time.setVisibility(View.GONE);
        }

        // An empty body hides the description view. Otherwise the text is unescaped and rendered
        // as rich text.
        if (StringUtils.isEmpty(data.getContent()))
            details_content.setVisibility(View.GONE);
        else {
            details_content.setVisibility(View.VISIBLE);
            // The content arrives with escaped angle brackets. Turning &lt; and &gt; back into
            // tags lets renderRichText see real HTML.
            String result = (data.getContent()).replaceAll("&lt;", "<").replaceAll("&gt;", ">");
            renderRichText(result, details_content);
        }

        // The credits line built in getVideoDetailsData is shown only when it has text.
        if (!StringUtils.isBlank(tagLine)) {
            videoplayer_editor.setText(tagLine);
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }


        //评论
        tv_detailed_comment_num.setVisibility(View.VISIBLE);
        tv_detailed_comment_num.setTextColor(dialogColor);
        // A count of "0" is hidden but keeps its space. Other values go through formatCount.
        if ("0".equalsIgnoreCase(data.getCountDiscuss())) {
            tv_detailed_comment_num.setVisibility(View.INVISIBLE);
        } else {
            tv_detailed_comment_num.setText(StringUtils.formatCount(Float.valueOf(data.getCountDiscuss()).floatValue()));
        }

        //相关新闻
        if (data.getRelated().size() > 0) {
            // The related section shows only when the response has related items. The "no related"
            // text stays hidden either way.
            setupRelatedList(data.getRelated());
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.VISIBLE);
            related_parent_layout.setVisibility(View.VISIBLE);
            related_framelayout.setVisibility(View.VISIBLE);
        } else {
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
            related_parent_layout.setVisibility(View.GONE);
            related_framelayout.setVisibility(View.GONE);
        }
        // Stops the loading indicator once the page content is in place.
        setLoading(false);

    }

    public void setLoading(final boolean loading) {
        // Posted to the UI thread so presenters can call it from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                loading_bg.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initExtras(Bundle extras) {

    }

    @Override
    public void setHasMoretData(boolean hasMore, String thisLastdocID, int returnRowNumber) {

    }

    public void collectOperator(boolean isCollect) {
        // Collecting needs a logged-in user. Guests are sent to the one-key login flow instead.
        if (LoginState.isLogin)       //需要登录
        {
            if (isCollect) {
                sendCollectAction("6");
            } else {
                sendCollectAction("7");
            }
        } else {  //登录
            new OneKeyLoginHelper(this, context, null);
        }
    }

    public void priseOperator(boolean isPrises) {
        // liked is set before the request, so a second tap is stopped even while the request is
        // running. On success the server's count is shown and the like is saved locally. On
        // failure the shown count is the article's count plus one, so "12" becomes 13.
        if (isPrises) {
            liked = true;
            StatisticsManager.getInstance().trackLike(newsTitle, columnFullName, newsId + "");
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
                newsAnalytics.onPraise();  //上报点赞
            NewsEventSender.getInstance().sendNewsEvent(newsId + "", "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(EventResponse eventResponseResult) {
                    StatisticsTracker.getInstance().trackLikeClick(columnId + "", parentColumn != null ? parentColumn.getColumnId() + "" : "",
                            parentColumn != null ? parentColumn.getColumnName() : "", titleName, "", 0);
                    String likeStr = getResources().getString(R.string.prise_sucess);
                    ToastUtils.show(likeStr);
                    like_count.setText(eventResponseResult.getCountPraise() + "");
                    // The local save result becomes the new liked state and decides which icon is
                    // shown.
                    liked = PriseModel.getInstance().savePrise(context, newsId + "");
                    showPriseBtn(liked);  //显示点赞图标
                    // The count is shown after a like unless comments are closed.
                    if (like_count.getVisibility() != View.VISIBLE && discussClosed != 1)  //不禁止评论
                        like_count.setVisibility(View.VISIBLE);

                    StatisticsManager.getInstance().trackLike(newsTitle, columnFullName, newsId + "");
                }

                @Override
                public void onFail(EventResponse eventResponse) {
                    if (videoDetail != null)
                        like_count.setText(StringUtils.formatCount(Float.valueOf(videoDetail.getCountPraise()).floatValue() + 1));
                }
            });
        } else {
            String nodata = getResources().getString(R.string.had_prise);
            ToastUtils.show(nodata);
        }

    }

    public void shareShow() {
        // Playback pauses while the share dialog is open, and the dismiss listener below resumes
        // it.
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause2();
        }

        String shareurl = shareManager.getNewsShareUrl(newsId, context);
        // Nothing is shared without a title and a share URL.
        if (titleName == null || titleName.equals("") || shareurl == null || shareurl.equals(""))
            return;

        // With the mini-program card enabled, the old screenshot is released and a new one is
        // taken from the root view's drawing cache. It is later cropped by the status bar height
        // and compressed for the dialog.
        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));  //分享前释放旧位图
            shareBitmap = Bitmap.createBitmap(this.getWindow().getDecorView().getRootView().getWidth(),
                    this.getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);

            shareView = this.getWindow().getDecorView().getRootView();
            shareView.setDrawingCacheEnabled(true);
            shareView.buildDrawingCache();

            shareBitmap = this.shareView.getDrawingCache();

        }

        if (!StringUtils.isBlank(titleName) && !StringUtils.isBlank(shareurl)) {
            // The dialog is built once per page and reused. Dismissing it resumes playback and
            // clears the reference, unless a routing request is in progress, so the next share
            // builds a new dialog.
            if (shareAlertDialog == null && videoDetail != null) {
                shareAlertDialog = new NewShareAlertDialogRecyclerview(context, titleName, parentColumn != null ? parentColumn.columnId : -1, columnFullName,
                        StringUtils.isBlank(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(),
                        "0", "0", StringUtils.isEmpty(sharePic) ? pic1 : sharePic, shareurl, newsId + "",
                        newsId + "", BitmapUtils.compress(BitmapUtils.crop(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() -
                                getStatusBarHeight() : 0, true)), null);
                shareAlertDialog.initShareDialog(this, false, 0);
                shareAlertDialog.setReportTargetType("2");
                if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {  //不显示海报
                    shareAlertDialog.removePosterRoute();
                }
                shareAlertDialog.showDialog();

                if (shareAlertDialog != null) {
                    shareAlertDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (playerView != null && !playerView.isPlaying() && !SportRouterManager.getInstance().isRequesting) {
                                playerView.startPlayback();
                                shareAlertDialog = null;
                            }
                        }
                    });
                }
            } else if (shareAlertDialog != null) {
                shareAlertDialog.showDialog();
            }

            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                newsAnalytics.onShare();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.ResultEvent2 event) {
        if (event != null && shareView != null && shareBitmap != null) {
            shareView.destroyDrawingCache();
            shareView.setDrawingCacheEnabled(false);
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            if (!StringUtils.isBlank(event.msg))
                ToastUtils.show(event.msg);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    private void releaseResources() {
        // Teardown runs once. The flag is set before the first step, so a second call returns at
        // once.
        if (resourcesReleased)
            return;
        resourcesReleased = true;
        // The tracker is submitted before the player is released so the last watched position is
        // still recorded.
        if (playbackTracker != null)
            playbackTracker.submit();
        // Guards a prepare that finishes after this point. onPrepared then releases the player
        // instead of playing.
        pauseOnPrepared = true;
        commitDataShowAnalysis(columnFullName, columnId + "", newsId + "", true, newsTitle, 0);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (analyticsTracker == null)
                analyticsTracker = new ReportPresenterImpl();

            // Page view event in seconds. Example: start 1000 and end 1075 give a duration of 75.
            // The JSON is built by string concatenation.
            long endTime = System.currentTimeMillis() / 1000;
            String content = "{\"news_id\":\"" + newsId + "\"," +
                    "\"news_view_start\":\"" + startTime + "\"," +
                    "\"news_view_duration_end\":\"" + endTime + "\"," +
                    "\"news_view_duration\":\"" + (endTime - startTime) + "\"}";
            analyticsTracker.reportEvent("news_page_view", content);
        }

        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            newsAnalytics.onPageEnd();
        }

        // The player view is removed from the layout, released, and the detail presenter is
        // detached so late responses do not reach this activity.
        if (player_layout != null && player_layout.getChildAt(1) != null) {
            player_layout.removeViewAt(1);
        }
        if (playerView != null) {
            playerView.release();
        }

        if (detailPresenter != null) {
            detailPresenter.detachView();
            detailPresenter = null;
        }

        commentListFragment = null;


        // The carousel timer and both handlers are stopped and their pending messages cleared, so
        // no delayed work runs after destruction.
        if (carouselTimer != null) {
            carouselTimer.cancel();   //广告轮播
            carouselTimer = null;
        }

        if (carouselHandler != null) {
            carouselHandler.removeCallbacksAndMessages(null);
            carouselHandler = null;
        }

        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }

        // Unregistered last, after the other subscribers' state has been torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, Back only rotates to portrait, and onConfigurationChanged then leaves
            // full screen. In portrait it leaves the page the same way as the back button.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                if (fromPush) {
                    fromGetuiFinish();
                } else {
                    if (parentColumn != null && !parentColumn.customFlagNotSeekPlayPosition) {
                        EventBus.getDefault().post(new EventMessages(6190, "" + bottom_progress_bar.getProgress()));
                    }
                    if (fromPush) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                return true;

            }

        }
        return super.onKeyDown(keyCode, event);
    }

    public void setPlaySource(String url, String title) {
        // A new player is built for each source. On API levels above 25 the surface and controls
        // stay hidden until onPrepared shows the surface.
        setupPlayer();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (playerView != null && playerView.getPlayerView() != null
                    && playerView.getmControlView() != null) {
                playerView.getPlayerView().setVisibility(View.GONE);
                playerView.getmControlView().hide(ViewAction.HideType.Normal);
            }
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (playerView != null) {
            PlayerConfig mPlayerConfig = playerView.getPlayerConfig();
            if (mPlayerConfig != null) {
                // Network timeout is 30 seconds with 5 retries, and requests carry the web view's
                // user agent. The source is played only when the player config could be read.
                mPlayerConfig.mNetworkTimeout = 30 * 1000;
                mPlayerConfig.mNetworkRetryCount = 5;
                mPlayerConfig.mUserAgent = WebViewUtils.getUserAgent();
                playerView.setPlayerConfig(mPlayerConfig);

                urlSource.setTitle(title);
                playerView.playSource(urlSource, false);
            }

        }

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The status bar is made transparent, and vCommentContent becomes a black strip with the
        // status bar's height behind it.
        ScreenUtils.setTransparentStatusBar(this);
        DensityUtils.setHeight(vCommentContent, readApp.staBarHeight);
        int color = Color.parseColor("#000000");
        vCommentContent.setBackgroundColor(color);
    }

    private void recordReadStatus() {
        if (ReadStatusHelper.isNewsReadById(context, newsId + "")) {
            ReadStatusHelper.markNewsRead(context, newsId);
        }
    }

    public void showCollectBtn(boolean returnCollect) {
        // Shows either the collect or the uncollect icon. The uncollect icon is tinted with
        // dialogColor on a mutated copy so the shared drawable is not changed elsewhere.
        if (returnCollect) {
            imgBtnDetailCollect.setVisibility(View.GONE);
            imgBtnDetailCollectCancle.setVisibility(View.VISIBLE);
        } else {
            imgBtnDetailCollect.setVisibility(View.VISIBLE);
            imgBtnDetailCollectCancle.setVisibility(View.GONE);
        }
        Drawable dableNight = getResources().getDrawable(R.drawable.btn_collect_nor_new).mutate();
        dableNight.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        imgBtnDetailCollectCancle.setImageDrawable(dableNight);
    }

    public void showPriseBtn(boolean returnPrised) {
        // Shows the filled icon when liked. In gray theme the gray variant is used, and the icon
        // is then tinted with dialogColor.
        if (returnPrised) {
            img_great_nor.setVisibility(View.GONE);
            img_cancel_great.setVisibility(View.VISIBLE);
        } else {
            img_great_nor.setVisibility(View.VISIBLE);
            img_cancel_great.setVisibility(View.GONE);
        }
        if (returnPrised) {
            Resources resources = context.getResources();
            Drawable drawable;
            if (themeData.themeGray == 1)
                drawable = resources.getDrawable(R.drawable.great_image_cancle_gray);
            else
                drawable = resources.getDrawable(R.drawable.great_cancel_button_new);
            drawable = BitmapUtils.tintDrawable(drawable, dialogColor);
            img_cancel_great.setImageDrawable(drawable);
        }
    }

    @Override
    public void showError(String msg) {
        // Hides the player frame and content and shows the error layout. In gray theme the error
        // image is desaturated with a zero-saturation colour matrix.
        layoutError.setVisibility(View.VISIBLE);
        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter greyColorFilter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(greyColorFilter);
        }
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean entity) {
        // Server counts replace the ones from the extras. A like saved on this device also counts
        // as liked and lifts a count of "0" to "1".
        if (entity == null)
            return;
        countClick = entity.getCountClick() + "";
        countPraise = entity.getCountPraise() + "";
        liked = (entity.getIsPraise() == 1);

        if (PriseModel.getInstance().isPrised(newsId + "")) {
            liked = true;
            if ("0".equals(countPraise))
                countPraise = "1";
        }

        showPriseBtn(liked);
        // Guests see the locally stored collect state and no watch progress. Logged-in users see
        // the server's collect flag and, when statistics are enabled, their progress capped at
        // 100, for example 130.5 is shown as "观看进度:100.0%".
        if (!LoginState.isLogin) {
            boolean collect = CollectManager.getInstance().isCollected(newsId + "");
            showCollectBtn(collect);
            see_progress.setVisibility(View.GONE);
            if (commentListFragment != null) {
                commentListFragment.setProgressText("");
            }
        } else {
            boolean collect = (entity.getIsCollect() == 1);
            showCollectBtn(collect);
            if (readApp.configBean.FenceSetting.isOpenVideoStatistics) {
                see_progress.setVisibility(View.VISIBLE);
                viewProgress = entity.getStatProgress();  //观看视频进度
                if (viewProgress > 100.0)
                    viewProgress = 100.0;
                if (viewProgress <= 0)
                    see_progress.setText("观看进度:0%");
                else
                    see_progress.setText("观看进度:" + viewProgress + "%");
                if (commentListFragment != null) {
                    commentListFragment.setProgressText(see_progress.getText().toString());
                }
            } else {
                see_progress.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The split line's position is measured again whenever the window regains focus, so
        // scrollToComments uses the current layout.
        if (hasFocus) {
            splitLinePosition = new int[2];
            splite_line_big2.getLocationOnScreen(splitLinePosition);
        }

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
