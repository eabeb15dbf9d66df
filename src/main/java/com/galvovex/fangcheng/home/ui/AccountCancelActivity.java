/*
 * Shows a web page in a WebView and, in account-cancellation mode, runs the cancellation flow
 * between the page and the app. parseArguments picks the title, URL and mode from the launch
 * bundle, and initViews configures the WebView and attaches it to the frame. initData then either
 * loads the page plainly or, for a logged-in user in cancellation mode, signs the user's
 * parameters with a fresh app token and appends them to the URL. The loaded page talks back
 * through special link URLs caught in shouldOverrideUrlLoading. One asks the app to sign a string
 * with the current token and returns the result through a JavaScript call; another logs the user
 * out and closes the screen. A progress listener shows the loading spinner and hides it shortly
 * after loading completes.
 */
package com.galvovex.fangcheng.home.ui;

import cn.eltetor.ServerConfig;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdk.YouzanSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountCancelActivity extends WebViewBaseActivity {

    String title;
    String url;
    /**
     * Set from the isAccountCancel extra. It gates the signed load and both page-to-app link
     * actions.
     */
    private boolean accountCancelMode;

    @BindView(R.id.fl_account_cancel)
    FrameLayout flAccountCancel;

    @BindView(R.id.avLoadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;

    @BindView(R.id.img_left_navagationBack)
    ImageView imgLeftNavagationBack;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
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
    protected void parseArguments(Bundle bundle) {
        // Defaults apply when an extra is absent or empty: the scan-help title string, and an
        // about page under the server base URL.
        title = getResources().getString(R.string.scan_help_title);
        String titleStr = bundle.getString("web_title");
        if (!StringUtils.isEmpty(titleStr)) {
            title = titleStr;
        }
        url = ServerConfig.getInstance().getBaseUrl() + "/global/mobile/config/ar_about.html";
        String urlStr = bundle.getString("web_url");
        if (!StringUtils.isEmpty(urlStr)) {
            url = urlStr;
        }
        accountCancelMode = bundle.getBoolean("isAccountCancel", false);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        return title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        WebSettings settings = webView.getSettings();
        // Each load goes to the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (DeviceUtils.isLollipopOrAbove()) {
            // Compatibility mode lets an HTTPS page load some HTTP resources.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new CancelWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        // webView comes from the base activity and is attached here. onDestroy passes this same
        // frame and view to onDestroyWebViewX5.
        flAccountCancel.addView(webView);
    }

    @Override
    protected void initData() {
        // If the user is not logged in, url is null, or the mode is off, the URL is loaded as is,
        // with only a referer header built from the WebView's current URL.
        if (LoginState.isLogin && url != null && accountCancelMode) {
            loadAccountCancel();
        } else {
            Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, url, headers);
            webView.loadUrl(url, headers);
        }
    }

    /**
     * The page loads only inside the token callback. If requestAppToken fails, nothing is loaded,
     * since onFail is empty.
     */
    public void loadAccountCancel(){
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String authToken) {
                HashMap<String, String> commonHeaders = ApiUrls.buildCommonParams();
                try {
                    String sid = commonHeaders.get("sid");
                    String uid = commonHeaders.get("uid");
                    // The phone number is both signed and sent in the query string.
                    String phone = readApp.getAccountInfo().getMobile();
                    String deviceID = commonHeaders.get("deviceID");
                    String source = commonHeaders.get("source");

                    String tenant = commonHeaders.get("tenant");
                    String version = commonHeaders.get("version");
                    String appVersion = commonHeaders.get("appVersion");
                    String resVersion = commonHeaders.get("resVersion");
                    String nonce = commonHeaders.get("nonce");
                    String timeStamp = commonHeaders.get("timeStamp");
                    // utype is fixed at "0" and appears in both the signature source and the
                    // query.
                    String utype = "0";

                    // Uses the same separator-free concatenation as the news-list signatures, with
                    // uid, utype and phone placed between the version fields and deviceID.
                    String articlesSource = tenant
                            + nonce
                            + timeStamp
                            + version
                            + appVersion + resVersion
                            + uid
                            + utype
                            + phone
                            + deviceID
                            + source;
                    String path = "/appAccountCancel";
                    String signKey = StringUtils.buildSignKey(authToken, path);

                    String articlesSign = SignUtil.sign(signKey, articlesSource);
                    url += "appAccountCancel?themeColor="+
                            themeData.themeColor.substring(1,themeData.themeColor.length())
                            +"&themeGray="+themeData.themeGray
                            +"&sid=" + sid
                            +"&uid=" + uid
                            +"&utype=" + utype
                            +"&phone=" +phone
                            +"&deviceID=" +deviceID
                            +"&resVersion=" +resVersion
                            +"&source=" +source
                            +"&sign=" +articlesSign;

                    // The token and common values also travel as request headers with the page
                    // load.
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Content-Type", "application/x-www-form-urlencoded");
                    extraHeaders.put("tenant", commonHeaders.get("tenant"));
                    extraHeaders.put("nonce", nonce);
                    extraHeaders.put("timeStamp", timeStamp);
                    extraHeaders.put("version", commonHeaders.get("version"));
                    extraHeaders.put("appVersion", commonHeaders.get("appVersion"));
                    extraHeaders.put("resVersion", resVersion);
                    extraHeaders.put("authtoken", authToken);
                    extraHeaders.put("User-Agent", commonHeaders.get("UserAgent"));

                    JSHookAop.loadUrl(webView, url,extraHeaders);
                    webView.loadUrl(url, extraHeaders);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the base class's onDestroy runs.
        onDestroyWebViewX5(flAccountCancel, webView);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Shows the spinner when a page starts. onPageFinished is empty, so hiding the spinner is left
     * to ProgressChromeClient.
     */
    private class CancelWebViewClient extends GeneralWebViewCustomClient {

        private CancelWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), AccountCancelActivity.this);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger3.e(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
            // webView in this method is the activity's field, not the view parameter. Web links
            // are reloaded in it with a referer header.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView, url, headers);
                webView.loadUrl(url, headers);
            } else if (url.toLowerCase().contains("getaccounttokensign")&& LoginState.isLogin && accountCancelMode
                    && isAccountCancelPage(view.getUrl())) {
                // Reached only for a logged-in user in cancellation mode whose current page shares
                // scheme, host and port with url.
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                    // The decoded link is split at the text "//?", and the part after it is
                    // searched for the str parameter. Without that separator, str stays empty.
                    String [] s = url.split("//\\?");
                    String str = "";
                    if( s.length > 1){
                        str = s[1];
                    }
                    String signStr = StringUtils.getUrlParam(str, "str");
                    // A fresh token is requested for each signing link. If that request fails,
                    // nothing is sent back to the page.
                    RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String authToken) {
                            try {
                                // Here the token itself is the key, not the output of buildSignKey
                                // as in the URL signatures.
                                String sign = SignUtil.sign(authToken, signStr);
                                JSONObject webJson = new JSONObject();
                                webJson.put("sign", sign);
                                webJson.put("token", authToken);
                                // The JSON sits inside single quotes in a javascript: URL, so the
                                // page must define a global getAccountTokenSign that receives it
                                // as a string.
                                String jsCallouUrl = "javascript: getAccountTokenSign('" + webJson.toString() + "')";
                                Logger3.e(activityName, activityName + ",getAccountTokenSign");
                                Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                                JSHookAop.loadUrl(webView, jsCallouUrl, headers);
                                webView.loadUrl(jsCallouUrl, headers);
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    });

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                
            }else if(url.toLowerCase().contains("logoutaccount")&& LoginState.isLogin && accountCancelMode){
                // Clears the login cache and posts refresh and logout events. It also signs out of
                // the Youzan SDK when privacy consent was given and its init switch is on, then
                // leaves the screen.
                ReaderApplication.getInstace().LoginOutClearCacheData(AccountCancelActivity.this);
                EventBus.getDefault().post(new EventMessages.RefreshEvent(true));
                EventBus.getDefault().post(new EventMessages.OutEvent("LoginOut"));
                //有赞退出登录
                if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK != null){
                    ConfigBean.OthersSDKBean othersSDKBean = readApp.configBean.OverallSetting.OthersSDK;
                    boolean youzan_sdk_init_switch = othersSDKBean.youzan_sdk_init_switch;
                    if (youzan_sdk_init_switch){
                        YouzanSDK.userLogout(context);
                    }
                }
                onBackPressed();
            }
            // Every URL is reported as handled, so links matching no branch are ignored.
            return true;
        }

        /**
         * Compares scheme, host and port only, with case-insensitive scheme and host; paths and
         * queries may differ. A null argument, or a url without a host or scheme, gives false.
         */
        private boolean isAccountCancelPage(String pageUrl) {
            String pageBase = AccountCancelActivity.this.url;
            if (pageUrl == null || pageBase == null) {
                return false;
            }
            Uri page = Uri.parse(pageUrl);
            Uri base = Uri.parse(pageBase);
            return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                    && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                    && base.getPort() == page.getPort();
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At 100% the spinner hides after 700 ms. The delay is posted on the spinner view,
            // so it runs on the UI thread.
            if(i == 100){
                avLoadingIndicatorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        avLoadingIndicatorView.setVisibility(View.GONE);
                    }
                },700);
            }else {
                // Any progress below 100 keeps the spinner visible in the current dialog color.
                avLoadingIndicatorView.setIndicatorColor(dialogColor);
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
