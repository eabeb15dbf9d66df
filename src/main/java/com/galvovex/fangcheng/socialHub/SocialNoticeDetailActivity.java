/*
 * Shows one community notice. The notice id and title come from the launch bundle, and the title
 * feeds the toolbar text. initData asks SocialConfigPresenterIml for the notice. On success the
 * callback fills the title, writes a formatted time plus the IP location, and hands the HTML body
 * to renderContent. renderContent normalises the markup through webViewBreak, configures the
 * WebView and loads the HTML. It also intercepts every link: file links open in an external app,
 * and other links open in the in-app service web view.
 */
package com.galvovex.fangcheng.socialHub;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.socialHub.bean.SocialDetailBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.MyWebView2;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 社区公告的详情
 *
 */
public class SocialNoticeDetailActivity extends BaseActivity {

    /**
     * Both come from parseArguments and stay null when no bundle is given; noticeId is passed
     * unchecked to the presenter.
     */
    private String pageTitle, noticeId;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.webview) MyWebView2 webview;

    @Override
    protected int getContentLayoutId() {
        return R.layout.social_notice_detail_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Connectivity changes are ignored; the notice is fetched only once, in initData.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected String getPageTitle2() {
        // Falls back to the fixed label when the bundle gave no title or only whitespace.
        return !StringUtils.isBlank(pageTitle) ? pageTitle : "公告";
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            pageTitle = bundle.getString("title");
            noticeId = bundle.getString("noticeID");
        }
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();

        // In the app's older-version mode the title and time are enlarged to 22 and 18 instead of
        // the layout's sizes.
        if (ReaderApplication.getInstace().olderVersion) {
            title_tv.setTextSize(22);
            time_tv.setTextSize(18);
        }
    }

    @Override
    protected void initData() {
        // Only onSuccess updates the screen, so the title, time and body stay as laid out until a
        // notice arrives.
        SocialConfigPresenterIml presenter = new SocialConfigPresenterIml(context);
        presenter.getSocialNoticeInfo(noticeId, new RequestCallback<SocialDetailBean.infoBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SocialDetailBean.infoBean infoBean) {
                title_tv.setText(infoBean.title);
                boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
                String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
                /** 是否需要使用统一的时间格式显示 **/
                String date = infoBean.creatTime;
                // A null or empty creation time is not formatted and goes straight into the time
                // line.
                if (date != null && !date.equals("")) {
                    if (isUnifyPublishTimeFormat) {
                        // Values containing T and ending in Z go through DateUtils.formatDate and
                        // all others through formatTime, both with the configured pattern; when
                        // unified formatting is off, a relative friendly time is shown instead.
                        if (date.contains("T") && date.endsWith("Z")) {
                            date = DateUtils.formatDate(date, unifyPatternFormat);
                        } else {
                            date = DateUtils.formatTime(date, unifyPatternFormat);
                        }
                    } else {
                        date = DateUtils.getFriendlyTime(date);
                    }
                }
                String local = infoBean.getIpLocation();
                // The location is appended directly after the date with no separator, so any
                // spacing must come from getIpLocation.
                time_tv.setText(date + local);

                renderContent(infoBean.content);
            }

            // Failures are ignored: no error view or retry is shown.
            @Override
            public void onFail(SocialDetailBean.infoBean infoBean) {

            }
        });
    }

    /**
     * Turns the notice body into a full paragraph-wrapped HTML string, configures the WebView and
     * loads it. It is called once per successful fetch.
     */
    private void renderContent(String strBody) {
        // Curly double quotes become straight quotes; neither character is special in a regex, so
        // replaceAll matches them literally.
        String resultBody = strBody.replaceAll("“", "\"").replaceAll("”", "\"");
        // Wraps the body only where needed, so "hello" becomes "<p>hello</p>" while "<p>hi</p>" is
        // left unchanged.
        if (!resultBody.startsWith("<p>")) {
            resultBody = "<p>" + resultBody;
        }
        if (!resultBody.endsWith("</p>")) {
            resultBody = resultBody + "</p>";
        }
        String resultHtml = webViewBreak(resultBody);
        String userAgent = webview.getSettings().getUserAgentString();
        String agentInfo = "xkyApp";
        // The marker is appended to the current agent string, so each call adds one more "
        // xkyApp".
        userAgent += " " + agentInfo;
        webview.getSettings().setUserAgentString(userAgent);
        // Forced dark rendering is turned on only when the app is in dark mode and the device is
        // Android Q or later; setForceDark does not exist on earlier versions.
        if (readApp.isDarkMode && DeviceUtils.isAndroidQ()) {
            webview.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
        }
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // The default WebViewClient implementation passes the request's URL to the String
            // overload below, so both paths end in the same routing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 文件类链接交给外部应用打开，其余在应用内网页打开
                if (!StringUtils.isEmpty(url) && AppUtils.isAllowedFileSuffix(AppUtils.getFileExtension(url))) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(it);
                    } catch (ActivityNotFoundException e) {
                        Logger3.d(activityName, "no app can open: " + url);
                    }
                } else {
                    // Every other link, and an empty URL, opens in the in-app service web view
                    // with a blank title and sharing hidden.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "");
                    bundle.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, bundle);
                }
                return true;
            }

        });
        // The analytics hook receives the same arguments as the real load on the next line. The
        // empty base URL means relative links in the body have no origin to resolve against.
        JSHookAop.loadDataWithBaseURL(webview, "", resultHtml, "text/html", "utf-8", null);
        webview.loadDataWithBaseURL("", resultHtml, "text/html", "utf-8", null);
    }

    /**
     * Adds an inline word-break:break-all style to opening p and h1 through h5 tags so long
     * unbroken text wraps inside the page. A tag is rewritten only when both its opening and
     * closing forms occur and the string is longer than 7 characters. "<p></p>" has exactly 7
     * characters and is left alone, while "<p>a</p>" has 8 and becomes <p
     * style="word-break:break-all">a</p>. Tags that already carry attributes, such as <p
     * class="x">, do not match, and h6 is never changed.
     */
    public String webViewBreak(String data) {
        if (data.length() > 7 && data.contains("<p>") && data.contains("</p>")) {
            data = data.replaceAll("<p>", "<p style=\"word-break:break-all\">");
        }
        if (data.length() > 7 && data.contains("<h1>") && data.contains("</h1>")) {
            data = data.replaceAll("<h1>", "<h1 style=\"word-break:break-all\">");
        }
        if (data.length() > 7 && data.contains("<h2>") && data.contains("</h2>")) {
            data = data.replaceAll("<h2>", "<h2 style=\"word-break:break-all\">");
        }
        if (data.length() > 7 && data.contains("<h3>") && data.contains("</h3>")) {
            data = data.replaceAll("<h3>", "<h3 style=\"word-break:break-all\">");
        }
        if (data.length() > 7 && data.contains("<h4>") && data.contains("</h4>")) {
            data = data.replaceAll("<h4>", "<h4 style=\"word-break:break-all\">");
        }
        if (data.length() > 7 && data.contains("<h5>") && data.contains("</h5>")) {
            data = data.replaceAll("<h5>", "<h5 style=\"word-break:break-all\">");
        }
        return data;
    }

}
