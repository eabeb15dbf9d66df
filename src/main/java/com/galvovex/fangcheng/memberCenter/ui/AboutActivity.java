/*
 * Shows the About page in a web view whose URL carries the current theme colour and gray flag.
 * initViews sets up the window, turns off caching, installs a page client and a progress client,
 * and attaches the web view to its frame. initData then builds the URL and loads it with a referer
 * header. The two clients drive one loading indicator: it shows when a page starts or while
 * progress is under 100, and hides 700 ms after progress reaches 100, once the gray and dark-mode
 * scripts are applied. Links clicked inside the page load again in the same web view with a fresh
 * referer header.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AboutActivity extends WebViewBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_about_us)
    FrameLayout flAboutUs;
    @BindView(R.id.avLoadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Made visible only in dark mode, at the end of initViews.
     */
    @BindView(R.id.blank_view)
    View blank_view;

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.about;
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
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // webView, readApp and themeData are inherited and are used below without null checks, so
        // they must already be set when this method runs.
        super.initViews();

        // On Lollipop and above, the window ends with the translucent status flag cleared and
        // system-bar background drawing on, and then applyStatusBarStyle styles the bar.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        // LOAD_NO_CACHE sends every load to the network, so a reopened page is fetched fresh and
        // not from cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed content mode exists only from Lollipop on. COMPATIBILITY_MODE lets an https page load
        // http images but not insecure scripts.
        if (DeviceUtils.isLollipopOrAbove()) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The web view is not part of the layout; it only appears once it is added to this frame.
        flAboutUs.addView(webView);

        if(readApp.isDarkMode)  blank_view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // substring(1, length) drops the first character; for example a themeColor of "#3366CC"
        // with themeGray 0 gives .../aboutus.html?themeColor=3366CC&themeGray=0. An empty
        // themeColor would make substring throw.
        String url = readApp.configUrl + "/aboutus.html?themeColor="+ themeData.themeColor.substring(1,themeData.themeColor.length())+"&themeGray="+(themeData.themeGray);

        // The referer comes from the web view's current URL, which is null before anything has
        // loaded; buildRefererHeader receives it as it is.
        Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl());
        // Both load calls take the same url and headers, so keep them in step when changing either
        // one.
        JSHookAop.loadUrl(webView, url, extraHeaders);
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected String getPageTitle2() {
        return this.getString(R.string.member_about_us);
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right swipe closes the screen, while a left swipe does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    /**
     * Passes the application context and this activity to the shared client base.
     */
    private class PageClient extends GeneralWebViewCustomClient {
        private PageClient() {
            super(ReaderApplication.getInstace().getApplicationContext(),AboutActivity.this);
        }
        /**
         * Shows the indicator in the dialog colour as soon as loading begins; hiding it is left to
         * ProgressChromeClient.
         */
        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, final String url) {

        }

        /**
         * Returning true tells the web view that the app handled the URL. The URL is then loaded
         * here with a referer built from the page being left, so followed links stay in this web
         * view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.e(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);

            Map<String,String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, url, extraHeaders);
            webView.loadUrl(url,extraHeaders);
            return true;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Progress callbacks can arrive while the activity is closing, so the views are left
            // alone then.
            if(AboutActivity.this.isFinishing() || AboutActivity.this.isDestroyed() || context==null){
                return;
            }

            // Only a value of exactly 100 applies the page scripts and schedules the hide; every
            // lower value shows the indicator again.
            if (newProgress == 100) {

                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(view);
                }

                if (readApp.isDarkMode) {
                    js2JavaDocumentDarkMode(view);
                }

                // Each finished load creates a new Timer, which runs the hide 700 ms later on its
                // own thread, so the view change is posted back to the UI thread with
                // runOnUiThread.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        AboutActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 700);
            } else {
                avLoadingIndicatorView.setIndicatorColor(dialogColor);
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is released through the base-class helper, together with its parent frame,
        // before super.onDestroy runs.
        onDestroyWebViewX5(flAboutUs,webView);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();

    }
}
