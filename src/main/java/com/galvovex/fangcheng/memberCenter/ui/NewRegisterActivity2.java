/*
 * Runs one phone-number screen for four flows chosen by launch extras: new account registration,
 * password reset, binding a phone to a third-party login, and changing the bound phone. Requesting
 * an SMS or voice code first opens a dialog with a slider check in a WebView; the page's result
 * goes through a JavaScript bridge into buildSmsParams and then to RegistPresenter. Presenter
 * results come back through the RegisterView, LoginView and ViewCallback methods. Those callbacks
 * re-enable the submit button, start Handler countdowns, or cache the account and finish.
 * Validation messages and login success are posted to EventBus and shown by receivedRegistEvent in
 * this same activity.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import cn.eltetor.ServerConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AccountService;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.LoginView;
import cn.eltetor.PersonalInfoPresenter;
import cn.eltetor.RegistPresenter;
import cn.eltetor.RegisterView;
import cn.eltetor.RequestCallback;
import cn.eltetor.SignUtil;
import cn.eltetor.ThirdPartyLoginPresenter;
import cn.eltetor.ViewCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.memberCenter.beans.SMSVerifyCodeBean;
import com.galvovex.fangcheng.memberCenter.beans.ValidateCodeResponse;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.FullWidthConverter;
import com.galvovex.fangcheng.util.HashUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;

import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Submit is disabled while a request runs and re-enabled only on validation failure or in the
 * result callbacks. Anything that adds a new request path must also restore btnRegist, or the
 * button stays dead.
 */
public class NewRegisterActivity2 extends BaseActivity
        implements RegisterView, LoginView, ViewCallback {
    @BindView(R.id.tv_get_code)
    TypefaceTextViewInCircle tvGetGode;
    @BindView(R.id.vercode)
    LinearLayout Vercode;
    /**
     * Phone with the country code in front, built only in buildBindPhoneParams; modifyInfo posts a
     * CountryPhoneEvent only when this is non-empty.
     */
    private String fullPhone;
    @BindView(R.id.edit_phone_num)
    TypefaceEditText editPhoneNum;
    @BindView(R.id.edt_regist_code)
    TypefaceEditText edtRegistCode;
    @BindView(R.id.tv_vercode_get_null)
    TextView tvVercodeNull;
    @BindView(R.id.lay_regist_pwd_one)
    LinearLayout layRegistPwdOne;
    @BindView(R.id.edt_regist_pwd_one)
    TypefaceEditText edtRegistPwdOne;
    @BindView(R.id.lay_regist_pwd_two)
    LinearLayout layRegistPwdTwo;
    @BindView(R.id.edt_regist_pwd_two)
    TypefaceEditText edtRegistPwdTwo;
    @BindView(R.id.lay_regist_shareto_code)
    LinearLayout layRegistSharetoCode;
    @BindView(R.id.edt_regist_shareto_code)
    TypefaceEditText edtRegistShareTToCode;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    @BindView(R.id.country_right_back)
    ImageView country_right_back;
    @BindView(R.id.layout_get_code)
    LinearLayout layoutGetCode;
    @BindView(R.id.tv_voice_regist)
    TextView tvVoiceCode;
    @BindView(R.id.tv_role_regist)
    TextView tvRole;
    @BindView(R.id.ll_new_login_country_code)
    LinearLayout ll_new_login_country_code;
    @BindView(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_BackIcon)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.phone_layout)
    LinearLayout phone_layout;
    @BindView(R.id.pwd_hint_parent_layout)
    LinearLayout pwd_hint_parent_layout;
    /**
     * Last phone text read from the input. It is re-read by checkPhoneNum and each build*Params
     * method, and it is reused as the login mobile for the automatic login after registration.
     */
    private String phone;
    String inviteCode;
    private String cachedText;
    /**
     * Launch bundle kept whole, because submitBindPhone later copies its String and Integer
     * entries into the third-party bind request.
     */
    private Bundle extras;
    @BindView(R.id.iv_regist_shareto_code)
    ImageView ivRegistShareToCode;
    // 获取验证码间隔
    private int countdownSeconds;
    /**
     * Seconds left before the voice code can be requested again. Set to resendSeconds before the
     * request and decremented by message 2 of handler.
     */
    private int voiceCountdownSeconds;
    @BindView(R.id.pwd_hint_1)
    TextView pwd_hint_1;
    @BindView(R.id.pwd_hint_2)
    TextView pwd_hint_2;
    @BindView(R.id.iv_regist_pwd_show)
    ImageView ivPwdShow;
    /**
     * True once the server accepts an SMS code request; cleared when either countdown reaches zero
     * or the request fails. Together with voiceCodeSent it decides whether a new randomToken is
     * drawn.
     */
    private boolean codeSent;
    /**
     * Password and confirmation text captured at submit time. They are read again after the
     * asynchronous callbacks to encrypt, store and log in, so they must stay unchanged until those
     * callbacks finish.
     */
    public String PASSWORD;
    public String PASSWORD_CONFIRM;
    @BindView(R.id.lay_regist_pwd_show)
    LinearLayout layPwdShow;
    public String shareToCode;
    ProgressBar loadingBar;
    WebView webView;
    AlertDialog slideDialog;
    /**
     * Result of the last slider check, parsed in getSlideData. buildSmsParams reads its fields
     * without a null check, so a code request is only valid after the slider page has reported.
     */
    SMSVerifyCodeBean smsVerifyCode;
    private String serverErrorInfo;
    private String netErrorInfo;
    private String usernameNullInfo;
    private String emailErrorInfo;
    private String pwdErrorInfo;
    private String pwdConfirmErrorInfo;
    private String registerSuccessInfo;
    private String registerFailInfo;
    private String loginSuccessInfo;
    private String loginFailInfo;
    private MaterialDialog progressDialog;
    private RegistPresenter registPresenter;
    private ThirdPartyLoginPresenter loginPresenter;
    private String forgetPhone;
    private boolean needLoginIntoApp;
    private String countryName;
    private String countryCode;
    // 去掉前两位后的国家编码
    private String smsCountryCode;
    /**
     * Stored but not read anywhere in this class.
     */
    private static final String registerType = "42";
    private final String logTag = "NewRegisterActivity2";
    /**
     * Account returned by the automatic login. It is set in loginComplete before the success event
     * is posted, so receivedRegistEvent can publish it.
     */
    public Account account = null;

    /**
     * Event type codes shared by the EventMessages posted in submitRegister and loginComplete and
     * the switch in receivedRegistEvent. Code 10 has no case there and is ignored.
     */
    private final int msgServerError = 3;
    private final int msgNetError = 4;
    private final int msgUsernameNull = 5;
    private final int msgEmailError = 6;
    private final int msgPwdError = 7;
    private final int msgPwdConfirmError = 8;
    private final int msgRegisterSuccess = 9;
    private final int msgCode10 = 10;
    private final int msgLoginSuccess = 11;
    private final int msgLoginSuccessAlt = 12;
    private final int msgLoginFail = 13;
    /**
     * The "user_info" preferences opened in initData. Every successful register, reset or login
     * writes the encrypted password here under "password".
     */
    private SharedPreferences userPrefs = null;
    private PersonalInfoPresenter bindPresenter = null;
    /**
     * Key handed to SignUtil.encrypt for every password that is sent to the server or written to
     * preferences.
     */
    private String cryptKey = "YOUR_ENCRYPTION_KEY";

    private int resendSeconds = 60;//重发短信倒计时（秒）
    private int maxWaitSeconds = 60 * 5;//最大等待时间（秒）

    /**
     * sendPhoneCode sets this true right before it tests it, so that method always takes the
     * presenter branch. sendPhoneVoiceCode sets it false.
     */
    private boolean useSmsSdk = true;
    /**
     * True after a voice code request. The submit click then calls submitRegister without the
     * code-length test used in SMS mode.
     */
    private boolean isVoiceMode = false;
    /**
     * Flow selector from the launch bundle. 0 registers, 2 and 3 reset the password (3 also hides
     * the phone, country and share-code rows), and -1 remains only if the key is absent. In
     * submitRegister, only 0, 2 and 3 lead to a request.
     */
    private int forgetOrRegist = -1;
    int lastResultCode = -1;
    private String otherId = null;
    private boolean isBindPhone = false;//是否是绑定手机
    private boolean isChangePhone = false;//是否是更换手机
    private boolean isFromVerify = false;
    private boolean pwdVisible = false;
    /**
     * Config used for the default nickname prefix. It is replaced in buildRegisterParams only when
     * a cached "cache_config" string exists.
     */
    private ConfigResponse configResponse4 = new ConfigResponse();
    // 随机字符串
    String randomToken = "";
    private boolean voiceCodeSent = false;

    /**
     * Application context cast to ThemeData, read for the gray theme flag and an already-parsed
     * config.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener runs after the privacy dialog closes. Only an allow result initializes the
        // SDKs and checks phone-state permission. The dialog reference is cleared in both cases,
        // so it can be created again.
        setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean isAllow) {
                Logger3.d("privacy", "listener :" + isAllow);
                if (isAllow) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
                materialPrivacyDialog = null;
            }
        });
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        // Every flag below comes from this bundle. getBoolean and getString defaults keep missing
        // keys false or empty, while a missing isForgetOrRegist gives 0, which is registration.
        extras = arguments;
        forgetOrRegist = extras.getInt("isForgetOrRegist");
        if (extras.containsKey("forgetPhone")) {
            forgetPhone = extras.getString("forgetPhone");
        }
        needLoginIntoApp = extras.getBoolean("need_login_into_app", false);
        isBindPhone = extras.getBoolean("isBingPhone", false);

        isChangePhone = extras.getBoolean("isChangePhone", false);
        otherId = extras.getString("otherID", "");
        isFromVerify = extras.getBoolean("isFromVerify", false);
        inviteCode = extras.getString("inviteCode");
    }

    @Override
    protected String getPageTitle2() {
        // Bind phone wins over change phone, and both win over the register or reset choice. Any
        // forgetOrRegist other than 0 gets the modify-password title.
        String pageTitle;
        if (isBindPhone) {//是否是绑定手机页面
            // The role text row is shown only in the bind-phone scenario.
            tvRole.setVisibility(View.VISIBLE);
            pageTitle = getResources().getString(R.string.other_bing_phone_title);
        } else if (isChangePhone) {
            pageTitle = getResources().getString(R.string.other_bing_phone_again_text);
        } else {
            if (forgetOrRegist == 0) {//默认注册
                pageTitle = getResources().getString(R.string.login_create_user);
            } else {
                pageTitle = getString(R.string.modify_password);
            }
        }
        return pageTitle;
    }

    /**
     * 注册布局
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.newregister2;
    }

    /**
     * Returning false here keeps the base class from closing the screen on its own; back handling
     * is routed through onBackPressed below.
     */
    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.newregister2_older;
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

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return false;
    }


    @Override
    protected void initViews() {

        // Mode 3 resets a password for a phone the user does not type. It hides the number,
        // country and share-code rows and only asks for the new password.
        if (forgetOrRegist == 3) {
            ll_new_login_country_code.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
            phone_layout.setVisibility(View.GONE);
            edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));
        }

        // onCreateActionMode returns false, so no text selection menu opens on the new password
        // field. This removes copy and cut on it.
        edtRegistPwdOne.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
            }
        });

        // A page-view analytics event is sent only when forced reporting is on and the screen is
        // registering. The payload is a hand-built JSON string holding the page title and source.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce && forgetOrRegist == 0) {
            StringBuffer paramBuff = new StringBuffer();
            paramBuff.append("{\"page_title\":\"");
            paramBuff.append(getResources().getString(R.string.login_create_user));
            paramBuff.append("\",\"page_source\":\"登录\"}");
            new ReportPresenterImpl().reportEvent("regis_page_view", paramBuff.toString());
        }

        // All message strings are loaded once here; receivedRegistEvent shows them by event code.
        serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);
        netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);
        usernameNullInfo = getResources().getString(
                R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
        emailErrorInfo = getResources().getString(
                R.string.EMAIL_FORMATE_ERROR_INFO);
        pwdErrorInfo = getResources().getString(R.string.login_pwd_error);
        pwdConfirmErrorInfo = getResources().getString(
                R.string.PASSWORD_CONFIRM_ERROR_INFO);
        registerSuccessInfo = getResources().getString(
                R.string.login_register_success);
        registerFailInfo = getResources().getString(
                R.string.login_register_fail);
        loginSuccessInfo = getResources()
                .getString(R.string.login_success);
        loginFailInfo = getResources().getString(
                R.string.login_fail);

        if (DeviceUtils.isLollipopOrAbove()) {
            // 透明状态栏
            Window window = getWindow();
            // The translucent-status flag is added and then cleared. The window is left drawing
            // its own system bar backgrounds so applyStatusBarStyle can color them.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        EditTextUtils.setCursorColor(edtRegistPwdOne, dialogColor);
        EditTextUtils.setCursorColor(edtRegistPwdTwo, dialogColor);
        EditTextUtils.setCursorColor(editPhoneNum, dialogColor);
        EditTextUtils.setCursorColor(edtRegistCode, dialogColor);
        EditTextUtils.setCursorColor(edtRegistShareTToCode, dialogColor);
        // A non-empty invite code from the launch bundle pre-fills the share-code field, which
        // submitRegister later reads as shareToCode.
        if (inviteCode != null && !inviteCode.equals("")) {
            edtRegistShareTToCode.setText(inviteCode);
        }
        pwd_hint_parent_layout.setVisibility(View.VISIBLE);
        pwd_hint_1.setTextColor(dialogColor);
        pwd_hint_2.setTextColor(dialogColor);

        // The guard is needed because EventBus throws if the same subscriber registers twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // One presenter handles the automatic login after registration, one handles register,
        // reset and code requests, and one handles the plain phone bind.
        loginPresenter = new ThirdPartyLoginPresenter(this, this);
        loginPresenter.onDestroy();

        registPresenter = new RegistPresenter(this);
        bindPresenter = new PersonalInfoPresenter(this);
        bindPresenter.onDestroy();

        //region 页面场景调整
        if (isBindPhone || isChangePhone) {

            // Bind and change flows skip passwords and share codes, so only the phone and code
            // rows remain; both label the button "finish".
            if (isBindPhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }
            if (isChangePhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }
            layRegistPwdOne.setVisibility(View.GONE);
            layRegistPwdTwo.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
        } else {
            // Registration shows a single password field; the confirmation row is hidden in every
            // flow. Reset pre-fills the phone passed in as forgetPhone.
            if (forgetOrRegist == 0) {
                btnRegist.setText(getResources().getString(R.string.str_register));
                layRegistPwdTwo.setVisibility(View.GONE);
            } else {
                editPhoneNum.setText(forgetPhone);
                edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));
                layRegistPwdTwo.setVisibility(View.GONE);
                layRegistSharetoCode.setVisibility(View.GONE);
                btnRegist.setText(getResources().getString(R.string.base_sure1));
            }
        }
        //endregion

        if (themeData.themeGray == 1) {
            // In gray theme mode the share-code icon is reloaded and desaturated.
            Glide.with(this).load(R.drawable.ic_login_share_to_people).into(ivRegistShareToCode);
            GrayscaleUtils.setGray(ivRegistShareToCode);
        }

        tvVoiceCode.setTextColor(dialogColor);

        // The submit button's normal state is a rounded rectangle (radius 15 px, 1 px stroke)
        // filled with dialogColor. The other selector states use the pressed drawable.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(dialogColor);
        drawable.setCornerRadius(15);
        drawable.setStroke(1, dialogColor);
        btnRegist.setBackgroundDrawable(BitmapUtils.createSelector(this, drawable,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));
        // The cast requires the get-code view's background in the layout to be a shape drawable;
        // any other drawable type would throw here.
        GradientDrawable temp = (GradientDrawable) tvGetGode.getBackground();
        temp.setStroke(1, dialogColor);
        tvGetGode.setTextColor(dialogColor);
        EditTextUtils.setCursorColor(edtRegistPwdOne, dialogColor);
        EditTextUtils.setCursorColor(edtRegistPwdTwo, dialogColor);
        EditTextUtils.setCursorColor(edtRegistShareTToCode, dialogColor);
        EditTextUtils.setCursorColor(editPhoneNum, dialogColor);
        EditTextUtils.setCursorColor(edtRegistCode, dialogColor);
    }

    @Override
    protected void initData() {
        // The converted default entry is split at its comma into a display name and a calling
        // code. If it does not give exactly two parts, the hard-coded name with code "0086" is
        // used instead.
        String temp = FullWidthConverter.convert("中国大陆,0086");
        if (!StringUtils.isNull(temp)) {
            String[] split = temp.split(",");
            if (split.length == 2) {
                countryName = split[0];
                countryCode = split[1];
            } else {
                //默认为中国大陆 +0086
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);


        // Four-character token drawn at start. checkPhoneNum and showVoiceCodeDialog replace it
        // only when no code request is outstanding.
        randomToken = HashUtils.getRandomString(4);
    }

    @OnClick({R.id.iv_BackIcon, R.id.btn_regist, R.id.lay_regist_pwd_show, R.id.layout_get_code, R.id.tv_login_country_code, R.id.tv_voice_regist})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each case first passes ClickUtil.isFastClick, so a double tap runs the action once.
        // SensorsDataAutoTrackHelper still records the click at the end for every case.
        switch (v.getId()) {
            case R.id.iv_BackIcon:
                onBackPressed();
                break;
            case R.id.btn_regist:
                //region 点击事件判断
                if (ClickUtil.isFastClick()) {//避免重复点击
                    break;
                }
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                }
                // The checks run in order and stop at the first failure: empty phone, phone over
                // 11 characters, empty new password in mode 2, invalid password (skipped for
                // bind/change), and empty code. For example, "138123456789" (12 digits) fails the
                // second check.
                if (StringUtils.isNull(editPhoneNum.getText().toString().trim())) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                            .content(getResources().getString(R.string.login_input_mobile))
                            .positiveText(getString(R.string.base_sure))
                            .positiveColor(dialogColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();
                    break;
                } else if (!StringUtils.isNull(editPhoneNum.getText().toString().trim())
                        && editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtils.show(getResources().getString(R.string.login_phone_error));
                    break;
                } else if (forgetOrRegist == 2 && StringUtils.isNull(edtRegistPwdOne.getText().toString().trim())) {
                    ToastUtils.show(getResources().getString(R.string.str_input_new_pwd));
                    break;
                } else if (!isBindPhone && !isChangePhone && !StringUtils.isValidPassword(edtRegistPwdOne.getText().toString().trim())) {
                    customEasyDalog(this, dialogColor,
                            "",
                            "",
                            getResources().getString(R.string.login_pwd_error),
                            "确定",
                            true, null, null);
                    break;
                } else if (StringUtils.isNull(edtRegistCode.getText().toString())) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                            .content(getResources().getString(R.string.please_input_mm_code))
                            .positiveText(getString(R.string.base_sure))
                            .positiveColor(dialogColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();
                    break;
                } else if (edtRegistCode.getText().toString().length() <= 0) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                            .content(getResources().getString(R.string.please_input_mm_code))
                            .positiveText(getString(R.string.base_sure))
                            .positiveColor(dialogColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                    builder.show();
                    break;
                }
                // In SMS mode the code length is tested again before submitting; in voice mode
                // submitRegister is called directly.
                if (isVoiceMode) {
                    submitRegister();
                } else {
                    if (edtRegistCode.getText().toString().length() > 0) {
                        submitRegister();
                    }
                }
                //endregion
                break;
            case R.id.lay_regist_pwd_show:
                if (ClickUtil.isFastClick()) {//避免重复点击
                    break;
                }
                // Toggles between visible and masked input on the first password field and swaps
                // the eye icon to match.
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    Glide.with(context).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    edtRegistPwdOne.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    Glide.with(context).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPwdShow);
                    edtRegistPwdOne.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.layout_get_code:
                if (ClickUtil.isFastClick()) {//避免重复点击
                    break;
                }
                // A running SMS countdown blocks new requests. sendPhoneCode sets countdownSeconds
                // to 60 before the request, and the failure callbacks set it back to 0 so this
                // guard lets the user retry.
                if (countdownSeconds > 0) {//验证码正在倒计时
                    break;
                }
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                    break;
                }
                checkPhoneNum(smsVerifyCode);
                break;
            case R.id.tv_voice_regist:
                if (ClickUtil.isFastClick()) {//避免重复点击
                    break;
                }
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                    break;
                }
                showVoiceCodeDialog();
                break;
            case R.id.tv_login_country_code:
                if (ClickUtil.isFastClick()) {//避免重复点击
                    break;
                }
                // The chooser receives the current code. Its choice comes back as a sticky
                // CountryEvent handled by getCountryCode.
                Intent intent = new Intent(context, CountryCodeChoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentCode", countryCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // The parent back handling runs first, then the checks below, and finish ends the screen
        // in every case.
        super.onBackPressed();
        // If no account exists, or a third-party account (uType above 0) has no mobile while the
        // config makes binding mandatory, leaving here logs the user out. It clears cached data,
        // posts refresh and logout events, logs out of the Youzan SDK when privacy is accepted and
        // its switch is on, and starts one-key login.
        if (getAccountInfo() == null ||
                (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isEmpty(getAccountInfo().getMobile()))) {
            if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                ReaderApplication.getInstace().LoginOutClearCacheData(this);
                EventBus.getDefault().postSticky(new EventMessages.RefreshEvent(true));
                EventBus.getDefault().postSticky(new EventMessages.OutEvent("LoginOut"));
                if (readApp.isAgreePrivacy) {
                    if (readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                        YouzanSDK.userLogout(context);
                    }
                }
                new OneKeyLoginHelper(this, context, null);
            }
        }
        // When opened from the verify screen, going back reopens that screen in register mode and
        // carries the need-login flag on.
        if (isFromVerify) {
            Intent intent = new Intent(context, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    @SuppressLint("JavascriptInterface")
    private void setupSlideWebView(View x5wb, final int mode) {
        TextView message = (TextView) x5wb.findViewById(R.id.message);
        webView = (WebView) x5wb.findViewById(R.id.webview);
        loadingBar = (ProgressBar) x5wb.findViewById(R.id.loading_pbar);
        ColorStateList colorImage;
        colorImage = ColorStateList
                .valueOf(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loadingBar.setIndeterminateTintList(colorImage);
        }

        String ua = webView.getSettings().getUserAgentString();
        // A marker is appended to the WebView's user agent before the slider page loads.
        webView.getSettings().setUserAgentString(ua + " xkyApp");

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches these methods as messageHandlers.closeSlideAlert and
        // messageHandlers.getSlideData.
        webView.addJavascriptInterface(new Object() {
            @SuppressLint("JavascriptInterface")
            @JavascriptInterface
            public void closeSlideAlert() {
                slideDialog.dismiss();
            }

            @SuppressLint("JavascriptInterface")
            @JavascriptInterface
            public void getSlideData(String obj) {
                // JavaScript bridge calls arrive off the UI thread, so the code request and the
                // dialog dismissal are posted with runOnUiThread. The parsed bean is kept in
                // smsVerifyCode for buildSmsParams.
                smsVerifyCode = SMSVerifyCodeBean.arraySMSVerifyCodeBean(obj);
                String logText = "==================>" + obj;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mode == 0) {
                            sendPhoneCode(smsVerifyCode);
                        } else if (mode == 1) {
                            sendPhoneVoiceCode();
                        }
                        slideDialog.dismiss();
                    }
                });
            }
        }, "messageHandlers");


        // These callbacks show the progress bar when a page starts and hide it when it finishes.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingBar.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                String jing = "===============>" + newProgress;
                // The bar is hidden early once progress passes 80 percent, before onPageFinished
                // fires.
                if (newProgress > 80) {
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });

        // The current time is formatted and parsed back with the same millisecond pattern, giving
        // today's epoch milliseconds. Appended as "time", it makes each URL distinct, for example
        // ...?time=1700000000123, alongside LOAD_NO_CACHE.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String nowText = dateFormat.format(new Date());
        Date date = null;
        try {
            date = dateFormat.parse(nowText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String pageUrl = ( ServerConfig.getInstance().getBaseUrl() + "/zmguid?time=" + date.getTime());

        // The URL goes to the analytics hook and then loads in the WebView; resuming the view and
        // its timers ensures the page runs while the dialog is shown.
        JSHookAop.loadUrl(webView, pageUrl);
        webView.loadUrl(pageUrl);
        webView.onResume();
        webView.resumeTimers();

    }


    /**
     * These LoginView/RegisterView status hooks are empty here; progress is shown through
     * showMdDialog and dismissProgressDialog instead.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }


    /**
     * The parameter is unused; sendPhoneCode later reads the bean from the bridge callback. An
     * empty number opens an input prompt and returns. A number over 11 characters only shows a
     * toast. Only numbers of 11 characters or fewer open the slider dialog in SMS mode.
     */
    public void checkPhoneNum(SMSVerifyCodeBean smsVerifyCode) {
//获取验证码
        phone = editPhoneNum.getText().toString();
        if (editPhoneNum.getText() == null || phone == null || phone.length() <= 0) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .content(phone != null && phone.length() > 0 ? phone + "\n" : "" + getResources().getString(R.string.login_input_mobile))
                    .positiveText(getString(R.string.base_sure))
                    .positiveColor(dialogColor)
                    .negativeText(getString(R.string.base_cancle))
                    .negativeColor(dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            builder.show();
            return;
        }
        if (editPhoneNum.getText() != null && phone != null && phone.length() > 11) {
            if (phone != null && phone.length() > 0) {
                ToastUtils.show(getResources().getString(R.string.login_phone_error));
            }
        }
        if (editPhoneNum.getText() != null && phone != null && phone.length() <= 11) {

            // A fresh token is drawn only when neither an SMS nor a voice code is outstanding, so
            // a retry during a countdown keeps the same token.
            if (!codeSent && !voiceCodeSent) {
                randomToken = HashUtils.getRandomString(4);
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View x5wb = inflater.inflate(R.layout.sms_dialog, null);
            setupSlideWebView(x5wb, 0);
            alertDialog.setView(x5wb);
            slideDialog = alertDialog.create();
            slideDialog.show();
        }
    }

    /**
     * Disables the button first so a second tap cannot resend. Each branch that fails validation
     * re-enables it, and each request branch relies on its callback to do so.
     */
    private void submitRegister() {
        //region 提交验证
        btnRegist.setClickable(false);
        btnRegist.setFocusable(false);
        PASSWORD = edtRegistPwdOne.getText().toString();
        PASSWORD_CONFIRM = edtRegistPwdTwo.getText().toString();
        shareToCode = edtRegistShareTToCode.getText().toString();

        // Password errors go to EventBus, and receivedRegistEvent turns them into toasts. The
        // range is 6 to 18 characters, so "abc12" (5) is rejected and "abc123" passes.
        if (!isBindPhone && !isChangePhone && PASSWORD.equals("")) {
            EventBus.getDefault().post(new EventMessages(
                    msgUsernameNull, usernameNullInfo));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else if (!isBindPhone && !isChangePhone && PASSWORD.length()
                < 6 || PASSWORD.length()
                > 18) {
            EventBus.getDefault().post(new EventMessages(
                    msgPwdError, pwdErrorInfo));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);

        } else if (isBindPhone) {
            showMdDialog(getResources().getString(R.string.other_binging_phone));
            submitBindPhone();
        } else if (isChangePhone) {//更换号码
            showMdDialog(getResources().getString(R.string.other_changing_phone));
            submitBindPhone();
        } else if (forgetOrRegist == 0) {
            showMdDialog(getResources().getString(R.string.login_registering));
            HashMap<String, String> map = buildRegisterParams();
            registPresenter.register(map);
        } else if (forgetOrRegist == 2 || forgetOrRegist == 3) {
            showMdDialog(getResources().getString(R.string.login_pwd_modifying));
            HashMap<String, String> map = buildResetPwdParams();
            registPresenter.forgetPassword(map);
        }
        //endregion
    }

    /**
     * 绑定手机
     */
    private void submitBindPhone() {
        // The base map holds the uid, the full phone as otherPhone, and the cached "thirdCode" as
        // password.
        HashMap map = buildBindPhoneParams(getAccountInfo());

        //region 第三方登录后绑定手机
        if (extras.getBoolean("fromThirdLogin", false) && readApp.configBean.FenceSetting.open_single_phone) {
            String msmCode = edtRegistCode.getText().toString().trim();
            String idcode = extras.getString("bindDataCode");
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if ((value instanceof String) || (value instanceof Integer)) {//这里只选用了String和Integer类型
                    map.put(key, value);
                }
            }
            map.put("bindDataCode", idcode);
            map.put("verifyCode", msmCode);
            map.put("mobile", map.get("otherPhone"));
            AccountService.getInstance().loginByThirdPartyNew(map, new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) {
                    try {
                        Account account = Account.objectFromData(data);
                        CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);
                        // The old app token is dropped before the new account's data is cached.
                        mCache.remove("app_token");
                        LoginState.isLoginOthers = true;
                        if (account != null) {
                            // Group ids are joined with commas, with no comma before the first.
                            // For groups 3 and 7 the result is "3,7"; no groups gives "".
                            if (account.getUserGroupInfo() != null && account.getUserGroupInfo().size() > 0) {
                                LoginState.getInstance().userGroupIds = "";
                                for (AccountBaseInfo.UserGroupInfoEntity userGroupInfoEntity : account.getUserGroupInfo()) {
                                    LoginState.getInstance().userGroupIds = LoginState.getInstance().userGroupIds + (StringUtils.isNull(LoginState.getInstance().userGroupIds) ? "" : ",") + userGroupInfoEntity.getId();
                                }
                            } else {
                                LoginState.getInstance().userGroupIds = "";
                            }
                            // On success the account JSON replaces "login" in the cache. The
                            // account is posted as a sticky event so later screens see it, and
                            // score events "1" and "2" are committed for a first registration or
                            // "2" alone otherwise.
                            if (account.isSuccess()) {
                                mCache.remove("login");
                                mCache.put("user_id", "" + account.getUid());

                                Gson gson = new Gson();
                                String json = gson.toJson(account);
                                mCache.put("login", json);
                                LoginState.isLogin = true;
                                EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));
                                ToastUtils.show(getResources().getString(R.string.login_success));
                                if (account.isFirstRegister()) {
                                    UserInfoManager.getInstance().commitScoreEvent("1", "0");
                                    UserInfoManager.getInstance().commitScoreEvent("2", "0");
                                    Intent intent = new Intent();
                                    intent.setClass(context, PersonalInfoActivity.class);
                                    startActivity(intent);
                                } else {
                                    UserInfoManager.getInstance().commitScoreEvent("2", "0");
                                }
                                UserInfoManager.getInstance().refreshUserInfo(account.getUid() + "");
                                // SDK setup and the permission check run before finish, as after a
                                // normal registration.
                                initSDKMethod();
                                checkReadPhoneStatusPermissions();
                                finish();
                            } else {
                                // A parsed but unsuccessful account, a null account and a parse
                                // exception all fall through to onFailure. An exception passes "",
                                // which modifyInfo ignores apart from logging.
                                onFailure(data);
                            }

                        } else {
                            onFailure(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure("");
                    }
                }

                @Override
                public void onFailure(String result) {
                    // Failure hands the raw result to modifyInfo so the server's msg is toasted,
                    // then closes the progress dialog and re-enables submit.
                    hideLoading();
                    modifyInfo(result);
                    dismissProgressDialog();
                    btnRegist.setClickable(true);
                    btnRegist.setFocusable(true);
                }
            });
        } else {
            //endregion
            bindPresenter.modifyInfo(map);
        }
    }

    private HashMap buildBindPhoneParams(Account account) {
        String bind = mCache.getAsString("thirdCode");
        HashMap<String, String> params = new HashMap<String, String>();
        phone = editPhoneNum.getText().toString();
        // Mainland numbers (code "0086" or no code) are sent as typed; other codes are put in
        // front. Code "00852" with "91234567" gives "0085291234567".
        if (!StringUtils.isNull(countryCode) && !countryCode.equals("0086")) {
            fullPhone = countryCode + phone;
        } else {
            fullPhone = phone;
        }

        params.put("sid", "YOUR_SITE_ID");

        if (account != null) {
            params.put("uid", String.valueOf(account.getUid()));
        }
        params.put("password", bind);
        params.put("encryptMode", "1");
        params.put("otherPhone", fullPhone);
        Logger3.d("getModifyInfo ", "modifyBingInfo : " + params.keySet());
        return params;
    }

    private HashMap<String, String> buildLoginParams(String phone, String pwd) {
        HashMap<String, String> params = new HashMap<String, String>();
        String encryptedPwd;
        // If encryption throws, the login is sent with an empty password string.
        try {
            encryptedPwd = SignUtil.encrypt(cryptKey, pwd);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            encryptedPwd = "";
        }
        params.put("countryCode", countryCode);
        params.put("mobile", phone);
        params.put("password", encryptedPwd);
        params.put("sid", "YOUR_SITE_ID");
        return params;
    }

    private HashMap<String, String> buildRegisterParams() {
        String pwd = edtRegistPwdOne.getText().toString().trim();
        try {
            pwd = SignUtil.encrypt(cryptKey, pwd);
            // After encryption, every space in the result is replaced by '+'.
            pwd = pwd.replaceAll(" ", "+");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        String json = mCache.getAsString("cache_config");
        if (json != null
                && !"null".equalsIgnoreCase(json)
                && json.length() > 0) {
            // A cached config string must exist before any config is used. The in-memory parsed
            // config then takes priority over re-parsing that string.
            if (themeData.configResponse != null) {
                configResponse4 = themeData.configResponse;
            } else {
                configResponse4 = ConfigResponse.objectFromData(json);
            }
        }
        String appName = "掌上资讯";

        if (configResponse4 != null && !StringUtils.isNull(configResponse4.getAppName())) {
            appName = configResponse4.getAppName();
        }
        // The nickname prefix is the app name cut to four characters. "ABCDEF" becomes "ABCD", and
        // with phone "13812345678" the nickname is "ABCD5678". If regist_app_normal_name is set,
        // it is only "5678".
        if (appName.length() > 4) {
            appName = appName.substring(0, 4);
        }

        phone = editPhoneNum.getText().toString();
        // 手机号后四位，号码不足四位时取整个号码
        String phoneTail = phone.length() > 4 ? phone.substring(phone.length() - 4, phone.length()) : phone;
        String nickName = appName + phoneTail;
        if (readApp.configBean.UserCenterSetting.regist_app_normal_name) {
            nickName = phoneTail;
        }
        params.put("nickName", nickName);
        params.put("countryCode", countryCode);

        if (phone == null) {
            phone = mCache.getAsString("voicephone");
        }
        params.put("mobile", phone);
        params.put("password", pwd);
        params.put("verifyCode", edtRegistCode.getText().toString().trim());
        params.put("sid", "YOUR_SITE_ID");
        params.put("owncity", LocationUtil.getLocCityName());
        params.put("encryptMode", "1");
        if (!StringUtils.isNull(otherId))
            params.put("otherID", otherId);
        return params;
    }

    private HashMap<String, String> buildResetPwdParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        phone = editPhoneNum.getText().toString();

        try {
            // Like the bind request, the mobile carries the country code only for non-mainland
            // codes. countryCode is also sent separately, along with the flow value 2 or 3.
            if (StringUtils.isNull(countryCode) || countryCode.equals("0086")) {
                params.put("mobile", phone);
            } else {
                params.put("mobile", countryCode + phone);
            }

            params.put("password", SignUtil.encrypt(cryptKey, edtRegistPwdOne.getText().toString().trim()));
            params.put("sid", "YOUR_SITE_ID");
            params.put("encryptMode", "1");
            params.put("countryCode", countryCode);
            params.put("isForgetOrRegist", forgetOrRegist + "");
            params.put("verifyCode", edtRegistCode.getText().toString().trim());
        } catch (Exception e) {
            // Any failure while building, including encryption, returns null instead of a partial
            // map.
            return null;
        }
        return params;
    }

    @Override
    public void forgetPwd(boolean result, String resultStr) {

        dismissProgressDialog();
        Account userInfo = new Account();
        if (!StringUtils.isNull(resultStr)) {
            userInfo = Account.objectFromData(resultStr);
        }
        if ((userInfo != null && userInfo.isSuccess()) || result) {
            // Mode 3 shows its own fixed reset-success text instead of the string resource.
            if (forgetOrRegist == 3) {
                ToastUtils.show("重置密码成功");
            } else {
                ToastUtils.show(getResources().getString(R.string.FORGETPW_SUCCESS_INFO));
            }
            try {
                String cryputPwd = SignUtil.encrypt(cryptKey, edtRegistPwdOne.getText().toString().trim());
                userPrefs.edit().putString("password", cryputPwd).apply();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

            finish();
        } else if (userInfo != null && !userInfo.isSuccess() && resultStr != null && resultStr.length() > 0) {
            ValidateCodeResponse response = ValidateCodeResponse
                    .objectFromData(resultStr);
            ToastUtils.show(response.msg + "");
        } else {
            ToastUtils.show(getResources().getString(R.string.RORGETPW_FAIL_INFO));
        }
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(EventMessages.CountryEvent countryCodeMessageEvent) {
        countryName = countryCodeMessageEvent.countryName;
        countryCode = countryCodeMessageEvent.countryCode;
        if (countryName.equals("中国大陆")) {
            countryName = "中国";
        }
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(countryCodeMessageEvent);
    }


    /**
     * 验证码重发倒计时
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both countdowns tick once per second by sending the same message code again with a
            // 1000 ms delay until their counter reaches zero.
            switch (msg.what) {
                // SMS countdown: starting from 60, the first tick shows "59秒" and the sixtieth
                // reaches 0. It then clears both sent flags so the next request draws a new token,
                // and restores the resend label and the no-code hint row.
                case 1:
                    countdownSeconds = countdownSeconds - 1;
                    tvGetGode.setText(countdownSeconds + "秒");
                    if (countdownSeconds > 0) {
                        Message msg2 = handler.obtainMessage(1);
                        handler.sendMessageDelayed(msg2, 1000);
                        Vercode.setVisibility(View.GONE);
                    } else {
                        codeSent = false;
                        voiceCodeSent = false;
                        countdownSeconds = 0;
                        tvGetGode.setText(getResources().getString(R.string.redister_vercode_again));
                        Vercode.setVisibility(View.VISIBLE);
                    }
                    break;
                // Voice countdown: shows the remaining seconds in the hint text and hides the
                // voice link and the SMS button until it ends. At zero it clears both sent flags
                // and shows both controls again.
                case 2:
                    voiceCountdownSeconds--;
                    String result = String.format(ReaderApplication.getInstace().
                            getResources().getString(R.string.redister_voice_alert), "" + voiceCountdownSeconds);
                    tvVercodeNull.setText(result);
                    tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                    tvVoiceCode.setVisibility(View.GONE);
                    if (voiceCountdownSeconds > 0) {
                        Message msg2 = handler.obtainMessage(2);
                        handler.sendMessageDelayed(msg2, 1000);
                        tvGetGode.setVisibility(View.INVISIBLE);
                    } else {
                        codeSent = false;
                        voiceCodeSent = false;
                        voiceCountdownSeconds = 0;
                        tvVercodeNull.setText(getResources().getString(R.string.register_vercode_get_null));
                        tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                        tvVoiceCode.setVisibility(View.VISIBLE);
                        tvGetGode.setVisibility(View.VISIBLE);
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the slider page and WebView timers after the activity returns to the foreground,
        // if the dialog was ever created.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();//告诉WebView前台被激活：用于全局恢复所有WebView的定时器
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 请求获取短信验证码
     */
    public void sendPhoneCode(SMSVerifyCodeBean smsVerifyCode) {
        // The formatted alert text is built but not shown.
        String result = String.format(ReaderApplication.getInstace().
                getResources().getString(R.string.redister_dialog_alert), editPhoneNum.getText().toString());
        isVoiceMode = false;
        useSmsSdk = true;
        showMdDialog("发送验证码中...");
        if (useSmsSdk) {
            // The countdown value is set before the request is sent, so the get-code guard already
            // blocks repeated taps. A failure response sets it back to 0.
            countdownSeconds = resendSeconds;
            Logger3.d("======showTime======", "" + useSmsSdk + countdownSeconds);
            HashMap<String, String> params = buildSmsParams(countryCode, editPhoneNum.getText().toString(), "0", smsVerifyCode);
            registPresenter.requestValidateCode(params);
        } else {
            countdownSeconds = resendSeconds;
            Logger3.d("======showTime======", "" + useSmsSdk + countdownSeconds);
            useSmsSdk = true;
            smsCountryCode = countryCode.substring(2, countryCode.length());
            Logger3.e(activityName, activityName + ",countryCodeForSMSSDK:" + smsCountryCode);
        }
    }

    /**
     * 请求获取语音验证码
     */
    public void sendPhoneVoiceCode() {
        // Voice requests use the same slider result and the voice countdown. They also switch
        // submit into voice mode, which skips the code-length test.
        isVoiceMode = true;
        useSmsSdk = false;
        voiceCountdownSeconds = resendSeconds;
        HashMap<String, String> params = buildSmsParams(countryCode, editPhoneNum.getText().toString(), "1", smsVerifyCode);
        registPresenter.requestVoiceCode(params);
    }


    /**
     * 处理注册相关事件
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(EventMessages registMessageEvent) {
        // Runs on the main thread for events posted from this screen. Most codes only show their
        // preloaded text. Both login-success codes mark the user as logged in, post the account
        // sticky, and close the screen.
        switch (registMessageEvent.eventType) {
            case msgServerError:
                ToastUtils.show(serverErrorInfo);
                break;
            case msgNetError:
                ToastUtils.show(netErrorInfo);
                break;
            case msgUsernameNull:
                ToastUtils.show(usernameNullInfo);
                break;
            case msgEmailError:
                ToastUtils.show(emailErrorInfo);
                break;
            case msgPwdError:
                ToastUtils.show(pwdErrorInfo);
                break;
            case msgPwdConfirmError:
                ToastUtils.show(pwdConfirmErrorInfo);
                break;
            case msgRegisterSuccess:
                ToastUtils.show(registerSuccessInfo);
                break;
            case msgLoginFail:
                ToastUtils.show(loginFailInfo);
                break;
            case msgLoginSuccess:
            case msgLoginSuccessAlt:
                LoginState.isLogin = true;
                EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));
                ToastUtils.show(getResources().getString(R.string.login_success));

                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press goes to onBackPressed only for its first event, and repeats are
        // consumed, so holding the key runs the logout and return logic once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, a pending deep-link scene is opened only if the app waits for login
        // and the user is now logged in.
        EventBus.getDefault().unregister(this);
        if (readApp.mobSceneData != null && readApp.isNeedLoginIntoApp && LoginState.isLogin) {
            mobLinkJumpArticle(readApp.mobSceneData,null);
        }
    }


    @Override
    public void setLayoutErrorShow(boolean isShow) {

    }

    /**
     * Result of the automatic login that follows registration. A null account means the
     * registration succeeded but the login did not, so the user is told and the screen closes.
     */
    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        if (account != null) {
            this.account = account;
            LoginState.isLoginOthers = isLoginOthers;
            // Third-party login results are only recorded here. For a direct login, success posts
            // the success event, stores the encrypted password, commits both score events, and
            // opens the new or old home screen when login was required to enter the app.
            if (!isLoginOthers) {
                if (account.isSuccess()) {
                    EventBus.getDefault().post(new EventMessages(
                            msgLoginSuccess, getResources().getString(R.string.login_success)));
                    try {
                        String en_password = SignUtil.encrypt(cryptKey, PASSWORD);
                        userPrefs.edit().putString("password", en_password).apply();
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    UserInfoManager.getInstance().commitScoreEvent("1", "0");
                    UserInfoManager.getInstance().commitScoreEvent("2", "0");
                    EventBus.getDefault().postSticky(new EventMessages.FlagEvent(true));
                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication()
                                        .getApplicationContext(),
                                readApp.userNewHome == true ? HomeActivityNew.class : HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.show(getResources().getString(R.string.login_success));
                    }
                    finish();
                    // The screen closes with no exit animation.
                    overridePendingTransition(0, 0);
                } else {
                    EventBus.getDefault().post(new EventMessages(
                            msgLoginFail, account.getMsg()));
                }
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.login_register_success_notlogin));
            finish();
        }
    }

    @Override
    public void toBindPhone(Account account) {

    }

    @Override
    public void modifyInfo(String data) {

        String errorToast = "";
        if (!StringUtils.isNull(data)) {
            JSONObject result = null;
            try {
                result = new JSONObject(data);
                // On success the cached account gets the new mobile and, if set, the country code,
                // and is written back under "login". The country and phone are broadcast sticky.
                // When binding is mandatory and this is not a phone change, the personal info
                // screen opens next.
                Boolean isSuccess = result.optBoolean("success");
                if (isSuccess) {
                    String toastString = "";
                    if (isBindPhone) {
                        //绑定手机成功
                        toastString = getResources().getString(R.string.other_binging_phone_succes);
                    } else if (isChangePhone) {
                        //更换号码成功
                        toastString = getResources().getString(R.string.other_changing_phone_succes);
                    }
                    if (!StringUtils.isNull(toastString)) {
                        ToastUtils.show(toastString);
                    }
                    dismissProgressDialog();
                    account = getAccountInfo();
                    if (!StringUtils.isEmpty(countryCode)) {
                        account.setCountryCode(countryCode);
                    }
                    account.setMobile(phone);
                    mCache.remove("login");
                    mCache.put("user_id", "" + account.getUid());

                    Gson gson = new Gson();
                    String json = gson.toJson(account);
                    mCache.put("login", json);
                    if (!StringUtils.isNull(fullPhone))
                        EventBus.getDefault().postSticky(new EventMessages.CountryPhoneEvent(countryCode, phone));

                    if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && !isChangePhone) {
                        Intent intent = new Intent();
                        intent.setClass(context, PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    // A failed reply with an empty msg shows nothing and leaves the progress
                    // dialog open.
                    String msg = result.optString("msg");
                    if (!StringUtils.isNull(msg)) {
                        ToastUtils.show(msg);
                        dismissProgressDialog();
                    }
                }
            } catch (Exception e) {
                // Text that is not JSON shows the bind or change failure message for the current
                // scenario.
                if (isBindPhone) {
                    //绑定手机失败
                    errorToast = getResources().getString(R.string.other_binging_phone_fail);
                } else if (isChangePhone) {
                    //更换号码失败
                    errorToast = getResources().getString(R.string.other_changing_phone_fail);
                }
                if (!StringUtils.isNull(errorToast)) {
                    ToastUtils.show(errorToast);
                }
                dismissProgressDialog();
                e.printStackTrace();
            }
        }
        Logger3.e(activityName, activityName + ",modifyInfo:" + data);
    }


    @Override
    public void registComplete(boolean state, Account account, String msg) {
        dismissProgressDialog();
        String errorMsg = "";

        if (account != null) {
            if (account.isSuccess()) {


                //保存账户信息到缓存
                try {
                    // The new account is cached and its encrypted password stored before any login
                    // attempt, so both register paths start from the same saved state.
                    mCache.remove("login");

                    Gson gson = new Gson();
                    String json = gson.toJson(account);
                    mCache.put("login", json);

                    String en_password = SignUtil.encrypt(cryptKey, PASSWORD);
                    userPrefs.edit().putString("password", en_password).apply();
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                // Without a share code, registration is tracked and the automatic login starts at
                // once. With a code, the code is bound first and registInvitedCode starts the
                // login two seconds later.
                if (StringUtils.isNull(shareToCode.trim())) {
                    // 注册成功后统计
                    StatisticsManager.getInstance().trackRegister();
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce &&
                            forgetOrRegist == 0) {
                        // The success payload has is_success as the JSON boolean true. The failure
                        // payloads below send it as the quoted string "false" with a fail_reason
                        // field.
                        StringBuffer paramSb = new StringBuffer();
                        paramSb.append("{\"user_nickname\":\"");
                        paramSb.append(account.getNickName());
                        paramSb.append("\",\"phone_number\":\"");
                        paramSb.append(account.getMobile());
                        paramSb.append("\",\"is_success\":true}");
                        new ReportPresenterImpl().reportEvent("register_app", paramSb.toString());
                    }

                    ToastUtils.show(getResources().getString(R.string.login_register_success_andlogin));
                    // 注册后自动登录
                    HashMap<String, String> params = buildLoginParams(phone, PASSWORD);
                    loginPresenter.loginWithInfo(params);

                } else {
                    String tempAccountId = account.getUid() + "";
                    registPresenter.bindInvitedCode(tempAccountId, shareToCode);

                }
                initSDKMethod();
                checkReadPhoneStatusPermissions();

            } else {
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce &&
                        forgetOrRegist == 0) {
                    StringBuffer paramSb = new StringBuffer();
                    paramSb.append("{\"user_nickname\":\"");
                    paramSb.append(account == null || account.getNickName() == null ? "" : account.getNickName());
                    paramSb.append("\",\"phone_number\":\"");
                    paramSb.append(account == null || account.getMobile() == null ? editPhoneNum.getText().toString().trim() : account.getMobile());
                    paramSb.append("\",\"is_success\":\"");
                    paramSb.append(false);
                    paramSb.append("\",\"fail_reason\":\"");
                    paramSb.append(StringUtils.isNull(account.getMsg()) ? "" : account.getMsg());
                    paramSb.append("\"}");
                    new ReportPresenterImpl().reportEvent("register_app", paramSb.toString());
                }
                errorMsg = getResources().getString(R.string.login_register_fail_simple);
                // The server message is added after a comma. A msg "exists" gives "<failure
                // text>,exists", and an empty msg gives only the failure text.
                ToastUtils.show(errorMsg + (StringUtils.isNull(account.getMsg()) ? "" : ("," + account.getMsg())));
            }
        } else {
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            errorMsg = registerFailInfo;
            ToastUtils.show(StringUtils.isNull(msg) ? errorMsg : msg);

            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce &&
                    forgetOrRegist == 0) {
                StringBuffer paramSb = new StringBuffer();
                paramSb.append("{\"user_nickname\":\"\",\"phone_number\":\"");
                paramSb.append(editPhoneNum.getText().toString().trim());
                paramSb.append("\",\"is_success\":\"");
                paramSb.append(false);
                paramSb.append("\",\"fail_reason\":\"");
                paramSb.append(StringUtils.isNull(msg) ? "" : msg);
                paramSb.append("\"}");
                new ReportPresenterImpl().reportEvent("register_app", paramSb.toString());
            }
        }
    }

    @Override
    public void registInvitedCode(boolean state, String msg) {
        try {
            JSONObject result = new JSONObject(msg);

            if (result.optBoolean("success")) {
                EventBus.getDefault().postSticky(new EventMessages.CodeEvent(true, edtRegistShareTToCode.getText().toString()));
            } else {
                EventBus.getDefault().postSticky(new EventMessages.CodeEvent(false, edtRegistShareTToCode.getText().toString()));
                Intent intent = new Intent();
                ToastUtils.show(result.optString("msg"));
                if (!readApp.isOpenWebView) {
                    Bundle bundle = new Bundle();

                    String invitedCode = "";
                    if (getAccountInfo() != null) {
                        getAccountInfo().getUid();
                        invitedCode = getAccountInfo().inviteCode;
                    }
                    String invitedUrl = ApiUrls.buildInviteCodeUrl(invitedCode, 0);
                    if (inviteCode != null && !inviteCode.equals("")) {
                        invitedUrl += "&inviteCode=" + inviteCode;
                    }
                    bundle.putString("url", invitedUrl);
                    bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                    bundle.putString("isInviteCode", "1");
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                }
            }
            Logger3.e(activityName, activityName + "-registInvitedCode-0-");
        } catch (Exception e) {
            Logger3.e(activityName, activityName + "-registInvitedCode-1-");
            ToastUtils.show(getResources().getString(R.string.shareto_code_error));
        }
        // Whether binding succeeded, failed or threw, the saved password and automatic login run
        // two seconds later through a Handler on this thread.
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger3.e(activityName, activityName + "-registInvitedCode-2-");
                        try {
                            String en_password = SignUtil.encrypt(cryptKey, PASSWORD);
                            userPrefs.edit().putString("password", en_password).apply();
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.show(getResources().getString(R.string.login_register_success_andlogin));

                        // 注册后自动登录
                        HashMap<String, String> params = buildLoginParams(phone, PASSWORD);
                        loginPresenter.loginWithInfo(params);

                        dismissProgressDialog();
                    }
                });
            }
        }, 2000);
    }

    // 显示等待对话框
    private void showMdDialog(String loadingMessage) {
        // The dialog cannot be dismissed by the user and shows an indeterminate spinner. Each call
        // replaces progressDialog, so dismissProgressDialog only closes the newest one.
        progressDialog = new MaterialDialog.Builder(this)
                .content(loadingMessage)
                .cancelable(false)
                .widgetColor(dialogColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(),
                        ReaderApplication.getInstace().getTypeface())
                .show();
    }

    private void showVoiceCodeDialog() {
        // Uses the same phone checks as the submit button, then opens the slider dialog in voice
        // mode (1) instead of SMS mode.
        if (StringUtils.isNull(editPhoneNum.getText().toString().trim())) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .content(getResources().getString(R.string.login_input_mobile))
                    .positiveText(getString(R.string.base_sure))
                    .positiveColor(dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
            builder.show();
        } else if (!StringUtils.isNull(editPhoneNum.getText().toString().trim())
                && editPhoneNum.getText().toString().trim().length() > 11) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
        } else if (editPhoneNum.getText() != null
                && editPhoneNum.getText().toString() != null && editPhoneNum.getText().toString().length() <= 11) {

            if (!voiceCodeSent && !codeSent) {
                randomToken = HashUtils.getRandomString(4);
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View x5wb = inflater.inflate(R.layout.sms_dialog, null);
            setupSlideWebView(x5wb, 1);
            alertDialog.setView(x5wb);
            slideDialog = alertDialog.create();
            slideDialog.show();
        }
    }


    @Override
    public void loadvalidateCode(boolean state, String result) {
        //region requestSmsCode

        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissProgressDialog();
        if (state && !StringUtils.isNull(result)) {
            ValidateCodeResponse response = ValidateCodeResponse
                    .objectFromData(result);
            if (null != response) {
                if (response.success) {
                    codeSent = true;
                    ToastUtils.show(getResources().getString(
                            R.string.register_vercode_success));

                    if (mCache == null)
                        mCache = CacheManager.get(this);
                    Message msg = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msg, 1000);

                } else {
                    // A rejected request sets the countdown back to 0 so the get-code guard allows
                    // an immediate retry.
                    codeSent = false;
                    // 验证码发送失败，手动控制为0
                    countdownSeconds = 0;
                    if (mCache == null)
                        mCache = CacheManager.get(this);
                    try {
                        // The server message may itself be JSON with a nested msg; if that parse
                        // fails, the raw text is shown instead.
                        String errorMsg = new JSONObject(response.msg).optString("msg");
                        Logger3.e(activityName, activityName + ",response.msg,+" + response.msg);
                        ToastUtils.show(errorMsg);
                    } catch (Exception e) {
                        ToastUtils.show(response.msg);
                    }
                }
            }
        } else {
            //没收到数据，手动控制为0
            countdownSeconds = 0;
            // Without a usable reply, the slider page is replaced by a blank page, with a referer
            // header from its current URL, and the dialog closes.
            if (StringUtils.isNull(result)) {
                ToastUtils.show(getResources().getString(R.string.base_check_net_error));
            } else {
                ToastUtils.show(result);
            }
            if (slideDialog != null && slideDialog.isShowing()) {
                if (webView != null) {
                    Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, "about:blank", header);
                    webView.loadUrl("about:blank", header);
                }
                slideDialog.dismiss();
            }
        }
        //endregion
    }

    @Override
    public void loadVoiceCode(boolean state, String result) {
        //region requestVoiceCode

        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissProgressDialog();
        if (state && !StringUtils.isNull(result)) {
            ValidateCodeResponse response = ValidateCodeResponse
                    .objectFromData(result);
            if (null != response) {
                if (response.success) {
                    voiceCodeSent = true;
                    tvVoiceCode.setClickable(true);

                    Message msg = handler.obtainMessage(2);
                    handler.sendMessageDelayed(msg, 1000);

                } else {
                    voiceCodeSent = false;
                    // 验证码发送失败，手动控制为0
                    tvVoiceCode.setClickable(true);
                    voiceCountdownSeconds = 0;
                    if (mCache == null)
                        mCache = CacheManager.get(this);
                    try {
                        String errorMsg = new JSONObject(response.msg).optString("msg");
                        Logger3.e(activityName, activityName + ",response.msg,+" + response.msg);
                        ToastUtils.show(errorMsg);
                    } catch (Exception e) {
                        ToastUtils.show(response.msg);
                    }
                }
            }
        } else {
            //没收到数据，手动控制为0
            voiceCountdownSeconds = 0;
            if (StringUtils.isNull(result)) {
                ToastUtils.show(getResources().getString(R.string.base_check_net_error));
            } else {
                ToastUtils.show(result);
            }
        }
        //endregion
    }

    /**
     * 获取验证码的请求参数
     */
    private HashMap<String, String> buildSmsParams(String contryCode_forQuery, String mobile, String isVoice, SMSVerifyCodeBean smSessionCode) {

        // The four slider-check values are copied from the bean; scenenc is sent under the key
        // nc_scene. isVoice is "0" for SMS and "1" for voice.
        String csessionid = smSessionCode.getCsessionid();
        String nc_token = smSessionCode.getNc_token();
        String scenenc = smSessionCode.getScenenc();
        String sig = smSessionCode.getSig();
        ApiUrls.buildCommonParamsWithLinkId("");
        HashMap<String, String> params = new HashMap();
        params.put("sid", "YOUR_SITE_ID");
        params.put("appName", "掌上资讯");
        params.put("countryCode", contryCode_forQuery);//国家编码
        params.put("mobile", mobile);
        params.put("isVoice", isVoice);
        params.put("Platform", "1");
        params.put("csessionid", csessionid);
        params.put("nc_token", nc_token);
        params.put("nc_scene", scenenc);
        params.put("sig", sig);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return params;
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(EventMessages.FlagEvent loginMessageEvent) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
