/*
 * Hosts a WeChat campaign web page in an X5 WebView and connects it to native login and WeChat
 * subscribe-message features. initData builds the page URL from the WxListEntity passed in the
 * launch bundle, adding uid, device id and theme parameters. PageWebViewClient intercepts every
 * navigation: it loads web links in place and treats URLs containing certain keywords as commands
 * from the page. A subscribe command sends a WeChat SubscribeMessage request, and the reply
 * arrives as a sticky WxTemplateEvent. That reply is forwarded to the server through
 * WxHomePresenter, and the outcome goes back to the page as a javascript: call. The flags
 * pageLoaded, hasLoadError, needUserInfoRefresh and subscribePending carry state between these
 * callbacks and onResume.
 */
package com.galvovex.fangcheng.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.Logger3;
import cn.eltetor.DeviceUtils;
import cn.eltetor.HomeDetailView;
import cn.eltetor.LoginState;
import cn.eltetor.SignUtil;
import cn.eltetor.WxAuthHelper;
import cn.eltetor.WxHomePresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.model.HomeWxResponse;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.InviteCodeUtil;
import com.galvovex.fangcheng.util.AppUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 微信活动网页
 */
public class HomeWxHuodongActivity extends WebViewBaseActivity implements HomeDetailView {


    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_left_navgation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.iv_error)
    ImageView errorIv;
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;

    //网页地址
    private String activityUrl;
    /**
     * Campaign entry read in parseArguments; while it is null, initData loads nothing and
     * getPageTitle2 returns an empty title.
     */
    private HomeWxResponse.WxListEntity wxActivity;
    private WxHomePresenter presenter;
    private Account account;
    // 页面是否加载完成
    private boolean pageLoaded = false;
    /**
     * Set only for the network error codes checked in onReceivedError; if it becomes true before
     * the first onPageFinished, pageLoaded can never become true and every later finish keeps the
     * error layout.
     */
    private boolean hasLoadError = false;
    /**
     * Set when the page sends its login-check command; onResume then patches the uid into
     * activityUrl, reloads the page and injects user info, and postUserInfoToHtml clears it again.
     */
    private boolean needUserInfoRefresh = false;//用户信息是否需要更新
    /**
     * Set by pullWxAuth and cleared when the WxTemplateEvent arrives; if it is still set in
     * onResume while the router is not requesting, the page is told code 2 and the flag is
     * cleared.
     */
    private boolean subscribePending = false;//订阅消息请求是否已发出

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_huodong;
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * 页面标题
     */
    @Override
    protected String getPageTitle2() {
        // Falls back to an empty string when there is no entry or its title is blank.
        if (wxActivity != null && !StringUtils.isBlank(wxActivity.getWxMsgPageTitle()))
            return wxActivity.getWxMsgPageTitle();
        return "";
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        //获取null值，导致的闪退
        try {
            // Any failure here, such as a null bundle or a value of another type, is caught and
            // leaves wxActivity null.
            wxActivity = (HomeWxResponse.WxListEntity) bundle.getSerializable("wx_activity_key");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because the subscription is sticky, an event posted before this activity registered is still
     * delivered on registration; removing it afterwards stops a later registration from posting
     * the same subscription to the server again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getWxSubmsg(EventMessages.WxTemplateEvent event) {
        //处理订阅消息相关回调，发送订阅
        if (event != null) {
            // Cleared first so onResume does not also report code 2 for a request that did get a
            // reply.
            subscribePending = false;
            openid = event.openid;
            templateId = event.templateId;
            wxReserved = event.reserved;
            scene = event.scene;
            // Must come after the assignments, since postSubMsgRequest reads openid, templateId
            // and scene from these fields.
            postSubMsgRequest();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        setSwipeBackEnable(false);//设置 不可滑动
        // The translucent-status flag is added and then cleared, so the net result is an opaque
        // status bar whose background the window draws itself.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        imgRightSubmit.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setBackgroundColor(dialogColor);
        imgLeftNavagationBack.setBackgroundColor(dialogColor);
        mToolbar.setBackgroundColor(dialogColor);
        // The WebView must exist before it is added to the container; the presenter gets this
        // activity as its HomeDetailView, so server replies come back through sendWxSubMsgResult.
        createWebview();
        flWebView.addView(webView);
        presenter = new WxHomePresenter(this, this);

        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initData() {
        initWxApi();
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        if (wxActivity != null && !StringUtils.isBlank(wxActivity.getWxMsgUrl())) {
            activityUrl = wxActivity.getWxMsgUrl();
            account = getAccountInfo();
            String splice = "?";//拼接
            if (activityUrl.contains("?"))
                splice = "&";
            if (account != null) {
                activityUrl += splice + "uid=" + account.getUid();
            } else {
                activityUrl += splice + "uid=" + "0";
            }
            // substring(1) drops the first character of the theme color, so "#FF6600" is sent as
            // "FF6600".
            activityUrl += "&deviceid=" + ApiUrls.getDeviceId() + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray;
            // With app cache off, each load fetches the page from the network instead of a stored
            // copy.
            webView.getSettings().setAppCacheEnabled(false);//不使用应用缓存
            webView.getSettings().setUserAgentString(WebViewUtils.buildUserAgent());
            // The Referer header comes from the WebView's current URL, which on this first load is
            // whatever it held before.
            Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, activityUrl, headers);
            webView.loadUrl(activityUrl, headers);
        }
    }

    /**
     * 开启自定义加载进度条
     */
    private class ProgressChromeClient extends BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // The indicator is hidden only at exactly 100; any lower value shows it again and
            // reapplies the dialog color.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setIndicatorColor(dialogColor);
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        private ProgressChromeClient() {
            super(HomeWxHuodongActivity.this);
        }
    }

    /**
     * 网页加载回调
     */
    private class PageWebViewClient extends GeneralWebViewCustomClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // pageLoaded becomes true on the first finish without a prior network error and then
            // stays true, so later finishes always hide the error layout.
            if (!pageLoaded && !hasLoadError) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
            webView.canGoBack();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            showError(true);
            // 如果是断网或者网络超时
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                hasLoadError = true;
            }
            Logger3.d("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The base result is ignored: this method returns true for every URL, so the WebView
            // never navigates on its own, and http(s) links are loaded explicitly below.
            super.shouldOverrideUrlLoading(view, url);

            Logger3.e(activityName, activityName + ",url:" + url);
            if (!StringUtils.isBlank(url)) {
                // URLs with an allowed file suffix are handed to an external app; if none can open
                // them, the failure is logged and the link is still consumed.
                String subFix = AppUtils.getFileExtension(url);
                if (AppUtils.isAllowedFileSuffix(subFix)) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(it);
                    } catch (ActivityNotFoundException e) {
                        Logger3.e(activityName, activityName + e.getMessage());
                    }
                    return true;
                }
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView, url, headers);
                webView.loadUrl(url, headers);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
            } else if (url.toLowerCase().contains("checkuserlogin")) {
                // If no one is logged in, the flag makes onResume inject user info after the login
                // screen closes. If someone is logged in, the info is posted at once, and that
                // call clears the flag again.
                if (getAccountInfo() == null) {
                    needUserInfoRefresh = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    //到 登录 页面
                    new OneKeyLoginHelper(HomeWxHuodongActivity.this, context, bundle);
                } else {
                    needUserInfoRefresh = true;
                    postUserInfoToHtml();
                }
            } else if (url.toLowerCase().contains("sendwxsubmsg")) {
                pullWxAuth();
            } else if (url.toLowerCase().contains("goshareinvitecode")) {
                // The invite code text is loaded into the WebView as if it were a URL, with the
                // current page as referer.
                String inviteCodeText = InviteCodeUtil.getInviteCodeText();
                Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView, inviteCodeText, headers);
                webView.loadUrl(inviteCodeText, headers);
            } else if (url.toLowerCase().contains("gohomenews")) {
                finish();
            }
            return true;
        }

        private PageWebViewClient() {
            // The base client gets the application context together with this activity.
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWxHuodongActivity.this);
        }
    }

    @OnClick({R.id.img_left_navgation_back, R.id.img_right_submit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The close icon always leaves through onBackPressed, while the back icon first walks the
        // WebView history.
        switch (view.getId()) {
            case R.id.img_right_submit:
                onBackPressed();
                break;
            case R.id.img_left_navgation_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                    // When going back lands on a URL containing the campaign URL, the page is
                    // reloaded rather than shown from history.
                    if (webView.getUrl().contains(activityUrl)) {
                        webView.reload();
                    }
                } else {
                    onBackPressed();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy, and the activity then unregisters so no
        // further events reach it.
        onDestroyWebViewX5(flWebView, mWebView);
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.needUserInfoRefresh) {
            if (!StringUtils.isEmpty(activityUrl) && LoginState.isLogin) {
                // The uid comes from the common request parameters; a missing or empty value
                // becomes "", which yields "uid=".
                String accountId = ApiUrls.buildCommonParams().get("uid");
                if (StringUtils.isEmpty(accountId)) {
                    accountId = "";
                }
                if (!activityUrl.contains("uid=")) {
                    activityUrl += "&uid=" + accountId;
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, activityUrl, headers);
                    webView.loadUrl(activityUrl, headers);
                } else if (activityUrl.contains("uid=0")) {
                    // For example, "…?uid=0&deviceid=…" becomes "…?uid=42&deviceid=…" for uid 42,
                    // and the page is reloaded with it.
                    activityUrl = activityUrl.replace("uid=0", "uid=" + accountId);
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, activityUrl, headers);
                    webView.loadUrl(activityUrl, headers);
                }
            }
            // Runs even when no login happened or activityUrl is empty; it clears
            // needUserInfoRefresh, and injects only when logged in.
            postUserInfoToHtml();
            this.needUserInfoRefresh = false;
        }
        webView.onResume();
        webView.resumeTimers();
        // Code 2 tells the page that the subscribe request ended with no reply handled here.
        if (!SportRouterManager.getInstance().isRequesting && subscribePending) {
            notifySubMsgSended(2);
            subscribePending = false;
        }
    }

    // 回复H5
    private void notifySubMsgSended(final int resultCode) {
        // Nothing is sent when no account is logged in; the call is posted to the UI thread
        // because WebView methods must run there.
        if (getAccountInfo() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needUserInfoRefresh = false;
                    // For example, resultCode 1 produces "javascript: notifyWXSubMsgSended('1')",
                    // which runs that function in the page.
                    String wxNotifyH5 = "javascript: notifyWXSubMsgSended('" + resultCode + "')";
                    Logger3.e(activityName, activityName + ",wxNotifyH5:" + wxNotifyH5);
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, wxNotifyH5, headers);
                    webView.loadUrl(wxNotifyH5, headers);
                }
            });
        }
    }

    private void pullWxAuth() {
        // The flag is set before the try, so a failed request still ends with code 2 being
        // reported in onResume.
        subscribePending = true;
        try {
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            // scene is a random integer from 0 to 9999. reserved is a random 5-character string,
            // URL-encoded. Any exception, including from sendReq, is silently dropped.
            req.scene = (int) (Math.random() * 10000);
            req.templateID = readApp.configBean.thirdParam.wechat.wxAppTemplateId;//模板ID
            req.reserved = URLEncoder.encode(StringUtils.randomString(5), "UTF-8");//用于保持请求和回调的状态，授权请求后原样带回
            boolean result = wxApi.sendReq(req);
            Logger3.e(activityName, activityName + ",pullWXAuth-result:" + result);
        } catch (Exception e) {
        }
    }

    private void postUserInfoToHtml() {
        // The flag is cleared before the login check, so a refresh is consumed even when no one is
        // logged in and nothing is injected.
        needUserInfoRefresh = false;
        if (LoginState.isLogin) {
            WxAuthHelper.getInstance().authorizeWeChatAndInject(this, null, webView, null, false);
        }
    }

    //openid版本
    private String openid;
    private String templateId;
    private String wxReserved;
    private String scene;

    private void postSubMsgRequest() {
        HashMap<String, String> params = new HashMap<>();
        // Defaults to "0" when no account is logged in, which also feeds into the sign.
        String uid = "0";
        Account accountInfo = getAccountInfo();
        if (accountInfo != null)
            uid = String.valueOf(accountInfo.getUid());
        try {
            params.put("sid", "YOUR_SITE_ID");
            params.put("uid", uid);
            params.put("wxMsgID", String.valueOf(wxActivity.getWxMsgID()));
            params.put("openid", openid);
            params.put("template_id", templateId);
            params.put("scene", scene);
            params.put("wx_appid", readApp.configBean.thirdParam.wechat.appId);
            params.put("wx_appsecret", readApp.configBean.thirdParam.wechat.wxAppSecret);
            params.put("deviceid", ApiUrls.getDeviceId());
            // The sign digests the concatenation of site id, uid and message id, then signs that
            // digest with the key.
            params.put("sign", SignUtil.sign("YOUR_SIGN_KEY", StringUtils.digest("YOUR_SITE_ID" + uid + String.valueOf(wxActivity.getWxMsgID()))));//sign
        } catch (Exception e) {
            // An exception, for example from a null wxActivity, is only logged; sendSubscribeMsg
            // still runs with the parameters already put.
            Logger3.e(activityName, activityName + e.getMessage());
        }
        presenter.sendSubscribeMsg(params);
    }

    @Override
    public void sendWxSubMsgResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            Logger3.e(activityName, activityName + ",onSuccess-result:" + json.toString());
            // Success reports 1 to the page, while a server failure shows its msg and reports 0. A
            // reply that is not valid JSON also reports 0.
            if (json.optBoolean("success")) {
                ToastUtils.show("发送成功");
                notifySubMsgSended(1);
            } else {
                ToastUtils.show(json.optString("msg"));
                notifySubMsgSended(0);
            }
        } catch (Exception e) {
            Logger3.e(activityName, activityName + e.getMessage());
            notifySubMsgSended(0);
        }
    }

    public void showError(boolean isShow) {
        if (isShow) {
            layoutError.setVisibility(View.VISIBLE);
            // With the gray theme, saturation 0 turns the error image grayscale; the filter stays
            // set after the error is hidden.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(filter);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }

    }

    private IWXAPI wxApi;//微信api

    /**
     * pullWxAuth sends through this wxApi, so it must be created here before the page can issue
     * the subscribe command.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, readApp.configBean.thirdParam.wechat.appId, true);
        wxApi.registerApp(readApp.configBean.thirdParam.wechat.appId);
    }

}
