/*
 * Shows a YouzanBrowser mall page inside an activity with a pull-to-refresh wrapper. initViews
 * works out the header color from the shared theme and reads the mall URL from cached
 * configuration. initData then loads that URL and subscribes to the browser's auth, file-chooser,
 * page-state and share events. The auth handler does one of three things: it fetches a login token
 * for the signed-in account, starts the login flow, or fetches an anonymous token. Any token it
 * receives is passed to the browser, and also to the SDK when allowed. Results from both the login
 * flow and the file chooser come back through onActivityResult, which tells them apart by request
 * code 17.
 */
package com.galvovex.fangcheng.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ResultHandler;
import cn.eltetor.YouzanLoginRequest;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.YouZanBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import java.util.Map;

public class YouZanBasicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    protected String getPageTitle2() {
        return ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName;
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
    /**
     * Assigned in initViews; the methods below use it without null checks, so initViews must have
     * run before results, refreshes or back presses arrive.
     */
    YouzanBrowser youzanBrowser;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout titleLayout;

    /**
     * Holds the resolved header color, which is worked out before applyStatusBarStyle is called.
     */
    private int headerColor;

    /**
     * The app-wide theme object; changes made here, such as resetting themeGray, are also seen by
     * WebBridge.appendCommonParams.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Stays empty when no usable cached configuration exists, and in that case initData loads
     * nothing.
     */
    public String url = "";


    /**
     * Any code other than 17 is treated as a file chooser result and handed to the browser through
     * receiveFile. Code 17 means the login flow started by the auth handler has returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != LOGIN_REQUEST_CODE) {
            youzanBrowser.receiveFile(requestCode, data);
            return;
        }
        // -1 == Activity.RESULT_OK == RESULT_OK
        if (resultCode == RESULT_OK||requestCode==17) {
            //登录成功的通知，通知有赞H5同步
            youzanBrowser.subscribe(new AbsAuthEvent() {

                // This auth handler, subscribed after login, runs the next time the browser asks
                // for authentication. With a stored account it requests a login token for that
                // uid. Without one, it steps the page back if the request was valid and then
                // subscribes all handlers again.
                @Override
                public void call(final Context context, boolean isValidRequest) {
                    ResultHandler loginHandle = new ResultHandler() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onError(String error) {
                            // The token request delivers its payload through onError. The JSON is
                            // parsed into a YouZanBean, and on success its access token and cookie
                            // fields fill a YouzanToken.
                            if (error != null) {
                                YouZanBean fishListBean = new YouZanBean();
                                fishListBean = YouZanBean.objectFromData(error);
                                if (fishListBean != null && fishListBean.isSuccess()) {
                                    //登录信息（根据实际接入的项目来获取）
                                    YouzanToken youzanToken = new YouzanToken();
                                    youzanToken.setAccessToken(fishListBean.getData().getAccess_token());
                                    youzanToken.setCookieValue(fishListBean.getData().getCookie_value());
                                    // The SDK is synced only with privacy consent and the config
                                    // switch turned on, but the browser is synced in every case.
                                    youzanToken.setCookieKey(fishListBean.getData().getCookie_key());
                                    //登录有赞SDK（必须步骤）
                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch)
                                        YouzanSDK.sync(context, youzanToken);
                                    //同步webView的登录状态
                                    youzanBrowser.sync(youzanToken);
                                } else {
                                    // A failed or unparsable response shows its message as a
                                    // toast, or an empty toast when there is no message.
                                    String msg = "";
                                    if (fishListBean != null && !StringUtils.isEmpty(fishListBean.getMsg())) {
                                        msg = fishListBean.getMsg();
                                    }
                                    ToastUtils.show(msg);
                                }
                            }
                        }
                    };
                    Account account = getAccountInfo();
                    YouzanLoginRequest loginRequest = new YouzanLoginRequest(YouZanBasicActivity.this, this, loginHandle);
                    if (account != null) {
                        loginRequest.requestLoginToken("fcgxw", String.valueOf(account.getUid()), ApiUrls.getBaseUrl());
                    } else {
                        Logger3.d("=======onActivityResult=====","========else====="+isValidRequest);
                        if (isValidRequest) {
                            youzanBrowser.pageGoBack();
                        }
                        //未取到账号时重新订阅有赞事件
                        subscribeYouzanEvents();
                    }
                }
            });
            // The page reloads right after the new handler is subscribed, so the handler is
            // already in place for the reloaded page.
            youzanBrowser.reload();
        }else {
            Logger3.d("=======onActivityResult=====","========requestCode====="+requestCode);
            youzanBrowser.syncNot();
        }
    }
    /**
     * Also passed to the login flow as needForResult_FLAG in subscribeYouzanEvents, so the login
     * result returns under this code.
     */
    static final int LOGIN_REQUEST_CODE = 17;

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected void initViews() {
        // On Lollipop and above the window gets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which lets it
        // paint its own status bar color.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Changing the shared theme to 2 keeps Color.parseColor below from ever receiving an empty
        // themeColor; the configured color is used instead.
        if (themeData.themeGray==0&&StringUtils.isEmpty(themeData.themeColor)){
            //没传主题色值，则设置为2
            themeData.themeGray=2;
        }
        // A themeGray of 1 uses a grey resource, 0 parses themeColor (such as #FF0000), and any
        // other value parses the configured theme_color.
        if (themeData.themeGray == 1) {
            headerColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            headerColor = Color.parseColor(themeData.themeColor);
        } else {
            headerColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        applyStatusBarStyle();
        youzanBrowser =  findViewById(R.id.view);
        swipeRefresh =findViewById(R.id.swipe);
        titleLayout = findViewById(R.id.youzan_title_lay);

        titleLayout.setVisibility(View.VISIBLE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh stays disabled until the page-state event fires after the first load.
        swipeRefresh.setEnabled(false);
        // The mall URL comes from the cached config string, and the literal text null counts as
        // absent. An already parsed configResponse on the theme object is preferred over parsing
        // the string again.
        String config = mCache.getAsString("cache_config");
        if (config != null && !"null".equalsIgnoreCase(config) && config.length() > 0) {
            ConfigResponse configResponse = themeData.configResponse != null ? themeData.configResponse : ConfigResponse.objectFromData(config);
            if (configResponse != null)
                url = configResponse.youZanMallUrl;
        }
    }

    @Override
    protected void initData() {
        // With no URL, neither the page load nor any event subscription takes place.
        if (!StringUtils.isEmpty(url)){

            // The Referer header is built from whatever URL the browser currently holds.
            Map<String, String> mapClo = WebViewUtils.buildRefererHeader(youzanBrowser.getUrl());
            JSHookAop.loadUrl(youzanBrowser, url,mapClo);
            youzanBrowser.loadUrl(url, mapClo);
            subscribeYouzanEvents();
        }

    }
    /**
     * Registers four browser handlers. It runs from initData, and runs again from the post-login
     * handler when no account is found. SDK debug mode is switched on only with privacy consent
     * and the SDK switch enabled.
     */
    private void subscribeYouzanEvents() {
        if (readApp.isAgreePrivacy &&
                readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch)
            YouzanSDK.isDebug(true);
        youzanBrowser.subscribe(new AbsAuthEvent() {

            @Override
            public void call(final Context context, boolean isValidRequest) {

                ResultHandler loginHandle = new ResultHandler() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(String s) {
                        if (s != null) {
                            YouZanBean fishListBean = new YouZanBean();
                            fishListBean = YouZanBean.objectFromData(s);
                            if (fishListBean != null && fishListBean.isSuccess()) {
                                //登录信息（根据实际接入的项目来获取）
                                YouzanToken youzanToken = new YouzanToken();
                                youzanToken.setAccessToken(fishListBean.getData().getAccess_token());
                                youzanToken.setCookieValue(fishListBean.getData().getCookie_value());
                                youzanToken.setCookieKey(fishListBean.getData().getCookie_key());
                                //登录有赞SDK（必须步骤）
                                if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch)
                                    YouzanSDK.sync(context, youzanToken);
                                //同步webView的登录状态
                                youzanBrowser.sync(youzanToken);
                            } else {
                                String msg = "";
                                if (fishListBean != null && !StringUtils.isEmpty(fishListBean.getMsg()))
                                    msg = fishListBean.getMsg();
                                ToastUtils.show(msg);
                            }
                        }
                    }
                };
                // There are three outcomes. When logged in locally, a login token is requested for
                // the account uid, and nothing happens if the account is null. When logged out and
                // the page needs a login, the login flow starts. When logged out otherwise, an
                // anonymous token is requested so the page matches the logged-out state.
                if (LoginState.isLogin) {
                    Account account = getAccountInfo();
                    YouzanLoginRequest loginRequest = new YouzanLoginRequest(context, this, loginHandle);
                    if (account != null)
                        loginRequest.requestLoginToken("fcgxw", String.valueOf(account.getUid()), ApiUrls.getBaseUrl());
                } else {
                    if (isValidRequest) {
                        //需要登录，跳转登录页
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRedirectLogin", true);
                        bundle.putBoolean("needForResult", true);
                        bundle.putBoolean("isYouzanLogin", true);
                        bundle.putBoolean("isYouzanFrom", true);
                        bundle.putInt("needForResult_FLAG", 17);//LOGIN_REQUEST_CODE 触发登录回调，有赞需要
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(YouZanBasicActivity.this, context, bundle);
                    } else {
                        //如果本地和有赞都是未登录的状态，则同步未登录的状态给有赞
                        YouzanLoginRequest yzLoginRequest = new YouzanLoginRequest(context, this, new ResultHandler() {
                            @Override
                            public void onSuccess(String s) {
                                if (s != null) {
                                    YouZanBean fishListBean = new YouZanBean();
                                    fishListBean = YouZanBean.objectFromData(s);
                                    // Unlike the login path, success here is judged by the message
                                    // text being exactly "success".
                                    if (fishListBean != null && "success".equals(fishListBean.getMsg())) {
                                        //登录信息（根据实际接入的项目来获取）
                                        YouzanToken youzanToken = new YouzanToken();
                                        youzanToken.setAccessToken(fishListBean.getData().getAccess_token());
                                        youzanToken.setCookieValue(fishListBean.getData().getCookie_value());
                                        youzanToken.setCookieKey(fishListBean.getData().getCookie_key());
                                        //登录有赞SDK（必须步骤）
                                        if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch)
                                            YouzanSDK.sync(context, youzanToken);
                                        //同步webView的登录状态
                                        youzanBrowser.sync(youzanToken);
                                    }
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });
                        yzLoginRequest.requestAnonymousToken("fcgxw", ApiUrls.getBaseUrl());
                    }
                }
            }
        });
        // The picker result comes back through onActivityResult, where it is handed to the
        // browser.
        youzanBrowser.subscribe(new AbsChooserEvent() {

            // The browser chooses the request code, so the result reaches receiveFile only if that
            // code is not 17.
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                //图片选择事件
                YouZanBasicActivity.this.startActivityForResult(intent, requestCode);
            }

        });

        youzanBrowser.subscribe(new AbsStateEvent() {

            // Fires when the page finishes loading: it stops the spinner started by onRefresh and
            // enables the pull gesture that initViews disabled.
            @Override
            public void call(Context context) {
                //H5页面加载回调
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setEnabled(true);

            }
        });

        youzanBrowser.subscribe(new AbsShareEvent() {

            @Override
            public void call(Context context, GoodsShareModel shareModel) {
                //商品分享回调，这里以系统分享为例
                String shareText = shareModel.getDesc() + shareModel.getLink();

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // ACTION_SEND with the text/plain type lets the system offer any app that accepts
                // shared text.
                shareIntent.setType("text/plain");
                YouZanBasicActivity.this.startActivity(shareIntent);
            }

        });

    }
    @Override
    public void onRefresh() {
        // Reloads the page; the page-state event then stops the spinner and enables
        // pull-to-refresh again.
        youzanBrowser.reload();
    }
    @Override
    public void onBackPressed() {
        // Back first navigates within the page, and the activity handles back itself only when
        // pageGoBack returns false.
        if (!youzanBrowser.pageGoBack()) {
            super.onBackPressed();
        }
    }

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
}
