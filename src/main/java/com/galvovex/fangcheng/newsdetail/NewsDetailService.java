/*
 * Hosts a started service whose nested activity shows one article in a WebView loaded from a local
 * HTML template, and links that page to native screens, audio playback and the bottom toolbar. The
 * activity creates a NewsDetailPresenter in loadData and implements the NewsDetailView callbacks
 * (getArticle, getArticleStatCount, refreshView and others), which set the toolbar switches and
 * counts and build and load the template URL. Once the page finishes, scripts are injected for
 * font size, TTS text, account data and player state, and the JsBridge object, registered as
 * tts_text, carries text and actions back. Audio runs either through a bound AudioService or
 * through the AudioContentManager singleton for TTS, and onDestroy unbinds, destroys the WebView
 * and stops the service that initViews started.
 */
package com.galvovex.fangcheng.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AudioContentManager;
import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.NetworkListener;
import cn.eltetor.NewsDetailPresenter;
import cn.eltetor.NewsDetailView;
import cn.eltetor.PayCallback;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.fangcheng.newsdetail.bean.TtsContentBean;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import androidx.core.content.FileProvider;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;
import cn.eltetor.WxAuthHelper;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.PermissionActivity;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.model.AudioDurationEvent;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.pay.ui.PayDetailPopup;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.hjq.toast.ToastUtils;
import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import cn.eltetor.AppLogger;
import cn.eltetor.LoginState;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.comment.ui.CommentActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.newsdetail.model.CollectManager;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.imuxuan.floatingview.FloatingView;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebViewClient;
import cn.eltetor.AudioPlayerController;
import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.CommentPresenter;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.NavigationBarChecker;
import cn.eltetor.NavigationBarUtils;
import cn.eltetor.RequestManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.audio.ui.AudioListActivity;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.baoliao.ui.BaoliaoListActivity;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.QRCodeBean;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.WebViewCustomClient;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperCommon;
import com.galvovex.fangcheng.home.ui.ActivityViewCaseActivity;
import com.galvovex.fangcheng.home.ui.HomePoliticalActivity;
import com.galvovex.fangcheng.home.ui.HomeServiceActivity;
import com.galvovex.fangcheng.home.ui.HomeServiceBookCaseActivity;
import com.galvovex.fangcheng.home.ui.NewsAgentActivity;
import com.galvovex.fangcheng.home.ui.NewsListActivity;
import com.galvovex.fangcheng.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.newsdetail.model.AudioInfo;
import com.galvovex.fangcheng.political.ui.MyPoliticalListActivity;
import com.galvovex.fangcheng.smallVideo.SmallVideoActivity;
import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubListActivityK;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.common.reminder.ProgressNotifier;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import org.greenrobot.eventbus.EventBus;
import android.view.KeyEvent;
import android.widget.Toast;
import butterknife.OnClick;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.NetworkUtils;
import java.net.URLEncoder;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import android.webkit.JavascriptInterface;
import butterknife.OnTouch;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.home.ui.ReportActivity;
import com.galvovex.fangcheng.newsdetail.bean.ArticleStatDyBean;
import com.galvovex.fangcheng.socialHub.ReporterViewPagerDetailsActivity;

/**
 * The article detail activity is nested in this service and stops it in onDestroy.
 */
public class NewsDetailService extends Service {

    /**
     * Builds the article lookup URL from the base URL, the /api/getArticle path, the sid taken
     * from the common request parameters and the given id as aid. For id 42 the result ends in
     * &aid=42. shouldOverrideUrlLoading calls it with an id parsed from an intercepted link, and
     * reads articleType from the reply to choose which screen opens.
     */
    public static String getArticleUrl(int newsId) {
        StringBuffer baseUrlBuffer = new StringBuffer();
        // StringBuffer.append(int) writes the id as decimal text, so no separate conversion is
        // needed.
        String baseUrl = baseUrlBuffer.append(ApiUrls.getBaseUrl()).append("/api/getArticle?sid=").append(ApiUrls.buildCommonParams().get("sid")).append("&aid=").append(newsId).toString();
        return baseUrl;
    }


    /**
     * Returns the payment endpoint under the same base URL that getArticleUrl uses, so both follow
     * any change to ApiUrls.getBaseUrl.
     */
    private static String getPaymentUrl() {
        return ApiUrls.getBaseUrl() + "/payApi/createPayment";
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Reports the start to the push tracking helper and logs the start id and intent.
     * START_NOT_STICKY means the system does not recreate the service after killing it. The
     * service does no work of its own: the detail activity starts it in initViews and stops it in
     * onDestroy.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Logger3.e("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }


    /**
     * Binding is not offered. With a null binder, a client that binds to this service never gets a
     * connection callback.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }




    //文章新闻详情
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, NetworkListener {
        private static String cachedText = "";
        private static final int MAX_ZOOM_LEVEL = 5;
        private static final String WEB_CACHE_PATH = "/webcache";
        /**
         * Same value as the literal 1234 that openImageChooser passes to startActivityForResult
         * and that onActivityResult matches for file chooser results.
         */
        public static final int REQUEST_CODE = 1234;

        /**
         * This is static, so clearing it in one detail screen affects every later one in the
         * process.
         */
        public static boolean firstInFontChangeDialog = true;
        public static int fontSizeZoomRange = 5;
        /**
         * Shown only when the toolbar-on-top mode is off. setContentView reads its visibility
         * afterwards to pick the left margin of the publish bar, so its visibility must be set
         * before that point.
         */
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        /**
         * Article container. showContentLayout makes it visible and onReceivedError hides it
         * together with the WebView.
         */
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        /**
         * onClick opens the comment list from this button, ignoring rapid repeat taps.
         */
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        /**
         * Not bound by ButterKnife. It exists only after initViews inflates the first-show
         * ViewStub, which happens only while cache key "1" does not yet hold "1"; before that it
         * is null.
         */
        public RelativeLayout layout_firsttips;
        /**
         * Error layout bound by a raw id. showError and onReceivedError make it visible;
         * onPageFinished and the retry click hide it again.
         */
        @BindView(2131297804)
        public LinearLayout layoutError;
        /**
         * Error image. Under the grey theme, showError desaturates it with a colour filter and
         * onReceivedError calls GrayscaleUtils.setGray on it.
         */
        @BindView(2131300054)
        ImageView errorIv;
        /**
         * Column name from the launch bundle. It goes to view analytics, favourite tracking, the
         * comment screen and the share dialog.
         */
        public String columnFullName;
        /**
         * Column id from the launch bundle, overwritten by setNewsSimpleDetail. It goes into the
         * template URL as cid, into the audioInfo detail URL and into every analytics call.
         */
        public int columnID;

        /**
         * initViews gives it a selector background whose pressed and other states use the icon
         * tinted with dialogColor.
         */
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;

        /**
         * Made INVISIBLE rather than GONE when discussion is closed, so it keeps its space in the
         * bottom bar and the remaining buttons do not shift.
         */
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;

        /**
         * Shown only when discussion is open, the config's isShowDiscussCount is "1" and the count
         * is above 0; its text is set from the same count either way.
         */
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;

        /**
         * showCollectBtn keeps exactly one of collectBtn and collectCancleBtn visible, so these
         * two act as a single toggle whose state follows the server reply or the local collect
         * record.
         */
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;

        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;

        /**
         * showPriseBtn keeps exactly one of praiseBtn and praiseCancleBtn visible.
         * getArticleStatCount can also replace praiseBtn's background with a tinted selector when
         * others have liked the article.
         */
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;

        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;

        /**
         * Hidden when the count is 0 or likes are turned off (audioPosition 1); priseOperator
         * writes the count returned by the server here.
         */
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;

        /**
         * Made visible in onPageFinished, so the bottom bar appears only after the page has
         * loaded.
         */
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;

        /**
         * Inflated once in initViews while the tips have not been seen. After inflating, the stub
         * is replaced in the hierarchy and layout_firsttips is looked up by id.
         */
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        /**
         * When the publish dialog bar is on, setContentView resizes this icon to a 24dp square
         * with 5dp of left padding.
         */
        @BindView(R.id.img_back)
        ImageView img_back;
        /**
         * Hidden in toolbar-on-top mode and shown otherwise, together with backBtn.
         */
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        /**
         * Visible only in toolbar-on-top mode. It is tinted with the configured image colour,
         * grey, or white in the grey theme, depending on the branch taken in setContentView.
         */
        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        /**
         * Shows the share count only when news_details_show_share_count is on and the count is
         * above 0; with a zero count it keeps its layout visibility.
         */
        @BindView(R.id.tv_detail_share_count_num)
        TextView tv_detail_share_count_num;
        /**
         * Hidden when the publish dialog bar is on, so the bar can take that space.
         */
        @BindView(R.id.blank_view)
        View blank_view;
        /**
         * blank_view1 and blank_view2 are placeholders that getArticle shows for each hidden share
         * or praise button, one for one hidden button and both for two.
         */
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;
        /**
         * Kept GONE by initViews and the full-screen video callbacks. setContentView pads its top
         * by the status bar height on every path.
         */
        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;
        @BindView(R.id.adv_layout)
        LinearLayout adv_layout;
        /**
         * Hidden when the article arrives with shareClosed 1.
         */
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        /**
         * Must hold an AnimationDrawable: stopVoicePlay, onClick, setPlayerPause and the
         * clientplayvoice branch cast its drawable and start or stop the animation.
         */
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        /**
         * Dimmed to 0.8 alpha when the speech synthesizer is created after a clientplayvoice link.
         */
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        /**
         * Visible only in toolbar-on-top mode; setContentView turns off its fitsSystemWindows so
         * the status bar padding comes from setTopPadding instead.
         */
        @BindView(R.id.top_toolbar)
        View topToolbar;
        /**
         * Shows the pause icon while audio or TTS plays and the play icon while stopped; every
         * state change updates it together with the voice animation.
         */
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        /**
         * Hidden and given a max of 0 for TTS, shown for service audio. setAudioProgressBar moves
         * it only while audioPlaying is true, while setAudioProgressBarMax always applies.
         */
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        /**
         * Clicking it opens the article being played, unless the playing audio belongs to this
         * article.
         */
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        /**
         * Publish bar used when news_details_show_publish_dialog is on. Its click opens the
         * comment dialog or, when the config sends it to the list, falls through to the publish
         * case and opens the comment screen with input.
         */
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        /**
         * Hidden when news_details_show_publish_button is off.
         */
        @BindView(R.id.comment_parent_layout)
        LinearLayout comment_parent_layout;
        /**
         * Hidden while a full-screen video view is shown and made visible again when it is hidden.
         */
        @BindView(R.id.content_botom)
        LinearLayout content_botom;
        /**
         * Voice player bar. initViews hides it, and stopandKillAudio, the close button and a TTS
         * start with no paragraphs hide it again.
         */
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        /**
         * Hidden when likes are off; getArticle counts it as one of the hidden buttons that need a
         * blank placeholder.
         */
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        /**
         * resetTtsState hides this panel on every page finish, on both of its branches.
         */
        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        /**
         * Logo image shown in toolbar-on-top mode only when isShowImageView is set; it may be
         * tinted by the image colour config or white in the grey theme.
         */
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        /**
         * Back icon in the top toolbar; setContentView tints it with the config image colour, grey
         * or white depending on theme and flags.
         */
        @BindView(R.id.img_left_back)
        ImageView mLeftIv;
        /**
         * Loading indicator. setLoading tints it with dialogColor and shows or hides it on the UI
         * thread.
         */
        @BindView(R.id.pb_newsdetail_progress)
        AVLoadingIndicatorView nfProgressBar;
        /**
         * Holds the WebView created in initViews; onDestroy passes both to onDestroyWebView.
         */
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        /**
         * Created at most once, in onResume or in the clientplayaudio link branch. Non-null means
         * bindService has been called, so onDestroy unbinds whenever it is set, even if the
         * service never connected.
         */
        private ServiceConnection audioConnection;
        private boolean isCommentLoaded = false;
        /**
         * Set true by the page's pauseTtsPlay call and cleared by stopVoicePlay, so that
         * stopVoicePlay still pauses once even when the TTS speaking and playing flags are not
         * both set.
         */
        private boolean isAudioBound;
        /**
         * Copied from the article map only when its text is numeric; onProgressChanged sends it
         * with ip and ipAddress to the page at 100%.
         */
        private int ipSwitch;
        /**
         * The full-screen view from onShowCustomView, or null when none is shown. A second show
         * request while it is set is answered by hiding the new view at once.
         */
        View contentView;
        /**
         * Built on the first player title click from AudioService.currentNews and then kept, so
         * later clicks reuse the same map even if the playing item changes.
         */
        private HashMap<String, String> articleData;
        /**
         * Guards onHideCustomView so it restores the layout, flags and colours only after a
         * matching onShowCustomView.
         */
        private boolean isCustomViewShown = false;
        /**
         * Null until the audio service connects and again after onDestroy; callers check it before
         * reaching the service, and a click or pause that finds it null does nothing.
         */
        private AudioService.LocalBinder audioBinder;
        private String ip = "";
        private String articleUrl;
        private boolean isCollected;
        private NewsSimpleDetail simpleDetail;
        /**
         * Latest stat counts from getArticleStatCount; passed to the image viewer when the page
         * opens an image link.
         */
        private ArticalStatCountBean articalStatCount;
        private boolean isAudioDetailsInto;
        private ArrayList<HashMap<String, String>> commentList = new ArrayList<>();
        /**
         * Kept as a string. "65" and "70" select the food and gift templates in refreshView, and
         * gotoCommentActivity parses it back to an int for the comment screen.
         */
        public String articleType = "0";
        /**
         * Set from the stat reply, from the local praise pool or from a saved like. Once true, the
         * praise button click is ignored and only the cancel button reacts.
         */
        private boolean hasPraised = false;
        /**
         * Holds the praise count: the bundle's countPraise at first, then the stat count, raised
         * to 1 when a locally saved like meets a count of 0.
         */
        private int pageIndex = 0;
        /**
         * Share count from getArticleStatCount; displayed only when the config allows it and it is
         * above 0.
         */
        private int shareCount = 0;
        private int collectCount = 0;
        private int praiseCount = 0;
        private int commentCount;

        /**
         * Replaced by the article's praiseAmount each time the pay dialog opens.
         */
        private String payAmount = "0.66";
        /**
         * Replaced by the response's praiseDescription in parseDetailResponse, together with
         * payAmount.
         */
        private String praiseDescription = "觉得不错，赞赏一下~！";
        private boolean canPayArticle = true;
        /**
         * Report presenter created lazily where a forced report event is sent, in the audio column
         * link branch and in onDestroy.
         */
        ReportPresenterImpl presenter;
        /**
         * Column from the launch bundle; it may be null, so analytics calls pass empty strings in
         * place of its id and name.
         */
        Column column;
        /**
         * Article id from the bundle's news_id, replaced by a numeric magic_window_id extra and
         * again by setNewsSimpleDetail. It keys every event, URL and audio comparison on this
         * page.
         */
        private int newsId;
        /**
         * Parsed once from the page's JSON by parseDetailResponse. While it is null, isNewVersion
         * returns false, the TTS icon clicks skip their icon changes, and showPayDialog has no
         * amount.
         */
        private NewsDetailResponse detailResponse;
        /**
         * Cleared by the page while it reports scrolling and set back when it stops; leftMoveEvent
         * ignores the swipe to comments while it is false.
         */
        public boolean touch = true;
        /**
         * pinchStartDistance and pinchDistance hold the spacing of two fingers in pixels, at the
         * second finger's down and just before it lifts; dispatchTouchEvent steps the font size
         * when they differ by more than 100.
         */
        private double pinchStartDistance = 0.0D;
        private double pinchDistance = 0.0D;
        /**
         * The labels and fontSizeCodes are parallel arrays indexed 0 to 3, so both must keep the
         * same length and order.
         */
        private String[] fontSizeLabels = new String[]{"小", "中", "大", "超大"};//下标0-3对应字号
        private String[] fontSizeCodes = new String[]{"sm", "md", "lg", "hg"};//0 ,1,2,3,
        /**
         * This starts at 1, the same default as the cache fallback below. It moves in step with
         * the cached value on each pinch.
         */
        private int fontSizeIndex = 1;
        private String fontSizeCode = "";
        private String shareUrl = "";
        /**
         * Subscription logo URL from the bundle, passed to the subscription detail screen when the
         * page opens one.
         */
        private String logoUrl = "";
        /**
         * Share image from the bundle. When non-empty it is used instead of imageUrl by the
         * WebView client and by the share dialog.
         */
        private String sharePic;
        /**
         * Activity flag from the bundle's isactive, sent to the news template as isactive.
         */
        private int isActive = 0;   //是否具有活动
        /**
         * Created in initViews with the application context rather than the activity, and stored
         * on the application in onPageFinished until onDestroy destroys it.
         */
        public BaseWebview mWebView;
        /**
         * Set true in the clientplayvoice branch and cleared before most script injections. While
         * true, the 100% progress event skips reapplying the saved font size.
         */
        private boolean appreciating = false;

        /**
         * Set true while audio plays and false when it pauses.
         */
        private boolean isFirstLoad = true;
        private boolean isShareButtonEnabled = true;

        //截屏用的根视图
        private View floatingView;
        /**
         * 1 closes discussion. It is set from the bundle, from the article map only while still 0,
         * or to 1 by the close-all comment setting in getArticle and refreshView.
         */
        private int discussClosed = 0;   //是否关闭跟帖功能
        /**
         * Set in onPageFinished; with mini-program sharing on, shareShow returns until it is true.
         */
        private boolean isAudioEnabled = false;
        /**
         * From the bundle's isFromGeTui. When set, the back button, the back key and the right
         * swipe all close the page through fromGetuiFinish instead of finish.
         */
        private boolean fromGetui;
        /**
         * Starts from the bundle's news_title and is replaced by setNewsSimpleDetail or, when the
         * abstract was empty, by the parsed response. shareShow does nothing while it is null or
         * empty.
         */
        private String articleTitle;
        /**
         * Read from the bundle's type key. It is sent as the source of every news event and, when
         * numeric, as the comment screen's sourceType.
         */
        private String shareSummary;
        /**
         * Defaults to "0". It goes into the template and detail URLs as isUserSubscribe, and "1"
         * makes the stat request flag "1".
         */
        private String userSubscribeState;
        private NewsDetailPresenter detailPresenter;
        boolean isPlaying;
        /**
         * Passed with audioDataList to playNewsWithList when service audio starts from this page.
         */
        boolean audioFlag = false;
        ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();
        private int commentCount2;
        /**
         * Set when onReceivedError shows the error layout and cleared by the retry click.
         */
        private boolean errorShown = false;
        private boolean isCommentEnabled = false;

        /**
         * Reading position as a fraction from 0 to 1, cut to at most two decimals by the scroll
         * listener; onPause reports it as page remain data.
         */
        float lastScrollY = 0.0f;
        private boolean isJsEvaluated = false;
        /**
         * Schedules the 2-second auto-hide of the first-use tips; hideFirstTips removes the
         * pending callback so it does not run after a manual hide.
         */
        private Handler handler = new Handler();
        float lastTouchY = 0.0F;
        long enterTime;
        Pattern urlPattern;
        private String[] imageUrls;
        private String[] imageTitles;
        private List<String> imageList = new ArrayList<>();
        Handler delayHandler = new Handler();
        private String pageTag = "NewsDetailActivity";

        AnimationDrawable animationDrawable;
        /**
         * Article image from the bundle's leftImageUrl or the simple detail's pic1. It is the
         * share image fallback and the image of audio and TTS items started here.
         */
        private String imageUrl;
        /**
         * Screenshot for mini-program sharing, taken from the root view's drawing cache in
         * shareShow; distroyWxBitmap recycles it and sets it back to null.
         */
        private Bitmap shareBitmap;
        /**
         * Comma-separated list that getJsTag replaces as a whole.
         */
        public String jsTag = ",link,mate,style,script,.article-tag__list";
        /**
         * 1 hides the share buttons in the share dialog.
         */
        private int shareClosed;
        /**
         * From the bundle's news_abstract. parseDetailResponse fills it only when it is empty,
         * with the response abstract or a fixed share text.
         */
        private String newsAbstract;

        private String questionStartTime = "提问开始时间";
        private String ipAddress = "";
        private String userLocation = "";
        ValueCallback<Uri[]> filePathCallbackLollipop;
        /**
         * 上一个版本的Android引用上传文件的回掉
         */
        private ValueCallback<Uri> uploadMessage;
        /**
         * 新版本的Android引用上传文件的回掉
         */
        private ValueCallback<Uri[]> filePathCallback;
        /**
         * Output URI for the camera capture. It is set when permission is granted, and returned to
         * the page when a chooser result comes back without data.
         */
        private Uri cameraImageUri4;

        /**
         * Set in initData only when news analytics is enabled in config; the later calls repeat
         * that config check before using it.
         */
        private AnalyticsTracker analyticsTracker;

        /**
         * Fills detailResponse from the page's JSON only once: while it is set, later calls return
         * at once. On success it copies the praise amount and text, and fills the abstract and
         * title only when the abstract was still empty. Any exception is printed; if it came from
         * parsing, detailResponse stays null and a later call from the bridge can parse again.
         */
        private void parseDetailResponse(String response) {
            try {
                if (response != null && this.detailResponse == null) {
                    this.detailResponse = NewsDetailResponse.objectFromData(response);
                    if (this.detailResponse != null) {
                        this.payAmount = this.detailResponse.praiseAmount;
                        this.praiseDescription = this.detailResponse.praiseDescription;
                        if (StringUtils.isEmpty(this.newsAbstract)) {
                            // The abstract falls back to the fixed share text when attAbstract is
                            // null or its text is empty.
                            if (!(this.detailResponse == null || this.detailResponse.attAbstract == null || this.detailResponse.attAbstract.toString().equals(""))) {
                                this.newsAbstract = this.detailResponse.attAbstract;
                            } else {
                                this.newsAbstract = new StringBuilder().append(getResources().getString(R.string.share_left_text)).append("示例资讯").append(getResources().getString(R.string.share_right_text)).toString();
                            }
                            // The title is replaced only in this branch, so a page opened with an
                            // abstract in its bundle keeps the title it was opened with.
                            this.articleTitle = this.detailResponse.title;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Maps a size code to a WebView text zoom percent: sm 100, md 110, lg 125 and hg 150. Any
         * other value, including null or an empty code, gets 110, the same as md. setTextZoom
         * scales the text while the WebView reflows the page around it.
         */
        private void applyFontSizeZoom(String fontSizeCode) {
            int zoomLevel = 110;
            if ("sm".equals(fontSizeCode)) {
                zoomLevel = 100;
            } else if ("md".equals(fontSizeCode)) {
                zoomLevel = 110;
            } else if ("lg".equals(fontSizeCode)) {
                zoomLevel = 125;
            } else if ("hg".equals(fontSizeCode)) {
                zoomLevel = 150;
            }
            this.mWebView.getSettings().setTextZoom(zoomLevel);
        }

        /**
         * Scrollable height in pixels: content height times scale minus the view height. For a
         * 3000 px page at scale 1 in a 1000 px view it is 2000.
         */
        float contentHeight;

        /**
         * Set only in onPageFinished while the tips have not been seen; hideFirstTips passes it to
         * removeCallbacks.
         */
        Runnable hideTipsRunnable;

        String ttsContent;
        int ttsSentenceIndex;


        /**
         * 在网页中高亮当前朗读的文本
         */
        private void highlightTtsText() {
            // The search starts at the sentence where the previous match was found, so each call
            // moves the highlight forward instead of scanning from the start.
            int currentParagraph = AudioContentManager.getInstance().sentenceOffset;
            int startIndex = 0;
            int endIndex = 0;
            String currentIndexPTemp;
            String currentPStr;
            boolean indexAdd = false;
            TtsContentBean ttsContentBean;
            // Each relatedNews entry pairs one sentence with the index of the "&&" piece it came
            // from, at the same position as paragraphs, so both lists are walked with one index.
            for (; currentParagraph < AudioContentManager.getInstance().paragraphs.size(); currentParagraph++) {
                ttsContentBean = AudioContentManager.getInstance().relatedNews.get(currentParagraph);
                Logger3.e(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentContent:" + AudioContentManager.getInstance().currentText);
                Logger3.e(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + ttsContentBean.getIndex() + ",content:" + ttsContentBean.getContent());
                currentIndexPTemp = null;
                currentPStr = null;
                if (AudioContentManager.getInstance().currentText != null) {
                    // A sentence matches when its content equals the trimmed current TTS text. The
                    // match yields its piece index as text; a non-matching sentence yields an
                    // empty string and is skipped below.
                    currentIndexPTemp = ttsContentBean.getContent().equals(AudioContentManager.getInstance().currentText.trim()) ? ttsContentBean.getIndex() : "";
                }
                Logger3.e(activityName, activityName + ",changeWebViewFontColor-indexPStr" + ":" + currentIndexPTemp);
                // Only a matching sentence searches the pieces, starting from the last piece index
                // used.
                if (!StringUtils.isEmpty(currentIndexPTemp) && AudioContentManager.getInstance().pendingSegments != null) {
                    for (int i = AudioContentManager.getInstance().sentenceIndex; i < AudioContentManager.getInstance().pendingSegments.size(); i++) {
                        if (AudioContentManager.getInstance().pendingSegments.get(i) != null) {
                            currentPStr = AudioContentManager.getInstance().pendingSegments.get(i).trim();
                        }
                        // The first piece that contains the current text fixes segmentOffset and
                        // the character start and end, which are logged. For a piece "Hello
                        // world." and current text "world" the start is 6 and the end 11.
                        if (!StringUtils.isEmpty(currentPStr) && currentPStr.indexOf(AudioContentManager.getInstance().currentText) != -1 && !indexAdd) {
                            AudioContentManager.getInstance().segmentOffset = Integer.valueOf(currentIndexPTemp);
                            Logger3.e(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-after" + ":" + AudioContentManager.getInstance().segmentOffset + ",currentIndexP:" + AudioContentManager.getInstance().currentIndex);
                            Logger3.e(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentPStr" + ":" + currentPStr);
                            Logger3.e(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent" + ":" + AudioContentManager.getInstance().currentText);
                            startIndex = currentPStr.indexOf(AudioContentManager.getInstance().currentText);
                            if (AudioContentManager.getInstance().currentText != null) {
                                endIndex = AudioContentManager.getInstance().currentText.length() + startIndex;
                            }
                            // Saving both positions lets the next call resume at this sentence and
                            // piece.
                            AudioContentManager.getInstance().sentenceIndex = i;
                            AudioContentManager.getInstance().sentenceOffset = currentParagraph;
                            indexAdd = true;
                            Logger3.e(activityName, activityName + ",changeWebViewFontColor-start-end" + ":" + startIndex + ",end:" + endIndex);
                            break;
                        }
                    }
                }
                // Leaves the sentence loop after the first match; with no match the loop runs to
                // the end and segmentOffset keeps its previous value.
                if (indexAdd) {
                    break;
                }

            }
            Logger3.e(activityName, activityName + ",changeWebViewFontColor" + "-start" + ":" + startIndex + ",end:" + endIndex);

            // The script finds the piece at segmentOffset in pendingTexts and wraps it in a
            // speaker element with id speakingSpan, by a string replace on the content div's HTML
            // between a closing > and an opening <. The piece text is placed inside single quotes
            // in the script.
            final StringBuilder ttsFunction = new StringBuilder();
            ttsFunction.append("function doChangeTTSText(){")
                    .append("\nvar element = ").append("document.getElementById('doc-content-div')").append(";")
                    .append("\nvar befText = ").append("'" + AudioContentManager.getInstance().pendingTexts[AudioContentManager.getInstance().segmentOffset] + "'").append(";")
                    .append("\nvar aftText =").append("'<speaker id=\\\"speakingSpan\\\" style = \\\"background:#8ef6ea;padding-top:4px;padding-bottom:4px;\\\">'").append("+befText+").append("'</speaker>'").append(";")
                    .append("\nelement.innerHTML = element.innerHTML.replace('>'").append("+ befText + ").append("'<', '>' + aftText + '<');")
                    .append("}")
                    .append("\ndoChangeTTSText()");
            // evaluateJavascript exists from KitKat. Older versions load the same script as a
            // javascript: URL with the current page as referer; JSHookAop receives the same call
            // first for tracking.
            if (DeviceUtils.isKitKatOrAbove()) {
                mWebView.evaluateJavascript(ttsFunction.toString(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger3.e(activityName, activityName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                isJsEvaluated = false;
                String loadUrl = "javascript:" + ttsFunction.toString();
                Map<String, String> buildRefererHeader = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, loadUrl, buildRefererHeader);
                mWebView.loadUrl(loadUrl, buildRefererHeader);
            }

            // Scrolls the page to the new speakingSpan after the highlight script has been sent.
            scrollToSpeaking();
        }

        /**
         * 处理单选文件的回调结果
         */
        private void handleSingleFileResult(int resultCode, Intent data) {
            // Used only when uploadMessage is set, as onActivityResult checks before calling.
            if (RESULT_OK == resultCode) {
                // The media scan of the capture URI runs in every OK case, including when the
                // result came from the gallery.
                scanImageFile();
                if (null != data) { // 从返回数据中获取处理结果
                    // A gallery pick returns its URI in data. The camera writes to cameraImageUri4
                    // and returns no data, so that URI is sent instead.
                    Uri result = data.getData();
                    if (null != result) {
                        String message = "系统返回URI：" + result.toString();
                        uploadMessage.onReceiveValue(result);
                    } else {
                        uploadMessage.onReceiveValue(null);
                    }
                } else {
                    String message = "自定义结果：";
                    message += cameraImageUri4.toString();
                    uploadMessage.onReceiveValue(cameraImageUri4);
                }
            } else {
                uploadMessage.onReceiveValue(null);
            }
            // Cleared after answering so the callback gets exactly one value and a later chooser
            // can set a new one.
            uploadMessage = null;

        }

        /**
         * 处理多选文件的回调结果
         *
         * @param resultCode
         * @param data
         */
        private void handleMultiFileResult(int resultCode, Intent data) {
            if (RESULT_OK == resultCode) {
                scanImageFile();
                if (null != data) { // 从返回数据中获取处理结果
                    Uri result = data.getData();
                    if (null != result) {
                        // The pick intent returns one URI, so the array handed to the page has a
                        // single element.
                        Uri[] uris = new Uri[]{result};
                        for (int i = 0; i < uris.length; i++) {
                            String message = "系统返回URI：" + uris[i].toString();
                        }
                        filePathCallback.onReceiveValue(uris);
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                } else {
                    String message = "自定义结果：";
                    message += cameraImageUri4.toString();
                    Uri[] result = new Uri[]{cameraImageUri4};
                    filePathCallback.onReceiveValue(result);
                }
            } else {
                filePathCallback.onReceiveValue(null);
            }
            // Cleared after answering, as in the single-file path.
            filePathCallback = null;
        }


        /**
         * 清空语音高亮
         */
        private void clearTtsHighlight() {
            // The regex removes every opening and closing speaker tag from the content div's HTML,
            // which undoes highlightTtsText while leaving the text itself.
            final StringBuilder ttsFunction = new StringBuilder();
            ttsFunction.append("function doClearTTSText(){")
                    .append("\nvar contentElement = ").append("document.getElementById('doc-content-div')").append(";")
                    .append("\nvar contentHTML = contentElement.innerHTML;")
                    .append("\ncontentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};")
                    .append("\ndoClearTTSText()");
            if (DeviceUtils.isKitKatOrAbove()) {
                mWebView.evaluateJavascript(ttsFunction.toString(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger3.e(activityName, activityName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                isJsEvaluated = false;
                String loadUrl = "javascript:" + ttsFunction.toString();
                Map<String, String> buildRefererHeader = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, loadUrl, buildRefererHeader);
                mWebView.loadUrl(loadUrl, buildRefererHeader);
            }
        }

        /**
         * Reassigned from iconVoice each time it is started or stopped.
         */
        AnimationDrawable voiceAnimation;
        /**
         * From the bundle's isAudio. It selects the audioInfo URL form in getDetailUrl, skips the
         * points commit, appends audioImageScale to the template URL and makes refreshView reload
         * each time.
         */
        private boolean hasAudioImage;

        /**
         * Sends a collect ("6") or cancel ("7") event for this article with shareSummary as the
         * source. A failed request shows the collect failure toast for either type; a reply leads
         * to tracking, the button state and a toast as below.
         */
        private void collectOrCancel(final String collectType) {

            NewsEventSender.getInstance().sendNewsEvent("" + newsId, shareSummary, collectType, "0", new RequestCallback<EventResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onFail(EventResponse result) {
                    ToastUtils.show(getResources().getString(R.string.collect_fail));
                }

                @Override
                public void onSuccess(EventResponse result) {
                    // The reply's own success flag, not the arrival of the reply, decides the
                    // button state and the toast below.
                    boolean isSuccess = result.isSuccess();
                    // Type "6" collects and "7" cancels; any other type gets no UI update on
                    // success.
                    if ("6".equalsIgnoreCase(collectType)) {
                        // 埋点
                        StatisticsTracker.getInstance().trackCollect(true,
                                "" + columnID,
                                column != null ? "" + column.getColumnId() : "",
                                column != null ? column.getColumnName() : "",
                                articleTitle, getDetailUrl(), 4);
                        // The button follows the server result, so a failed collect leaves it
                        // unselected.
                        showCollectBtn(isSuccess);
                        // 收藏稿件
                        StatisticsManager.getInstance().trackFavor(articleTitle, columnFullName, getDetailUrl(), "" + newsId);
                        // 提示
                        ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(collectType)) {
                        // 埋点
                        StatisticsTracker.getInstance().trackCollect(false,
                                "" + columnID,
                                column != null ? "" + column.getColumnId() : "",
                                column != null ? column.getColumnName() : "",
                                articleTitle, getDetailUrl(), 4);
                        // The button follows the server result, so a failed cancel leaves it
                        // selected.
                        showCollectBtn(!isSuccess);
                        // 取消收藏
                        ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                    }
                }
            });
        }

        // 获取两点之间的距离
        private double getPointerDistance(MotionEvent event) {
            // Needs at least two pointers down; index 1 is the second finger. For points (0,0) and
            // (3,4) the result is 5.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        //获取详情页地址
        private String getDetailUrl() {
            // Audio-image articles use a static audioInfo page path; all others use the
            // news_detail path with the subscribe state appended.
            String newsUrl;
            if (hasAudioImage) {
                // ratioType is 2 unless the configured three-image ratio text contains "1.3", in
                // which case it is 1.
                int ratioType = 2;
                if (ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3"))
                    ratioType = 1;
                String baseUrl = ApiUrls.getBaseUrl() + "/";
                // For news 10, column 3 and ratio 2 this gives base/audioInfo/10_3_2_fcgxw.html.
                newsUrl = baseUrl + "audioInfo/" + newsId + "_" + columnID + "_" + ratioType + "_fcgxw.html";
            } else
                newsUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_fcgxw" + "&isUserSubscribe=" + userSubscribeState;
            return newsUrl;
        }


        /**
         * Asks the page to send its content HTML to the bridge's getTTSText with each tag replaced
         * by "&&", and the bridge splits the text on that marker into pieces and sentences. Only
         * the fallback path for older versions clears appreciating.
         */
        private void loadTtsText() {

            // Uses evaluateJavascript where supported; otherwise the same script runs as a
            // javascript: URL carrying the current page's headers.
            if (DeviceUtils.isKitKatOrAbove()) {
                // Each HTML tag is replaced with "&&" so tag boundaries stay as separators in the
                // text handed to the tts_text bridge.
                mWebView.evaluateJavascript(
                        "function doGetTTSText(){\nvar doc_content_div_element = document.getElementById('doc-content-div');\nvar innerhtml = doc_content_div_element.innerHTML;\nvar wer = innerhtml.replace(/<.*?>/g, '&&');\ntts_text.getTTSText(wer)}\ndoGetTTSText();",
                        null);
            } else {
                appreciating = false;
                String jsStr = "javascript:" + "function doGetTTSText(){\nvar doc_content_div_element = document.getElementById('doc-content-div');\nvar innerhtml = doc_content_div_element.innerHTML;\nvar wer = innerhtml.replace(/<.*?>/g, '&&');\ntts_text.getTTSText(wer)}\ndoGetTTSText();";
                Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                mWebView.loadUrl(jsStr, extraHeaders);
            }
        }


        /**
         * Asks the page for its content as an array of sentences, delivered to getTTSTextNew,
         * which fills ttsTextList. The clientplayvoice link refuses to start until that list is
         * non-empty.
         */
        private void loadTtsTextNew() {
            // jsTag is appended to the selector, so by default it reads
            // ".new-detail-video-box,link,mate,style,script,.article-tag__list". Those elements
            // are removed from a clone, leaving the page untouched, and the text is split on "。"
            // into sentences. The 150 ms delay lets the page settle first, and any exception sends
            // null to the bridge.
            String js = "function doGetTTSTextNew() {\n" +
                    "    try {\n" +
                    "        setTimeout(function () {\n" +
                    "            var wer = $('#doc-content-div').clone().find('.new-detail-video-box" + jsTag + "').remove().end().text().split('。');\n" +
                    "            tts_text.getTTSTextNew(wer || null);\n" +
                    "        }, 150)\n" +
                    "    } catch (e) {\n" +
                    "        tts_text.getTTSTextNew(null)\n" +
                    "    }\n" +
                    "}\n" +
                    "doGetTTSTextNew();";
            if (DeviceUtils.isKitKatOrAbove()) {
                mWebView.evaluateJavascript(js, null);
            } else {
                appreciating = false;
                String jsStr = "javascript:" + js;
                Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                mWebView.loadUrl(jsStr, extraHeaders);
            }
        }


        /**
         * Runs on every page finish. It hides the TTS panel and, when speech is enabled, requests
         * the sentence list again; isReady is false while this runs.
         */
        private void resetTtsState() {

            // ready stays false while the panel is hidden and the text is refetched, and is set
            // true at the end on both paths.
            AudioContentManager.getInstance().isReady = false;
            if (AudioContentManager.getInstance().isActive) {
                llDetailTTS.setVisibility(View.GONE);
                // New text is fetched only while audio is active; otherwise the panel is just
                // hidden.
                loadTtsTextNew();
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }

            AudioContentManager.getInstance().isReady = true;
        }

        /**
         * Pushes the account's name, phone and uid into the page through clientCallHtml, then
         * calls authorizeWeChatAndInject on this WebView. Nothing is sent, and the auth call is
         * skipped, when there is no account.
         */
        private void sendAccountInfoToWeb() {
            Account user = getAccountInfo();
            if (user == null) return;

            // 名字放在 JS 的单引号字符串中，需转义
            String fullName = (StringUtils.isEmpty(user.getFullName()) ? "" : user.getFullName())
                    .replace("\\", "\\\\").replace("'", "\\'");
            // The name above escapes backslashes before quotes; swapping the two replaces would
            // double the backslashes added for quotes, so O'Neil must become O\'Neil, not
            // O\\'Neil.
            String phone = user.getMobile();
            int uid = user.getUid();

            // WebView calls must run on the UI thread, so the script is posted there even when
            // this method is called from a background callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    appreciating = false;
                    Logger3.i("newsdetail runOnUiThread:", fullName + " : " + phone + " : " + uid);
                    String jsStr = "javascript: clientCallHtml('" + fullName + "','" + phone + "','" + uid + "')";
                    Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                    JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                    mWebView.loadUrl(jsStr, extraHeaders);
                }
            });

            // This clear and the call below run on the calling thread right after the script is
            // queued, so the auth injection can start before the posted account script runs.
            appreciating = false;
            WxAuthHelper.getInstance().authorizeWeChatAndInject(this, mWebView, null, null, false);
        }

        /**
         * Sends the player state to the page's audioContrl function as the event's string form.
         * The work is posted to the UI thread because WebView calls must run there.
         */
        private void loadAudioDuration(final AudioDurationEvent event) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger3.i("loadHtmlAudioTime", "load start");
                    // Skipped when there is no WebView or no page yet; where the check is
                    // available it is also skipped after the activity is destroyed.
                    if (mWebView != null && mWebView.getUrl() != null) {
                        // isDestroyed exists only from API 17, so older devices send the script
                        // without that check.
                        if (DeviceUtils.isAtLeastJellyBeanMr1()) {
                            if (!isDestroyed()) {
                                appreciating = false;
                                // The event text is placed between single quotes, so
                                // objectToString's output becomes a single JS string argument.
                                String jsStr = "javascript: audioContrl('" + AudioDurationEvent.objectToString(event) + "')";
                                Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                                JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                                mWebView.loadUrl(jsStr, extraHeaders);
                                Logger3.i("loadHtmlAudioTime", "load end");
                            }
                        } else {
                            appreciating = false;
                            String jsStr = "javascript: audioContrl('" + AudioDurationEvent.objectToString(event) + "')";
                            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                            JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                            mWebView.loadUrl(jsStr, extraHeaders);
                            Logger3.i("loadHtmlAudioTime", "load end");
                        }
                    }
                }
            });
        }

        /**
         * Opens the link detail screen for an ad target with the given id, image and title, and
         * with discussion open.
         */
        private void openLinkNewsDetail(int newsID, String leftImageUrl, String newsTitle) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            // article_type is sent as the string "8", and comments are opened with discussClosed
            // 0.
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", newsID);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            context.startActivity(intent);
        }

        /**
         * Invokes the page function videoAudioPlayOne with 1. Nothing is sent while the WebView
         * does not exist.
         */
        private void playVideoAudio() {
            if (mWebView != null) {
                String js = "javascript: videoAudioPlayOne(1)";
                Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, js, extraHeaders);
                mWebView.loadUrl(js, extraHeaders);
            }
        }

        private void stopVoicePlay() {
            try {
                // Playback stops only when audio is both speaking and playing, or when audio is
                // bound. isAudioBound is cleared first, so a repeat call does nothing.
                boolean b1 = AudioContentManager.getInstance().isSpeaking && AudioContentManager.getInstance().isPlaying;
                if (b1 || isAudioBound) {
                    isAudioBound = false;
                    AudioContentManager.getInstance().pausePlayback();
                    // The cast needs iconVoice to hold an AnimationDrawable; a failed cast lands
                    // in the catch below after the pause has already happened.
                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                    voiceAnimation.stop();
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //显示支付详情的弹框
        private void showPayPopup() {
            // canPayArticle stays false while the popup is open and returns to true only on
            // dismiss.
            canPayArticle = false;
            // The popup gets the screen height from the application and the article id as text.
            PopupWindow popup = new PayDetailPopup(this, readApp.screenHeight, "" + newsId);
            // Anchored at the bottom centre of the newsdetail_rl root view.
            popup.showAtLocation((View) findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    canPayArticle = true;
                }
            });
        }

        /**
         * 打开相机或相册选择图片
         */
        private void openImageChooser() {
            // The same tip is used for the permission request and for the settings prompt on
            // denial.
            String deniedTip = readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.permission_camera_rationale) : String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), "示例资讯");
            // Asks for camera and storage permission. The chooser starts only in onGranted; a
            // denial answers any pending page callback with null.
            checkPermissions(new PermissionActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    // Names the capture IMG_ plus the current time formatted as yyyyMMdd_hhmmss in
                    // the China locale, inside the app's storage directory.
                    File imageStorage = StoragePaths.createFile(DeviceUtils.getStorageDir(context), "IMG_" +
                            DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The test is greater than M, so from API 24 the camera gets a FileProvider
                    // content URI with write permission; older versions get a plain file URI.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                        captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        cameraImageUri4 = FileProvider.getUriForFile(
                                NewsDetailActivity.this,
                                "com.galvovex.fangcheng.fileprovider",
                                imageStorage
                        );
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri4);
                    } else {
                        cameraImageUri4 = Uri.fromFile(imageStorage);
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri4);
                    }
                    //Filesystem
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    Intent chooser = Intent.createChooser(i, "Image Chooser");
                    // The gallery pick is the main intent and the camera capture is offered as an
                    // extra choice. The result arrives with request code 1234.
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

                    startActivityForResult(chooser, 1234);
                }

                @Override
                public void onDenied() {
                    // 点击了“禁止”回调
                    if (filePathCallback != null) {
                        // A pending WebView file callback must be answered, even with null, or the
                        // page's file chooser will not open again. It is cleared so it is never
                        // answered twice.
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    onPermissionsGoSetting(deniedTip);
                }

            }, deniedTip, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

        /**
         * Broadcasts a media scan of the capture file so a new photo is indexed.
         */
        private void scanImageFile() {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Broadcasts the last capture URI, so it only makes sense after openImageChooser has
            // set cameraImageUri4.
            scanIntent.setData(cameraImageUri4);
            sendBroadcast(scanIntent);
        }

        /**
         * Called after each highlight to bring the speaking span into view.
         */
        private void scrollToSpeaking() {
            if (DeviceUtils.isKitKatOrAbove()) {
                // Scrolls over 1000 ms to 30 px above #speakingSpan; this relies on jQuery being
                // present in the page.
                mWebView.evaluateJavascript("function webviewAutoScroll(){\n" +
                        "                    $('html, body').animate({\n" +
                        "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                        "                     },1000);\n" +
                        "                     }\n" +
                        "                     webviewAutoScroll()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger3.e(TAG, TAG + ",webViewAutoScroll:" + value);
                    }
                });
            } else {
                appreciating = false;
                String jsStr = "javascript:" + "function webviewAutoScroll(){\n" +
                        "                    $('html, body').animate({\n" +
                        "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                        "                     },1000);\n" +
                        "                     }\n" +
                        "                     webviewAutoScroll()";
                Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                mWebView.loadUrl(jsStr, extraHeaders);
            }
        }
        /**
         * The bundle's column_url, passed to the presenter as its article argument.
         */
        private String articleId;
        /**
         * Read from the bundle's countComment.
         */
        private int commentPage = 0;
        private String articleVersion = "";     //当前文章版本
        /**
         * 1 hides the praise button and its count. It is set from the article's thumbsClosed or by
         * the hide-all-likes config.
         */
        private int audioPosition;  // 是否关闭点赞功能
        private String audioUrl;//音频地址
        /**
         * From the bundle's audioRatio, defaulting to 1; refreshView sends it as audioImageScale
         * for audio-image articles.
         */
        private int audioDuration;

        /**
         * Called by the collect and cancel buttons with true and false.
         */
        public void collectOperator(boolean isCollect) {

            // Logged-out users are sent to login and nothing is collected. "6" collects and "7"
            // cancels.
            if (LoginState.isLogin) {
                if (isCollect) {
                    collectOrCancel("6");
                } else {
                    collectOrCancel("7");
                }
            } else {
                new OneKeyLoginHelper(this, context, null);
            }

        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // The pointer index sits in the high bits of getAction(), so it is masked off here;
            // without the mask, POINTER_DOWN and POINTER_UP for the second finger would never
            // match.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_UP:
                    // At POINTER_UP the count still includes the finger being lifted, so 2 means a
                    // two-finger pinch is just ending.
                    if (ev.getPointerCount() == 2) {
                        // Measured at POINTER_UP, before the finger lifts, so both pointers are
                        // still present.
                        pinchDistance = getPointerDistance(ev);
                        AppLogger.d("ACTION_POINTER_UP", pinchStartDistance + " : " + pinchDistance + " :" + (pinchDistance - pinchStartDistance));
                        //取出上次保存的字体大小
                        String fontStr = mCache.getAsString("detailFontSize");
                        // On the new version, the step comes from the in-memory fontSizeIndex
                        // instead of the cache, and it also clears the static dialog flag shared
                        // by every instance.
                        if (isNewVersion()) {
                            fontStr = fontSizeIndex + "";
                            firstInFontChangeDialog = false;
                        } else if (!StringUtils.isValidInt(fontStr)) {
                            fontStr = "1";  //默认字体是"中"
                        }

                        int fontSize = Integer.parseInt(fontStr);
                        // The distance must change by more than 100 in either direction, e.g. a
                        // start of 200 and an end of 320 gives +120 and one step larger; a change
                        // of 80 does nothing.
                        if (pinchDistance - pinchStartDistance > 100) { //两指张开，字号变大
                            // fontSize is an index into fontSizeCodes and fontSizeLabels, 0 to 3,
                            // so +1 is only taken below 3 and -1 only above 0.
                            if (fontSize < 3) {
                                applyFontSizeZoom(fontSizeCodes[fontSize + 1]);
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontSize + 1]);
                                mCache.put("detailFontSize", (fontSize + 1) + "");
                                fontSizeIndex += 1;
                            } else if (fontSize == 3) {
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize_big));
                            }

                            WebView webView = mWebView;
                            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl());

                            // Calls the page's swiperUpdateTranslate after every outward pinch,
                            // including at the largest size when only the toast is shown.
                            JSHookAop.loadUrl(webView, "javascript: swiperUpdateTranslate()", extraHeaders);
                            webView.loadUrl("javascript: swiperUpdateTranslate()", extraHeaders);
                        } else if (pinchDistance - pinchStartDistance < -100) {  //两指捏合，字号变小

                            if (fontSize > 0) {
                                applyFontSizeZoom(fontSizeCodes[fontSize - 1]);
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontSize - 1]);
                                mCache.put("detailFontSize", (fontSize - 1) + "");
                                fontSizeIndex -= 1;
                            } else if (fontSize == 0) {
                                ToastUtils.show(getResources().getString(R.string.detail_cur_fontsize_smaill));
                            }

                            WebView webView = mWebView;
                            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl());

                            JSHookAop.loadUrl(webView, "javascript: swiperUpdateTranslate()", extraHeaders);
                            webView.loadUrl("javascript: swiperUpdateTranslate()", extraHeaders);
                        }
                    }
                    break;
                // The start spacing is recorded only when exactly two fingers are down; a third
                // finger does not reset it.
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (ev.getPointerCount() == 2) {
                        pinchStartDistance = getPointerDistance(ev);
                    }

                    break;
            }

            // The event always goes on to super, so the page still scrolls and gets taps during a
            // pinch.
            return super.dispatchTouchEvent(ev);
        }

        /**
         * Copies the launch extras into fields. Each key is read only when the bundle is non-null;
         * a missing int gives 0, a missing boolean false, and a missing string null unless a
         * default is given.
         */
        @Override
        protected void parseArguments(Bundle savedInstanceState) {
            Bundle bundle = savedInstanceState;
            if (bundle != null) {
                // The column may be absent, which leaves column null for the analytics and comment
                // calls.
                column = (Column) bundle.getSerializable("Column");
                columnID = bundle.getInt("column_id");
                articleId = bundle.getString("column_url");
                // shareSummary is read from the "type" key. gotoCommentActivity later sends it as
                // sourceType when it is numeric.
                shareSummary = bundle.getString("type", "0");
                newsId = bundle.getInt("news_id");
                articleTitle = bundle.getString("news_title");
                newsAbstract = bundle.getString("news_abstract");
                imageUrl = bundle.getString("leftImageUrl");
                pageIndex = bundle.getInt("countPraise");
                commentPage = bundle.getInt("countComment");
                discussClosed = bundle.getInt("discussClosed");
                articleVersion = bundle.getString("article_version");
                isActive = bundle.getInt("isactive");
                audioUrl = bundle.getString("article_audiourl");
                columnFullName = bundle.getString("columnFullName");
                logoUrl = bundle.getString("logourl");
                userSubscribeState = bundle.getString("isUserSubscribe", "0");
                fromGetui = bundle.getBoolean("isFromGeTui", false);
                audioFlag = bundle.getBoolean("audioListState");
                audioDataList = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dataList");
                sharePic = bundle.getString("share_pic", "");
                hasAudioImage = bundle.getBoolean("isAudio");
                audioDuration = bundle.getInt("audioRatio", 1);
                isAudioDetailsInto = bundle.getBoolean("isAudioDetailsInto", false);
            }

            try {
                // magic_window_id is read from the intent itself, not from the bundle, and
                // replaces news_id when present.
                String magic_window_id = getIntent().getStringExtra("magic_window_id");
                // A literal "null" string is treated as absent. A non-numeric id throws, is caught
                // below, and leaves both newsId from the bundle and commitBundle unassigned.
                if (magic_window_id != null && magic_window_id.length() > 0 && !magic_window_id.equalsIgnoreCase("null")) {
                    newsId = Integer.parseInt(magic_window_id);
                }
                // commitBundle refers to the same bundle object, so the newsid key is added to it.
                // With a null bundle, putInt throws and the catch absorbs it.
                commitBundle = savedInstanceState;
                commitBundle.putInt("newsid", newsId);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(EventMessages.ResultEvent2 objects) {
            // Nothing is done unless the shared view and its bitmap both still exist, so the
            // message is shown only when a bitmap was actually freed.
            if (objects == null || floatingView == null || shareBitmap == null) {
                return;
            }
            // The drawing cache is released before the bitmap taken from it is recycled.
            floatingView.destroyDrawingCache();
            floatingView.setDrawingCacheEnabled(false);
            if (null != shareBitmap && !shareBitmap.isRecycled()) {
                // It is set to null after recycling so a repeated event returns early.
                shareBitmap.recycle();
                shareBitmap = null;
            }
            if (!StringUtils.isEmpty(objects.msg)) {
                ToastUtils.show(objects.msg);
            }
        }

        /**
         * Applies the article's switches to the bottom bar: share, likes, discussion, comment
         * count and type. It returns early when the map is null, the activity is finishing or the
         * context is gone.
         */
        @Override
        public void getArticle(HashMap articalMap) {
            if (articalMap == null || isFinishing() || context == null) {
                return;
            }
            // Read tracking is reported before any field is changed.
            StatisticsManager.getInstance().trackArticleRead(1, articalMap);
            Object shareObject = articalMap.get("shareClosed");
            Object audioObject = articalMap.get("thumbsClosed");
            Object typeObject = articalMap.get("articleType");
            Object commentOpen = articalMap.get("discussClosed");
            Object countDiscuss = articalMap.get("countDiscuss");

            // 获取ip地址和开关状态
            ipAddress = (String) articalMap.get("ipAddress");
            ip = (String) articalMap.get("ip");

            Object ipSwitch1 = articalMap.get("ipSwitch");
            if (ipSwitch1 != null) {
                if (!StringUtils.isBlank(ipSwitch1.toString())) {
                    if (StringUtils.isNumeric(ipSwitch1.toString())) {
                        // The cast reads the raw map value, which must be an Integer even though
                        // its text was checked as numeric.
                        ipSwitch = (int) articalMap.get("ipSwitch");
                    }
                }
            }

            // Each key may hold an empty string instead of a number, so it is checked before the
            // (int) cast, which would otherwise throw on a String.
            if (shareObject != null) {
                if (!"".equalsIgnoreCase(shareObject.toString())) {
                    shareClosed = (int) articalMap.get("shareClosed");
                }
            }

            if (audioObject != null) {
                if (!"".equalsIgnoreCase(audioObject.toString())) {
                    audioPosition = (int) articalMap.get("thumbsClosed");
                }
            }

            if (commentOpen != null) {
                if (!"".equalsIgnoreCase(commentOpen.toString())) {
                    // A discussion already closed by the launching bundle wins; the article map
                    // can only close it, never reopen it.
                    if (discussClosed == 0) {
                        discussClosed = (int) articalMap.get("discussClosed");
                    }

                }
            }

            int countDiscuss2 = 0;
            if (countDiscuss != null) {
                if (!"".equalsIgnoreCase(countDiscuss.toString())) {
                    countDiscuss2 = (int) articalMap.get("countDiscuss");
                }
            }

            // A global close-all setting overrides both the bundle and the article.
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }

            // This config hides every like button, whatever the article says. It reuses the same
            // flag that thumbsClosed sets.
            ConfigBean.DetailsSettingBean detailsSetting = readApp.configBean.DetailsSetting;
            if (detailsSetting.news_details_hide_all_like_button) {
                audioPosition = 1;
            }
            // 控制功能按钮的显示情况
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);       //跟帖
                commentNumTV.setVisibility(View.GONE);         //跟帖数量
                // 不显示评论
                if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                    comment_publish_layout1.setVisibility(View.GONE);
                }
            } else {
                // The count is shown only when the config value is "1" and there is at least one
                // comment.
                if ("1".equals(detailsSetting.isShowDiscussCount)) {
                    if (countDiscuss2 > 0) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }

                // The count text is set even when the view stays hidden, so it is correct if shown
                // later.
                commentNumTV.setText(StringUtils.formatCount(countDiscuss2));
                ViewStyleUtil.setDataCountStyle(commentNumTV);
            }

            if (typeObject != null) {
                if (!"".equalsIgnoreCase(typeObject.toString())) {
                    // This is stored as a string, and gotoCommentActivity parses it back with
                    // Integer.valueOf.
                    articleType = (int) articalMap.get("articleType") + "";
                }
            }

            // The blank views take up the space of hidden buttons, one for each: share alone or
            // praise alone shows blank_view1, and both show blank_view1 and blank_view2.
            int count = 0;//统计被隐藏的分享与点赞按钮数量

            if (shareClosed == 1) {
                share_parent_layout.setVisibility(View.GONE);
                count = 1;
            }
            if (audioPosition == 1) {
                layout_praise.setVisibility(View.GONE);
                count++;
            }
            if (count == 1) {
                blank_view1.setVisibility(View.VISIBLE);
            } else if (count == 2) {
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Stores the stat reply and redraws the praise button and count, the collect button and
         * the share count. A null reply changes nothing.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
            if (articalStatCountBean == null) {
                return;
            }
            articalStatCount = articalStatCountBean;

            pageIndex = articalStatCountBean.getCountPraise();
            shareCount = articalStatCountBean.getCountShare();
            // isPraise and isCollect use 1 for true; any other value counts as false.
            hasPraised = (articalStatCountBean.getIsPraise() == 1);
            showCollectBtn(articalStatCountBean.getIsCollect() == 1);

            //判断是否在点赞池中
            if (PriseModel.getInstance().isPrised(newsId + "")) {
                hasPraised = true;
                if (pageIndex == 0) {
                    pageIndex = 1;
                }
            }

            showPriseBtn(hasPraised);
            // The praise count stays hidden when likes are turned off, even if it is above 0.
            praiseNumTV.setVisibility(pageIndex > 0 && audioPosition != 1 ? View.VISIBLE : View.GONE);
            praiseNumTV.setText(StringUtils.formatCount(pageIndex));
            ViewStyleUtil.setDataCountStyle(praiseNumTV);

            //未登录时按本地收藏记录显示收藏状态
            if (!LoginState.isLogin)
                showCollectBtn(CollectManager.getInstance().isCollected(newsId + ""));

            // When the user has not liked but others have, the button gets a selector that uses
            // the icon tinted with dialogColor for its other states.
            if (!hasPraised && pageIndex > 0) {
                Bitmap tempBm = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), dialogColor);
                BitmapDrawable mDrawable = new BitmapDrawable(tempBm);
                praiseBtn.setImageDrawable(null);
                praiseBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), mDrawable, mDrawable, mDrawable));
            }


            if (readApp.configBean.DetailsSetting.news_details_show_share_count) {
                // With a zero count the text view is left as it is.
                if (shareCount > 0) {
                    tv_detail_share_count_num.setVisibility(View.VISIBLE);
                    tv_detail_share_count_num.setText(StringUtils.formatCount(shareCount));
                    ViewStyleUtil.setDataCountStyle(tv_detail_share_count_num);
                }
            }
        }

        /**
         * Handles NewsDetailInfo events on the main thread. A null event skips the new-detail
         * check and goes straight to the phone-binding check.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsDetailInfo detailMessageEvent) {
            if (detailMessageEvent != null) {
                // A new-style detail event only pushes account data to the page and skips the
                // phone-binding check.
                if (detailMessageEvent.isNewDetail) {
                    sendAccountInfoToWeb();
                    return;
                }
            }

            Account account = getAccountInfo();
            if (account != null) {
                // A phone number is demanded only for users whose uType is above 0, when the
                // config requires binding and no mobile is on file.
                if (account.getuType() > 0 && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    if (StringUtils.isEmpty(account.getMobile())) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(this, context, bundle, true);
                    }
                }
            }
        }

        /**
         * Opens CommentActivity for this article after the login and phone-binding checks; isInput
         * is passed through unchanged.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();

            // Logged-out users go to login unless the config allows comments without logging in.
            if (!LoginState.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new OneKeyLoginHelper(this, context, null);
                return;
            } else {
                Account account = getAccountInfo();
                // With no account info, the binding check is skipped and the screen opens.
                if (account != null) {
                    // This is the same phone-binding rule as in getData. It stops here before the
                    // comment screen opens.
                    if (getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(this, context, bundle, true);
                        return;
                    }
                }
            }

            intent.setClass(context, CommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", isInput);
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", articleTitle);
            // The column may be null and is put as it is.
            bundle.putSerializable("Column", column);
            // A non-numeric value is sent as 0.
            bundle.putInt("sourceType", StringUtils.isNumeric(shareSummary) ? Integer.valueOf(shareSummary) : 0);
            // articleType is only put when a detail response exists. It becomes 7 when both 活动开始时间
            // and 活动结束时间 are non-blank.
            if (detailResponse != null) {
                if (!StringUtils.isBlank(detailResponse.活动开始时间) && !StringUtils.isBlank(detailResponse.活动结束时间)) {
                    bundle.putInt("articleType", 7);
                } else {
                    bundle.putInt("articleType", Integer.valueOf(articleType));
                }
            }
            bundle.putString("columnFullName", columnFullName);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * Hides the first-use tips and records them as seen. It expects initViews to have inflated
         * the tips layout.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            // Cache key "1" marks the tips as seen.
            mCache.put("1", "1");
            // This cancels the pending auto-hide so it does not run again after the manual hide.
            handler.removeCallbacks(hideTipsRunnable);
        }

        /**
         * Holds the full-screen video view added by onShowCustomView.
         */
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;

        /**
         * Seconds since the epoch when initViews ran; onDestroy reports the view duration from it.
         */
        long startTime;

        /**
         * Id parsed from an intercepted article link. 0 means none was found, and the link is then
         * consumed without action.
         */
        private int articleId2;

        private double readProgress = 0.0;

        //音频共用区
        private boolean audioPlaying;

        /**
         * Sentences from getTTSTextNew, appended on each call; the clientplayvoice link hands them
         * to the TTS manager.
         */
        private List<String> ttsTextList =new ArrayList<>();


        /**
         * Lays out the bottom bar for the publish dialog mode, creates and configures the WebView,
         * installs the chrome client for full-screen video and load progress and the page client
         * that routes links, shows first-use tips and registers the tts_text bridge. The URL
         * itself is loaded later by refreshView.
         */
        @Override
        @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
        protected void initViews() {

            // With the publish dialog bar on, the spacer is hidden, the bar is shown unless the
            // bundle closed discussion, and the icons move to the left.
            if(readApp.configBean.DetailsSetting.news_details_show_publish_dialog){
                blank_view.setVisibility(View.GONE);
                if(discussClosed==0){
                    comment_publish_layout1.setVisibility(View.VISIBLE);
                }
                // The comment presenter is created only in this mode.
                commitCommentPresenterIml = new CommentPresenter(this);
                // mutate gives this view its own drawable, so removing the stroke and setting the
                // colour do not reach other views that share the resource.
                Drawable publishDrawable = comment_publish_layout1.getBackground().mutate();
                if (publishDrawable!=null&&publishDrawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) publishDrawable;
                    gradientDrawable.setStroke(0, 0);
                    gradientDrawable.setColor(readApp.isDarkMode?Color.TRANSPARENT: Color.WHITE);

                }

                comment_parent_layout.setGravity(Gravity.LEFT);
                layout_praise.setGravity(Gravity.LEFT);
                share_parent_layout.setGravity(Gravity.LEFT);

                ViewGroup.LayoutParams c_params = collectBtn.getLayoutParams();
                if (c_params instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) c_params).gravity = (Gravity.LEFT);
                    collectBtn.setLayoutParams(c_params);
                }
                ViewGroup.LayoutParams ccParams = collectCancleBtn.getLayoutParams();
                if(ccParams instanceof  FrameLayout.LayoutParams){
                    ((FrameLayout.LayoutParams) ccParams).gravity = (Gravity.LEFT);
                    collectCancleBtn.setLayoutParams(ccParams);
                }

                // The cast expects margin layout params; the bar gets a 15dp right margin.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)comment_publish_layout1.getLayoutParams();
                layoutParams.rightMargin = DensityUtils.dp2px(context,15);
                comment_publish_layout1.setLayoutParams(layoutParams);
            }

            // The publish button column is hidden independently of the publish dialog mode.
            if(!readApp.configBean.DetailsSetting.news_details_show_publish_button){
                comment_parent_layout.setVisibility(View.GONE);

            }

            vNewsDetailContent.setVisibility(View.GONE);
            // 打开此activity时，记录访问开始时间
            startTime = System.currentTimeMillis() / 1000;

            // 打开此activity时，记录访问开始时间
            startTime = System.currentTimeMillis() / 1000;

            // Starts the enclosing service, which onDestroy stops again.
            startService(new Intent(this,NewsDetailService.class));

            // Speech is active when either the global or the detail config flag is "1". The flag
            // lives on the AudioContentManager singleton, so it is shared with other pages.
            if ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS)) {
                AudioContentManager.getInstance().isActive = true;
            } else {
                AudioContentManager.getInstance().isActive = false;
            }

            layoutVoice.setVisibility(View.GONE);

            //eventbus注册事件
            if (!EventBus.getDefault().isRegistered(this)) {
                // Registration is checked first because EventBus throws when the same subscriber
                // registers twice.
                EventBus.getDefault().register(this);
            }
            // 创建WebView
            mWebView = new BaseWebview(ReaderApplication.applicationContext);

            //回调扫码二维码消息
            mWebView.setReturnScanQrCodeData(new BaseWebview.ScanQrCodeCallback() {
                @Override
                public void onQrCodeResult(String qrCodeStr,String imgType) {

                    // The scanned text goes to ScanQrUrlData with the fixed site tag. The reply
                    // becomes a list dialog, and a picked URL opens in the service WebView without
                    // sharing.
                    ScanQrUrlData("fcgxw",qrCodeStr,imgType ,new RequestCallback<String>() {
                        @Override
                        public void onStart() {

                        }
                        @Override
                        public void onSuccess(String data) {
                            List<QRCodeBean.ListBean> dataList = getScanQrJson2Str(data);
                            // An empty or missing list shows nothing.
                            if (dataList == null || dataList.size() <= 0) {
                                return;
                            }
                            showScanDialog(context, dataList,new ScanQrListener(){
                                @Override
                                public void onUrlSelected(String url) {
                                    //打开url
                                    Logger3.d("qrcode", "ScanQrResult data:"+url);
                                    if (!StringUtils.isEmpty(url)) {
                                        Bundle bundle =new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("title", "");
                                        bundle.putBoolean("isShowShare", false);
                                        NavigationHelper.openServiceWebView(context,bundle);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            Logger3.d("qrcode", "onFail："+msg);
                        }
                    });
                }
            });

            // 设置父容器
            mWebView.removeAllViews();
            // The WebView is detached from any parent before being added, since a view can have
            // only one parent.
            if (mWebView != null) {
                ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(mWebView);
                }
            }
            // The container is emptied first so only this WebView is inside it.
            flNewsDetailWebViewContaner.removeAllViews();
            flNewsDetailWebViewContaner.addView(mWebView);
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mWebView.setScrollbarFadingEnabled(false);

            //设置WebView【覆盖上下滚动条】
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            // onTouch returns false, so touches still reach the WebView.
            mWebView.setOnTouchListener(this);

            // The scroll listener needs API 23; older devices leave lastScrollY at 0.
            if(DeviceUtils.isMarshmallowOrAbove()){
                //视图滚动高度监听
                mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY,int oldScrollX, int oldScrollY) {
                        // Recomputed on every scroll event from the current content height, scale
                        // and view height.
                        contentHeight = mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight(); //（contentHeight）内容高度），(scale是标准，getHeight()是mWebview的高度)
                            /*
                            scrollY是滚动的距离，if防止超出边界
                             */
                        if (scrollY  + 100 > contentHeight ) {
                            // Within 100 px of the bottom counts as fully read.
                            lastScrollY = 1;
                        } else {
                            // For scrollY 500 and contentHeight 2000 this gives 0.25.
                            lastScrollY = scrollY / contentHeight;
                        }
                        //取小数点后两位
                        String plain = new BigDecimal(String.valueOf(lastScrollY)).toPlainString();
                        // Keeps the first four characters of the plain text, so 0.12345 becomes
                        // 0.12, while 0.25 and 1.0 are kept as they are.
                        if (plain.length() > 4) {
                            String msg = plain.substring(0, 4);
                            lastScrollY = Float.valueOf(msg);
                        }
                    }
                });

            }
            // 分辨率适配
            int density_FHD = getResources().getDisplayMetrics().densityDpi;
            ZoomDensity zoom = ZoomDensity.MEDIUM;
            switch (density_FHD) {
                case 120:
                    zoom = ZoomDensity.CLOSE;
                    break;
                case 160:
                    zoom = ZoomDensity.MEDIUM;
                    break;

                case 240:
                    zoom = ZoomDensity.FAR;
                    break;
            }

            // H5内容设置
            WebSettings webSettings = mWebView.getSettings();
            // JavaScript must be on for the template and for every script this page injects.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

            webSettings.setDefaultZoom(zoom); // 按屏幕密度设置默认缩放

            webSettings.setAllowFileAccess(true); // 允许访问文件
            webSettings.setAllowContentAccess(true);


            // Pages loaded from file URLs may not read other files or other origins.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);

            // Pages are fetched without the HTTP cache, while DOM storage and the database under
            // /webcache still persist.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
            webSettings.setDomStorageEnabled(true);// 开启本地DOM存储
            mWebView.getSettings().setRenderPriority(RenderPriority.HIGH);

            mWebView.getSettings().setDatabaseEnabled(true);

            String databasePath = getFilesDir().getAbsolutePath() + "/webcache";

            Logger3.e("cachePath",databasePath);

            mWebView.getSettings().setDatabasePath(databasePath);

            mWebView.getSettings().setAppCachePath(databasePath);

            mWebView.getSettings().setAppCacheEnabled(true);


            String oldUA = mWebView.getSettings().getUserAgentString();
            // Replaces the default user agent with the app's own string; the old value is read but
            // not kept anywhere.
            mWebView.getSettings().setUserAgentString(WebViewUtils.buildUserAgent());
            Logger3.e(activityName,activityName + ",UserAgen:" + mWebView.getSettings().getUserAgentString());

            Logger3.e("databasepath",mWebView.getSettings().getDatabasePath());

            WebView.setWebContentsDebuggingEnabled(false);

            if (DeviceUtils.isLollipopOrAbove()) {
                // From Lollipop, mixed http content is allowed in compatibility mode.
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setSavePassword(false);
            // Removes the interfaces that some system WebViews add by default.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");

            //按窗口调整页面大小
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);  //缩放至屏幕大小

            //表单数据
            webSettings.setSaveFormData(true);

            // In dark mode the WebView background takes the dark card colour so no white flash
            // shows before the page paints.
            if (readApp.isDarkMode) {
                mWebView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }

            //监听下载功能，当用户点击下载链接的时候，会调用系统的浏览器来下载
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public View getVideoLoadingProgressView() {
                    return super.getVideoLoadingProgressView();
                }

                // Undoes onShowCustomView: removes the video view, restores the bottom bar,
                // swipe-back and system bars, and reapplies the configured toolbar and status bar
                // colours. It does nothing unless a custom view was shown.
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();

                    if (isCustomViewShown) {
                        setSwipeBackEnable(true);

                        if (contentView == null) {
                            return;
                        }
                        contentView.setVisibility(View.GONE);
                        fullVieoLayout.removeView(contentView);
                        contentView = null;
                        fullVieoLayout.setVisibility(View.GONE);
                        content_botom.setVisibility(View.VISIBLE);
                        vNewsDetailContent.setVisibility(View.GONE);
                        isCustomViewShown = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        AppUtils.setSystemBarsVisible(NewsDetailActivity.this,true);
                        ScreenUtils.resetStatusBar(NewsDetailActivity.this);
                        if(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping){
                            // Same colour rules as setLoading: a configured toolbar colour wins
                            // when non-zero and enabled; otherwise the status bar takes
                            // dialogColor or toolbar_bg, and the grey theme forces dialogColor in
                            // the second branch.
                            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                                int topColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                                if(topColor!=0&&readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr){
                                    mToolbar.setBackgroundColor(topColor);
                                    mLineV.setBackgroundColor(topColor);
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, topColor);
                                }else{
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, dialogColor);
                                }
                            }else{
                                int topColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                                if(topColor!=0&&readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr){
                                    mToolbar.setBackgroundColor(topColor);
                                    mLineV.setBackgroundColor(topColor);
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, topColor);
                                }else{
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                                }
                                if(themeData.themeGray==1){
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, dialogColor);
                                }
                            }
                        }
                    }
                }

                // At 100% images are unblocked, the saved font size is applied unless appreciating
                // is set, and the IP info is sent to the page through sendTerritoryIP.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        //开启图片加载
                        mWebView.getSettings().setBlockNetworkImage(false);
                        Logger3.e(activityName, activityName + "-onProgressChanged-");
                        if (!appreciating) {
                            // New-version articles take the config default size, clamped to the
                            // last code; old ones take the cached index, or md when nothing valid
                            // is cached.
                            if (isNewVersion()) {
                                int font_size_normal_size = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size;

                                if (font_size_normal_size >= 0) {

                                    // For a config value of 7 the index becomes 3, which is hg.
                                    if (font_size_normal_size >= fontSizeCodes.length) {
                                        font_size_normal_size = fontSizeCodes.length - 1;
                                    }

                                    applyFontSizeZoom(fontSizeCodes[font_size_normal_size]);
                                    fontSizeIndex = font_size_normal_size;
                                }
                            } else {
                                String msg = mCache.getAsString("detailFontSize");

                                Logger3.d("init data ", "" + msg);
                                if (StringUtils.isValidInt(msg)) {
                                    int fontSizeIndex = Integer.parseInt(msg);

                                    // The local index shadows the field, so this path leaves
                                    // fontSizeIndex unchanged.
                                    if (fontSizeIndex >= fontSizeCodes.length) {
                                        fontSizeIndex = fontSizeCodes.length - 1;
                                    }

                                    applyFontSizeZoom(fontSizeCodes[fontSizeIndex]);
                                } else {
                                    applyFontSizeZoom("md");
                                    // Stores "1" so the next pinch on an old-version article
                                    // starts from md.
                                    mCache.put("detailFontSize", "1");
                                }
                            }
                        }

                        if(mWebView!=null) {
                            JSONObject o = new JSONObject();
                            o.put("ipAddress",ipAddress);
                            o.put("ip",ip);
                            o.put("ipSwitch",ipSwitch);
                            String msg  = o.toString();
                            // 转义后放入JS单引号字符串
                            String escaped = msg.replace("\\", "\\\\").replace("'", "\\'");
                            mWebView.loadUrl("javascript:sendTerritoryIP('" + escaped + "')");
                        }
                    }
                }

                // Pauses this page's audio, releases other players and shows the page's
                // full-screen video. A second request while one is showing is answered by hiding
                // the new view.
                @SuppressLint("InlinedApi")
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    // Service audio has its play state toggled; otherwise TTS is stopped through
                    // stopVoicePlay.
                    if(audioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    }else{
                        stopVoicePlay();
                    }

                    AudioPlayerManager.releaseAll(false);
                    //如果一个视图已经存在，那么立刻终止并新建一个
                    if (contentView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }

                    // Swipe-back is off while the video is full screen and back on in
                    // onHideCustomView.
                    setSwipeBackEnable(false);
                    if (fullVieoLayout.getVisibility() == View.GONE) {
                        fullVieoLayout.setVisibility(View.VISIBLE);
                    }

                    fullVieoLayout.addView(view);
                    contentView = view;

                    fullVieoLayout.setVisibility(View.VISIBLE);
                    content_botom.setVisibility(View.GONE);
                    vNewsDetailContent.setVisibility(View.GONE);

                    isCustomViewShown = true;
                    // With a navigation bar the window goes full screen and, from Lollipop, the
                    // bar is painted black after 500 ms if the screen is in landscape. Without
                    // one, the decor view is laid out full screen with light status bar icons.
                    if(NavigationBarChecker.hasNavigationBar(NewsDetailActivity.this)){
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        if(DeviceUtils.isLollipopOrAbove()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        NavigationBarUtils.setNavigationBarColor(NewsDetailActivity.this, Color.BLACK);
                                    }
                                }
                            }, 500);
                        }
                    }else {
                        View decorView = getWindow().getDecorView();
                        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        decorView.setSystemUiVisibility(uiOptions);

                        NewsDetailActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }

            });

            // The client receives the share image, column, abstract, ids and title as they are
            // now; later changes to these fields do not reach it.
            mWebView.setWebViewClient(new WebViewCustomClient(!StringUtils.isEmpty(sharePic)?sharePic:imageUrl, column, newsAbstract, "" + newsId, "" + columnID, articleTitle, ReaderApplication.getInstace().getApplicationContext(), this) {
                // Marks the page ready: shows the bottom bar, hides the error and loading views,
                // stores the WebView on the application, reports view analytics, resets TTS and
                // schedules the tips auto-hide after 2 seconds.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    isAudioEnabled = true;
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);

                    showContentLayout(true);
                    setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);

                    Logger3.e(activityName, activityName + "-onPageFinished-url-" + url);

                    // The application holds this WebView until onDestroy destroys and clears it;
                    // refreshView checks it to decide whether to reload.
                    ReaderApplication.getInstace().mWebView = mWebView;

                    commitDataShowAnalysis(columnFullName, columnID + "", newsId + "", false, articleTitle, 4); //用户行为分析

                    resetTtsState();

                    // The auto-hide is scheduled only while the tips have not been seen.
                    if (!"1".equals(mCache.getAsString("1"))) {
                        hideTipsRunnable = NewsDetailActivity.this::hideFirstTips;
                        handler.postDelayed(hideTipsRunnable, 2000);
                    }
                }


                // Any error code other than ERROR_UNKNOWN replaces the page with the error layout
                // and hides the WebView and its container; ERROR_UNKNOWN goes to the default
                // handling.
                @SuppressLint("NewApi")
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger3.e(activityName, activityName + "-onReceivedError-errorCode:" + errorCode);
                    Logger3.e(activityName, activityName + "-onReceivedError-description:" + description);
                    Logger3.e(activityName, activityName + "-onReceivedError-failingUrl:" + failingUrl);

                    if (errorCode!=WebViewClient.ERROR_UNKNOWN) {
                        errorShown = true;
                        layoutError.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(errorIv);
                        }

                        mWebView.setVisibility(View.GONE);
                        mLayoutNewDetal.setVisibility(View.GONE);

                    }else{
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                // Routes each link the page opens. Every branch starts an app screen, calls back
                // into the page or loads the URL itself, and every return statement returns true,
                // so the WebView does not navigate on its own.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // The base class is still called for its own handling, but its result is
                    // ignored.
                    super.shouldOverrideUrlLoading(view, url);
                   Logger3.d(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url.toString());

                    if(StringUtils.isMaileJifenUrl(url)){

                        StringUtils.openUrl(url, NewsDetailActivity.this, true, new RequestCallback<String>() {
                            @Override
                            public void onStart() {
                                if (!LoginState.isLogin) {
                                    ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                                }
                                ReaderApplication.getInstace().preparLoadMaileJifenUrl =url;
                            }

                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });

                    }else if (!StringUtils.isXiaoETongUrl(url,context, true)) {
                        if (url.contains("image") && url.contains("index")) {
                            if (ClickUtil.isFastClick()){
                                return true;
                            }
                            String[] linkArrayString = url.split("=");

                            if (linkArrayString != null && linkArrayString.length >= 2) {
                                String currentIndex = linkArrayString[1].split("&")[0];

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("news_title", articleTitle);
                                bundle.putSerializable("Column", column);
                                intent.putExtra("news_id", newsId);
                                intent.putExtra("articalStatCountBean", articalStatCount);
                                intent.putExtra("isNewDetailStr", "from_event");
                                // The index is parsed with Integer.parseInt, so it must be
                                // numeric.
                                EventBus.getDefault().post(new NewsDetailInfo(newsId, columnID, "from_event", articleTitle, Integer.parseInt(currentIndex), null));
                                intent.putExtras(bundle);
                                intent.setClass(context, ImageViewActivity.class);
                                context.startActivity(intent);
                            }
                        } else if (url.contains("video") && url.contains("url=")) {
                            if (ClickUtil.isFastClick()){
                                return true;
                            }
                            String[] linkArrayString = url.split("=", 2);
                            if (linkArrayString != null && linkArrayString.length >= 2) {
                                String currentIndex = linkArrayString[1];
                                Logger3.d("video", currentIndex);
                                Logger3.d("video", currentIndex.substring(Math.max(0, currentIndex.indexOf("http"))));
                                Intent intent = new Intent();
                                intent.setClass(context, VideoBraviZoViewActivity.class);
                                intent.putExtra("url", currentIndex);
                                startActivity(intent);
                            }
                        } else if(url.toLowerCase().contains("checkuserlogin")){
                            if (!LoginState.isLogin) {

                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(NewsDetailActivity.this, context, bundle);

                            } else {
                                if (getAccountInfo() != null) {
                                    if(getAccountInfo().getuType()>0&&StringUtils.isEmpty(getAccountInfo().getMobile())&&ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                        //显示绑定页面
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isBingPhone", true);
                                        bundle.putBoolean("isChangePhone", false);
                                        new OneKeyLoginHelper(NewsDetailActivity.this, context, bundle, true);
                                    }
                                }
                            }

                            sendAccountInfoToWeb();
                        }else if (url.contains("downfile")) {

                        if (ClickUtil.isFastClick()) {
                            return true;
                        }

                        // Electronic-book links strip the downfile scheme prefix in its three
                        // forms and open in the link detail screen.
                        if(StringUtils.isFxElecBookUrl(url)){
                            String tempUrl = url.replace("downfile:///", "");

                            tempUrl =tempUrl.replace("downfile://","");

                            tempUrl =tempUrl.replace("downfile:/","");

                            Intent newIntent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("newsLink",tempUrl);
                            bundle.putBoolean("isFxElecBookUrl",true);
                            newIntent.putExtras(bundle);
                            context.startActivity(newIntent);
                            return true;
                        }

                        // Other downfile links are cut at the first http: or https:, and the rest
                        // is opened with ACTION_VIEW; a parse or launch failure is ignored.
                        String[] linkArrayString0 = url.split("http:");
                        if (linkArrayString0 != null && linkArrayString0.length >= 2) {
                            Logger3.d("downfile", "downfile：" + linkArrayString0[1]);

                            try {
                                Uri uri = Uri.parse("http:" + linkArrayString0[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        } else {
                            String[] linkArrayString = url.split("https:");
                            if (linkArrayString != null && linkArrayString.length >= 2) {
                                Logger3.d("downfile", "downfile：" + linkArrayString[1]);

                                try {
                                    Uri uri = Uri.parse("https:" + linkArrayString[1]);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } catch (Exception e) {

                                }


                            }
                        }


                    } else if (url.contains("clientplayvoice")) {
                        if (ClickUtil.isFastClick()){
                            return true;
                        }

                        // Playback waits until getTTSTextNew has filled ttsTextList.
                        if((ttsTextList.size()==0)){
                            ToastUtils.show("正在获取播报文本，请稍后重试");
                            return true;
                        }

                        String userSelectedNewsId = AudioContentManager.getInstance().currentNewsId;

                        // Whether the TTS player already belongs to this article decides between
                        // resuming and restarting.
                        boolean isCurrentClickedItem = (newsId + "").equals(userSelectedNewsId);
                        // Without privacy consent and an initialised SDK, the privacy dialog is
                        // shown and this link ends there. On consent the SDK and synthesizer are
                        // set up, but playback needs another tap.
                        if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                            showPrivacyDialog();
                            setmOnPrivacyClickListener(new PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean allowAuthorization) {
                                    materialPrivacyDialog = null;
                                    if (allowAuthorization) {
                                        if (!isCurrentClickedItem) {
                                            AudioPlayerController.closeAudioPlayer(false);
                                        }
                                        initSDKMethod();
                                        checkReadPhoneStatusPermissions();
                                        //判断是否打开讯飞语音，要先初始化
                                        if (AudioContentManager.getInstance().isActive) {
                                            tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                            AudioContentManager.getInstance().synthesizer = SpeechSynthesizer.createSynthesizer(context, AudioContentManager.getInstance().initListener);
                                            AudioContentManager.getInstance().applyVoiceParams();
                                        }
                                    }
                                }
                            });

                            return true;
                        } else if (readApp.isAgreePrivacy) {
                            if (!isCurrentClickedItem) {
                                AudioPlayerController.closeAudioPlayer(false);
                            }
                            readApp.initXunfeiSDK();

                            //判断是否打开讯飞语音，要先初始化
                            if (AudioContentManager.getInstance().isActive) {
                                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                AudioContentManager.getInstance().synthesizer = SpeechSynthesizer.createSynthesizer(context, AudioContentManager.getInstance().initListener);
                                AudioContentManager.getInstance().applyVoiceParams();
                            }
                        }

                        // Type 1 marks TTS as the current audio kind, and the service audio player
                        // is stopped.
                        ReaderApplication.getInstace().currentPlayingAudioType = 1;
                        AudioPlayerManager.stopPlayback();

                        Logger3.d("clientplayvoice","clientplayvoice");

                        if (!isCurrentClickedItem) {
                            Mp3PlayerNotifier.destroy(false, false);
                        }

                        boolean isTTS = AudioContentManager.getInstance().isPlaying;
                        // Hands the title, image and sentences to the TTS manager, with isTTS
                        // saying whether TTS was already playing.
                        AudioContentManager.getInstance().setArticleData(context, isTTS, articleTitle, imageUrl, ttsTextList);

                        //显示ttsPlayer
                        getWindow().peekDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 避免FloatnigView多次反复添加
                                if (!FloatingView.get().isShowing()) {
                                    AudioContentManager.getInstance().showFloatingView();
                                }

                                AudioContentManager.getInstance().updateFloatingView(!isCurrentClickedItem || !isTTS);
                            }
                        }, 350);

                        getWindow().peekDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!FloatingView.get().isShowing()) {
                                    AudioContentManager.getInstance().showFloatingView();
                                }

                                if (StringUtils.isBlank(userSelectedNewsId)) {
                                    AudioContentManager.getInstance().updateFloatingView(!isCurrentClickedItem || !isTTS);
                                }

                            }
                        });


                        // audioPlaying false marks TTS as the active path for the toolbar buttons.
                        audioPlaying = false;

                        // Keeps the next 100% progress event from resetting the font size.
                        appreciating = true;

                        playVideoAudio();

                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();

                        //暂停状态按钮
                        voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);

                        voiceArticleTitle.setText(articleTitle);

                        try {
                            audioProgressBar.setMax(0);
                            audioProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Service audio is paused while TTS plays.
                        if (audioBinder != null) {

                            audioBinder.getService().pauseTemporarily();
                        }

                        if (isCurrentClickedItem) {
                            //恢复语音播放
                            ttsPlayController();
                        } else {
                            //重新播放语音
                            AudioContentManager.getInstance().isSpeaking = false;
                            ttsPlayController();
                        }

                        //最近开始播放的新闻id
                        AudioContentManager.getInstance().currentNewsId = newsId + "";
                    } else if(url.contains("clientplayaudio")){

                            // closePlayer gets true as its second argument when no floating view
                            // is showing.
                            AudioPlayerController.closePlayer(false, !FloatingView.get().isShowing()?
                                    true:false);

                            // Type 2 marks service audio as the current kind.
                            ReaderApplication.getInstace().currentPlayingAudioType = 2;

                            // Stops other playback unless the service is already on this article.
                            if (audioBinder == null || audioBinder.getService().getCurrentAudio() == null || !audioBinder.getService().getCurrentAudio().getNewsId().equals(String.valueOf(newsId))){
                                AudioPlayerManager.stopPlayback();
                            }


                            AudioContentManager.releaseAudio(false, false);

                            AudioContentManager.getInstance().stopPlayback();

                            audioPlaying = true;
                            playVideoAudio();
                            audioProgressBar.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                audioProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
                            }

                            // While SportRouterManager reports a request in flight, the link is
                            // consumed without starting audio.
                            if (SportRouterManager.getInstance().isRequesting) {
                                return true;
                            }

                            String audioTitle = detailResponse != null ? detailResponse.音频标题: "";
                            String audioSrc = detailResponse != null ? detailResponse.音频文件 : "";

                            // The first tap binds the service and plays once connected. Later taps
                            // toggle this article's playback, or switch the service to it.
                            if (audioConnection == null) {
                                final String finalAudioTitle = audioTitle;
                                final String finalAudioSrc = audioSrc;
                                Intent audioIntent = new Intent(context, AudioService.class);
                                AudioService.startWork(context, audioIntent);
                                audioConnection = new ServiceConnection() {
                                    @Override
                                    public void onServiceConnected(ComponentName className, IBinder service) {
                                        if (SportRouterManager.getInstance().isRequesting) {
                                            return;
                                        }

                                        audioBinder = (AudioService.LocalBinder) service;
                                        audioBinder.getService().addAudioPlayerView(NewsDetailActivity.this);

                                        AudioInfo audioInfo = new AudioInfo(String.valueOf(newsId), finalAudioTitle, finalAudioSrc, imageUrl);
                                        audioBinder.getService().addAudio(audioInfo);
                                        audioBinder.getService().playNewsWithList(String.valueOf(newsId), audioFlag, audioDataList);
                                    }

                                    @Override
                                    public void onServiceDisconnected(ComponentName className) {
                                    }
                                };
                                bindService(audioIntent, audioConnection, Context.BIND_AUTO_CREATE);
                            } else if (audioBinder != null) {
                                if (audioBinder.getService().getCurrentAudio() != null && audioBinder.getService().getCurrentAudio().getNewsId().equals(String.valueOf(newsId))) {
                                    audioBinder.getService().togglePlayPause();
                                } else {
                                    AudioInfo audioInfo = new AudioInfo(String.valueOf(newsId), audioTitle, audioSrc, imageUrl);
                                    audioBinder.getService().addAudio(audioInfo);
                                    audioBinder.getService().playNewsWithList(String.valueOf(newsId), audioFlag, audioDataList);
                                }
                            }


                    }else if(url.contains("goappreciate://")){

                        if (ClickUtil.isFastClick()) {
                            return true;
                        }

                        // Tip links go to PayUtils with the root view and this activity as the pay
                        // callback.
                        PayUtils payUtils = new PayUtils(NewsDetailActivity.this,findViewById(R.id.newsdetail_rl),NewsDetailActivity.this);

                        payUtils.handleUrl(url);

                    } else if (url.contains("apppayment://")) {
                        // Payment links need login. The binding screen may start, and the pay
                        // dialog still opens after it.
                        if (ClickUtil.isFastClick()){
                            return true;
                        }

                        if(LoginState.isLogin){

                            if (getAccountInfo() != null) {
                                if(getAccountInfo().getuType()>0&&StringUtils.isEmpty(getAccountInfo().getMobile())&&ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    //显示绑定页面
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    new OneKeyLoginHelper(NewsDetailActivity.this, context, bundle, true);
                                }
                            }

                            showPayDialog();

                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            bundle.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(NewsDetailActivity.this, context, bundle);
                        }

                    } else if (url.contains("apparticalpaylist://")) {
                        if (ClickUtil.isFastClick()){
                            return true;
                        }

                        // A second pay list popup is refused while one is open.
                        if(canPayArticle) {
                            showPayPopup();
                        }
                    }

                    else if(url.contains("showCommentPage")){

                        // Opens the comment list without input.
                        gotoCommentActivity(false);

                    } else if (url.contains("openSubColumnDetail".toLowerCase())) {

                        Intent i;
                        // Subscribe_style 0 picks SubDetailActivityK; any other value picks
                        // NewSubDetailActivityK.
                        if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
                            i = new Intent(context, SubDetailActivityK.class);
                        } else {
                            i = new Intent(context, NewSubDetailActivityK.class);
                        }
                        i.putExtra("click_from","service_h5");
                        i.putExtra("cid", detailResponse !=null?detailResponse.columnID+"":"");
                        i.putExtra("logourl", logoUrl);
                        String userID = userSubscribeState;
                        // userID is the text after the last &userID= up to the next "&"; for
                        // ...&userID=42&x=1 it is 42. Without the key, the subscribe state is
                        // sent.
                        String[] subArr = url.split("&userID=");
                        if (subArr!=null&&subArr.length>1) {
                            userID = subArr[subArr.length-1];
                            subArr = userID.split("&");
                            if (subArr!=null&&subArr.length>1) {
                                userID = subArr[0];
                            }
                        }
                        i.putExtra("userID", userID);
                        startActivity(i);
                    }

                    else {
                        if (ClickUtil.isFastClick()){
                            return true;
                        }
                        // Parses the query parameters used by the branches below.
                        HashMap<String, String> kvs = StringUtils.parseUrlParams(url);
                        Logger3.e(activityName, activityName + "-0000000-");
                        // Ad links: type 1 opens the ad detail, type 2 opens the linked article by
                        // its type.
                        if (url.contains("adv_detail")) {
                            int adLinkType = MapUtils.getInt(kvs, "adLinkType");



                                if (adLinkType == 1) { //adv 跳转
                                    int aid = MapUtils.getInt(kvs, "aid");
                                    String imgUrl = MapUtils.getString(kvs, "imgUrl");
                                    String title = MapUtils.getString(kvs, "title");
                                    openLinkNewsDetail(aid, imgUrl, title);
                                } else if (adLinkType == 2) { //文章跳转
                                    int articleType = MapUtils.getInt(kvs, "adArticleType");
                                    int articleID = MapUtils.getInt(kvs, "articleID");
                                    int articleLinkId = MapUtils.getInt(kvs, "articleLinkID");
                                    Bundle bundle = new Bundle();
                                    // Article types 6 and 3 use the link id as id, and type 20
                                    // uses it as aid; others use the article id for both.
                                    bundle.putInt("id", articleType == 6 || articleType == 3 ? articleLinkId : articleID);
                                    bundle.putInt("aid", articleType == 20 ? articleLinkId : articleID);
                                    bundle.putString("ti", MapUtils.getString(kvs, "title"));
                                    bundle.putInt("ty", articleType);
                                    bundle.putString("link", url);
                                    Intent intent = getActivityFromLinkType(bundle);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }
                            }else if(url.contains("column_view") || url.contains("topicColumn") ||url.contains("audioInfo") ||url.contains("detailsvd") ||
                                url.contains("activeInfo")|| url.contains("news_detail")|| url.contains("special_detail") || url.contains("live_detail")||url.contains("link_detail")){
                            // Topic links default to detail type 2 and aid 0.
                            if(url.contains("topicColumn")){
                                String topicDetailType = kvs.containsKey("topicDetailType")?kvs.get("topicDetailType"):"2";
                                String aid = kvs.containsKey("aid")?kvs.get("aid"):"0";
                                String sid = kvs.containsKey("sid")?kvs.get("sid"):"";
                                Intent mIntent = new Intent(context, TopicDetailActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("topicTitle", "外链");
                                if (aid!=null&&!aid.equals("")) {
                                    mBundle.putInt("news_id", Integer.parseInt(aid));
                                }
                                mBundle.putInt("topicDetailType", Integer.parseInt(topicDetailType));
                                mBundle.putString("news_title", "外链");
                                mIntent.putExtras(mBundle);
                                context.startActivity(mIntent);
                            }else if(url.contains("column_view")){
                                String cid = kvs.containsKey("cid")?kvs.get("cid"):"0";
                                String type = kvs.containsKey("sid")?kvs.get("sid"):"";

                                RequestManager.getInstance().requestColumns(cid,"", new RequestCallback<String>() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String data) {
                                        if (data != null && data.length() > 0) {
                                            // Broadcast and TV styles open the broadcast detail;
                                            // link styles route through this method again or open
                                            // a web view; other styles map to their own list
                                            // screens.
                                            NewColumn column = ColumnsResponse.objectFromData(data).column;
                                            String style = column.getColumnStyle();
                                            if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) { //跳转到广电列表
                                                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                                                NavigationHelper.openTvCastDetail(context,columnBean);
                                            } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();

                                                if(StringUtils.isMaileJifenUrl(column.linkUrl)) {
                                                     // Points-mall links reuse this routing by calling
                                                     // shouldOverrideUrlLoading again.
                                                     shouldOverrideUrlLoading(view, column.linkUrl);

                                                }else if (!StringUtils.isXiaoETongUrl(column.linkUrl,context, true)) {
                                                    if (column.linkUrl != null && column.linkUrl.contains("duiba")) {
                                                        Account account = getAccountInfo();
                                                        String url = column.linkUrl;
                                                        if (account != null) {
                                                            url = url + "&uid=" + account.getUid();
                                                        }
                                                        intent.putExtra("url", url);
                                                        Logger3.d("duiba url", url);
                                                        intent.setClass(context, CreditActivity.class);
                                                        context.startActivity(intent);
                                                    } else {
                                                        bundle.putString("url", column.linkUrl);
                                                        bundle.putString("columnName", column.columnName);
                                                        NavigationHelper.openServiceWebView(context,bundle);
                                                    }
                                                }

                                            } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent(context, SmallVideoActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", column);
                                                bundle.putString("columnName", column.columnName);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if (!"直播".equalsIgnoreCase(column.columnStyle) && !"生活".equalsIgnoreCase(column.columnStyle) && (!"新闻".equalsIgnoreCase(column.columnStyle) && !"新闻icon".equalsIgnoreCase(column.columnStyle) || column.hasSubColumn != 0)) {
                                                if ("读报".equalsIgnoreCase(column.columnStyle)) {
                                                    EpaperCommon epaper = new EpaperCommon(context);
                                                    epaper.openEpaperWithScore("0",null);
                                                }else if ("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) {
                                                    // News styles with sub-columns open a pager for a
                                                    // top-level column and a list for a child column.
                                                    if (column.hasSubColumn > 0) {
                                                        if (column.parentID == 0) {
                                                            Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("thisAttID", "" + column.columnID);
                                                            bundle.putString("columnName", "" + column.columnName);
                                                            bundle.putSerializable("column", column);
                                                            intent.putExtras(bundle);
                                                            intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                                            context.startActivity(intent);
                                                        } else {
                                                            Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                            intent.putExtras(bundle);
                                                            intent.setClass(context, NewsListActivity.class);
                                                            context.startActivity(intent);
                                                        }
                                                    }
                                                    } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                                                // Tip-off type 1 opens the submission form after a
                                                // permission check, unless an upload is in progress;
                                                // other types open the tip-off list.
                                                if (column.getTipOffType() == 1) {
                                                    if (!ProgressNotifier.getInstance().isActive()) {
                                                        CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                                                            @Override
                                                            public void onResult(boolean allow) {
                                                                if (allow) {
                                                                    Intent intent = new Intent();
                                                                    Bundle bundle = new Bundle();
                                                                    intent.setClass(context, BaoLiaoActivity.class);
                                                                    intent.putExtra("isHomeLeft", true);
                                                                    intent.putExtra("title", column.columnName);

                                                                    intent.putExtras(bundle);
                                                                    context.startActivity(intent);
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        ToastUtils.show(context.getResources().getString(R.string.baoliao_uploading_waiting));
                                                    }
                                                } else {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, BaoliaoListActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            } else if ("话题+".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, TopicPlusColumnListActivity.class);
                                                bundle.putBoolean("isAddTopImage", true);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("话题详情".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, TopicPlusColumnDetailActivity.class);
                                                bundle.putString("topicID", column.columnID + "");
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("视频".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                Column column1 = new Column();
                                                column1.setColumnStyle(column.columnStyle);
                                                column1.setColumnType(column.channelType);
                                                column1.setColumnId(column.columnID);
                                                column1.setColumnName(column.columnName);
                                                column1.setDescription(column.description);
                                                column1.setLinkUrl(column.linkUrl);
                                                column1.setColumnImgUrl(column.imgUrl);
                                                column1.setTopCount(column.topCount);
                                                column1.hasSubColumn = column.hasSubColumn;
                                                column1.setKeyword(column.keyword);
                                                column1.setFullNodeName(column.fullColumn);
                                                column1.showColRead = column.showColRead + "";
                                                bundle.putSerializable("column", column1);
                                                bundle.putString("style", column.columnStyle);
                                                bundle.putString("thisAttID", column.columnID + "");
                                                bundle.putString("columnName", column.columnName);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, VideoListFragmentActivity.class);
                                                context.startActivity(intent);
                                            } else if ("问答+".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, AskBarPlusColumnListActivity.class);
                                                bundle.putSerializable("column", column);
                                                bundle.putBoolean("isAddTopImage", true);
                                                bundle.putBoolean("isFromMyAskbar", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("columnName", column.columnName);
                                                bundle.putBoolean("isMyPolitical", false);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, MyPoliticalListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, HomeServiceActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtra("theParentColumnName", column.columnName);
                                                intent.putExtra("columnStyle", column.columnStyle);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("订阅".equals(column.columnStyle)){
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, SubListActivityK.class);
                                                Column mColumn =ColumnClassifyResponse.columnColumnsBean(column);
                                                // colSubRelID is parsed with Integer.valueOf, so it
                                                // must be numeric.
                                                mColumn.columnId = Integer.valueOf(column.colSubRelID);
                                                bundle.putSerializable("column", mColumn);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, NewsAgentActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtra("theParentColumnName", column.columnName);
                                                intent.putExtra("columnStyle", column.columnStyle);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                            else if ("政情".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                intent.setClass(context, HomePoliticalActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("thisAttID", column.columnID);
                                                bundle.putString("theParentColumnName", column.columnName);
                                                bundle.putBoolean("isLv1Column", true);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                            else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                intent.setClass(context, ActivityViewCaseActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("thisAttID", column.columnID);
                                                bundle.putSerializable("column", column);
                                                bundle.putString("theParentColumnName", column.columnName);
                                                bundle.putString("activites_ismine", "0");
                                                bundle.putBoolean("isNewsViewPager", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                            else if ("书架".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, HomeServiceBookCaseActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtra("theParentColumnName", column.columnName);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                            else if ("音频".equalsIgnoreCase(column.columnStyle)) {

                                            // With forced reporting on, a click event is sent with
                                            // columnID in its news_id field.
                                            if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                                if (presenter ==null) {
                                                    presenter = new ReportPresenterImpl();
                                                }

                                                presenter.reportEvent("news_page_click", "{\"news_id\":\"" + columnID
                                                        + "\",\"category_column_source\":\"音频\",\"section_source\":\"新闻图文列表栏\"}");
                                            }

                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("columnID", column.columnID + "");
                                            bundle.putString("title", column.getColumnName());
                                            intent.putExtras(bundle);
                                            intent.setClass(context, AudioListActivity.class);
                                            context.startActivity(intent);
                                        } } else {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                intent.putExtras(bundle);
                                                intent.setClass(context, NewsListActivity.class);
                                                context.startActivity(intent);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                    }
                                    });

                            }else if(url.contains("activeInfo")){
                                // The activity id sits between activeInfo/ and the next
                                // underscore; for activeInfo/55_x.html it is 55, and a non-numeric
                                // id is sent as "0".
                                int startIndex = url.indexOf("activeInfo/")+"activeInfo/".length();
                                int endIndex =url.indexOf("_",startIndex);
                                String aid = url.substring(startIndex,endIndex);

                                String newsId = NewsDetailActivity.this.newsId+"";

                                NavigationHelper.openActivityDetail(context,newsId,-1, StringUtils.isNumeric(aid)?aid:"0","2",columnFullName,sharePic,NewsDetailActivity.this.column);
                                return true;

                            }else if(url.contains("audioInfo")){

                                Bundle bundle =new Bundle();
                                // The text between audioInfo/ and _fcgxw is split on "_": for
                                // audioInfo/A_B_2_fcgxw.html, A becomes columnID and B newsID when
                                // numeric, and both default to 0.
                                int startIndex = url.indexOf("audioInfo/")+"audioInfo/".length();
                                String urlStr =url.substring(startIndex,url.indexOf("_"+"fcgxw",startIndex));
                                String[] urls =urlStr.split("_");
                                int columnID =0;
                                int newsID =0;
                                if(urls.length>=2){
                                    if(StringUtils.isNumeric(urls[0])){
                                        columnID =Integer.valueOf(urls[0]);
                                    }

                                    if(StringUtils.isNumeric(urls[1])){
                                        newsID =Integer.valueOf(urls[1]);
                                    }

                                }

                                // Link type 22 with id and aid builds the target intent.
                                bundle.putInt("ty",22);
                                bundle.putInt("id",newsID);
                                bundle.putInt("aid",columnID);

                                Intent intent = getActivityFromLinkType(bundle);

                                if(intent!=null){
                                    startActivity(intent);
                                }
                                return true;
                            }else if(url.contains("detailsvd")){

                                Bundle bundle =new Bundle();
                                // Type 21 opens with the news id from the first segment; the
                                // second segment is parsed but its value is dropped.
                                int startIndex = url.indexOf("detailsvd/")+"detailsvd/".length();
                                String urlStr =url.substring(startIndex,url.indexOf("_"+"fcgxw",startIndex));
                                String[] urls =urlStr.split("_");
                                int newsID =0;

                                if(urls.length>=2){
                                    if(StringUtils.isNumeric(urls[0])){
                                        newsID =Integer.valueOf(urls[0]);
                                    }

                                    if(StringUtils.isNumeric(urls[1])){
                                        Integer.valueOf(urls[1]);
                                    }
                                }

                                bundle.putInt("ty",21);
                                bundle.putInt("id",newsID);

                                Intent intent = getActivityFromLinkType(bundle);

                                if(intent!=null){
                                    startActivity(intent);
                                }

                                return true;

                            } else {

                                // Other families take the id from aid, or from the part of newsid
                                // before the first underscore; for newsid=77_fcgxw it is 77.
                                articleId2 = 0;
                                if(!StringUtils.isEmpty(kvs.get("aid"))){
                                    articleId2 = MapUtils.getInt(kvs,"aid");
                                }else if(!StringUtils.isEmpty(kvs.get("newsid"))){
                                    try {
                                        String[] str = MapUtils.getString(kvs, "newsid").split("_");
                                        articleId2 = Integer.valueOf(str[0]);
                                    } catch (Exception e) {
                                        articleId2 = 0;
                                    }
                                }

                            }

                            if(articleId2==0){
                                return true;
                            }

                            // Looks up the article to learn its type before choosing the screen.
                            RequestManager.getInstance().simpleGet(NewsDetailService.getArticleUrl(articleId2), new RequestCallback<String>() {
                                @Override
                                public void onStart() {
                                    Logger3.e("jdoe", "获取文章类型Start");
                                }

                                @Override
                                public void onSuccess(String s) {
                                    Logger3.e("jdoe", "-newsID-" + newsId);
                                    HashMap<String, String> kvs1 = JSON.parseObject(s, HashMap.class);
                                    if (kvs1 != null && kvs1.containsKey("articleType")) {

                                        String articleType = MapUtils.getString(kvs1, "articleType");
                                        // news_detail links open a video detail for type 2, images
                                        // for type 1, and otherwise another instance of this
                                        // activity for that id.
                                        if(url.contains("news_detail")){
                                            if (articleType.equalsIgnoreCase("2")) {
                                                NavigationHelper.openVideoOrNewsDetail(context, kvs1, null);
                                            }else if(articleType.equalsIgnoreCase("1")){
                                                NavigationHelper.openImageDetail(context, kvs1,0);
                                            } else {
                                                // Resets the presenter's content URL and news id
                                                // before the new page is started.
                                                detailPresenter.contentUrl ="";
                                                detailPresenter.newsId =articleId2;
                                                Intent intent =null;
                                                Bundle bundle= null;
                                                intent =new Intent();
                                                bundle = new Bundle();
                                                intent.setClass(NewsDetailActivity.this, NewsDetailActivity.class);
                                                bundle.putInt("news_id", articleId2);
                                                bundle.putInt("column_id",columnID);

                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        }else if(url.contains("special_detail")){
                                            NavigationHelper.openSpecialDetail(context,kvs1);
                                        }else if(url.contains("link_detail")){
                                            // A link article whose content URL is a points-mall
                                            // URL routes through this method again.
                                            if(!StringUtils.isBlank(MapUtils.getString(kvs1,"contentUrl"))&&StringUtils.isMaileJifenUrl(MapUtils.getString(kvs1,"contentUrl"))){
                                                shouldOverrideUrlLoading(view,MapUtils.getString(kvs1,"contentUrl"));
                                            }else {
                                                NavigationHelper.openLink(context, kvs1, articleType, null);
                                            }
                                        }else if(url.contains("live_detail")){
                                            NavigationHelper.openLiveDetail(context,kvs1,column);
                                        }
                                    }
                                }


                                @Override
                                public void onFail(String msg) {
                                    Logger3.e("jdoe", "获取文章类型onFail");
                                }
                            });

                        } else if (url.contains("duiba")) {
                            // Appends the user's uid when an account exists and opens the credit
                            // screen.
                            String duibaUrl = url;
                            Account account = ReaderApplication.getInstace().getAccountInfo();
                            if (account != null) {
                                duibaUrl = url + "&uid=" + account.getUid();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("url", duibaUrl);
                            Logger3.d("duiba url", duibaUrl);
                            intent.setClass(context, CreditActivity.class);
                            context.startActivity(intent);
                        } else if (!url.contains("xkyapp://appShare?")) {
                            Logger3.e(activityName, activityName + "-2222222-");
                            // Only http and https links are handled here; other schemes are
                            // consumed.
                            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                // xky_newpage=0 loads the link inside this WebView instead of a
                                // new screen.
                                if (url.contains("xky_newpage=0")) {
                                    appreciating = false;
                                    Map<String, String> headers = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                                    mWebView.loadUrl(url, headers);
                                    return true;
                                }
                                // External domains open in another app.
                                if (!StringUtils.isEmpty(url) && AppUtils.isExternalDomain(AppUtils.extractDomain(url))) {
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } else if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                                    if (url.contains("askPlusColumn")) {
                                        try {
                                            // The news id is the text after askPlusColumn? and
                                            // newsid=, before the first underscore; for
                                            // ...askPlusColumn?newsid=12_x it is 12. A parse
                                            // failure opens the service WebView instead.
                                            String askNewsId = (url.contains("?version") ? url.split("\\?version")[0] : url)
                                                    .split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                                            Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("news_id", Integer.parseInt(askNewsId));
                                            bundle.putString("news_title", "问答");
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Logger3.e(activityName, activityName + "-3333333-");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("columnName", articleTitle);
                                            bundle.putInt("fileId", newsId);
                                            bundle.putBoolean("isShowShare", true);
                                            bundle.putString("imageUrl", imageUrl);
                                            bundle.putString("newsAbstract", newsAbstract);
                                            NavigationHelper.openServiceWebView(context, bundle);
                                        }
                                    } else if (url.contains("topicColumn")) {
                                        // Path parts after topicColumn/ give the topic id at index
                                        // 1 and a discussion id at index 2; three or more parts
                                        // open the discussion, fewer open the topic column.
                                        String topicUrl = url.replace("?", "");
                                        try {
                                            String path;
                                            if (url.contains("?version")) {
                                                path = url.split("\\?version")[0];
                                            } else {
                                                path = url;
                                            }
                                            int topicDetailType;
                                            // topicDetailType comes from the query, defaulting to
                                            // 1 when the key is missing or empty.
                                            if (path.contains("?topicDetailType")) {
                                                String[] typeParts = path.split("\\?topicDetailType=");
                                                path = typeParts[0];
                                                String typeStr = typeParts[1];
                                                if (typeStr.contains("&version")) {
                                                    String[] versionParts = typeStr.split("&version");
                                                    topicDetailType = Integer.parseInt(versionParts[0]);
                                                } else if (StringUtils.isEmpty(typeStr)) {
                                                    topicDetailType = 1;
                                                } else {
                                                    topicDetailType = Integer.parseInt(typeStr);
                                                }
                                            } else {
                                                topicDetailType = 1;
                                            }
                                            String[] ids = path.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                                            String keyword = "{";
                                            String topicID = "";
                                            String discussID = "";
                                            if (ids.length >= 3) {
                                                for (int index = 0; index < ids.length; index++) {
                                                    if (index == 1) {
                                                        Integer.parseInt(ids[1]);
                                                        topicID = ids[1];
                                                        keyword = keyword + "topicDetailID:" + ids[1];
                                                    } else if (index == 2) {
                                                        Integer.parseInt(ids[2]);
                                                        discussID = ids[2];
                                                        keyword = keyword + ",discussID:" + ids[2] + "}";
                                                    }
                                                }
                                            } else {
                                                for (int index = 0; index < ids.length; index++) {
                                                    if (index == 1) {
                                                        Integer.parseInt(ids[1]);
                                                        topicID = ids[1];
                                                        keyword = keyword + "topicDetailID:" + ids[1] + "}";
                                                    }
                                                }
                                            }
                                            NewColumn topicColumn = new NewColumn();
                                            topicColumn.keyword = keyword;
                                            if (ids.length >= 3) {
                                                Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("topicTitle", "话题");
                                                bundle.putString("topicID", topicID);
                                                bundle.putInt("discussID", Integer.parseInt(discussID));
                                                bundle.putString("newsTitle", "话题");
                                                bundle.putString("columnFullName", "话题");
                                                bundle.putBoolean("isFromTopicDetail", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else {
                                                topicColumn.linkUrl = topicUrl;
                                                topicColumn.columnID = columnID;
                                                Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", topicColumn);
                                                bundle.putString("topicTitle", "话题");
                                                bundle.putInt("topicDetailType", topicDetailType);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Logger3.e(activityName, activityName + "-3333333-");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("columnName", articleTitle);
                                            bundle.putInt("fileId", newsId);
                                            bundle.putBoolean("isShowShare", true);
                                            bundle.putString("imageUrl", imageUrl);
                                            bundle.putString("newsAbstract", newsAbstract);
                                            NavigationHelper.openServiceWebView(context, bundle);
                                        }
                                    } else {
                                        Logger3.e(activityName, activityName + "-3333333-");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("columnName", articleTitle);
                                        bundle.putInt("fileId", newsId);
                                        bundle.putBoolean("isShowShare", true);
                                        bundle.putString("imageUrl", imageUrl);
                                        bundle.putString("newsAbstract", newsAbstract);
                                        NavigationHelper.openServiceWebView(context, bundle);
                                    }
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", articleTitle);
                                    bundle.putInt("fileId", newsId);
                                    bundle.putBoolean("isShowShare", true);
                                    bundle.putString("imageUrl", imageUrl);
                                    bundle.putString("newsAbstract", newsAbstract);
                                    NavigationHelper.openServiceWebView(context, bundle);
                                }
                            }
                        }
                    }
                }
                    // Reached by every branch that did not return earlier.
                    return true;
                }
            });

            // The tips show only until cache key "1" holds "1"; tapping them records that.
            if (!"1".equals(mCache.getAsString("1"))) {
                firtshowTipsLayout.inflate();
                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }
            // TTS settings and the voice name are set on the shared manager before the bridge can
            // deliver text.
            AudioContentManager.getInstance().prefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            AudioContentManager.getInstance().voiceName = getResources().getString(R.string.tts_voice_name);
            // The bridge is registered as tts_text, the name every injected TTS script calls.
            mWebView.addJavascriptInterface(new JsBridge(), "tts_text");

            // Makes sure a theme colour exists, filling it from the config when the response has
            // none.
            if (ReaderApplication.getInstace().configresponse == null) {
                ReaderApplication.getInstace().configresponse = new ConfigResponse();
                ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
            }

            if (ReaderApplication.getInstace().configresponse.theme == null || ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                if (ReaderApplication.getInstace().configresponse.theme == null) {
                    ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
                    ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                } else if (ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                    ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                }
            }

            //评论按钮
            Bitmap mBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
            Drawable mDrawable = new BitmapDrawable(mBitmap);
            commontBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                    mDrawable,
                    mDrawable,
                    mDrawable));

            //分享按钮
            Bitmap mBitmap2 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
            Drawable mDrawable2 = new BitmapDrawable(mBitmap2);
            shareBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    mDrawable2,
                    mDrawable2,
                    mDrawable2));
        }
        /**
         * Map key for the question start time; onClickArticleTitle uses it to tell ask entries
         * from links.
         */
        private String questionStartTimeKey = "提问开始时间";

        /**
         * Shows loading, records points and read state, starts news analytics, sends the view
         * event and requests data.
         */
        @Override
        protected void initData() {
            //显示进入时的加载
            setLoading(true);

            // showContentLayout makes the container visible whatever the argument.
            showContentLayout(false);
            // Points are committed only for articles without an audio image.
            if (!hasAudioImage) {
                //增加积分
                commitJifenUserBehavior(newsId);
            }

            //阅读状态
            markReadStatus(newsId);

            //文章新闻详情埋点上传 日志
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) { //是否开启了新闻详情日志
                Account accountInfo = getAccountInfo();
                String uid = "";
                // uid stays empty unless the user is logged in and account info exists.
                if (LoginState.isLogin && accountInfo != null) { //已登录
                    uid = String.valueOf(accountInfo.getUid());
                }
                // For news 123 the tracked URL is the base URL plus /news_detail?newsid=123_fcgxw.
                String url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_fcgxw";
                analyticsTracker = AnalyticsTracker.getInstance(context);
                analyticsTracker.setNewsInfo(uid, "", "", "", String.valueOf(newsId),
                        StringUtils.isEmpty(url) ? "" : url,
                        readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                analyticsTracker.onPageStart();
            }

            // 埋点上报
            if (!ReadStatusHelper.isNewsRead(context, newsId) || readApp.configBean.DetailsSetting.news_details_every_add_count) {
                // The view event is sent the first time the article is read, or every time when
                // the config says so.
                NewsEventSender.getInstance().sendNewsEvent(newsId + "", shareSummary, "0", "0", null);
            }

            loadData();
        }

        public boolean isNewVersion() {
            // False until the detail response arrives; only editorVersion "2" counts as the new
            // version.
            return detailResponse != null && "2".equals(detailResponse.editorVersion);
        }

        @Override
        public void leftMoveEvent() {
            // A left swipe is ignored when discussion is closed (value 1) or touch is off.
            if (discussClosed == 1 || !touch) {
                return;
            }

            //左划进入评论页面
            gotoCommentActivity(false);
        }

        public void loadData() {
            // The presenter is created once, and the retry at the error layout reuses it. Column,
            // news, article and version values are captured here, so later changes to those fields
            // are not seen by it.
            if (detailPresenter == null) {
                detailPresenter = new NewsDetailPresenter(columnID, newsId, articleId, articleVersion);
                detailPresenter.attachView(this);
            }

            detailPresenter.start();
            // || binds tighter than ?:, so "1" is sent when either shareSummary is "13" or
            // userSubscribeState is "1". Otherwise "0" is sent.
            detailPresenter.loadArticleStatCount(String.valueOf(newsId), "13".equals(shareSummary) || "1".equals(userSubscribeState) ? "1" : "0");
            detailPresenter.loadArticle(newsId, columnID);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
            super.onActivityResult(requestCode, resultCode, resultIntent);
            // Checked before resultCode, so the install is attempted whatever result the
            // permission screen returns.
            if (requestCode == 10001) {//这是activity安装权限的requestCode

                // The APK path is read from the cache, and the install runs only when it is
                // present.
                if (!StringUtils.isEmpty(mCache.getAsString("download_new_version_path")))
                    installApk(mCache.getAsString("download_new_version_path"));

            } else if (resultCode == RESULT_OK) { //如果打开新的activity后操作OK
                // With RESULT_OK, only request code 1234 is expected. Any other code throws
                // IllegalStateException.
                switch (requestCode) {
                    case 1234://选择文件的结果
                        // When both callbacks are set, only the single-file path is answered.
                        if (uploadMessage != null) {//说明是通过.uploadMessage来回传值的
                            handleSingleFileResult(resultCode, resultIntent);
                        } else if (filePathCallback != null) {//说明是通过监听context.onSHowFileChooser回传值的
                            handleMultiFileResult(resultCode, resultIntent);
                        } else {
                            Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + requestCode);
                }
            } else {
                // Covers a cancel or failure of any request other than 10001. Passing null is how
                // a pending WebView file request is cancelled, and clearing the fields keeps a
                // later result from reusing a stale callback.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        }

        /**
         * Lets the base class handle back, then deletes the cached article.js template script and
         * finishes.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            // Path of the local template folder inside the app's files directory.
            String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate/android";
            Logger3.i("folderName: ", folderName + "/article.js");
            try {
                // File.delete returns false rather than throwing when the file is absent. Any
                // exception here is ignored so leaving the page is never blocked.
                boolean delete = new File(folderName + "/article.js").delete();
                Logger3.i("delete", delete + "");

            } catch (Exception e) {
            }
            finish();
        }

        /**
         * Most cases drop rapid repeat taps; the share icon in the top bar and the raw-id back
         * button do not check.
         */
        @OnClick({R.id.layout_error,
                R.id.lldetail_back,
                R.id.img_btn_commont_viewer,
                R.id.img_detail_praise,
                R.id.img_detail_praise_cancle,
                R.id.img_btn_detail_collect,
                R.id.img_btn_detail_collect_cancle,
                R.id.img_btn_detail_share,
                R.id.img_right_share,
                R.id.img_btn_comment_publish,
                R.id.icon_iv_voice,
                R.id.tv_detail_tts_play_pause_resume,
                R.id.comment_publish_layout1,
                R.id.voice_layout_controller,
                R.id.voice_tv_acticletitle,
                R.id.voice_layout_controller_play_pause,
                2131297501})
        @SensorsDataInstrumented
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_error://刷新失败的页面
                    // Every early return must call trackViewOnClick itself, because the call at
                    // the end of the method is skipped when returning from a case.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Retry hides the error, shows loading and requests the data again.
                    setLoading(true);
                    errorShown = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.lldetail_back://顶的返回按钮
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    // When fromGetui is set, fromGetuiFinish replaces finish; onKeyDown applies
                    // the same rule to the back key.
                    if (fromGetui) {
                        this.fromGetuiFinish();
                    } else {
                        finish();
                    }
                    break;
                case R.id.img_btn_commont_viewer://查看评论
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.icon_iv_voice: //点击头部icon 暂停/继续播放
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // audioPlaying selects the service audio path over TTS. Before the binder
                    // connects, a click on this path does nothing.
                    if (audioPlaying) { //非TTS
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        // isPlaying is read before ttsPlayController toggles it. A playing state
                        // therefore stops the animation and shows the play icon. The drawable must
                        // be an AnimationDrawable or the cast throws.
                        if (detailResponse != null && AudioContentManager.getInstance().isReady && AudioContentManager.getInstance().isSpeaking) {
                            if (AudioContentManager.getInstance().isPlaying) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);

                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }
                    break;
                case R.id.tv_detail_tts_play_pause_resume:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    ttsPlayController();
                    break;
                case R.id.comment_publish_layout1://发表评论框
                    // When the config flag is set there is no break here, so control falls through
                    // into the publish case below and opens the comment list instead of the
                    // dialog. Keep the two cases adjacent.
                    if (!readApp.configBean.DetailsSetting.news_details_publish_dialog_goto_comment_list) { //配置判断是否跳转评论列表页
                        showCommitDialog();
                        break;
                    }
                case R.id.img_btn_comment_publish://输入要评论点击
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_detail_collect://收藏点击
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle://取消收藏
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_detail_praise://点赞 按钮
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Praising is ignored once hasPraised is set; cancelling is always passed on.
                    if (!hasPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle: //取消点赞
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_share: //分享按钮
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    shareShow();
                    break;
                case 2131297501: //返回
                    finish();
                    break;
                case R.id.img_right_share: //分享
                    shareShow();
                    break;

                // Closing stops service audio, or hides the bar and stops TTS.
                case R.id.voice_layout_controller: //关闭播放器UI按钮
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if (audioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().stopAudio(true);
                        }
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        AudioContentManager.getInstance().stopPlayback();
                    }
                    break;
                case R.id.voice_layout_controller_play_pause: //播放、暂停按钮
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Called before the play/pause toggle below, for both the service audio and
                    // TTS paths.
                    playVideoAudio();
                    if (audioPlaying) { //非TTS
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else { //TTS
                        if (detailResponse != null && AudioContentManager.getInstance().isReady && AudioContentManager.getInstance().isSpeaking) {
                            if (AudioContentManager.getInstance().isPlaying) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();

                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {

                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();

                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }
                    break;
                case R.id.voice_tv_acticletitle: //跳转到新闻详情正文详情页
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // When the audio being played is this same article (ids compared as strings,
                    // e.g. "123"), the title click stays on this page.
                    if (audioBinder != null &&  audioBinder.getService().getCurrentAudio() != null && audioBinder.getService().getCurrentAudio()!=null && audioBinder.getService().getCurrentAudio().getNewsId().equals(newsId + "")) { //当前正在播放的新闻
                        // 与当前新闻详情的id一致，不跳转
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Logger3.i("voiceArticleClick ", newsId + "");

                    // Rebuilt from AudioService.currentNews only while articleData is null; once
                    // filled it is kept. Null fields become the text "null" through concatenation.
                    // articleType is put only when related items exist.
                    if (articleData == null) {
                        if (AudioService.currentNews != null) {
                            articleData = new HashMap<>();
                            articleData.put("fileID", "" + AudioService.currentNews.fileID);
                            articleData.put("title", "" + AudioService.currentNews.title);
                            articleData.put("abstract", "" + AudioService.currentNews.attAbstract);
                            articleData.put("version", "" + AudioService.currentNews.version);
                            articleData.put("countPraise", "" + AudioService.currentNews.countPraise);
                            articleData.put("音频文件", "" + AudioService.currentNews.音频文件);
                            articleData.put("voiceTitle", "" + AudioService.currentNews.音频标题);
                            if (AudioService.currentNews.getRelated() != null) {
                                articleData.put("articleType", "0");
                            }
                        }
                    }
                    // If articleData is still null here, onClickArticleTitle returns without
                    // opening anything.
                    onClickArticleTitle(articleData);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 根据稿件类型打开对应页面
         */
        public void onClickArticleTitle(HashMap<String, String> articleData) {
            if (articleData == null) {
                return;
            }

            String articleType = MapUtils.getString(articleData, "articleType");
            // Shadows the field with the same value.
            int columnID = this.columnID;
            // The key text must match the one used by whoever fills the map, or question entries
            // will not be recognised.
            String qType = articleData.get(questionStartTimeKey);

            //提问开始时间不为空的是问答
            if (articleType.equalsIgnoreCase("4") && qType != null && !"null".equalsIgnoreCase(qType) && qType.length() > 0) {
                NavigationHelper.openAskDetail(context, articleData);

            } else if (articleType.equalsIgnoreCase("0")) {
                NavigationHelper.openNewsDetailFromMap(context, articleData, columnID);
            } else if (articleType.equalsIgnoreCase("2")) {
                NavigationHelper.openVideoOrNewsDetail(context, articleData, column);
            } else if (articleType.equalsIgnoreCase("1")) {
                NavigationHelper.openImageDetail(context, articleData, columnID);
            } else if (articleType.equalsIgnoreCase("3")) {
                NavigationHelper.openSpecialDetail(context, articleData);
            } else if (articleType.equalsIgnoreCase("4")) {
                NavigationHelper.openLink(context, articleData, articleType, column);
            } else if (articleType.equalsIgnoreCase("6")) {
                NavigationHelper.openLiveDetail(context, articleData, column);
            } else if (articleType.equals("7")) {
                NavigationHelper.openNewsDetailFromMap(context, articleData, columnID);
            } else if (articleType.equals("8")) {
                NavigationHelper.openLink(context, articleData, articleType, column);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            //监听了configChanges,会到这一步
            super.onConfigurationChanged(newConfig);
            int orientation = newConfig.orientation;
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Cleared here and set again in onResume, so both hold the id of the article currently
            // in front.
            Mp3PlayerNotifier.getInstance().currentArticleId = "";
            AudioContentManager.getInstance().lastNewsId = "";
            if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) { //是否开启了新闻详情日志
                analyticsTracker.onPageEnd();
            }

            // The view analysis is reported on every destroy, whether or not loading succeeded.
            commitDataShowAnalysis(columnFullName, columnID + "", newsId + "", true, articleTitle, 4);

            // The application-level WebView is destroyed and nulled so the next detail page cannot
            // reuse it.
            if (ReaderApplication.getInstace().mWebView != null) {
                ReaderApplication.getInstace().mWebView.removeAllViews();
                ReaderApplication.getInstace().mWebView.destroy();
                ReaderApplication.getInstace().mWebView = null;
            }
            // Resets the shared dialog flag for the next detail page.
            firstInFontChangeDialog = true;
            Logger3.i("newsDetailService", "newsDetailService:" + isCommentEnabled);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (presenter == null)
                    presenter = new ReportPresenterImpl();
                // endTime is in seconds, so startTime must also be in seconds for the duration to
                // hold. For example, a start of 1000 and an end of 1090 report 90.
                long endTime = System.currentTimeMillis() / 1000;
                // The JSON is built by concatenation; newsId is an int, so it needs no escaping.
                presenter.reportEvent("news_page_view", "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
            }

            if (detailPresenter != null)
                detailPresenter.detachView();

            // The shared audio data is kept while service audio is playing so playback can
            // continue after this page closes.
            if (!audioPlaying) {
                readApp.audioMapData = null;
            }

            // Listeners are released before onDestroyWebView takes the WebView and its container.
            if (mWebView != null) {
                mWebView.releaseListeners();
                onDestroyWebView(flNewsDetailWebViewContaner, mWebView);
            }
            commitDataBackAnalysis(columnFullName, columnID + "");
            // A non-null connection means bindService ran in onResume. The binder can still be
            // null if the service never connected, so the view is detached only then, but
            // unbinding always happens.
            if (audioConnection != null) {
                // 服务可能尚未连接
                if (audioBinder != null) {
                    audioBinder.getService().removeAudioPlayerView(this);
                    audioBinder = null;
                }
                unbindService(audioConnection);
            }

            // Matches the registration in initViews.
            EventBus.getDefault().unregister(this);
            // This page stops its enclosing service when it is destroyed.
            stopService(new Intent(this, NewsDetailService.class));
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Consumes the back key so the default back handling does not also run.
            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onPause() {
            super.onPause();

            // With no column, empty strings are sent for its id and name.
            StatisticsTracker.getInstance().trackPageRemainTime(columnID + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() + "" : "", articleTitle, "", lastScrollY);
        }

        @Override
        protected void onResume() {
            super.onResume();

            Mp3PlayerNotifier.getInstance().currentArticleId = newsId + "";
            AudioContentManager.getInstance().lastNewsId = newsId + "";

            // Binding happens only while TTS is not speaking. The connection is made once; later
            // resumes only refresh the views through the existing binder.
            if (!AudioContentManager.getInstance().isSpeaking) {
                if (audioConnection == null) {
                    Intent serviceIntent = new Intent(context, AudioService.class);
                    AudioService.startWork(context, serviceIntent);
                    audioConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            audioBinder = (AudioService.LocalBinder) service;
                            audioBinder.getService().addAudioPlayerView(NewsDetailActivity.this);
                            // Audio counts as playing only when a current item exists and its URL
                            // is not empty.
                            if (audioBinder.getService().getCurrentAudio() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentAudio().getAudioUrl())) {
                                Logger3.i("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentAudio().getAudioUrl() + "A");
                                audioPlaying = true;
                                audioBinder.getService().refreshAudioViews();
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                        }
                    };
                    bindService(serviceIntent, audioConnection, BIND_AUTO_CREATE);
                } else {
                    if (audioBinder != null) {
                        if (audioBinder.getService().getCurrentAudio() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentAudio().getAudioUrl())) {
                            Logger3.i("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentAudio().getAudioUrl() + "A");
                            audioPlaying = true;
                            audioBinder.getService().refreshAudioViews();
                        }

                    }
                }
            }
            // Resumes this WebView after a pause.
            mWebView.onResume();
            // resumeTimers is process-wide and resumes timers for every WebView, not just this
            // one.
            mWebView.resumeTimers();
        }

        @Override
        public void payCallback(boolean isSuccess, String msg) {
            Logger3.i(BaseAppCompatActivity.activityName, "payCallback:" + msg);
            if (mWebView != null) {
                // Cleared on every callback, whether or not the payment succeeded.
                appreciating = false;
                // 转义后放入 JS 字符串字面量
                String safeMsg = msg != null ? msg.replace("\\", "\\\\").replace("'", "\\'") : null;
                // A null msg is concatenated as the text null, so the page receives
                // appreciateResult('null').
                String jsCode = "javascript: appreciateResult('" + safeMsg + "')";
                Map<String, String> headers = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, jsCode, headers);
                mWebView.loadUrl(jsCode, headers);
            }
        }
        /**
         * Static, so every instance of this activity shares one template URL. The Runnable posted
         * in refreshView reads it when it runs, not when it is posted.
         */
        private static String cachedContent = "";


        /**
         * Builds the local template URL from article type, account, network, theme and config,
         * stores it in cachedContent and loads it on the UI thread.
         */
        @Override
        public void refreshView(Object obj) {

            // This is the directory of the local HTML templates. Every branch below appends a file
            // name, and the news branch adds a query string.
            String stringBuilder = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() +
                    "/FounderReader/localClientTemplate/";

            // Types "65" and "70" use other templates and skip the query parameters below.
            if (!StringUtils.isEmpty(articleType) && articleType.equals("65")) {
                cachedContent = stringBuilder + "food_template.html?";
            } else if (!StringUtils.isEmpty(articleType) && articleType.equals("70")) {
                cachedContent = stringBuilder + "content_template_gift.html?";

            } else {

                Account accountInfo = getAccountInfo();
                String deviceID = ApiUrls.getDeviceId();
                String uid = "";
                String uname = "";
                if (accountInfo != null) {
                    // uid and uname carry their own & prefix, so an empty value adds nothing.
                    uid = "&uid=" + accountInfo.getUid();
                    // A blank full name is sent as an empty uname. With no account, both uid and
                    // uname are left out.
                    uname = "&uname=" + (StringUtils.isEmpty(accountInfo.getFullName()) ? "" : URLEncoder.encode(accountInfo.getFullName()).replace("+", "%20"));
                }
                //网络状态
                String netStatus = "";
                // netStatus is WIFI or no.
                if (NetworkUtils.isWifi(context)) {
                    netStatus = "WIFI";
                } else {
                    netStatus = "no";
                }

                String themeColorWithoutPrefix = "";
                if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                    // Drops only the first character, assumed to be '#'. For example, "#C8102E"
                    // becomes "C8102E".
                    themeColorWithoutPrefix = themeData.themeColor.substring(1, themeData.themeColor.length());// 去掉#
                }
                String articleStateType = "1";

                String placeVoiceFlag = "1";
                // With both flags at "1", thirdType is sent as "1,1".
                String thridType = articleStateType + ",";
                thridType += placeVoiceFlag;
                String baseUrl = ApiUrls.getBaseUrl();

                // baseUrl is URL-encoded since it is itself a URL inside the query.
                baseUrl = URLEncoder.encode(baseUrl);

                // This must run before the URL is built so that discussClosed=1 reaches the page.
                // Nothing in this method sets it back to 0.
                if (checkCloseAllComment()) {
                    discussClosed = 1;
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.GONE);
                    // When the publish bar replaces the comment button, the whole bar is hidden as
                    // well.
                    if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                        comment_publish_layout1.setVisibility(View.GONE);
                    }
                }
                // sid comes from the common request parameters.
                String mCid = ApiUrls.buildCommonParams().get("sid");
                //是否显示语音讲解
                int mShowVoice = "1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)
                        || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS) ? 1 : 0;
                // For newsId 9 the URL holds &aid=9, and discussClosed reflects the close-all
                // check above.
                cachedContent =
                        stringBuilder + "news_detail.html?" + "sid=" + mCid
                                + "&cid=" + columnID
                                + "&isactive=" + isActive
                                + "&showvoice=" + mShowVoice
                                + "&netStatus=" + netStatus
                                + uid
                                + uname
                                + "&deviceID=" + deviceID
                                + "&themeColor=" + themeColorWithoutPrefix
                                + "&themeGray=" + themeData.themeGray
                                + "&themeDark=" + (themeData.isDarkMode ? 1 : 0)
                                + "&placeVoice=" + themeData.placeVoice
                                + (StringUtils.isEmpty(readApp.configBean.OverallSetting.font_name) ? "" : "&fontName=" + readApp.configBean.OverallSetting.font_name)
                                + "&thirdType=" + thridType
                                + "&baseUrl=" + baseUrl
                                + "&aid=" + newsId
                                + "&rememberAppShareLocation=" + themeData.rememberAppShareLocation
                                + "&discussClosed=" + discussClosed
                                + "&relPicRatio=" + StringUtils.getRelPicRatio()
                                + "&isUserSubscribe=" + userSubscribeState;


            }
            // This is appended in all three branches, including the food and gift URLs built
            // above.
            if (hasAudioImage) {
                cachedContent += "&audioImageScale=" + audioDuration;
            }
            // videoPlayBtnLocation is appended in every case.
            cachedContent += "&videoPlayBtnLocation=" + readApp.configBean.FenceSetting.video_icon_position;
            Logger3.d("TEMPLATE_URL", cachedContent + "");
            // View.post runs this on the UI thread, where WebView calls must be made, after any
            // work already queued.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getUrl can return null; equals then throws, and the catch loads the URL.
                        String netUrl = mWebView.getUrl();
                        //美食、礼物稿件及音频图片稿件每次都重新加载，其它稿件仅在尚未加载页面时加载
                        if ((articleType.equals("65") || articleType.equals("70")) || (hasAudioImage)) {
                            mWebView.loadUrl(cachedContent, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                        } else if (readApp.mWebView == null || netUrl.equals("about:blank") ||netUrl.equals("")) {
                            mWebView.loadUrl(cachedContent, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mWebView.loadUrl(cachedContent, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                    }

                }
            });

        }

        /**
         * 右滑推回
         */
        @Override
        public void rightMoveEvent() {
            // Opened from a Getui push, the activity closes through fromGetuiFinish instead of a
            // plain finish.
            if (fromGetui) {
                this.fromGetuiFinish();
            } else {
                finish();
            }

        }


        /**
         * Sends a like event ("2") when isPrises is true and updates the count from the reply.
         */
        public void priseOperator(boolean isPrises) {
            if (isPrises) {
                //向上游发送点赞事件
                NewsEventSender.getInstance().sendNewsEvent(newsId + "", shareSummary, "2", "0", new RequestCallback<EventResponse>() {
                    @Override
                    public void onSuccess(EventResponse eventResponse) {
                        if (eventResponse != null) {
                            // A reply that reports success, has a blank message or says the
                            // interaction is a repeat all count as a saved like. Only other
                            // messages are shown as an error toast. A null reply and onFail do
                            // nothing.
                            if (eventResponse.isSuccess() || StringUtils.isBlank(eventResponse.getMsg()) || eventResponse.getMsg().contains("重复互动")) {
                                // hasPraised takes whatever savePrise returns, not simply true.
                                hasPraised = com.galvovex.fangcheng.newsdetail.model.PriseModel.getInstance().savePrise(context, "" + newsId);

                                StatisticsTracker.getInstance().trackLikeClick(columnID + "",
                                        column != null ? (column.getColumnId() + "") : "",
                                        column != null ? column.getColumnName() : "", articleTitle, getDetailUrl(), 4);
                                ToastUtils.show(getResources().getString(R.string.prise_sucess));
                                // The count comes from the reply, not a local increment.
                                praiseNumTV.setText(eventResponse.getCountPraise() + "");//拿到最新的點贊數
                                showPriseBtn(true);
                                // The count is made visible after a like unless audioPosition is
                                // 1.
                                if ((praiseNumTV.getVisibility() != View.VISIBLE) && audioPosition != 1) {
                                    praiseNumTV.setVisibility(View.VISIBLE);
                                }
                                StatisticsManager.getInstance().trackLike(articleTitle, columnFullName, newsId +"");
                            } else {
                                ToastUtils.show(eventResponse.getMsg());
                            }
                        }

                    }

                    @Override
                    public void onFail(EventResponse eventResponse) {

                    }

                    @Override
                    public void onStart() {

                    }
                });

                // This fires as soon as the request is sent, before any reply, and whether or not
                // the like is accepted.
                if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    analyticsTracker.onPraise();
                }
            } else {
                // false means this article is already liked, so only a notice is shown and nothing
                // is sent.
                ToastUtils.show(getResources().getString(R.string.had_prise));
            }

        }

        @Override
        public void setAudioProgressBar(int audioProgressBarPosition) {
            // The bar only moves while audio is playing. The maximum is always updated.
            if (audioPlaying) {
                audioProgressBar.setProgress(audioProgressBarPosition);
            }
        }

        @Override
        public void setAudioProgressBarMax(int audioProgressBarMax) {
            audioProgressBar.setMax(audioProgressBarMax);
        }

        /**
         * Sets the theme, inflates the layout, then styles the top toolbar and status bar from
         * config.
         */
        @Override
        public void setContentView(int layoutResID) {
            // The theme has to be set before super.setContentView inflates the layout, or the
            // inflated views will not use it.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            if (themeData == null) {
                // This fallback requires the application context to be a ThemeData, otherwise the
                // cast throws.
                themeData = (ThemeData) ReaderApplication.applicationContext;
            }
            // Toolbar-on-top mode: the share icon shows, and icons and colours follow the config.
            if(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                img_right_share.setVisibility(View.VISIBLE);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                        tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(
                                context.getResources().getDrawable(R.drawable.detail_top_img),
                                Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(
                            context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                            Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(
                            context.getResources().getDrawable(R.drawable.share_img),
                            Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                GradientDrawable dwGroup = new GradientDrawable();
                GradientDrawable dwGroup2 = new GradientDrawable();
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {

                    dwGroup.setColor(dialogColor);
                    // Color.parseColor throws IllegalArgumentException on an empty or malformed
                    // string, so every colour string in the config read here must parse. A value
                    // of 0 only comes from a fully transparent black, and it falls back to the
                    // default toolbar colour.
                    int mToolbarpcolor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (mToolbarpcolor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(mToolbarpcolor);
                        mLineV.setBackgroundColor(mToolbarpcolor);
                        // With this flag on, the status bar keeps dialogColor even when the
                        // toolbar takes the custom colour.
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config){
                            ScreenUtils.setStatusBarColor(this,
                                    dialogColor);
                        }else{
                            ScreenUtils.setStatusBarColor(this,
                                    mToolbarpcolor);
                        }

                    } else {
                        ScreenUtils.setStatusBarColor(this,
                                dialogColor);

                        mToolbar.setBackgroundColor(dialogColor);
                    }
                } else {
                    int mToolbarpcolor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (mToolbarpcolor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(mToolbarpcolor);
                        mLineV.setBackgroundColor(mToolbarpcolor);
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config){
                            ScreenUtils.setStatusBarColor(this,
                                    dialogColor);
                        }else{
                            ScreenUtils.setStatusBarColor(this,
                                    mToolbarpcolor);
                        }

                    } else {
                        dwGroup.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }
                    // This runs after either inner branch, so on this path the status bar ends up
                    // as toolbar_bg. Only themeGray 1 changes it again below.
                    ScreenUtils.setStatusBarColor(this,
                            Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    if (themeData.themeGray == 1) {
                        dwGroup.setColor(dialogColor);
                        ScreenUtils.setStatusBarColor(this,
                                dialogColor);
                    }
                }
                dwGroup2.setColor(getResources().getColor(R.color.icon_selector_press));


                // 灰色主题下按钮为白色
                if (themeData.themeGray == 1) {
                    //返回按钮
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(
                            context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                            context.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(
                            context.getResources().getDrawable(R.drawable.share_img),
                            context.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(
                            context.getResources().getDrawable(R.drawable.detail_top_img),
                            context.getResources().getColor(R.color.white)));
                    //设置工具栏为灰色
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {

                    if (mLeftIv != null) {
                        //返回按钮
                        String colorStr = ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg;
                        int colors = Color.parseColor(colorStr);
                        int colorW = getResources().getColor(R.color.white);
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                                tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(
                                        context.getResources().getDrawable(R.drawable.detail_top_img),
                                        Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                            }
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(
                                    context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(
                                    context.getResources().getDrawable(R.drawable.share_img),
                                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));


                        } else {
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(
                                    context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                    context.getResources().getColor(R.color.gray_888888)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(
                                    context.getResources().getDrawable(R.drawable.share_img),
                                    context.getResources().getColor(R.color.gray_888888)));
                        }

                    }
                }


                // The toolbar does not reserve status bar space itself. setTopPadding at the end
                // of the method pads the content by readApp.staBarHeight instead.
                topToolbar.setFitsSystemWindows(false);


                topToolbar.setVisibility(View.VISIBLE);

                // In toolbar-on-top mode the top toolbar holds the navigation, so the separate
                // back button and title are hidden.
                backBtn.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                    tvHomeImg.setVisibility(View.VISIBLE);
                } else {
                    tvHomeImg.setVisibility(View.GONE);
                }

            } else {
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.GONE);

                // Without the top toolbar, the status bar is set up by ScreenUtils instead of
                // being coloured here.
                ScreenUtils.setTransparentStatusBar(this);
                ScreenUtils.setTransparentStatusBar(this);



            }
            // The publish bar gets weight 2.5 and its margins.
            if (readApp.configBean.DetailsSetting.news_details_show_publish_dialog) {
                ViewGroup.LayoutParams layoutParams1 = comment_publish_layout1.getLayoutParams();
                if (layoutParams1 instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutParams1;
                    // This depends on the backBtn visibility set in the branch above, so it must
                    // stay after it. The gap is 0 next to a visible back button, otherwise 8dp.
                    int margin = backBtn.getVisibility() == View.VISIBLE ? 0 : DensityUtils.dp2px(context, 8);
                    layoutParams.leftMargin = margin;
                    layoutParams.rightMargin = DensityUtils.dp2px(context, 4);
                    layoutParams.weight = 2.5F;
                    comment_publish_layout1.setLayoutParams(layoutParams1);
                }
                ViewGroup.LayoutParams layoutParams_img = img_back.getLayoutParams();
                int height = DensityUtils.dp2px(context, 24);
                // The back icon becomes a 24dp square with 5dp of left padding.
                layoutParams_img.height = layoutParams_img.width = height;
                img_back.setPadding(DensityUtils.dp2px(context, 5), 0, 0, 0);
                img_back.setLayoutParams(layoutParams_img);
            }
            // Runs on both paths and keeps the content clear of the status bar.
            DensityUtils.setTopPadding(vNewsDetailContent, readApp.staBarHeight);


        }

        Pattern amountPattern;

        private boolean useSpecialShareType;

        /**
         * Colours the status bar and toolbar for the loading state and toggles the indicator.
         * Finishing without toolbar-on-top mode turns the status bar white.
         */
        @Override
        public void setLoading(final boolean visible) {
            if(!visible){//未加载，白色
                if(!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping)
                    ScreenUtils.setStatusBarColorRes(this, R.color.white);
            }else{
                ScreenUtils.setTransparentStatusBar(this);
                if(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping){//沉浸式
                    if(ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)){
                        // A color that parses to 0 is fully transparent, so it falls back to the
                        // default colors just like a disabled toolbar color. Config color strings
                        // must parse, or Color.parseColor throws.
                        if(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor) != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr){
                            mToolbar.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));//配置主色详情页
                            mLineV.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                            ScreenUtils.setStatusBarColor(this, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));//状态栏和配置主色详情页一样
                        }else{
                            ScreenUtils.setStatusBarColor(this, dialogColor);//状态栏改
                            mToolbar.setBackgroundColor(dialogColor);//配置主色
                            mLineV.setBackgroundColor(dialogColor);
                        }
                    }else{
                        if(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor) != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr){
                            mToolbar.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));//配置主色详情页
                            mLineV.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                            ScreenUtils.setStatusBarColor(this, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));//状态栏和配置主色详情页一样
                        }else{
                            ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));//状态栏一样
                            mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));//配置主色详情页一样
                            mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        }
                    }
                    // Runs after the config colors so that the grey theme always wins.
                    if (themeData.themeGray == 1) {//灰色主题
                        ScreenUtils.setStatusBarColor(this, dialogColor);//状态栏改变
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                        mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
            }
            // The progress bar is changed on the UI thread, so callers may run on any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nfProgressBar.setIndicatorColor(dialogColor);
                    nfProgressBar.setVisibility(visible?View.VISIBLE:View.GONE);
                }
            });
        }

        /**
         * A null detail clears simpleDetail but leaves the title, image, id and column from the
         * last non-null detail.
         */
        public void setNewsSimpleDetail(final NewsSimpleDetail newsSimpleDetail) {
            simpleDetail = newsSimpleDetail;
            if(newsSimpleDetail != null){
                articleTitle = newsSimpleDetail.title;
                imageUrl = newsSimpleDetail.pic1;
                newsId = newsSimpleDetail.fileID;
                columnID = newsSimpleDetail.columnID;
            }

        }

        /**
         * true means playing. It sets audioPlaying, flips the voice icon, and tells the page the
         * duration and whether this article is the one playing.
         */
        @Override
        public void setPlayerPause(boolean playerPause) {
            audioPlaying = true;
            if (playerPause) { //正在播放---改变UI
                // iconVoice must hold an AnimationDrawable, or this cast fails.
                voiceAnimation = ((AnimationDrawable) iconVoice.getDrawable());
                voiceAnimation.start();

                isFirstLoad = true;

                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                // The audio id is a string, so newsId is compared as text; without a bound service
                // this article counts as the one playing.
                if(audioBinder!=null&&!audioBinder.getService().getCurrentAudio().getNewsId().equals(newsId + "")){
                    audioDurationEvent.isCurPlaying = false;
                    audioDurationEvent.duration = "0";

                }else{
                    audioDurationEvent.isCurPlaying = true;
                    audioDurationEvent.duration = AudioService.currentDurationText;
                }
                loadAudioDuration(audioDurationEvent);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else {
                voiceAnimation = ((AnimationDrawable) iconVoice.getDrawable());
                voiceAnimation.stop();

                isFirstLoad = false;

                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                audioDurationEvent.isCurPlaying = false;
                // When paused and this article is current, duration "0" is sent; otherwise the
                // current duration text.
                if(audioBinder!=null&&audioBinder.getService().getCurrentAudio().getNewsId().equals(newsId + "")){
                    audioDurationEvent.duration = "0";
                }else{
                    audioDurationEvent.duration = AudioService.currentDurationText;
                }
                loadAudioDuration(audioDurationEvent);
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }
        /**
         * Nothing happens when the article title is null or empty.
         */
        public void shareShow() {
            if (articleTitle != null && !articleTitle.equals("")) {
                if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
                    // With mini-program sharing on, the dialog opens only when isAudioEnabled is
                    // set.
                    if(!isAudioEnabled) return;

                    // The previous share bitmap is handed to distroyWxBitmap before a new
                    // screenshot replaces it.
                    distroyWxBitmap(new EventMessages.ResultEvent2(false,""));
                    shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView()
                            .getWidth(),
                            getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config
                                    .ARGB_8888);

                    // The screenshot is the drawing cache of the window's root view, which
                    // includes the status bar.
                    floatingView = getWindow().getDecorView().getRootView();
                    // 开启图像获取
                    floatingView.setDrawingCacheEnabled(true);
                    floatingView.buildDrawingCache();
                    // 获取当前屏幕的截图
                    shareBitmap = floatingView.getDrawingCache();
                }

                //需要做字体大小的进度条
                String detailUrl = getDetailUrl();
                // The share image is the screenshot cropped by the status bar height, e.g. a 1920
                // px capture with a 72 px status bar gives 1848; with no screenshot the height
                // passed is 0. A non-empty sharePic takes priority over imageUrl.
                NewShareAlertDialogRecyclerview mNewAlert = new NewShareAlertDialogRecyclerview(context, articleTitle, columnID, columnFullName,
                        newsAbstract, shareSummary, "0", StringUtils.isEmpty(sharePic)?imageUrl:sharePic, detailUrl, newsId + "", newsId+"",
                        BitmapUtils.compress(BitmapUtils.crop(shareBitmap,shareBitmap!=null?(shareBitmap.getHeight()-getStatusBarHeight()):0,true)), null);
                // The share dialog is initialised with type 4 before the ruler and the article
                // type are set.
                mNewAlert.initShareDialog(this, false, 4);
                mNewAlert.setupFontSizeRuler(true, isNewVersion(), new NewShareAlertDialogRecyclerview.OnRulerSwitchListener() {
                    @Override
                    public void onRulerSwitch(int grade) {
                        Logger3.d("init data ", "" + grade);
                        // Grades past the end clamp to the last code, "hg"; the zoom is applied
                        // first, then the index is stored in memory and in the cache under
                        // "detailFontSize".
                        if (grade >= fontSizeCodes.length)
                            grade = fontSizeCodes.length - 1;
                        applyFontSizeZoom(fontSizeCodes[grade]);
                        fontSizeIndex = grade;
                        mCache.put("detailFontSize", "" + grade);
                    }
                });
                // useSpecialShareType overrides articleType with "22" for the share dialog.
                mNewAlert.setArticleType(useSpecialShareType?"22":articleType);
                // shareClosed == 1 hides only the share buttons; the dialog still shows, with its
                // font-size ruler.
                if (shareClosed == 1) {
                    mNewAlert.hideRouteList();
                }
                mNewAlert.showDialog();
                // analyticsTracker must be set whenever news analytics is turned on in config.
                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
                    analyticsTracker.onShare();
            }
        }


        //==========================音频状态===================================================================


        @Override
        public void showAudio(String name, String pic) {
             audioPlaying = true;
             voiceArticleTitle.setText(name);
        }

        /**
         * Exactly one of the two buttons is visible: flag true shows the cancel button, tinted
         * with dialogColor.
         */
        public void showCollectBtn(boolean flag) {
            collectBtn.setVisibility(!flag ? View.VISIBLE : View.GONE);
            collectCancleBtn.setVisibility(!flag ? View.GONE : View.VISIBLE);
            Bitmap myBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
            BitmapDrawable drawable = new BitmapDrawable(myBitmap);
            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * Not logged in and guest comments off leads to login; logged in with uType > 0, no mobile
         * and binding required leads to phone binding; otherwise the comment sheet opens.
         */
        public void showCommitDialog() {
            // 判断是否登陆或者是否支持未登陆评论
            if (!LoginState.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new OneKeyLoginHelper(this, context, null);
            } else {//已经登陆怎判断是否需要绑定手机
                if (null != getAccountInfo() && getAccountInfo().getuType() > 0
                        && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, context, bundle, true);
                } else {
                    // showCommentComit prepares the bottom sheet, which is then shown if it
                    // exists.
                    showCommentComit(false);
                    if (null != mMyBottomSheetDialog) {
                        mMyBottomSheetDialog.showDialog();
                    }
                }
            }

        }

        @Override
        public void showContentLayout(final boolean isShow) {
            // Posted to the UI thread so presenters may call it from a background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The argument is ignored and the container is made visible.
                    mLayoutNewDetal.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void showError(final boolean visible, Throwable throwable) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(visible ? View.VISIBLE : View.GONE);
                    // Saturation 0 renders the error image in greyscale; the filter is only ever
                    // set here, not cleared.
                    if (visible && themeData.themeGray == 1) {//灰度化---网络连接失败图
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(grayColorFilter);
                    }
                }
            });
        }


        /**
         * Shows a non-cancelable tip dialog with the article's amount and an input filter that
         * limits the amount. Confirming validates the amount and closes the dialog, and starts
         * login when there is no account.
         */
        public void showPayDialog() {

            final MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.home_pay_view2, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface())
                    .show();
            // The amount offered is the article's praiseAmount, or "" when no detail response is
            // loaded.
            payAmount = detailResponse != null ? detailResponse.praiseAmount : "";
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }
            View view = dialog.getCustomView();
            if (view != null) {
                ImageView iv = (ImageView) view.findViewById(R.id.pay_view_iv);
                EditText tv2 = (EditText) view.findViewById(R.id.pay_view_amount_tv2);
                final EditText tvAmount = (EditText) view.findViewById(R.id.pay_view_amount_tv);
                double betAmount = Double.parseDouble(payAmount);
                // new BigDecimal(double) keeps the exact binary value, so the scale of 2 with
                // half-up rounding is what turns 0.66, held as 0.66000000000000003..., back into
                // the text "0.66".
                tvAmount.setText(new BigDecimal(betAmount).setScale(2,BigDecimal.ROUND_HALF_UP)+"");
                // Whatever this filter returns replaces the typed text: "" rejects the keystroke,
                // and dest.subSequence(dstart, dend) keeps the text being replaced, so nothing new
                // is inserted.
                tvAmount.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        String sourceText = source.toString();
                        String destText = dest.toString();
                        //验证删除等按键
                        if (TextUtils.isEmpty(sourceText)) {
                            return "";
                        }
                        // Only digits and dots pass; any other character is rejected once the
                        // field already holds a dot.
                        amountPattern = Pattern.compile(
                                "([0-9]|\\.)*");
                        Matcher matcher = amountPattern.matcher(source);

                        if (destText.contains(".")) {

                            //已经输入小数点的情况下，只能输入数字
                            if (!matcher.matches()) {
                                return "";
                            }

                            if (".".equals(source)) {
                                return "";
                            }

                            //金额不能大于10000
                            if (Double.parseDouble(destText + sourceText) > 10000.0) {
                                return dest.subSequence(dstart, dend);
                            }

                            // num is the distance from the dot to the end of the edited range;
                            // more than 10 characters there rejects the input.
                            int num = dend - destText.indexOf(".");
                            if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
                                String[] array = dest.toString().split("\\.");
                                //金额不能大于10000
                                if (dstart <= dest.toString().indexOf(".")) {
                                    if (dend > 0) {
                                        if (Double.parseDouble(array[0].substring(0, dend - 1) + sourceText + array[0].substring(dend - 1, array[0].length())) > 10000.0) {
                                            return "";
                                        }
                                    }
                                } else {
                                    //小数点后长度大于等于2时，后面不允许输入
                                    if (array.length > 1 && array[array.length - 1].length() >= 2) {
                                        return "";
                                    }
                                }
                            }
                            if (num > 10) {
                                return dest.subSequence(dstart, dend);
                            }
                        } else {
                            // A dot typed into an empty field becomes "0.".
                            if (source.equals(".") && dest.toString().length() == 0) {
                                return "0.";
                            }
                            if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000.0) {
                                //超过1万金额不让继续输入
                                return "";
                            } else {
                                String[] array = dest.toString().split("\\.");
                                //金额不能大于10000
                                if (dstart <= dest.toString().indexOf(".")) {
                                    if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000.0) {
                                        return dest.subSequence(dstart, dend);
                                    }
                                } else {
                                    //小数点后长度大于等于2时，后面不允许输入
                                    if (array.length > 1 && array[array.length - 1].length() >= 2) {
                                        return "";
                                    }
                                    // Blocks a dot that would leave more than two digits after it,
                                    // e.g. in "12345" with the cursor at 2, three characters would
                                    // follow, so the dot is rejected.
                                    if (source.equals(".") && dest.toString().length()-dstart > 2) {
                                        return "";
                                    }
                                }
                            }
                        }
                        //长度不能大于10
                        if((destText+sourceText).length()>10){
                            return dest.subSequence(dstart, dend);
                        }

                        //金额不能大于10000
                        if (Double.parseDouble(destText + sourceText) > 10000.0) {
                            return dest.subSequence(dstart, dend);
                        }

                        //继续输入
                        return dest.subSequence(dstart, dend) + sourceText;
                    }
                }});

                ImageView cancel = (ImageView) view.findViewById(R.id.pay_view_close_iv);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                final TextView sure = (TextView) view.findViewById(R.id.pay_view_sure_tv);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payAmount = tvAmount.getText().toString().trim();

                        if(StringUtils.isEmpty(payAmount)){
                            ToastUtils.show(context.getResources().getString(R.string.pay_no_amount_tip));
                            return;
                        }else{
                            // Commas are stripped before parsing, so "1,000" becomes "1000".
                            if(payAmount.contains(",")){
                                payAmount = payAmount.replaceAll("\\,","");
                                String[] amounts = payAmount.split("\\,");
                                payAmount = "";
                                for(String str:amounts){
                                    payAmount+=str;
                                }
                            }

                            double pay_amount = Double.valueOf(payAmount);

                            // Zero or negative amounts show a tip; amounts above 9999.99 return
                            // silently and the dialog stays open.
                            if(pay_amount<=0){
                                ToastUtils.show(context.getResources().getString(R.string.pay_no_amount_tip));
                                return;
                            }else if(!(pay_amount > 0 && pay_amount <= 9999.99)) {
                                return;
                            }
                        }

                        // The dialog is dismissed before the login check, so a missing account
                        // sends the user to login with isdetail and isRedirectLogin set.
                        dialog.dismiss();

                        if(getAccountInfo() == null){
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            bundle.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(NewsDetailActivity.this, context, bundle);
                        }
                    }
                });

                TextView cancelV = (TextView) view.findViewById(R.id.pay_view_cancel_tv);
                cancelV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The grey theme desaturates the dialog image and greys both amount fields.
                if (themeData.themeGray == 1) {//灰度化
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    iv.setColorFilter(new ColorMatrixColorFilter(cm));
                    tvAmount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tv2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                }
                // Both buttons use the theme's dialog colour.
                cancelV.setTextColor(dialogColor);
                sure.setTextColor(dialogColor);
            }

            // Returning false leaves the back key unconsumed; since the dialog is not cancelable,
            // back does not close it.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
                        event.getRepeatCount();
                    }
                    return false;
                }
            });
        }


        /**
         * Exactly one of the two buttons is visible. The cancel button's background is re-tinted
         * with dialogColor on every call.
         */
        public void showPriseBtn(boolean isPriseClick){
            praiseBtn.setVisibility(isPriseClick ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPriseClick ? View.VISIBLE : View.GONE);
            Bitmap b = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)),dialogColor);
            BitmapDrawable drawable = new BitmapDrawable(b);
            praiseCancleBtn.setBackgroundDrawable(drawable);
        }


        @Override
        public void showToast(final String msg) {
            // Posting to the UI thread lets presenters and JS callbacks call this from any thread.
            runOnUiThread(() -> ToastUtils.show(msg));
        }

        @Override
        public void stopandKillAudio() {
            // Stop and kill audio
            audioPlaying = false;
            layoutVoice.setVisibility(View.GONE);
        }

            /**
             * Network loss needs no handling on this page.
             */
            @Override
            public void onNetDisConnect() {

            }
        /**
         * Sticky delivery means the last TypeStateEvent posted before registration is still
         * handled on registration. Nothing happens when state is false or the WebView is not yet
         * set.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subFreshH5(EventMessages.TypeStateEvent event) {
            if (event.state) {
                if (mWebView != null) {
                    appreciating = false;
                    // 通知H5页面切换状态
                    String scription = "javascript: subChangeTog()";
                    Map<String, String> buildRefererHeader = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                    JSHookAop.loadUrl(mWebView, scription, buildRefererHeader);
                    mWebView.loadUrl(scription, buildRefererHeader);
                }
            }
        }

        /**
         * If TTS is not initialized this does nothing. If it has started it toggles between pause
         * and resume. Otherwise it restarts from the first paragraph.
         */
        public void ttsPlayController() {
            if (AudioContentManager.getInstance().isReady) {
                if (AudioContentManager.getInstance().isSpeaking) {
                    if (AudioContentManager.getInstance().isPlaying) {
                        Logger3.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--tts - pause");
                        AudioContentManager.getInstance().pausePlayback();
                    } else {
                        Logger3.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--tts - resume");
                        AudioContentManager.getInstance().resumePlayback();
                    }
                } else {
                    Logger3.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--tts - start paly");
                    AudioContentManager.getInstance().currentIndex = 0;
                    // ttsIndex was just set to 0, so only the non-empty check decides; with no
                    // paragraphs the voice bar is hidden and a "nothing to play" toast is shown.
                    if (AudioContentManager.getInstance().currentIndex <= AudioContentManager.getInstance().paragraphs.size()
                            && AudioContentManager.getInstance().paragraphs.size() > 0) {
                        Logger3.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + ",currentTTSContent:" + AudioContentManager.getInstance().currentText);
                        AudioContentManager.getInstance().playCurrentSegment();
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        AudioContentManager.getInstance().stopPlayback();
                        ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
                    }
                }
            }
        }

        /**
         * Tells the page that the follow state changed. mWebView is not checked here.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateH5FollowStatus(EventMessages.FollowEvent event) {
            if (event != null) {
                // isFollow is placed into the script as-is, so its string form must be a valid
                // JS argument, e.g. true or 1.
                String scription = "javascript: userReportChangeFollow(" + event.isFollow + ")";
                Map<String, String> buildRefererHeader = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, scription, buildRefererHeader);
                mWebView.loadUrl(scription, buildRefererHeader);
            }
        }

        protected void initExtras(Bundle extras) {

        }

        @Override
        public void initAudioList(boolean isOnline, ArrayList<HashMap<String, String>> arrayList) {


        }

        public void getArticleStatDy(ArticleStatDyBean stat) {

        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event to the view's own handling.
            return false;
        }

        /**
         * Returning true consumes touches on the WebView view bound by this handler.
         */
        @OnTouch(R.id.mWebView1)
        public boolean onTouchEvent(View view) {
            return true;
        }


        public void onItemClick(View view) {
        }




        @Override
        public void onNetConnected(NetworkUtils.NetType type) {

        }


        /**
         * Base-class hooks: the navigation bar is kept, enter and finish animations are on, and
         * the detail themes and layouts are chosen.
         */
        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        @Override
        protected boolean shouldAnimateEnter() {
            return true;
        }

        @Override
        protected boolean shouldAnimateFinish() {
            return true;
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
        protected int getOlderLayoutId() {
            return R.layout.activity_newdetail_older;
        }

        @Override
        protected int getContentLayoutId() {
            return R.layout.activity_newdetail;
        }

        /**
         * No page title is supplied.
         */
        @Override
        protected String getPageTitle2() {
            return null;
        }

        /**
         * The base toolbar is off; this page draws its own top bar.
         */
        @Override
        protected boolean isToolbarEnabled() {
            return false;
        }

        /**
         * These view callbacks do nothing; setLoading and showError(boolean, Throwable) handle
         * those states instead.
         */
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

        @Override
        public void showNetError() {
        }


        /**
         * Methods exposed to the page as tts_text. They run on a WebView background thread, so
         * those that touch views or shared lists post to the UI thread.
         */
        public class JsBridge {

            @JavascriptInterface
            public void androidTouch(boolean isScroll) {
                // touch is false while the page reports that it is scrolling, and true otherwise.
                touch = !isScroll;
            }

            /**
             * Receives the article JSON from the page; only the first successful parse is kept.
             */
            @JavascriptInterface
            public void getJsonStr(String jsString) {
                if (!StringUtils.isEmpty(jsString)) {
                    parseDetailResponse(jsString);
                }
            }

            @JavascriptInterface
            public void getJsTag(String tag) {
                // An empty tag keeps the current list instead of clearing it.
                if (!StringUtils.isEmpty(tag)) {
                    jsTag = tag;
                }
            }


            @JavascriptInterface
            public void getTTSText(String text) {//获取到全文的数组

                // JavascriptInterface calls arrive on a WebView background thread, so the parsing
                // and the edits to the shared AudioContentManager lists run on the UI thread. The
                // lists are appended to and never cleared here, so a second call adds to what the
                // first one left.
                runOnUiThread(() -> {
                    Logger3.d(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-get Js TTS Text-" + text);

                    // Sentences end at ; 。 ？ ！ ? or !.
                    String regEx = "[;。？！?!]";
                    Pattern p = Pattern.compile(regEx);//正则表达式
                    // pendingTexts is replaced on each call, while the lists below grow.
                    AudioContentManager.getInstance().pendingTexts = text.split("&&");
                    for (int i = 0; i < AudioContentManager.getInstance().pendingTexts.length; i++) {
                        String str = AudioContentManager.getInstance().pendingTexts[i];
                        Logger3.d(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-str---------tts:" + str);
                        Matcher matcher = p.matcher(str);
                        // Pattern.split drops the punctuation, so the loop below adds it back by
                        // walking the same matcher in step. For "A。B？C" the split gives "A", "B",
                        // "C" and the loop gives "A。", "B？", "C". Trailing empty pieces are
                        // dropped by split, so "A。B。" yields just "A。" and "B。".
                        String[] strtts = p.split(str);
                        if (strtts.length > 0) {
                            for (int j = 0; j < strtts.length; j++) {
                                if (matcher.find()) {
                                    strtts[j] += (matcher.group());
                                }
                            }
                        }
                        for (int x = 0; x < strtts.length; x++) {
                            String strttsSingle = null;
                            if (strtts[x] != null) {
                                strttsSingle = strtts[x].trim();
                            }
                            if (strttsSingle != null) {
                                if (!StringUtils.isBlank(strttsSingle.trim())) {

                                    Logger3.d(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-strttsSingle------:" + strttsSingle);
                                    // Each sentence is tagged with the index of the "&&" piece it
                                    // came from, so sentences can be mapped back to their source
                                    // segment.
                                    TtsContentBean segBean = new TtsContentBean(i + "", strttsSingle);
                                    AudioContentManager.getInstance().paragraphs.add(strttsSingle);
                                    AudioContentManager.getInstance().relatedNews.add(segBean);
                                }

                            }

                        }


                        // The whole piece, not the sentence, goes to pendingSegments; blank pieces
                        // are skipped there as they are for sentences.
                        if (!StringUtils.isBlank(str)) {
                            Logger3.d(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-strtts:" + str);
                            AudioContentManager.getInstance().pendingSegments.add(str);
                        }
                    }

                    for (String item : AudioContentManager.getInstance().pendingSegments) {
                        Logger3.d(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-tts-content:" + item);
                    }

                });
            }

            /**
             * Receives the sentence array from loadTtsTextNew's script.
             */
            @JavascriptInterface
            public void getTTSTextNew(final String[] texts) {
                runOnUiThread(() -> {
                    Logger3.d(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-get Js TTS Text-" + texts);
                    String[] textArray = texts;
                    if (textArray != null && textArray.length > 0) {
                        for (int i = 0; i < texts.length; i++) {
                            // Items are added only while the list size differs from texts.length.
                            // With an empty list and three texts, all three are added. A repeat
                            // call with the same three adds none. ttsTextList always receives
                            // every text.
                            if (AudioContentManager.getInstance().pendingSegments.size() != texts.length) {
                                AudioContentManager.getInstance().pendingSegments.add(texts[i]);
                            }
                            ttsTextList.add(texts[i]);
                        }
                    }
                });
            }

            /**
             * Opens the reporter detail screen from the page's JSON, starting the activity
             * directly from the bridge thread.
             */
            @JavascriptInterface
            public void jumpReportDetail(String newsDetail) {

                // Empty input is ignored, and a payload that fails to parse or launch is only
                // printed.
                if (!StringUtils.isEmpty(newsDetail)) {
                    try {
                        BaoLiaoReporterBean currentReporterBean = BaoLiaoReporterBean.objectFromData(newsDetail);
                        Intent intent = new Intent();
                        intent.putExtra("currentReporterBean", currentReporterBean);
                        intent.setClass(NewsDetailActivity.this.context, ReporterViewPagerDetailsActivity.class);
                        NewsDetailActivity.this.context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            /**
             * Parses the page JSON on the UI thread and opens a user page or a report.
             */
            @JavascriptInterface
            public void jumpIndexOrReport(String jumpType, String newsDetail) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap<String, String> map = ApiUrls.buildCommonParams();
                            org.json.JSONObject obj = new org.json.JSONObject(newsDetail);
                            // A missing userID falls back to the current user's uid. The report
                            // branch then opens nothing, and type "0" opens the current user's own
                            // page.
                            String newsDetailStakeholderID = obj.optString("userID", map.get("uid"));
                            // jumpType "0" opens the user's social page; any other value opens the
                            // report screen.
                            if ("0".equals(jumpType)) {
                                com.galvovex.fangcheng.socialHub.SocialHelper.openSocialUser(context, newsDetailStakeholderID, 4, 0);
                            } else {
                                if (!newsDetailStakeholderID.equals(map.get("uid"))) { //ignore for same user
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("target", "1");
                                    bundle.putString("targetID", newsDetailStakeholderID);
                                    bundle.putString("targetType", "0");
                                    bundle.putString("columnID", "0");
                                    bundle.putString("reportTitle", "");
                                    intent.putExtras(bundle);
                                    intent.setClass(NewsDetailActivity.this.context, ReportActivity.class);
                                    NewsDetailActivity.this.context.startActivity(intent);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            }

            /**
             * Called by the page to pause this page's audio.
             */
            @JavascriptInterface
            public void pauseTtsPlay() {

                // All players are released before deciding, and isAudioBound is set on every call.
                // Bound-service audio is paused, and any other playback is stopped through
                // stopVoicePlay.
                runOnUiThread(() -> {
                    AudioPlayerManager.releaseAll(false);

                    isAudioBound = true;
                    if (audioPlaying) {
                        // Without a binder the pause request is dropped while audioPlaying stays
                        // true.
                        if (audioBinder != null) {
                            audioBinder.getService().pauseOrTogglePlayback(true);
                        }
                    }else {
                        stopVoicePlay();
                    }

                });
            }

        }
    }
}
