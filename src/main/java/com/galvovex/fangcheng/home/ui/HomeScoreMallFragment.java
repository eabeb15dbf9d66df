/*
 * Shows a mall web page in a home tab. Its address is built from the arguments and the shared
 * request parameters, and it is reloaded on pull to refresh, error retry, resume flags and login
 * events. MallWebViewClient handles every navigation itself: it starts or defers login for
 * checkuserlogin requests and opens some links in CreditActivity. Page scripts reach the fragment
 * through the CreditJsInterface bridge, which posts to a CreditsListener that this fragment
 * installs in a static field of CreditActivity. Progress, page-finished and error callbacks share
 * flags that decide whether the spinner, error panel, restriction panel or swipe indicator shows.
 * On the first tab, vertical drags slide the borrowed toolbar views out of view and back.
 */
package com.galvovex.fangcheng.home.ui;

import cn.eltetor.ServerConfig;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import androidx.annotation.NonNull;
import cn.eltetor.ShareHelper;
import cn.eltetor.WxAuthHelper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseWebFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.jifenMall.CreditPresenter;
import com.galvovex.fangcheng.jifenMall.HomeMallView;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeScoreMallFragment extends BaseWebFragment implements HomeMallView {

    @BindView(R.id.fl_home_webview)
    FrameLayout flHomeWebview;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;

    @BindView(R.id.error_iv)
    ImageView errorIv;

    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;

    private CreditPresenter creditPresenter;
    /**
     * Kept so onDestroy can clear CreditActivity's static listener only while it still points to
     * the listener this instance installed.
     */
    private CreditActivity.CreditsListener creditsListener;
    /**
     * Read from the isHome argument; when true, loadData marks the fragment resumed without
     * waiting for onUserVisible.
     */
    public boolean isHome;
    private String url;
    /**
     * True until the first onPageFinished, which clears it and then loads buildUrl() once more.
     */
    public boolean isFirstLoad = true;
    @BindView(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private boolean isPageFinished = false;
    /**
     * Set only by the three error codes checked in onReceivedError and cleared only by a tap on
     * the error panel; while it is set, every onPageFinished shows the error panel.
     */
    private boolean hasReceivedError = false;
    /**
     * Whether the tab counts as visible for login prompts: a checkuserlogin request starts the
     * login flow only while this is true, and otherwise defers it through needCheckLogin.
     */
    public boolean isResumed = false;
    /**
     * A login prompt deferred while the tab was hidden; onUserVisible consumes it, opening login
     * only if no account exists by then, and resets it either way.
     */
    public boolean needCheckLogin = false;
    /**
     * Set to false when a page request starts the login flow; from then on onUserInvisible no
     * longer clears isResumed, and nothing here sets it back.
     */
    public boolean allowLoginCheck = true;
    private int attId = 0;

    /**
     * Request code used when a dbnewopen link opens CreditActivity for a result.
     */
    private int requestCode = 100;

    protected Boolean enableRefresh = true;
    /**
     * True from a pull to refresh until a page finishes without error; it keeps showLoading from
     * drawing the spinner over the swipe indicator and lets progress updates turn the swipe
     * indicator back on.
     */
    private boolean isRefreshing = false;

    Column column;
    String columnName;
    /**
     * Tab index passed to the toolbar constructor; the collapsing toolbar and the larger page
     * padding apply only when it is 0.
     */
    int currentIndex6 = 0;


    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator containerAnimator = null;


    private float initialTouchY = 0;
    private float lastTouchY = 0;
    /**
     * Positions from the previous move event, used as the baseline for the 20 pixel thresholds in
     * the touch listener.
     */
    int lastY = 0;
    int lastX = 0;
    int downY;
    int downX;
    int moveY;
    int moveX;
    boolean isHomeScroll;
    /**
     * True while progress is below 100; the back button ignores taps during that time.
     */
    private boolean isLoadingPage = false;
    /**
     * Set once progress reaches 100 and never cleared in this class, so later visibility changes
     * of a restricted column skip the reload.
     */
    private boolean isPageComplete = false;
    ValueAnimator toolbarValueAnimator;
    LinearLayout toolbarContainer, logoSearchLayout;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    View toolbarTopV1, toolHeaderLine, toolbarTopV0;
    Toolbar toolbar;

    public HomeScoreMallFragment() {
    }

    /**
     * Stores the host's toolbar views only when homeToolbar is non-null. With a null toolbar, or
     * with the no-argument constructor, toolbar stays null, so the touch handler and
     * animateToolbar do nothing.
     */
    public HomeScoreMallFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
                                 LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logoSearchLayout = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopV1 = toolbar_top_v1;
            this.toolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            currentIndex6 = currentIndex;
            this.toolbarTopV0 = toolbar_top_v0;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Any exception here, such as from a null bundle, is printed and keeps the fields read so
        // far, so url may stay null.
        try {
            isHome = arguments.getBoolean("isHome", false);
            url = arguments.getString("url");
            column =(Column) arguments.getSerializable("Column");
            columnName = arguments.getString("columnName");
            isHomeScroll = arguments.getBoolean("isHomeScroll",false);
            // Vote topic pages get the device id and uid appended directly, with ? or & chosen by
            // whether a query already exists: x/voteTopicDetail?id=5 becomes
            // x/voteTopicDetail?id=5&xky_deviceid=D&uid=U. All other urls go through buildUrl,
            // which supplies a default address when url is blank.
            if (url != null && url.contains("voteTopicDetail")) {
                HashMap<String, String> requestDatas = ApiUrls.buildCommonParams();
                if (url.contains("?")) {
                    url = url + "&xky_deviceid=" + requestDatas.get("deviceID") + "&uid=" + requestDatas.get("uid");
                } else {
                    url = url + "?xky_deviceid=" + requestDatas.get("deviceID") + "&uid=" + requestDatas.get("uid");
                }
            } else {
                url = buildUrl();
            }
            attId = arguments.containsKey("thisAttID") ? arguments.getInt("thisAttID") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        img_close.setVisibility(View.GONE);
        // The mall client takes over navigation, and the progress client drives the spinner and
        // back arrow.
        webView.setWebViewClient(new MallWebViewClient(context, activity));
        webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        webView.setWebChromeClient(new ProgressChromeClient());
        flHomeWebview.addView(webView);
        //积分初始化
        creditPresenter = new CreditPresenter(this);
        // The JS bridge name and both clients are set before the WebView is added and before the
        // first load, so the first page can already reach them.
        // The touch handler only takes over when the fence scroll setting is on, this is the first
        // tab, and the header flag is "1". Otherwise the container is padded by 46 dp plus the
        // status bar height so the page starts below the fixed toolbar.
        if(isHomeScroll && application.configBean.FenceSetting.isScroll){
            if(currentIndex6 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
                // Tracks vertical drags with little sideways motion. A move of more than 20 px
                // vertically and under 20 px horizontally since the last move calls
                // animateToolbar: with lastY 300 and moveY 270 the difference is -30, which hides
                // the toolbar. Returning false lets the WebView still scroll.
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent e) {
                        if(toolbar != null) {
                            float y = e.getY();
                            float currentGlobalRawY = toolbar.getTranslationY();
                            // 检查手指的动作
                            switch (e.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // 记录手指初次触摸的Y坐标
                                    downY = (int) e.getY();
                                    downX = (int) e.getX();
                                    lastTouchY = downY;
                                    lastY = downY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // 记录手指移动的Y坐标
                                    moveY = (int) e.getY();
                                    moveX = (int) e.getX();
                                    float deltaY = y - lastTouchY;
                                    String string = lastY + "Action_up" + moveY + "<==========>" + (moveY - lastY);

                                    if (Math.abs(moveX - lastX) < 20) {
                                        if (Math.abs(moveY - lastY) > 20) {
                                            animateToolbar(0, moveY, lastY);
                                        }
                                    }
                                    lastTouchY = y;
                                    lastY = moveY;
                                    lastX = moveX;
                                    break;
                            }
                        }
                        return false;
                    }
                });

            }else{
                flHomeWebview.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight,0, 0);
            }
        }
        // When column is null, visibleFlag keeps the value it already had, and the load or the
        // restriction panel below follows that value.
        if(column != null){
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if(visibleFlag){
            // The first load happens here only when the parent fragment is visible; otherwise it
            // is left to onUserVisible.
            if(isParentVisible(getParentFragment())){
                JSHookAop.loadUrl(webView, url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        }else{
            showColumnRestrictError(true);
        }
        initCreditsListener();
        // A pull to refresh reloads buildUrl() rather than the stored url, so the uid and device
        // id are taken fresh; isRefreshing hands progress display to the swipe indicator.
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                JSHookAop.loadUrl(webView, buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
                webView.loadUrl(buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        });
        // The tag mirrors the enabled state so the scroll listener calls setEnabled only when the
        // state changes; it starts at true to match the enabled layout.
        swipeRefreshWebview.setTag(true);
        webView.setScrollViewListener(new ScrollWebViewX5.OnScrollListener() {

            @Override
            public void onScrolled(WebView webView, int x, int y, int oldx, int oldy) {
                AppLogger.e(className, className + "-ScrollWebView-y-" + y);
                // Pull to refresh is allowed only at scroll offset 0; any other offset disables
                // it, so a downward drag scrolls the page instead.
                if (y == 0) {
                    boolean isEnable = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                    if (!isEnable) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }
                } else {
                    boolean isEnable = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                    if (isEnable) {
                        swipeRefreshWebview.setEnabled(false);
                        swipeRefreshWebview.setTag(false);
                    }
                }
            }
        });
        swipeRefreshWebview.setColorSchemeColors(Color.parseColor(themeData.themeColor),Color.parseColor(themeData.themeColor));
    }
    /**
     * For the home tab the fragment counts as resumed as soon as data loading starts.
     */
    @Override
    protected void loadData() {
        if (isHome) {
            isResumed = true;
        }
    }

    @Override
    protected void onUserInvisible() {
        if (allowLoginCheck) {
            isResumed = false;
        }
    }

    /**
     * Runs any login deferred by a checkuserlogin request, then decides what to show. A column
     * with a nonzero accessType is rechecked each time: the page loads only while the user is
     * logged in and it is not yet complete. Any other column reloads url each time the parent is
     * visible.
     */
    @Override
    protected void onUserVisible() {
        isResumed = true;
        if (needCheckLogin) {
            if (getAccount() == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMallCredit", true);
                new OneKeyLoginHelper(activity, context, bundle);
            }
            needCheckLogin = false;
        }
        if (column != null && column.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType,
                    column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showColumnRestrictError(false);
                    if (!isPageComplete && isParentVisible(getParentFragment())) {
                        JSHookAop.loadUrl(webView, url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                        webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                //无权限
                showColumnRestrictError(true);
            }
        } else {
            if (isParentVisible(getParentFragment())) {
                JSHookAop.loadUrl(webView, url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        }

    }

    // 拼接带uid、sid和设备id的积分商城地址
    public String buildUrl() {
        // Starts from the stored url, or, when it is blank, from the login endpoint of the
        // configured server with sid and uid. A url without uid, or with uid=0, gets the current
        // uid after &uid=0 is removed, so host/p?a=1&uid=0 with uid 42 becomes host/p?a=1&uid=42.
        // The device id is added when xkydeviceid= is absent. Both appends use &, so the url is
        // expected to carry a query already.
        String url = this.url;
        HashMap<String, String> requestDatas = ApiUrls.buildCommonParams();
        String uid = requestDatas.get("uid");
        String sid = requestDatas.get("sid");
        if (StringUtils.isBlank(url)) {
            url = ServerConfig.getInstance().getBaseUrl() + "/api/duibaLogin" + "?sid=" + sid + "&uid=" + uid;
        }
        if (!url.contains("uid") || url.contains("uid=0")) {
            url = url.replace("&uid=0", "");
            url += "&uid=" + uid;
        }

        if (!url.contains("xkydeviceid=")) {
            url += "&xkydeviceid=" + requestDatas.get("deviceID");
        }
        return url;
    }
    /**
     * Called for checkuserlogin requests when an account exists; it hands this WebView to
     * WxAuthHelper only while LoginState reports a login.
     */
    public void syncWebLogin() {
        if (LoginState.isLogin) {
            WxAuthHelper.getInstance().authorizeWeChatAndInject(activity, null, webView , null, false);
        }
    }
    /**
     * 控制加载进度条
     */
    private class ProgressChromeClient extends BaseWebChromeClient {
        private ProgressChromeClient() {
            super(HomeScoreMallFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Returns early when the spinner view is not bound, since the other views below are
            // touched too.
            if (proNewslist == null) {
                return;
            }
            isLoadingPage = true;
            // At 100 the page counts as complete for the restriction panel and the back button,
            // and the back arrow shows only when the WebView has history. Below 100 the spinner
            // shows, and during a pull to refresh the swipe indicator is turned back on if it had
            // stopped.
            if (newProgress == 100) {
                isPageComplete = true;
                isLoaded = true;
                isLoadingPage = false;
                proNewslist.setVisibility(View.GONE);
                swipeRefreshWebview.setRefreshing(false);
                if (view != null && view.canGoBack()){
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                }else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                }
            } else {
                proNewslist.setIndicatorColor(dialogThemeColor);
                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && isRefreshing) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }

    }
    private class MallWebViewClient extends GeneralWebViewCustomClient {

        public MallWebViewClient(Context mContext, Activity activity) {
            super(mContext, activity);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // isPageFinished is true only when no network error was flagged. The error flag stays
            // set until the error panel is tapped.
            isPageFinished = !hasReceivedError;
            //为webview添加顶部间距
            int webViewHeight = DensityUtils.px2dp(context, 0 + application.staBarHeight);
            // Padding in CSS pixels is the converted status bar height plus 46, plus 40 more when
            // the collapsing toolbar is active; a converted height of 24 gives 110px or 70px.
            if(application.configBean.FenceSetting.isScroll){
                if(toolbar != null && currentIndex6 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
                    JSHookAop.loadUrl(HomeScoreMallFragment.this.webView, "javascript:document.body.style.paddingTop=\"" +(webViewHeight + 46 + 40) + "px\"; void 0");
                    HomeScoreMallFragment.this.webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (webViewHeight + 46 + 40) + "px\"; void 0");//设置WebView距离顶部的偏移量
                }else{
                    JSHookAop.loadUrl(HomeScoreMallFragment.this.webView, "javascript:document.body.style.paddingTop=\"" + (webViewHeight + 46) + "px\"; void 0");
                    HomeScoreMallFragment.this.webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (webViewHeight + 46) + "px\"; void 0");//设置WebView距离顶部的偏移量
                }
            }
            if (isPageFinished) {
                // A clean finish also ends the pull to refresh state; the swipe indicator itself
                // was stopped at progress 100.
                showErrorView(false);
                isRefreshing = false;
            } else {
                showErrorView(true);
            }
            // The first finished page triggers one more load of buildUrl(), so the address is
            // rebuilt with the current uid and device id. isFirstLoad is cleared first, so that
            // load's own onPageFinished does not repeat it.
            if (isFirstLoad) {
                isFirstLoad = false;
                JSHookAop.loadUrl(HomeScoreMallFragment.this.webView, buildUrl(), WebViewUtils.buildRefererHeader(HomeScoreMallFragment.this.webView.getUrl()));
                HomeScoreMallFragment.this.webView.loadUrl(buildUrl(), WebViewUtils.buildRefererHeader(HomeScoreMallFragment.this.webView.getUrl()));
            }
        }

        /**
         * The error panel shows for every error, but only the three codes below set
         * hasReceivedError. For other errors the next onPageFinished hides the panel again.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            showErrorView(true);
            // 断网或者网络连接超时
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                // The flag outlives this page: reloads from refresh, resume or login events still
                // end on the error panel until the panel is tapped.
                hasReceivedError = true;
            }
            AppLogger.d("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every path returns true, so the WebView never follows a link on its own; each URL is
            // loaded here with a referer header built from the current page.
            super.shouldOverrideUrlLoading(view, url);
            AppLogger.e(className, className + "-shouldOverrideUrlLoading-url-" + url);
            // Matched without regard to case. Without an account, the login flow starts when the
            // tab is resumed, or is deferred through needCheckLogin; with an account, the login is
            // passed to the page through syncWebLogin.
            if (url.toLowerCase().startsWith("checkuserlogin")) {
                if (loadAccount() == null) {
                    if (isResumed) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMallCredit", true);
                        new OneKeyLoginHelper(activity, context, bundle);
                        allowLoginCheck = false;
                    } else {
                        needCheckLogin = true;
                    }
                } else {
                    syncWebLogin();
                }
                return true;
            } else if (StringUtils.isWebUrl(url)) {
                // For web URLs the hit test of the last touch picks the target. Hit types 7 and 8
                // with dbnewopen in the URL open CreditActivity, with that token replaced by none
                // and the result returned under requestCode; everything else loads in place.
                WebView.HitTestResult result = HomeScoreMallFragment.this.webView.getHitTestResult();
                AppLogger.e(className, className + "-shouldOverrideUrlLoading-hit-" + result);
                if (result != null) {
                    int type = result.getType();
                    AppLogger.e(className, className + "-BaseFragment-hitType-" + type);
                    if (type == 7 || type == 8) {
                        if (url.contains("dbnewopen")){
                            Intent toDetail = new Intent();
                            toDetail.setClass(context, CreditActivity.class);
                            toDetail.putExtra("url", url.replace("dbnewopen","none"));
                            startActivityForResult(toDetail, requestCode);
                        } else {
                            JSHookAop.loadUrl(view, url, WebViewUtils.buildRefererHeader(view.getUrl()));
                            view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                        }
                        return true;
                    }
                    JSHookAop.loadUrl(view, url, WebViewUtils.buildRefererHeader(view.getUrl()));
                    view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                } else {
                    JSHookAop.loadUrl(view, url, WebViewUtils.buildRefererHeader(view.getUrl()));
                    view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                    return true;
                }
            } else {
                JSHookAop.loadUrl(view, url, WebViewUtils.buildRefererHeader(view.getUrl()));
                view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
            }
            return true;
        }
    }

    /**
     * Swaps the web container for the error panel. When the theme's gray flag is 1, the error
     * image gets zero saturation and shows in grayscale; the filter is not removed here when the
     * panel hides.
     */
    public void showErrorView(boolean hasError) {
        if (hasError) {
            layoutError.setVisibility(View.VISIBLE);
            if (errorIv != null && themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixFilter);
            }
            flHomeWebview.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebview.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.layout_error, R.id.img_share,R.id.imgbtn_webview_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_webview_back:
                // A back tap while a page is loading is ignored; with no history, the arrow hides
                // itself.
                if (webView.canGoBack()) {
                    if (!isLoadingPage) {
                        webView.goBack();
                    }
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                }
                break;
            case R.id.img_share:
                // Share text follows share_abs_content_priority. At 0 the column name is used,
                // with the link share content as the fallback when it is empty; otherwise the link
                // content is used, with the column name as fallback. The dialog opens only when
                // both the column name and url are non-empty.
                String shareTitle = this.columnName;
                String shareContent = shareTitle;
                ConfigBean.ShareSettingBean shareSettingBean = application.configBean.ShareSetting;
                String linkShareContent = shareSettingBean.link_share_content;
                shareContent = shareSettingBean.share_abs_content_priority == 0 ? (StringUtils.isNull(shareContent) ? linkShareContent : shareContent) :
                        (StringUtils.isNull(linkShareContent) ? shareContent : linkShareContent);
                ShareHelper.getInstance(context).setShareContext("", "", "0", "3");
                if (!StringUtils.isNull(this.columnName) && !StringUtils.isNull(this.url)) {
                    NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(context, shareTitle, -1, shareTitle, shareContent, "0", "-1", "", url, attId + "", attId + "", null, null);
                    newShareAlertDialogRecyclerview.initShareDialog(activity, false,8);
                    newShareAlertDialogRecyclerview.setReportTargetType("4");
                    newShareAlertDialogRecyclerview.removePosterRoute();
                    newShareAlertDialogRecyclerview.removeReportFunction();
                    newShareAlertDialogRecyclerview.showDialog();
                }
                break;
            case R.id.layout_error:
                // Fast repeated taps are dropped. Both flags are cleared before the reload so the
                // next onPageFinished decides afresh whether to show the panel.
                if (!ClickUtil.isFastClick()) {
                    showErrorView(false);
                    hasReceivedError = false;
                    isPageFinished = false;
                    JSHookAop.loadUrl(webView, buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
                    webView.loadUrl(buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
                break;
        }
    }

    /**
     * Skipped during a pull to refresh, where the swipe indicator shows progress instead.
     */
    @Override
    public void showLoading() {
        if(!isRefreshing) {
            proNewslist.setIndicatorColor(dialogThemeColor);
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * Network, request and exception failures reported through HomeMallView only hide the spinner;
     * no message or error panel is shown.
     */
    @Override
    public void showNetError() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String errorMsg) {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * Empty: the address comes from the arguments and buildUrl, so a presenter result is not used.
     */
    @Override
    public void getHomeMallUrl(String url) {

    }

    public void reloadData() {
    }

    private void initCreditsListener() {
        // The same listener is stored in CreditActivity's static field and in this fragment, so
        // CreditActivity pages and this fragment's bridge call into it; the last fragment to run
        // this owns the static field.
        CreditActivity.creditsListener = creditsListener = new CreditActivity.CreditsListener() {

            // Shows the coupon code in a dialog and copies it to the clipboard only when the
            // positive button is pressed.
            @Override
            public void onCopyCode(WebView webViewCredit, final String couponCode) {
                new MaterialDialog.Builder(context)
                        .title(HomeScoreMallFragment.this.getString(R.string.home_quan_title))
                        .content(HomeScoreMallFragment.this.getString(R.string.home_quan_already_title) + couponCode)
                        .positiveText(HomeScoreMallFragment.this.getString(R.string.base_yes)).positiveColor(dialogThemeColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                StringUtils.copyToClipboard(context, couponCode);
                                materialDialog.dismiss();
                            }
                        }).negativeText(HomeScoreMallFragment.this.getString(R.string.base_no)).negativeColor(dialogThemeColor)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
            }

            @Override
            public void onLocalRefresh(WebView mWebView, String message) {
                // When an account is stored, its user info is also refreshed by uid.
                ToastUtils.show("2131755428" + message);
                Account account = loadAccount();
                if (account != null) {
                    UserInfoManager.getInstance().refreshUserInfo(account.getUid() + "");
                }
            }

            // Without a login, it starts the login flow with the page URL as redirect. With a
            // login, it asks for phone binding only when the account type is above 0, no mobile
            // number is stored and the user center setting requires one; otherwise it does
            // nothing.
            @Override
            public void onLoginClick(WebView webViewCredit, String url) {
                AppLogger.e("initCreditsListener", "-initCreditsListener-" + url);
                if (!LoginState.isLogin) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    new OneKeyLoginHelper(activity, context, bundle);
                } else if (loadAccount()!=null && loadAccount().getuType()>0 && StringUtils.isNull(loadAccount().getMobile())
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(activity, context, bundle, true);
                }
            }

            // The share dialog opens only when both title and URL are non-empty; the column id is
            // -1 when the fragment has no column.
            @Override
            public void onShareClick(WebView webViewCredit, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                String content = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), "示例资讯");
                if (!StringUtils.isNull(shareTitle) && !StringUtils.isNull(shareUrl)) {
                    NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(context, shareTitle, column!=null ? column.columnId : -1, columnName, content,
                            "0", "-1", shareThumbnail, shareUrl, attId + "", attId + "", null, null);
                    newShareAlertDialogRecyclerview.initShareDialog(activity, false, 8);
                    newShareAlertDialogRecyclerview.setReportTargetType("4");
                    newShareAlertDialogRecyclerview.removePosterRoute();
                    newShareAlertDialogRecyclerview.removeReportFunction();
                    newShareAlertDialogRecyclerview.showDialog();
                }
            }
        };
    }
    /**
     * Cancels pending presenter requests and unregisters from EventBus. The static listener is
     * cleared only if it is still this fragment's own, so one installed later by another fragment
     * stays in place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (creditPresenter != null) {
            creditPresenter.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
        // Compared by reference, so only the exact object set in initCreditsListener counts.
        if (CreditActivity.creditsListener == creditsListener) {
            CreditActivity.creditsListener = null;
        }
    }
    /**
     * 不要删除  这个类，用于积分直接和JS调用
     */
    public class CreditJsInterface {
        /**
         * The bridge registered as duiba_app. Each method posts its work to the WebView's queue
         * instead of calling the listener directly, and does nothing when CreditActivity has no
         * listener.
         */
        @JavascriptInterface
        public void copyCode(final String code) {
            AppLogger.d("CreditJsInterface", "copyCode");
            if (CreditActivity.creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        CreditActivity.creditsListener.onCopyCode(webView, code);
                    }
                });
            }
        }

        /**
         * When logged in with an account, the listener's onLoginClick handles the request with the
         * current page URL. Otherwise the login flow opens with isdetail, whether or not a
         * listener is installed.
         */
        @JavascriptInterface
        public void login() {
            AppLogger.d("CreditJsInterface", "login");
            if (LoginState.isLogin && account != null) {
                if (CreditActivity.creditsListener != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            CreditActivity.creditsListener.onLoginClick(webView, webView.getUrl());
                        }
                    });
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                new OneKeyLoginHelper(activity, context, bundle);
            }
        }

        @JavascriptInterface
        public void localRefresh(final String message) {
            AppLogger.d("CreditJsInterface", "localRefresh");
            if (CreditActivity.creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        CreditActivity.creditsListener.onLocalRefresh(webView, message);
                    }
                });
            }
        }

    }
    @Override
    public boolean isHardwareLayerEnabled() {
        return true;
    }
    /**
     * Sticky, so an event posted before this fragment registered is still delivered right after
     * registration. The page is reloaded through buildUrl() to pick up the new uid. The event is
     * removed only when the WebView exists; otherwise it stays for the next delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(EventMessages.RedirectUrlEvent event) {
        AppLogger.e(className, className + "-refreshLoginInfo-0:" + event.redirectUrl);
        if (webView != null) {
            JSHookAop.loadUrl(webView, buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
            webView.loadUrl(buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A one-shot flag in the data cache forces a reload with buildUrl(). The page's
        // onDBNewOpenBack hook then runs on every resume, if the page defines it.
        if (shouldRefreshWebView()) {
            isRefreshing = false;
            JSHookAop.loadUrl(webView, buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
            webView.loadUrl(buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
        }
        AppLogger.e("HomeWebViewFragment", "HomeWebViewFragment-onResume-0");
        JSHookAop.loadUrl(webView, "javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}", WebViewUtils.buildRefererHeader(webView.getUrl()));
        webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}", WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    private boolean shouldRefreshWebView() {
        // The flag is removed on every read, so a stored 1 causes a single reload; any other
        // value, or none, returns false.
        String strIfRefreshWebView = dataCache.getAsString("score_mall_url_refresh");
        AppLogger.e(className, className + "-ifRefreshWebView-isRefresh-" + strIfRefreshWebView);
        dataCache.remove("score_mall_url_refresh");
        return !StringUtils.isNull(strIfRefreshWebView) && strIfRefreshWebView.equals("1");
    }

    /**
     * Moves the toolbar and its container by 46 dp by drag direction: a negative f, from the
     * finger moving up, hides them, and any other value brings them back to 0. The app-wide isZoom
     * flag records the hidden state. The toolbar animates only when that state changes, while the
     * container animator is rebuilt and restarted on every call.
     */
    private void animateToolbar(int _show, int currentY, int YY) {
        if (toolbar != null) {
            String s = currentY + "<==========>" + YY;
            // Running animators are cancelled before new ones start so the new animation starts
            // from the current translation rather than racing the old one.
            ObjectAnimator previousToolbarAnimator = toolbarAnimator;
            if (containerAnimator != null && containerAnimator.isRunning()) {
                containerAnimator.cancel();
            }
            if (toolbarValueAnimator != null && toolbarValueAnimator.isRunning()) {
                toolbarValueAnimator.cancel();
            }
            // The difference between this move and the last: with currentY 270 and YY 300, f is
            // -30, which takes the hide branch.
            int f = currentY - YY;

            if (f < 0) {
                // 手指向上滑动，执行动画，将布局上移隐藏
                if (!ReaderApplication.getInstace().isZoom) {
                    // When hiding ends, toolbarTopV0 becomes visible, and on Marshmallow or later
                    // the status bar switches to light mode.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                    ViewGroup.LayoutParams layoutParams = toolbarTopV1.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbarTopV0.setVisibility(View.VISIBLE);
                            if(DeviceUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams layoutParams = toolbarTopV1.getLayoutParams();
                // 手指向下滑动，执行动画，将布局恢复到原始位置
                if (ReaderApplication.getInstace().isZoom) {
                    // When restoring ends, toolbarTopV0 is hidden, and on Lollipop or later the
                    // system UI flags are reset to layout stable.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbarTopV0.setVisibility(View.GONE);
                            if(DeviceUtils.isLollipopOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // The toolbar animator is set only inside the isZoom checks. When the state does not
            // change, the earlier one is left as it was and is not started again.
            if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
                if (previousToolbarAnimator != null && previousToolbarAnimator.isRunning()) {
                    previousToolbarAnimator.cancel();
                }
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom is updated only after the toolbar checks above, so those checks see the state
            // from before this drag.
            if (f < 0) { // 手指向上滑动，执行动画，将布局上移隐藏
                ReaderApplication.getInstace().isZoom = true;
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46));
            } else { // 手指向下滑动，执行动画，将布局恢复到原始位置
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (containerAnimator != null) {
                containerAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                containerAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                containerAnimator.start();
            }
        }
    }

    /**
     * 栏目权限不足 提示信息
     */
    private void showColumnRestrictError(boolean isShow) {
        // The first hint shows when the column is visible or nobody is logged in, the second when
        // a logged-in user lacks access. The click listener is set only as the panel turns
        // visible. On a tap, a logged-in user with access hides the panel, and the page reloads
        // unless it already completed. Anyone else with no account gets the login flow, and a
        // logged-in user without access gets nothing.
        if (isShow) {
            restrict_error_tv.setText(getResources().getString(visibleFlag || !LoginState.isLogin ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener((v -> {
                    if (visibleFlag || !LoginState.isLogin) {
                        //已登录时重新加载url，否则走公用登录
                        if (LoginState.isLogin && isPageComplete) {
                            showColumnRestrictError(false);
                        } else if (LoginState.isLogin && loadAccount() != null) {
                            showColumnRestrictError(false);
                            JSHookAop.loadUrl(webView, url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, bundle);
                        }
                    }
                }));
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

}
