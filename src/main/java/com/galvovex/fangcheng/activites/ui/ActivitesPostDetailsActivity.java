/*
 * Shows an event's sign-up form as a web page inside the base web-view activity. parseArguments
 * reads the event id from the "activites_fileid" extra. initData builds the page address from that
 * id and the current theme, then loads it through a DetailWebViewClient that is handed the account
 * info and the id. The back arrow walks the page history before closing, the submit button calls
 * the page's submit() script, and onResume re-sends the user's info once after a login return.
 */
package com.galvovex.fangcheng.activites.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.eltetor.DetailWebViewClient;
import cn.eltetor.LoginState;
import cn.eltetor.ServerConfig;
import cn.eltetor.WxAuthHelper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Map;

/**
 * The sign-up form of an event (activeSub page of the H5 site) for the logged-in user. The page
 * gets the user's info injected; the submit button hands the form to the page's submit().
 */
public class ActivitesPostDetailsActivity extends WebViewBaseActivity {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.baoliao_save)
    TextView right_submit;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    public boolean mInited = false;
    public boolean mNetworkError = false;
    /**
     * Checked and cleared in onResume; while true, the next resume posts the user's info to the
     * page.
     */
    public boolean isLoginReturn = false;
    /**
     * The event id, read once in parseArguments and used both in the page address and by the web
     * view client.
     */
    private String fileId;

    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            fileId = bundle.getString("activites_fileid");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activites_post_details_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_home_title.setText("活动报名");
        // The spinner and the submit text both take the base class's dialog colour so they match
        // the current theme.
        loadingView.setIndicatorColor(dialogColor);
        right_submit.setTextColor(dialogColor);
        // The back arrow first steps back through pages opened inside the web view, and closes the
        // screen only when no history is left.
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Example: themeColor "#3A7BD5", themeGray 0 and light mode give the query
        // ?themeColor=3A7BD5&themeGray=0&themeDark=0. substring(1) drops the leading '#', which in
        // a URL would otherwise begin a fragment.
        String color = themeData.themeColor;
        String pageUrl = ServerConfig.getInstance().getBaseUrl() + "/" + AppConstants.activeSubPathPrefix + fileId + "_fcgxw.html"
                + "?themeColor=" + color.substring(1) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        // The base class's web view is placed into frame_layout here, and onDestroy hands this
        // same pair back for teardown.
        frameLayout.addView(webView);
        // The client is set before loading so it handles the first page too; it receives the
        // account info and the event id.
        webView.setWebViewClient(new DetailWebViewClient(this, webView, context, getAccountInfo(), fileId));
        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
        JSHookAop.loadUrl(webView, pageUrl, headers);
        webView.loadUrl(pageUrl, headers);
    }

    /**
     * Shows the error view in place of the page, or the page again.
     */
    public void showError(boolean show) {
        // The spinner is hidden in both cases, since either the page or the error view now takes
        // its place.
        loadingView.setVisibility(View.GONE);
        layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
        frameLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing for a logged-out user; otherwise WxAuthHelper injects the user's info into the
     * page's web view.
     */
    public void postUserInfoToHtml() {
        if (LoginState.isLogin) {
            WxAuthHelper.getInstance().authorizeWeChatAndInject(this, null, webView, null, false);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.baoliao_save) {
            // Runs the page's own submit() script, so the form is sent by the page, not by native
            // code.
            webView.loadUrl("javascript:submit()");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoginReturn) {
            // Cleared before posting so a later resume does not inject the info a second time.
            isLoginReturn = false;
            postUserInfoToHtml();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down together with its container before the base class's own
        // onDestroy runs.
        onDestroyWebViewX5(frameLayout, webView);
        super.onDestroy();
    }

    @Override
    protected String getPageTitle2() {
        return "活动报名";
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Network changes are ignored on this screen; both callbacks are empty.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
