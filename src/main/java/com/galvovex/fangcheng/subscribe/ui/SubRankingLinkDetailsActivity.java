/*
 * Shows a ranking detail page in a web view. The page URL is built from the ranking id, the common
 * request params and the theme settings, then loaded with a referer header. A custom web view
 * client intercepts navigation: allowed file links go to an external viewer, http(s) links reload
 * in place with a referer, and two in-page link markers start a login check or open a column
 * detail screen. The pageLoaded and loadFailed flags decide after each load whether the error
 * layout or the web view is shown. Sticky EventBus events push login and subscribe changes into
 * the page as javascript calls.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.ServerConfig;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.WxAuthHelper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubRankingLinkDetailsActivity extends WebViewBaseActivity {
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;
    @BindView(R.id.nf_progressBar)
    AVLoadingIndicatorView nfProgressBar;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.error_image_iv)
    ImageView errorIv;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    /**
     * pageLoaded latches true on the first onPageFinished unless loadFailed was set first by one
     * of the listed error codes. The error-layout tap resets both flags before reloading.
     */
    private boolean pageLoaded = false;
    private boolean loadFailed = false;
    /**
     * Set when the page asks for a login check, so that onResume pushes user info into the page
     * once the user comes back from the login screen.
     */
    private boolean pendingUserInfoRefresh = false;
    /**
     * Starts empty and is only filled in initViews, so initViews must run before initData loads
     * it.
     */
    private String pageUrl = "";

    private HashMap<String, String> userParams;
    private String rankId;
    private String columnName;
    private String columnId;
    /**
     * The cast requires the application object to implement ThemeData; otherwise creating this
     * activity throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    //曝光数据
    ReportPresenterImpl statsPresenter;
    /*用来记录进入的当前时间*/
    long viewStartTime;

    @Override
    protected int getContentLayoutId() {
        return R.layout.sub_rank_details_layout;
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
    protected String getPageTitle2() {
        return columnName;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // Keys are case-sensitive ("columnID", "rankID"); a missing key leaves the field null, and
        // a null rankId is concatenated into the page URL as the text "null".
        columnName = bundle.getString("columnName");
        columnId = bundle.getString("columnID");
        rankId = bundle.getString("rankID");
    }


    @Override
    protected void initViews() {
        super.initViews();

        viewStartTime = System.currentTimeMillis() / 1000L;

        // The translucent status flag is added and immediately cleared, leaving
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set so the window paints the status bar background
        // that applyStatusBarStyle styles.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        // EventBus throws if the same subscriber registers twice, hence the guard; registering
        // also delivers any pending sticky AccountEvent or ColumnAddEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        flWebView.addView(webView);
        if (pageUrl != null) {
            if (!pageUrl.contains("newsapp")) {
                // 关闭webview缓存
                webView.getSettings().setAppCacheEnabled(false);
            }
        }
        // Supplies the sid, uid and deviceID values read into the URL below.
        userParams = ApiUrls.buildCommonParams();

        //地址格式{API base}/subscribe/subRankDetail?sid=xxxxx&rankID=xxxxx&uid=xxxxx&deviceID=111111&themeColor=xxx&themeGray=xx&themeDark=x
        pageUrl = ServerConfig.getInstance().getBaseUrl() + "/subscribe/subRankDetail?sid=" + userParams.get("sid") +
                "&rankID=" + rankId + "&uid=" + userParams.get("uid") + "&deviceID=" + userParams.get("deviceID")
                + "&themeColor=" + themeData.themeColor.replace("#", "") + "&themeGray=" + themeData.themeGray
                + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);

        webView.setWebViewClient(new SubRankingLinkDetailsActivity.DetailWebViewClient());
        webView.setWebChromeClient(new SubRankingLinkDetailsActivity.ProgressChromeClient());
    }

    @Override
    protected void initData() {
        String url = pageUrl;
        // The referer comes from whatever URL the web view currently shows, so a reload from the
        // error layout sends the failed page as referer.
        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
        // The same URL and headers go to the analytics JS hook first; the next line does the real
        // load.
        JSHookAop.loadUrl(webView, url, headers);
        webView.loadUrl(url, headers);
    }

    @OnClick({R.id.img_left_navagation_back, R.id.layout_error})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Back pops web history before closing the screen. The error layout retries the load after
        // clearing both flags, so the next onPageFinished can mark the page loaded.
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;

            case R.id.layout_error:
                // A rapid repeat tap is only tracked, not reloaded; the early return skips the
                // tracking call at the end, so it is made here.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                loadFailed = false;
                pageLoaded = false;
                initData();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private class ProgressChromeClient extends BaseWebChromeClient {

        private ProgressChromeClient() {
            super(SubRankingLinkDetailsActivity.this);
        }

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
            // Progress callbacks can arrive after the activity starts finishing; touching views
            // then is skipped.
            if (isFinishing() || isDestroyed() || SubRankingLinkDetailsActivity.this.context == null) {
                return;
            }
            if (nfProgressBar != null) {
                // At 100 the indicator hides; any lower value shows it in the base class
                // dialogColor.
                if (newProgress == 100) {
                    nfProgressBar.setVisibility(View.GONE);
                } else {
                    nfProgressBar.setIndicatorColor(dialogColor);
                    nfProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private class DetailWebViewClient extends GeneralWebViewCustomClient {
        private DetailWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), SubRankingLinkDetailsActivity.this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            // The base client's return value is ignored; this override alone decides whether the
            // URL is consumed.
            super.shouldOverrideUrlLoading(view, url);

            Logger3.i("=========shouldOverrideUrlLoading======", activityName + "-shouldOverrideUrlLoading-" + "url-" + url);
            if (!StringUtils.isEmpty(url)) {
                // A link with an allowed file suffix goes to an external viewer only.
                String suffix = AppUtils.getFileExtension(url);
                if (AppUtils.isAllowedFileSuffix(suffix)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger3.d(activityName, "no app can open: " + url);
                    }
                    return true;
                }
            }

            // Returning true after loading manually keeps the web view from loading the URL again
            // itself, and adds the referer of the current page.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Map<String, String> headers = WebViewUtils.buildRefererHeader(SubRankingLinkDetailsActivity.this.webView.getUrl());
                JSHookAop.loadUrl(SubRankingLinkDetailsActivity.this.webView, url, headers);
                SubRankingLinkDetailsActivity.this.webView.loadUrl(url, headers);
                return true;
            } else if (url.toLowerCase().contains("checkUserLogin".toLowerCase())) {
                if (getAccountInfo() == null) {
                    pendingUserInfoRefresh = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(SubRankingLinkDetailsActivity.this, SubRankingLinkDetailsActivity.this.context, bundle);
                    return true;
                } else {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0) {
                        if (StringUtils.isEmpty(getAccountInfo().getMobile())
                                && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            new OneKeyLoginHelper((Activity) SubRankingLinkDetailsActivity.this.context,
                                    SubRankingLinkDetailsActivity.this.context, bundle, true);
                        }

                    }
                }
                pendingUserInfoRefresh = true;
                postUserInfoToHtml();
                return true;
            } else if (url.toLowerCase().contains("openSubColumnDetail".toLowerCase())) {
                // The id is the text after the first '='; for "...openSubColumnDetail?id=42" that
                // is "42". With no '=' the id is null, and the URL falls through to return false.
                String id = url.split("=").length > 1 ? url.split("=")[1] : null;
                if (id != null) {
                    NavigationHelper.openSubscribeDetail(SubRankingLinkDetailsActivity.this,
                            SubRankingLinkDetailsActivity.this.context, id, "", "", null, "");
                    return true;
                }
            }
            // False lets the web view load any URL not handled above.
            return false;
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
            // Once pageLoaded is true it stays true, so later page finishes always hide the error
            // layout. If an error code set loadFailed first, the error layout stays up until a
            // retry.
            if (!pageLoaded && !loadFailed) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
            SubRankingLinkDetailsActivity.this.webView.canGoBack();
        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Every error shows the error layout, but only these three codes set loadFailed, which
            // stops the next onPageFinished from hiding it again.
            showError(true);
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadFailed = true;
            }
            Logger3.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }
    }


    /**
     * 处理html5的未登录和登陆的情况
     */
    private void postUserInfoToHtml() {
        // Clearing the flag first means the onResume check will not push the same info twice.
        pendingUserInfoRefresh = false;
        if (LoginState.isLogin) {
            WxAuthHelper.getInstance().authorizeWeChatAndInject(SubRankingLinkDetailsActivity.this, null, webView, null, false);
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the superclass destroy runs.
        onDestroyWebViewX5(flWebView, mWebView);
        super.onDestroy();
        //埋点上报
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statsPresenter == null)
                statsPresenter = new ReportPresenterImpl();

            long viewEndTime = System.currentTimeMillis() / 1000L;
            long viewDuration = viewEndTime - viewStartTime;

            StringBuilder extraInfo = new StringBuilder();
            extraInfo.append("{\"news_id\":\"").append(rankId).append("\",")
                    .append("\"news_view_start\":\"").append(viewStartTime).append("\",")
                    .append("\"news_view_duration_end\":\"").append(viewEndTime).append("\",")
                    .append("\"news_view_duration\":\"").append(viewDuration).append("\"}");
            statsPresenter.reportEvent("news_page_view", extraInfo.toString());
        }

        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through web history first. With no history, the activity finishes and false is
        // returned, so default key handling also runs; other keys also return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;

        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from the login screen opened by a checkUserLogin link pushes the account state
        // into the page.
        if (pendingUserInfoRefresh) {
            postUserInfoToHtml();
            pendingUserInfoRefresh = false;
        }
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.AccountEvent event) {

        // Sticky, so an account change posted before this screen registered is still delivered
        // when it registers.
        Logger3.i(activityName, activityName + "-refreshLoginInfo-" + (event.account != null ? event.account.getNickName() : null));
        if (event.account != null && webView != null) {
            // Calls the page's subChangeTog with 0,0 and the new user's uid.
            String url = "javascript: subChangeTog(0,0," + event.account.getUid() + ")";
            Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, url, headers);
            webView.loadUrl(url, headers);
        }
    }

    /**
     * 订阅的状态改变，更新h5
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshSubStatus(EventMessages.ColumnAddEvent event) {
        if (event != null && webView != null) {
            // Passes the column id, with 1 for an added subscription and 2 otherwise.
            String url = "javascript: subChangeTog(" + event.columnId + "," + (event.isAdd ? "1" : "2") + ",0)";
            Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, url, headers);
            webView.loadUrl(url, headers);
        }
        // Removing the sticky event stops it from being redelivered to later registrations. This
        // runs even when no web view was there to receive it.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void showError(boolean isShowError) {
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            // With the gray theme on (themeGray 1), saturation 0 renders the error image in
            // grayscale.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

}
