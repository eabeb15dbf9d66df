/*
 * Shows one political item's detail page in an X5 WebView, with a native bottom bar for praise,
 * favourites, comments and sharing, and an optional audio panel. parseArguments fills the shared
 * article fields (newsId, title, image, counts). initViews then builds or extends newsUrl, styles
 * the toolbar, installs the chrome and web clients and attaches the WebView. initData then calls
 * loadData, which asks PoliticalPresenter for stats and details and loads the page, so the three
 * must run in that order. Links the page navigates to are intercepted and routed to image, audio,
 * video, login, download and other detail screens, and onDestroy releases the WebView, audio
 * service and EventBus registration.
 */
package com.galvovex.fangcheng.political.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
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

import cn.eltetor.ClickUtil;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;
import cn.eltetor.WxAuthHelper;
import cn.eltetor.LoginState;
import cn.eltetor.PoliticalPresenter;
import cn.eltetor.ArticleStatView;
import cn.eltetor.PoliticalView;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.NetworkListener;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.comment.ui.CommentLauncher;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.AudioInfo;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.newsdetail.model.CollectManager;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.political.model.PoliticalCatalogResponse;
import com.galvovex.fangcheng.political.model.PoliticalColumnsResponse;
import com.galvovex.fangcheng.political.model.PoliticalDetailsResponse;
import com.galvovex.fangcheng.political.model.PoliticalStatResponse;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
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
 * Acts as the presenter's PoliticalView and ArticleStatView, the audio service's player view and a
 * touch listener; the network callbacks and many view callbacks are left empty.
 */
public class LinkPoliticalDetailActivity extends WebViewBaseActivity implements View.OnTouchListener,
        PoliticalView, NetworkListener, ArticleStatView {


    private static final String webCacheDir = "/webcache";
    private static String defaultText = "";

    /**
     * Page address: taken from the bundle, or built in initViews from the server base, newsId and
     * theme; a uid query parameter is added for logged-in users. Share and favourite tracking also
     * use it.
     */
    private String newsUrl;
    @BindView(R.id.lldetail_back)
    public LinearLayout backBtn;

    @BindView(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;

    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;

    @BindView(R.id.collect_parent_layout)
    public FrameLayout collectParentLayout;
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;

    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @BindView(R.id.tv_detail_share_count_num)
    public TextView tv_detail_share_count_num;
    @BindView(R.id.top_toolbar)
    View topToolbar;


    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;

    @BindView(R.id.fl_web_view)
    FrameLayout mLayoutNewDetal;

    public String columnFullName;

    /**
     * Starts from the bundle's countPraise, is replaced by the stat response, and is raised by one
     * locally when a praise request fails.
     */
    private int praiseCount = 0;
    private int commentCount = 0;
    /**
     * Kept as text; when the bundle has no news_id, getInt returns -1 and this becomes "-1".
     * Several paths parse it back to an int.
     */
    private String newsId = "0";
    /**
     * 1 hides the comment button and count; initViews forces 1 when checkCloseAllComment returns
     * true.
     */
    private int discussClosed = 0;
    /**
     * Set true by showError and false again by the retry click on the error layout.
     */
    private boolean isErrorShown = false;
    /**
     * Reset to true each time initViews builds the URL, and set false on the first touch-down that
     * onTouch receives.
     */
    private boolean isFirstLoadUrl = true;
    private boolean isRefreshing;
    @BindView(R.id.fl_error_detal)
    public LinearLayout layoutError;
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;
    /**
     * Holds the animation taken from iconVoice's drawable whenever setPlayerPause runs.
     */
    AnimationDrawable voiceAnimation;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;

    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;

    /**
     * Created on demand in onDestroy, only when forced event reporting is on.
     */
    ReportPresenterImpl statsReporter;
    /**
     * Epoch seconds at initViews; onDestroy subtracts it from the end time to get the viewing
     * duration.
     */
    long viewStartTime;


    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;


    /**
     * Non-null only after a clientplayaudio link has started and bound AudioService; the video
     * link and onDestroy unbind it and reset it to null.
     */
    private ServiceConnection audioConnection;
    /**
     * Service intent used when binding, or null.
     */
    private Intent audioServiceIntent;
    /**
     * Set in onServiceConnected; until then, audio clicks and repeat play requests do nothing.
     */
    private AudioService.LocalBinder audioBinder;
    /**
     * List or bundle image, used as the share fallback, as the audio cover and in ad links.
     */
    private String leftImageUrl;
    public int columnID;
    private String articleTitle;
    private String articleAbstract;
    public String articleType;
    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;
    /**
     * Public flag read in onResume: when true, user info is pushed to the page once and the flag
     * is cleared.
     */
    public boolean isLoginReturn = false;
    private NewsDetailResponse newsDetail;
    /**
     * The request callback reads this field when the response arrives, so it holds whatever id the
     * latest intercepted detail link set.
     */
    private int resolvedNewsId;
    /**
     * Status from the details response; updateShareLayoutVisibility hides the share area when it
     * is 0.
     */
    private int currentStatus;
    private boolean loadFlag;

    @BindView(R.id.errorIv)
    ImageView errorIv;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;

    @BindView(R.id.mLeft_iv)
    ImageView mLeftIv;
    /**
     * Defaults to "" when the bundle has no share_pic; shareShow prefers it over leftImageUrl.
     */
    private String sharePicUrl;

    @BindView(R.id.tv_home_title)
    TextView tv_home_title;

    @BindView(R.id.tv_home_img)
    ImageView tvHomeImg;

    private boolean isMyPolitical; //是否我的提案
    private String createTime;
    private boolean isPraised = false;


    /**
     * Reads the cached level; null, "" and "null" (in any letter case) all fall back to 0, and any
     * other text must parse as an int or parseInt throws.
     */
    private void restoreFontSize() {
        String sizeLevel = CacheManager.getInstance(LinkPoliticalDetailActivity.this).getString("detailFontSize");
        fontSizeLevel = 0;
        if (sizeLevel != null && !"".equalsIgnoreCase(sizeLevel) && !"null".equalsIgnoreCase(sizeLevel)) {
            fontSizeLevel = Integer.parseInt(sizeLevel);
        }
        applyFontSize(fontSizeLevel);

    }

    /**
     * Last level applied through applyFontSize.
     */
    private int fontSizeLevel;
    private static final int fontSizeLevelCount = 5;

    public static int fontSizeZoomRange = 5;

    /**
     * lastPinchDistance is refreshed in dispatchTouchEvent each time a second finger goes down.
     */
    private double lastPinchDistance = 0, initialPinchDistance = 0;

    /**
     * Runs the page's changeFontSize script through a javascript: URL, so level 2 becomes
     * changeFontSize('2'); the Referer header comes from the page currently shown. Does nothing
     * before the WebView exists.
     */
    private void applyFontSize(int zoomSize) {
        String jsFunction = "javascript:changeFontSize('" + zoomSize + "')";

        if (webView != null) {
            Map<String, String> map = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, jsFunction, map);

            webView.loadUrl(jsFunction, map);
        }
    }

    /**
     * Same mechanism as applyFontSize, but calls zoomFont with the given text, so "md" becomes
     * zoomFont('md').
     */
    private void applyZoomFont(String zoom) {
        String jsFunction = "javascript:zoomFont('" + zoom + "')";

        if (webView != null) {
            Map<String, String> map = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, jsFunction, map);

            webView.loadUrl(jsFunction, map);
        }
    }

    /**
     * Parallel arrays: the label at index i belongs to the code at index i, so "大" goes with "lg".
     */
    private String[] fontSizeLabels = {"小", "中", "大", "超大"};
    private String[] fontSizeCodes = {"sm", "md", "lg", "hg"};

    private ArrayList<HashMap<String, String>> audioPlayList = new ArrayList<>();

    /**
     * A null bundle leaves every field at its default. A missing column_id gives -1. articleType
     * is always "16" whatever the bundle holds, and that is the type later passed to comments and
     * sharing.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            columnID = bundle.getInt("column_id", -1);
            praiseCount = bundle.getInt("countPraise");
            commentCount = bundle.getInt("countComment");
            articleTitle = bundle.getString("news_title");
            articleAbstract = bundle.getString("news_abstract");
            // Adding "" turns the int into text, so a missing id gives "-1".
            newsId = bundle.getInt("news_id", -1) + "";
            leftImageUrl = bundle.getString("leftImageUrl");
            discussClosed = bundle.getInt("discussClosed");
            articleType = "16";
            columnFullName = bundle.getString("columnFullName");
            isMyPolitical = bundle.getBoolean("isMyPolitical", false);
            newsUrl = bundle.getString("newsUrl");

            // Uses the two-argument getString so a missing key gives "" rather than null.
            sharePicUrl = bundle.getString("share_pic", "");
        }
    }

    /**
     * Logged-in users send event "6" to add a favourite or "7" to remove one. Guests get
     * OneKeyLoginHelper built with no bundle, and no event is sent.
     */
    public void collectOperator(boolean isCollect) {
        if (LoginState.isLogin) {// 用户已登录
            if (isCollect) {
                sendCollectAction("6");
            } else {
                sendCollectAction("7");
            }
        } else {
            new OneKeyLoginHelper(LinkPoliticalDetailActivity.this, LinkPoliticalDetailActivity.this.context, null);
        }
    }

    /**
     * Masks off the pointer-index bits so ACTION_POINTER_DOWN matches for any finger. The event
     * always goes on to super, so the WebView still receives every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The distance is only recorded when exactly two pointers are down, which is also
                // what getPinchDistance needs.
                if (event.getPointerCount() == 2) {
                    lastPinchDistance = getPinchDistance(event);
                }
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Straight-line distance between pointers 0 and 1: at (0,0) and (30,40) it gives
     * sqrt(900+1600) = 50. The event must carry at least two pointers.
     */
    private double getPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return Math.sqrt(x * x + y * y);
    }

    /**
     * Runs on the main thread for each NewsDetailInfo posted on EventBus; the event's contents are
     * ignored and only the account state is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void getData(NewsDetailInfo event) {
        // uType above 0 with no mobile number, when the config requires phone binding, opens the
        // binding flow through OneKeyLoginHelper.
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {//第三方登录未绑定手机号，必须绑定手机号
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(LinkPoliticalDetailActivity.this, context, bundle, true);
        }
    }

    /**
     * Only acts when an account exists and StringUtils.isHomeWebUrl accepts the current page URL.
     * It then calls the page's clientCallHtml with name, phone and uid, and afterwards runs the
     * WxAuthHelper injection.
     */
    private void sendUserInfoToWeb() {
        Account account = getAccountInfo();
        if (account != null && StringUtils.isHomeWebUrl(webView.getUrl())) {
            // A blank full name is sent as "" so the script never gets null.
            final String userName = StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName();
            final String phoneNum = account.getMobile();
            final int userId = account.getUid();

            // loadUrl is posted to the UI thread because this method is also reached from
            // shouldOverrideUrlLoading.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Logger3.d("newsdetail runOnUiThread:", userName + " : " + phoneNum + " : " + userId);
                    WebView webView = LinkPoliticalDetailActivity.this.webView;
                    // Name and phone go through escapeJsString because they sit inside
                    // single-quoted JS literals; the uid is a Java int, so it can only hold digits
                    // and a minus sign.
                    String jsFunction = "javascript: clientCallHtml('" + escapeJsString(userName) + "','" + escapeJsString(phoneNum) + "','" + userId + "')";
                    Map<String, String> map = WebViewUtils.buildRefererHeader(LinkPoliticalDetailActivity.this.webView.getUrl());
                    JSHookAop.loadUrl(webView, jsFunction, map);
                    webView.loadUrl(jsFunction, map);

                }
            });

            WxAuthHelper.getInstance().authorizeWeChatAndInject(LinkPoliticalDetailActivity.this, null, LinkPoliticalDetailActivity.this.webView, null, false);
        }
    }

    /**
     * Makes any value safe to put between quotes in a javascript: URL. A null value becomes the
     * text "null", and O'Neil becomes O\'Neil.
     */
    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '%':
                    // javascript: URLs are percent-decoded before they run, so a literal % could
                    // start an escape; \x25 still evaluates to a percent sign.
                    sb.append("\\x25");
                    break;
                case '<':
                    sb.append("\\x3c");
                    break;
                case '>':
                    sb.append("\\x3e");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Returns false so the touch still reaches the view; only the first-load flag is changed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (webView != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                isFirstLoadUrl = false;
                Logger3.d("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);

            }
        }
        return false;
    }

    /**
     * Called from onResume after a login. It copies the numeric uid into the account's string
     * userID, clears isLoginReturn and reruns the WxAuthHelper injection on the WebView.
     */
    private void postUserInfoToHtml() {
        Account account = getAccountInfo();
        if (account != null) {
            account.userID = account.getUid() + "";
        }

        isLoginReturn = false;

        WxAuthHelper.getInstance().authorizeWeChatAndInject(this, null, webView, null, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Every path reports the click exactly once: the fast-click branches report it and return
     * early, and all other cases fall through to the call at the end.
     */
    @OnClick({R.id.fl_error_detal, R.id.img_btn_detail_share, R.id.img_btn_detail_collect, R.id.mLeft_iv,
            R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise_cancle, R.id.img_detail_praise,
            R.id.voice_layout_controller_play_pause, R.id.icon_iv_voice, R.id.lldetail_back, R.id.voice_layout_controller})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lldetail_back:
            case R.id.mLeft_iv:
                // isFastClick drops repeated taps, so a quick double tap cannot finish the
                // activity twice.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                finish();
                break;
            case R.id.icon_iv_voice://音频播放控制
                if (null != audioBinder) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            // Publish and viewer open the same comment page; the boolean is true for writing and
            // false for viewing. articleType "16" is parsed to 16.
            case R.id.img_btn_comment_publish:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                CommentLauncher.openCommentPage(LinkPoliticalDetailActivity.this, true, readApp, context, getAccountInfo(), newsId, articleTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.img_btn_commont_viewer:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                CommentLauncher.openCommentPage(LinkPoliticalDetailActivity.this, false, readApp, context, getAccountInfo(), newsId, articleTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.voice_layout_controller_play_pause:
                if (null != audioBinder) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            case R.id.img_btn_detail_share:

                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                shareShow();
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
            // A second tap after praising is ignored here; the separate praised button instead
            // shows the already-liked toast through priseOperator(false).
            case R.id.img_detail_praise:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                priseOperator(false);
                break;
            // Retry clears both load flags so the next onPageFinished can mark success again.
            // loadData then builds a new presenter, requests stats and details again and reloads
            // newsUrl.
            case R.id.fl_error_detal:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hasLoadError = false;
                isPageFinished = false;
                setLoading(true);
                isErrorShown = false;
                layoutError.setVisibility(View.GONE);
                loadData();
                break;

            case R.id.voice_layout_controller: //关闭播放面板
                if (null != audioBinder) {
                    audioBinder.getService().stopAudio(true);
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 点赞
    public void priseOperator(boolean parise) {
        if (parise) { // praise
            NewsEventSender.getInstance().sendNewsEvent("" + newsId, "9", "2", "0", new RequestCallback<EventResponse>(){

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    if (result != null && result.isSuccess()) {
                        // PriseModel saves the praise for this id, and its return value becomes
                        // the button state.
                        isPraised = PriseModel.getInstance().savePrise(context, "" + newsId);
                        showPriseBtn(isPraised);
                        ToastUtils.show(LinkPoliticalDetailActivity.this.getResources().getString(R.string.prise_sucess));
                        try {
                            // The server's total replaces the label; praiseCount itself is not
                            // updated on this path.
                            int praiseNum = result.getCountPraise();
                            praiseNumTV.setText(praiseNum + "");

                            if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                praiseNumTV.setVisibility(View.VISIBLE);
                            }
                            ViewStyleUtil.setDataCountStyle(praiseNumTV);
                            StatisticsManager.getInstance().trackLike(articleTitle,
                                    columnFullName, "" + newsId);

                        } catch (Exception e) {
                            // Passes null; onFail does not use its argument.
                            onFail(null);
                        }
                    } else {
                        onFail(null);
                    }

                }

                // Local fallback: marks the item praised in PriseModel, shows the same success
                // toast and raises the count by one.
                @Override
                public void onFail(EventResponse result) {
                    isPraised = PriseModel.getInstance().savePrise(context, "" + newsId);
                    showPriseBtn(isPraised);
                    ToastUtils.show(LinkPoliticalDetailActivity.this.getResources().getString(R.string.prise_sucess));
                    // Starts from the last count loaded from the bundle or the stat response.
                    praiseCount++;
                    praiseNumTV.setText("" + praiseCount);
                    ViewStyleUtil.setDataCountStyle(praiseNumTV);
                    if (praiseNumTV.getVisibility() != View.VISIBLE) {
                        praiseNumTV.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else { // cancle
            ToastUtils.show("您已经点过赞了");
        }
    }

    // 收藏
    private void sendCollectAction(final String actionType) {
        NewsEventSender.getInstance().sendNewsEvent("" + newsId, "9", actionType, "0", new RequestCallback<EventResponse>() {

            @Override
            public void onSuccess(EventResponse rb) {
                // rb is dereferenced at once; a failed request is handled in onFail.
                boolean isResult = rb.isSuccess();
                if ("6".equalsIgnoreCase(actionType)) {
                    showCollectBtn(isResult);

                    StatisticsManager.getInstance().trackFavor(articleTitle,
                            columnFullName, newsUrl, "" + newsId);

                    ToastUtils.show(isResult ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(actionType)) {
                    // After a successful removal, !isResult is false, so the plain collect button
                    // comes back; after a failed one the collected state stays.
                    showCollectBtn(!isResult);
                    ToastUtils.show(isResult ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                }
            }

            @Override
            public void onFail(EventResponse rb) {
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onStart() {

            }

        });
    }

    /**
     * Shows exactly one of the two buttons, and tints the pressed-state icon with dialogColor each
     * time it is called.
     */
    public void showCollectBtn(boolean isCollected) {
        collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);

        // The tinted bitmap is rebuilt on every call rather than cached.
        Bitmap collectBMB = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        Bitmap collectTemp = BitmapUtils.tintBitmap(collectBMB, dialogColor);
        BitmapDrawable collectxxbmd = new BitmapDrawable(collectTemp);
        collectCancleBtn.setBackgroundDrawable(collectxxbmd);

    }

    /**
     * Status 0 hides the share area; any other value shows it.
     */
    private void updateShareLayoutVisibility() {

        if (currentStatus == 0) {
            share_parent_layout.setVisibility(View.GONE);
        } else {
            share_parent_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the share dialog for the current page. Missing text or "null" as a title is replaced
     * by the WebView's title. If the title or newsUrl is still empty, it returns with no dialog.
     */
    public void shareShow() {
        if (articleTitle == null || "".equals(articleTitle) || articleTitle.equalsIgnoreCase("null")) {
            articleTitle = webView.getTitle();
        }
        if (StringUtils.isEmpty(articleTitle) || StringUtils.isEmpty(newsUrl) || StringUtils.isEmpty(articleTitle) || StringUtils.isEmpty(newsUrl)) {
            return;
        }

        // newsId is passed in two argument slots. The image is sharePicUrl when it is set,
        // otherwise leftImageUrl.
        NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(context, articleTitle, -1,
                columnFullName, articleAbstract, "9", "-1",
                (!StringUtils.isEmpty(sharePicUrl) ? sharePicUrl : leftImageUrl),
                newsUrl, newsId + "", newsId + "", null, null);
        shareAlertDialog.initShareDialog(this, false, 7);
        shareAlertDialog.setArticleType("16");
        // The share dialog is shown without the poster option.
        shareAlertDialog.removePosterRoute();
        shareAlertDialog.showDialog();

    }

    private boolean hasLoadError = false;

    /**
     * Runs after parseArguments and before initData: it styles the toolbar, builds newsUrl,
     * configures and attaches the WebView, and tints the bottom icons.
     */
    @Override
    protected void initViews() {
        super.initViews();

        // A global comment switch overrides the bundle's discussClosed.
        if(checkCloseAllComment()){
            discussClosed = 1;
        }

        // Seconds rather than milliseconds, to match viewEndTime in onDestroy.
        viewStartTime = System.currentTimeMillis() / 1000;

        setSwipeBackEnable(false);

        // Supplies deviceID for the built page URL.
        Map<String, String> params = ApiUrls.buildCommonParams();

        // When the pinned top toolbar is enabled, the logo and back icon are shown, the floating
        // back button is hidden, and colours are chosen from config and theme.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            topToolbar.setVisibility(View.VISIBLE);
            tvHomeImg.setVisibility(View.VISIBLE);
            tv_home_title.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            backBtn.setVisibility(View.INVISIBLE);
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {

                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }

                mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));


            }
            GradientDrawable myDrawable = new GradientDrawable();
            GradientDrawable myGrad = new GradientDrawable();

            // If the configured toolbar background counts as the theme colour, the config colour
            // is used, but one-key gray mode or a colour equal to iconColor falls back to
            // dialogColor.
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                myDrawable.setColor(dialogColor);
                int detailToolbarColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                if (readApp.isOneKeyGray || detailToolbarColor == iconColor) {
                    detailToolbarColor = dialogColor;
                }

                // A parsed value of 0 (fully transparent black) is treated like no custom colour,
                // and the toolbar uses dialogColor instead.
                if (!(detailToolbarColor == 0) && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    mToolbar.setBackgroundColor(detailToolbarColor);
                    mLineV.setBackgroundColor(detailToolbarColor);
                    // With open_jrnsh_config on, the status bar keeps dialogColor while the
                    // toolbar takes the custom colour.
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        ScreenUtils.setStatusBarColor(LinkPoliticalDetailActivity.this, dialogColor);
                    } else {
                        ScreenUtils.setStatusBarColor(LinkPoliticalDetailActivity.this, detailToolbarColor);
                    }
                } else {
                    ScreenUtils.setStatusBarColor(LinkPoliticalDetailActivity.this, dialogColor);
                    mToolbar.setBackgroundColor(dialogColor);
                }

            } else {
                // Same custom-colour rule for non-theme backgrounds, without the gray or iconColor
                // fallback.
                int detailToolbarColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                if (!(detailToolbarColor == 0) && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    mToolbar.setBackgroundColor(detailToolbarColor);
                    mLineV.setBackgroundColor(detailToolbarColor);
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        ScreenUtils.setStatusBarColor(LinkPoliticalDetailActivity.this, dialogColor);
                    } else {
                        ScreenUtils.setStatusBarColor(LinkPoliticalDetailActivity.this, detailToolbarColor);
                    }


                } else {
                    // No usable custom colour: the toolbar takes TopOldSetting.toolbar_bg.
                    myDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }

                // Unless open_jrnsh_config is on, the status bar is always recoloured to
                // toolbar_bg here, which overrides the custom colour set just above.
                if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                    ScreenUtils.setStatusBarColor(LinkPoliticalDetailActivity.this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }

                // Gray theme wins last for the status bar, reverting it to dialogColor.
                if (themeData.themeGray == 1) {
                    myDrawable.setColor(dialogColor);
                    ScreenUtils.setStatusBarColor(LinkPoliticalDetailActivity.this, dialogColor);
                }

            }
            myGrad.setColor(getResources().getColor(R.color.icon_selector_press));
            // Gray theme: white back and logo icons on a grey toolbar and divider, replacing the
            // colours chosen above.
            if (themeData.themeGray == 1) {
                mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.white)));
                tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), context.getResources().getColor(R.color.white)));
                mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
            } else {
                if (mLeftIv != null) {
                    if (!readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.gray_888888)));
                    } else {
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));

                    }
                }

            }

            topToolbar.setFitsSystemWindows(false);

            if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                tvHomeImg.setVisibility(View.VISIBLE);
            } else {
                tvHomeImg.setVisibility(View.GONE);
            }

        } else {
            // No pinned toolbar: the status bar becomes transparent, and the spacer view is sized
            // to the status-bar height so content starts below it.
            topToolbar.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            ScreenUtils.setTransparentStatusBar(this);
            ScreenUtils.resetStatusBar(this);
            DensityUtils.setHeight(vLinkAndAdvDetailContent, readApp.staBarHeight);
        }
        // Sent as the thirdType query value of the built URL.
        String themeColor = "1" + "," + "1";

        // The detail URL is built only when the bundle had none.
        if (newsUrl == null || newsUrl.equals("")) {
            // Appending "/api/" and then deleting "api/" leaves the base followed by one slash, so
            // base B becomes B/ before politicsDetail/ is added.
            String url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "");

            String itemId = newsId;
            String deviceId = params.get("deviceID");

            // substring(1) drops the first character, so a colour written as #RRGGBB is sent as
            // RRGGBB.
            String themeColorParam = themeData.themeColor;

            newsUrl = url + "politicsDetail/" + itemId + "_cityapp.html" +
                    "?deviceID=" + deviceId +
                    "&thirdType=" + themeColor +
                    "&themeColor=" + themeColorParam.substring(1, themeColorParam.length()) + "" +
                    "&themeGray=" + themeData.themeGray +
                    "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        }

        // Uses & when the URL already has a query and ? otherwise, for bundle URLs and built URLs
        // alike.
        if (LoginState.isLogin && readApp.getAccountInfo() != null) {
            newsUrl += (newsUrl.contains("?") ? "&" : "?") + "uid=" + readApp.getAccountInfo().getUid();
        }

        // Vote topic pages also get xky_deviceid and uid from the common parameters.
        if (newsUrl != null && newsUrl.contains("voteTopicDetail")) {
            Map<String, String> xkyParams = ApiUrls.buildCommonParams();
            if (newsUrl.contains("?")) {
                newsUrl = newsUrl + "&xky_deviceid=" + xkyParams.get("deviceID") + "&uid=" + xkyParams.get("uid");
            } else {
                newsUrl = newsUrl + "?xky_deviceid=" + xkyParams.get("deviceID") + "&uid=" + xkyParams.get("uid");
            }
        }

        isFirstLoadUrl = true;
        Logger3.d("newsUrl", newsUrl + "");

        // Dark mode hides the page container entirely. Otherwise scrollbars are turned off on the
        // WebView and, when it is present, on its X5 extension.
        if (readApp.isDarkMode) {
            mLayoutNewDetal.setVisibility(View.GONE);
        } else {
            webView.setScrollbarFadingEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            if (webView.getX5WebViewExtension() != null) {
                webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
        }


        // Comment controls follow discussClosed; the count is shown only when the config value
        // isShowDiscussCount is "1".
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }

        // Type "8" hides praise and comments; any other type shows the praise block.
        if ("8".equalsIgnoreCase(articleType)) {
            layoutPraise.setVisibility(View.GONE);
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }

        // EventBus refuses a second registration of the same subscriber, so registration happens
        // only when this activity is not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        // The page is fetched fresh each time, never from the WebView cache.
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        // Progress drives the int setLoading for the status bar. The boolean setLoading then hides
        // the spinner at exactly 100 and shows it for every lower value.
        webView.setWebChromeClient(new BaseWebChromeClient(this){
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Overloaded: this int version only changes the status bar, at a threshold of 10.
                setLoading(newProgress);

                if (newProgress == 100) {
                    setLoading(false);
                } else {
                    setLoading(true);
                }
            }
        });

        // Every navigation the page starts goes through shouldOverrideUrlLoading below; load
        // success and failure switch between content and error layouts.
        webView.setWebViewClient(new GeneralWebViewCustomClient(ReaderApplication.getInstace().getApplicationContext(), this) {
            private Intent serviceIntent;

            // Runs for every finished load, including pages loaded in place through xky_newpage=0,
            // and reports a page-show event each time.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A recorded load error keeps isPageFinished false, so a finish after a failed
                // load shows the error layout instead of the content.
                if (!isPageFinished && !hasLoadError) {
                    isPageFinished = true;
                }

                try {
                    if (isPageFinished) {
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        LinkPoliticalDetailActivity.this.webView.setVisibility(View.VISIBLE);
                        showContentLayout(true);
                    } else {
                        showError();
                    }
                } catch (Exception e) {

                }

                // Reported whether the page succeeded or failed.
                commitDataShowAnalysis(columnFullName, "" + columnID, "" + newsId, false, articleTitle, 7);
            }

            @Override
            public void onReceivedError(WebView view, int errCode, String description, String failingUrl) {
                super.onReceivedError(view, errCode, description, failingUrl);
                showError();

                // 连接失败、超时或域名解析失败
                if (errCode == -6 || errCode == -8 || errCode == -2) {
                    // Other error codes still show the error layout, but do not stop a later
                    // onPageFinished from showing content.
                    hasLoadError = true;
                }

                Logger3.d("onReceivedError1 ", errCode + " : " + failingUrl);

            }

            // Returns true on every path, so the WebView never follows a link itself; pages change
            // only through the explicit loadUrl for xky_newpage=0.
            @SuppressWarnings({"unused", "rawtypes", "unchecked"})
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);

                Logger3.d("shouldOverrideUrlLoading", "political : " + url);

                // Image links are split on "=". In a link like image?index=2&data=D, the parts are
                // "image?index", "2&data" and "D". The index becomes 2 after cutting at "&", and D
                // is parsed into attachments.
                if (url.contains("image") && url.contains("index")) {
                    if (ClickUtil.isFastClick()) {
                        return true;
                    }

                    // At least three parts are needed; shorter links are consumed with no action.
                    String[] str = url.split("=");
                    if (str != null && str.length >= 3) {
                        String startIndex = str[1];

                        String[] indexParts = str[1].split("&");
                        if (indexParts.length > 0) {
                            startIndex = indexParts[0];
                        }

                        // The third part is parsed into attachment beans, and each attachment URL
                        // becomes one gallery image in order.
                        ArrayList<PoliticalDetailsResponse.AttachmentBean> tempListChild = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(str[2]);
                        ArrayList<String> picList = new ArrayList<>();
                        for (int i = 0; i < tempListChild.size(); i++) {
                            PoliticalDetailsResponse.AttachmentBean homeResponse = tempListChild.get(i);
                            // The bean is only built to take its imageUrl; the position i+1 is not
                            // used here.
                            NewsDetailResponse.ImagesBean.ImagearrayBean imagearrayBean = new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", homeResponse.getUrl(), i + 1);
                            picList.add(imagearrayBean.imageUrl);

                        }
                        Intent intent = new Intent(LinkPoliticalDetailActivity.this.context, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", picList);
                        // The index text must be numeric for Integer.valueOf.
                        bundle.putInt("current_image_positon", Integer.valueOf(startIndex));
                        intent.putExtras(bundle);
                        LinkPoliticalDetailActivity.this.context.startActivity(intent);
                    }
                } else if (url.contains("clientplayaudio") && url.contains("url=")) { // 播放音频
                    // Other players are released first so only this audio plays.
                    AudioPlayerManager.releaseAll(false);
                    // str[1] is the text between the first and second "=", so a link ending url=A
                    // plays A.
                    String[] str = url.split("=");
                    if (str != null && str.length >= 2) {
                        final String audioUrl = str[1];
                        // First play: starts the service and binds to it. When it connects, this
                        // activity is added as a player view and the article's audio is queued and
                        // played.
                        if (audioConnection == null) {
                            serviceIntent = new Intent(LinkPoliticalDetailActivity.this.context, AudioService.class);
                            LinkPoliticalDetailActivity.this.startService(serviceIntent); //不绑定，service会在关闭了owner context后终止；不启动，bind后退出owner，service会执行onDestory
                            audioConnection = new ServiceConnection() {
                                // Runs asynchronously after bindService, and stores the binder
                                // used by every later audio action.
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder binder) {
                                    audioBinder = (AudioService.LocalBinder) binder;
                                    audioBinder.getService().addAudioPlayerView(LinkPoliticalDetailActivity.this);

                                    AudioInfo audio = new AudioInfo(String.valueOf(newsId), articleTitle,
                                            audioUrl, leftImageUrl);
                                    audioBinder.getService().addAudio(audio);
                                    audioBinder.getService().playNews(String.valueOf(newsId));
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {

                                }
                            };
                            LinkPoliticalDetailActivity.this.bindService(serviceIntent, audioConnection, Context.BIND_AUTO_CREATE);
                        } else if (audioBinder != null) {
                            // Once bound, a repeat request for this article toggles play and
                            // pause, and a different current audio is replaced by this article's.
                            // A request made before the connection finishes does nothing.
                            if (audioBinder.getService().getCurrentAudio() != null &&
                                    audioBinder.getService().getCurrentAudio().getNewsId().equals(String.valueOf(newsId))) {
                                audioBinder.getService().togglePlayPause();
                            } else {
                                AudioInfo audio = new AudioInfo(String.valueOf(newsId), articleTitle,
                                        audioUrl, leftImageUrl);
                                audioBinder.getService().addAudio(audio);
                                audioBinder.getService().playNews(String.valueOf(newsId));
                            }
                        }
                    }
                } else if (url.contains("video") && url.contains("url=")) {
                    // Any bound audio is stopped, detached, reset, stopped and unbound before the
                    // video opens, so both never play together.
                    AudioPlayerManager.releaseAll(false);
                    if (ClickUtil.isFastClick()) {
                        return true;
                    }

                    // All three conditions must hold; audio that was started but never connected
                    // stays bound until onDestroy.
                    if (audioConnection != null && audioBinder != null && audioBinder.getService() != null) {
                        audioBinder.getService().stopAudio(true);
                        audioBinder.getService().removeAudioPlayerView(LinkPoliticalDetailActivity.this);
                        audioBinder.getService().resetPlayer();
                        audioBinder = null;
                        if (serviceIntent != null) {
                            LinkPoliticalDetailActivity.this.stopService(serviceIntent);
                        }
                        LinkPoliticalDetailActivity.this.unbindService(audioConnection);
                        audioConnection = null;
                    }

                    // The limit of 2 keeps everything after the first "=" as the video URL, so
                    // video?url=P?a=1 yields P?a=1.
                    String[] str = url.split("=", 2);
                    if (str != null && str.length >= 2) {
                        String aa = str[1];
                        Logger3.d("video", aa);

                        // indexOf returns -1 when there is no "http", and Math.max turns that into
                        // 0, so the whole text is logged.
                        Logger3.d("video", aa.substring(Math.max(0, aa.indexOf("http"))));

                        Intent intent = new Intent();
                        intent.setClass(LinkPoliticalDetailActivity.this.context, VideoBraviZoViewActivity.class);

                        intent.putExtra("url", aa);
                        LinkPoliticalDetailActivity.this.startActivity(intent);
                    }
                } else if (url.contains("checkUserLogin") && url.contains("url=")) { // html通知判断用户是否登陆
                    // Guests get the login flow with isdetail set. Logged-in third-party accounts
                    // without a phone get the binding flow when the config requires it.
                    if (!LoginState.isLogin) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(LinkPoliticalDetailActivity.this, LinkPoliticalDetailActivity.this.context, bundle);
                    } else {
                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {//第三方登录未绑定手机号，必须绑定手机号
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            new OneKeyLoginHelper(LinkPoliticalDetailActivity.this, LinkPoliticalDetailActivity.this.context, bundle, true);
                        }
                    }
                    // Called either way; it does nothing when there is no account.
                    sendUserInfoToWeb();
                } else if (url.contains("downfile")) { // 下载文件
                    if (ClickUtil.isFastClick()) {
                        return true;
                    }
                    // "https:" does not contain "http:", so secure links fail this split and take
                    // the https branch below.
                    String[] str = url.split("http:");

                    if (str != null && str.length >= 2) {
                        Logger3.d("downfile", "downfile：" + str[1]);
                        try {
                            Uri uri = Uri.parse("http:" + str[1]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            LinkPoliticalDetailActivity.this.startActivity(intent);

                        } catch (Exception e) {

                        }

                    } else {
                        // Same rebuild for secure links; links with neither scheme are consumed
                        // silently.
                        String[] httpsParts = url.split("https:");
                        if (httpsParts != null && httpsParts.length >= 2) {
                            Logger3.d("downfile", "downfile：" + httpsParts[1]);
                            try {
                                Uri uri = Uri.parse("https:" + httpsParts[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                LinkPoliticalDetailActivity.this.startActivity(intent);
                            } catch (Exception e) {

                            }

                        }
                    }
                    // Consumed even when no app could open the file.
                    return true;
                } else if (url.contains("showCommentPage")) { // 评论页面
                    // Opens the comment list in view mode, the same as the bottom viewer button.
                    CommentLauncher.openCommentPage(LinkPoliticalDetailActivity.this, false, LinkPoliticalDetailActivity.this.readApp, LinkPoliticalDetailActivity.this.context, getAccountInfo(), newsId, articleTitle, columnFullName, Integer.valueOf(articleType), 9);
                } else{
                    // Repeated taps on the remaining link types are dropped.
                    if (ClickUtil.isFastClick()) {
                        return true;
                    }

                    // Query parameters of the link, read below for aid, newsid, imgUrl and title.
                    HashMap paramMap = StringUtils.parseUrlParams(url);

                    Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-0000000-");

                    // Detail links resolve an article id, preferring aid; otherwise they use the
                    // part of newsid before the first underscore, so newsid=123_4 gives 123.
                    if (url.contains("news_detail") || url.contains("special_detail") || url.contains("live_detail") || url.contains("link_detail")) {

                        // Reset so a previous link's id cannot leak into this one; 0 means no
                        // usable id.
                        resolvedNewsId = 0;
                        if (!StringUtils.isEmpty((String)paramMap.get("aid"))) {
                            resolvedNewsId = MapUtils.getInt(paramMap, "aid");
                        } else {
                            if (!StringUtils.isEmpty((String)paramMap.get("newsid"))) {
                                try {
                                    String newsid = MapUtils.getString(paramMap, "newsid");
                                    String[] newsidArr = newsid.split("_");
                                    resolvedNewsId = Integer.valueOf(newsidArr[0]);
                                } catch (Exception e) {
                                    resolvedNewsId  = 0;
                                }
                            }
                        }

                        // Without an id the link is consumed and nothing opens.
                        if(resolvedNewsId == 0){
                            return true;
                        }

                        // The article record is fetched first because the target screen depends on
                        // its articleType.
                        RequestManager.getInstance().simpleGet(NewsDetailService.getArticleUrl(resolvedNewsId), new RequestCallback<String>(){

                            @Override
                            public void onStart() {
                                Logger3.e("linkDetail", "获取文章类型Start");
                            }

                            @Override
                            public void onSuccess(String result) {

                                Logger3.e("linkDetail", "-newsID-" + newsId);
                                HashMap detailNews = JSON.parseObject(result, HashMap.class);

                                if (detailNews != null && detailNews.containsKey("articleType")) {

                                    String articleTypeStr = MapUtils.getString(detailNews, "articleType");

                                    // news_detail type "2" opens the video or news route, type "1"
                                    // the image detail, and any other type NewsDetailActivity with
                                    // the resolved id and this column. Special, link and live
                                    // links each use their own NavigationHelper route.
                                    if (url.contains("news_detail")) {

                                        if (articleTypeStr.equalsIgnoreCase("2")) {
                                            NavigationHelper.openVideoOrNewsDetail(LinkPoliticalDetailActivity.this.context, detailNews, null);
                                        } else if (articleTypeStr.equalsIgnoreCase("1")) {
                                            NavigationHelper.openImageDetail(LinkPoliticalDetailActivity.this.context, detailNews, 0);
                                        } else {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(LinkPoliticalDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                            bundle.putInt("news_id", resolvedNewsId);
                                            bundle.putInt("column_id", columnID);
                                            intent.putExtras(bundle);
                                            LinkPoliticalDetailActivity.this.startActivity(intent);
                                        }

                                    } else if (url.contains("special_detail")) {
                                        NavigationHelper.openSpecialDetail(LinkPoliticalDetailActivity.this.context, detailNews);
                                    } else if (url.contains("link_detail")) {
                                        NavigationHelper.openLink(LinkPoliticalDetailActivity.this.context, detailNews, articleTypeStr, null);
                                    } else if (url.contains("live_detail")) {
                                        NavigationHelper.openLiveDetail(LinkPoliticalDetailActivity.this.context, detailNews, null);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String result) {
                                Logger3.e("linkDetail", "获取文章类型onFail");
                            }
                        });

                    }else if (url.contains("adv_detail")) {
                        // openLinkAdvDetail reads newsId, leftImageUrl and articleTitle from
                        // fields, so the ad's aid, imgUrl and title are swapped in only for the
                        // call and the originals are put back right after.
                        String prevNewsId = newsId;
                        String prevImageUrl = leftImageUrl;
                        String prevTitle = articleTitle;
                        newsId = MapUtils.getInt(paramMap, "aid")+"";
                        leftImageUrl = MapUtils.getString(paramMap, "imgUrl");
                        articleTitle = MapUtils.getString(paramMap, "title");
                        openLinkAdvDetail();
                        newsId = prevNewsId;
                        leftImageUrl = prevImageUrl;
                        articleTitle = prevTitle;

                    } else if (url.contains("xkyapp://appShare?")){ // 分享

                    } else { // 其他地址
                        // Other links are only handled when they are http or https; any other
                        // scheme is consumed with no action.
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-2222222-");
                        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                            // xky_newpage=0 时在当前页面打开
                            if(url.contains("xky_newpage=0")){

                                // xky_newpage=0 reloads in this WebView, with a Referer taken from
                                // the page being left.
                                WebView webView = LinkPoliticalDetailActivity.this.webView;
                                Map<String, String> map = WebViewUtils.buildRefererHeader(webView.getUrl());

                                JSHookAop.loadUrl(webView, url, map);
                                webView.loadUrl(url, map);
                                return true;
                            }
                            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-3333333-");

                            // Any other web link opens a separate web screen, passing this item's
                            // title, id, image and abstract for sharing.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", articleTitle);
                            bundle.putInt("fileId", Integer.valueOf(newsId));
                            bundle.putBoolean("isShowShare", true);
                            bundle.putString("imageUrl",leftImageUrl);
                            bundle.putString("newsAbstract",articleAbstract);

                            NavigationHelper.openServiceWebView(LinkPoliticalDetailActivity.this.context, bundle);
                        }
                    }
                }
                // Reached by every branch that did not return earlier, so the WebView never
                // navigates on its own.
                return true;
            }

        });

        // Attached only after both clients are set, so the first load already uses them.
        mLayoutNewDetal.addView(webView);

        // The comment and share buttons each get a selector built from the plain icon and three
        // copies of its dialogColor-tinted bitmap.
        Bitmap commentBMB = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        Bitmap commentTemp = BitmapUtils.tintBitmap(commentBMB, dialogColor);
        BitmapDrawable commentxxbmd = new BitmapDrawable(commentTemp);
        commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(context,getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), commentxxbmd, commentxxbmd, commentxxbmd));

        Bitmap shareBMB = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        Bitmap shareTemp = BitmapUtils.tintBitmap(shareBMB, dialogColor);
        BitmapDrawable sharexxbmd = new BitmapDrawable(shareTemp);
        shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(context,getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), sharexxbmd, sharexxbmd, sharexxbmd));
    }

    /**
     * Opens the link/ad detail screen from the current field values; the image is used for both
     * the list image and the share picture.
     */
    private void openLinkAdvDetail() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", articleTitle);
        // Article type 8 is passed as text, and comments are always open on the new screen.
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", Integer.valueOf(newsId));
        bundle.putString("leftImageUrl", leftImageUrl);
        bundle.putString("share_pic", leftImageUrl);

        bundle.putInt("discussClosed", 0);


        intent.putExtras(bundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs after initViews: shows the spinner, sets guest favourite state, reports the visit, then
     * loads data.
     */
    @Override
    protected void initData() {
        setLoading(true);

        // Guests get favourite state from local CollectManager; logged-in users get it later from
        // the stat response.
        if (!LoginState.isLogin) {
            boolean isCollected = CollectManager.getInstance().isCollected("" + newsId);
            showCollectBtn(isCollected);
        }

        // Guarded parse: a "null" or empty id skips the behaviour report, and an unparsable id is
        // ignored.
        if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
            try {
                commitJifenUserBehavior(Integer.parseInt(newsId));
            } catch (Exception e) {
            }
        }

        markReadStatus(Integer.parseInt(newsId));

        // 加载详情数据
        loadData();

        // The bundle count is shown until getPoliticalStat replaces it.
        if (commentCount > 0) { // 评论数设置
            commentNumTV.setText(commentCount + "");
            commentNumTV.setVisibility(View.VISIBLE);
        } else {
            commentNumTV.setVisibility(View.GONE);
        }
    }

    private PoliticalPresenter politicalPresenter;

    /**
     * Each call builds a new presenter, requests stats and details for newsId, and loads newsUrl;
     * the retry click calls it again.
     */
    public void loadData() {
        // The same activity serves as both the political view and the article-stat view.
        politicalPresenter = new PoliticalPresenter(context, this);
        politicalPresenter.setNewsDetailView(this);
        politicalPresenter.loadPoliticalStat(newsId);
        politicalPresenter.loadPoliticalDetails(newsId);

        // The Referer header comes from whatever URL the WebView shows before this load.
        WebView webView = LinkPoliticalDetailActivity.this.webView;
        String jsFunction = newsUrl;
        Map<String, String> map = WebViewUtils.buildRefererHeader(LinkPoliticalDetailActivity.this.webView.getUrl());
        JSHookAop.loadUrl(webView, jsFunction, map);
        webView.loadUrl(jsFunction, map);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Tears down the WebView, reports viewing analytics, releases the audio service and
     * unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {


        // The WebView is removed from its container and destroyed before the base class teardown.
        onDestroyWebViewX5(mLayoutNewDetal, webView);

        super.onDestroy();

        // Final page-show event, marked by true as the closing one.
        commitDataShowAnalysis(columnFullName, "" + columnID, "" + newsId, true, articleTitle, 7);

        // When forced reporting is on, sends news_page_view with start, end and duration in
        // seconds; a start of 1000 and an end of 1090 give a duration of 90.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {

            if (statsReporter == null) {
                statsReporter = new ReportPresenterImpl();
            }

            long viewEndTime = System.currentTimeMillis() / 1000;
            statsReporter.reportEvent("news_page_view",
                    "{\"news_id\":\"" + newsId + "\"" + "," + "\"news_view_start\":\"" + viewStartTime + "\"" + "," + "\"news_view_duration_end\":\"" + viewEndTime + "\"" + "," +
                            "\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
        }

        // Only when audio was bound here: stop, detach this view, unbind and stop the service, so
        // playback does not outlive the page.
        if (audioConnection != null) {
            if (audioBinder != null && audioBinder.getService() != null) {
                audioBinder.getService().stopAudio(true);
                audioBinder.getService().removeAudioPlayerView(this);
                audioBinder = null;
            }
            unbindService(audioConnection);
            audioConnection = null;
            stopService(new Intent(this, AudioService.class));
        }

        commitDataBackAnalysis(columnFullName, "" + newsId);

        // Paired with the guarded register in initViews.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_political;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_political_older;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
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
    protected boolean isToolbarEnabled() {
        return false;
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
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * A login that set isLoginReturn is passed to the page once. WebView timers are resumed each
     * time the activity comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;

        }

        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Only applies without the pinned toolbar: below 10% progress the status bar is reset, and
     * from 10% it turns white, so 5 resets it and 40 whitens it.
     */
    public void setLoading(int progressCount) {
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            if (progressCount < 10) {
                ScreenUtils.resetStatusBar(this);
            } else {
                ScreenUtils.setStatusBarColorRes(this, R.color.white);
            }
        }

    }


    /**
     * Applies the stat response: counts, comment visibility, praise state, logged-in favourite
     * state and share count. A null response changes nothing.
     */
    @Override
    public void getPoliticalStat(PoliticalStatResponse statResponse) {

        if (statResponse != null) {
            praiseCount = statResponse.getCountPraise();
            commentCount = statResponse.getCountDiscuss();
            // Shared with the share-count label further down.
            shareCount = statResponse.getCountShareClick();

            if(discussClosed == 1){
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            }else{
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && statResponse.getCountDiscuss() > 0) {
                    commentNumTV.setText(StringUtils.formatCount((float) (statResponse.getCountDiscuss())));
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            // The server flag comes first; a praise stored locally in PriseModel then forces the
            // praised state.
            isPraised = statResponse.getIsPraise() != 0;
            // 点赞
            if (PriseModel.getInstance().isPrised("" + newsId)) {
                isPraised = true;
                // Keeps the number consistent with a praised button: a local praise with a server
                // count of 0 shows 1.
                if (praiseCount == 0) {
                    praiseCount = 1;
                }
            }
            showPriseBtn(isPraised);
            if (praiseCount > 0) {
                praiseNumTV.setText(StringUtils.formatCount(praiseCount));
                praiseNumTV.setVisibility(View.VISIBLE);
                ViewStyleUtil.setDataCountStyle(praiseNumTV);
            } else {
                praiseNumTV.setVisibility(View.GONE);
            }


            // Favourite state is taken from the server only for logged-in users; initData handles
            // guests.
            if (LoginState.isLogin) {
                boolean isCollected = statResponse.getIsCollect() == 1;
                showCollectBtn(isCollected);
            }

            ViewStyleUtil.setDataCountStyle(commentNumTV);

            // The share count is shown only when the config enables it and the count is above 0;
            // it is never hidden here.
            if (readApp.configBean.DetailsSetting.news_details_show_share_count && shareCount > 0) {
                tv_detail_share_count_num.setVisibility(View.VISIBLE);
                tv_detail_share_count_num.setText(StringUtils.formatCount((float) (shareCount)));
                ViewStyleUtil.setDataCountStyle(tv_detail_share_count_num);
            }

        }
    }

    @Override
    public void evaluatePolitical(boolean isSuccess) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse columnsResponse) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean catalogListResponseArrayList) {

    }

    @Override
    public void getPoliticalList(boolean isRefesh, int hasNext, int count, ArrayList<PoliticalBean.PoliticalListchildBean> politicalListResponseArrayList) {

    }

    /**
     * Details replace the title used for sharing, comments and audio, and set the status read by
     * updateShareLayoutVisibility.
     */
    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {
        if (politicalDetailsResponse != null) {
            createTime = politicalDetailsResponse.getCreateTime();
            articleTitle = politicalDetailsResponse.getTitle();
            currentStatus = politicalDetailsResponse.getCurrentStatus();
        }
    }

    @Override
    public void getMyPoliticalList(boolean isRefesh, int hasNext, int count, ArrayList<PoliticalBean.PoliticalListchildBean> myPoliticalListResponseArrayList) {

    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {

    }

    /**
     * Visibility change is posted to the UI thread because the web client callbacks call it.
     */
    public void showContentLayout(final boolean show) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                mLayoutNewDetal.setVisibility(show ? View.VISIBLE : View.GONE);


            }
        });

    }

    /**
     * Shows the error layout and hides both the WebView and its container; a retry click reverses
     * this.
     */
    public void showError() {

        isErrorShown = true;
        layoutError.setVisibility(View.VISIBLE);
        // Saturation 0 renders the error image in grayscale to match the gray theme.
        if (themeData.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
            errorIv.setColorFilter(colorFilter);
        }

        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * true means playing: the wave animation starts and the button shows pause. false stops the
     * animation and shows play. iconVoice's drawable must be an AnimationDrawable for the cast.
     */
    @Override
    public void setPlayerPause(boolean isPlay) {

        if (isPlay) {
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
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
    public void initAudioList(boolean hasNext, ArrayList<HashMap<String, String>> audioPlayList) {

    }

    /**
     * Shows exactly one of the praise buttons and tints the praised icon with dialogColor each
     * time.
     */
    public void showPriseBtn(boolean isPrises) {
        praiseCancleBtn.setVisibility(isPrises ? View.VISIBLE : View.GONE);
        praiseBtn.setVisibility(isPrises ? View.GONE : View.VISIBLE);

        Bitmap priseBMB = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        Bitmap priseTemp = BitmapUtils.tintBitmap(priseBMB, dialogColor);
        BitmapDrawable prisexxbmd = new BitmapDrawable(priseTemp);
        praiseCancleBtn.setBackgroundDrawable(prisexxbmd);

    }

    /**
     * Called by the audio service: sets the title, grays the icon in the gray theme and shows the
     * panel; the second argument is not used.
     */
    @Override
    public void showAudio(String title, String pp) {
        voiceArticleTitle.setText(title);

        if (iconVoice != null && themeData.themeGray == 1) {
            GrayscaleUtils.setGray(iconVoice);
        }
        layoutVoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);
    }

    /**
     * The theme is set before super inflates the layout, so the inflated views pick up the theme.
     */
    @Override
    public void setContentView(int layoutResID) {
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    /**
     * Set true by onPageFinished only when no load error was recorded; the retry click resets it.
     */
    private boolean isPageFinished = false;

    /**
     * false turns the status bar white and true resets it, both only without the pinned toolbar.
     * The spinner change is posted to the UI thread because chrome callbacks and retries call
     * this.
     */
    public void setLoading(final boolean isLoading) {
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            if (!isLoading) {
                ScreenUtils.setStatusBarColorRes(this, R.color.white);
            } else {
                ScreenUtils.resetStatusBar(this);
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The spinner colour follows dialogColor on every call.
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
    }

    @BindView(R.id.nf_progressbar)
    AVLoadingIndicatorView nfProgressBar;

    private int shareCount = 0;
}
