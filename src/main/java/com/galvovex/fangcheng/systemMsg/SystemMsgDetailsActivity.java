/*
 * Shows one system message as a title and time header above a web view that renders the message's
 * HTML body. parseArguments takes the message from the launching bundle, initViews creates
 * MessagePresenter, and initData asks it for the full message by id and type. The reply arrives in
 * getMsgDetails, which may mark the message read and then fills the header and loads the content.
 * Links tapped in the body never load inside this web view; they go either to an external viewer
 * or to the app's service web view.
 */
package com.galvovex.fangcheng.systemMsg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.MessageListView;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;
import cn.eltetor.MessagePresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.activites.bean.MsgListBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.widget.MyWebView2;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;

public class SystemMsgDetailsActivity extends BaseActivity implements MessageListView {

    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.system_left_icon)
    ImageView system_left_icon;
    @BindView(R.id.title)
    TypefaceTextViewInCircle title;
    @BindView(R.id.time)
    TypefaceTextViewInCircle time;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.webview)
    MyWebView2 webview;


    private String pageTitle;
    private String uid;//应用服务用户id
    private MsgListBean msgBean;

    private MessagePresenter detailPresenter;
    /**
     * Set from the "clearItemUnRead" extra, defaulting to false; when true, opening the details
     * marks the message read.
     */
    private boolean clearUnReadOnOpen;

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        return pageTitle;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.my_msg_list_item_details_layout;
    }


    @Override
    protected void parseArguments(Bundle extras) {
        if (null == extras) {
            return;
        }

        // The bundled bean supplies the id and type used to fetch the full message.
        msgBean = (MsgListBean) extras.getSerializable("bean");
        clearUnReadOnOpen = extras.getBoolean("clearItemUnRead", false);
        if (null != msgBean) {
            // The page title is kept only when the title contains either keyword; otherwise it is
            // empty. getPageTitle2 returns this value.
            if (!StringUtils.isBlank(msgBean.getTitle())
                    && (msgBean.getTitle().contains("稿酬") || msgBean.getTitle().contains("投稿"))) {
                pageTitle = msgBean.getTitle();
            } else {
                pageTitle = "";
            }

        }

    }

    @Override
    public void getMsgDetails(MsgListBean data) {
        if (null == data) {
            return;
        }
        // The fetched message replaces the bundled one.
        msgBean = data;
        // An empty id is treated as a failed load, and the error layout is shown instead of the
        // content.
        if (!StringUtils.isEmpty(msgBean.getId())) {
            if (clearUnReadOnOpen) {
                //调用标记已读；
                detailPresenter.markRead(msgBean.getId(), msgBean.getMsgType(), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Logger3.d(BaseAppCompatActivity.activityName, "系统消息详情，清理当前这个未读消息：" + result);
                    }

                    @Override
                    public void onFailure(String result) {
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
            layoutError.setVisibility(View.GONE);
            title.setText(msgBean.getTitle());
            time.setText(msgBean.getTime());
            loadContent(msgBean.getContent());
        } else {
            layoutError.setVisibility(View.VISIBLE);
            // Dark mode uses a light grey background here instead of white.
            layoutError.setBackgroundColor(readApp.isDarkMode ? Color.parseColor("#e3e3e3") : Color.WHITE);
        }
    }

    private void loadContent(String urlContent) {
        // The existing user agent is read first so the fixed token is appended to it rather than
        // replacing it.
        String userAgentString = webview.getSettings().getUserAgentString();
        if (readApp.isDarkMode) {
            // 判断设备是否可以支持自动设置网页是否切换到夜间模式的设置
            if (DeviceUtils.isAndroidQ()) {
                webview.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            }
        }
        webview.getSettings().setUserAgentString(userAgentString + " xkyApp");
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(false); //是否可以缩放，默认true
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);  //设置布局的计算方式
        // Cached content is used when present, even if stale; otherwise the network is used.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is intercepted by returning true, so the body page itself never
                // navigates. URLs whose extension passes AppUtils.isAllowedFileSuffix go to
                // ACTION_VIEW, and if no app handles them the tap is only logged. All other URLs
                // open in the service web view with no title and no share button.
                if (!StringUtils.isEmpty(url) && AppUtils.isAllowedFileSuffix(AppUtils.getFileExtension(url))) {
                    //如果是文件地址就直接浏览器打开
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger3.d(BaseAppCompatActivity.activityName, "no app can open: " + url);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "");
                    bundle.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, bundle);
                }
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);

        // The body is loaded as inline HTML in UTF-8 with an empty base URL.
        JSHookAop.loadDataWithBaseURL(webview, "", urlContent, "text/html", "utf-8", null);
        webview.loadDataWithBaseURL("", urlContent, "text/html", "utf-8", null);
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            final Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        // When the theme's gray flag is 1, the error icon and header icon are drawn in grayscale.
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(viewErrorIv);
            GrayscaleUtils.setGray(system_left_icon);
        }

        // The toolbar title is hidden but keeps its space; the message title appears in the header
        // instead.
        getToolbarTitle().setVisibility(View.INVISIBLE);
        // 初始化逻辑
        detailPresenter = new MessagePresenter(context, this);

    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
        }
        // detailPresenter is created in initViews, so this depends on initViews running first.
        // Without a bundled message no request is made and the error layout is shown.
        if (null != msgBean) {
            detailPresenter.loadMsgInfo(msgBean.getId(), msgBean.getMsgType());
        } else {
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels pending detail requests when the screen is destroyed.
        if (detailPresenter != null) {
            detailPresenter.cancelRequests();
        }

    }


    @Override
    public void getUnReadIdList(ArrayList<String> idList) {

    }

    @Override
    public void showCloseApp() {

    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:

                break;
        }
    }

}
