/*
 * Shows an external web page inside a WebView added to a frame layout, with a close button, a
 * loading indicator and a tap-to-retry error view. initViews prepares the WebView and may extend
 * the URL with device and user parameters, then initData loads it. The two inner clients drive the
 * indicator, title and error view from load events. Every link the page opens is intercepted: some
 * file links go to other apps, special schemes start login or payment, and http(s) links load in
 * place. The pageFinished, loadFailed and pendingUserInfo flags are shared between these callbacks
 * and the activity lifecycle.
 */
package com.galvovex.fangcheng.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.ClickUtil;
import cn.eltetor.LoginState;
import cn.eltetor.PayCallback;
import cn.eltetor.WxAuthHelper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

public class HomeWebViewOutActivity extends WebViewBaseActivity implements PayCallback {

    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;

    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;

    /**
     * Target address from the arguments; initViews may append query parameters to it before
     * initData loads it.
     */
    private String url;
    /**
     * Set once a load finishes without a counted failure; onPageFinished shows the page only while
     * it is true, and a retry resets it.
     */
    private boolean pageFinished = false;
    /**
     * Fallback title used when the page has no usable title of its own.
     */
    private String columnName;
    /**
     * Set by onReceivedError for three error codes only; while true, a finishing load leaves the
     * error view shown.
     */
    private boolean loadFailed = false;
    /**
     * Set when the page asks for the login state, so the result reaches the page either at once or
     * on the next onResume after the login flow returns.
     */
    private boolean pendingUserInfo = false;

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // A missing key yields null here; initViews checks url for null before reading it.
        columnName = bundle.getString("columnName");
        url = bundle.getString("url");

    }

    @Override
    protected void initViews() {
        super.initViews();
        setSwipeBackEnable(false);
        // Caching is turned off so each load, including a retry from the error view, is fetched
        // again rather than served from cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        imgRightSubmit.setVisibility(View.VISIBLE);
        // The close icon is tinted with iconColor from the base class before it is shown on the
        // right of the toolbar.
        Drawable icon_close = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor));
        imgRightSubmit.setImageDrawable(icon_close);
        applyStatusBarColorById(1);
        // The app cache stays enabled only for URLs containing this marker.
        if(url!=null && !url.contains("newaircloud")){
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Example: a url of a/voteTopicDetail?id=3 becomes
        // a/voteTopicDetail?id=3&xky_deviceid=D&uid=U, where D and U come from the common
        // parameters; without a ? the first separator is ? instead.
        if(url!=null && url.contains("voteTopicDetail")){
            HashMap<String, String> hashMap = ApiUrls.buildCommonParams();
            if(url.contains("?")){
                url = url + "&xky_deviceid="+hashMap.get("deviceID")+"&uid="+hashMap.get("uid");
            } else {
                url = url + "?xky_deviceid="+hashMap.get("deviceID")+"&uid="+hashMap.get("uid");
            }
        }
        // Both clients are inner classes, so they read and write this activity's flags and views
        // directly; they are set here, before initData starts the load.
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setUserAgentString(WebViewUtils.buildUserAgent());
        // The WebView comes from the base class and is attached to this container, which onDestroy
        // later hands to the base teardown together with it.
        flHomeWebviewActivity.addView(webView);
    }

    @Override
    protected void initData() {
        // headers are built from the page currently shown
        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
        // Also called by the error view's retry, which reloads the url field, including any
        // parameters added in initViews.
        webView.loadUrl(url, headers);
    }

    /**
     * Swaps the error view and the web container, so exactly one of the two is visible after each
     * call; when the gray flag is 1 the error image is desaturated, and nothing here removes that
     * filter again.
     */
    public void showError(boolean showError) {
        if (showError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getPageTitle2() {
        return " ";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @OnClick({R.id.img_right_submit, R.id.layout_error})
    public void onClick(View v) {
        // Clicks arrive through the debouncing listeners set by the view binding.
        switch (v.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                // Fast repeated taps are ignored; a retry clears both flags first so the next
                // onPageFinished can count the load as a success.
                if (!ClickUtil.isFastClick()) {
                    loadFailed=false;
                    pageFinished=false;
                    initData();
                    showError(false);
                }
                break;


        }
    }

    /**
     * Keeps the title, error view and indicator in step with load events and intercepts every
     * navigation the page starts.
     */
    private class PageWebViewClient extends GeneralWebViewCustomClient {
        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWebViewOutActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Uses the page's own title when it is non-null and passes the validity check,
            // otherwise columnName from the arguments.
            if (!StringUtils.isNull(view.getTitle()) && !StringUtils.isInvalidTitle(view.getTitle())) {
                setTitle(view.getTitle());
            } else {
                setTitle(HomeWebViewOutActivity.this.columnName);
            }
            // Worked case: a load ending in error code -2 sets loadFailed, so pageFinished stays
            // false and the error view remains; an error with any other code leaves loadFailed
            // false, so pageFinished becomes true and the page is shown again.
            if (!pageFinished && !loadFailed) {
                pageFinished = true;
            }
            if (pageFinished) {
                showError(false);
            } else {
                showError(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The indicator is shown at every page start; ProgressChromeClient hides it once
            // progress reaches 100.
            contentInitProgressbar.setIndicatorColor(dialogColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // The error view is shown for any error, but only codes -6, -8 and -2 mark the load as
            // failed, which keeps the view shown after onPageFinished.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadFailed = true;
            }
            AppLogger.d("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The base result is discarded; this method always returns true, so the WebView never
            // follows a link by itself and every navigation goes through the branches below.
            super.shouldOverrideUrlLoading(view, url);
            AppLogger.i(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-shouldOverrideUrlLoading-url-" + url);
            // Links whose extension passes the allowed-suffix check go to another app through
            // ACTION_VIEW; if no app can open one, the failure is only logged.
            if (!StringUtils.isNull(url) && AppUtils.isAllowedFileSuffix(AppUtils.getFileExtension(url))){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppLogger.d(BaseAppCompatActivity.activityName, "no app can open: " + url);
                }
            }else if (url.toLowerCase().startsWith("checkuserlogin")) {
                pendingUserInfo = true;
                if (getAccountInfo() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail",true);
                    new OneKeyLoginHelper(HomeWebViewOutActivity.this, HomeWebViewOutActivity.this.context,bundle);
                } else {
                    postUserInfoToHtml();
                }
            } else if(url.contains("goappreciate://")){
                // Fast repeated taps are dropped; otherwise PayUtils handles the link and reports
                // back through payCallback on this activity.
                if (ClickUtil.isFastClick()) {
                    return true;
                }
                PayUtils payUtils = new PayUtils(HomeWebViewOutActivity.this, findViewById(R.id.homeservice_rl),HomeWebViewOutActivity.this);
                payUtils.handleUrl(url);
            }else {
                // Only http and https links load in place, with the current page's address passed
                // to the referer header builder; any other scheme is ignored.
                if(!StringUtils.isNull(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))){
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                    webView.loadUrl(url, headers);
                }
            }
            return true;
        }


    }

    /**
     * Hides the indicator at 100 percent and shows it, recoloured, at any other progress value.
     */
    private class ProgressChromeClient extends BaseWebChromeClient {
        private ProgressChromeClient() {
            super(HomeWebViewOutActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setIndicatorColor(dialogColor);
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down with its container before the base class runs its own
        // destruction.
        onDestroyWebViewX5(flHomeWebviewActivity, webView);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the login state after returning from the login flow started in
        // shouldOverrideUrlLoading; postUserInfoToHtml clears the flag, so this happens once per
        // request.
        if (pendingUserInfo) {
            postUserInfoToHtml();
        }
        if (webView != null) {
            // Resumes the WebView and its timers each time the activity comes back to the front.
            webView.onResume();
            webView.resumeTimers();
        }
    }

    private void postUserInfoToHtml() {
        // The flag is cleared first so a later onResume does not post again; nothing is injected
        // unless LoginState reports a login.
        pendingUserInfo = false;
        if (LoginState.isLogin){
            WxAuthHelper.getInstance().authorizeWeChatAndInject(HomeWebViewOutActivity.this,null,webView,null,false);
        }

    }
    /**
     *
     * @param isSuccess 支付状态
     * @param desc 描述
     */
    @Override
    public void payCallback(boolean isSuccess, String desc) {
        // Only desc is handed on to the page's appreciateResult function, as a quoted string
        // literal.
        AppLogger.d("newsdetail onWxPayResult:",desc);
        if (webView != null){
           // desc is escaped into a quoted literal so its text cannot end the string early inside
           // the javascript: URL.
           String url = "javascript: appreciateResult(" + toJsStringLiteral(desc) + ")";
            Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
            webView.loadUrl(url, headers);
        }
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        // The capacity covers the text plus two quotes; each escaped char takes six places, so the
        // builder may grow.
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                // %04x pads each char value to four hex digits, which always suffices because a
                // char never exceeds 0xffff.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }
}
