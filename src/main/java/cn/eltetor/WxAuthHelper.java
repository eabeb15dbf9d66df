/*
 * Links WeChat authorization through ShareSDK to injecting the current user's details into a page
 * shown in a plain or X5 WebView. authorizeWeChatAndInject is the entry point: it checks the H5
 * authorization switch and privacy consent, and it reuses the cached unionID and openid when both
 * exist. Otherwise it gets them from an existing WeChat authorization or a new one. It then calls
 * injectUserInfo, which runs the page's postUserInfo script on the UI thread and reports to the
 * RequestCallback. loginWithUnionId and saveThirdPartyUserId store the IDs in the application
 * cache, and getUnionId and getThirdPartyUserId read them back. The helper is a lazily created
 * singleton whose only state is static.
 */
package cn.eltetor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.HashMap;
import java.util.Map;

public class WxAuthHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads. The second null check inside the lock stops two threads that both saw null
     * from creating two helpers.
     */
    private static volatile  WxAuthHelper instance = null;
    private static final String unionIdKey = "unionid";
    private static final String openIdKey = "openid";

    private WxAuthHelper() {
    }

    /**
     * Builds the map passed to RequestCallback: success is stored as the string "true" or "false",
     * and msg holds the error text, which is empty on success.
     */
    private HashMap buildResultMap(boolean success, String errorMessage) {
        HashMap data = new HashMap();
        data.put("success", success + "");
        data.put("msg", errorMessage);
        return data;
    }

    public static WxAuthHelper getInstance() {
        if (instance == null) {
            synchronized (WxAuthHelper.class) {
                if (instance == null) {
                    instance = new WxAuthHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 在主线程通过 JS 向网页注入当前用户信息，并回调结果
     */
    private void injectUserInfo(Activity activity, WebView webView, com.tencent.smtt.sdk.WebView x5WebView, RequestCallback<HashMap<String, String>> callBack) {
        // With a null activity nothing is posted, so neither the page nor the callback is ever
        // reached.
        if (activity != null) {
            // WebView methods must run on the UI thread, so the work is posted there and the
            // callback also fires on that thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //当前登录的账号信息
                    Account thisAccount = ReaderApplication.getInstace().getAccountInfo();
                    String password = Account.getAesToMd5Pwd(activity);

                    String javaScript;
                    // The plain WebView wins when both views are given; the X5 view is used only
                    // when the plain one is null.
                    if (webView != null) {
                        // The user info string is placed between single quotes as the argument of
                        // the page's postUserInfo function.
                        javaScript = "javascript: postUserInfo('" + Account.getPostUserInfo(thisAccount, password) + "')";
                        // The referer header is built from the view's current URL and sent along
                        // with the javascript: load.
                        Map extraHerders = WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(webView, javaScript, extraHerders);
                        webView.loadUrl(javaScript, extraHerders);
                        // Success is reported as soon as the load is issued, not after the page's
                        // script has run.
                        if (callBack!=null) {
                            callBack.onSuccess(buildResultMap(true,""));
                        }
                    } else if (x5WebView != null) {
                        javaScript = "javascript: postUserInfo('" + Account.getPostUserInfo(thisAccount, password) + "')";
                        Map extraHerders = WebViewUtils.buildRefererHeader(x5WebView.getUrl());
                        JSHookAop.loadUrl(x5WebView, javaScript, extraHerders);
                        x5WebView.loadUrl(javaScript, extraHerders);
                        if (callBack!=null) {
                            callBack.onSuccess(buildResultMap(true,""));
                        }
                    } else {
                        if (callBack!=null) {
                            callBack.onFail(buildResultMap(false,"没有可用的webView"));
                        }
                    }

                }
            });
        }

    }

    /**
     *
     * @return 配置中是否开启了H5微信授权
     */
    public boolean isWxAuthorizeEnabled() {
        // Checked first in authorizeWeChatAndInject; when it is false, no WeChat authorization is
        // attempted.
        return ReaderApplication.getInstace().configBean.FenceSetting.open_pingxiang_h5_wx_authorize;
    }

    /**
     * 微信授权获取unionID，然后注入用户信息，失败也会注入用户信息
     */
    public void authorizeWeChatAndInject(Activity activity, WebView webView, com.tencent.smtt.sdk.WebView x5WebView, RequestCallback<HashMap<String, String>> callBack, boolean useNewCookie) {
        // Only the X5 view gets the cookie sync; the plain WebView argument is not passed here.
        if (useNewCookie) {
            WebViewUtils.syncUserCookies("", x5WebView, null);
        }
        // Authorization is skipped when the switch is off, privacy has not been agreed, or no view
        // is given. Only the no-view case fails; the other cases still inject user info without
        // fetching IDs.
        if (!isWxAuthorizeEnabled() || !ReaderApplication.getInstace().isAgreePrivacy || (webView == null && x5WebView == null)) {
            //没开启这个参数的配置项，或者没有可用的WebView
            if (webView == null && x5WebView == null) {
                if (callBack != null) {
                    callBack.onFail(buildResultMap(false,"没开启这个参数的配置项，或者没有可用的WebView"));
                }
                return;
            }
            injectUserInfo(activity, webView, x5WebView, callBack);
            return;
        }

        // Authorization is skipped only when both cached IDs are non-empty. For example, a unionID
        // with no cached openid still starts the WeChat flow.
        String unionID = getUnionId();
        String openId = getThirdPartyUserId();
        if (!StringUtils.isEmpty(unionID) && !StringUtils.isEmpty(openId)) {
            //直接注入用户信息
            injectUserInfo(activity, webView, x5WebView, callBack);
        }else {
            //去微信授权获取
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            // Without a WeChat platform the page still gets user info, and the callback sees
            // success.
            if (platform!=null){
                // A valid existing authorization is reused from the platform's stored data instead
                // of prompting the user again.
                if (platform.isAuthValid()) {
                    PlatformDb platformDb = platform.getDb();
                    if (platformDb!=null){
                        //已授权，直接从平台数据中读取
                        loginWithUnionId(activity,platformDb.get("unionid"));
                        saveThirdPartyUserId(platformDb.get("openid"));
                        injectUserInfo(activity, webView, x5WebView, callBack);
                    }else {
                        injectUserInfo(activity, webView, x5WebView, callBack);
                    }


                }else {
                    // The client check, the listener and the authorize call below are all issued.
                    // If WeChat is missing, the page is injected with a null callback and onFail
                    // is reported directly, so the injection does not also report success.
                    platform.isClientValid(new ShareSDKCallback<Boolean>() {
                        @Override
                        public void onCallback(Boolean aBoolean) {
                            if (!aBoolean) {
                                ToastUtils.show("请先安装微信客户端");
                                injectUserInfo(activity, webView, x5WebView, null);
                                if (callBack!=null) {
                                    callBack.onFail(buildResultMap(false,"请先安装微信客户端"));
                                }
                            }

                        }
                    });
                    // 设置授权事件回调
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        // Runs when authorization finishes. The result map is preferred, and the
                        // platform DB is read only when that map is null.
                        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                            //获取用户资料并存下来

                            String unionID;
                            String openId;
                            if (res!=null){
                                unionID = MapUtils.getString(res, unionIdKey);
                                openId = MapUtils.getString(res, openIdKey);
                            }else {
                                PlatformDb platformDb = plat.getDb();//获取平台数据DB
                                unionID = platformDb.get("unionid");
                                openId = platformDb.get("openid");
                            }
                            // Saving before injecting lets a later call find both IDs cached and
                            // skip authorization.
                            loginWithUnionId(activity,unionID);
                            saveThirdPartyUserId(openId);

                            injectUserInfo(activity, webView, x5WebView, callBack);
                            AppLogger.d("WxThirdCommon", "onComplete " + action);
                        }

                        public void onError(Platform plat, int action, Throwable t) {
                            AppLogger.d("WxThirdCommon", "onError " + action);
                            ToastUtils.show("微信授权失败");
                            // On error and on cancel, injection still runs, but with a null
                            // callback, so the caller hears only onFail with the specific message.
                            injectUserInfo(activity, webView, x5WebView, null);
                            if (callBack!=null) {
                                callBack.onFail(buildResultMap(false,"授权失败"));
                            }
                        }

                        public void onCancel(Platform plat, int action) {
                            AppLogger.d("WxThirdCommon", "onCancel " + action);
                            ToastUtils.show("取消微信授权");
                            injectUserInfo(activity, webView, x5WebView, null);
                            if (callBack!=null) {
                                callBack.onFail(buildResultMap(false,"取消微信授权"));
                            }
                        }
                    });
                    // 发起微信授权
                    platform.authorize();
                }

            }else {
                injectUserInfo(activity, webView, x5WebView, callBack);
            }


        }


    }

    /**
     * 获取unionID，优先使用登录状态中的unionID
     */
    public String getUnionId() {
        // The cached value is read first but used only when LoginState has no unionID; if neither
        // is set, the cache's result for the missing key is returned.
        String thirdWechatUnionID = ReaderApplication.getInstace().mCache.getAsString("thirdWechatUnionID");
        String unionID;
        if (!StringUtils.isEmpty(LoginState.getInstance().getWechatUnionId())) {
            unionID = LoginState.getInstance().getWechatUnionId();
        }else {
            unionID = thirdWechatUnionID;
        }

        return unionID;
    }

    /**
     * 获取第三方用户ID
     */
    public String getThirdPartyUserId() {
        // Returns the openid that saveThirdPartyUserId stored under the key thirdPartyUserId.
        return ReaderApplication.getInstace().mCache.getAsString("thirdPartyUserId");
    }

    /**
     * 保存unionID；已登录且登录状态中没有unionID时提交账号信息
     */
    public void loginWithUnionId(Activity activity, String unionID) {
        // The unionID is cached before any account check, so it is stored even when no account is
        // logged in.
        ReaderApplication.getInstace().mCache.put("thirdWechatUnionID", unionID);
        String password = "";
        HashMap<String, String> params = new HashMap<>();
        SharedPreferences preferences = ReaderApplication.getInstace().getSharedPreferences("user_info",Context.MODE_PRIVATE);
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // User info is submitted only for a logged-in account whose login state has no WeChat
        // unionID yet.
        if (account != null) {
            String uid = "" + account.getUid();

            if (StringUtils.isEmpty(LoginState.getInstance().getWechatUnionId())) {
                // Third-party logins use the cached thirdCode as the password, falling back to the
                // account's userID when that is blank. Other logins use the password from the
                // user_info preferences, which is empty if absent.
                if (LoginState.isLoginOthers) {
                    password = ReaderApplication.getInstace().mCache.getAsString("thirdCode");
                    if (StringUtils.isBlank(password)) password = account.userID;
                } else {
                    password = preferences.getString("password", "");
                }

                params.put("sid", "fcgxw");
                params.put("uid", uid);
                params.put("password", password);
                params.put("encryptMode", "1");

                // The submit result is only logged; neither success nor failure changes any state
                // here.
                AccountApiClient.getInstance().submitUserInfo(params, new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object object) {
                        AppLogger.d("test55", "sss");
                    }

                    @Override
                    public void onFail(Object error) {
                        AppLogger.d("test55", "sss");
                    }

                });

            }

        }

    }

    /**
     * 缓存第三方用户ID
     */
    public void saveThirdPartyUserId(String thirdPartyUserId) {
        // Read back by getThirdPartyUserId, whose value authorizeWeChatAndInject checks to decide
        // whether authorization can be skipped.
        ReaderApplication.getInstace().mCache.put("thirdPartyUserId", thirdPartyUserId);
    }
}
