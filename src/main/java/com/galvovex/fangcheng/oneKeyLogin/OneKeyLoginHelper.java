/*
 * Runs a one-key phone-number login or phone binding through PhoneNumberAuthHelper, and opens the
 * ordinary login or register screen whenever that path cannot go on. A constructor reads the
 * Bundle extras into flags. initOneKeyLogin then checks privacy consent and the SDK key, sets up
 * the helper and calls requestLoginToken, which installs the listener that drives the rest. On a
 * carrier token it fetches an app token, signs a request to getAppDypnsUserInfo, decrypts the
 * reply, stores the account in CacheManager and LoginState, then routes by the flags through the
 * home screen, sticky EventBus events or an activity result. The progress dialog, the auth helper
 * and the flags are shared by every callback.
 */
package com.galvovex.fangcheng.oneKeyLogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltetor.LogUtil;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;
import cn.eltetor.WxAuthHelper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.memberCenter.ui.NewLoginActivity;
import com.galvovex.fangcheng.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class OneKeyLoginHelper {
    /**
     * Carrier token taken from a 600000 result; it goes into the user-info URL and is the first
     * part of the signed source string.
     */
    private String token;
    private TokenResultListener tokenResultListener;
    /**
     * Assigned only in initOneKeyLogin, after the consent and key checks pass, so
     * prefetchPhoneNumber and requestLoginToken rely on it being set; both token listeners also
     * call it.
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * requestLoginToken calls its configLoginPage before every token request, so it must exist
     * before any request is made.
     */
    private AuthLoginBase authPage;
    public static String LOG_TAG = "OneKeyLoginCommon";
    public Bundle extras;
    private String redirect;
    /**
     * Created lazily by the first showLoadingDialog and then reused, so later calls only change
     * its message.
     */
    private ProgressDialog progressDialog;
    /**
     * Switches the flow from login to binding. Fallback goes to NewRegisterActivity2, user_type
     * becomes bind or singlebind, and the returned account is marked as a third-party login.
     */
    private boolean isBinding = false;
    /**
     * When true, a successful login with needLoginIntoApp set does not open the home screen.
     */
    public boolean isSplash = false;
    /**
     * Called once for each signed user-info reply that parses, with the account's success flag and
     * message, whether the login succeeded or not.
     */
    public LoginCallback callback;
    /**
     * Checked first after a successful login; when set, it takes precedence over every redirect
     * flag below.
     */
    public boolean needLoginIntoApp;//登录后进入首页
    public boolean isAskBarLogin;
    public boolean isYouzanLogin;//有赞登录
    public boolean isYouzanFrom;
    public boolean isTopicLogin;
    public boolean isMallCredit;//是否是从积分商城跳转登录
    public boolean isDetail;//是否从详情页跳转登陆
    public boolean isRedirectLogin;
    private boolean isNewLogin;//新登录页面
    /**
     * Warms up the auth page ahead of a later login, using listeners that only log. It returns
     * without doing anything when the encrypted key is empty or pnvsStatus is not "1";
     * initOneKeyLogin repeats the same check.
     */
    public static void prefetchLoginPage(Context mContext) {
        TokenResultListener tokenListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                LogUtil.d(LOG_TAG, "号码认证首次初始化2 onTokenSuccess：" + s);
            }

            @Override
            public void onTokenSuccess(String s) {
                LogUtil.d(LOG_TAG, "号码认证首次初始化2 onTokenSuccess：" + s);
            }
        };
        String pnvsAndroidEncrypt = ReaderApplication.getInstace().pnvsAndroidEncryptNew;
        if(StringUtils.isNull(pnvsAndroidEncrypt) || !"1".equals(ReaderApplication.getInstace().pnvsStatus)){
            return;
        }
        // If getInstance returns null, no prefetch is made and nothing is reported.
        PhoneNumberAuthHelper mPhoneAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, tokenListener);
        if (mPhoneAuthHelper != null) {

            //debug日志开关，上线后改为false
            mPhoneAuthHelper.getReporter().setLoggerEnable(false);

            // The key is set before accelerateLoginPage so the prefetch runs with it; 3000 is
            // passed as the prefetch timeout.
            mPhoneAuthHelper.setAuthSDKInfo(pnvsAndroidEncrypt);
            mPhoneAuthHelper.accelerateLoginPage(3000, new PreLoginResultListener() {
                @Override
                public void onTokenSuccess(String vendor) {
                    LogUtil.d(LOG_TAG, "号码认证首次初始化1 onTokenSuccess：" + vendor);
                }

                @Override
                public void onTokenFailed(String vendor, String errorMsg) {
                    LogUtil.d(LOG_TAG, "号码认证首次初始化1 onTokenFailed：" + vendor);
                }
            });
        }
    }

    /**
     * Closes the host only when it is one of the two fallback screens, so any other caller
     * activity stays open after login.
     */
    public void finishLoginActivity(){
        if(activity != null && (activity instanceof NewLoginActivity || activity instanceof NewRegisterActivity2)){
            activity.finish();
        }
    }
    private boolean enabled = true;
    /**
     * Activity需要用到的上下文
     */
    private Context context;
    /**
     * Host used for dialogs, startActivityForResult, finishing and setResult; both dialog helpers
     * do nothing while it is null.
     */
    private Activity activity;

    /**
     * 是否携带resultCode结果返回
     */
    private boolean needForResult;

    /**
     * 携带resultCode结果返回的调用请求码
     */
    private int requestCode;


    /**
     * When no activity is passed, the context is cast to an Activity. If either is still null, the
     * SDK is skipped and the ordinary login screen opens with no extras read, so needForResult
     * stays false and a plain startActivity is used.
     */
    public OneKeyLoginHelper(Activity activity, Context mContext, Bundle mExtras) {
        this.activity = activity;
        if(activity == null){
            this.activity = (Activity)mContext;
        }

        context = mContext;
        extras = mExtras;

        if (this.activity == null || mContext == null) {
            jumpToLoginPage();
        } else {
            readExtras();
            initOneKeyLogin();
        }
    }

    /**
     * Unlike the first constructor, this one has no null fallback for the activity; isSplash stops
     * the jump to the home screen after login.
     */
    public OneKeyLoginHelper(Activity activity, Context mContext, Bundle mExtras, LoginCallback callBack, boolean isSplash) {
        this.activity = activity;
        context = mContext;
        extras = mExtras;
        callback = callBack;
        this.isSplash = isSplash;
        readExtras();
        initOneKeyLogin();

    }

    /**
     * isBinding is set before readExtras and initOneKeyLogin, so the auth page and every fallback
     * run in bind mode.
     */
    public OneKeyLoginHelper(Activity activity, Context mContext, Bundle mExtras, boolean isBinding) {
        this.activity = activity;
        context = mContext;
        extras = mExtras;
        this.isBinding = isBinding;
        readExtras();
        initOneKeyLogin();
    }

    /**
     * Fetched lazily in initOneKeyLogin; the success path uses it to drop app_token and to store
     * login and user_id.
     */
    private CacheManager cache = null;

    /**
     * 读取extras内容
     */
    private void readExtras() {
        // Missing boolean keys read as false and a missing needForResult_FLAG reads as 0.
        // isYouzanFrom and isNewLogin keep their current values when their keys are absent.
        if (null != extras) {
            needForResult = extras.getBoolean("needForResult");
            requestCode = extras.getInt("needForResult_FLAG");
            isMallCredit = extras.getBoolean("isMallCredit");
            isYouzanLogin = extras.getBoolean("isYouzanLogin");
            if (extras.containsKey("isYouzanFrom")) {
                isYouzanFrom = extras.getBoolean("isYouzanFrom");
            }
            isAskBarLogin = extras.getBoolean("isAskBarLogin");
            isTopicLogin = extras.getBoolean("isTopicLogin");
            isRedirectLogin = extras.getBoolean("isRedirectLogin");
            redirect = extras.getString("redirect");
            isDetail = extras.getBoolean("isdetail");
            needLoginIntoApp = extras.getBoolean("need_login_into_app",false);
            if(extras.containsKey("isNewLogin")){
                isNewLogin = extras.getBoolean("isNewLogin");
            }
        }
    }


    /**
     * 自定义布局
     */
    private View createCustomView() {
        // Builds a gray 13sp label, 50dp tall, centered horizontally with a 450dp top margin,
        // sized for a RelativeLayout parent.
        TextView tv = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(context, 50));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.setMargins(0, DensityUtils.dp2px(context, 450), 0, 0);
        tv.setText("-----  自定义view  -----");
        tv.setTextColor(0xff999999);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * Shared fallback for failures. It hides the spinner first. In bind mode it opens
     * NewRegisterActivity2 with the extras and shows bindFailTip. Otherwise it opens
     * NewLoginActivity, using startActivityForResult with requestCode only when needForResult is
     * set and an activity exists.
     */
    private void jumpToLoginPage() {
        dismissLoadingDialog();
        if (isBinding) {
            Intent i = new Intent();
            i.putExtras(extras);
            i.setClass(context, NewRegisterActivity2.class);
            context.startActivity(i);
            ToastUtils.show(bindFailTip);
        }else {
            Intent i = new Intent();
            i.setClass(context, NewLoginActivity.class);
            if (null != extras) {
                i.putExtras(extras);
            }
            if(needForResult&&activity!=null){
                activity.startActivityForResult(i,requestCode);
            }else{
                context.startActivity(i);
            }
        }
    }

    /**
     * Holds the current token listener. requestLoginToken replaces the one built in
     * initOneKeyLogin, and the later one is what setAuthListener installs.
     */
    private TokenResultListener pendingTokenListener;

    private void initOneKeyLogin() {


        // Without privacy consent the SDK is never touched and the user goes straight to the
        // fallback screen.
        if(!ReaderApplication.getInstace().isAgreePrivacy){
            jumpToLoginPage();
            return;
        }

        // Uses the application context, not the activity, to obtain the cache.
        if (cache == null)
            cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        /**
         * 第一步：初始化SDK
         */
        String pnvsAndroidEncrypt = ReaderApplication.getInstace().pnvsAndroidEncryptNew;
        // Same key and status check as prefetchLoginPage; failing it opens the fallback screen
        // instead of returning silently.
        if(StringUtils.isNull(pnvsAndroidEncrypt) || !"1".equals(ReaderApplication.getInstace().pnvsStatus)){
            jumpToLoginPage();
            return;
        }

        // Listener handed to getInstance. On 600000 it only stores the token and detaches; on
        // failure it either finishes the activity or shows a toast and falls back.
        pendingTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                dismissLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if ("600001".equals(tokenRet.getCode())) {
                        LogUtil.i("TAG", "唤起授权页成功：" + ret);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        LogUtil.i("TAG", "获取token成功");
                        ToastUtils.show("获取token成功，调用一键登录的接口：" + ret);
                        token = tokenRet.getToken();
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {


                dismissLoadingDialog();
                LogUtil.d(LOG_TAG, "获取token失败：" + ret);
                // The page spinner is hidden before parsing, so it stops even when the JSON cannot
                // be read; a parse exception only logs, and the listener is still cleared
                // afterwards.
                authHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    String code = tokenRet.getCode();

                    if ("700000".equals(code)) {
                        // For code 700000 the host is finished with no fallback screen. Any other
                        // code shows loginFailTip when it is non-empty, then opens the fallback.
                        activity.finish();
                    }else{
                        if (!StringUtils.isEmpty(loginFailTip)) {
                            ToastUtils.show(loginFailTip);
                        }
                        jumpToLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                authHelper.setAuthListener(null);
            }
        };

        // The context and this listener are passed to getInstance; a null result sends the user to
        // the fallback screen.
        authHelper = PhoneNumberAuthHelper.getInstance(this.context, pendingTokenListener);

        if (null != authHelper) {
            //debug日志开关，上线后改为false
            authHelper.getReporter().setLoggerEnable(false);

            // The key is set before any prefetch, environment check, page configuration or token
            // request below.
            authHelper.setAuthSDKInfo(pnvsAndroidEncrypt);
            authHelper.accelerateLoginPage(3000, new PreLoginResultListener() {
                @Override
                public void onTokenSuccess(String vendor) {

                }

                @Override
                public void onTokenFailed(String vendor, String errorMsg) {

                }
            });
            authPage = AuthLoginBase.newInstance(this, activity, authHelper, isBinding);
            authHelper.checkEnvAvailable();
            if(!ReaderApplication.getInstace().isExistsHome){
                authHelper.closeAuthPageReturnBack(true);
            }
            authPage.configLoginPage();
            // 15000 is the token request timeout in milliseconds, per requestLoginToken's own
            // comment; configLoginPage runs once more inside that call.
            requestLoginToken(15000);

        } else {
            // A null helper from getInstance also ends in the fallback screen.
            jumpToLoginPage();
        }
    }

    /**
     * Works only after initOneKeyLogin has created authHelper; results are logged and nothing is
     * stored.
     */
    public void prefetchPhoneNumber(int timeout){
        authHelper.accelerateLoginPage(timeout, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                LogUtil.d(LOG_TAG,"预取号成功: " + vendor);
            }

            @Override
            public void onTokenFailed(String vendor, String errorMsg) {
                LogUtil.d(LOG_TAG,"预取号失败：, " + errorMsg);
            }
        });
    }

    /**
     * loginTimeout - 调用登陆接口超时时间 单位ms
     */
    public void requestLoginToken(int loginTimeout){
        // Page configuration is applied again on every call, before the loading dialog and the
        // token request.
        authPage.configLoginPage();
        // 登录鉴权拉起授权页
        showLoadingDialog("正在唤起授权页");

        // Replaces the listener built in initOneKeyLogin; after setAuthListener below, the SDK
        // results for this request arrive here.
        pendingTokenListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String ret) {
                LogUtil.d(LOG_TAG, "获取token失败：" + ret);

                // Only the page spinner is hidden here; the progress dialog is dismissed by
                // jumpToLoginPage on the fallback paths.
                authHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet;
                    tokenRet = TokenRet.fromJson(ret);
                    String code = tokenRet.getCode();

                    if ("700000".equals(code)) {
                        // With code 700000 no fallback screen opens. Only a binding that the
                        // config marks as mandatory also clears the login and local data, then
                        // posts sticky refresh and logout events.
                        if ("700000".equals(code) && isBinding && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {//如果必须绑定手机，这里清除用户的登录信息，本地数据，退出登录
                            ReaderApplication.getInstace().LoginOutClearCacheData(activity);
                            EventBus.getDefault().postSticky(new EventMessages.RefreshEvent(true));
                            EventBus.getDefault().postSticky(new EventMessages.OutEvent("LoginOut"));
                        }
                    }else {
                        // Codes 700001 and 600009 fall back without a toast; any other code shows
                        // loginFailTip when it is non-empty.
                        if (!"700001".equals(code) && !"600009".equals(code) && !StringUtils.isEmpty(loginFailTip)) {
                            ToastUtils.show(loginFailTip);
                        }
                        //继续走流程
                        jumpToLoginPage();
                    }
                } catch (Exception e) {
                    // Any exception while reading the result also falls back, so the plain
                    // messages passed in by later steps still reach a login screen.
                    e.printStackTrace();
                    jumpToLoginPage();
                }

                // 调用quitLoginPage可以手动关闭授权页面，根据应用需求确认是否需要调用
                authHelper.quitLoginPage();
                // The listener is detached after every failure, matching the detach after a parsed
                // reply; the next requestLoginToken installs a new one.
                authHelper.setAuthListener(null);
            }

            @Override
            public void onTokenSuccess(final String ret) {

                // The spinner is cleared at once because 600001 only reports that the page was
                // raised; when a token arrives, the dialog is shown again below with a new
                // message.
                dismissLoadingDialog();

                try {
                    TokenRet tokenRet;
                    tokenRet = TokenRet.fromJson(ret);
                    if ("600001".equals(tokenRet.getCode())) {
                        LogUtil.i(LOG_TAG, "唤起授权页成功：" + ret);
                    }
                    // Only 600000 carries a token; 600001 is logged and any other success code
                    // does nothing.
                    if ("600000".equals(tokenRet.getCode())) {
                        token = tokenRet.getToken();
                        // An empty token is routed into the failure handler above, which opens the
                        // ordinary login screen.
                        if(StringUtils.isNull(token)){
                            onTokenFailed("token null");
                            return;
                        }
                        showLoadingDialog(isBinding ? "绑定中" : "登录中");
                        // Fetches an app token first; its value s is part of the signing key and
                        // is also passed to the signed request.
                        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFail(String msg) {
                                // Network failures reuse the token failure handler, so they show a
                                // toast and fall back like an SDK failure.
                                onTokenFailed(msg);
                            }

                            @Override
                            public void onSuccess(final String s) {
                                // The common params supply nonce, deviceID, timeStamp and the
                                // rest. This one map feeds the signature, the URL and the
                                // decryption, so all three use the same values.
                                HashMap<String, String> loginJson = ApiUrls.buildCommonParams();
                                Account account = ReaderApplication.getInstace().getAccountInfo();
                                String oneKeyUserType = "login";
                                String xkId = WxAuthHelper.getInstance().getThirdPartyUserId();
                                boolean isOpenSingle = ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone;
                                String singlePhone = "";
                                String singleCode = "";
                                // The single-phone values come from extras only when
                                // open_single_phone is on; otherwise both stay empty strings.
                                if (isOpenSingle && extras != null) {
                                    singlePhone = extras.getString("bindDataCode");
                                    singleCode = extras.getString("code");
                                }
                                String nonce = loginJson.get("nonce");
                                String deviceID = loginJson.get("deviceID");
                                String resVersion = loginJson.get("resVersion");
                                // With no stored account, uid 0 is sent.
                                String userid = account != null ? "" + account.getUid() : "0";
                                // Login sends user_type login with an empty third-party id.
                                // Binding sends bind, or singlebind when open_single_phone is on,
                                // and keeps the id.
                                if (isBinding) {
                                    if (isOpenSingle) {
                                        oneKeyUserType = "singlebind";
                                    } else {
                                        oneKeyUserType = "bind";
                                    }
                                } else {
                                    xkId = "";
                                }

                                // The password stored in user_info is blanked before the request,
                                // whatever the request's outcome.
                                context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("password", "").apply();
                                // Example: token T, not binding, uid 42 gives T1login42. A
                                // single-phone binding with uid 42 and id X gives T1singlebind42X.
                                String sourceStr = token + "1" + oneKeyUserType + userid + xkId;
                                String sign = null;
                                try {
                                    // The signed string joins tenant, nonce, timeStamp, version,
                                    // appVersion, resVersion, the source string, deviceID and
                                    // source in that order, keyed from the app token and the
                                    // endpoint path. If signing throws, sign stays null and is
                                    // appended to the URL as the text null.
                                    sign = SignUtil.sign(StringUtils.buildSignKey(s, "/api/getAppDypnsUserInfo"), loginJson.get("tenant") + nonce + loginJson.get("timeStamp") + loginJson.get("version") + loginJson.get("appVersion") + resVersion + sourceStr + loginJson.get("deviceID") + loginJson.get("source"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The URL repeats the signed values: verify_mode 1 and user_type
                                // match sourceStr, the third-party id goes in the password
                                // parameter and the single-phone value in bindDataCode, while
                                // mobile is always empty.
                                String suffix = ReaderApplication.getInstace().getUcUrl() + "getAppDypnsUserInfo?sid=" + loginJson.get("sid") + "&mobile=" + "" + "&token=" + token + "&verify_mode=" + "1" + "&user_type=" + oneKeyUserType + "&uid=" + userid
                                        + "&password=" + xkId + "&bindDataCode=" + singlePhone + "&deviceID=" + deviceID + "&source=" + loginJson.get("source") + "&sign=" + sign;

                                String nighttime = StringUtils.buildRequestUrl(suffix, null);

                                // Both the built URL and the raw suffix are passed along with the
                                // nonce, the params and the app token.
                                RequestManager.getInstance().signedGetWithHeaders(nighttime, nonce, suffix, loginJson, s, new RequestCallback<String>() {
                                    @Override
                                    public void onFail(String msg) {
                                        onTokenFailed(msg);
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        dismissLoadingDialog();
                                        // An empty body is treated as a failure.
                                        if (!StringUtils.isEmpty(result)) {
                                            try {
                                                // app_token is removed from the cache on every
                                                // non-empty reply, before decryption is attempted.
                                                cache.remove("app_token");
                                                // Decryption uses the same nonce and deviceID that
                                                // were sent, so they must come from this request's
                                                // params.
                                                result = StringUtils.decrypt(nonce, deviceID, result);
                                                ReaderApplication.getInstace().updateAccountInfo(result);
                                                Account account = Account.objectFromData(result);
                                                // isLoginOthers is reset first and set back to true
                                                // only for a binding.
                                                LoginState.isLoginOthers = false;
                                                if (account != null) {
                                                    if (isBinding) {
                                                        account.setIsThirdPartyLogin(true);
                                                        LoginState.isLoginOthers = true;
                                                    }
                                                    // Group ids are joined with commas: ids 3 and 7 give
                                                    // "3,7", and no groups leave an empty string.
                                                    if (account.getUserGroupInfo() != null && account.getUserGroupInfo().size() > 0) {
                                                        LoginState.getInstance().userGroupIds = "";
                                                        for (AccountBaseInfo.UserGroupInfoEntity userGroupInfoEntity : account.getUserGroupInfo()) {
                                                            LoginState.getInstance().userGroupIds += (StringUtils.isEmpty(LoginState.getInstance().userGroupIds) ? "" : ",") + userGroupInfoEntity.getId();
                                                        }
                                                    } else {
                                                        LoginState.getInstance().userGroupIds = "";
                                                    }
                                                }
                                                // Success and failure both go on to the callback,
                                                // page close, BaseActivity setup and refresh event
                                                // below.
                                                if (account.isSuccess()) {
                                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce)
                                                        new ReportPresenterImpl().reportEvent("login_app", "{\"bottom_tab_name\":\"手机号密码登录\",\"is_success\":true}");
                                                    // The previous login entry is replaced with the new
                                                    // account serialized by Gson.
                                                    cache.remove("login");
                                                    cache.put("user_id", "" + account.getUid());
                                                    cache.put("login", new Gson().toJson(account));
                                                    LoginState.isLogin = true;
                                                    ToastUtils.show(context.getResources().getString(R.string.login_success));

                                                    // A first registration commits score events 1 and 2;
                                                    // any other login commits only 2.
                                                    if (account.isFirstRegister()) {//首次注册
                                                        UserInfoManager.getInstance().commitScoreEvent("1", "0");
                                                        UserInfoManager.getInstance().commitScoreEvent("2", "0");
                                                    } else {
                                                        UserInfoManager.getInstance().commitScoreEvent("2", "0");
                                                    }

                                                    // Routing order: needLoginIntoApp wins first. Next
                                                    // come the redirect flags when neither isYouzanLogin
                                                    // nor isYouzanFrom is set. Otherwise a RedirectEvent
                                                    // is posted and result 17 is set.
                                                    if(needLoginIntoApp){//登录成功后进入首页，开屏启动时不跳转
                                                        if(!isSplash) {
                                                            Intent intent = new Intent();
                                                            // userNewHome chooses between the two home
                                                            // activities.
                                                            intent.setClass(activity, ReaderApplication.getInstace().userNewHome? HomeActivityNew.class :HomeActivity.class);
                                                            context.startActivity(intent);
                                                            finishLoginActivity();
                                                        }
                                                    }else if (!isYouzanLogin && !isYouzanFrom){
                                                        // Ask-bar, topic and redirect logins all post a
                                                        // sticky RedirectEvent. Mall credit and detail are
                                                        // handled next, with detail taking priority when
                                                        // both are set.
                                                        if(isAskBarLogin || isTopicLogin || isRedirectLogin){
                                                            EventBus.getDefault().postSticky(new EventMessages.RedirectEvent(true));
                                                            finishLoginActivity();
                                                        }else if (isMallCredit || isDetail) {
                                                            if (isDetail) {
                                                                EventBus.getDefault().postSticky(new NewsDetailInfo(0, 0, "from_event", "", 0, null));
                                                                finishLoginActivity();
                                                            } else {
                                                                CreditActivity.IS_WAKEUP_LOGIN = true;
                                                                EventBus.getDefault().postSticky(new EventMessages.RedirectUrlEvent(""));
                                                                finishLoginActivity();
                                                            }

                                                        } else {
                                                            // With no redirect flag set, nothing navigates; only
                                                            // the two flags are logged.
                                                            LogUtil.d("=====isMallCredit====" + isMallCredit, "=====isFromDetail====" + isDetail);
                                                        }
                                                    } else {
                                                        EventBus.getDefault().postSticky(new EventMessages.RedirectEvent(true));
                                                        Intent intent = new Intent();
                                                        // The result is set, but the activity is not
                                                        // finished here.
                                                        activity.setResult(17, intent);
                                                    }

                                                    // The user profile is refreshed by uid after every
                                                    // successful login, whichever route was taken.
                                                    UserInfoManager.getInstance().refreshUserInfo("" + account.getUid());
                                                } else {
                                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce)
                                                        new ReportPresenterImpl().reportEvent("login_app", "{\"login_type\":\"手机号密码登录\",\"fail_reason\":\"" + account.getMsg() + "\"}");
                                                    LoginState.isLogin = false;
                                                    // Failure is posted as a non-sticky EventMessages
                                                    // carrying 13 and the server message.
                                                    EventBus.getDefault().post(new EventMessages(13, account.getMsg()));
                                                }
                                                if (callback != null) {
                                                    callback.onLoginResult(account.isSuccess(), account.getMsg());
                                                }
                                                // The auth page is closed and the listener detached
                                                // after every parsed reply, successful or not.
                                                authHelper.quitLoginPage();
                                                authHelper.setAuthListener(null);
                                                if (activity != null) {

                                                    // Only BaseActivity hosts rerun SDK setup and the
                                                    // phone-state permission check.
                                                    if (activity instanceof BaseActivity) {
                                                        ((BaseActivity) activity).initSDKMethod();
                                                        //检查读取手机状态权限
                                                        ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                                    }
                                                }
                                                // A sticky refresh event and the UserLogin tracking
                                                // event are sent after every parsed reply.
                                                EventBus.getDefault().postSticky(new EventMessages.RefreshEvent(true));
                                                StatisticsManager.getInstance().trackFounderEvent("UserLogin",null);
                                            } catch (Exception e) {
                                                // Any exception during parsing or routing goes
                                                // through onFail, which reaches onTokenFailed with
                                                // an empty message and falls back.
                                                onFail("");
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // An empty body takes the same onFail route.
                                            onFail("");
                                        }
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onTokenFailed("");
                }
            }
        };
        // The listener is installed before getLoginToken so that this request's results reach it;
        // loginTimeout is in milliseconds.
        authHelper.setAuthListener(pendingTokenListener);
        authHelper.getLoginToken(context, loginTimeout);
    }

    /**
     * 消失loading提示框
     */
    public void dismissLoadingDialog() {
        // Dismissal is posted through a Handler bound to the calling thread's Looper, so the
        // caller needs a thread that has one. With no activity nothing happens, even if a dialog
        // exists.
        if (activity != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 显示loading提示框
     */
    public void showLoadingDialog(final String msg) {
        if (activity != null) {
            // The show is posted as a later message on that looper. The dialog is created on first
            // use, made non-cancelable, and shown only when it is not already showing and the
            // activity is not finishing.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (null == progressDialog) {
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    }
                    progressDialog.setMessage(msg);
                    progressDialog.setCancelable(false);
                    if (!progressDialog.isShowing() && !(activity == null || activity.isFinishing())) {
                        if (activity != null) {
                            progressDialog.show();
                        }
                    }
                }
            });
        }
    }

    /**
     * 登陆回调
     */
    public interface LoginCallback {
        /**
         * success and msg come from the parsed account, sent once for each reply that parses.
         */
        void onLoginResult(boolean success, String msg);
    }



    /**
     * Shown before the ordinary login screen opens, except in requestLoginToken for codes 700001
     * and 600009.
     */
    private String loginFailTip = "一键登录失败,为您切换到其他登录方式";

    /**
     * Shown every time jumpToLoginPage runs in bind mode.
     */
    private String bindFailTip = "一键绑定失败,为您切换到其他绑定方式";
}
