/*
 * Drives a login screen with phone-and-password login and third-party login through ShareSDK
 * platforms, and both paths stay blocked until the privacy checkbox or privacy dialog records
 * agreement. Password login runs doLogin, which validates the fields, shows a progress dialog and
 * hands buildLoginParams to loginPresenter. Third-party login runs authorize, and the ShareSDK
 * callback onComplete then feeds loginThirdParty and buildThirdLoginParams into the same
 * presenter. The presenter answers through the LoginView methods, chiefly loginComplete, which
 * caches the account, updates LoginState and routes the user by the flags read in parseArguments.
 * EventBus carries country choices and finish signals into this activity, and also carries its own
 * toast and finish messages to registLoginToast. Shared flags (privacyAgreed, the pending and
 * authorizing flags, loginInProgress) decide whether clicks proceed, whether the loading dialog
 * may close and how keys are handled.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.BackListener;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.LoginView;
import cn.eltetor.Logger3;
import cn.eltetor.SignUtil;
import cn.eltetor.ThirdPartyLoginPresenter;
import cn.eltetor.WxAuthHelper;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.jifenMall.CreditPresenter;
import com.galvovex.fangcheng.jifenMall.HomeMallView;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.safekeyboard.KeyboardTouchListener;
import com.galvovex.fangcheng.safekeyboard.OnKeyboardStateListener;
import com.galvovex.fangcheng.safekeyboard.SafeKeyboard;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.FullWidthConverter;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ShareAppUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的登录页
 */
public class NewLoginActivity extends BaseActivity implements LoginView, PlatformActionListener, TextView.OnEditorActionListener, HomeMallView {
    private final String TAG = "NewLoginActivity";
    //隐私协议
    @BindView(R.id.img_checkbox)
    AppCompatCheckBox imgCheckbox;
    @BindView(R.id.tv_login_userprotocol_text)
    TypefaceTextView tvLoginUserprotocolText;
    @BindView(R.id.tv_privcay_html)
    TypefaceTextView tv_privcay_html;
    @BindView(R.id.tv_protocol_html)
    TypefaceTextView tvProtocolHtml;
    /**
     * Both URLs stay empty until initUrls builds them from readApp.configUrl during initViews. The
     * two agreement links in onClick open whatever value is held at that moment.
     */
    private String protocolUrl = "";
    private String privacyUrl = "";
    private final int TYPE_QQ_CODE = 1;
    private final int TYPE_SINA_CODE = 2;
    private final int TYPE_WECHAT_CODE = 3;
    private final int TYPE_FACEBOOK_CODE = 4;
    /**
     * Event types for EventMessages posts that registLoginToast switches on. The bare literals 2,
     * 3 and 4 posted by onComplete, onCancel and onError belong to the same numbering, as do
     * LOGIN_SUCCESS (12) and LOGIN_FAIL (13), so a new code must avoid all of them.
     */
    private final int MSG_AUTH_START = 5;
    private final int MSG_AUTH_LOADING = 6;
    private final int MSG_NET_ERROR = 7;
    private final int MSG_EMPTY_MOBILE = 8;
    private final int MSG_EMAIL_ERROR = 9;
    private final int MSG_EMPTY_PASSWORD = 10;
    private final int MSG_AGREE_TERMS = 11;
    private final int MSG_LOGIN_SUCCESS_EXTRA = 14;
    private final int MSG_LOGIN_FAIL_EXTRA = 15;
    private final int MSG_LOGIN_DONE_EXTRA = 16;
    /**
     * Localized toast texts that registLoginToast shows. They are loaded in initData and are null
     * until it runs.
     */
    private String serverErrorInfo;
    private String netErrorInfo;
    private String mobileEmptyInfo;
    private String passwordEmptyInfo;
    private String emailFormatErrorInfo;
    private String agreeTermsInfo;
    private String passwordMismatchInfo;
    /**
     * Also used as event types inside this activity. loginComplete posts them, and
     * registLoginToast then either finishes the page or shows the failure message.
     */
    public static final int LOGIN_SUCCESS = 12;
    public static final int LOGIN_FAIL = 13;
    /**
     * Passed to setResult as the result code, not as a request code, when the page was opened with
     * isYouzanLogin or isYouzanFrom.
     */
    public static final int REQUEST_CODE_LOGIN = 17;
    /**
     * Record which action the privacy dialog blocked. After agreement, the privacy listener
     * replays the first one set, in the order QQ, WeChat, Weibo, register, login. It clears all
     * five whether or not agreement was given.
     */
    private boolean pendingLogin = false;
    private boolean pendingRegist = false;
    private boolean pendingQq = false;
    private boolean pendingWechat = false;
    private boolean pendingWeibo = false;

    /**
     * Backgrounds and dividers that initViews recolors only when readApp.isDarkMode is set.
     */
    @BindView(R.id.bg1)
    View bg1;
    @BindView(R.id.bg2)
    View bg2;
    @BindView(R.id.splite_line2)
    View splite_line2;
    @BindView(R.id.splite_line3)
    View splite_line3;
    @BindView(R.id.splite_line4)
    View splite_line4;
    @BindView(R.id.splite_line5)
    View splite_line5;
    //第三方登录
    @BindView(R.id.iv_newlogin_qq)
    ImageView ivNewLoginQq;
    @BindView(R.id.iv_newlogin_wx)
    ImageView ivNewloginWx;
    @BindView(R.id.iv_newlogin_wb)
    ImageView ivNewloginWb;
    @BindView(R.id.iv_newlogin_facebook)
    ImageView ivNewloginFacebook;

    /**
     * Created in initData and called by doLogin and loginThirdParty, so both need initData to have
     * run. It answers through this activity's LoginView methods.
     */
    private ThirdPartyLoginPresenter loginPresenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_login)
    TextView btnLogin;//登录按钮
    @BindView(R.id.btn_regist)
    TextView btnRegist;//注册按钮
    @BindView(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;//电话文本域
    @BindView(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;//密码文本域 edt_login_password

    @BindView(R.id.newlogin_forget_password)
    ImageView newloginForgetPassword;

    @BindView(R.id.newlogin_forget_password_tv)
    TextView newLoginForgetPasswordTv;

    @BindView(R.id.tv_thrid_login_top_msg)
    TextView tvThridLoginTopMsg;

    /**
     * uType code "1" to "4" set by loginThirdParty. loginComplete maps it back to a platform label
     * for its tracking event. It keeps the last value between attempts.
     */
    String thirdLoginType = "";//第三方登录类型

    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;
    /**
     * Built in initViews and bound to the phone field. While keyboardShowing is true, onKeyDown
     * hides it and consumes the key before the superclass sees it.
     */
    private SafeKeyboard safeKeyboard;

    /**
     * Gate for login, register and the third-party buttons. initViews resets it to false on each
     * creation. Only the checkbox case in onClick and the privacy dialog listener change it
     * afterwards.
     */
    private boolean privacyAgreed = false;    //同意隐私协议

    @BindView(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @BindView(R.id.country_back_iv)
    ImageView country_back_iv;
    /**
     * Start with the values parsed in initViews and are replaced by getCountryCode. countryCode
     * goes into the password request and is passed to the country picker as the current code.
     */
    private String countryName;// 国家或地区
    private String countryCode;// 国家或地区区号
    /**
     * Set in onComplete from the platform's toString. If none of the four names matches, it keeps
     * the previous value, or the initial empty string.
     */
    private String platformName = "";
    /**
     * Holds only the dialog most recently built by showMdDialog. A dialog whose reference was
     * overwritten is no longer reached by dismissLoadingDialog.
     */
    private MaterialDialog loadingDialog;
    private HashMap<String, String> thirdPartyParams = new HashMap<>();
    /**
     * True from the moment doLogin sends a password request until a presenter callback clears it.
     * While it is true, dismissLoadingDialog leaves the dialog open and onKeyDown returns false
     * without calling the superclass.
     */
    private boolean loginInProgress = false;
    /**
     * Per-platform flags set by authorize. While a platform's flag is true, tapping its button
     * shows a wait toast instead of authorizing again. onError, onCancel, a failed third-party
     * result and a null account clear them.
     */
    private boolean qqAuthorizing = false;
    private boolean sinaAuthorizing = false;
    private boolean wechatAuthorizing = false;
    private boolean facebookAuthorizing = false;
    /**
     * Set by authorize and required by onComplete, which ignores results while it is false.
     * onError, onCancel, onDestroy and a key press that reaches the end of onKeyDown clear it.
     */
    private boolean authorizing = false;
    private boolean keyboardEnabled = true;
    private boolean phoneCheckEnabled = true;
    private boolean passwordCheckEnabled = true;
    private Account userAccount = null;
    /**
     * The account from the latest loginComplete call. The LOGIN_SUCCESS and LOGIN_FAIL cases in
     * registLoginToast read it, which works because loginComplete assigns it before posting those
     * events.
     */
    private Account mallAccount = null;
    /**
     * Set by startForgetPassword and startRegister to mark which flow was launched last.
     */
    private boolean isForgetFlow = false;
    private boolean isRegisterFlow = false;

    /**
     * Opened in initViews and read in initData without a null check, so initViews must run first.
     * It holds the mobile and encrypted password from the last successful password login.
     */
    private SharedPreferences userInfoPrefs = null;
    /**
     * Written by buildLoginParams and saved to userInfoPrefs after a successful password login.
     */
    private String encryptedPassword = null;
    private String savedMobile;

    /**
     * Entry flags read by parseArguments. After a successful login, loginComplete uses them to
     * choose where to go, what to post and whether to finish. The boxed Booleans are auto-unboxed
     * in those checks.
     */
    private Boolean isMallCredit = false;
    private Boolean isYouzanLogin = false;
    private Boolean isYouzanFrom = false;
    private Boolean isAskBarLogin = false;
    private Boolean isTopicLogin = false;
    private Boolean isRedirectLogin = false;// 重定向登录标志
    private Boolean isNewLogin = false;
    private String redirectUrl;
    private boolean isFromDetail;
    /**
     * Updated by the safe keyboard's state listener, where only state 1 counts as showing.
     */
    private boolean keyboardShowing = false;
    /**
     * When true, a successful login goes straight to finishLoginSuccess regardless of the other
     * entry flags.
     */
    private boolean needLoginIntoApp = false;//是否需要登陆才能进入app
    /**
     * Makes finishLoginSuccess return result 1222 to the caller instead of starting the home
     * screen.
     */
    private boolean isSplashPage = false;//是启动页进入的登录
    /**
     * Created only by getMalllUrlInfo. onDestroy cancels its request when it is set.
     */
    private CreditPresenter mallUrlPresenter;

    /**
     * Created on first use by loginComplete when forced tracking is enabled, and reused after
     * that.
     */
    ReportPresenterImpl statisticsPresenter;

    public static String userName;
    public static String passWord;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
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
    protected String getPageTitle2() {
        return getResources().getString(R.string.login_left_login_name);
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.new_login_activity_older;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.new_login_activity;
    }

    /**
     * Because the event is sticky, a flag posted before this activity registered still arrives
     * when it registers. Removing it first stops it being delivered again. A true flag closes the
     * login page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(final EventMessages.FlagEvent loginMessageEvent) {
        EventBus.getDefault().removeStickyEvent(loginMessageEvent);
        if (loginMessageEvent.isFlag) {
            finish();
        }
    }

    /**
     * Missing boolean keys read as false, and a missing redirect reads as null. isYouzanFrom and
     * isNewLogin are only overwritten when their keys exist, so otherwise they keep their default
     * false.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        isMallCredit = bundle.getBoolean("isMallCredit");
        isYouzanLogin = bundle.getBoolean("isYouzanLogin");
        if(bundle.containsKey("isYouzanFrom")){
            isYouzanFrom = bundle.getBoolean("isYouzanFrom");
        }
        isAskBarLogin = bundle.getBoolean("isAskBarLogin");
        isTopicLogin = bundle.getBoolean("isTopicLogin");
        isRedirectLogin = bundle.getBoolean("isRedirectLogin");
        redirectUrl = bundle.getString("redirect");
        isFromDetail = bundle.getBoolean("isdetail");
        needLoginIntoApp = bundle.getBoolean("need_login_into_app",false);
        isSplashPage = bundle.getBoolean("isSplashPage",false);
        if(bundle.containsKey("isNewLogin"))
            isNewLogin = bundle.getBoolean("isNewLogin");
    }

    /**
     * 接收选择的国家或地区及其区号
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(EventMessages.CountryEvent countryCodeMessageEvent) {
        // Receives the country picker's sticky selection. The name is shown in the country view,
        // and the code is used by the next buildLoginParams call.
        countryName = countryCodeMessageEvent.countryName;
        countryCode = countryCodeMessageEvent.countryCode;
        // The mainland label from the picker is displayed in its short form 中国.
        if(countryName.equals("中国大陆")) {
            countryName = "中国";
        }

        tvLoginCountryCode.setText(countryName);
        // Removed after use so the same selection is not delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(countryCodeMessageEvent);
    }

    /**
     * Stores the current account in mallAccount and creates the credit presenter that onDestroy
     * later cancels.
     */
    public void getMalllUrlInfo() {
        mallAccount = getAccountInfo();
        mallUrlPresenter = new CreditPresenter(this);
        mallUrlPresenter.onDestroy();
    }


    /**
     * Starts a ShareSDK user-info request. The tag string chooses which per-platform flag is set;
     * Facebook's tag is matched case-insensitively, and an unknown tag sets only authorizing. The
     * listener is attached before showUser so the result reaches onComplete, onError or onCancel
     * here. removeAccount(true) drops any stored authorization, so the platform asks the user to
     * authorize again.
     */
    private void authorize(Platform plat ,String loginPlatForm) {
        authorizing = true;
        Logger3.e(TAG, "authorize执行了");
        Logger3.e(TAG, "plat==" + plat.toString() + "-authorize-" + loginPlatForm);
        if (loginPlatForm != null && loginPlatForm.equals("isAuthorizeQQ")) {
            qqAuthorizing = true;
        } else if (loginPlatForm != null && loginPlatForm.equals("isAuthorizeSina")) {
            sinaAuthorizing = true;
        }else if (loginPlatForm != null && loginPlatForm.equals("isAuthorizeWechat")) {
            wechatAuthorizing = true;
        }else if (loginPlatForm != null && loginPlatForm.equalsIgnoreCase("isAuthorizeFacebook")) {
            facebookAuthorizing = true;
        }
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * 第三方登录
     */
    private void loginThirdParty(String platform, HashMap<String, Object> res, String userId) {
        // Marks LoginState as logged in through a third party before the server answers. Failure
        // branches of loginComplete and the error callbacks reset these flags.
        LoginState.isLogin = true;
        LoginState.isLoginOthers = true;
        // With a null or empty user map, nothing is sent to the presenter.
        if (res != null && res.size() > 0) {
            String nickName = "";
            String userPhoto = "";
            String uType = "";
            String unionid = "";
            // Each platform stores the profile under different keys, so name, photo and uType are
            // read per platform: QZone gives uType 2, SinaWeibo 1, Wechat 3 and facebook 4. An
            // unmatched name leaves all four values as empty strings. Only Wechat supplies
            // unionid, which is also handed to WxAuthHelper.
            if (platform.equals("QZone")) {
                nickName = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "figureurl_qq_2");
                uType = "2";
            } else if (platform.equals("SinaWeibo")) {
                nickName = MapUtils.getString(res, "name");
                userPhoto = MapUtils.getString(res, "avatar_large");
                uType = "1";
            } else if (platform.equals("Wechat")) {
                nickName = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "headimgurl");
                unionid = MapUtils.getString(res, "unionid");
                WxAuthHelper.getInstance().loginWithUnionId(this,unionid);
                uType = "3";
            } else if (platform.equals("facebook")) {
                nickName = MapUtils.getString(res, "nickname");
                userPhoto = MapUtils.getString(res, "headimgurl");
                uType = "4";
            }
            // Names longer than 12 characters keep their first 12, so a 15-character nickname
            // loses its last 3. buildThirdLoginParams applies the same limit again, with no
            // further effect.
            if (nickName != null && nickName.length() > 12) {
                nickName = nickName.substring(0, 12);
            }
            thirdLoginType = uType;
            Logger3.e(TAG, "NICKNAME===" + nickName + ",userPhoto===" + userPhoto + ",userId===" + userId);
            WxAuthHelper.getInstance().saveThirdPartyUserId(userId);
            // The photo travels separately from the parameter map. The presenter reports back
            // through this activity's LoginView callbacks.
            loginPresenter.loginOthers(buildThirdLoginParams(uType, nickName, userId,unionid), userPhoto);
        }
    }

    /**
     * Keeps the dialog open while a password login is in progress, so callers that need it closed
     * clear loginInProgress first, as showError and showException do. It does nothing when no
     * dialog has been shown.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !loginInProgress) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens the registration screen in mode 2, prefilled with the trimmed phone text, and clears
     * both flow flags. isFastClick drops rapid repeated taps.
     */
    private void startForgetPassword() {
        if(ClickUtil.isFastClick())
            return;
        isRegisterFlow = false;
        isForgetFlow = false;
        Intent registerIntent = new Intent(context, NewRegisterActivity2.class);
        Bundle b = new Bundle();
        b.putInt("isForgetOrRegist", 2);
        b.putString("forgetPhone", edtLoginPhone.getText().toString().trim());
        registerIntent.putExtras(b);
        startActivity(registerIntent);
    }

    /**
     * Builds the password request: the raw password text is encrypted, and every space in the
     * result becomes '+'. If encrypt throws, encryptedPassword keeps whatever an earlier call
     * stored (null on first use), and that value is sent. The mobile is taken untrimmed, although
     * doLogin validated the trimmed text.
     */
    private HashMap<String, String> buildLoginParams() {
        String tempPassword = edtLoginPassword.getText().toString();
        try {
            encryptedPassword = SignUtil.encrypt("YOUR_ENCRYPTION_KEY", tempPassword);
            encryptedPassword=encryptedPassword.replaceAll(" ","+");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        HashMap<String, String> loginParams = new HashMap<>();
        String tempUserId = edtLoginPhone.getText().toString();
        loginParams.put("countryCode", countryCode);
        loginParams.put("mobile", tempUserId);
        loginParams.put("password", encryptedPassword);
        loginParams.put("sid", "your_site_id");
        return loginParams;
    }

    /**
     * Builds the third-party request map. The platform user id goes in as code and is also saved
     * in mCache under thirdCode. unionid is added only for uType "3", and owncity comes from
     * LocationUtil.
     */
    private HashMap buildThirdLoginParams(String type, String name, String uniqueId,String unionid) {
        HashMap thirdLoginParams = new HashMap();
        thirdLoginParams.put("sid", "your_site_id");
        thirdLoginParams.put("code", uniqueId);
        mCache.put("thirdCode",uniqueId);
        thirdLoginParams.put("uType", type);
        if (name != null && name.length() > 12) {
            name = name.substring(0, 12);
        }
        if(type.equals("3")){
            thirdLoginParams.put("unionid", unionid);
        }
        thirdLoginParams.put("nickName", name);
        thirdLoginParams.put("owncity", LocationUtil.getLocCityName());
        return thirdLoginParams;
    }

    /**
     * Derives both agreement page addresses from readApp.configUrl, so the configuration must be
     * loaded before initViews calls this.
     */
    private void initUrls() {
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";
    }

    /**
     * 登录成功回调方法
     */
    private void finishLoginSuccess() {
        // When opened from the splash page, the caller receives result 1222. Otherwise the home
        // screen chosen by readApp.userNewHome is started. In both cases the success toast appears
        // and the page finishes.
        if(isSplashPage)
            setResult(1222);
        else {
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(), readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
            startActivity(intent);
        }
        ToastUtils.show(getResources().getString(R.string.login_success));
        finish();
    }

    /**
     * 登录操作
     */
    private void doLogin() {
        //未同意隐私政策，则弹框
        if (!privacyAgreed) {
            // Checks run in order and the first failure wins: no privacy agreement, empty trimmed
            // phone, trimmed phone longer than 11 characters, empty trimmed password. An 11-digit
            // number with a leading space passes because trimming removes the space. Twelve digits
            // get the phone error toast.
            materialPrivacyDialog = null;
            showPrivacyDialog();
        } else if (edtLoginPhone.getText().toString().trim().equals("")) {
            new MaterialDialog.Builder(context)
                    .content(getResources().getString(R.string.login_input_mobile))
                    .positiveText(getString(R.string.base_sure))
                    .positiveColor(dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback()
                    {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                        {

                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else if (edtLoginPhone.getText().toString().trim().length() > 11) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
        } else if (edtLoginPassword.getText().toString().trim().equals("")) {
            // The empty-password message goes through EventBus to registLoginToast instead of
            // being shown here.
            EventBus.getDefault().post(new EventMessages(MSG_EMPTY_PASSWORD, ""));
        } else {
            // Set before the request so the loading dialog cannot be dismissed, and keys are not
            // handled, until a presenter callback clears it.
            loginInProgress = true;
            showMdDialog(getResources().getString(R.string.ssdk_instapaper_logining));
            loginPresenter.loginWithInfo(buildLoginParams());
        }
    }

    /**
     * 注册
     */
    private void startRegister() {
        // When the configured verification sid equals the site id that login requests send,
        // registration starts with UserInfoVerifyActivity. Otherwise NewRegisterActivity2 opens
        // with an empty otherID. Both receive mode 0 and the need_login_into_app flag.
        isRegisterFlow = true;
        isForgetFlow = false;
        if ("your_site_id".equals(readApp.configBean.FenceSetting.verify_base_user_sid)) {
            Intent registerIntent = new Intent(context, UserInfoVerifyActivity.class);
            Bundle b = new Bundle();
            b.putInt("isForgetOrRegist", 0);
            b.putBoolean("need_login_into_app",needLoginIntoApp);
            registerIntent.putExtras(b);
            startActivity(registerIntent);
        } else {
            Intent registerIntent = new Intent(context, NewRegisterActivity2.class);
            Bundle b = new Bundle();
            b.putInt("isForgetOrRegist", 0);
            b.putString("otherID", "");
            b.putBoolean("need_login_into_app",needLoginIntoApp);
            registerIntent.putExtras(b);
            startActivity(registerIntent);
        }
    }

    /**
     * Sets up the page once its views are bound. It registers for EventBus, styles the window and
     * controls, builds the safe keyboard, resets privacy agreement and picks the default country.
     * It also installs the privacy, checkbox and back listeners. The EventBus registration is what
     * lets the sticky country and finish events arrive, and onDestroy undoes it.
     */
    @Override
    @SuppressLint("RestrictedApi")
    protected void initViews() {
        // Marks the app-wide login-page state, which onDestroy clears.
        readApp.currentIsLoginPage = true;
        // A page-view tracking event is reported only when forced tracking is enabled in
        // configuration.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                new ReportPresenterImpl().reportEvent("login_page_view","{\"page_title\":\""+getResources().getString(R.string.login_left_login_name)+"\",\"page_source\":"+"\"个人中心\"}");

        }
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        //登录密码禁用粘贴功能
        edtLoginPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false from onCreateActionMode stops the selection action mode from
                // starting, so the password field offers no copy or paste menu.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        EditTextUtils.setCursorColor(edtLoginPhone, dialogColor);
        EditTextUtils.setCursorColor(edtLoginPassword, dialogColor);


        //安全键盘
        safeKeyboard = SafeKeyboard.with(this)
                .setAutoShow(true)
                .setRandomKeys(false)
                .bindEditText(edtLoginPhone)
                .setKeyboardView(keyboardview)
                .setKeyboardType(1)
                .setKeyboardMode(2)
                .setOnKeyboardStateListener(new OnKeyboardStateListener() {
                    @Override
                    public void onKeyboardStateChanged(int state, EditText editText) {
                        // Only state 1 is treated as visible. onKeyDown uses this flag to hide the
                        // keyboard on a key press before anything else handles it.
                        keyboardShowing = (state == 1);

                    }
                })
                .build();
        // Each field gets the keyboard touch listener only when its own configuration switch is
        // on. The phone field uses mode 1 and the password field mode 5.
        if (readApp.configBean.LeakSetting.openPhoneKeywordRandom) {
            edtLoginPhone.setOnTouchListener(new KeyboardTouchListener(safeKeyboard, 1));
        }
        if (readApp.configBean.LeakSetting.openPasswordKeywordRandom) {
            edtLoginPassword.setOnTouchListener(new KeyboardTouchListener(safeKeyboard, 5));
        }

        // 进入页面时不沿用已保存的同意状态，默认取消勾选
        mCache.get("cache_private_where_or_not_approve");
        String loginPrivacy = "";
        if (!StringUtils.isEmpty(loginPrivacy)) {
            StringUtils.isEmpty(loginPrivacy);
            if (!StringUtils.isEmpty(loginPrivacy)) {
                StringUtils.isEmpty(loginPrivacy);
            }
        } else {
            Logger3.d("privacy","没有同意隐私条款，需要取消选择同意按钮");
            privacyAgreed = false;
            imgCheckbox.setChecked(false);
        }
        initUrls();

        // Runs when the privacy dialog closes. On agreement it sets privacyAgreed before
        // replaying, so the replayed performClick passes onClick's privacy check instead of
        // reopening the dialog. setChecked here fires the checkbox listener whenever the checked
        // state actually changes, which also writes the cache and the app-wide flag.
        setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean isAllow) {
                Logger3.d("privacy", "listener :" + isAllow);
                privacyAgreed = isAllow;
                imgCheckbox.setChecked(isAllow);
                materialPrivacyDialog = null;
                if (isAllow) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                    // Only one pending action is replayed, chosen in this order. The facebook
                    // button records no pending action.
                    if (pendingQq) {
                        ivNewLoginQq.performClick();
                    } else if (pendingWechat) {
                        ivNewloginWx.performClick();
                    } else if (pendingWeibo) {
                        ivNewloginWb.performClick();
                    } else if (pendingRegist) {
                        btnRegist.performClick();
                    } else if (pendingLogin) {
                        btnLogin.performClick();
                    }
                }
                // All pending flags are cleared even when agreement is refused, so a refused
                // action is dropped.
                pendingQq = false;
                pendingWechat = false;
                pendingWeibo = false;
                pendingRegist = false;
                pendingLogin = false;
            }
        });
        // Holds the last successful mobile and encrypted password. initData prefills the phone
        // field from it.
        userInfoPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        // Each third-party button is shown or hidden by its own configuration switch.
        if (readApp.configBean.UserCenterSetting.isShowFacebook){
            ivNewloginFacebook.setVisibility(View.VISIBLE);
        }else {
            ivNewloginFacebook.setVisibility(View.GONE);
        }
        if (readApp.configBean.UserCenterSetting.isShowQQLogin) {
            ivNewLoginQq.setVisibility(View.VISIBLE);
        } else {
            ivNewLoginQq.setVisibility(View.GONE);
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiXinLogin) {
            ivNewloginWx.setVisibility(View.VISIBLE);
        } else {
            ivNewloginWx.setVisibility(View.GONE);
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiBoLogin) {
            ivNewloginWb.setVisibility(View.VISIBLE);
        } else {
            ivNewloginWb.setVisibility(View.GONE);
        }
        if (readApp.isDarkMode) {
            splite_line2.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            splite_line3.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            splite_line4.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            splite_line5.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            bg1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            bg2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        // The heading above the third-party buttons shows when at least one of the QQ, WeiXin or
        // WeiBo switches is on. The Facebook switch is not part of this test.
        if (readApp.configBean.UserCenterSetting.isShowQQLogin ||
                readApp.configBean.UserCenterSetting.isShowWeiXinLogin ||
                readApp.configBean.UserCenterSetting.isShowWeiBoLogin) {
            tvThridLoginTopMsg.setVisibility(View.VISIBLE);
        } else {
            tvThridLoginTopMsg.setVisibility(View.GONE);
        }
        // A grayscale theme value of 1 turns all four third-party icons gray.
        if(themeData.themeGray == 1){
            GrayscaleUtils.setGray(ivNewloginFacebook);
            GrayscaleUtils.setGray(ivNewloginWb);
            GrayscaleUtils.setGray(ivNewloginWx);
            GrayscaleUtils.setGray(ivNewLoginQq);
        }
        tvThridLoginTopMsg.setTextColor(dialogColor);
        tvProtocolHtml.setTextColor(dialogColor);
        tv_privcay_html.setTextColor(dialogColor);

        //根据主题设置国旗图标的颜色
        if(readApp.isDarkMode){
            country_back_iv.setColorFilter(getResources().getColor(R.color.gray));
        }

        // Register button: a themed outline over a white or dark card fill, with the shared press
        // drawable for the other states. Corner radius and stroke width are in pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(readApp.isDarkMode ?
                R.color.card_bg_color_dark : R.color.white));//设置填充色
        gradientDrawable.setCornerRadius(15);//设置圆角半径
        gradientDrawable.setStroke(1,dialogColor);//设置线条宽度和颜色
        btnRegist.setTextColor(dialogColor);
        btnRegist.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, gradientDrawable, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));


        // Login button: filled and outlined with the theme color, with the same press drawable.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(dialogColor);//设置填充色
        gradientDrawable.setCornerRadius(15);//设置圆角半径
        gradientDrawable.setStroke(1,dialogColor);//设置线条宽度和颜色
        this.btnLogin.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, gradientDrawable, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        // Forgot-password view: a themed pill with radius 32 in the second slot, and the light or
        // dark normal image in the other three.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(dialogColor);//设置填充色
        gradientDrawable.setCornerRadius(32);//设置圆角半径
        gradientDrawable.setStroke(1,dialogColor);//设置线条宽度和颜色
        Drawable tempDrawable = getResources().getDrawable(readApp.isDarkMode ? R.drawable.forgetpwd_nomal_dark : R.drawable.forgetpwd_nomal);
        this.newLoginForgetPasswordTv.setBackgroundDrawable(BitmapUtils.createForgetPasswordDrawable(this, tempDrawable,gradientDrawable , tempDrawable,tempDrawable));


        // Default region: the text is converted to half-width and split at the comma, so
        // "中国大陆,0086" gives name 中国大陆 and code 0086. Any other number of parts falls back to 中国
        // and 0086.
        String country = "中国大陆,0086";
        String regex = FullWidthConverter.toHalfWidth(country);
        if (!StringUtils.isEmpty(regex)) {
            String[] strs = regex.split(",");
            if (strs.length == 2) {
                countryName = strs[0];
                countryCode = strs[1];
            } else {
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        // Color int for the unchecked tint; the checked tint is dialogColor.
        int normal = -7829368;
        imgCheckbox.setSupportButtonTintList(BitmapUtils.createColorStateList(normal, dialogColor,
                dialogColor, dialogColor));
        // Fires on every change of checked state, whether from taps or from setChecked calls that
        // change it. It retints the box, stores both cache keys as "true" or "false", and sets
        // readApp.isAgreePrivacy. On checking, it also initializes SDKs and checks the phone-state
        // permission. It never touches privacyAgreed; the onClick checkbox case and the privacy
        // listener keep that in step.
        imgCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                imgCheckbox.setSupportButtonTintList(BitmapUtils.createColorStateList(isChecked?dialogColor:normal, dialogColor, dialogColor, dialogColor));
                mCache.put("cache_private_where_or_not_approve", isChecked ? "true" : "false");
                mCache.put("cache_private_where_click", !isChecked ? "false" : "true");
                if (isChecked) {
                    readApp.isAgreePrivacy = true;
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {
                    readApp.isAgreePrivacy = false;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Toolbar back: the page finishes and the app exits when no home screen exists and either
        // configuration requires login to enter the app or the saved account still needs a phone
        // binding. Otherwise only the page finishes. onKeyDown applies the same rule to the back
        // key.
        setLeftBackListener(new BackListener() {
            @Override
            public void onBack() {
                Account accountInfo = getAccountInfo();
                ConfigBean config = readApp.configBean;
                if (config!=null&&(config.UserCenterSetting.is_need_login_into_app || (accountInfo!=null && accountInfo.isNeedBindPhone())) && !readApp.isExistsHome) {
                    finish();
                    readApp.exitApp();
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * Loads the toast texts used by registLoginToast, prefills the phone from userInfoPrefs and
     * creates the presenter. It relies on initViews having opened userInfoPrefs.
     */
    @Override
    protected void initData() {
        serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);
        netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);
        mobileEmptyInfo = getResources().getString(R.string.login_input_mobile);
        passwordEmptyInfo = getResources().getString(R.string.login_input_pwd);
        emailFormatErrorInfo = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        agreeTermsInfo = getResources().getString(R.string.login_input_agree);
        passwordMismatchInfo = getResources().getString(R.string.login_input_pwd_not);

        String mobileTemp = userInfoPrefs.getString("mobile", "");
        if (!StringUtils.isEmpty(mobileTemp)) {
            edtLoginPhone.setText(mobileTemp);
        }
        loginPresenter = new ThirdPartyLoginPresenter(this, this);
        loginPresenter.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ShareSDK success callback, which does nothing unless authorize set authorizing. Toasts for
     * the user-info action are posted through EventBus, whose MAIN mode runs registLoginToast on
     * the main thread whatever thread calls this method. The login itself continues for any
     * action, not only user-info.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (!authorizing) {
            return;
        }
        if (action == Platform.ACTION_USER_INFOR) {
            // registLoginToast has no case for MSG_AUTH_START, so only the type 2 message below
            // produces a toast.
            EventBus.getDefault().post(new EventMessages(
                    MSG_AUTH_START, getResources().getString(R.string.auth_complete)));

            // QZone, SinaWeibo and Wechat get display labels; any other platform is shown by its
            // raw name.
            String loginPlatform = "";
            if (QZone.NAME.equals(platform.getName())) {
                loginPlatform = "QQ";
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                loginPlatform = getResources().getString(R.string.ssdk_sinaweibo);
            }else if (Wechat.NAME.equals(platform.getName())) {
                loginPlatform = getResources().getString(R.string.weixin);
            } else {
                loginPlatform = platform.getName();
            }
            EventBus.getDefault().post(new EventMessages(
                    2, getResources().getString(R.string.logining, loginPlatform)));
        }
        Logger3.e(TAG, "res===" + res);
        Logger3.e(TAG, "User Name===" + platform.getDb().getUserName());
        Logger3.e(TAG, "User ID===" + platform.getDb().getUserId());

        // platformName is matched against toString text, not getName, and must be one of the four
        // names loginThirdParty recognizes. "facebook" is lowercase to match there.
        if (platform.toString().contains("SinaWeibo")) {
            platformName = "SinaWeibo";
        } else if (platform.toString().contains("QZone")) {
            platformName = "QZone";
        } else if (platform.toString().contains("Wechat")){
            platformName = "Wechat";
        } else if (platform.toString().contains("facebook")){
            platformName = "facebook";
        }
        // The user id from the platform database becomes the code in the third-party request.
        loginThirdParty(platformName, res, platform.getDb().getUserId());
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Only the user-info action clears the authorization flags; errors for any other action are only
        // printed.
        if (action == Platform.ACTION_USER_INFOR) {
            authorizing = false;
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            // Type 4 makes registLoginToast show the error toast and close the loading dialog.
            EventBus.getDefault().post(new EventMessages(4, getResources().getString(R.string.auth_error)));
        }
        throwable.printStackTrace();
    }

    /**
     * Cancelling the user-info request clears every authorization flag. Type 3 then makes
     * registLoginToast show the cancel toast and close the loading dialog. Cancels for other
     * actions are ignored.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            authorizing = false;
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            EventBus.getDefault().post(new EventMessages(
                    3, getResources().getString(R.string.auth_cancel)));
        }
    }

    /**
     * One handler serves all bound views. Branches that return early call trackViewOnClick
     * themselves, because they skip the shared call at the end. Most actions drop rapid repeated
     * taps through isFastClick, but the checkbox case does not.
     */
    @OnClick({R.id.btn_login, R.id.btn_regist,
            R.id.img_checkbox, R.id.newlogin_forget_password,
            R.id.newlogin_forget_password_tv,
            R.id.tv_login_country_code, R.id.iv_newlogin_qq, R.id.iv_newlogin_wb, R.id.iv_newlogin_facebook,
            R.id.iv_newlogin_wx, R.id.tv_privcay_html, R.id.tv_protocol_html})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // 忘记密码
            case R.id.newlogin_forget_password:
                startForgetPassword();
                break;
            case R.id.newlogin_forget_password_tv:
                startForgetPassword();
                break;
            // 登录
            case R.id.btn_login:
                if(ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Without agreement, the tap is remembered in pendingLogin and the privacy dialog
                // opens. The privacy listener replays the tap once agreement is given.
                if (!privacyAgreed) {
                    pendingLogin = true;
                    showPrivacyDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                doLogin();
                break;
            // 注册
            case R.id.btn_regist:
                if(ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!privacyAgreed) {
                    pendingRegist = true;
                    showPrivacyDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                startRegister();
                break;
            // 同意选择框
            case R.id.img_checkbox:
                // privacyAgreed is flipped here rather than read from the checkbox, and the cache
                // and app-wide flag are written to match. setChecked keeps the box aligned with
                // the flag.
                if (!privacyAgreed) {
                    privacyAgreed = true;
                    this.imgCheckbox.setChecked(true);
                    mCache.put("cache_private_where_or_not_approve", "true");
                    readApp.isAgreePrivacy = true;
                } else {
                    privacyAgreed = false;
                    this.imgCheckbox.setChecked(false);
                    mCache.put("cache_private_where_or_not_approve", "false");
                    readApp.isAgreePrivacy = false;
                }
                break;
            // qq
            case R.id.iv_newlogin_qq:
                if(ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!privacyAgreed) {
                    pendingQq = true;
                    showPrivacyDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The QQ client must be installed. Otherwise a toast is shown and no dialog opens.
                if (!ShareAppUtil.isAppInstalledSync(context, "com.tencent.mobileqq")) {
                    ToastUtils.show(context.getString(R.string.open_error_not_install_qq));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The loading dialog opens before the repeat check, so a repeated tap also gets a
                // dialog along with the wait toast.
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (qqAuthorizing) {
                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                } else {
                    authorize(new QZone(),"isAuthorizeQQ");
                }
                break;
            // 微信
            case R.id.iv_newlogin_wx:
                if(ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!privacyAgreed) {
                    pendingWechat = true;
                    showPrivacyDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (!ShareAppUtil.isAppInstalledSync(context, "com.tencent.mm")) {
                    ToastUtils.show(context.getString(R.string.open_error_not_install_wechat));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (wechatAuthorizing) {
                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                } else {
                    authorize(new Wechat(),"isAuthorizeWechat");
                }
                break;
            // 微博
            case R.id.iv_newlogin_wb:
                if(ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!privacyAgreed) {
                    pendingWeibo = true;
                    showPrivacyDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!ShareAppUtil.isAppInstalledSync(context, "com.sina.weibo")) {
                    ToastUtils.show(context.getString(R.string.open_error_not_install_sina));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (sinaAuthorizing) {
                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                } else {
                    authorize(new SinaWeibo(),"isAuthorizeSina");
                }
                break;

            // Facebook
            case R.id.iv_newlogin_facebook:
                if(ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // This button records no pending flag and does not check for an installed client
                // before authorizing.
                if (!privacyAgreed) {
                    showPrivacyDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (facebookAuthorizing) {
                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                } else {
                    authorize(new Facebook(),"isAuthorizeFacebook");
                }
                break;

            // 切换地区，跳转到切换地区界面
            case R.id.tv_login_country_code:
                if(ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The picker sends its choice back as a sticky CountryEvent, which getCountryCode
                // receives.
                Intent intent = new Intent(context, CountryCodeChoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentCode", countryCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //隐私政策
            case R.id.tv_privcay_html:
                if(ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Both agreement pages open in the service web view with sharing off, using the
                // URLs from initUrls.
                Bundle bundleReg = new Bundle();
                bundleReg.putString("url", privacyUrl);
                bundleReg.putString("columnName", getResources().getString(R.string.privacy_title_nor));
                bundleReg.putBoolean("isShowShare", false);
                NavigationHelper.openServiceWebView(context, bundleReg);
                break;
            //用户协议
            case R.id.tv_protocol_html:
                if(ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Bundle bundleAgree = new Bundle();
                bundleAgree.putString("url", protocolUrl);
                bundleAgree.putString("columnName", getResources().getString(R.string.user_rule));
                bundleAgree.putBoolean("isShowShare", false);
                NavigationHelper.openServiceWebView(context, bundleAgree);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * Closes the loading dialog unless a password login is still in progress, and stops accepting
     * ShareSDK results. It also cancels the credit request and unregisters from EventBus, pairing
     * the registration in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        authorizing = false;
        if (mallUrlPresenter != null) {
            mallUrlPresenter.cancelRequest();
        }
        readApp.currentIsLoginPage = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right swipe closes the page; a left swipe does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void getHomeMallUrl(String homeMallUrl) {

    }

    /**
     * Handles the presenter's result for both paths, with fromOthers selecting the third-party
     * branch. A non-null account removes app_token, becomes mallAccount and rebuilds the group id
     * list. A null account resets third-party state and shows the failure toast. loginInProgress
     * is cleared at the end in every case.
     */
    @Override
    public void loginComplete(Account account, boolean fromOthers) {
        if (account != null) {
            CacheManager mInstance = CacheManager.getInstance(ReaderApplication.applicationContext);
            // The earlier app token is dropped as soon as any non-null account arrives, including
            // a failed one.
            mInstance.remove("app_token");
            this.mallAccount = account;
            LoginState.isLoginOthers = fromOthers;
            if (null != mallAccount) {
                if (mallAccount.getUserGroupInfo() != null && mallAccount.getUserGroupInfo().size() > 0) {
                    LoginState.getInstance().userGroupIds = "";
                    // Group ids are joined with commas, with no comma before the first, so ids 5
                    // and 9 give "5,9". An empty or missing list leaves an empty string.
                    for (AccountBaseInfo.UserGroupInfoEntity dealerId : mallAccount.getUserGroupInfo()) {
                        LoginState.getInstance().userGroupIds = LoginState.getInstance().userGroupIds + (StringUtils.isEmpty(LoginState.getInstance().userGroupIds) ? "" : ",") + dealerId.getId();
                    }
                } else LoginState.getInstance().userGroupIds = "";
            }
            if (!fromOthers) {
                if (account.isSuccess()) {
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (statisticsPresenter == null)
                            statisticsPresenter = new ReportPresenterImpl();
                        statisticsPresenter.reportEvent("login_app","{\"bottom_tab_name\":\"手机号密码登录\",\"is_success\":true}");
                    }
                    // The stored login JSON is replaced; the read-back just below is used only for
                    // logging.
                    mInstance.remove("login");
                    mInstance.put("user_id", account.getUid() + "");
                    mInstance.put("login", new Gson().toJson(account));
                    String login = mInstance.getAsString("login");
                    Logger3.e(activityName, activityName+"-baseActivity-get-"+login);
                    LoginState.isLogin = true;
                    // If this runs on the main thread, EventBus calls registLoginToast
                    // immediately. Its LOGIN_SUCCESS case then posts the AccountEvent, shows the
                    // toast and may finish the page before the lines below run. The rest of this
                    // method still runs after finish.
                    EventBus.getDefault().post(new EventMessages(LOGIN_SUCCESS, account.getMsg()));

                    // A first registration commits one more score event than a plain login does.
                    if (account.isFirstRegister()) { // 注册
                        UserInfoManager.getInstance().commitScoreEvent("1", "0");
                        UserInfoManager.getInstance().commitScoreEvent("2", "0");
                    } else { // 登录
                        UserInfoManager.getInstance().commitScoreEvent("2", "0");
                    }
                    // Saves the encrypted password and the phone text; initData uses the phone to
                    // prefill the field next time.
                    userInfoPrefs.edit().putString("password", encryptedPassword).apply();
                    userInfoPrefs.edit().putString("mobile", edtLoginPhone.getText().toString()).apply(); //保存电话号码
                    // Routing after a password login. needLoginIntoApp wins first; next, the
                    // Youzan flags set a result; next, ask-bar, topic and redirect entries post a
                    // sticky RedirectEvent and finish. Detail and mall-credit entries post their
                    // own sticky events. With none of these flags only a log line is written here,
                    // and closing is left to the LOGIN_SUCCESS handler.
                    if(needLoginIntoApp){
                        finishLoginSuccess();
                    }else if (!isYouzanLogin && !isYouzanFrom) {
                        if (!isAskBarLogin && !isTopicLogin && !isRedirectLogin) {
                            if (!isMallCredit && !isFromDetail) {
                                Logger3.d("=====isMallCredit====" + isMallCredit, "=====isFromDetail====" + isFromDetail);
                            } else if (isFromDetail) {
                                // Detail entry: a sticky NewsDetailInfo marked from_event is
                                // posted for the detail page, and this page finishes.
                                EventBus.getDefault().postSticky(new NewsDetailInfo(0, 0, "from_event", "", 0, null));
                                finish();
                            } else {
                                // Mall-credit entry: CreditActivity is flagged as woken by login
                                // and receives an empty redirect URL, then this page closes its
                                // dialog and finishes.
                                CreditActivity.IS_WAKEUP_LOGIN = true;
                                EventBus.getDefault().postSticky(new EventMessages.RedirectUrlEvent(""));
                                dismissLoadingDialog();
                                finish();
                            }
                        } else {
                            ToastUtils.show(getResources().getString(R.string.login_success));
                            EventBus.getDefault().postSticky(new EventMessages.RedirectEvent(true));
                            finish();
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.login_success));
                        EventBus.getDefault().postSticky(new EventMessages.RedirectEvent(true));
                        // Only a result is set here. The LOGIN_SUCCESS handler finishes the page
                        // unless isMallCredit is also set.
                        setResult(REQUEST_CODE_LOGIN,new Intent());
                    }
                    // User info is refreshed for the saved account when getAccountInfo returns
                    // one.
                    Account accountInfo = getAccountInfo();
                    if (accountInfo != null) {
                        UserInfoManager.getInstance().refreshUserInfo(accountInfo.getUid() + "");
                    }
                } else {
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (statisticsPresenter == null)
                            statisticsPresenter = new ReportPresenterImpl();
                        statisticsPresenter.reportEvent("login_app","{\"login_type\":\"手机号密码登录\",\"fail_reason\":\""+account.getMsg()+"\"}");
                    }
                    // Password failure: the state is reset, and LOGIN_FAIL makes registLoginToast
                    // show the server message held in mallAccount and close the dialog.
                    loginInProgress = false;
                    LoginState.isLogin = false;
                    EventBus.getDefault().post(new EventMessages(LOGIN_FAIL, account.getMsg()));
                }

            } else {
                // Label for the tracking event; an unknown uType leaves it empty.
                String loginType = "";
                if (thirdLoginType.equals("2")) {
                    loginType = "QQ";
                } else if (thirdLoginType.equals("1")) {
                    loginType = "SinaWeibo";
                } else if (thirdLoginType.equals("3")) {
                    loginType = "Wechat";
                }else if (thirdLoginType.equals("4")) {
                    loginType = "facebook";
                }
                // A failed third-party result clears the login state and closes the loading dialog;
                // the refresh event and the tracking call below run either way.
                if (account.isSuccess()) {
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (statisticsPresenter == null)
                            statisticsPresenter = new ReportPresenterImpl();
                        statisticsPresenter.reportEvent("login_app","{\"login_type\":\""+loginType+"\",\"is_success\":true}");
                    }
                    mInstance.remove("login");
                    mInstance.put("user_id", account.getUid() + "");
                    mInstance.put("login", new Gson().toJson(account));
                    LoginState.isLogin = true;
                    EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));
                    ToastUtils.show(getResources().getString(R.string.login_success));
                    if (account.isFirstRegister()) {
                        UserInfoManager.getInstance().commitScoreEvent("1", "0");
                        UserInfoManager.getInstance().commitScoreEvent("2", "0");
                    } else {
                        UserInfoManager.getInstance().commitScoreEvent("2", "0");
                    }
                    // Routing after a third-party login mirrors the password path, except that
                    // isYouzanFrom is not checked and every success branch ends in the finish
                    // below.
                    if(needLoginIntoApp){
                        finishLoginSuccess();
                    }else if (!isYouzanLogin && !isAskBarLogin && !isTopicLogin && !isRedirectLogin) {
                        if (isMallCredit) {//积分商城
                            CreditActivity.IS_WAKEUP_LOGIN = true;
                            EventBus.getDefault().postSticky(new EventMessages.RedirectUrlEvent(""));
                            dismissLoadingDialog();
                            finish();
                        } else if (isFromDetail) {
                            // Detail entry: user info is refreshed and a sticky NewsDetailInfo is
                            // posted for the detail page.
                            UserInfoManager.getInstance().refreshUserInfo(account.getUid() + "");
                            EventBus.getDefault().postSticky(new NewsDetailInfo(0, 0, "from_event", "", 0, null));
                        } else {
                            Account accountInfo = getAccountInfo();
                            if (accountInfo != null) {
                                // A third-party account (uType above 0) with no mobile starts the
                                // one-key binding flow when configuration requires phone binding.
                                // User info is refreshed afterwards.
                                if (accountInfo.getuType() > 0 && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && StringUtils.isEmpty(accountInfo.getMobile())) {
                                    Bundle b = new Bundle();
                                    b.putBoolean("isBingPhone", true);
                                    b.putBoolean("isChangePhone", false);
                                    new OneKeyLoginHelper(NewLoginActivity.this, context, b, true);
                                }
                                UserInfoManager.getInstance().refreshUserInfo(accountInfo.getUid() + "");
                            }
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.login_success));
                    }
                    // Every successful third-party login initializes SDKs, checks the phone-state
                    // permission and closes the page, including the mall-credit branch that
                    // already called finish.
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                    finish();
                } else {
                    // Clearing the four platform flags lets the buttons start a new authorization.
                    qqAuthorizing = false;
                    sinaAuthorizing = false;
                    wechatAuthorizing = false;
                    facebookAuthorizing = false;
                    LoginState.isLogin = false;
                    LoginState.isLoginOthers = false;
                    loginInProgress = false;
                    dismissLoadingDialog();
                    ToastUtils.show(getResources().getString(R.string.login_fail));
                }
            }
            EventBus.getDefault().postSticky(new EventMessages.RefreshEvent(true));
            StatisticsManager.getInstance().trackFounderEvent("UserLogin",null);

        } else {
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            LoginState.isLogin = false;
            dismissLoadingDialog();
            ToastUtils.show(getResources().getString(R.string.login_fail));
        }
        // Cleared in every case so the loading dialog can close and keys are handled again.
        loginInProgress = false;
    }

    /**
     * Presenter error: clears loginInProgress before dismissing so the dialog actually closes,
     * resets both LoginState flags and shows the server's text.
     */
    @Override
    public void showError(String errorInfo) {
        LoginState.isLogin = false;
        loginInProgress = false;
        LoginState.isLoginOthers = false;
        dismissLoadingDialog();
        ToastUtils.show(errorInfo);
    }

    /**
     * Called when the presenter asks for phone binding after a third-party login. The binding flow
     * starts with fromThirdLogin set.
     */
    @Override
    public void toBindPhone(Account account) {//第三方登录
        Bundle b = new Bundle();
        b.putBoolean("isBingPhone", true);
        b.putBoolean("isChangePhone", false);
        b.putBoolean("fromThirdLogin", true);
        new OneKeyLoginHelper(NewLoginActivity.this, context, b, true);

    }

    /**
     * Network failure: resets both LoginState flags, closes the dialog when allowed and shows the
     * network toast.
     */
    @Override
    public void showNetError() {
        LoginState.isLogin = false;
        LoginState.isLoginOthers = false;
        dismissLoadingDialog();
        ToastUtils.show(getResources().getString(R.string.login_neterror));
    }

    @Override
    public void showLoading() {

    }

    /**
     * Same handling as showError: the flags are reset before dismissing, then the given text is
     * shown.
     */
    @Override
    public void showException(String errorInfo) {
        LoginState.isLogin = false;
        LoginState.isLoginOthers = false;
        loginInProgress = false;
        dismissLoadingDialog();
        ToastUtils.show(errorInfo);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Receives every EventMessages post made anywhere in the app while this activity is
     * registered, not only its own, and switches on the type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(EventMessages messageEvent) {
        switch (messageEvent.eventType) {
            // Type 2 carries finished text, such as the logging-in message built in onComplete.
            case 2:
                showToast(messageEvent.eventMessage);
                break;
            case 3:
                showToast(getResources().getString(R.string.auth_cancel));
                dismissLoadingDialog();
                break;
            case 4:
                showToast(getResources().getString(R.string.auth_error));
                dismissLoadingDialog();
                break;
            case MSG_AUTH_LOADING:
                showToast(serverErrorInfo);
                break;
            case MSG_NET_ERROR:
                showToast(netErrorInfo);
                break;
            case MSG_EMPTY_MOBILE:
                showToast(mobileEmptyInfo);
                break;
            case MSG_EMAIL_ERROR:
                showToast(emailFormatErrorInfo);
                break;
            case MSG_EMPTY_PASSWORD:
                showToast(passwordEmptyInfo);
                break;
            case MSG_AGREE_TERMS:
                showToast(agreeTermsInfo);
                break;
            // Publishes the new account as a sticky AccountEvent. The page finishes unless it was
            // opened for mall credit, although a detail entry finishes even then.
            case LOGIN_SUCCESS:
                EventBus.getDefault().postSticky(new EventMessages.AccountEvent(mallAccount));
                ToastUtils.show(getResources().getString(R.string.login_success));
                dismissLoadingDialog();
                if (!isMallCredit) {
                    finish();
                }
                if (isFromDetail) {
                    finish();
                }
                break;
            // mallAccount here is the failed account that loginComplete stored before posting.
            case LOGIN_FAIL:
                ToastUtils.show(mallAccount.getMsg());
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a non-cancelable, indeterminate progress dialog in the theme color. It replaces the
     * loadingDialog reference, and dismissLoadingDialog closes it later.
     */
    private void showMdDialog(String msg) {
        loadingDialog = new MaterialDialog.Builder(this)
                .content(msg)
                .cancelable(false)
                .widgetColor(dialogColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    private void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * The GO action or an Enter key runs doLogin directly, skipping the fast-click check. doLogin
     * still opens the privacy dialog when agreement is missing, but records no pending flag.
     */
    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            doLogin();
            return true;
        }
        return false;
    }

    /**
     * The order of checks matters. The forced-exit rule applies to the back key first. Next, while
     * a password login is in progress, any key is reported unhandled without reaching the
     * superclass. Next, a visible safe keyboard is hidden and the key consumed. Only then is a
     * pending authorization abandoned, so onComplete ignores its late result, and the superclass
     * handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Account accountInfo = getAccountInfo();
            ConfigBean config = readApp.configBean;
            if (config!=null&&(config.UserCenterSetting.is_need_login_into_app || (accountInfo!=null && accountInfo.isNeedBindPhone())) && !readApp.isExistsHome) {
                finish();
                readApp.exitApp();
                return true;
            }
        }
        if (loginInProgress)
            return false;
        if (keyboardShowing && safeKeyboard != null) {
            safeKeyboard.hideKeyboard();
            return true;
        }
        if (authorizing) {
            authorizing = false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
