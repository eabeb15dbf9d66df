/*
 * Shows a help page inside an X5 WebView with a loading indicator. parseArguments picks the title
 * and URL from the intent extras, falling back to a resource string and a page under the server
 * base URL. initViews styles the window, disables caching, installs both clients and puts the
 * inherited webView into the frame. initData then loads the URL with a Referer header. Links
 * navigate inside the same view. The indicator shows while a page loads and is hidden 700 ms after
 * progress hits 100.
 */
package com.galvovex.fangcheng.file;

import cn.eltetor.ServerConfig;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.eltetor.AppLogger;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * AR帮助中心
 */
public class ScanHelpActivity extends WebViewBaseActivity {
    /**
     * Both are filled in parseArguments. initData reads webUrl, so it depends on parseArguments
     * having run first.
     */
    String webUrl;
    String webTitle;

    @BindView(R.id.fl_scan_help)
    FrameLayout flScanHelp;
    @BindView(R.id.avLoadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;

    @Override
    protected String getPageTitle2() {
        return webTitle;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        // The resource title is only a default; a non-empty "web_title" extra replaces it. extras
        // must be non-null, since getString is called on it directly.
        webTitle = getResources().getString(R.string.scan_help_title);
        String title = extras.getString("web_title");//标题
        if (!StringUtils.isEmpty(title)) webTitle = title;

        // Default URL is the configured base URL plus a fixed path. A non-empty "web_url" extra
        // replaces it entirely.
        webUrl = ServerConfig.getInstance().getBaseUrl() + "/mobile/config/ar_about.html";
        String url = extras.getString("web_url");
        if (!StringUtils.isEmpty(url)) webUrl = url;
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // The translucent flag is added and then cleared at once, so translucency ends up off.
            // Only DRAWS_SYSTEM_BAR_BACKGROUNDS stays set, so the window draws the system bar
            // backgrounds itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        WebSettings s = webView.getSettings();
        // With no cache, every visit fetches the page from the network, so server-side edits to
        // the help page show up immediately.
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);//禁用本地缓存
        if (DeviceUtils.isLollipopOrAbove()) {
            webView.getSettings().setMixedContentMode(2);
        }

        webView.setWebViewClient(new PageLoadClient());//设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebChromeClient(new ProgressChromeClient());
        // The webView lives in this frame; onDestroy passes the same frame back when tearing it
        // down.
        flScanHelp.addView(webView);
    }

    @Override
    protected void initData() {

        String url = webUrl;
        // The Referer value is whatever page the webView currently reports, built into a header
        // map by WebViewUtils.
        String referer = webView.getUrl();
        Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(referer);
        // The analytics SDK hook gets the same URL and headers just before the real load.
        JSHookAop.loadUrl(webView, url, extraHeaders);
        webView.loadUrl(url, extraHeaders);

    }

    @Override
    protected void onDestroy() {
        // Tears the WebView down with its container before super.onDestroy runs the base cleanup.
        onDestroyWebViewX5(flScanHelp, webView);
        super.onDestroy();
    }

    /**
     * 页面开始加载时显示加载动画
     */
    private class PageLoadClient extends GeneralWebViewCustomClient {
        /**
         * Hands the base client the application context plus this activity.
         */
        private PageLoadClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), ScanHelpActivity.this);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the indicator in the theme's dialog colour at the start of each page load.
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            AppLogger.e(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
            String referer = webView.getUrl();
            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(referer);
            JSHookAop.loadUrl(webView, url, extraHeaders);
            webView.loadUrl(url, extraHeaders);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }


    }

    /**
     * 加载 进度
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Timer callbacks run on a background thread, so the hide is posted back with
            // runOnUiThread. The timer cancels itself after its one run, which ends its thread.
            // Each 100 event starts its own timer.
            if (newProgress == 100) {
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 700);
            } else {
                // Any progress below 100 shows the indicator again, so a new load started before
                // the delay ends brings it back.
                avLoadingIndicatorView.setIndicatorColor(dialogColor);
                avLoadingIndicatorView.setVisibility(View.VISIBLE);

            }
        }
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
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan_help;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    /**
     * Connectivity changes are ignored; the page is not reloaded when the network returns.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * A right move closes the screen; a left move does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }


}
