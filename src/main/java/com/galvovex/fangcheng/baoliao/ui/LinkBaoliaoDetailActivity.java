/*
 * Shows one item's detail page in an X5 WebView, with a native bottom bar for comments, praise,
 * collecting and sharing, and a top toolbar styled from remote config. parseArguments reads the
 * launch extras, initViews builds the page URL, creates the WebView and installs its clients, and
 * initData marks the item read and calls loadData. loadData asks a PoliticalPresenter for counts
 * and details, which come back through getPoliticalStat and getPoliticalDetailsData, and then
 * loads the URL. Link taps inside the page are routed to native screens, to audio playback through
 * a bound AudioService, or to fullscreen video. The audio binding, the EventBus registration and
 * the error and load flags are shared across these paths and are released in onDestroy.
 */
package com.galvovex.fangcheng.baoliao.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ServerConfig;
import cn.eltetor.ArticleStatView;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.NetworkListener;
import cn.eltetor.PoliticalPresenter;
import cn.eltetor.PoliticalView;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.WxAuthHelper;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.comment.ui.CommentLauncher;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.model.AudioInfo;
import com.galvovex.fangcheng.newsdetail.model.CollectManager;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.political.model.PoliticalCatalogResponse;
import com.galvovex.fangcheng.political.model.PoliticalColumnsResponse;
import com.galvovex.fangcheng.political.model.PoliticalDetailsResponse;
import com.galvovex.fangcheng.political.model.PoliticalStatResponse;
import com.galvovex.fangcheng.socialHub.ReporterViewPagerDetailsActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's PoliticalView and as the player view that the audio service is given
 * through addAudioPlayerView(this). Many of the interface callbacks at the end of the class are
 * empty; the page reacts only to the stat and detail callbacks, to link taps and to EventBus
 * events.
 */
public class LinkBaoliaoDetailActivity extends WebViewBaseActivity implements  View.OnTouchListener, PoliticalView, NetworkListener, ArticleStatView {

    private static String lastTitle = "";
    /**
     * Column name passed to analytics, to the comment page and to the share dialog; it may be null
     * when the extra is absent.
     */
    public String columnFullName; 
    /**
     * Created in onDestroy, and only when forced reporting is switched on in config.
     */
    ReportPresenterImpl maidianTracker;
    @BindView(R.id.lldetail_back)public  LinearLayout backBtn;
    @BindView(R.id.fullVieoLayout)
    RelativeLayout fullVieoLayout;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;  
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice; 
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn; 
    @BindView(R.id.content_botom)
    LinearLayout content_botom;
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @BindView(R.id.comment_parent_layout)
   LinearLayout comment_parent_layout;
    @BindView(R.id.praise_layout)
    RelativeLayout praise_layout; 
    @BindView(R.id.collect_parent_layout)
 FrameLayout collect_parent_layout;
    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;


    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    private Intent  audioServiceIntent;
    private String leftImageUrl;
    /**
     * Filled by restoreFontSize from the cached "detailFontSize" value or from the configured
     * default.
     */
    private int fontSizeLevel;
    private boolean hasLoadedContent;
    /**
     * Null until the first in-page audio link starts and binds AudioService. A non-null value
     * means the service was started and bound here, so both the video-link branch and onDestroy
     * must unbind it and then set it back to null.
     */
    private ServiceConnection audioServiceConnection;
    /**
     * Set only in onServiceConnected and cleared on teardown. Binding is asynchronous, so this can
     * still be null just after the connection was created, and every use checks for that.
     */
    private AudioService.LocalBinder audioBinder;
    private NewsDetailResponse newsDetail;
  public  String articleType;
    AnimationDrawable voiceAnimation;
    Column column;
    private String newsUrl;
    private String newsTitle;
    private String newsAbstract ;
    private ArrayList<HashMap<String, String>> audioDataList = new ArrayList<HashMap<String, String>>();
    /**
     * When 0 (the default if the extra is missing), setShareLayoutVisibility hides the share
     * container. When 1 and the top toolbar is on, the top-right share icon is shown as well.
     */
    int  stopShareFlag;
    /**
     * Becomes true from the local praise record in getPoliticalStat or after a praise request.
     * Once it is true, the praise button click is ignored.
     */
    private boolean isPraised = false;  
    private int praiseCount = 0;
    private int commentCount = 0;
    /**
     * Kept as a string. parseArguments writes "" + getInt("news_id", -1), so a missing extra gives
     * "-1", while a missing bundle leaves "0".
     */
    private String newsId = "0";
    /**
     * Empty until initViews builds the default share address from the server base URL and newsId.
     */
    String shareUrl = "";
    /**
     * 1 hides the comment button and the count. initViews forces it to 1 when
     * checkCloseAllComment() returns true, whatever the extra said.
     */
    private int discussClosed=0;
    // 是否发生过错误
    private boolean hasError = false;
    /**
     * Set back to true in initViews each time the page is built, and cleared by onTouch on the
     * first finger-down.
     */
    private boolean isFirstLoadUrl = true;
    private boolean isPaused;
    /**
     * Latched to true in onPageFinished only if no network error has been recorded. The retry
     * click resets it together with hasLoadError.
     */
    private boolean isPageLoaded = false;
    /**
     * True between onShowCustomView and onHideCustomView. onKeyDown checks it so that Back leaves
     * fullscreen instead of leaving the page.
     */
    boolean isFullscreenVideo;
    /**
     * Set by onReceivedError for the no-network codes. While it is set, onPageFinished keeps the
     * error layout instead of showing the page.
     */
    private boolean hasLoadError = false;
    /**
     * Public so that other code can set it. When onResume finds it true, postUserInfoToHtml runs
     * and the flag is cleared.
     */
    public boolean isLoginReturn = false;
    private String createTime;
    private int currentStatus;
    private boolean isMyPolitical;
    public int columnID;
    private String sharePicUrl;
    /**
     * Article id taken from the last tapped detail link. 0 means none could be read, and the tap
     * is then ignored.
     */
    private int clickedNewsId;
    /**
     * When true, Back calls fromGetuiFinish instead of going back in WebView history.
     */
    private boolean isFromGeTui;
    /**
     * The fullscreen view passed to onShowCustomView. It is non-null only while that view is
     * attached to fullVieoLayout.
     */
    View fullscreenVideoView;
    private PoliticalPresenter detailPresenter;
    @BindView(R.id.nf_progressBar)
    AVLoadingIndicatorView nfProgressBar;
      @BindView(R.id.fl_web_view)
      FrameLayout mLayoutNewDetal; 
    @BindView(R.id.top_toolbar)
    View topToolbar;
    @BindView(R.id.tv_home_title)
      TextView tv_home_title; 
    @BindView(R.id.img_right_share)
   public ImageView img_right_share;

    @BindView(R.id.share_parent_layout)
   public LinearLayout share_parent_layout;
    @BindView(R.id.img_btn_commont_viewer)ImageButton imgBtnCommontViewer;
    /**
     * Bound by a literal resource id, which is also listed in onClick, where it behaves like the
     * back button.
     */
    @BindView(2131297501)
    ImageView mLeftIv;
 

    // ----------------------------------------------------------------
    // Font size
    // ----------------------------------------------------------------

    private static final int maxFontLevel = 5;

    public static int fontSizeZoomRange = 5;

    /** Font size labels (small, medium, large, extra large) */
    private String[] fontSizeLabels = {"小", "中", "大", "超大"};

    /** Font size keys */
    private String[] fontSizeKeys = {"sm", "md", "lg", "hg"};

    // ----------------------------------------------------------------
    // Pinch zoom state
    // ----------------------------------------------------------------

    private double initialPinchDistance = 0;
    private double lastPinchDistance = 0;

    private static final String WEB_CACHE_PATH = "/webcache";
    /**
     * Page start time in whole seconds since the epoch, set in initViews. onDestroy subtracts it
     * from the end time to get the view duration.
     */
    long    pageStartTime;
    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }
    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * The theme is set before super.setContentView so that the inflated layout takes its
     * attributes from EdgeEffectTheme rather than from the theme used before this call.
     */
    @Override
    public void setContentView(int layoutResID) {
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_political;
    }

    // ----------------------------------------------------------------
    // Initialization
    // ----------------------------------------------------------------

    @Override
    protected  void parseArguments(Bundle bundle){ 
        // With a null bundle nothing is read, and the fields keep their initial values.
        if (bundle != null) {
            column = (Column) bundle.getSerializable("Column");
            stopShareFlag=bundle.getInt("stopShare", 0);
            columnID = bundle.getInt("column_id", -1);
            praiseCount = bundle.getInt("countPraise");
            commentCount = bundle.getInt("countComment");
            newsTitle = bundle.getString("news_title"); 
            newsAbstract = bundle.getString("news_abstract");
            // Integer id turned into a string. For example, id 42 gives "42", and a missing extra
            // gives "-1".
            newsId = "" + bundle.getInt("news_id", -1);
            leftImageUrl = bundle.getString("leftImageUrl");
            discussClosed = bundle.getInt("discussClosed");
            // The article type is fixed to "16" here, whatever the extras hold. It is later passed
            // to the comment page through Integer.valueOf.
            articleType = "16";
            columnFullName= bundle.getString("columnFullName");
            isMyPolitical = bundle.getBoolean("isMyPolitical", false);
            // An empty or missing value makes initViews build the default detail URL instead.
            newsUrl = bundle.getString("newsUrl");
            // Defaults to "", so shareShow falls back to leftImageUrl as the share picture.
            sharePicUrl = bundle.getString("share_pic","");
            isFromGeTui = bundle.getBoolean("isFromGeTui", false);
        }
    }
    /****
     * 收藏
     * */
    public  void collectOperator(boolean isadd){
       // A logged-in user sends collect event "6" to add or "7" to remove. A guest gets the
       // one-key login flow instead, and no request is sent.
       if(LoginState.isLogin){
           if (isadd) {
               sendCollectRequest("6");
           } else {
               sendCollectRequest("7");
           }
       }else {
           new OneKeyLoginHelper(this,context,null);
       }
    }
    /**
     * Records the starting finger spacing when a second finger lands. It always hands the event on
     * to super, so touches reach the WebView unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Masking with ACTION_MASK removes the pointer-index bits, so ACTION_POINTER_DOWN matches
        // whichever finger index went down. The count check limits this to the moment exactly two
        // fingers are on the screen.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            initialPinchDistance = calcPinchDistance(event);
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 两指间距离
     */
    private double calcPinchDistance(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1. For example, dx 3 and dy 4 give sqrt(9 +
        // 16) = 5 pixels.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * EventBus subscriber that runs on the main thread for every NewsDetailInfo post; the event's
     * content is not read. It opens the phone-binding flow when the account type is above 0, no
     * mobile number is stored, and config requires binding.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(NewsDetailInfo detailMessageEvent){
        // 需要绑定手机号时提示绑定
        if(LinkBaoliaoDetailActivity.this.getAccountInfo()!=null&&LinkBaoliaoDetailActivity.this.getAccountInfo().getuType()>0&& StringUtils.isEmpty(LinkBaoliaoDetailActivity.this.getAccountInfo().getMobile())&& ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isBingPhone", true);
            mBundle.putBoolean("isChangePhone",false);
            new OneKeyLoginHelper(this, context, mBundle, true);
        }
    }

    /**
     * 理政详情
     *
     * @param politicalDetailsResponse
     */
    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {
        // A null response leaves the earlier createTime, newsTitle and currentStatus in place.
        if(politicalDetailsResponse!=null){
            createTime = politicalDetailsResponse.getCreateTime();
            newsTitle = politicalDetailsResponse.getTitle();
            currentStatus = politicalDetailsResponse.getCurrentStatus();
        }
    }

    /**
     * 理政统计
     * @param politicalStatResponse
     */
    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {
        // The server counts replace the ones from the extras. Comment and praise widgets are then
        // redrawn from them.
        if(politicalStatResponse!=null){
            praiseCount = politicalStatResponse.getCountPraise();
            commentCount = politicalStatResponse.getCountDiscuss();

            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);

                // The comment count is shown only when config isShowDiscussCount is "1" and the
                // count is above 0. Otherwise the number is hidden, but the button stays.
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {

                    if (politicalStatResponse.getCountDiscuss()>0) {
                        commentNumTV.setText(StringUtils.formatCount(politicalStatResponse.getCountDiscuss()));
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }

                } else {
                    commentNumTV.setVisibility(View.GONE);
                }

            }

            // A local praise record wins over the server. If the item is praised locally but the
            // server reports 0, the count is raised to 1 so that a liked icon never sits next to a
            // zero.
            if (PriseModel.getInstance().isPrised("" + newsId)) {
                isPraised = true;
                if (praiseCount == 0) {
                    praiseCount = 1;
                }
            }
            showPriseBtn(isPraised);

            // formatCount formats the number shown. A count of 0 hides the label entirely.
            if (praiseCount > 0) {
                praiseNumTV.setText(StringUtils.formatCount(praiseCount));
                praiseNumTV.setVisibility(View.VISIBLE);
            } else {
                praiseNumTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否显示分享
     */
    private void setShareLayoutVisibility() {
        // Only 0 hides the container. Any other value shows it.
        if (stopShareFlag == 0) {
            share_parent_layout.setVisibility(View.GONE);
        }
        else {
            share_parent_layout.setVisibility(View.VISIBLE);
        }
    }

    /**初始化view**/
    @Override
    protected void initViews() {
        // The super call comes first. discussClosed may then be forced to 1 before any comment
        // widget is laid out below.
        super.initViews();
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        // The comment, praise and collect containers start hidden on this page, whatever the later
        // visibility calls on their child buttons do.
        comment_parent_layout.setVisibility(View.GONE);
        praise_layout.setVisibility(View.GONE);
        collect_parent_layout.setVisibility(View.GONE);
      // Whole seconds, matching the end time taken in onDestroy.
      pageStartTime= System.currentTimeMillis()/1000;
        setShareLayoutVisibility();
        setSwipeBackEnable(false);
        // Common request parameters. Only deviceID is read from them, for the default page URL.
        final HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        //是否开启顶栏  
        if(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping){
            content_botom.setVisibility(View.GONE);
            topToolbar.setVisibility(View.VISIBLE);
            tvHomeImg.setVisibility(View.VISIBLE);
            tv_home_title.setVisibility(View.GONE);
            if(stopShareFlag == 1){
                img_right_share.setVisibility(View.VISIBLE);
            }
            backBtn.setVisibility(View.INVISIBLE);
            //换色
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor){
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor){
                    Drawable rec = context.getResources().getDrawable(R.drawable.detail_top_img);
                    // imgColor must be a string that Color.parseColor accepts, such as "#RRGGBB",
                    // because parseColor throws IllegalArgumentException otherwise. The same
                    // applies to every colour parsed from config in this method.
                    Drawable    backLeftButton = BitmapUtils.tintDrawable(rec, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor));
                    tvHomeImg.setImageDrawable(backLeftButton);
                }

                Drawable rec = context.getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                Drawable    backLeftButton  = BitmapUtils.tintDrawable(rec, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor));
                mLeftIv.setImageDrawable(backLeftButton);

                Drawable rec2 = context.getResources().getDrawable(R.drawable.share_img);
                Drawable  backRightButton   = BitmapUtils.tintDrawable(rec2, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor));
                img_right_share.setImageDrawable(backRightButton);
            }

            GradientDrawable gdToobar = new GradientDrawable();
            GradientDrawable gdShare = new GradientDrawable();
            // This branch is taken when the configured toolbar background counts as the theme
            // colour. A one-key-gray app, or a bar colour equal to iconColor, falls back to
            // dialogColor.
            if(ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)){
                gdToobar.setColor(dialogColor);
                int barBackColor=Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                barBackColor=  readApp.isOneKeyGray || barBackColor==iconColor?dialogColor:barBackColor;
                // A parsed value of 0 (for example "#00000000") is treated as no bar colour. In
                // that case, or when isOpenToolbarColr is off, the toolbar and status bar use
                // dialogColor.
                if (barBackColor != 0&&readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr){
                    mToolbar.setBackgroundColor(barBackColor);
                    mLineV.setBackgroundColor(barBackColor);
                    // With open_jrnsh_config on, the status bar keeps dialogColor even when the
                    // toolbar gets the configured bar colour.
                    if(readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config){
                        ScreenUtils.setStatusBarColor(this,dialogColor);
                    }else{
                        ScreenUtils.setStatusBarColor(this,barBackColor);
                    }

                }else {
                    ScreenUtils.setStatusBarColor(this,dialogColor);
                    mToolbar.setBackgroundColor( dialogColor);
                }
            }else {
                int barBackColor=Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                if (barBackColor != 0&&readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr){
                    mToolbar.setBackgroundColor(barBackColor);
                    mLineV.setBackgroundColor(barBackColor);
                    if(readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config){
                        ScreenUtils.setStatusBarColor(this,dialogColor);
                    }else{
                        ScreenUtils.setStatusBarColor(this,barBackColor);
                    }
                }else {
                    gdToobar.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }
                // With open_jrnsh_config off, the status bar follows toolbar_bg. Gray theme 1 then
                // overrides it with dialogColor.
                if(!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config){
                    ScreenUtils.setStatusBarColor(this,Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }
                if (themeData.themeGray == 1) {
                    gdToobar.setColor(dialogColor);
                    ScreenUtils.setStatusBarColor(this,dialogColor);
                }
            }
            gdShare.setColor(getResources().getColor(R.color.icon_selector_press));
            // In gray theme the back and home icons are tinted white, and the toolbar and divider
            // use one_key_grey. This replaces any tint applied above.
            if (themeData.themeGray == 1) {
                Drawable rec = context.getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                rec = BitmapUtils.tintDrawable(rec, context.getResources().getColor(R.color.white));
                mLeftIv.setImageDrawable(rec);
                Drawable rec2 = context.getResources().getDrawable(R.drawable.detail_top_img);
                rec2    = BitmapUtils.tintDrawable(rec2, context.getResources().getColor(R.color.white));
                tvHomeImg.setImageDrawable(rec2);
                mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));

            } else {
                // Outside gray theme the back icon takes imgColor when colour change is on, and
                // gray_888888 otherwise.
                if(mLeftIv != null){
                    if(readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor){
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor){
                            Drawable rec = context.getResources().getDrawable(R.drawable.detail_top_img);
                            Drawable    backLeftButton = BitmapUtils.tintDrawable(rec, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor));
                            tvHomeImg.setImageDrawable(backLeftButton);
                        }

                        Drawable rec = context.getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                        Drawable    backLeftButton  = BitmapUtils.tintDrawable(rec, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor));
                        mLeftIv.setImageDrawable(backLeftButton);
                    }else { 
                        Drawable rec = context.getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                        Drawable   backLeftButton    = BitmapUtils.tintDrawable(rec, context.getResources().getColor(R.color.gray_888888));
                        mLeftIv.setImageDrawable(backLeftButton);
                    }

                }

            }
            // The toolbar does not pad itself for system windows. The status bar colour set above
            // fills that area instead.
            topToolbar.setFitsSystemWindows(false);
            if(readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView){
                tvHomeImg.setVisibility(View.VISIBLE);
            }else {
                tvHomeImg.setVisibility(View.GONE);
            }

        }else{
            // Without the top toolbar, the status bar becomes transparent, and the content is
            // pushed down by the status bar height so that it does not sit under it.
            topToolbar.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            content_botom.setVisibility(View.VISIBLE);
            ScreenUtils.setTransparentStatusBar(this);
            ScreenUtils.resetStatusBar(this);

            DensityUtils.setMarginTop(vLinkAndAdvDetailContent, readApp.staBarHeight);

        }
        // Fixed thirdType value "1,1", placed in the default page query.
        String thirdTypeParam = "1" + "," + "1"; 
        // Default share address. A base B gives B + "/api/"; every "api/" in it is then removed,
        // leaving B + "/", and "tipOff_detail/<newsId>_site.html" is added, e.g. B +
        // "/tipOff_detail/42_site.html".
        if (shareUrl == null || shareUrl.equals("")) {
            shareUrl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "tipOff_detail/" + newsId + "_site.html";
        }
        // The default page URL uses the same path as the share address, plus a query holding
        // deviceID, thirdType=1,1, the theme colour, themeGray, and themeDark as 1 or 0 for the
        // current dark mode.
        if (newsUrl == null || newsUrl.equals("")) {
            String mainURl = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") ;
            String newsID=  newsId;
            String deviceId =commonParams.get("deviceID");
            String themecolor =themeData.themeColor;
            String isDark =""+(readApp.isDarkMode ? 1 : 0);
            String linkUrl = mainURl+"tipOff_detail/"+newsID+"_site.html?"+"deviceID" + "="  + deviceId+ "&" + "thirdType"+ "="+ thirdTypeParam;
            // substring(1) drops the first character of the theme colour. For example, "#1A2B3C"
            // is sent as themeColor=1A2B3C.
            newsUrl =   linkUrl +"&themeColor="+themecolor.substring(1,themecolor.length())+ "&themeGray=" + themeData.themeGray+"&themeDark="+isDark;
        }

        // The uid is added only when the user is logged in and an account object exists.
        if (LoginState.isLogin && readApp.getAccountInfo()!= null) {
            // This joins with '&' when the URL already carries a query string, otherwise with '?'.
            newsUrl = newsUrl + (newsUrl.contains("?") ? "&" : "?") + "uid=" + readApp.getAccountInfo().getUid();
        }
        // 理政 投票
        if(newsUrl!=null&&newsUrl.contains("voteTopicDetail")){
            // Vote pages get a fresh parameter map. xky_deviceid and uid are added after "&" when
            // a query already exists, and after "?" otherwise.
            HashMap<String, String> params = ApiUrls.buildCommonParams();
            if(newsUrl.contains("?")){
                newsUrl=newsUrl+"&xky_deviceid="+params.get("deviceID")+"&uid="+params.get("uid");
            }else{
                newsUrl=newsUrl+"?xky_deviceid="+params.get("deviceID")+"&uid="+params.get("uid");
            }
        }
        // Reset on every initViews. Only the first finger-down in onTouch clears it.
        isFirstLoadUrl = true;
        Logger3.i("newsUrl",""+newsUrl);
        // A new WebView is created each time the page is built. The clients, bridge and settings
        // below are all installed before loadData loads the URL.
        mWebView = new WebView(this);
        //关闭滚动条
        if (!readApp.isDarkMode) {
            // Scroll bars are switched off only in light mode. The X5 extension is checked because
            // it can be null, and its own fading flag is set as well.
            mWebView.setScrollbarFadingEnabled(false);


            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            if (mWebView.getX5WebViewExtension() != null) {
                mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
        }
        // The comment button's visibility is set here from the extras and config, before the
        // server counts arrive. getPoliticalStat sets it again later.
        if (discussClosed == 1) {

            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                commentNumTV.setVisibility(View.VISIBLE);
            }else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        // Article type "8" hides praise and comment controls. Every other type shows the praise
        // layout.
        if ("8".equalsIgnoreCase(articleType)) {
            layoutPraise.setVisibility(View.GONE);
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }

        // The check is needed because EventBus throws when the same subscriber is registered
        // twice, for example if initViews runs again. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Normal text size and no caching, so each load fetches the page from the network.
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //添加js
        webView.addJavascriptInterface(new ReporterJsBridge(), "tts_text");
        // The chrome client handles fullscreen video and loading progress. The JS bridge installed
        // just above is exposed to the page as "tts_text".
        BaseWebChromeClient wvcc = new BaseWebChromeClient(this) {

            @Override
            public View getVideoLoadingProgressView() {
                return super.getVideoLoadingProgressView();

            }

            // 视频全屏
            // view 为全屏后显示出来的 View
            @Override
            public void onShowCustomView(View view, final IX5WebChromeClient.CustomViewCallback callback) {
                // Landscape is requested on Lollipop and above before the duplicate check, so a
                // rejected second view still leaves the orientation set to landscape.
                super.onShowCustomView(view, callback);
                if(DeviceUtils.isLollipopOrAbove()){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                // Only one fullscreen view at a time. A second request is dismissed right away
                // through the callback.
                if (fullscreenVideoView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                LinkBaoliaoDetailActivity.this.setSwipeBackEnable(false);

                if (LinkBaoliaoDetailActivity.this.fullVieoLayout.getVisibility() == View.GONE) {
                    LinkBaoliaoDetailActivity.this.fullVieoLayout.setVisibility(View.VISIBLE);
                }
                // Width and height are swapped for landscape. For example, on a 1080×2340 portrait
                // screen the view is sized 2340 wide and 1080 high.
                view.setLayoutParams(new ViewGroup.LayoutParams(readApp.screenHeight, readApp.screenWidth));

                LinkBaoliaoDetailActivity.this.fullVieoLayout.addView(view);
                LinkBaoliaoDetailActivity.this.fullscreenVideoView = view;

                LinkBaoliaoDetailActivity.this.fullVieoLayout.setVisibility(View.VISIBLE);
                // Everything except the fullscreen container is hidden while the video plays.
                // onHideCustomView restores it.
                LinkBaoliaoDetailActivity.this.content_botom.setVisibility(View.GONE);
                LinkBaoliaoDetailActivity.this.vLinkAndAdvDetailContent.setVisibility(View.GONE);
                LinkBaoliaoDetailActivity.this.topToolbar.setVisibility(View.GONE);
                LinkBaoliaoDetailActivity.this.isFullscreenVideo = true;

            }

            // 视频播放退出全屏会被调用的
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Acts only while in fullscreen. The toolbar and bottom bar come back according to
                // detailToolbarTopping, as initViews set them.
                if (LinkBaoliaoDetailActivity.this.isFullscreenVideo) {

                    if(DeviceUtils.isLollipopOrAbove()){
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    LinkBaoliaoDetailActivity.this.setSwipeBackEnable(true);

                    if (LinkBaoliaoDetailActivity.this.fullscreenVideoView == null)
                        return;

                    LinkBaoliaoDetailActivity.this.fullscreenVideoView.setVisibility(View.GONE);
                    LinkBaoliaoDetailActivity.this.fullVieoLayout.removeView(LinkBaoliaoDetailActivity.this.fullscreenVideoView);
                    LinkBaoliaoDetailActivity.this.fullscreenVideoView = null;
                    LinkBaoliaoDetailActivity.this.fullVieoLayout.setVisibility(View.GONE);

                    LinkBaoliaoDetailActivity.this.content_botom.setVisibility(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping?View.GONE:View.VISIBLE);
                    LinkBaoliaoDetailActivity.this.vLinkAndAdvDetailContent.setVisibility(View.VISIBLE);
                    LinkBaoliaoDetailActivity.this.topToolbar.setVisibility(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping?View.VISIBLE:View.GONE);

                    LinkBaoliaoDetailActivity.this.isFullscreenVideo = false;
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The int overload sets the status bar colour from the progress value. The boolean
                // overload then shows the spinner until progress reaches 100.
                super.onProgressChanged(view, newProgress);
                setLoading(newProgress);
                if(newProgress==100){
                    setLoading(false);
                }else{
                    setLoading(true);
                }
            }

        };
        webView.setWebChromeClient(wvcc);
        // Handles page errors, page completion and every link tap. It is created with the
        // application context, this activity and newsId.
        GeneralWebViewCustomClient wvc = new GeneralWebViewCustomClient(ReaderApplication.getInstace().getApplicationContext(), this, newsId) {

            private Intent serviceIntent;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Every reported error shows the error layout. Only the codes checked next also
                // block onPageFinished from revealing the page later.
                showError();

                // These match the platform WebViewClient codes ERROR_HOST_LOOKUP (-2),
                // ERROR_CONNECT (-6) and ERROR_TIMEOUT (-8).
                if (errorCode == (-6) || errorCode == (-8) || errorCode == (-2)) {        // 没有网络连接
                    hasLoadError = true;
                }
                Logger3.i("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once hasLoadError is set, later page finishes keep showing the error layout
                // until the retry click clears both flags.
                if (!isPageLoaded && !hasLoadError) {
                    isPageLoaded = true;
                }

                // Any exception while switching the layouts is swallowed, so the page-show
                // analytics below still run.
                try {
                    if (isPageLoaded) {
                            layoutBottom.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        LinkBaoliaoDetailActivity.this.webView.setVisibility(View.VISIBLE);
                        showContentLayout(true);

                    } else {
                        showError();
                    }
                } catch (Exception e) {

                }
                // Sends the page-show analytics with the end flag false after every page finish.
                // onDestroy sends the same call with the flag true.
                commitDataShowAnalysis(columnFullName, "" + columnID, "" + newsId, false, newsTitle, 6);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch below returns true, so the WebView never follows a tapped link
                // itself. Only xky_newpage=0 links are loaded by hand.
                super.shouldOverrideUrlLoading(view, url);
                Logger3.i("shouldOverrideUrlLoading", "political : " + url);
                // Image links are split on "=". For "…image?index=2&data=X", key[1] is "2&data",
                // the index becomes "2", and key[2] "X" holds the attachment data. Fewer than
                // three parts are ignored.
                if (url.contains("image") && url.contains("index")) {
                    if (ClickUtil.isFastClick()) {
                        return true;
                    }
                    String[] key = url.split("=");
                    if (key != null && key.length >= 3) {
                        String index = key[1];
                        String[] indexes = key[1].split("&");
                        if (indexes.length > 0) {
                            index = indexes[0];
                        }
                        ArrayList<PoliticalDetailsResponse.AttachmentBean> attachmentBeen = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(key[2]);
                        ArrayList<String> uNewsImages = new ArrayList<>();
                        int aItemp = 0;
                        for (PoliticalDetailsResponse.AttachmentBean item : attachmentBeen) {
                            // Attachment order numbers start at 1 here, but only each attachment's
                            // URL is kept for the viewer list.
                            NewsDetailResponse.ImagesBean.ImagearrayBean imageArray = new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", item.getUrl(), ++aItemp);
                            uNewsImages.add(imageArray.imageUrl);
                        }
                        Intent intent = new Intent(LinkBaoliaoDetailActivity.this.context, TopicDiscussImageShowActivity.class);
                        Bundle extras = new Bundle();
                        extras.putStringArrayList("topic_discuss_images_list", uNewsImages);
                        extras.putInt("current_image_positon", Integer.valueOf(index));
                        intent.putExtras(extras);
                        LinkBaoliaoDetailActivity.this.context.startActivity(intent);
                    }

                } else if (url.contains("clientplayaudio") && url.contains("url=")) {
                    // Audio links are split on every "=", so key[1] holds only the text between
                    // the first and second "=".
                    String[] key = url.split("=");
                    if (key != null && key.length >= 2) {
                        String audioUrl = key[1];

                        // The first audio tap starts AudioService and binds to it. Playback begins
                        // in onServiceConnected, once the binder is available.
                        if (audioServiceConnection == null) {

                            serviceIntent = new Intent(LinkBaoliaoDetailActivity.this.context, AudioService.class);
                            startService(serviceIntent);

                            audioServiceConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName className, IBinder service) {
                                    // Registers this activity as the player view, queues an
                                    // AudioInfo for the current item and plays it by newsId.
                                    audioBinder = (AudioService.LocalBinder) service;
                                    audioBinder.getService().addAudioPlayerView(LinkBaoliaoDetailActivity.this);
                                    AudioInfo audio = new AudioInfo(String.valueOf(newsId), newsTitle, audioUrl, leftImageUrl);
                                    audioBinder.getService().addAudio(audio);
                                    audioBinder.getService().playNews(String.valueOf(newsId));

                                }

                                @Override
                                public void onServiceDisconnected(ComponentName className) {

                                }
                            };
                            bindService(serviceIntent, audioServiceConnection, BIND_AUTO_CREATE);

                        } else {

                            // Later taps toggle play and pause when the current audio belongs to
                            // this newsId. Otherwise a new entry is queued and played. Taps before
                            // the binder connects do nothing.
                            if (audioBinder != null) {

                                if (audioBinder.getService().getCurrentAudio() != null
                                        && audioBinder.getService().getCurrentAudio().getNewsId().equals(String.valueOf(newsId))) {
                                    audioBinder.getService().togglePlayPause();
                                } else {
                                    AudioInfo audio = new AudioInfo(String.valueOf(newsId), newsTitle, audioUrl, leftImageUrl);
                                    audioBinder.getService().addAudio(audio);
                                    audioBinder.getService().playNews(String.valueOf(newsId));
                                }

                            }
                        }
                    }

                } else if (url.contains("video") && url.contains("url=")) {
                    if (ClickUtil.isFastClick()) {
                        return true;
                    }
                    // Opening a video first stops any audio, removes this view from the service,
                    // resets the player, and stops and unbinds the service. This lets the next
                    // audio tap start over from scratch.
                    if (audioServiceConnection != null && audioBinder != null && audioBinder.getService() != null) {
                        audioBinder.getService().stopAudio(true);
                        audioBinder.getService().removeAudioPlayerView(LinkBaoliaoDetailActivity.this);
                        audioBinder.getService().resetPlayer();
                        audioBinder = null;
                        if (serviceIntent != null) {
                            stopService(serviceIntent);
                        }
                        unbindService(audioServiceConnection);
                        audioServiceConnection = null;
                    }

                    // A limit of 2 keeps any later "=" inside the video address. For example,
                    // "video?url=a?b=c" yields "a?b=c".
                    String[] key = url.split("=", 2);
                    if (key != null && key.length >= 2) {
                        String videoUrl = key[1];
                        Logger3.i("video", videoUrl);
                        // Logs only the part from the first "http" on. A missing "http" makes
                        // indexOf return -1, which Math.max turns into 0.
                        Logger3.i("video", videoUrl.substring(Math.max(0, videoUrl.indexOf("http"))));
                        Intent intent = new Intent();
                        intent.setClass(LinkBaoliaoDetailActivity.this.context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        startActivity(intent);
                    }
                } else if (url.contains("checkUserLogin") && url.contains("url=")) {
                    // A guest is sent to login. A logged-in user without a phone number is sent to
                    // bind one when config requires it. In both cases the account is then synced
                    // to the page.
                    if( !LoginState.isLogin ){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(LinkBaoliaoDetailActivity.this,LinkBaoliaoDetailActivity.this.context, bundle);
                    } else if(getAccountInfo()!=null&&getAccountInfo().getuType()>0&& StringUtils.isEmpty(getAccountInfo().getMobile())&& ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                        Bundle mbundle = new Bundle();
                        mbundle.putBoolean("isBingPhone",true);
                        mbundle.putBoolean("isChangePhone",false);
                        new OneKeyLoginHelper(LinkBaoliaoDetailActivity.this, LinkBaoliaoDetailActivity.this.context, mbundle, true);
                    }

                    // 同步登录状态到H5（包括已登录用户）
                    syncAccountToH5();

                } else if (url.contains("downfile")) {
                    if (ClickUtil.isFastClick()) {
                        return true;
                    }
                    // The target address is rebuilt as "http:" plus the text after the first
                    // "http:". When no such part exists, "https:" is tried the same way. Failures
                    // to start a viewer are swallowed.
                    String[] urldown = url.split("http:");
                    if (urldown != null && urldown.length >= 2) {
                        Logger3.i("downfile", "downfile：" + urldown[1]);

                        try {
                            Uri uri = Uri.parse("http:" + urldown[1]);
                            Intent downIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(downIntent);
                        } catch (Exception e) {
                        }
                    } else {
                        urldown = url.split("https:");
                        if (urldown != null && urldown.length >= 2) {
                            Logger3.i("downfile", "downfile：" + urldown[1]);
                            try {
                                Uri uri = Uri.parse("https:" + urldown[1]);
                                Intent downIntent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(downIntent);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (url.contains("showCommentPage")) {
                    // Opens the comment page with the same arguments as the comment viewer button.
                    CommentLauncher.openCommentPage(LinkBaoliaoDetailActivity.this, false, LinkBaoliaoDetailActivity.this.readApp, LinkBaoliaoDetailActivity.this.context, LinkBaoliaoDetailActivity.this.getAccountInfo(), newsId, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                } else if (!ClickUtil.isFastClick()) {

                    HashMap<String, String> params = StringUtils.parseUrlParams(url);

                    Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-0000000-");
                    // For detail links, "aid" is used when present. Otherwise the part of "newsid"
                    // before "_" is used, e.g. "123_4" gives 123. An id that can't be parsed
                    // becomes 0.
                    if (url.contains("news_detail")||url.contains("special_detail")||url.contains("live_detail")||url.contains("link_detail")) {
                        clickedNewsId = 0;
                        if (!StringUtils.isEmpty(params.get("aid"))) {
                            clickedNewsId = MapUtils.getInt(params, "aid");
                        } else if (!StringUtils.isEmpty(params.get("newsid"))) {// newsid 需要转成 id
                            try {
                                String tempIds = MapUtils.getString(params, "newsid");
                                String[] strIds = tempIds.split("_");
                                clickedNewsId = Integer.valueOf(strIds[0]);
                            }catch (Exception e) {
                                clickedNewsId = 0;
                            }

                        }
                        //点击的是链接,需要根据ID获取类型
                        if (clickedNewsId == 0) return true;
                        // The article type is not in the link, so it is fetched asynchronously.
                        // The screen to open is chosen in onSuccess, and a failure only logs.
                        RequestManager.getInstance().simpleGet(NewsDetailService.getArticleUrl(clickedNewsId), new RequestCallback<String>() {
                            @Override
                            public void onStart() {
                                Logger3.e("dev", "获取文章类型Start");
                            }

                            @Override
                            public void onFail(String rErrorInfoStr) {
                                Logger3.e("dev", "获取文章类型onFail");
                            }

                            @Override
                            public void onSuccess(String responseStr) {
                                Logger3.e("dev", "-newsID-" + newsId);
                                HashMap clickedNews = JSON.parseObject(responseStr, HashMap.class);
                                if (clickedNews != null && clickedNews.containsKey("articleType")) {
                                    String articleType = MapUtils.getString(clickedNews, "articleType");
                                    // For news_detail, type "2" goes to the video-or-news opener
                                    // and type "1" to the image viewer. Any other type opens
                                    // NewsDetailActivity with clickedNewsId and this page's
                                    // columnID.
                                    if (url.contains("news_detail")) {
                                        if (articleType.equalsIgnoreCase("2")) {
                                            NavigationHelper.openVideoOrNewsDetail(LinkBaoliaoDetailActivity.this.context, clickedNews, column);
                                        } else if (articleType.equalsIgnoreCase("1")) {
                                            NavigationHelper.openImageDetail(LinkBaoliaoDetailActivity.this.context, clickedNews, 0);
                                        } else {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(LinkBaoliaoDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                            bundle.putInt("news_id", clickedNewsId);
                                            bundle.putInt("column_id", columnID);
                                            intent.putExtras(bundle);
                                            LinkBaoliaoDetailActivity.this.startActivity(intent);
                                        }
                                    } else if (url.contains("special_detail")) {
                                        NavigationHelper.openSpecialDetail(LinkBaoliaoDetailActivity.this.context, clickedNews);
                                    } else if (url.contains("link_detail")) {
                                        NavigationHelper.openLink(LinkBaoliaoDetailActivity.this.context, clickedNews, articleType, null);
                                    } else if (url.contains("live_detail")) {
                                        NavigationHelper.openLiveDetail(LinkBaoliaoDetailActivity.this.context, clickedNews, null);
                                    }

                                }
                            }
                        });


                    } else if (url.contains("adv_detail")) {
                        // openAdvDetail reads these fields. After this, the page's own newsId,
                        // image and title stay set to the advert's values for later actions such
                        // as sharing.
                        newsId ="" + MapUtils.getInt(params, "aid");
                        leftImageUrl = MapUtils.getString(params, "imgUrl");
                        newsTitle = MapUtils.getString(params, "title");
                        openAdvDetail();
                    } else if (url.contains("xkyapp://appShare?")) {
                        // 分享链接不处理
                    } else {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-2222222-");

                        // Only http and https links are handled. Other schemes fall through to
                        // return true and are dropped.
                        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {

                            // "xky_newpage=0" loads the link in this WebView with a Referer header
                            // built from the current URL. Each loadUrl in this class is preceded
                            // by JSHookAop.loadUrl with the same arguments.
                            if (url.contains("xky_newpage=0")) {
                                WebView currentWebView = LinkBaoliaoDetailActivity.this.mWebView;
                                Map<String, String> header = WebViewUtils.buildRefererHeader(currentWebView.getUrl());
                                JSHookAop.loadUrl(currentWebView, url, header);
                                currentWebView.loadUrl(url, header);
                                return true;
                            }
                            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-3333333-");
                            // Other web links open in the service web view with sharing on. This
                            // page's title, id, image and abstract are passed along as the share
                            // data.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", newsTitle);
                            bundle.putInt("fileId", Integer.valueOf(newsId));
                            bundle.putBoolean("isShowShare", true);
                            bundle.putString("imageUrl", leftImageUrl);
                            bundle.putString("newsAbstract", newsAbstract);
                            NavigationHelper.openServiceWebView(LinkBaoliaoDetailActivity.this.context, bundle);
                        }
                    }


                    return true;
                }
                return true;
            }
        };
        webView.setWebViewClient(wvc);

        // In dark mode the web container starts hidden. onPageFinished reveals it through
        // showContentLayout(true) once a load succeeds.
        if (readApp.isDarkMode) {
            mLayoutNewDetal.setVisibility(View.GONE);
        }
        mLayoutNewDetal.addView(webView);

        //初始化按钮颜色
        commentNumTV.setTextColor(dialogColor);
        // The comment and share icons are tinted with dialogColor. createSelector receives the
        // untinted drawable together with the tinted version three times.
        praiseNumTV.setTextColor(dialogColor);
        Bitmap iconBitmap_comment = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        Bitmap   dstBitmap = BitmapUtils.tintBitmap(iconBitmap_comment, dialogColor);
        Drawable icon_comment = new BitmapDrawable(dstBitmap);
        Drawable drawable_comment = BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), icon_comment, icon_comment, icon_comment);
        commontBtn.setBackgroundDrawable(drawable_comment);

        Bitmap iconBitmap_share = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        Bitmap  dstBitmap_share = BitmapUtils.tintBitmap(iconBitmap_share, dialogColor);
        Drawable icon_share = new BitmapDrawable(dstBitmap_share);
        Drawable drawable_share = BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), icon_share, icon_share, icon_share);
        shareBtn.setBackgroundDrawable(drawable_share);


    }

    @Override
    protected void initData() {
        // Shows the spinner, and sets the collect button from the local CollectManager record
        // before any network reply arrives.
        setLoading(true);
        showCollectBtn(CollectManager.getInstance().isCollected("" + newsId));

        // Integer.parseInt needs newsId to be numeric. The "-1" produced by a missing extra
        // parses.
        markReadStatus(Integer.parseInt(newsId));

        loadData();

        // The count from the extras is shown as a raw number. getPoliticalStat later replaces it
        // with the formatted server count.
        if(commentCount>0){
            commentNumTV.setText(""+commentCount);
            commentNumTV.setVisibility(View.VISIBLE);
        }else{
            commentNumTV.setVisibility(View.GONE);
        }

    }

    public void loadData() {
        // A new presenter is created on each call, including retries. It requests counts and
        // details, and the page then loads with a Referer header built from the WebView's current
        // URL.
        detailPresenter = new PoliticalPresenter(context, this);
        detailPresenter.setNewsDetailView(this);
        detailPresenter.loadPoliticalStat(newsId);

        detailPresenter.loadPoliticalDetails(newsId);
        Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
        JSHookAop.loadUrl(webView, newsUrl, header);
        webView.loadUrl(newsUrl, header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the base back handling, so the page closes even if the base class
        // did not finish it.
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.ll_error, R.id.lldetail_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, 2131297501,
            R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_right_share, R.id.voice_layout_controller,
            R.id.icon_iv_voice, R.id.voice_layout_controller_play_pause})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat click records the tap and returns early. Other clicks run their action and
        // are recorded once by the call after the switch.
        switch (v.getId()) {
            case R.id.icon_iv_voice: {
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            }

            // The view bound to this literal id shares the back button's handling.
            case 2131297501:
            case R.id.lldetail_back: {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
              finish();
                break;
            }
            case R.id.img_btn_detail_collect:
            {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                collectOperator(true);
                break;
            }
            case R.id.img_btn_detail_collect_cancle:
            {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                collectOperator(false);
                break;
            }
            case R.id.img_btn_detail_share:
            case R.id.img_right_share:
            {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
               shareShow();
                break;
            }
            case R.id.img_detail_praise:
            {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Praise is sent only once. When isPraised is already true, the click does
                // nothing.
                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            }
            case R.id.img_detail_praise_cancle:
            {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The cancel button goes through priseOperator(false), which only shows a toast.
                // No request is sent and the count does not change.
                priseOperator(false);
                break;
            }
            case R.id.img_btn_comment_publish: {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                CommentLauncher.openCommentPage(this, true, this.readApp, this.context, this.getAccountInfo(), this.newsId, this.newsTitle,this.columnFullName, Integer.valueOf(this.articleType), 9);
                break;
            }

            case R.id.img_btn_commont_viewer: {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                CommentLauncher.openCommentPage(this, false, this.readApp, this.context, this.getAccountInfo(), this.newsId, this.newsTitle,this.columnFullName, Integer.valueOf(this.articleType), 9);
                break;
            }

            // Retry clears both load flags and the error flag, hides the error layout and reruns
            // loadData. It does not rebuild the WebView.
            case R.id.ll_error: {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hasLoadError = false;
                isPageLoaded = false;
                setLoading(true);
                hasError = false;

                layoutError.setVisibility(View.GONE);

                loadData();
                break;
            }

            case R.id.voice_layout_controller_play_pause: {
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            }

            // Stops playback without removing the service binding, so a later audio link tap
            // reuses the same connection.
            case R.id.voice_layout_controller: {
                if (audioBinder != null) {
                    audioBinder.getService().stopAudio(true);
                }

                break;
            }

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Opens the advert screen with article type "8", comments enabled, and the advert image used
     * both as the list image and as the share picture.
     */
    private void openAdvDetail() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", newsTitle);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", Integer.valueOf(newsId));
        bundle.putString("leftImageUrl", leftImageUrl);
        bundle.putString("share_pic", leftImageUrl);
        bundle.putInt("discussClosed", 0);
        intent.putExtras(bundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The order matters. Fullscreen video is closed first, and the page reloads after the
        // custom view is hidden. Then isFromGeTui takes Back even when web history exists. Only
        // after that does WebView history go back.
        if ( keyCode == KeyEvent.KEYCODE_BACK && isFullscreenVideo && fullscreenVideoView != null) {
            webView.getWebChromeClient().onHideCustomView();
            webView.reload();
            return true;
        }
        if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 恢复字体大小
     * */
    private void restoreFontSize() {
        // A missing, empty or "null" cached value falls back to the configured normal size. Any
        // other value must parse as an integer.
        String prefDefaultFontSize = CacheManager.get(this).getAsString("detailFontSize");
        if (prefDefaultFontSize == null || "".equalsIgnoreCase(prefDefaultFontSize) || "null".equalsIgnoreCase(prefDefaultFontSize)) {
            fontSizeLevel =readApp.configBean.FenceSetting.font_size_normal_size;
        } else {
            fontSizeLevel = Integer.parseInt(prefDefaultFontSize);
        }
        applyFontSize(fontSizeLevel);
    }

    private void applyFontSize(int level) {
        // The level is passed to the page as a string. For example, level 3 calls
        // javascript:changeFontSize('3').
        final String url = "javascript:changeFontSize('" + level + "')";
        if (webView != null) {
            Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, url, header);
            webView.loadUrl(url, header);
        }
    }

    private void applyZoomFont(String zoomFontSize) {
        // Same pattern for zooming. For example, "lg" calls javascript:zoomFont('lg').
        final String url = "javascript:zoomFont('" + zoomFontSize + "')";
        if (mWebView != null) {
            Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(mWebView, url, header);
            mWebView.loadUrl(url, header);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending login return injects the WeChat authorization into the page once, and then
        // clears the flag.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        // The WebView resumes together with the activity.
        webView.onResume();
        //这个方法是浏览器全局的,一般运行在应用的onResume方法中
        webView.resumeTimers();
    }




    /**
     * 同步 App 登录状态到 H5 页面
     */
    private void syncAccountToH5() {
        // Nothing is sent to the page when no account is available or the page is not on the app's
        // own server. For a logged-in account, the app's page receives name, phone and uid,
        // followed by the WeChat authorization injection.
        Account account = getAccountInfo();
        // A null display name is sent as an empty string. The phone goes through String.valueOf,
        // so a null number arrives as the text "null".
        if (account != null && StringUtils.isHomeWebUrl(mWebView.getUrl())) {
            String name = StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName();
            String phone = account.getMobile();
            int userID = account.getUid();
            // The script call is posted to the UI thread. name, phone and userID are captured as
            // effectively final locals.
            LinkBaoliaoDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger3.i("newsdetail runOnUiThread:", name + " : " + phone + " : " + userID);
                    // All three values are placed inside single quotes. The two strings are
                    // escaped first, and the uid is a plain int.
                    String url = "javascript: clientCallHtml('" + escapeJsString(name) + "','" + escapeJsString(String.valueOf(phone)) + "','" + userID + "')";
                    Map<String, String> header = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                    JSHookAop.loadUrl(mWebView, url, header);
                    mWebView.loadUrl(url, header);
                }
            });

            // Cleared here so that onResume does not run the authorization injection a second
            // time.
            isLoginReturn = false;
            WxAuthHelper.getInstance().authorizeWeChatAndInject(this, null, mWebView, null, false);
        }

    }

    /**
     * 转义为 JS 单引号字符串内容（字母数字以外的字符统一写成 \\uXXXX）
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // isLetterOrDigit is Unicode-aware, so letters such as CJK characters pass through
            // unchanged. Quotes, backslashes, spaces and all other punctuation become escapes.
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    private void postUserInfoToHtml() {
        // Cleared before the login check, so a guest's pending flag is dropped too.
        isLoginReturn = false;
        if (LoginState.isLogin) {
            WxAuthHelper.getInstance().authorizeWeChatAndInject(this, null, mWebView, null, false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch to the view. This listener only records that the user
        // has touched the page.
        if (webView == null)
            return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isFirstLoadUrl = false;
            Logger3.i("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the base class destroys the activity.
        onDestroyWebViewX5(mLayoutNewDetal,webView);
        super.onDestroy();
        // Page-show analytics with the end flag true, matching the call made in onPageFinished.
        commitDataShowAnalysis(columnFullName, "" + columnID, "" + newsId, true, newsTitle, 6);

        /**强制发送**/
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce)
        {
           // Forced reporting sends a hand-built JSON object with string values. For example,
           // start 100 and end 160 give "news_view_duration":"60".
           if(maidianTracker==null)
                   maidianTracker=new ReportPresenterImpl();
            long     pageEndTime= System.currentTimeMillis()/1000;
            maidianTracker.reportEvent("news_page_view", "{"+
                "\"news_id\":" + "\""+newsId+"\"," +
                "\"news_view_start\":"+"\""+pageStartTime+"\"," +
                "\"news_view_duration_end\":" +"\""+pageEndTime+"\"," +
                "\"news_view_duration\":" + "\""+(pageEndTime-pageStartTime)+"\"" +
                "}");
        }
        // Unbinding and stopping happen only when an audio tap started and bound the service.
        // Otherwise audioServiceConnection is null.
        if (audioServiceConnection != null) {
            if (audioBinder != null && audioBinder.getService() != null) {
                audioBinder.getService().stopAudio(true);

                this.audioBinder.getService().removeAudioPlayerView(this);
                this.audioBinder = null;
            }
            // The service is unbound first and then stopped. Its player view was removed above
            // when the binder was still connected.
            unbindService(audioServiceConnection);
            audioServiceConnection = null;
            stopService(new Intent(this, AudioService.class));
        }
        // ----------------------------------------------------------------
        // Data analytics
        // ----------------------------------------------------------------
        commitDataBackAnalysis(columnFullName, "" + newsId);

        // Balances the registration made in initViews.
        EventBus.getDefault().unregister(this); 
    }

    private void sendCollectRequest(final String collectionType) {
        // Sends the item's collect event with type "9". A failure shows the collect-failed toast
        // and leaves the button unchanged.
        NewsEventSender.getInstance().sendNewsEvent("" + newsId, "9", collectionType, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(EventResponse rErrorInfoStr) {
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onSuccess(EventResponse response) {
                boolean iscollect = response.isSuccess();
                //收藏
                if ("6".equalsIgnoreCase(collectionType)) {
                    // After an add, the add analytics are always tracked. The success or failure
                    // toast then depends on response.isSuccess().
                    StatisticsTracker.getInstance().trackCollect(true, "" + columnID, column != null ? ("" + column.getColumnId()) : "", column != null ? column.getColumnName() : "", newsTitle, shareUrl, 6);
                    // The button follows response.isSuccess() for an add and for a removal.
                    showCollectBtn(iscollect);
                    StatisticsManager.getInstance().trackFavor(newsTitle, columnFullName, shareUrl, "" + newsId);
                    ToastUtils.show(iscollect ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(collectionType)) {//取消收藏
                    StatisticsTracker.getInstance().trackCollect(false, "" + columnID, column != null ? ("" + column.getColumnId()) : "", column != null ? column.getColumnName() : "", newsTitle, shareUrl, 6);
                    // After a removal, a successful reply shows the plain collect button again.
                    showCollectBtn(!iscollect);
                    ToastUtils.show(iscollect ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                }

            }
        });
    }

    public void priseOperator(final boolean isPriseOperator) {
        if (isPriseOperator) {
            // A praise is event "2" with type "9". Whether the request succeeds or fails, the
            // local record is saved and the button switches to its praised state.
            NewsEventSender.getInstance().sendNewsEvent("" + newsId, "9", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFail(EventResponse rErrorInfoStr) {
                    // The failure path saves the local praise record and raises the local count by
                    // one. For example, 4 becomes 5.
                    isPraised = PriseModel.getInstance().savePrise(context, "" + newsId);
                    showPriseBtn(isPraised);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    praiseNumTV.setText("" + (++praiseCount));
                    if (praiseNumTV.getVisibility() != View.VISIBLE) {
                        praiseNumTV.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(final EventResponse response) {
                    if (response != null && response.isSuccess()) {
                        isPraised = PriseModel.getInstance().savePrise(context, "" + newsId);
                        showPriseBtn(isPraised);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        try{
                            // The count shown comes from the response. If reading it throws,
                            // onFail runs and the local count is increased by one instead.
                            int respPraiseCount = response.getCountPraise();
                            praiseNumTV.setText("" + respPraiseCount);
                            if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                praiseNumTV.setVisibility(View.VISIBLE);
                            }
                            StatisticsManager.getInstance().trackLike(newsTitle, columnFullName, "" + newsId);
                        }catch (Exception e){
                            onFail(null);
                        }
                    } else {
                        onFail(null);
                    }
                }
            });
        } else {
            // Reached only through the cancel button. Undoing a praise is not supported here, and
            // the toast says so.
            ToastUtils.show("您已经点过赞了");
        }
    }

    /**
     * The praise and praised buttons swap visibility. The praised icon is tinted with dialogColor
     * each time this is called.
     */
    public void showPriseBtn(boolean isPrised) {
        praiseBtn.setVisibility(isPrised ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isPrised ? View.VISIBLE : View.GONE);
        Bitmap iconBitmap_share = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        Bitmap    dstBitmap = BitmapUtils.tintBitmap(iconBitmap_share, dialogColor);
        Drawable icon_praise = new BitmapDrawable(dstBitmap);
        praiseCancleBtn.setBackgroundDrawable(icon_praise);
    }

    /**
     * The collect and collected buttons swap the same way, and the collected icon is tinted with
     * dialogColor.
     */
    public void showCollectBtn(boolean isCollected) {
        collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);
        Bitmap iconBitmap_share = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        Bitmap  dstBitmap = BitmapUtils.tintBitmap(iconBitmap_share, dialogColor);
        Drawable icon_praise =new BitmapDrawable(dstBitmap);
        collectCancleBtn.setBackgroundDrawable(icon_praise);
    }

    public class ReporterJsBridge {
        @JavascriptInterface
        public void jumpReportDetail(String userReportInfoStr) {
            // Blank input is ignored. A parse or launch failure is printed and no screen opens.
            if (!StringUtils.isBlank(userReportInfoStr)) {
                try {
                    BaoLiaoReporterBean result = BaoLiaoReporterBean.objectFromData(userReportInfoStr);
                    Intent intent = new Intent();
                    intent.putExtra("currentReporterBean", result);
                    intent.setClass(context, ReporterViewPagerDetailsActivity.class);
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }
    public void shareShow() {

        // A missing title, or the text "null", is replaced by the WebView's page title.
        if(newsTitle==null||"".equals(newsTitle)||newsTitle.equalsIgnoreCase("null")){
            newsTitle= webView.getTitle();
        }
        // The dialog is shown only when both the title and the page URL are non-empty.
        if (
                StringUtils.isEmpty(newsTitle) ||
                  StringUtils.isEmpty(newsUrl) || StringUtils.isEmpty(newsTitle) ||
                        StringUtils.isEmpty(newsUrl)
                        ) {
            return;
        }
        // Shares the share address, not the page URL. The picture is share_pic when it is set and
        // leftImageUrl otherwise, and the column id is -1 when there is no column.
        NewShareAlertDialogRecyclerview shareAlert = new NewShareAlertDialogRecyclerview(context, newsTitle, column != null ? column.columnId : -1, columnFullName, newsAbstract, "9", "-1", !StringUtils.isEmpty(sharePicUrl) ? sharePicUrl : leftImageUrl , shareUrl, "" + newsId, "" + newsId,null,null);
        shareAlert.initShareDialog(this, false, 6);
        // The poster and report entries are removed from this page's share dialog.
        shareAlert.removePosterRoute();
        shareAlert.removeReportFunction();
        shareAlert.showDialog();
    }


    @Override
    public void setAudioProgressBar(int current) {
        audioProgressBar.setProgress(current);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

  
    @Override
    public void showAudio(String title, String picUrl) {
        voiceArticleTitle.setText(title);

        // In gray theme the voice icon is shown in gray. The picture URL is not used for display
        // here.
        if (iconVoice != null && themeData.themeGray == 1) {
            GrayscaleUtils.setGray(iconVoice);
        }
   
        layoutVoice.setVisibility(View.VISIBLE);
    }
    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE); 
    }

    @Override
    public void setPlayerPause(boolean isPause) {
        // true starts the voice animation and shows the pause icon; false stops it and shows the
        // play icon. Both paths cast the icon's drawable, so it must be an AnimationDrawable.
        if (isPause) {
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    /**
     * Only without the top toolbar: the status bar turns white from 10% progress onward and is
     * reset below that.
     */
    public void setLoading(int newProgress) {
        if(!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping){
            if(newProgress>=10){
                ScreenUtils.setStatusBarColorRes(this,R.color.white);
            }else{
                ScreenUtils.resetStatusBar(this);
            }
        }

    }
    public void showError() {
        // Hides both the WebView and its container. Only a successful onPageFinished or the retry
        // flow shows them again.
        hasError = true;
        layoutError.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 turns the error image gray in gray theme.
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(filter);
        }
        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
    }

    public void showContentLayout(final boolean visible) {
        // Posted to the UI thread so it can be called from any client callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutNewDetal.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateH5FollowStatus(EventMessages.FollowEvent event) {
        if (event != null) {
            // isFollow is inserted unquoted, so the page receives it as a JS literal, e.g.
            // userReportChangeFollow(1).
            String url = "javascript: userReportChangeFollow(" + event.isFollow + ")";
            // The follow state is passed to the page on every FollowEvent, using the same Referer
            // header pattern as the other script calls.
            Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, url, header);
            webView.loadUrl(url, header);
        }
    }


    /**
     * The image inside the error layout that showError turns gray in gray theme.
     */
    @BindView(R.id.loadrefresh)
    ImageView errorIv;

    @BindView(R.id.ll_error)
    public LinearLayout layoutError;


    @BindView(R.id.tv_home_img)
    ImageView tvHomeImg;

 

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

 
    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * Without the top toolbar, the status bar is white after loading and reset during loading. The
     * spinner is tinted with dialogColor and shown or hidden on the UI thread.
     */
    public void setLoading(final boolean isloading) {
        if(!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping){
            if(!isloading){
                ScreenUtils.setStatusBarColorRes(this,R.color.white);
            }else{
                ScreenUtils.resetStatusBar(this);
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(isloading ? View.VISIBLE : View.GONE);
            }
        });

    }
    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected  int getOlderLayoutId(){
        return R.layout.activity_political_older;
    }
    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) { 
    }

        /**
         * Presenter callbacks from here to the end are left empty. Page errors are handled by the
         * no-argument showError(), not by showError(String).
         */
        @Override
        public void getMyPoliticalList(boolean isLoadMore, int lastFileId, int returnNumber, ArrayList<PoliticalBean.PoliticalListchildBean> myPoliticalListResponseArrayList) {

        }

        @Override
        public void getPoliticalList(boolean isLoadMore, int lastFileId, int returnNumber, ArrayList<PoliticalBean.PoliticalListchildBean> politicalListResponseArrayList) {

        }

        @Override
        public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean politicalCatalogResponseArrayList) {

        }

        @Override
        public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse) {

        }

        @Override
        public void evaluatePolitical(boolean result) {

        }

        @Override
        public void initAudioList(boolean isClear, ArrayList<HashMap<String, String>> itemInfoListFromUrl) {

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

        @Override
        public void showError(String msg) {

        }

        @Override
        public void showNetError() {

        }

 
}
