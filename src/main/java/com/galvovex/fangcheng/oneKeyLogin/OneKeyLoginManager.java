/*
 * Runs the carrier one-key login page and the QQ, WeChat and Weibo logins offered beside it. The
 * constructor builds a small thread pool and a background loader. setupAuthPage then replaces the
 * layout, click listener and UI config on the inherited authHelper. Tapping a third-party icon
 * goes through startThirdPartyLogin, which checks the privacy box and the installed app; authorize
 * then asks that platform for the user profile. Its onComplete closes the auth page and passes the
 * profile to loginWithThirdParty. That method builds the request parameters and sends them through
 * a lazily created presenter, whose callbacks write the cache, update the static LoginState flags
 * and navigate.
 */
package com.galvovex.fangcheng.oneKeyLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltetor.ClickUtil;
import cn.eltetor.WxAuthHelper;
import cn.eltetor.LoginView;
import cn.eltetor.LoginState;
import cn.eltetor.ThirdPartyLoginPresenter;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.AppLogger;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ShareAppUtil;
import com.galvovex.fangcheng.util.LocationUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.nirvana.tools.core.AppUtils;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The authHelper, activity and context used throughout are inherited from AuthLoginBase, which
 * also receives bindingPhone.
 */
public class OneKeyLoginManager extends AuthLoginBase {

    /**
     * The application context object must implement ThemeData, or this cast throws
     * ClassCastException when the manager is created. Its themeColor is read as a hex color string
     * for the page background and the login button tints.
     */
    public ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
    private OneKeyLoginHelper loginCommon;
    /**
     * Used only to build themeHelper below.
     */
    private CacheManage cacheManage;
    private ExecutorService executor;
    /**
     * Given the dark or light background file name once, at construction, so a later change of
     * isDarkMode is not picked up by this instance.
     */
    private AuthPageBackground themeHelper;
    public boolean bindingPhone = false;//是否是绑定手机号

    /**
     * Created on the first call of loginWithThirdParty that gets a profile, then reused. Its
     * LoginView keeps the values captured at creation, such as that first call's uType.
     */
    private ThirdPartyLoginPresenter authPage;

    public OneKeyLoginManager(OneKeyLoginHelper mloginCommon, Activity activity, PhoneNumberAuthHelper mAuthHelper, boolean bindingPhone) {
        super(activity, mAuthHelper, bindingPhone);
        this.loginCommon = mloginCommon;
        this.bindingPhone = bindingPhone;
        cacheManage = new CacheManage(activity.getApplication());
        // Both pool sizes follow the device's core count, e.g. 8 cores gives 8 core and 8 maximum
        // threads.
        int corePoolSize = Runtime.getRuntime().availableProcessors();
        // Fixed pool with one thread per CPU core and at most 10 queued tasks. When the queue is
        // full, CallerRunsPolicy runs the task on the submitting thread instead of rejecting it.
        // Idle threads, core ones included, end once the keep-alive has passed.
        executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 60L,
                TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(10),
                new ThreadPoolExecutor.CallerRunsPolicy());
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        // The background file is picked here from isDarkMode, "black_bg.png" for dark and
        // "f6_bg.png" otherwise, and handed over with the pool and cache.
        themeHelper = new AuthPageBackground(
                cacheManage,
                executor, activity, "imagePath",
                ReaderApplication.getInstace().isDarkMode ? "black_bg.png" : "f6_bg.png");
    }


    @Override
    public void setupAuthPage() {
        // This single color tints the nav bar, the status bar, the privacy links, the
        // switch-account text and the checked checkbox.
        int colorPrimary = ReaderApplication.getInstace().dialogColor;
        // Clears layouts and views registered by an earlier call on the same helper, so that
        // calling setup again does not stack them.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        // API 26 alone gets the value 3 and every other version gets 7. It is passed to
        // setScreenOrientation at the end of the config.
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? 3 : 7;
        authHelper.addAuthRegisterXmlConfig(
                new AuthRegisterXmlConfig.Builder()
                        .setLayout(R.layout.authsdk_widget_custom_layout, new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {

                                // This container is the target of loadBackground at the end of
                                // onViewCreated.
                                RelativeLayout bgRl = (RelativeLayout) view.findViewById(R.id.fly_container);
                                LinearLayout thirdLoginLay = (LinearLayout) view.findViewById(R.id.third_layout);
                                // The third-party row appears only in login mode; in bind-phone
                                // mode the else branch hides it.
                                if (!bindingPhone) {
                                    TextView tvLogin = (TextView) view.findViewById(R.id.thrid_login_tv);
                                    View line1 = view.findViewById(R.id.line1);
                                    View line2 = view.findViewById(R.id.line2);
                                    ImageView qq_login_img = (ImageView) view.findViewById(R.id.iv_newlogin_qq);
                                    ImageView wx_login_img = (ImageView) view.findViewById(R.id.iv_newlogin_wx);
                                    ImageView wb_login_img = (ImageView) view.findViewById(R.id.iv_newlogin_wb);
                                    // The cast needs the row's parent to supply
                                    // MarginLayoutParams, which RelativeLayout does.
                                    ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) thirdLoginLay.getLayoutParams();
                                    // Lifts the row by 15% of the screen height, e.g. a 2000 px
                                    // screen gives a 300 px bottom margin.
                                    titleLayoutParams.bottomMargin = (int) (ReaderApplication.getInstace().screenHeight * 0.15);
                                    thirdLoginLay.setLayoutParams(titleLayoutParams);
                                    thirdLoginLay.setVisibility(View.VISIBLE);
                                    // Dividers are recolored only in dark mode; in light mode they
                                    // keep the layout's colors.
                                    if (ReaderApplication.getInstace().isDarkMode) {
                                        line1.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
                                        line2.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
                                    }
                                    // In gray mode the three icons are drawn in grayscale,
                                    // matching the gray login button and gray logo set below.
                                    if (ReaderApplication.getInstace().isOneKeyGray) {
                                        GrayscaleUtils.setGray(qq_login_img);
                                        GrayscaleUtils.setGray(wx_login_img);
                                        GrayscaleUtils.setGray(wb_login_img);
                                    }
                                    // Each icon is shown with a click handler only when its config
                                    // flag is on. The numbers passed (0 QQ, 1 WeChat, 2 Weibo) are
                                    // the branch keys in startThirdPartyLogin.
                                    boolean b_qq = ReaderApplication.getInstace().configBean.UserCenterSetting.isShowQQLogin;
                                    if (b_qq) {
                                        qq_login_img.setVisibility(View.VISIBLE);
                                        qq_login_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startThirdPartyLogin(0);
                                            }
                                        });
                                    } else {
                                        qq_login_img.setVisibility(View.GONE);
                                    }

                                    boolean b_wx = ReaderApplication.getInstace().configBean.UserCenterSetting.isShowWeiXinLogin;
                                    if (b_wx) {
                                        wx_login_img.setVisibility(View.VISIBLE);
                                        wx_login_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startThirdPartyLogin(1);
                                            }
                                        });
                                    } else {
                                        wx_login_img.setVisibility(View.GONE);
                                    }

                                    boolean b_wb = ReaderApplication.getInstace().configBean.UserCenterSetting.isShowWeiBoLogin;
                                    if (b_wb) {
                                        wb_login_img.setVisibility(View.VISIBLE);
                                        wb_login_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startThirdPartyLogin(2);
                                            }
                                        });
                                    } else {
                                        wb_login_img.setVisibility(View.GONE);
                                    }

                                    // With all three flags off, the whole row, title and dividers
                                    // included, is hidden rather than left as an empty strip.
                                    if (!b_qq && !b_wb && !b_wx) {
                                        thirdLoginLay.setVisibility(View.GONE);
                                    }
                                } else {
                                    thirdLoginLay.setVisibility(View.GONE);
                                }
                                // Runs on every view creation, so each time the page opens it gets
                                // the background for the current themeColor.
                                themeHelper.loadBackground(bgRl, theme.themeColor);

                            }
                        })
                        .build());
        // The SDK reports taps on its own controls as a string code plus a JSON payload.
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, final String jsonObj) {
                JSONObject jsonObject = null;
                try {
                    // An empty payload gives null, and a malformed one gives an empty object,
                    // whose optBoolean returns false.
                    jsonObject = !TextUtils.isEmpty(jsonObj) ? new JSONObject(jsonObj) : null;
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                // Only the login-button and back-button codes are handled; every other code is
                // ignored.
                switch (code) {
                    // 点击一键登录按钮
                    case "700002": {
                        // "isChecked" carries the privacy checkbox state. When it is false, only
                        // the warning toast is shown.
                        if (!jsonObject.optBoolean("isChecked")) {
                            ToastUtils.show("请先勾选“阅读并同意各项服务条款”");
                            break;
                        }
                        // When checked, this listener only shows a progress toast; it makes no
                        // login call itself.
                        String toastText = bindingPhone ? "绑定中" : "登录中";
                        ToastUtils.show(toastText);
                        break;
                    }
                    // 点击授权页返回按钮
                    case "700000": {
                        AppLogger.d("CustomPicConfig", "点击了授权页默认返回按钮");
                        // The back button closes the page before the config check below.
                        authHelper.quitLoginPage();
                        // When the app requires login to enter, leaving without logging in ends
                        // home tracking, posts a "LoginOut" event and exits the app.
                        if (ReaderApplication.getInstace().configBean.UserCenterSetting.is_need_login_into_app) {
                            StatisticsManager.getInstance().trackHomeEnd();
                            LoginState.isLogin = false;
                            EventBus.getDefault().post(new EventMessages.OutEvent("LoginOut"));
                            ReaderApplication.getInstace().exitApp();
                        }

                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // Passed to setPackageName in the UI config below.
        String packageName = AppUtils.getPackageName(activity);
        Drawable loginBtnBg = context.getResources().getDrawable(R.drawable.login_btn_normal2);
//更改登录按钮的可用颜色
        if (ReaderApplication.getInstace().isOneKeyGray) {
            // SRC_IN keeps the drawable's shape and alpha and replaces its color with the filter
            // color.
            loginBtnBg.setColorFilter(context.getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
        } else {
            // parseColor throws IllegalArgumentException if themeColor is not a valid color
            // string.
            loginBtnBg.setColorFilter(Color.parseColor(theme.themeColor), PorterDuff.Mode.SRC_IN);
        }

        Drawable loginBtnPressBg = context.getResources().getDrawable(R.drawable.login_btn_press2);
        if (ReaderApplication.getInstace().isOneKeyGray) {
            // "#90" + "666666" gives "#90666666": gray at alpha 0x90 (144 of 255, about 56%).
            loginBtnPressBg.setColorFilter(Color.parseColor("#90" + "666666"), PorterDuff.Mode.SRC_IN);
        } else {
            // Prefixes an alpha byte to the theme RGB, e.g. "#1E88E5" becomes "#901E88E5".
            // themeColor must hold six hex digits; one that already has alpha would give ten
            // digits, and parseColor would reject it.
            loginBtnPressBg.setColorFilter(Color.parseColor("#90" + theme.themeColor.replace("#", "")), PorterDuff.Mode.SRC_IN);
        }

        Drawable loginBtnUnableBg = context.getResources().getDrawable(R.drawable.login_btn_unable2);
        if (ReaderApplication.getInstace().isOneKeyGray) {
            loginBtnUnableBg.setColorFilter(Color.parseColor("#90" + "666666"), PorterDuff.Mode.SRC_IN);
        } else {
            // The disabled look uses alpha 0x70 (112 of 255, about 44%), lighter than the pressed
            // look, e.g. "#701E88E5".
            loginBtnUnableBg.setColorFilter(Color.parseColor("#70" + theme.themeColor.replace("#", "")), PorterDuff.Mode.SRC_IN);
        }

        // A StateListDrawable uses the first entry that matches. Pressed is listed first so it
        // wins over both activated states; otherwise not activated shows the disabled tint and
        // activated shows the normal tint.
        StateListDrawable loginDrawable = new StateListDrawable();
        loginDrawable.addState(new int[]{android.R.attr.state_pressed}, loginBtnPressBg);
        loginDrawable.addState(new int[]{-android.R.attr.state_activated}, loginBtnUnableBg);
        loginDrawable.addState(new int[]{android.R.attr.state_activated}, loginBtnBg);

        // mutate() gives each drawable its own state, so the color filter does not reach other
        // users of the same resource. Only the checked image is tinted.
        Drawable uncheckDrawable = activity.getResources().getDrawable(R.drawable.checkbox_normal).mutate();
        Drawable checkDrawable = activity.getResources().getDrawable(R.drawable.checkbox_select_icon).mutate();
        checkDrawable.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN);

        // The two privacy links are configUrl plus "/protocol.html" and "/privacy.html". The nav
        // title, button text and switch-account text change with bindingPhone.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《" + ReaderApplication.getInstace().getResources().getString(R.string.user_rule) + "》", ReaderApplication.getInstace().configUrl + "/protocol.html")
                .setAppPrivacyTwo("《" + ReaderApplication.getInstace().getResources().getString(R.string.privacy_title_nor) + "》", ReaderApplication.getInstace().configUrl + "/privacy.html")
                .setAppPrivacyColor(Color.GRAY, colorPrimary)
                //协议颜色和授权界面颜色
                .setWebNavColor(colorPrimary)
                .setWebViewStatusBarColor(colorPrimary)
                .setNavHidden(false)//系统自带标题栏是否隐藏
                .setPrivacyTextSizeDp(14)
                .setSwitchAccTextSizeDp(15)
                .setSwitchAccTextColor(colorPrimary)
                .setSwitchOffsetY(-10)
                .setNavText(bindingPhone ? "绑定手机号" : "一键登录")
                .setNavColor(colorPrimary)
                .setLogoHidden(false)//隐藏图标
                .setHiddenLoading(false)
                .setLogBtnToastHidden(true)
                .setSloganHidden(false)
                .setPackageName(packageName)
                .setSloganOffsetY(170)

                .setNumFieldOffsetY(210)
                //用于设置授权页手机掩码号标题栏y偏移，以导航栏下边沿为相对位置，单位：dp
                .setSwitchAccHidden(false)
                .setSwitchAccText(bindingPhone ? "切换手机号" : "账号密码登录")
                .setPrivacyState(false)
                .setUncheckedImgDrawable(uncheckDrawable)
                .setCheckedImgDrawable(checkDrawable)
                .setLightColor(true)
                .setStatusBarColor(colorPrimary)
                .setStatusBarUIFlag(1)
                .setNumberSizeDp(20)//用于设置授权页手机掩码号字体大小，单位：dp
                .setNumberColor(Color.parseColor(ReaderApplication.getInstace().isDarkMode ? "#CDCDCD" : "#000000")) //用于设置授权页手机掩码号字体颜色
                .setAuthPageActIn("in_activity", "out_activity")//用于设置拉起授权页动画，进入动画和退出动画均不能为空
                .setAuthPageActOut("in_activity", "out_activity")//用于设置关闭授权页动画
                .setVendorPrivacyPrefix("《")//用于设置协议二和协议三的前缀符号
                .setVendorPrivacySuffix("》")//用于设置协议二和协议三的后缀符号
                .setLogoImgPath(ReaderApplication.getInstace().isOneKeyGray ? "icon_gray" : "icon")
                //返回按钮
                .setNavReturnImgDrawable(activity.getResources().getDrawable(R.drawable.new_title_imagebtn_back))
                .setLogBtnBackgroundDrawable(loginDrawable)
                .setLogBtnText(bindingPhone ? "绑定" : "一键登录")
                .setScreenOrientation(screenOrientation)
                .create());
    }

    /**
     * Starts a profile request on one platform. The result arrives asynchronously in the listener
     * set here, which either hands the profile on to loginWithThirdParty or shows an error or
     * cancel toast.
     */
    private void authorize(Platform plat, final String authorizeType) {
        // Drops any authorization stored on this platform object, so each tap goes through
        // authorization again.
        plat.removeAccount(true);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

                Resources rs = ReaderApplication.getInstace().getResources();

                // 获取用户资料
                if (action == Platform.ACTION_USER_INFOR) {
                    // Names the platform in the toast: QZone shows "QQ", Weibo and WeChat use
                    // string resources, and any other platform shows its raw name.
                    ToastUtils.show(
                            rs.getString(R.string.logining, (QZone.NAME.equals(platform.getName()) ? "QQ" : SinaWeibo.NAME.equals(platform.getName()) ? rs.getString(R.string.ssdk_sinaweibo) : Wechat.NAME.equals(platform.getName()) ? rs.getString(R.string.weixin) : platform.getName())));
                }
                // The type comes from a substring of platform.toString(). A platform matching none
                // of them leaves type empty, so loginWithThirdParty reads no profile fields and
                // sends an empty uType.
                String type = "";
                if (platform.toString().contains("SinaWeibo")) {
                    type = "SinaWeibo";//微博登录
                } else if (platform.toString().contains("QZone")) {
                    type = "QZone";//QQ登录
                } else if (platform.toString().contains("Wechat")) {

                    type = "Wechat";//微信登录

                } else if (platform.toString().contains("facebook")) {
                    type = "facebook";
                }
                // The carrier page is closed and its listener detached before the server login
                // starts, so the presenter callbacks run with the page gone.
                authHelper.quitLoginPage();
                authHelper.setAuthListener(null);
                // The platform's stored user id becomes the "code" request parameter.
                loginWithThirdParty(type, res, platform.getDb().getUserId());
                //返回的res就是用户信息

            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // The toast appends the throwable's text under the resource message.
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.auth_error) + "\n" + throwable.toString());
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // A cancel toast is only shown for the profile request.
                if (action == Platform.ACTION_USER_INFOR) {
                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.auth_cancel));
                }
            }
        });

        plat.SSOSetting(false);  //设置false表示使用SSO授权方式
        // Per ShareSDK, showUser(null) requests the current user's profile; it arrives in
        // onComplete with ACTION_USER_INFOR.
        plat.showUser(null);
    }

    /**
     * Maps a platform profile to the server's login fields and submits them. res is the profile
     * map from onComplete and key is the platform user id.
     */
    private void loginWithThirdParty(String type, final HashMap<String, Object> res, String key) {
        // Both flags are set before the request; the failure callbacks below reset them.
        LoginState.isLogin = true;
        LoginState.isLoginOthers = true;
        String nickName = "";
        String userCode = key;
        String headPic = "";
        String unionid = "";
        String uType = "";
        // A null or empty profile skips everything below, so no request is sent.
        if (res != null && res.size() > 0) {
            // Each platform names its fields differently. The uType codes are "2" QQ, "1" Weibo,
            // "3" WeChat and "4" facebook.
            if (type.equals("QZone")) {
                nickName = MapUtils.getString(res, "nickname");
                headPic = MapUtils.getString(res, "figureurl_qq_2");
                uType = "2";

            } else if (type.equals("SinaWeibo")) {
                nickName = MapUtils.getString(res, "name");
                headPic = MapUtils.getString(res, "avatar_large");
                uType = "1";

            } else if (type.equals("Wechat")) {
                nickName = MapUtils.getString(res, "nickname");
                headPic = MapUtils.getString(res, "headimgurl");
                unionid = MapUtils.getString(res, "unionid");
                // WeChat alone also hands its unionid to WxAuthHelper before the server request.
                WxAuthHelper.getInstance().loginWithUnionId(activity, unionid);
                uType = "3";
            } else if (type.equals("facebook")) {
                nickName = MapUtils.getString(res, "nickname");
                headPic = MapUtils.getString(res, "headimgurl");
                uType = "4";
            }

            // Cuts long names to 12 chars, e.g. a 15-char nickname keeps its first 12. substring
            // counts UTF-16 units, so a character outside the BMP can be split.
            if (nickName != null && nickName.length() > 12) {
                nickName = nickName.substring(0, 12);
            }
            final String finalUType = uType;
            WxAuthHelper.getInstance().saveThirdPartyUserId(userCode);
            // The presenter and its LoginView are built once; later calls reuse them and only send
            // new params.
            if (authPage == null) {
                authPage = new ThirdPartyLoginPresenter(activity, new LoginView() {
                    @Override
                    public void showNetError() {
                        LoginState.isLogin = false;
                        LoginState.isLoginOthers = false;
                        // Each failure callback resets both login flags, closes the loading dialog
                        // and toasts the message.
                        loginCommon.dismissLoadingDialog();
                        ToastUtils.show("网络连接失败");
                    }

                    @Override
                    public void showException(String message) {
                        LoginState.isLogin = false;
                        LoginState.isLoginOthers = false;
                        loginCommon.dismissLoadingDialog();
                        ToastUtils.show(message);
                    }

                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void hideLoading() {

                    }

                    @Override
                    public void toBindPhone(Account account) {
                        Bundle data = new Bundle();
                        data.putBoolean("isBingPhone", true);
                        data.putBoolean("isChangePhone", false);
                        data.putBoolean("fromThirdLogin", true);
                        // Opens a fresh helper in bind mode; "fromThirdLogin" marks that the
                        // request came from a third-party login.
                        new OneKeyLoginHelper(activity, context, data, true);
                    }

                    @Override
                    public void showError(String msg) {
                        LoginState.isLogin = false;
                        LoginState.isLoginOthers = false;
                        loginCommon.dismissLoadingDialog();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void loginComplete(Account result, boolean isCheckLogin) {
                        try {
                            if (result != null) {
                                CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);
                                // The old "app_token" entry is removed on every non-null result,
                                // whether or not it succeeded.
                                cacheManager.remove("app_token");
                                // isLoginOthers takes the presenter's isCheckLogin value,
                                // replacing the true set before the request.
                                LoginState.isLoginOthers = isCheckLogin;
                                // Joins the group ids with commas, e.g. ids 5 and 9 give "5,9". No
                                // groups gives an empty string.
                                if (result.getUserGroupInfo() != null && result.getUserGroupInfo().size() > 0) {
                                    LoginState.getInstance().userGroupIds = "";
                                    for (AccountBaseInfo.UserGroupInfoEntity entity : result.getUserGroupInfo()) {
                                        LoginState.getInstance().userGroupIds += (StringUtils.isEmpty(LoginState.getInstance().userGroupIds) ? "" : ",") + entity.getId();
                                    }
                                }else {
                                    LoginState.getInstance().userGroupIds="";
                                }

                                // Every branch is empty, so uType changes nothing here.
                                if (finalUType.equals("2")) {
                                } else if (finalUType.equals("1")) {

                                } else if (finalUType.equals("3")) {

                                } else if (finalUType.equals("4")) {

                                }


                                // Stays true unless the forced phone binding below takes over.
                                // While true, the dialog and auth page are closed at the end.
                                boolean isGoHome = true;
                                // Cache writes, events and navigation happen only when isSuccess()
                                // is true. A non-null but unsuccessful result skips all of it, resets
                                // the login flags, closes the loading dialog and shows a failure.
                                if (result.isSuccess()) {
                                    // The old "login" entry is replaced with the Gson JSON of the
                                    // new Account, and user_id is stored as a string.
                                    cacheManager.remove("login");

                                    cacheManager.put("user_id", result.getUid() + "");
                                    Gson gson = new Gson();
                                    cacheManager.put("login", gson.toJson(result));
                                    LoginState.isLogin = true;

                                    EventBus.getDefault().post(new EventMessages.AccountEvent(result));
                                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.login_success));
                                    // A first registration commits score events "1" and "2"; a
                                    // returning user commits only "2".
                                    if (result.isFirstRegister()) {
                                        UserInfoManager.getInstance().commitScoreEvent("1", "0");
                                        UserInfoManager.getInstance().commitScoreEvent("2", "0");
                                    } else {
                                        UserInfoManager.getInstance().commitScoreEvent("2", "0");
                                    }
                                    // When login is required to enter the app, a splash caller
                                    // gets result 1222 and any other caller starts the new or old
                                    // home screen.
                                    if (loginCommon.needLoginIntoApp) {
                                        if (loginCommon.isSplash) {
                                            activity.setResult(1222);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(activity, ReaderApplication.getInstace().userNewHome ? HomeActivityNew.class : HomeActivity.class);
                                            activity.startActivity(intent);
                                        }
                                    } else if (!loginCommon.isYouzanLogin && !loginCommon.isAskBarLogin
                                            && !loginCommon.isTopicLogin && !loginCommon.isRedirectLogin) {
                                        if (loginCommon.isMallCredit) {
                                            //标记唤醒了登录界面
                                            CreditActivity.IS_WAKEUP_LOGIN = true;
                                            // The mall path marks that login was woken and posts
                                            // an empty redirect URL event.
                                            EventBus.getDefault().post(new EventMessages.RedirectUrlEvent(""));
                                        } else if (loginCommon.isDetail) {
                                            // The detail path posts a NewsDetailInfo tagged
                                            // "from_event" for listeners to handle.
                                            NewsDetailInfo info = new NewsDetailInfo(0, 0, "from_event", "", 0, null);
                                            EventBus.getDefault().post(info);
                                        } else {
                                            // 上报用户组信息
                                            Account account = ReaderApplication.getInstace().getAccountInfo();
                                            if (account != null) {
                                                // Binding is forced only for a third-party account
                                                // (uType above 0) with no mobile number, when the
                                                // config requires it.
                                                boolean isShowBingPhone = account.getuType() > 0;
                                                if (isShowBingPhone && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && StringUtils.isEmpty(account.getMobile())) {//强制必须绑定手机号
                                                    Bundle data = new Bundle();
                                                    data.putBoolean("isBingPhone", true);
                                                    data.putBoolean("isChangePhone", false);
                                                    new OneKeyLoginHelper(activity, context, data, true);
                                                    // The auth page and loading dialog stay open while
                                                    // the bind flow takes over.
                                                    isGoHome = false;
                                                }
                                                // The user info is refreshed whether or not binding
                                                // was forced.
                                                UserInfoManager.getInstance().refreshUserInfo(account.getUid() + "");
                                            }
                                        }
                                    }
                                    // 获取权限
                                    if (activity != null && activity instanceof BaseActivity) {
                                        ((BaseActivity) (activity)).initSDKMethod();
                                        ((BaseActivity) (activity)).checkReadPhoneStatusPermissions();
                                    }
                                    // Closes the loading dialog and the auth page, and detaches
                                    // the listener, ending the flow.
                                    if (isGoHome) {
                                        loginCommon.dismissLoadingDialog();
                                        authHelper.quitLoginPage();
                                        authHelper.setAuthListener(null);
                                    }
                                } else {
                                    // An unsuccessful result resets both flags and shows the login
                                    // failure toast.
                                    LoginState.isLogin = false;
                                    LoginState.isLoginOthers = false;
                                    if (loginCommon != null) {
                                        loginCommon.dismissLoadingDialog();
                                    }
                                    ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.login_fail));
                                }
                            } else {
                                // A null result resets only isLogin before the failure toast.
                                LoginState.isLogin = false;
                                if (loginCommon != null) {
                                    loginCommon.dismissLoadingDialog();
                                }
                                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.login_fail));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while handling the result ends as a failed login with
                            // the same toast.
                            LoginState.isLogin = false;
                            if (loginCommon != null) {
                                loginCommon.dismissLoadingDialog();
                            }
                            ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.login_fail));
                        }
                    }
                });
            }
            // Sent with headPic as a separate argument to loginOthers.
            HashMap params = buildLoginParams(finalUType, nickName, userCode, unionid);
            authPage.loginOthers(params, headPic);
        }
    }

    /**
     * Builds the request map. Also stores userCode under "thirdCode" in the cache as a side
     * effect.
     */
    private HashMap buildLoginParams(String uType, String nickName, String userCode, String unionid) {
        CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);
        HashMap map = new HashMap();
        // The site id is a fixed string in every request.
        map.put("sid", "YOUR_SITE_ID");
        map.put("code", userCode);
        cacheManager.put("thirdCode", userCode);
        map.put("uType", uType);
        String nickNameStr = nickName;
        // Applies the same 12-char cut; when called from loginWithThirdParty the name is already
        // cut, so this changes nothing.
        if (nickNameStr != null && nickNameStr.length() > 12) {
            nickNameStr = nickNameStr.substring(0, 12);
        }
        // unionid is sent only for WeChat, uType "3".
        if (uType.equals("3")) {
            map.put("unionid", unionid);
        }
        map.put("nickName", nickNameStr);
        // The current city name goes with every request as "owncity".
        map.put("owncity", LocationUtil.getLocCityName());
        return map;
    }

    /**
     * type 0 is QQ, 1 WeChat and 2 Weibo; any other value does nothing.
     */
    private void startThirdPartyLogin(int type) {


        // Quick repeat taps and a missing helper are dropped silently.
        if (ClickUtil.isFastClick() || loginCommon == null) {
            return;
        }

        // Reads the privacy checkbox from the SDK page; third-party login needs the same agreement
        // as one-key login.
        if (!authHelper.queryCheckBoxIsChecked()) {
            ToastUtils.show("请先勾选“阅读并同意各项服务条款”");
            return;
        }
        if (type == 0) {
            // The platform's app must be installed, checked by its package name; otherwise a "not
            // installed" toast ends the attempt.
            if (!ShareAppUtil.isAppInstalledSync(context, "com.tencent.mobileqq")) {
                ToastUtils.show(context.getString(R.string.open_error_not_install_qq));
                return;
            }
            // Only the QQ path shows an "authorizing" toast before starting.
            ToastUtils.show(context.getResources().getString(R.string.login_shouquanzhong));
            authorize(new QZone(), "isAuthorizeQQ");
        } else if (type == 1) {
            if (!ShareAppUtil.isAppInstalledSync(context, "com.tencent.mm")) {
                ToastUtils.show(context.getString(R.string.open_error_not_install_wechat));
                return;
            }
            authorize(new Wechat(), "isAuthorizeWechat");
        } else if (type == 2) {
            if (!ShareAppUtil.isAppInstalledSync(context, "com.sina.weibo")) {
                ToastUtils.show(context.getString(R.string.open_error_not_install_sina));
                return;
            }
            authorize(new SinaWeibo(), "isAuthorizeSina");
        }
    }
}
