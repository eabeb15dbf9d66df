package com.galvovex.fangcheng.digital.epaper.ui;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AppLogger;
import cn.eltetor.AudioPlayerController;
import cn.eltetor.RequestCallback;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.NewsDetailView;
import cn.eltetor.ServerConfig;
import cn.eltetor.WxAuthHelper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.bean.QRCodeBean;
import com.galvovex.fangcheng.comment.ui.CommentActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.WebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperNewsDetailPresenter;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.ImageViewActivity;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.ArticleStatDyBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.bean.TtsContentBean;
import com.galvovex.fangcheng.newsdetail.model.CollectManager;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.smtt.sdk.TbsVideo;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Does no work of its own. It cannot be bound, and onStartCommand only reports the start to the
 * push tracker and logs it. The inner activity starts it in initViews and stops it in onDestroy,
 * so its lifetime follows an open article screen.
 */
public class EpaperNewsDetailService extends Service {

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind; the service is only ever started and stopped.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        AppLogger.d("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        // START_NOT_STICKY tells the system not to recreate the service after killing it. The
        // activity starts it again on every initViews, so nothing depends on a restart.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Article screen bound by ButterKnife. It also acts as the NewsDetailView the presenter
     * reports to and as the WebView's touch listener. Its fields share state across three threads
     * of activity: WebView callbacks, JavaScript bridge calls, and speech synthesizer callbacks.
     */
    public static class EpapaerNewsDetailActivity extends BaseActivity implements
            NewsDetailView, View.OnTouchListener {

        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;

        @BindView(R.id.webview_detail)
        public BaseWebview mWebView;

        @BindView(R.id.layout_detail_error)
        public LinearLayout layoutError;

        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;

        @BindView(R.id.av_loading)
        public AVLoadingIndicatorView nfProgressBar;

        @BindView(R.id.collect_parent_layout)
        FrameLayout collectParentLayout;
        @BindView(R.id.share_parent_layout)
        public LinearLayout share_parent_layout;

        //	首次提示和theme
        @BindView(R.id.top_toolbar)
        View topToolbar;

        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;

        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        /**
         * Assigned only when initViews inflates the first-show stub, which happens only while
         * cache key "1" is not "1". hideFirstTips runs under the same cache check in
         * onPageFinished, so it expects this view to exist.
         */
        public RelativeLayout layout_firsttips;

        @BindView(R.id.v_digital_news_detail_content)
        View vDigitalNewsDetailContent;

        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        @BindView(R.id.tv_detail_share_count_num)
        public TextView tv_detail_share_count_num;

        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;

        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;

        @BindView(R.id.layout_praise)
        public LinearLayout layout_praise;

        /**
         * Bound by a raw resource id; showError greys this image when the grey theme is on.
         */
        @BindView(2131300054)
        ImageView errorIv;

        /**
         * Bound by a raw resource id; setContentView tints this back icon to match the top
         * toolbar.
         */
        @BindView(2131297501)
        ImageView mLeftIv;

        /**
         * Read depth from 0 to 1, cut to two decimals by the scroll listener in initViews and
         * reported by onPause. It stays 0 below Marshmallow, where no scroll listener is
         * installed.
         */
        float scrollProgress = 0;
        /**
         * Largest useful scrollY, computed as content height times scale minus the view height;
         * recomputed on every scroll event.
         */
        float maxScrollY;

        private String newsTitle;
        private String paperId;

        private String leftImageUrl;
        /**
         * Picks the template in refreshView: "65" and "70" select dedicated templates, and any
         * other value (including null) selects news_detail.html.
         */
        public String articleType;
        private int newsId;
        private int retryCount;
        private int columnId;// 栏目ID
        private String newsAbstract = "";
        private int commentCount = 0;// 评论数量
        private int shareCount = 0;// 分享数量
        private String newsUrl;
        private String sharePic;
        private boolean parentCloseShare;
        private ArrayList<HashMap<String, String>> resultList = new ArrayList<HashMap<String, String>>();
        private boolean praised = false;// 是否点赞
        private int praiseCount = 0;
        /**
         * Static, so every instance of this activity shares it. refreshView rebuilds it before
         * each load, and the posted Runnable reads it at run time.
         */
        private static String templateUrl = "";
        private String columnUrl;
        private String articleVersion = "";
        Column column;

        private NewsDetailResponse newsDetail;
        private ArticalStatCountBean statCount;
        EpaperNewsDetailPresenter presenter;
        private AnalyticsTracker analytics;

        private Bitmap shareBitmap;
        private View rootView;

        public boolean isLoginReturn = false;
        /**
         * Set true by onPageFinished; shareShow refuses to capture a screenshot for mini-program
         * sharing until it is true.
         */
        private boolean pageLoaded = false;// 判断页面是否加载完成
        /**
         * Written by the WebViewClient on the UI thread and read by TtsJsInterface on the
         * JavaScript bridge thread, hence volatile. It is recomputed on both page start and page
         * finish, so the bridge closes as soon as navigation leaves an allowed page.
         */
        private volatile boolean bridgePageAllowed = false;

        private boolean needRefresh;

        /**
         * Praise count as first reported by the stats call. showPriseBtn uses it so that the count
         * label appears even before the user praises.
         */
        private int initialPraiseCount = 0;

        private static final int maxFontZoom = 5;
        /**
         * Appended to the app's files directory to hold the WebView database and app cache.
         */
        private static final String webCacheDir = "/webcache";
        public static int fontSizeZoomRange = 5;

        /**
         * Pinch baseline: the finger spread when the second pointer lands, compared with
         * touchUpDistance when one lifts.
         */
        private double touchDownDistance = 0;
        private double touchUpDistance = 0;

        /**
         * Parallel to fontSizeKeys, one label per key index. The cached "detailFontSize" value is
         * that index, 0 to 3.
         */
        private String[] fontSizeLabels = new String[]{"小", "中", "大", "超大"};

        private String[] fontSizeKeys = new String[]{"sm", "md", "lg", "hg"};

        private String[] fontKeysBackup;
        private String[] fontLabelsBackup;

        /**
         * False while prepareTtsContent rebuilds the speech text and true once it has finished.
         * Both speech entry points do nothing while it is false.
         */
        private boolean contentReady;
        /**
         * True from onSpeakBegin until a sentence completes or stopTts runs. It decides whether a
         * play press starts from the first sentence or toggles pause and resume.
         */
        private boolean ttsStarted;

        private boolean ttsEnabled = false;
        private boolean ttsPlaying = false;
        /**
         * Created only when the page requests speech through the clientplayvoice link, so it is
         * null before that. pauseTts, resumeTts, stopTts and speakText all check for null.
         */
        private SpeechSynthesizer ttsSynthesizer;// 语音合成对象

        private SharedPreferences ttsPrefs; // 语音合成设置
        private String voiceName = "vixm"; // 缺省发音人
        private int bufferPercent = 0; // 缓冲进度
        private int speakPercent = 0;  // 播放进度
        private String engineType = "cloud";
        /**
         * Holds the paragraphs of newsDetail.content, set by prepareTtsContent, followed by the
         * page paragraphs that getTTSText appends. changeWebViewFontColor searches it for the
         * spoken sentence.
         */
        private List<String> paragraphs = new ArrayList<>();    //	从html中获取的文本
        /**
         * Non-blank sentences in speaking order; ttsIndex points at the one being spoken.
         */
        private List<String> ttsTexts = new ArrayList<>();      //	被拆分的文本
        /**
         * Same sentences as ttsTexts, at the same positions, each tagged with the index of the
         * page paragraph it came from.
         */
        private List<TtsContentBean> ttsBeans = new ArrayList<>();  //	被拆分的文本
        private String currentTtsText = null;
        private int ttsIndex = 0;
        private int paragraphIndex = 0;
        private int ttsSegment = 0;
        /**
         * Index into paragraphs where the next highlight search resumes; reset to 0 when speech
         * stops or ends.
         */
        private int ttsSearchStart = 0;
        /**
         * Index into ttsBeans where the next highlight search resumes, so a sentence that repeats
         * maps to its later occurrence.
         */
        private int ttsBeanIndex = 0;
        private boolean ttsPendingStop = false;
        private int ttsCounter = 0;
        private int ttsMaxLevel = 100;
        private int ttsTick = 0;

        private String columnFullName = "";
        /**
         * Uses 1 to hide a control. These flags come from the article JSON, and config can force
         * them to 1 in handleDetailJson.
         */
        private int thumbsClosed = 0;// 0为不关闭  1为关闭
        private int shareClosed = 0;
        private int discussClosed = 0;
        ReportPresenterImpl statsTracker;
        /**
         * Wall-clock seconds when initViews ran; onDestroy subtracts it to report how long the
         * page was viewed.
         */
        long viewStartTime;

        AnimationDrawable voiceAnimation;

        /**
         * Created with the activity on the main thread. It runs the delayed hide of the first-use
         * tip, and hideFirstTips cancels that callback.
         */
        private Handler handler = new Handler();
        Runnable hideTipsRunnable;

        /**
         * Straight-line distance between pointers 0 and 1. For example, pointers at (0,0) and
         * (300,400) give 500. Callers use it only when two pointers are down, because getX(1)
         * needs a second pointer.
         */
        private double pointerDistance(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        /**
         * Turns a two-finger pinch into one step of the stored font size, then always passes the
         * event on so the WebView still scrolls and zooms. For example, a spread of 200 at the
         * start and 350 at the end gives +150, so index 1 (md) becomes 2 (lg) and the text zoom
         * becomes 125.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A third finger landing doesn't reset the baseline, because the count is then
                    // three.
                    if (ev.getPointerCount() == 2) { //检测双指
                        touchDownDistance = pointerDistance(ev);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // At ACTION_POINTER_UP the count still includes the lifting finger, so two
                    // means the pinch is ending now.
                    if (ev.getPointerCount() == 2) {
                        touchUpDistance = pointerDistance(ev);
                        AppLogger.i("ACTION_POINTER_UP", touchDownDistance + " : " + touchUpDistance + " :" + (touchUpDistance - touchDownDistance));
                        String fontSize = mCache.getAsString("detailFontSize");
                        // A missing or non-numeric cached size is treated as index 1, the md size.
                        if (!StringUtils.isNumeric(fontSize)) {
                            fontSize = "1";
                        }
                        int currentSize = Integer.parseInt(fontSize);
                        String zoom;
                        // The spread must change by more than 100 px either way. Smaller changes
                        // leave the size and the cache untouched.
                        if (touchUpDistance - touchDownDistance > 100) {//放
                            if (currentSize < fontSizeKeys.length - 1) {
                                zoom = fontSizeKeys[currentSize + 1];
                                applyFontSize(zoom);
                                ToastUtils.show(getString(R.string.base_font_size) + fontSizeLabels[currentSize + 1]);
                                mCache.put("detailFontSize", "" + (currentSize + 1));
                            } else if (currentSize == fontSizeKeys.length - 1) {
                                ToastUtils.show(getString(R.string.base_font_big));
                            }
                        } else if (touchUpDistance - touchDownDistance < -100) {//缩
                            if (currentSize > 0) {
                                zoom = fontSizeKeys[currentSize - 1];
                                applyFontSize(zoom);
                                ToastUtils.show(getString(R.string.base_font_size) + fontSizeLabels[currentSize - 1]);
                                mCache.put("detailFontSize", "" + (currentSize - 1));
                            } else if (currentSize == 0) {
                                ToastUtils.show(getString(R.string.base_font_small));
                            }
                        }
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        /**
         * Hides the first-use tip and stores "1" under cache key "1". Both initViews and
         * onPageFinished check that key, so the tip is not shown again. It also cancels any
         * pending auto-hide so the runnable does not fire twice.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            handler.removeCallbacks(hideTipsRunnable);
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType type) {
        }

        @Override
        public void onNetDisConnect() {

        }

        /**
         * Builds the share link from the server base URL and the article id with the "_fcgxw"
         * suffix. As a side effect it fills an empty newsAbstract with a default sentence, so the
         * share dialog and trackers always get some summary text.
         */
        private String getShareUrl() {
            String shareUrl = "";

            shareUrl = ServerConfig.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_fcgxw";

            if (newsAbstract == null || newsAbstract.toString().equals("")) {
                newsAbstract = getResources().getString(R.string.share_left_text)
                        + "样例资讯"
                        + getResources().getString(R.string.share_right_text);
            }

            return shareUrl;
        }

        public void onItemClick(View v) {

        }

        @Override
        protected int getContentLayoutId() {
            return R.layout.activity_digital_newdetail;
        }

        @Override
        protected int getOlderLayoutId() {
            return R.layout.activity_digital_newdetail_older;
        }

        /**
         * Copies launch extras into fields, then lets a "magic_window_id" intent extra replace
         * news_id. The Column read and that replacement sit in a try block. A bad value, such as
         * an id Integer.parseInt rejects, is only printed, and the bundle's newsId is kept.
         */
        @Override
        protected void parseArguments(Bundle bundle) {
            if (bundle != null) {
                parentCloseShare = bundle.getBoolean("parent_close_share");
                paperId = bundle.getString("paperID");
                newsTitle = bundle.getString("news_title");// 获取新闻标题
                columnId = bundle.getInt("column_id");// 获取当前栏目ID
                newsId = bundle.getInt("news_id");// 获取当前新闻ID
                leftImageUrl = bundle.getString("leftImageUrl");
                newsAbstract = bundle.getString("news_abstract");
                praiseCount = bundle.getInt("countPraise");// 赞数量
                columnUrl = bundle.getString("column_url");
                articleVersion = bundle.getString("article_version");
                if (bundle.containsKey("columnFullName")) {
                    columnFullName = bundle.getString("columnFullName");
                }
                sharePic = bundle.getString("share_pic", "");
            }

            Intent it = getIntent();
            try {
                column = (Column) bundle.getSerializable("Column");
                String magicNewsId = it.getStringExtra("magic_window_id");
                // The text "null" in any letter case is treated as absent, just like a null or
                // empty extra.
                if (magicNewsId != null && !magicNewsId.equalsIgnoreCase("null") && magicNewsId.length() > 0)
                    newsId = Integer.parseInt(magicNewsId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected boolean shouldAnimateEnter() {
            return true;
        }

        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        @Override
        protected boolean shouldAnimateFinish() {
            return true;
        }

        @Override
        protected boolean isToolbarEnabled() {
            return false;
        }

        @Override
        protected int getLightThemeId() {
            return R.style.MyAppTheme;
        }

        @Override
        protected int getDarkThemeId() {
            return R.style.MyAppThemeDark;
        }

        /**
         * After inflating, styles the header from configBean. In detailToolbarTopping mode it
         * shows the tinted top toolbar with a logo and share icon, and hides the in-layout back
         * button and title. Otherwise it hides that toolbar and uses a transparent, light-mode
         * status bar. In both modes the content spacer is sized to the status bar height when that
         * height is known.
         */
        @Override
        public void setContentView(int layoutResID) {
            // The theme is set before super.setContentView so the inflated views pick it up.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            vDigitalNewsDetailContent.setVisibility(View.GONE);
            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                img_right_share.setVisibility(View.VISIBLE);
                ConfigBean.DetailsSettingBean.DetailTopSettingBean topSetting = readApp.configBean.DetailsSetting.DetailTopSetting;
                if (topSetting.isChangeImageColor) {
                    if (topSetting.isChangeLogoImageColor) {
                        tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img),
                                Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                            Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img),
                            Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                GradientDrawable toolbarDrawable = new GradientDrawable();
                GradientDrawable pressDrawable = new GradientDrawable();
                // When the configured toolbar background counts as the theme colour, dialogColor
                // is the default. A nonzero detail colour replaces it only if isOpenToolbarColr is
                // set.
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                    toolbarDrawable.setColor(dialogColor);
                    int detailTopColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (detailTopColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(detailTopColor);
                        mLineV.setBackgroundColor(detailTopColor);
                        ScreenUtils.setStatusBarColor(this, detailTopColor);
                    } else {
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                } else {
                    int detailTopColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (detailTopColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(detailTopColor);
                        mLineV.setBackgroundColor(detailTopColor);
                        ScreenUtils.setStatusBarColor(this, detailTopColor);
                    } else {
                        toolbarDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    }
                    // Runs after either branch above, so in this case the status bar ends on the
                    // configured toolbar_bg colour unless themeGray is 1, which then switches it
                    // to dialogColor.
                    ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    if (themeData.themeGray == 1) {
                        toolbarDrawable.setColor(dialogColor);
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                }
                pressDrawable.setColor(getResources().getColor(R.color.icon_selector_press));
                // The grey theme forces white icons in place of any configured tint.
                if (themeData.themeGray == 1) {
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                            context.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img),
                            context.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img),
                            context.getResources().getColor(R.color.white)));
                } else if (mLeftIv != null) {
                    Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
                    getResources().getColor(R.color.white);
                    ConfigBean.DetailsSettingBean.DetailTopSettingBean imageSetting = readApp.configBean.DetailsSetting.DetailTopSetting;
                    if (imageSetting.isChangeImageColor) {
                        if (imageSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img),
                                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img),
                                Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    } else {
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                context.getResources().getColor(R.color.gray_888888)));
                        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img),
                                context.getResources().getColor(R.color.gray_888888)));
                    }
                }
                topToolbar.setFitsSystemWindows(false);
                topToolbar.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.INVISIBLE);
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
                ScreenUtils.setTransparentStatusBar(this);
                ScreenUtils.setStatusBarLightMode(this);
            }
            // A height of 0 or less leaves the spacer at its layout height.
            int staBarHeight = readApp.staBarHeight;
            if (staBarHeight > 0) {
                DensityUtils.setHeight(vDigitalNewsDetailContent, staBarHeight);
            }
        }

        /**
         * Prepares the screen before any data loads. It configures the WebView and installs its
         * client, wires the long-press QR scan, and decides whether speech is enabled. It also
         * registers for EventBus and starts the companion service, which onDestroy undoes.
         */
        @Override
        protected void initViews() {
            // The global comment switch applies at once. handleDetailJson checks it again because
            // the article JSON later overwrites discussClosed.
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }
            viewStartTime = System.currentTimeMillis() / 1000;

            startService(new Intent(this, EpaperNewsDetailService.class));
            // The guard avoids EventBus's error on a second registration of the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            mWebView.setOnTouchListener(this);
            //隐藏手机WebView页面底部的滚动条和右侧的滚动条
            if (!readApp.isDarkMode) {
                mWebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
                mWebView.setScrollbarFadingEnabled(false);
            }

            // The scroll listener API needs Marshmallow, so on older devices scrollProgress stays
            // 0.
            if (DeviceUtils.isMarshmallowOrAbove()) {
                mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // For example, content height 3000, scale 1 and view height 1000 give a
                        // maximum of 2000. A scrollY of 500 then gives 0.25, and any scrollY above
                        // 1900 counts as fully read.
                        maxScrollY = mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight();
                        if ((scrollY + 100) > maxScrollY) {
                            scrollProgress = 1;
                        } else {
                            scrollProgress = scrollY / maxScrollY;
                        }
                        //截取两位小数
                        String scrollProgressStr = new BigDecimal(String.valueOf(scrollProgress)).toPlainString();
                        if (scrollProgressStr.length() > 4) {
                            scrollProgressStr = scrollProgressStr.substring(0, 4);
                            scrollProgress = Float.valueOf(scrollProgressStr);
                        }
                    }
                });
            }
            // Maps screen density to the WebView default zoom; any density other than high, medium
            // or low keeps MEDIUM.
            int densityDpi = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
            }

            WebSettings mWebSettings = mWebView.getSettings();

            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
            if (readApp.isDarkMode) {
                mWebView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setDefaultZoom(zoomDensity);
            mWebSettings.setAllowFileAccess(true); // 设置 可以访问文件
            mWebSettings.setAllowContentAccess(true);

            // Every load bypasses the HTTP cache, while DOM storage and the database under
            // files/webcache persist between visits.
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebSettings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

            mWebView.getSettings().setDatabaseEnabled(true);
            String localDir = getFilesDir().getAbsolutePath() + webCacheDir;
            AppLogger.d("cachePath", localDir);
            mWebView.getSettings().setDatabasePath(localDir);
            mWebView.getSettings().setAppCachePath(localDir);
            mWebView.getSettings().setAppCacheEnabled(true);
            mWebView.getSettings().setUserAgentString(WebViewUtils.buildUserAgent());

            if (DeviceUtils.isLollipopOrAbove()) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mWebView.setLongClickable(true);
            // A long press on an image, with page QR scanning enabled in config, sends the image
            // URL to ScanQrUrlData. If QR links come back, a dialog lists them, and a chosen
            // non-empty one opens in the service web view. Every hit type except UNKNOWN returns
            // true, which consumes the long press.
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            WebView.HitTestResult hr = mWebView.getHitTestResult();
                            if (hr == null) {
                                return false;
                            }

                            int type = hr.getType();
                            if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                                return false;
                            if (type == WebView.HitTestResult.IMAGE_TYPE) {
                                if (ReaderApplication.getInstace().configBean.DetailsSetting.isOpenPageScanQrCode) {
                                    String url = hr.getExtra();
                                    AppLogger.i("qrcode", "获取到的URL:=" + url);
                                    ScanQrUrlData("fcgxw", url, "1", new RequestCallback<String>() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(final String string) {
                                            final List<QRCodeBean.ListBean> qrCodeBeans = getScanQrJson2Str(string);
                                            if (qrCodeBeans != null && qrCodeBeans.size() > 0) {
                                                showScanDialog(context, qrCodeBeans, new BaseActivity.ScanQrListener() {
                                                    @Override
                                                    public void onUrlSelected(String url) {
                                                        AppLogger.i("qrcode", "ScanQrResult data:" + url);
                                                        if (!StringUtils.isEmpty(url)) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("url", url);
                                                            bundle.putString("title", "");
                                                            bundle.putBoolean("isShowShare", false);
                                                            NavigationHelper.openServiceWebView(EpapaerNewsDetailActivity.this, bundle);
                                                        }
                                                    }
                                                });

                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            AppLogger.i("qrcode", "onFail：" + msg);
                                        }
                                    });
                                }
                            }
                            return true;
                        }
                    }

            );

            // Turns off password saving and removes three JavaScript interface names from the
            // WebView, so pages reach only the tts_text bridge added below.
            mWebView.getSettings().setSavePassword(false);
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");
            AppLogger.d("databasepath", mWebView.getSettings().getDatabasePath());

            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setSaveFormData(true);
            // Reapplies the cached font size each time a load reaches 100 percent, so the zoom
            // holds after reloads and in-page navigations.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        AppLogger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onProgressChanged-");

                        initFontSize();
                    }
                }
            });

            // The client's share image is sharePic when one was passed in, otherwise leftImageUrl.
            mWebView.setWebViewClient(new WebViewCustomClient(StringUtils.isEmpty(sharePic) ? leftImageUrl : sharePic, column, newsAbstract, "" + newsId, "" + columnId, newsTitle, ReaderApplication.getInstace().getApplicationContext(), EpapaerNewsDetailActivity.this) {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Computed before super runs, so a navigation to another host closes the
                    // bridge before that page's scripts can call it.
                    bridgePageAllowed = isBridgePage(url);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    bridgePageAllowed = isBridgePage(url);
                    // Marks the page as loaded, shows the bottom bar and content, and hides the
                    // spinner.
                    pageLoaded = true;
                    layoutBottom.setVisibility(View.VISIBLE);
                    setLoading(false);
                    showContentLayout(true);
                    AppLogger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onPageFinished-");

                    // Runs after the load because the injected script needs the page's
                    // doc-content-div element.
                    prepareTtsContent();
                    if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }
                    // Until the user has seen the first-use tip, it is hidden automatically after
                    // 2000 ms.
                    if (!"1".equals(mCache.getAsString("1"))) {
                        hideTipsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(hideTipsRunnable, 2000);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    AppLogger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onReceivedError-");
                }

                @Override
                public boolean shouldOverrideUrlLoading(final WebView view,
                                                        final String url) {
                    // The result of super is ignored; the branches below decide whether the
                    // WebView handles the URL.
                    super.shouldOverrideUrlLoading(view, url);
                    AppLogger.i(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-shouldOverrideUrlLoading-" + "url-" + url);
                    // URLs containing both "image" and "index" open the image viewer. The index is
                    // the text after the first "=" up to the next "&", so "...?index=2&x=1" gives
                    // 2. Article images are copied into a list and passed both as an intent extra
                    // and inside a sticky NewsDetailInfo event.
                    if (url.contains("image") && url.contains("index")) {
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        String[] imgUrl = url.split("=");
                        if (imgUrl != null && imgUrl.length >= 2) {
                            String index = imgUrl[1].split("&")[0];
                            Intent intent = new Intent();
                            ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray = new ArrayList<>();
                            detailImgBeanArray.clear();
                            if (newsDetail != null && newsDetail.images != null && newsDetail.images.size() > 0) {
                                for (int i = 0; i < newsDetail.images.size(); i++) {
                                    if (newsDetail.images.get(i) != null) {
                                        NewsDetailResponse.ImagesBean.ImagearrayBean imageArrayBean = new NewsDetailResponse.ImagesBean.ImagearrayBean();
                                        imageArrayBean.imageUrl = newsDetail.images.get(i).imageUrl + "";
                                        imageArrayBean.ref = newsDetail.images.get(i).ref + "";
                                        imageArrayBean.summary = newsDetail.images.get(i).summary + "";
                                        detailImgBeanArray.add(imageArrayBean);
                                    }
                                }
                            }

                            EventBus.getDefault().postSticky(new NewsDetailInfo(EpapaerNewsDetailActivity.this.newsId, 0, "from_epaper", EpapaerNewsDetailActivity.this.newsTitle, Integer.parseInt(index), detailImgBeanArray));
                            intent.putExtra("columnFullName", columnFullName);
                            intent.putExtra("news_id", EpapaerNewsDetailActivity.this.newsId);
                            intent.putExtra("articalStatCountBean", statCount);
                            intent.putExtra("detailImgBeanArray", detailImgBeanArray);
                            intent.putExtra("isNewDetailStr", "from_epaper");
                            intent.setClass(EpapaerNewsDetailActivity.this.context, ImageViewActivity.class);
                            EpapaerNewsDetailActivity.this.context.startActivity(intent);
                        }
                        return true;
                    } else if (url.contains("video") && url.contains("url=")) {
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        String[] imgUrl = url.split("=");
                        if (imgUrl != null && imgUrl.length >= 2) {
                            String videoUrl = imgUrl[1];
                            AppLogger.i("video", videoUrl);

                            try {
                                // The TBS player is used when available. The in-app player opens
                                // when it is not, or if the TBS call throws.
                                if (TbsVideo.canUseTbsPlayer(EpapaerNewsDetailActivity.this.context)) {
                                    TbsVideo.openVideo(EpapaerNewsDetailActivity.this.context, videoUrl);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(EpapaerNewsDetailActivity.this.context, VideoBraviZoViewActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                Intent intent = new Intent();
                                intent.setClass(EpapaerNewsDetailActivity.this.context, VideoBraviZoViewActivity.class);

                                intent.putExtra("url", videoUrl);
                                startActivity(intent);
                                return true;
                            }
                        } else {
                            return true;
                        }

                    } else if (url.contains("clientplayvoice")) {
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        ReaderApplication app = EpapaerNewsDetailActivity.this.readApp;
                        if (!app.isAgreePrivacy && !app.isInitedSDK) {
                            showPrivacyDialog();
                            setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean agree) {
                                    materialPrivacyDialog = null;
                                    if (agree) {
                                        AudioPlayerController.closeAudioPlayer(false);
                                        initSDKMethod();
                                        checkReadPhoneStatusPermissions();

                                        if (ttsEnabled) {
                                            tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                            ttsSynthesizer = SpeechSynthesizer.createSynthesizer(EpapaerNewsDetailActivity.this.context, initListener);
                                            configureTtsParams();
                                        }
                                    }
                                }
                            });

                            return true;
                        } else {
                            // With privacy not agreed but the SDK already initialised, no
                            // synthesizer is created here, and playback goes ahead with whatever
                            // ttsSynthesizer already holds.
                            if (app.isAgreePrivacy) {
                                AudioPlayerController.closeAudioPlayer(false);
                                EpapaerNewsDetailActivity.this.readApp.initXunfeiSDK();
                                if (ttsEnabled) {
                                    tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                    ttsSynthesizer = SpeechSynthesizer.createSynthesizer(EpapaerNewsDetailActivity.this.context, initListener);
                                    configureTtsParams();
                                }
                            }
                        }

                        ReaderApplication.getInstace().currentPlayingAudioType = 1;
                        Mp3PlayerNotifier.destroy(false, false);
                        AudioPlayerManager.stopPlayback();
                        voiceArticleTitle.setText(EpapaerNewsDetailActivity.this.newsTitle);
                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();
                        voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);

                        if (iconVoice != null && themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(iconVoice);
                        }
                        layoutVoice.setVisibility(View.VISIBLE);
                        if (!ttsPlaying) {
                            ttsStarted = false;
                            ttsPlayController();
                        }
                    } else if (url.toLowerCase().contains("checkuserlogin")) {
                        Account user = getAccountInfo();
                        if (user != null) {
                            isLoginReturn = true;
                            Account mUserInfo = getAccountInfo();
                            newsUrl = newsUrl + "&uid=" + mUserInfo.getUid();
                            mWebView.loadUrl(newsUrl, WebViewUtils.buildRefererHeader(mWebView.getUrl()));

                            postUserInfoToHtml();
                        } else {
                            isLoginReturn = true;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(EpapaerNewsDetailActivity.this, EpapaerNewsDetailActivity.this.context, bundle);
                            return true;
                        }
                    } else {
                        if (ClickUtil.isFastClick()) {
                            return true;
                        }
                        //adLinkType广告点击类型，1资讯，2自定义
                        //articleLinkID自定义跳转文章id
                        HashMap<String, String> map = StringUtils.parseUrlParams(url);
                        if (url.contains("adv_detail")) {//广告位点击
                            int adLinkType = MapUtils.getInt(map, "adLinkType");
                            if (adLinkType == 1) {//资讯
                                EpapaerNewsDetailActivity.this.newsId = MapUtils.getInt(map, "aid");
                                EpapaerNewsDetailActivity.this.leftImageUrl = MapUtils.getString(map, "imgUrl");
                                EpapaerNewsDetailActivity.this.newsTitle = MapUtils.getString(map, "title");
                                openLinkNewsDetail();
                            } else if (adLinkType == 2) {
                                int adArticleType = MapUtils.getInt(map, "adArticleType");
                                int articleID = MapUtils.getInt(map, "articleID");
                                int articleLinkID = MapUtils.getInt(map, "articleLinkID");
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", adArticleType == 6 || adArticleType == 3 ? articleLinkID : articleID);
                                bundle.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                                bundle.putString("ti", MapUtils.getString(map, "title"));
                                bundle.putInt("ty", adArticleType);
                                bundle.putString("link", url);
                                Intent intent = getActivityFromLinkType(bundle);
                                if (intent != null) {
                                    startActivity(intent);
                                }
                            }
                        } else if (!url.contains("xkyapp://appShare?")
                                && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                            if (url.contains("xky_newpage=0")) {
                                mWebView.loadUrl(url, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                                return true;
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", EpapaerNewsDetailActivity.this.newsTitle);
                                NavigationHelper.openServiceWebView(EpapaerNewsDetailActivity.this, bundle);
                            }

                        }
                    }
                    // Returning true means the WebView never follows a link on its own. Every
                    // navigation goes through the branches above, and any other scheme is dropped.
                    return true;
                }
            });
            if (!"1".equals(mCache.getAsString("1"))) {
                firtshowTipsLayout.inflate();
                layout_firsttips = findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }

            // Speech is enabled when either the global Xunfei setting or the details setting is
            // "1".
            if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.DetailsSetting.isShowSpeechTSS)) {
                ttsEnabled = true;
            } else {
                ttsEnabled = false;
            }

            ttsPrefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            // The string resource replaces the field default; configureTtsParams may later replace
            // it with the saved voice preference.
            voiceName = getResources().getString(R.string.tts_voice_name);

            // The name "tts_text" must match the object that the injected scripts call getTTSText
            // on.
            mWebView.addJavascriptInterface(new TtsJsInterface(), "tts_text");

            {
                // Each block tints the normal icon with dialogColor and builds a selector that
                // shows the tinted bitmap in pressed and other states, while the untinted icon
                // stays the default.
                Bitmap mineCommentBitmapSrc = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
                Bitmap mineCommentBitmapDst = BitmapUtils.tintBitmap(mineCommentBitmapSrc, dialogColor);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(mineCommentBitmapDst);

                commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bitmapDrawable, bitmapDrawable, bitmapDrawable
                ));
            }
            {
                Bitmap mineCommentBitmapSrc = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
                Bitmap mineCommentBitmapDst = BitmapUtils.tintBitmap(mineCommentBitmapSrc, dialogColor);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(mineCommentBitmapDst);

                shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bitmapDrawable, bitmapDrawable, bitmapDrawable
                ));
            }
            {
                Bitmap mineCommentBitmapSrc = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));
                Bitmap mineCommentBitmapDst = BitmapUtils.tintBitmap(mineCommentBitmapSrc, dialogColor);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(mineCommentBitmapDst);

                collectBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), bitmapDrawable, bitmapDrawable, bitmapDrawable
                ));
            }
        }

        /**
         * Single play control. Before speech has begun it resets ttsIndex and speaks from the
         * first sentence. Once ttsStarted is true it pauses or resumes depending on ttsPlaying. It
         * does nothing until newsDetail is set and prepareTtsContent has finished. With no
         * sentences it hides the voice bar, resets state and shows a toast saying there is nothing
         * to play.
         */
        public void ttsPlayController() {

            if (newsDetail == null || !contentReady) {
                return;
            }
            if (ttsStarted) {
                if (ttsPlaying) {
                    //	停止
                    AppLogger.d(activityName, activityName + "--tts - pause");
                    pauseTts();
                } else {
                    //	恢复
                    AppLogger.d(activityName, activityName + "--tts - resume");
                    resumeTts();
                }
            } else {
                //	开始
                AppLogger.d(activityName, activityName + "--tts - start paly");
                ttsIndex = 0;
                if (0 <= ttsTexts.size() && ttsTexts.size() > 0) {
                    AppLogger.d(activityName, activityName + ",currentTTSContent:" + currentTtsText);
                    speakNextParagraph();
                } else {
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();
                    final String notice_text = getResources().getString(
                            R.string.detail_nothave_playcontent);
                    ToastUtils.show(notice_text);
                }
            }
        }


        /**
         * ButterKnife routes every listed id here. Most cases drop a rapid repeat click through
         * ClickUtil, but they still report the click to the tracker before returning, so every
         * path calls trackViewOnClick exactly once.
         */
        @SensorsDataInstrumented
        @OnClick({R.id.lldetail_back
                , R.id.img_btn_detail_share
                , R.id.img_right_share
                , R.id.img_btn_detail_collect
                , R.id.img_btn_detail_collect_cancle
                , R.id.img_detail_praise
                , R.id.img_detail_praise_cancle
                , R.id.img_btn_comment_publish
                , R.id.img_btn_commont_viewer
                , R.id.voice_layout_controller
                , R.id.tv_detail_tts_play_pause_resume
                , R.id.icon_iv_voice
                , R.id.voice_layout_controller_play_pause
                , R.id.img_left
                , R.id.layout_detail_error
        })
        public void onClick(View v) {
            switch (v.getId()) {
                // Updates the animation and play/pause icon to match the toggle about to happen.
                // Before the first start, only ttsPlayController runs.
                case R.id.icon_iv_voice:
                case R.id.voice_layout_controller_play_pause:
                    if (newsDetail != null && contentReady) {
                        if (ttsStarted) {
                            if (ttsPlaying) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();

                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);

                            }
                        }
                    }
                    ttsPlayController();
                    break;
                // Same toggle as ttsPlayController, but it leaves the voice bar animation and icon
                // unchanged.
                case R.id.tv_detail_tts_play_pause_resume:
                    if (newsDetail != null && contentReady) {
                        if (ttsStarted) {
                            if (ttsPlaying) {
                                //	停止
                                AppLogger.d(activityName, activityName + "--tts - pause");
                                pauseTts();
                            } else {
                                //	恢复
                                AppLogger.d(activityName, activityName + "--tts - resume");
                                resumeTts();
                            }
                        } else {
                            //	开始
                            AppLogger.d(activityName, activityName + "--tts - start paly");
                            ttsIndex = 0;
                            if (0 <= ttsTexts.size() && ttsTexts.size() > 0) {
                                AppLogger.d(activityName, activityName + ",currentTTSContent:" + currentTtsText);
                                speakNextParagraph();
                            } else {
                                layoutVoice.setVisibility(View.GONE);
                                stopTts();
                                final String notice_text = getResources().getString(
                                        R.string.detail_nothave_playcontent);
                                ToastUtils.show(notice_text);
                            }
                        }
                    }

                    break;
                // Closing the voice bar stops speech and resets the sentence position, so the next
                // play starts from the beginning.
                case R.id.voice_layout_controller:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();
                    break;


                case R.id.img_btn_detail_collect:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_detail_praise:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A second praise press is ignored while this article is marked as praised.
                    if (!praised)
                        priseOperator(true);
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // priseOperator(false) only shows a notice; an existing praise is not
                    // withdrawn.
                    priseOperator(false);
                    break;
                case R.id.img_btn_comment_publish:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_detail_share:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    shareShow();
                    break;
                // The top-bar share button has no fast-click guard.
                case R.id.img_right_share:
                    shareShow();
                    break;

                case R.id.lldetail_back:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    finish();
                    break;

                case R.id.img_left:
                    finish();
                    break;
                case R.id.layout_detail_error:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Retry from the error layout; loadData reuses the existing presenter.
                    loadData();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }


        /**
         * Sends event type "2" for this article. On a successful response it saves the praise
         * locally, tracks it, and shows the server's new count. A rejected response, or an
         * exception while showing the count, goes through onFailure. That path still saves the
         * praise locally and shows the local count plus one with the same success toast.
         */
        public void priseOperator(boolean canClick_) {
            if (canClick_) {
                NewsEventSender.getInstance().sendNewsEvent("" + newsId, "3", "2",
                        "0", new RequestCallback<EventResponse>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(EventResponse response) {
                                if (response != null
                                        && response.isSuccess()) {
                                    praised = PriseModel.getInstance()
                                            .savePrise(context,
                                                    "" + newsId);
                                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                                    StatisticsTracker.getInstance().trackLikeClick("" + columnId,
                                            column != null ? column.getColumnId() + "" : columnId + "",
                                            column != null ? column.getColumnName() : "数字报",
                                            newsTitle,
                                            getShareUrl(), 4);
                                    try {
                                        float countPraise = response.getCountPraise();
                                        praiseNumTV.setText(StringUtils.formatNumber(countPraise));
                                        showPriseBtn(true);
                                        StatisticsManager.getInstance().trackLike(newsTitle, columnFullName, newsId + "");
                                        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
                                            analytics.onPraise();
                                    } catch (Exception e) {
                                        onFailure(null);
                                    }

                                } else {
                                    onFailure(null);
                                }
                            }

                            @Override
                            public void onFailure(EventResponse response) {
                                praised = PriseModel.getInstance().savePrise(context, "" + newsId);
                                showPriseBtn(praised);

                                // Pre-increment, so the shown value already includes this praise;
                                // for example, 7 becomes 8.
                                praiseNumTV.setText("" + (++praiseCount));
                                ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            }
                        });
            } else {
                ToastUtils.show(getString(R.string.comment_dianzan_des));
            }
        }

        /**
         * Swaps between the praise and praised buttons and re-tints the praised icon. A hidden
         * count label becomes visible only when there is an initial count or a new praise and
         * likes are not closed. For example, initialPraiseCount 0 with isPrise false leaves it
         * hidden.
         */
        public void showPriseBtn(boolean isPrise) {
            if (praiseNumTV.getVisibility() != View.VISIBLE
                    && (initialPraiseCount > 0 || isPrise) && thumbsClosed != 1)
                praiseNumTV.setVisibility(View.VISIBLE);

            praiseBtn.setVisibility(isPrise ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPrise ? View.VISIBLE :

                    View.GONE);
            {
                Bitmap mineCommentBitmapSrc = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
                Bitmap mineCommentBitmapDst = BitmapUtils.tintBitmap(mineCommentBitmapSrc, dialogColor);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(mineCommentBitmapDst);

                praiseCancleBtn.setBackgroundDrawable(bitmapDrawable);
            }

        }

        /**
         * Guests go to login unless config allows comments without login. Signed-in users with
         * uType above 0 and no phone go to phone binding when isMustBingPhone is set. Everyone
         * else opens CommentActivity with sourceType 3 and articleType 99, and inputState is
         * passed as isInput.
         */
        public void gotoCommentActivity(boolean inputState) {
            Intent intent = new Intent();
            if (!LoginState.isLogin
                    && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                new OneKeyLoginHelper(EpapaerNewsDetailActivity.this, context, null);
            } else {

                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(EpapaerNewsDetailActivity.this, context, bundle, true);
                } else {
                    Bundle bundle = new Bundle();

                    bundle.putBoolean("isInput", inputState);
                    bundle.putInt("newsid", newsId); // 新闻ID
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 3); // 评论标识
                    bundle.putInt("articleType", 99);
                    intent.putExtras(bundle);
                    intent.setClass(context, CommentActivity.class);
                    startActivity(intent);
                }
            }
        }

        /**
         * Maps the button to a collect event: "6" adds and "7" removes. Both require login.
         */
        public void collectOperator(boolean iscollection) {
            // 增加登录判断
            if (iscollection == true) {
                if (LoginState.isLogin) {
                    // 增加收藏操作
                    operateCollect("6");
                } else {
                    new OneKeyLoginHelper(EpapaerNewsDetailActivity.this, context, null);
                }
            } else {
                if (LoginState.isLogin) {
                    operateCollect("7");
                } else {
                    new OneKeyLoginHelper(EpapaerNewsDetailActivity.this, context, null);
                }
            }
        }

        /**
         * Checks login again and sends the collect event. When the server answers, the local
         * CollectManager entry is added for "6" or removed for "7", and the button state follows
         * isSuccess. A transport failure only shows the failure toast.
         */
        private void operateCollect(final String type) {
            if (LoginState.isLogin) {
                NewsEventSender.getInstance().sendNewsEvent("" + newsId, "3", type, "0",
                    new RequestCallback<EventResponse>() {

                            @Override
                            public void onSuccess(
                                    EventResponse object) {
                                boolean result = object
                                        .isSuccess();
                                if ("6".equalsIgnoreCase(type)) {
                                    // 统计收藏
                                    StatisticsTracker
                                            .getInstance()
                                            .trackCollect(
                                                    true,
                                                    columnId + "",
                                                    column != null ? column.getColumnId() + "" : columnId + "",
                                                    column != null ? column.getColumnName() : "数字报", newsTitle,
                                                    getShareUrl(), 4
                                            );

                                    CollectManager.getInstance().addCollect(
                                            EpapaerNewsDetailActivity.this, newsTitle,
                                            leftImageUrl, "" + newsId,
                                            "99"
                                            , "");
                                    showCollectBtn(result);
                                    StatisticsManager
                                            .getInstance()
                                            .trackFavor(newsTitle, columnFullName, getShareUrl(), newsId + "");
                                    ToastUtils.show(result ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));

                                } else if ("7".equalsIgnoreCase(type)) {
                                    StatisticsTracker
                                            .getInstance()
                                            .trackCollect(
                                                    false,
                                                    columnId + "",
                                                    column != null ? column.getColumnId() + "" : columnId + "",
                                                    column != null ? column.getColumnName() : "数字报", newsTitle,
                                                    getShareUrl(), 4
                                            );
                                    showCollectBtn(!result);

                                    CollectManager.getInstance().removeCollect("" + newsId);
                                    ToastUtils.show(result ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                                }

                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailure(
                                    EventResponse object) {
                                ToastUtils.show(getResources().getString(R.string.collect_fail));

                            }
                        });
            } else {
                new OneKeyLoginHelper(EpapaerNewsDetailActivity.this, context, null);
            }
        }

        /**
         * Swaps between the collect and collected buttons and re-tints the collected icon with
         * dialogColor on every call.
         */
        public void showCollectBtn(boolean isCollect) {
            collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);

            Bitmap mineCommentBitmapSrc = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            Bitmap mineCommentBitmapDst = BitmapUtils.tintBitmap(mineCommentBitmapSrc, dialogColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(mineCommentBitmapDst);

            collectCancleBtn.setBackgroundDrawable(bitmapDrawable);
        }

        /**
         * Parses article JSON from the page bridge into newsDetail. It takes the abstract and
         * title from that JSON only when no abstract came with the intent. The closed flags come
         * from the article, and config can then force likes, comments or sharing to 1 but never
         * back to 0. A parse exception is printed and leaves the fields unchanged.
         */
        private void handleDetailJson(String detailJson) {
            try {
                if (detailJson != null && (newsDetail = NewsDetailResponse.objectFromData(detailJson)) != null) {
                    if (StringUtils.isEmpty(newsAbstract)) {
                        if (newsDetail != null) {
                            newsAbstract = newsDetail.attAbstract;
                            if (newsAbstract == null || newsAbstract.toString().equals("")) {
                                newsAbstract = getResources().getString(R.string.share_left_text)
                                        + "样例资讯"
                                        + getResources().getString(R.string.share_right_text);
                            }
                            newsTitle = newsDetail.title;
                        }
                    }
                    discussClosed = newsDetail.discussClosed;
                    shareClosed = newsDetail.shareClosed;
                    thumbsClosed = newsDetail.thumbsClosed;
                    if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {
                        thumbsClosed = 1;
                    }
                    if (checkCloseAllComment()) {
                        discussClosed = 1;
                    }
                    if (readApp.configBean.EpaperSetting.epaper_details_hide_share_button) {
                        shareClosed = 1;
                    }
                    refreshStatsViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void updateNewsRecord() {
            if (ReadStatusHelper.isNewsReadById(context, "" + newsId)) {
                ReadStatusHelper.markNewsRead(context, newsId);
            }
        }

        /**
         * Opens the linked article with article_type "8" and comments closed, using the id, image
         * and title just copied from the ad link parameters.
         */
        private void openLinkNewsDetail() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", "8");
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 1);
            bundle.putString("share_pic", sharePic);
            intent.putExtras(bundle);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            context.startActivity(intent);
        }

        /**
         * Maps a size key to a WebView text zoom percentage: sm 100, md 110, lg 125, hg 150. Any
         * other key gets 110.
         */
        private void applyFontSize(String zoom) {
            int fontsize = 110;

            if ("sm".equals(zoom)) {
                fontsize = 100;
            } else if ("md".equals(zoom)) {
                fontsize = 110;
            } else if ("lg".equals(zoom)) {
                fontsize = 125;
            } else if ("hg".equals(zoom)) {
                fontsize = 150;
            }

            mWebView.getSettings().setTextZoom(fontsize);
        }

        /**
         * A nonzero init code is shown to the user in a toast.
         */
        private InitListener initListener = new InitListener() {

            @Override
            public void onInit(int code) {
                AppLogger.trace(activityName, "InitListener init() code = " + code);
                if (code != 0) {
                    ToastUtils.show("初始化失败,错误码：" + code);
                }
            }
        };

        /**
         * Clears all synthesizer parameters, then sets new ones. engineType is never reassigned,
         * so the cloud branch applies. It reads the voice, speed, pitch and volume preferences
         * from tts_setting, with "50" as the default for each number. It also sets the stream
         * type, audio focus, and a wav output file under external storage.
         */
        private void configureTtsParams() {
            if (ttsSynthesizer == null) {
                return;
            }
            // 清空参数
            ttsSynthesizer.setParameter("params", null);
            // 根据合成引擎设置相应参数
            if (engineType.equals("cloud")) {
                ttsSynthesizer.setParameter("engine_type", "cloud");
                // 设置在线合成发音人
                voiceName = ttsPrefs.getString("voice_name_preference", voiceName);
                AppLogger.d(activityName, activityName + "-voicer:" + voiceName);
                ttsSynthesizer.setParameter("voice_name", voiceName);
                //设置合成语速
                ttsSynthesizer.setParameter("speed", ttsPrefs.getString("speed_preference", "50"));
                //设置合成音调
                ttsSynthesizer.setParameter("pitch", ttsPrefs.getString("pitch_preference", "50"));
                //设置合成音量
                ttsSynthesizer.setParameter("volume", ttsPrefs.getString("volume_preference", "50"));
            } else {
                ttsSynthesizer.setParameter("engine_type", "local");
                ttsSynthesizer.setParameter("voice_name", "");
            }

            //设置播放器音频流类型
            ttsSynthesizer.setParameter("stream_type", ttsPrefs.getString("stream_preference", "3"));

            ttsSynthesizer.setParameter("request_audio_focus", "true");
            // 设置音频保存路径和格式
            ttsSynthesizer.setParameter("audio_format", "wav");
            ttsSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }

        /**
         * Keeps ttsStarted, ttsPlaying and the button text in step with the synthesizer's own
         * play, pause and resume events.
         */
        private SynthesizerListener synthesizerListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                AppLogger.d(activityName, activityName + "--tts - start - play-mTtsListener");
                ttsStarted = true;
                ttsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onSpeakPaused() {
                AppLogger.d(activityName, activityName + "--tts - start - pause-mTtsListener");
                ttsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                AppLogger.d(activityName, activityName + "--tts - start - resume-mTtsListener");
                ttsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onBufferProgress(int percentCallback, int beginPos, int endPos, String info) {
                bufferPercent = percentCallback;
            }

            @Override
            public void onSpeakProgress(int percentCallback, int beginPos, int endPos) {
                speakPercent = percentCallback;
                AppLogger.d(activityName, activityName + "--tts -onSpeakProgress,percent:" + percentCallback + ",beginPos:" + beginPos + ",endPos:" + endPos);

            }

            // After a clean finish it clears the highlight and speaks the next sentence. Past the
            // last one it resets the search positions, hides the voice bar and stops. On an error
            // it shows the description and does not advance. The last line always sets ttsStarted
            // false, and the next sentence's onSpeakBegin sets it true again.
            @Override
            public void onCompleted(SpeechError error) {

                if (error == null) {
                    AppLogger.d(activityName, activityName + ",onCompleted-currentIndexP:" + ttsIndex + " ,sum: " + (paragraphs.size() - 1));
                    clearTtsHighlight();
                    ttsIndex++;
                    if (ttsIndex <= ttsTexts.size() - 1) {
                        speakNextParagraph();
                    } else {
                        ttsStarted = false;
                        ttsSearchStart = 0;
                        ttsBeanIndex = 0;
                        setTtsButtonText(getResources().getString(R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }

                } else {
                    ToastUtils.show(error.getPlainDescription(true));
                }
                ttsStarted = false;
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }


        };

        @Override
        protected String getPageTitle2() {
            return null;
        }


        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsDetailInfo mDetailMessage) {

        }

        /**
         * Releases the captured screenshot. It turns off and destroys the decor view drawing cache
         * and recycles shareBitmap, showing the event message when there is one. It acts only when
         * both rootView and shareBitmap are set. shareShow calls it directly before each new
         * capture, and it also runs on ResultEvent2 from the event bus.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(EventMessages.ResultEvent2 sf) {
            if (sf != null) {
                if (rootView != null && shareBitmap != null) {
                    rootView.destroyDrawingCache();
                    rootView.setDrawingCacheEnabled(false);

                    if (shareBitmap != null && !shareBitmap.isRecycled()) {
                        shareBitmap.recycle();
                        shareBitmap = null;
                    }
                    if (!StringUtils.isEmpty(sf.msg)) {
                        ToastUtils.show(sf.msg);
                    }
                }
            }
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        /**
         * Resumes speech when ttsStarted is true and ttsPlaying is false. That covers a pause from
         * onPause and also a pause the user made before leaving.
         */
        @Override
        protected void onResume() {
            super.onResume();
            if (ttsStarted && !ttsPlaying) {
                resumeTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
            mWebView.onResume();
            mWebView.resumeTimers();

        }

        @Override
        public void showToast(String text) {
            ToastUtils.show(text);
        }

        @Override
        public void showContentLayout(boolean isShow) {
            mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        /**
         * Shows or hides the error layout, greying its image under the grey theme.
         */
        @Override
        public void showError(boolean isError, Throwable e)
        {
            layoutError.setVisibility(isError ? View.VISIBLE : View.GONE);

            if (isError) {
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(errorIv);
                }
            }
        }

        /**
         * Loading false gives a white status bar unless top-toolbar mode is on. Loading true
         * re-applies the toolbar and status bar colours in that mode, choosing between the custom
         * detail colour, dialogColor and toolbar_bg much like setContentView, with the grey theme
         * forced last. The spinner always takes dialogColor.
         */
        @Override
        public void setLoading(boolean Loading) {
            if (!Loading) {
                if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping)
                    ScreenUtils.setStatusBarColorRes(this, R.color.white);
            } else {
                ScreenUtils.setStatusBarLightMode(this);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                        int detailTopColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (detailTopColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(detailTopColor);
                            mLineV.setBackgroundColor(detailTopColor);
                            ScreenUtils.setStatusBarColor(this, detailTopColor);
                        } else {
                            ScreenUtils.setStatusBarColor(this, dialogColor);
                            mToolbar.setBackgroundColor(dialogColor);
                            mLineV.setBackgroundColor(dialogColor);
                        }
                    } else {
                        int detailTopColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (detailTopColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(detailTopColor);
                            mLineV.setBackgroundColor(detailTopColor);
                            ScreenUtils.setStatusBarColor(this, detailTopColor);

                        } else {
                            ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        }
                    }
                    if (themeData.themeGray == 1) {
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                        mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    }

                }
            }

            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(Loading ? View.VISIBLE : View.GONE);
        }

        /**
         * Runs the first load. It shows the spinner, hides the content, sets the local collect and
         * comment states, and marks the article read. It also reports a view event, starts the
         * optional analytics page, builds newsUrl, and finally calls loadData.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);

            // Guests get their collect state from the local store; signed-in users wait for
            // isCollect from getArticleStatCount.
            if (!LoginState.isLogin) {
                showCollectBtn(CollectManager.getInstance().isCollected("" + newsId));
            }

            if (commentCount > 0)
                commentNumTV.setText("" + commentCount);


            commentNumTV
                    .setVisibility(
                            commentCount > 0
                                    && "1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) ? View.VISIBLE
                                    : View.GONE);

            markReadStatus(newsId);

            // Event type "0" with a null callback: the result of this view report is not used.
            NewsEventSender.getInstance().sendNewsEvent(
                    "" + newsId, "3", "0", "0", null);

            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                Account userinfo = getAccountInfo();
                String userid = "";//用户ID
                if (LoginState.isLogin && userinfo != null) {
                    userid += userinfo.getUid();
                }

                // The analytics URL uses the news_detail path, while newsUrl and the share link
                // use epaper_detail.
                String articleUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_fcgxw";
                analytics = AnalyticsTracker.getInstance(context);
                analytics.setNewsInfo(userid, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(articleUrl) ? "" : articleUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);//初始化统计SDK
                analytics.onPageStart();//上报
            }

            newsUrl = ServerConfig.getInstance().getBaseUrl()
                    + "/epaper_detail?newsid=" + newsId
                    + "_fcgxw";
            AppLogger.i("newsUrl", "epaperNewsDetailService: " + newsUrl);

            loadData();
        }

        /**
         * An empty columnUrl shows the error layout and stops. The presenter is created once and
         * reused on retries. Each call starts it and requests stats, with uid "0" for guests.
         */
        public void loadData() {
            if (StringUtils.isEmpty(columnUrl)) {
                showError(true, null);
                return;
            }
            if (presenter == null) {
                presenter = new EpaperNewsDetailPresenter(columnId, newsId, columnUrl, articleVersion);
                presenter.attachView(this);
            }
            presenter.start();
            String uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "0";
            presenter.loadArticleStat(String.valueOf(newsId), uid);
        }

        /**
         * Clears isLoginReturn, then injects the signed-in user's authorization into the page only
         * when logged in.
         */
        private void postUserInfoToHtml() {
            isLoginReturn = false;
            //调用web时，按照url形式拼接免登菜单
            if (LoginState.isLogin) {
                WxAuthHelper.getInstance().authorizeWeChatAndInject(this, mWebView, null, null, false);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

        /**
         * When isShowWxMinProgram is on, it waits for the page to load, releases the last capture,
         * and screenshots the whole decor view through its drawing cache. The dialog is built
         * once, with that bitmap cropped by the status bar height and compressed. Later calls only
         * reopen it, keeping the first capture.
         */
        public void shareShow() {
            AppLogger.i("EpaperDetailShareShow", newsTitle + newsUrl);
            String shareUrl = getShareUrl();

            if (ReaderApplication.getInstace().configBean.ShareSetting.isShowWxMinProgram)
            {
                if (!pageLoaded) {
                    return;
                }
                distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));
                shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView()
                        .getWidth(), getWindow().getDecorView().getRootView().getHeight(),
                        Bitmap.Config.ARGB_8888);
                rootView = getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                rootView.buildDrawingCache();

                shareBitmap = rootView.getDrawingCache();

            }
            if (shareAlertDialog == null) {
                shareAlertDialog = new NewShareAlertDialogRecyclerview(context, newsTitle, column != null ? column.columnId : -1,
                        columnFullName, newsAbstract, "3", "6", StringUtils.isEmpty(sharePic) ? leftImageUrl : sharePic, shareUrl,
                        newsId + "", newsId + "", BitmapUtils.compress(BitmapUtils
                        .crop(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight()
                                : 0, true)), null);

                shareAlertDialog.initShareDialog(EpapaerNewsDetailActivity.this, false, 4);
                if (shareClosed == 1)
                    shareAlertDialog.hideRouteList();
                // The ruler index is clamped to the last key. For example, index 5 becomes 3 (hg).
                // It is applied and then cached, so the pinch gesture and later loads start from
                // it.
                shareAlertDialog.setupFontSizeRuler(false, false, new NewShareAlertDialogRecyclerview.OnRulerSwitchListener() {
                    @Override
                    public void onRulerSwitch(final int index) {

                        AppLogger.i("init data ", index + "");

                        int zoom = index;

                        zoom = index >= fontSizeKeys.length ? fontSizeKeys.length - 1 : index;

                        applyFontSize(fontSizeKeys[zoom]);

                        mCache.put("detailFontSize", "" + zoom);

                    }
                });
                shareAlertDialog.setReportTargetType("99");
                //判断是显示新闻海报按钮
                if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                    shareAlertDialog.removePosterRoute();
                }
                if (shareClosed == 1)
                    shareAlertDialog.hideRouteList();
                shareAlertDialog.showDialog();
            } else {
                shareAlertDialog.showDialog();
            }

        }

        /**
         * Stores the article and chooses a template under files/FounderReader/localClientTemplate.
         * The default news_detail.html gets a query with voice, network, user, theme, font, base
         * URL and paper id. For example, themeColor "#1A2B3C" is sent as "1A2B3C" with the "#"
         * removed, and only when themeGray is 0. The load is posted to the WebView unless the
         * activity is already destroyed.
         */
        @Override
        public void refreshView(Object object) {
            newsDetail = (NewsDetailResponse) object;

            String templatePath = "file://" + getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";

            if (articleType != null && articleType.equals("65")) {
                templateUrl = templatePath + "food_template.html?";
            } else if (articleType != null && articleType.equals("70")) {
                templateUrl = templatePath + "content_template_gift.html?";
            } else {
                String userInfo = "";
                Account accountInfo = getAccountInfo();
                if (accountInfo != null) {
                    userInfo = "&uid=" + accountInfo.getUid() + "&uname=" + (StringUtils.isEmpty(LoginState.getInstance().userName) ? "" : URLEncoder.encode(LoginState.getInstance().userName).replace("+", "%20"));
                }

                String netMode = "no";// 网络标识
                boolean isWifi = NetworkUtils.isWifi(context);
                netMode = isWifi ? "WIFI" : "no";

                String themeColorValue = "";
                if (themeData != null) {
                    if (themeData.themeGray == 0) {
                        themeColorValue = themeData.themeColor;
                        themeColorValue = themeColorValue.substring(1, themeColorValue.length());
                    }
                }
                // Appends "/api/" and strips it again before encoding. A base B becomes "B/api/",
                // then B, then its URL-encoded form.
                String baseUrl = ServerConfig.getInstance().getBaseUrl() + "/api/";
                baseUrl = baseUrl.replace("/api/", "");
                baseUrl = URLEncoder.encode(baseUrl);
                String fontName = "";
                templateUrl = templatePath + "news_detail.html?type=" + "1"
                        + "&" + "sid=fcgxw"
                        + "&showvoice=" + ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS) ? 1 : 0)
                        + "&netStatus=" + netMode
                        + userInfo
                        + "&themeColor=" + themeColorValue
                        + "&themeGray=" + themeData.themeGray
                        + "&themeDark=" + (themeData.isDarkMode ? 1 : 0)
                        + "&placeVoice=" + themeData.placeVoice
                        + (StringUtils.isEmpty(readApp.configBean.OverallSetting.font_name) ? fontName : "&fontName=" + readApp.configBean.OverallSetting.font_name)
                        + "&baseUrl=" + baseUrl
                        + "&paperID=" + paperId
                        + "&thirdType=" + ("1" + "," + "1");
            }
            AppLogger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-TEMPLATE_URL-" + templateUrl);

            // Once stats are known, the page is told the share-closed flag through
            // closeEpaperShare.
            if (!templateUrl.contains("closeEpaperShare") && statCount != null) {
                templateUrl += ("&closeEpaperShare=" + statCount.getCloseShare());
            }

            if (mWebView != null && !StringUtils.isEmpty(templateUrl)) {
                if (DeviceUtils.isAtLeastJellyBeanMr1() && EpapaerNewsDetailActivity.this.isDestroyed()) {
                    return;
                }
                // Posted so the load runs from the WebView's message queue, after the current
                // callback finishes.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(templateUrl, WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                    }
                });
            }


        }

        /**
         * Applies the cached size index, clamped to 3, so a stored "7" acts as hg. With no numeric
         * value cached it uses the config's font_size_normal_size as the index and caches it.
         */
        private void initFontSize() {
            AppLogger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onProgressChanged-");

            String fontSize = mCache.getAsString("detailFontSize");
            AppLogger.i("init data ", fontSize + "");
            if (StringUtils.isNumeric(fontSize)) {
                int zoom = Integer.parseInt(fontSize);

                zoom = zoom >= fontSizeKeys.length ? fontSizeKeys.length - 1 : zoom;

                applyFontSize(fontSizeKeys[zoom]);
            } else {
                int defaultZoom = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size;
                applyFontSize(fontSizeKeys[defaultZoom]);
                mCache.put("detailFontSize", "" + defaultZoom);
            }
        }

        /**
         * Reports time on page with the scroll depth. It pauses active speech and switches the
         * voice bar to its play icon, so onResume can continue.
         */
        @Override
        protected void onPause() {
            super.onPause();

            StatisticsTracker.getInstance().trackPageRemainTime(columnId + "",
                    column != null ? "" + column.getColumnId() : "",
                    column != null ? "" + column.getColumnName() : "",
                    newsTitle,
                    "", scrollProgress);

            if (ttsStarted) {
                if (ttsPlaying) {
                    pauseTts();
                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                    voiceAnimation.stop();
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                }
            }

        }

        /**
         * Resuming needs a synthesizer; with none, both ttsPlaying and the button text stay as
         * they were.
         */
        private void resumeTts() {
            if (ttsSynthesizer != null) {
                ttsSynthesizer.resumeSpeaking();
                ttsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));
            }
        }

        /**
         * The button text after a pause reads "play", matching stopTts, so pressing it continues
         * speech.
         */
        private void pauseTts() {
            if (ttsSynthesizer != null) {
                ttsSynthesizer.pauseSpeaking();
                ttsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_playing));
            }
        }

        /**
         * Sets contentReady false while rebuilding. When speech is enabled, it asks the page for
         * its paragraph text and fills paragraphs from newsDetail.content converted from HTML. The
         * page's answer arrives later through getTTSText and is appended, but contentReady is set
         * true right away. The TTS text bar is hidden in both branches.
         */
        private void prepareTtsContent() {
            contentReady = false;
            if (ttsEnabled) {
                llDetailTTS.setVisibility(View.GONE);

                fetchTtsText();

                if (newsDetail != null && newsDetail.content != null && !newsDetail.content.equalsIgnoreCase("null")) {
                    String newsContent = Html.fromHtml(newsDetail.content).toString();
                    paragraphs = StringUtils.splitParagraphs(newsContent, null);
                }
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            contentReady = true;
        }

        private boolean isBridgePage(String url) {
            if (url == null) {
                return false;
            }
            if (url.startsWith("file://")) {
                return true;
            }
            String base = ServerConfig.getInstance().getBaseUrl();
            return !StringUtils.isEmpty(base) && url.startsWith(base + "/");
        }

        /**
         * JavaScript bridge registered as tts_text. Both methods return at once unless
         * bridgePageAllowed is true, and they move their work to the UI thread.
         */
        public class TtsJsInterface {
            @JavascriptInterface
            public void getTTSText(final String newsContent) {
                if (!bridgePageAllowed) {
                    return;
                }

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AppLogger.d(activityName, activityName + "-get Js TTS Text-" + newsContent);
                        ttsTexts.clear();
                        ttsBeans.clear();
                        Pattern pattern = Pattern.compile("[;。？！?!]");
                        String[] splitContentsStr = newsContent.split("&&");
                        if (splitContentsStr != null && splitContentsStr.length > 0) {
                            for (int i = 0; i < splitContentsStr.length; i++) {
                                String currentStr = splitContentsStr[i];
                                Matcher matcher = pattern.matcher(currentStr);
                                String splitStr[] = pattern.split(currentStr);
                                // 将分隔符补回每一句末尾
                                if (splitStr.length > 0) {
                                    for (int j = 0; j < splitStr.length; j++) {
                                        // find walks the delimiters left to right, so piece j gets
                                        // delimiter j; a final piece with no closing delimiter
                                        // gets none.
                                        if (matcher.find()) {
                                            splitStr[j] += matcher.group();
                                        }
                                    }
                                }

                                if (splitStr.length > 0) {
                                    for (int k = 0; k < splitStr.length; k++) {
                                        String strttsSingle = null;
                                        if (splitStr[k] != null) {
                                            strttsSingle = splitStr[k].trim();
                                        }
                                        if (strttsSingle != null && !StringUtils.isEmpty(strttsSingle.trim())) {
                                            AppLogger.d(activityName, activityName + "-strttsSingle:" + strttsSingle);
                                            TtsContentBean ttsContentBean = new TtsContentBean(i + "", strttsSingle);

                                            ttsTexts.add(strttsSingle);
                                            ttsBeans.add(ttsContentBean);
                                        }
                                    }
                                }
                                AppLogger.d(activityName, activityName + "-strtts:" + currentStr);
                                // Appended, not cleared, so these paragraphs follow the ones
                                // prepareTtsContent took from newsDetail.content.
                                paragraphs.add(currentStr);
                            }
                        }
                    }
                });
            }

            @JavascriptInterface
            public void getJsonStr(final String newsDetailJsonStr) {
                if (!bridgePageAllowed) {
                    return;
                }
                if (StringUtils.isNull(newsDetailJsonStr))
                    return;
                // Moved to the UI thread, where the other readers of these fields run.
                // handleDetailJson defers its view changes through refreshStatsViews.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleDetailJson(newsDetailJsonStr);
                    }
                });
            }

        }

        /**
         * Injects a script that collects the innerText of every <p> in doc-content-div, joins them
         * with "&&", and passes the result to tts_text.getTTSText. KitKat and later use
         * evaluateJavascript; older versions load it as a javascript: URL.
         */
        private void fetchTtsText() {
            if (DeviceUtils.isKitKatOrAbove()) {
                String str = "function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');" +
                        "for (var i=0;i< paras.length;i++){" +
                        "var pText = paras[i].innerText;" +
                        "if(pText != null){" +
                        "pTextArr.push(pText);" +
                        "}" +
                        "}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)" +
                        "\n}" +
                        "doGetTTSText()";
                mWebView.evaluateJavascript(str, null);

            } else {
                String temp = "javascript:" +
                        "function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');" +
                        "for (var i=0;i< paras.length;i++){" +
                        "var pText = paras[i].innerText;" +
                        "if(pText != null){" +
                        "pTextArr.push(pText);" +
                        "}" +
                        "}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)" +
                        "\n}" +
                        "doGetTTSText()";
                Map<String, String> header = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                mWebView.loadUrl(temp, header);
            }
        }

        /**
         * Removes every opening and closing speaker tag from doc-content-div, which undoes the
         * highlight that changeWebViewFontColor adds.
         */
        private void clearTtsHighlight() {
            if (DeviceUtils.isKitKatOrAbove()) {
                String str = "function doClearTTSText(){\n" +
                        "var contentElement = document.getElementById('doc-content-div');\n" +
                        "var contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                        "doClearTTSText()";

                mWebView.evaluateJavascript(str, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        AppLogger.d(activityName, activityName + ",changeWebViewFontColor:" + value);
                    }
                });


            } else {
                String temp = "javascript:" + "function doClearTTSText(){\n" +
                        "var contentElement = document.getElementById('doc-content-div');\n" +
                        "var contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                        "doClearTTSText()";

                Map<String, String> header = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                mWebView.loadUrl(temp, header);
            }
        }

        /**
         * Finds the current sentence in the page. Starting at ttsBeanIndex, it takes the first
         * bean whose content equals the trimmed sentence. From ttsSearchStart it then takes the
         * first paragraphs entry containing the sentence, and sets start and end to the sentence's
         * offsets there. For example, "World？" in "Hello。World？" gives 6 and 12. The bean's
         * paragraph index picks the <p> to mark. If nothing matches, start and end stay 0 and the
         * previous paragraphIndex is kept.
         */
        private void changeWebViewFontColor() {

            int start = 0;
            int end = 0;
            if (ttsTexts != null && ttsTexts.size() > 0) {
                boolean shouldContinue = false;
                for (int t = ttsBeanIndex; t < ttsTexts.size(); t++) {
                    TtsContentBean ttsContentBean = ttsBeans.get(t);
                    AppLogger.d(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentTtsText);
                    AppLogger.d(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + ttsContentBean.getIndex() + ",content:" + ttsContentBean.getContent());

                    String currentPStr = null;
                    String indexPStr;
                    indexPStr = null;
                    if (currentTtsText != null) {
                        if (ttsContentBean.getContent().equals(currentTtsText.trim())) {
                            indexPStr = ttsContentBean.getIndex();
                        } else {
                            indexPStr = "";
                        }
                    }

                    AppLogger.d(activityName, activityName + ",changeWebViewFontColor-indexPStr:" + indexPStr);


                    if (!StringUtils.isEmpty(indexPStr) && paragraphs != null) {
                        for (int i = ttsSearchStart; i < paragraphs.size(); i++) {
                            if (paragraphs.get(i) != null) {
                                currentPStr = paragraphs.get(i).trim();
                            }


                            if (!StringUtils.isEmpty(currentPStr) && currentPStr.indexOf(currentTtsText) != -1) {
                                if (!shouldContinue) {

                                    paragraphIndex = Integer.valueOf(indexPStr);

                                    AppLogger.d(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-after:" + Integer.valueOf(paragraphIndex) + ",currentIndexP:" + Integer.valueOf(ttsIndex));
                                    AppLogger.d(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                                    AppLogger.d(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentTtsText);

                                    start = currentPStr.indexOf(currentTtsText);
                                    end = start + currentTtsText.length();

                                    // Saving both positions lets the next search resume from here
                                    // instead of from the top.
                                    ttsSearchStart = i;
                                    ttsBeanIndex = t;
                                    AppLogger.d(activityName, activityName + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                    shouldContinue = true;
                                    break;
                                }
                            }
                        }
                        if (shouldContinue) {
                            break;
                        }
                    }
                }
            }
            AppLogger.d(activityName, activityName + ",changeWebViewFontColor-start:" + start + ",end:" + end);
            // The script wraps the first occurrence of that text in the chosen <p> in a speaker
            // element with id speakingSpan. scrollToSpeakingSpan looks for that id.
            String str = "function doChangeTTSText(){\n" +
                    "                            var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "                            var textEle = doc_content_div_element.getElementsByTagName('p')[" + paragraphIndex + "];\n" +
                    "                            var text = textEle.innerText;\n" +
                    "                            var befText = text.substring(" + start + ", " + end + ");\n" +
                    "                            var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#0de9d7;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "                            textEle.innerHTML = text.replace(befText, aftText);}\n" +
                    "                            doChangeTTSText()";

            if (DeviceUtils.isKitKatOrAbove()) {
                mWebView.evaluateJavascript(str, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        AppLogger.d(activityName, activityName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                String temp = "javascript:" + str;
                Map<String, String> header = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                mWebView.loadUrl(temp, header);
            }

            scrollToSpeakingSpan();
        }

        /**
         * Resets every playback and search position and clears the highlight. ttsPlaying and the
         * button text change only when a synthesizer exists.
         */
        private void stopTts() {
            ttsStarted = false;
            ttsIndex = 0;
            paragraphIndex = 0;
            ttsSearchStart = 0;
            ttsBeanIndex = 0;
            clearTtsHighlight();
            if (ttsSynthesizer != null) {
                ttsSynthesizer.stopSpeaking();
                ttsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_playing));

            }
        }

        /**
         * Goes through runOnUiThread so the synthesizer callbacks can call it; on the UI thread it
         * runs at once.
         */
        private void setTtsButtonText(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }

        /**
         * Speaks ttsTexts[ttsIndex], moving forward past blank entries by recursion. Running past
         * the end hides the voice bar, stops, and shows the toast saying there is nothing to play.
         */
        private void speakNextParagraph() {
            if (ttsIndex <= ttsTexts.size() - 1) {
                currentTtsText = ttsTexts.get(ttsIndex);
                if (currentTtsText != null && StringUtils.isEmpty(currentTtsText.trim())) {
                    ttsIndex++;
                    speakNextParagraph();
                } else {
                    AppLogger.d(activityName, activityName + "-TTS-Play-Text:" + currentTtsText);
                    speakText(currentTtsText);
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                stopTts();
                final String notice_text = getResources().getString(
                        R.string.detail_nothave_playcontent);
                ToastUtils.show(
                        notice_text);
            }
        }

        /**
         * Html.fromHtml turns markup and entities into plain text before speaking. The sentence is
         * highlighted only when startSpeaking returns 0; otherwise no highlight is added.
         */
        private void speakText(String strtts) {
            if (ttsSynthesizer != null) {
                int code = ttsSynthesizer.startSpeaking(Html.fromHtml(strtts).toString(), synthesizerListener);
                if (code == 0) {
                    changeWebViewFontColor();
                }
            } else {
                final String notice_text = getResources().getString(
                        R.string.detail_notsuccess_playvoice);
                ToastUtils.show(
                        notice_text);
            }
        }

        @Override
        public void rightMoveEvent() {
            finish();
        }

        @Override
        public void leftMoveEvent() {
            gotoCommentActivity(false);
        }

        /**
         * Optionally reports view time as JSON. For example, newsId 12 with start 1000 and end
         * 1060 gives
         * {"news_id":"12","news_view_start":"1000","news_view_duration_end":"1060","news_view_duration":"60"}.
         * It then ends analytics, releases the WebView, detaches the presenter, destroys the
         * synthesizer, unregisters from EventBus and stops the companion service.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (statsTracker == null) {
                    statsTracker = new ReportPresenterImpl();
                }
                long viewEndTime = (System.currentTimeMillis() / 1000);
                String viewContent = "{\"news_id\":\"" + newsId + "\"" + "," + "\"news_view_start\":" + "\"" + viewStartTime + "\"" + "," + "\"news_view_duration_end\":" + "\"" + viewEndTime + "\"" + "," + "\"news_view_duration\":" + "\"" + (viewEndTime - viewStartTime) + "\"" + "}";
                statsTracker.reportEvent("news_page_view", viewContent);
            }


            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
                analytics.onPageEnd();    //SDK结束页上报

            if (mWebView != null) {
                mWebView.releaseListeners();
                onDestroyWebView(null, mWebView);
            }

            if (presenter != null) {
                presenter.detachView();
            }

            if (ttsSynthesizer != null) {
                ttsSynthesizer.stopSpeaking();
                // 退出时释放连接
                ttsSynthesizer.destroy();
            }
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, EpaperNewsDetailService.class));
        }


        /**
         * Uses the page's jQuery to animate a scroll to 30 px above speakingSpan over 1000 ms, so
         * the template page must provide $.
         */
        private void scrollToSpeakingSpan() {
            if (DeviceUtils.isKitKatOrAbove()) {
                String str = "function webviewAutoScroll(){\n" +
                        "                    $('html, body').animate({\n" +
                        "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                        "                     },1000);\n" +
                        "                     }\n" +
                        "                     webviewAutoScroll()";
                mWebView.evaluateJavascript(str, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        AppLogger.d(activityName, activityName + ",webViewAutoScroll:" + value);
                    }
                });

            } else {
                String temp = "javascript:" + "function webviewAutoScroll(){\n" +
                        "                    $('html, body').animate({\n" +
                        "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                        "                     },1000);\n" +
                        "                     }\n" +
                        "                     webviewAutoScroll()";
                Map<String, String> header = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                mWebView.loadUrl(temp, header);
            }
        }

        @Override
        public void getArticle(HashMap data) {
        }

        /**
         * Applies the stats: the praise count, and the praised flag from PriseModel. A locally
         * praised article whose count is 0 shows 1. Signed-in users get their collect state here.
         * The share count appears only when config enables it and the count is above 0.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean bean) {
            if (bean != null) {
                statCount = bean;
                int praisenum = bean.getCountPraise();
                praiseCount = praisenum;
                initialPraiseCount = praisenum;
                praised = false;
                if (PriseModel.getInstance().isPrised("" + newsId)) {
                    praised = true;
                    if (praiseCount == 0)
                        ++praiseCount;
                }

                if (LoginState.isLogin)
                    showCollectBtn(bean.getIsCollect() == 0 ? false : true);

                ViewStyleUtil.setDataCountStyle(praiseNumTV);
                ViewStyleUtil.setDataCountStyle(commentNumTV);

                shareCount = bean.getCountShare();
                if (readApp.configBean.DetailsSetting.news_details_show_share_count
                        && shareCount > 0) {
                    tv_detail_share_count_num.setVisibility(View.VISIBLE);
                    tv_detail_share_count_num.setText(StringUtils.formatNumber(Float.valueOf(shareCount).floatValue()));
                    ViewStyleUtil.setDataCountStyle(tv_detail_share_count_num);
                }
                refreshStatsViews();
            }
        }

        /**
         * Posted to the decor view so it runs on the UI thread, which also serves calls from the
         * bridge. Sharing is hidden when the article, the stats or the parent closes it. In each
         * of those cases shareClosed becomes 1, so the share dialog also hides its routes.
         */
        private void refreshStatsViews() {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {

                    if (shareClosed == 1 || (statCount != null && statCount.getCloseShare() == 1) || parentCloseShare) {
                        shareClosed = 1;
                        share_parent_layout.setVisibility(View.GONE);
                    }

                    if (discussClosed == 1) {
                        // INVISIBLE keeps the space of the comment controls in the bottom bar.
                        commontBtn.setVisibility(View.INVISIBLE);
                        commentNumTV.setVisibility(View.INVISIBLE);
                    } else {
                        // The comment count shows only when config isShowDiscussCount is "1" and
                        // the stats report more than 0.
                        if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && statCount != null && statCount.getCountDiscuss() > 0) {
                            commentNumTV.setVisibility(View.VISIBLE);
                            commentNumTV.setText(StringUtils.formatNumber(Float.valueOf(statCount.getCountDiscuss()).floatValue()));
                        } else {
                            commentNumTV.setVisibility(View.GONE);
                        }
                    }

                    if (shareClosed == 1 || parentCloseShare) {
                        share_parent_layout.setVisibility(View.GONE);
                    }

                    if (thumbsClosed == 1) {
                        layout_praise.setVisibility(View.GONE);
                    } else {
                        showPriseBtn(praised);

                        // The praise count shows only when it is above 0; for example, 1250 is
                        // passed through formatNumber before display.
                        praiseNumTV.setVisibility(praiseCount > 0 && thumbsClosed != 1 ? View.VISIBLE : View.GONE);
                        praiseNumTV.setText(StringUtils.formatNumber(Float.valueOf(praiseCount).floatValue()));
                    }
                }
            });
        }

        public void getArticleStatDy(ArticleStatDyBean myStatDyBean) {

        }
    }
}
