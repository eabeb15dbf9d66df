package com.galvovex.fangcheng.home.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import cn.eltetor.HomeEventListener;
import cn.eltetor.ColumnListView;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.AppLogger;
import cn.eltetor.DeviceUtils;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.WebViewCustomClient2;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.AppUtils2;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.mob.moblink.SceneRestorable;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.util.LogUtils;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {

    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;
    @BindView(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;

    @BindView(R.id.shequWebLayout)
    LinearLayout shequWebLayout;
    @BindView(R.id.shequ_title)
    TextView shequTitle;
    public int LocationColumnPos;
    private ConfigResponse configResponse2;
    private String currentSortMode;

    public boolean isFirstLoadUrl;
    public boolean isLoginReturn;
    private boolean isThirdLoginChecked;
    private boolean locationColumnIsNavi;

    private ArrayList<ImageView> bottomIcons;
    private ArrayList<TextView> bottomTitles;
    String currentTabTitle;
    private boolean hasPendingLoad = false;


    private void buildBottomNavigation(ArrayList<NewColumn> requestColumnList11, int defaultColumnId, AccountBaseInfo.InteractionEntity interactionCount) {

        if (this.llHomeBottomNavigationBottom != null && this.llHomeBottomNavigationBottom.getChildCount() > 0)
            this.llHomeBottomNavigationBottom.removeAllViews();

        if (bottomIcons != null && bottomIcons.size() > 0)
            bottomIcons.clear();

        if (bottomTitles != null && bottomTitles.size() > 0)
            bottomTitles.clear();

        //构建底部tab，最多5个
        int count = requestColumnList11 != null && requestColumnList11.size() <= 5 ? requestColumnList11.size() : 5;

        for (int i = 0; i < count; ++i) {

            RelativeLayout item = (RelativeLayout) LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.home_navigation_bottom_item_older : R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            //取出底部栏各控件
            final NewColumn column = requestColumnList11.get(i);
            RelativeLayout bottomTab = item.findViewById(R.id.ll_navigation_bottom_item_news);
            ImageView tabIcon = item.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView tabTitle = item.findViewById(R.id.tv_navigation_bottom_item_title);
            ImageView dotIv = item.findViewById(R.id.bottom_red_dot);
            TextView dotCount = item.findViewById(R.id.bottom_red_dot_number);
            ImageView tabRedDotIv = (ImageView) item.findViewById(R.id.up_bg);
            //设置图标和标题
            updateBottomTabIcon(column, tabIcon, tabTitle, defaultColumnId == i);
            bindBottomItemClick(bottomTab, i, column);
            // 收集图标
            bottomIcons.add(tabIcon);
            bottomTitles.add(tabTitle);

            // 红点逻辑
            if (interactionCount != null && (interactionCount.getTipoffReply() == 1 || interactionCount.getUnRedMsgReply() >= 1 || interactionCount.getPoliticsReply() == 1 || interactionCount.getCommentReply() == 1)) {
                if (column.columnStyle.equalsIgnoreCase("个人中心")) {

                    dotIv.setVisibility(View.VISIBLE);
                    // 如果开启灰色主题
                    if (themeData.themeGray == 1)
                        GrayscaleUtils.setGray(dotIv);
                    if (isThirdLoginChecked) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dotIv.getLayoutParams();
                        params.topMargin = DensityUtils.dip2px(context, 10);
                        params.rightMargin = DensityUtils.dip2px(context, 20);
                        dotIv.setLayoutParams(params);
                    }

                    readApp.unReadSystemCount = interactionCount.getUnRedMsgReply();
                    if (interactionCount.getUnRedMsgReply() >= 1) {
                        int countNum = interactionCount.getUnRedMsgReply();
                        if (countNum > 999)
                            countNum = 999;
                        dotCount.setText(countNum + (interactionCount.getUnRedMsgReply() > 999 ? "+" : ""));

                        if (countNum < 10) {
                            //单一数字时的样式
                            int sidePadding = DensityUtils.dip2px(context, 5.5f);
                            int verPadding = DensityUtils.dip2px(context, 2);
                            dotCount.setPadding(sidePadding, verPadding, sidePadding, verPadding);
                        } else {
                            //多位数字时的样式
                            int sidePadding = DensityUtils.dip2px(context, 3.5f);
                            int verPadding = DensityUtils.dip2px(context, countNum < 100 ? 2 : 1);
                            if (countNum >= 100) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dotCount.getLayoutParams();
                                params.rightMargin = DensityUtils.dip2px(context, 10);
                                dotCount.setLayoutParams(params);
                            }
                            dotCount.setPadding(sidePadding, verPadding, sidePadding, verPadding);
                        }
                        dotCount.setVisibility(View.VISIBLE);
                        dotCount.setBackground(ViewStyleUtil.createRoundDrawable(DensityUtils.dip2px(context, 10), (themeData.themeGray == 1) ? Color.GRAY : Color.parseColor("#D93621"), true, 0));

                        //显示数字时隐藏红点
                        dotIv.setVisibility(View.GONE);
                    }
                }
            } else {
                dotIv.setVisibility(View.GONE);
                dotCount.setVisibility(View.GONE);
            }

            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                layoutBottomTab(52, tabRedDotIv, bottomTab, tabIcon, count, ("1".equals(currentSortMode) && isThirdLoginChecked));
            }
            else {
                String colNaviType = column.colNaviType;
                layoutBottomTab(52, tabRedDotIv, bottomTab, tabIcon, count, (colNaviType != null && "2".equals(colNaviType) || i == LocationColumnPos && locationColumnIsNavi));
            }

            this.llHomeBottomNavigationBottom.addView(item);
            this.llHomeBottomNavigationBottom.getChildAt(i).setSelected(defaultColumnId == i);
            this.llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }

        if (requestColumnList11.size() == 1) {
            this.llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化WebView
     */
    private void initWebView() {
        if (StringUtils.isEmpty(configResponse2.shequHomeUrl)) return;

        // 滚动条样式
        this.home_webview.setHorizontalScrollBarEnabled(false);

        this.home_webview.getSettings().setJavaScriptEnabled(true);
        this.home_webview.getSettings().setDatabaseEnabled(true);
        this.home_webview.getSettings().setPluginState(WebSettings.PluginState.ON);

        // 可调试的安装包关闭WebView内容调试
        if (DeviceUtils.isKitKatOrAbove() && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(false);
        }

        if (DeviceUtils.isAtLeastJellyBeanMr1()) {
            home_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // https和http混合内容
        if (DeviceUtils.isLollipopOrAbove()) {
            home_webview.getSettings().setMixedContentMode(0);
        }

        //防止密码明文暴露问题
        home_webview.getSettings().setSavePassword(false);
        home_webview.removeJavascriptInterface("searchBoxJavaBridge_");
        home_webview.removeJavascriptInterface("accessibilityTraversal");
        home_webview.removeJavascriptInterface("accessibility");

        // 是否支持放大缩小
        home_webview.getSettings().setSupportZoom(true);
        home_webview.getSettings().setDisplayZoomControls(false);
        home_webview.getSettings().setBuiltInZoomControls(true);
        home_webview.getSettings().setLoadWithOverviewMode(true);
        home_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        home_webview.getSettings().setUseWideViewPort(true);

        if (home_webview.getX5WebViewExtension() != null) {
            home_webview.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }

        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        if (densityDpi == 120) {
            zoomDensity = WebSettings.ZoomDensity.CLOSE;
        } else if (densityDpi == 160) {
            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        } else if (densityDpi == 240) {
            zoomDensity = WebSettings.ZoomDensity.FAR;
        }

        WebSettings webSetting = home_webview.getSettings();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        //明确优化顺序，优先加载它
        home_webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //开启数据库缓存
        home_webview.getSettings().setDatabaseEnabled(true);
        home_webview.getSettings().setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //滚动条不自动淡出
        home_webview.setScrollbarFadingEnabled(false);
        //设置布局算法
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //页面铺满
        webSetting.setUseWideViewPort(true);
        //是否保存表单数据
        webSetting.setSaveFormData(true);
        webSetting.setUserAgentString(webSetting.getUserAgentString() + " xkyApp");
        webSetting.setUserAgentString(WebViewUtils.getUserAgent());

        //刷新、监听滚动事件
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hasPendingLoad = true;
                shequTitle.setText("");
                WebView webView = home_webview;
                String url = configResponse2.shequHomeUrl;
                Map<String, String> additionalHttpHeaders = WebViewUtils.getHeaders(home_webview.getUrl());
                JSHookAop.loadUrl(webView, url, additionalHttpHeaders);
                webView.loadUrl(url, additionalHttpHeaders);
            }
        });
        swipeRefreshWebview.setTag(true);// 作为判断是否在顶端的变量标识
        home_webview.setScrollViewListener(new ScrollWebViewX5.OnScrollListener() {

            @Override
            public void onScrolled(WebView scrollView, int x, int y, int oldx, int oldy) {
                AppLogger.error(scrollLogTag(), scrollLogPrefix()
                        + "-ScrollWebView-y-" + y);
                // 滚动到顶部时才允许下拉刷新
                if (y == 0) {
                    if (!Boolean.valueOf(swipeRefreshWebview.getTag()
                            .toString())) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }
                } else if (Boolean.valueOf(swipeRefreshWebview.getTag()
                        .toString())) {
                    swipeRefreshWebview.setEnabled(false);
                    swipeRefreshWebview.setTag(false);
                }
            }
        });
        swipeRefreshWebview.setColorSchemeColors(
                Color.parseColor(themeData.themeColor),
                Color.parseColor(themeData.themeColor));

        // 设置WebChromeClient
        home_webview.setWebChromeClient(new ActivityWebChromeClient());
        // 设置默认的WebViewCustomClient2子类
        home_webview.setWebViewClient(new WebViewCustomClient2(ReaderApplication.getInstace()
                        .getApplicationContext(), this) {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        AppLogger.info("onReceivedError1 ", errorCode + " : " + failingUrl);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view,
                                                    WebResourceRequest request,
                                                    WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        super.shouldOverrideUrlLoading(view, url);
                        AppLogger.info("shouldOverrideUrlLoading", "LinkAndAd : " + url);
                        currentTabTitle = url;
                        LogUtils.e("======================>" + currentTabTitle);
                        //处理积分商城跳转
                        if (isFirstLoadUrl) {
                            isFirstLoadUrl = false;
                            if (url.toLowerCase().contains("duiba")) {
                                Intent intent = new Intent(HomeActivity.this.context, CreditActivity.class);
                                intent.putExtra("fromLinkAdv", true);
                                intent.putExtra("url", url);
                                HomeActivity.this.context.startActivity(intent);
                                return true;
                            }
                        }

                        if (StringUtils.isEmpty(url)) {
                            return true;
                        } else {
                            if (!StringUtils.isEmpty(url) && AppUtils2.isAllowedFileSuffix(AppUtils2.getFileExtension(url))) {
                                //下载文件处理[开启下载]
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                                // 区分是否首次加载webview
                                if (isFirstLoadUrl) {
                                    Account account = getAccountInfo();
                                    if (account != null) {
                                        if (!url.contains("?")) {
                                            url += "?";
                                        }
                                        url = url + "&uid=" + account.getUid();
                                    }
                                    WebView webView = home_webview;
                                    Map<String, String> additionalHttpHeaders = WebViewUtils.getHeaders(home_webview.getUrl());
                                    JSHookAop.loadUrl(webView, url, additionalHttpHeaders);
                                    webView.loadUrl(url, additionalHttpHeaders);
                                } else {
                                    isLoginReturn = false;
                                    if (url.contains("xky_newpage=0")) {
                                        WebView webView = home_webview;
                                        Map<String, String> additionalHttpHeaders = WebViewUtils.getHeaders(home_webview.getUrl());
                                        JSHookAop.loadUrl(webView, url, additionalHttpHeaders);
                                        webView.loadUrl(url, additionalHttpHeaders);
                                        return true;
                                    }
                                    // 非首次加载，按点击类型处理
                                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
                                    AppLogger.error(hitLogTag(), hitLogPrefix() + "-BaseFragment-hit-" + hitTestResult);
                                    if (hitTestResult != null) {
                                        int hitType = hitTestResult.getType();
                                        AppLogger.error(hitTypeLogTag(), hitTypeLogPrefix() + "-BaseFragment-hitType-" + hitType);
                                        if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE
                                                || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                            if (!StringUtils.isEmpty(url)) {
                                                Map<String, String> additionalHttpHeaders = WebViewUtils.getHeaders(view.getUrl());
                                                JSHookAop.loadUrl(view, url, additionalHttpHeaders);
                                                view.loadUrl(url, additionalHttpHeaders);
                                            }
                                        } else if (hitType == 0) {
                                            // 未知类型，在当前webview中加载
                                            Map<String, String> additionalHttpHeaders = WebViewUtils.getHeaders(view.getUrl());
                                            JSHookAop.loadUrl(view, url, additionalHttpHeaders);
                                            view.loadUrl(url, additionalHttpHeaders);
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        Map<String, String> additionalHttpHeaders = WebViewUtils.getHeaders(view.getUrl());
                                        JSHookAop.loadUrl(view, url, additionalHttpHeaders);
                                        view.loadUrl(url, additionalHttpHeaders);
                                    }
                                }
                            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                                if (getAccountInfo() == null) {
                                    isLoginReturn = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    new OneKeyLoginHelper(HomeActivity.this, HomeActivity.this.context, bundle);
                                } else {
                                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                                        Bundle   bundle3 = new Bundle();
                                        bundle3.putBoolean("isBingPhone",true);
                                        bundle3.putBoolean("isChangePhone",false);
                                        new OneKeyLoginHelper(HomeActivity.this, HomeActivity.this.context, bundle3,true);
                                    }

                                    isFirstLoadUrl = true;
                                    //标记为登录后返回
                                    isLoginReturn = true;
                                    postUserInfoToHtml();
                                }
                                AppLogger.info("shouldOverrideUrlLoading", "LinkAndAd -1-: " + url);
                            }
                            return true;
                        }
                    }
                }
        );
        WebView webView = home_webview;
        String url = configResponse2.shequHomeUrl;
        Map<String, String> additionalHttpHeaders = WebViewUtils.getHeaders(home_webview.getUrl());
        JSHookAop.loadUrl(webView, url, additionalHttpHeaders);
        webView.loadUrl(url, additionalHttpHeaders);

        home_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        shequWebLayout.setPadding(0,readApp.staBarHeight,0,0);
    }

    private void updateCurrentColumn() {
        int columnID = com.galvovex.fangcheng.common.SportRouterManager.getInstance().newColumns.get(LocationColumnPos).columnID;
        loadColumnData(columnID);
    }


    private Drawable loadDrawableFromUrl(String url) {
        Drawable drawable = null;
        try {
            URL u = new URL(url);
            InputStream input = u.openStream();
            drawable = Drawable.createFromStream(input, "toolbar_image.jpg");
        } catch (IOException exc) {
            AppLogger.debug("HomeActivity", exc.getMessage());
        }
        if (drawable == null) {
            AppLogger.debug("HomeActivity", "null drawable");
        } else {
            AppLogger.debug("HomeActivity", "not null drawable");
        }
        return drawable;
    }
}
