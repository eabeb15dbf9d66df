/*
 * Shows a web page for a column or link in a Tencent X5 WebView inside the app's toolbar, and
 * decides from launch extras and remote config whether sharing, sport or store features apply.
 * parseArguments fills the fields, initViews styles the toolbar and attaches PageClient and
 * ChromeClient, and initData checks column access and registers JavaScript bridges before loading
 * the url. PageClient catches app URL schemes for login checks, signed callbacks, payments and
 * topics. The flags refreshOnResume, loginRedirectOnResume and loginRedirectPending carry login
 * work that has to wait until onResume. Picked images and videos are compressed and uploaded, then
 * handed back to the page through setSubmitFile, while UploadHandler drives a progress dialog. The
 * static storeListenerActivity is shared by all instances and routes store page calls to the
 * instance that set it last.
 */
package com.galvovex.fangcheng.home.ui.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.LoginState;
import cn.eltetor.PayCallback;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.RequestCallback;
import cn.eltetor.StoreListener;
import cn.eltetor.WxAuthHelper;
import cn.eltetor.VideoUploader;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.PermissionUtils;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.ui.WebBridge;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.ui.TopicPublishActivity;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.SettingsNavigator;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeServiceWebViewActivity extends WebViewBaseActivity implements ImageUploadCallback, IBridgePictureBehavior, PayCallback {
    /**
     * Content type the page asked for. onSelectFinish sends the picker result down the video path
     * when this contains "video", and sendSubmitFile echoes it back to the page, so it must be set
     * before a picker result arrives.
     */
    public String acceptTypeT;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_right_share)
    ImageView img_right_share;
    @BindView(R.id.img_right_finish)
    ImageView img_right_finish;
    @BindView(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    /**
     * Column passed at launch. Its accessType and allowUserGroupID decide columnRestrict in
     * initData and onResume, and its id and name feed sharing and the onPause statistics. It stays
     * null when the extras carry neither column key.
     */
    Column currentColumn;
    private String columnName;
    private String newsAbstract;
    private String url;
    private ArrayList<LocalMedia> selectedPictures;
    private ArrayList<LocalMedia> selectedVideos;
    private PhotoUploadManager photoUploadManager;
    /**
     * Set when a checkuserlogin or envcheck URL needs a login first. onResume clears it and calls
     * buildSignedUrl once the user is logged in and urlParamList exists.
     */
    private boolean loginRedirectPending;
    private VideoUploader videoUploader;
    private StoreListener storeListener;

    /**
     * Created in initData only for accessible, non-sport pages, and every upload dialog change is
     * routed through it.
     */
    private UploadHandler uiHandler;
    private MaterialDialog loadingDialog;
    private boolean isPageLoaded = false;//页面加载完成
    private boolean hasPageError = false;//页面加载异常
    /**
     * The application object seen as ThemeData. A themeGray value of 1 selects gray mode for the
     * status bar, the error image and page scripting.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean showShareButton = true;
    private boolean isSportPage = false;
    /**
     * True for mini-program URLs. User cookies are synced into the WebView before loading, and the
     * flag is passed on to WxAuthHelper when user info is pushed.
     */
    private boolean needsCookieSync = false;
    private String columnId;
    private ArrayList<String> imagePaths = new ArrayList<>();//用户上传图片的路径
    private ArrayList<String> videoPaths = new ArrayList<>();//用户上传视频的路径
    private String shareTitle = "";
    private String shareLink = "";
    /**
     * Decoded callbackurl from the last checkuserlogin request, to which loadPageWithSign appends
     * the signing parameters.
     */
    private String callbackUrl = "";
    /**
     * Query parameters of callbackUrl split on "&". They are kept so a signature can be built
     * after a deferred login.
     */
    private ArrayList<String> urlParamList;
    /**
     * Whether the last checkuserlogin URL carried not_login=1. handleEnvCheck reads it to decide
     * whether a login is required before it injects login info.
     */
    private boolean requiresLogin;
    private boolean isCallbackParsed;
    /**
     * Becomes true when progress first reaches 100 and is never reset. The restricted-column click
     * and onResume use it to tell whether the page has already loaded.
     */
    private boolean isPageProgressComplete = false;
    /**
     * Asks onResume to refresh the page and push user info after the user returns from a login or
     * settings screen. refreshWebPage, postUserInfoToHtml and logoutWebUser clear it.
     */
    private boolean refreshOnResume;
    /**
     * Set when the restricted-column overlay starts a login, so that onResume checks access again
     * once the user is logged in.
     */
    private boolean loginRedirectOnResume = false;
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected String getPageTitle2() {
        return columnName;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_service_webview_activity;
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
    protected void parseArguments(Bundle savedInstanceState) {
        // The bundle holds the launch extras, and the column may arrive under "Column" or
        // "column". Sport pages, no-share URLs and mini-program URLs all turn the share button
        // off, and mini-program URLs also turn on cookie sync. Any exception, such as a null
        // bundle, is printed and leaves the remaining fields at their defaults.
        try {
            if (savedInstanceState.containsKey("Column")) {
                currentColumn = (Column) savedInstanceState.getSerializable("Column");
            } else if (savedInstanceState.containsKey("column")) {
                currentColumn = (Column) savedInstanceState.getSerializable("column");
            }
            columnName = savedInstanceState.getString("columnName", "");
            newsAbstract = savedInstanceState.getString("newsAbstract", "");
            url = savedInstanceState.getString("url", "");

            //是否显示分享按钮参数，默认显示
            showShareButton = savedInstanceState.getBoolean("isShowShare", true);
            isSportPage = savedInstanceState.getBoolean("isSport", false);
            if (isSportPage) {
                showShareButton = false;
            }
            if (savedInstanceState.containsKey("columnID")) {
                columnId = savedInstanceState.getString("columnID");
            }
            if (StringUtils.isNoShareUrl(url)) {
                showShareButton = false;
            } else if (StringUtils.isMiniProgramUrl(url)) {
                showShareButton = false;
                needsCookieSync = true;

            }
            AppLogger.i(activityName, activityName + "-m_url-" + url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关闭弹框（等待）
    public void dimissMdDialog(boolean isFinishUploading) {
        // Message what 2 makes UploadHandler dismiss the loading dialog, but only when
        // isFinishUploading is true. This needs uiHandler, which initData creates only for
        // accessible, non-sport pages.
        Message msg = uiHandler.obtainMessage();
        msg.what = 2;
        msg.obj = isFinishUploading;
        uiHandler.sendMessage(msg);
    }

    public MaterialDialog getDialog() {
        return loadingDialog;
    }

    /**
     * EventBus:收到事件且已登录时刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.UserInfoEvent jiFenMessageEvent) {
        if (!isFinishing() && jiFenMessageEvent != null && LoginState.isLogin) {
            refreshWebPage();
        }
        // The sticky event is removed whether or not a refresh ran, so EventBus does not deliver
        // it again to subscribers that register later.
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSwipeBackEnable(false);
        // 是否是沉浸式状态栏
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //由应用绘制系统栏背景
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice. onDestroy unregisters under the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        contentInitProgressbar.setIndicatorColor(dialogColor);
        applyStatusBarStyle();
        boolean shareSwitch = readApp.configBean.ShareSetting.link_right_share_btn;
        // The share and left close icons show only when the launch extras, the remote share switch
        // and the redeem-column check all allow it; otherwise a single right close icon is shown.
        // A column name of 7 or more characters gives the title area 14 dp of left padding.
        if (showShareButton && shareSwitch && !isRedeemColumn()) {
            img_right_share.setVisibility(View.VISIBLE);
            img_left_close.setVisibility(View.VISIBLE);
            imgRightSubmit.setVisibility(View.GONE);
            boolean showback = columnName.length() >= 7;
            left_title_layout.setPadding(DensityUtils.dp2px(context, showback ? 14 : 0), 0, 0, 0);

            getToolbarTitle();

        } else {
            img_right_share.setVisibility(View.INVISIBLE);
            img_left_close.setVisibility(View.GONE);
            imgRightSubmit.setVisibility(View.VISIBLE);
        }

        // App cache is turned off unless the URL contains one of the two listed host fragments. A
        // null URL keeps the default settings.
        if (url != null && (!url.contains("newaircloud") && !url.contains("zhuyitech.com"))) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setAppCacheEnabled(false);
        }
        // Common parameters are appended to null or blank URLs and to any URL without "openid", so
        // a URL that already carries openid is loaded as given.
        if (StringUtils.isNull(url) || !url.contains("openid")) {
            url = WebBridge.appendCommonParams(url);
        }
        if (needsCookieSync) {
            WebViewUtils.syncUserCookies(url, webView, null);
        }
        // Both clients must be in place before initData calls loadUrl, because they drive the
        // spinner, the error view, the title and the share state for that first load.
        webView.setWebViewClient(new PageClient(ReaderApplication.getInstace().getApplicationContext()));
        webView.setWebChromeClient(new ChromeClient());
        flHomeWebviewActivity.addView(webView);
        int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
        // The toolbar falls back to dialogColor in one-key gray mode, when the configured color
        // equals iconColor, or when the configured color is a theme color.
        int navBackgroundColor = readApp.isOneKeyGray || color == iconColor || readApp.isThemeColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor) ? dialogColor : color;

        // With the toolbar color switch on, the toolbar and its divider take that color. The
        // status bar takes it too unless the jrnsh store config is on. In gray mode the status bar
        // is set to dialogColor below in every case.
        if (navBackgroundColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
            mToolbar.setBackgroundColor(navBackgroundColor);
            mLineV.setBackgroundColor(navBackgroundColor);
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                ScreenUtils.setStatusBarColor(this, dialogColor);
            } else {
                ScreenUtils.setStatusBarColor(this, navBackgroundColor);
            }
        } else {
            ScreenUtils.setStatusBarColor(this, dialogColor);
            mToolbar.setBackgroundColor(dialogColor);
        }

        //灰色模式
        if (themeData.themeGray == 1) {
            ScreenUtils.setStatusBarColor(this, dialogColor);
        }

        // All four toolbar icons are tinted with iconColor and lose their default backgrounds.
        img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_share_btn_icon), iconColor));
        img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), iconColor));
        img_left_close.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.icon_close), iconColor));
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.icon_close), iconColor));
        img_left_navagation_back.setBackground(null);
        img_right_share.setBackground(null);
        img_left_close.setBackground(null);
        imgRightSubmit.setBackground(null);


    }

    @Override
    protected void initData() {
        // columnRestrict true means the user may see the column, and the page loads only then.
        // Without a column, whatever value the base class holds is used.
        if (currentColumn != null) {
            columnRestrict = checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
        }

        if (readApp.isDarkMode) {
            webView.setBackgroundColor(getResources().getColor(R.color.black));
        }
        if (columnRestrict) {
            //分享按钮
            updateShareButtons();
            // Sport pages get only the sport_app bridge. Other pages get OSS setup, the upload
            // handler and the shared WebBridge interfaces, so uploads and uiHandler exist only on
            // non-sport pages.
            if (isSportPage) {
                webView.addJavascriptInterface(new SportJsBridge(), "sport_app");
            } else {
                initOSS();
                uiHandler = new UploadHandler(HomeServiceWebViewActivity.this);
                WebBridge webBridge = new WebBridge(HomeServiceWebViewActivity.this, null, webView, null);
                webBridge.addJsInterfaces();
            }
            // The store_app bridge and the static store listener are added only when the jrnsh
            // store config is on. A logged-out user then also gets the page's userLogout call.
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                webView.addJavascriptInterface(new StoreJsBridge(), "store_app");
                initStoreListener();
            }
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//启用硬件加速
            Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
            // JSHookAop.loadUrl is called with the same arguments just before every WebView load
            // in this class.
            JSHookAop.loadUrl(webView, url, headers);
            webView.loadUrl(url, headers);
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && !LoginState.isLogin) {
                //退出登录
                logoutWebUser();
            }
        } else {
            // Without access the WebView never loads, and the overlay says whether a login or a
            // different user group is needed.
            showColumnRestrictError(true);
        }
    }

    @OnClick({R.id.img_left_navagation_back, R.id.img_left_close, R.id.img_right_finish, R.id.img_right_share, R.id.layout_error, R.id.img_right_submit})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                // Back steps through page history, except on sport pages, which always close.
                if (!isSportPage && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();//关闭当前
                }

                break;
            case R.id.img_left_close:
            case R.id.img_right_finish:
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.img_right_share:
                String abs = newsAbstract;

                //优先级 0：优先使用稿件摘要 其他：优先使用配置的分享内容
                ConfigBean.ShareSettingBean shareSetting = readApp.configBean.ShareSetting;
                String share_abs_content = shareSetting.link_share_content;//模块内容简介
                int content_priority = shareSetting.share_abs_content_priority;
                // With share_abs_content_priority 0 the article abstract wins and the configured
                // text is the fallback; any other value reverses this. Example: priority 1 with
                // empty configured text still uses the abstract.
                boolean isFirstType = content_priority == 0;
                String absText;
                if (isFirstType) {
                    absText = StringUtils.isNull(abs) ? share_abs_content : abs;
                } else {
                    absText = !StringUtils.isNull(share_abs_content) ? share_abs_content : abs;
                }

                // shareTitle is filled in onReceivedTitle, so tapping share before the page
                // delivers a title does nothing. The dialog shares shareLink, not url.
                if (!StringUtils.isNull(shareTitle) && !StringUtils.isNull(url)) {
                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context,
                            shareTitle, currentColumn != null ? currentColumn.columnId : -1, columnName,
                            absText, "0", "-1", "",
                            shareLink, columnId + "", columnId + "", null, null);
                    dialog.initShareDialog(HomeServiceWebViewActivity.this, false, 12);
                    dialog.setReportTargetType("4");//举报功能
                    dialog.removePosterRoute();
                    dialog.removeReportFunction();
                    dialog.showDialog();
                }
                break;
            case R.id.layout_error:
                // A fast repeated tap is tracked and ignored. Otherwise both load flags are reset
                // so the next onPageFinished can record success, and initData reloads from
                // scratch.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                isPageLoaded = hasPageError = false;
                initData();
                showError(false);
                break;
        }
        /*
着重强调：SensorsData是在此方法中插入的埋点代码。请不要移动！
*/
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Handles one load cycle per page. onPageStarted shows the spinner, onReceivedError records
     * connection failures, onPageFinished chooses between the page and the error view, and
     * shouldOverrideUrlLoading dispatches app schemes.
     */
    private class PageClient extends GeneralWebViewCustomClient {

        /**
         * True until the first onPageFinished, so the login checks there run once per activity.
         */
        private boolean isFirstPageFinish = true;

        private PageClient(Context context) {
            super(context, HomeServiceWebViewActivity.this);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            if (StringUtils.isNoShareUrl(url)) {
                img_right_share.setVisibility(View.INVISIBLE);
                img_left_close.setVisibility(View.INVISIBLE);
            }
            // On the first finished load, a logged-out user triggers the page's logout script. A
            // sport page without a logged-in account opens login and sets refreshOnResume, so
            // onResume refreshes afterwards.
            if (isFirstPageFinish) {
                isFirstPageFinish = false;
                if (!LoginState.isLogin) {
                    //退出登录
                    logoutWebUser();
                }
                if (isSportPage && (!LoginState.isLogin || getAccountInfo() == null)) {
                    refreshOnResume = true;
                    Bundle bd = new Bundle();
                    bd.putBoolean("isdetail", true);
                    OneKeyLoginHelper helper = new OneKeyLoginHelper(HomeServiceWebViewActivity.this, HomeServiceWebViewActivity.this.context, bd);
                }
            }
            // Success is recorded only if no connection error came first. Trace: a host lookup
            // error sets hasPageError, the finish that follows leaves isPageLoaded false, and the
            // error view stays. After any successful finish, later finishes hide the error view
            // again.
            if (!(isPageLoaded || hasPageError)) {
                isPageLoaded = true;
            }
            if (isPageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // Only connect, timeout and host lookup errors block success. Other error codes show
            // the error view, but the next onPageFinished hides it.
            if (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) {
                hasPageError = true;
            }
            AppLogger.d("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);

            AppLogger.i(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
            String nowUrl = HomeServiceWebViewActivity.this.webView.getUrl();
            // Links to an allowed file type go to an external viewer app. If no such app exists
            // the exception is printed, and the URL is still consumed.
            if (!StringUtils.isNull(url) && AppUtils.isAllowedFileSuffix(AppUtils.getFileExtension(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // 检验用户登陆
                if (url.toLowerCase().startsWith("xkyvote://checkuserlogin")) {
                    handleCheckUserLogin(url);
                    return true;
                } else if (url.toLowerCase().startsWith("xkyvote://envcheck")) {
                    handleEnvCheck(url);
                    return true;
                } else if (url.contains("goappreciate://")) {
                    if (ClickUtil.isFastClick()) {
                        return true;
                    }
                    // PayUtils reports back through payCallback, which passes the result to the
                    // page's appreciateResult. Fast repeated taps are swallowed.
                    PayUtils payUtils = new PayUtils(HomeServiceWebViewActivity.this, findViewById(R.id.homeservice_rl), HomeServiceWebViewActivity.this);
                    payUtils.handleUrl(url);
                } else if (!StringUtils.isNull(url) && (url.startsWith("http") || url.startsWith("https"))) {
                    // xky_newpage=0 loads the link in the current WebView instead of opening a new
                    // screen.
                    if (url.contains("xky_newpage=0")) {
                        WebView activityWebView = HomeServiceWebViewActivity.this.webView;
                        Map<String, String> headers = WebViewUtils.buildRefererHeader(activityWebView.getUrl());
                        JSHookAop.loadUrl(activityWebView, url, headers);
                        activityWebView.loadUrl(url, headers);
                        return true;
                    }
                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
                    AppLogger.i(activityName, activityName + "-BaseFragment-hit-" + hitTestResult);
                    if (null != hitTestResult) {
                        int hitType = hitTestResult.getType();
                        AppLogger.i(activityName, activityName + "-BaseFragment-hitType-" + hitType);
                        // A tapped link or image link opens a new instance of this screen, titled
                        // with the current shareTitle. Unknown hit types load in place unless they
                        // repeat the current URL. Any other type returns false, and the WebView
                        // loads it itself.
                        if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE ||
                                hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            if (!StringUtils.isNull(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", shareTitle);
                                NavigationHelper.openServiceWebView(HomeServiceWebViewActivity.this.context, bundle);
                            }
                            return true;
                        } else if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                            if (!url.equals(nowUrl)) {
                                Map<String, String> headers = WebViewUtils.buildRefererHeader(view.getUrl());
                                JSHookAop.loadUrl(view, url, headers);
                                view.loadUrl(url, headers);
                            } else {
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                            return true;
                        }
                        return false;
                    } else {
                        // With no hit test result the URL loads in place.
                        Map<String, String> headers = WebViewUtils.buildRefererHeader(view.getUrl());
                        JSHookAop.loadUrl(view, url, headers);
                        view.loadUrl(url, headers);
                        return true;
                    }
                } else if (url.toLowerCase().startsWith("jointopicdiscuss")) {
                    // Joining a topic needs a login. When logged in, the first topicID value in
                    // the query opens TopicPublishActivity; without a topicID nothing happens.
                    if (!LoginState.isLogin) {
                        OneKeyLoginHelper helper = new OneKeyLoginHelper(HomeServiceWebViewActivity.this, HomeServiceWebViewActivity.this.context, null);
                    } else {
                        //参与话题，获取topicID
                        if (url.contains("topicID")) {
                            Map<String, List<String>> map = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url);
                            List<String> topicIdList = map.get("topicID");
                            Intent intent = new Intent();
                            intent.setClass(HomeServiceWebViewActivity.this.context, TopicPublishActivity.class);
                            intent.putExtra("topicid", topicIdList.get(0).toString());
                            startActivity(intent);
                        }
                    }
                } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                    // refreshOnResume is set before branching, so returning from login or phone
                    // binding triggers refreshWebPage. An account with uType above 0 and no mobile
                    // number must bind one when isMustBingPhone is on. Otherwise user info is
                    // pushed to the page.
                    refreshOnResume = true;
                    if (getAccountInfo() == null) {
                        Bundle bd = new Bundle();
                        bd.putBoolean("isdetail", true);
                        OneKeyLoginHelper helper = new OneKeyLoginHelper(HomeServiceWebViewActivity.this, HomeServiceWebViewActivity.this.context, bd);
                        return true;
                    } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isNull(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bd = new Bundle();
                        bd.putBoolean("isBingPhone", true);
                        bd.putBoolean("isChangePhone", false);
                        OneKeyLoginHelper helper = new OneKeyLoginHelper(HomeServiceWebViewActivity.this, HomeServiceWebViewActivity.this.context, bd, true);
                        return true;
                    } else {
                        postUserInfoToHtml();
                    }
                }
            }
            // Every URL that reaches here is consumed, so unmatched schemes never load in the
            // WebView.
            return true;
        }
    }

    private void logoutWebUser() {
        // Runs only for a logged-out user or when there is no account info. The script goes
        // through runOnUiThread because WebView calls belong on the UI thread.
        if (getAccountInfo() == null || !LoginState.isLogin) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshOnResume = false;
                    String userId = mCache.getAsString("user_id");
                    // The page's userLogout receives Account.userLogout of the cached user_id.
                    // refreshOnResume is cleared so onResume does not push user info back.
                    String script = "javascript: userLogout('" + Account.userLogout(userId) + "')";
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, script, headers);
                    webView.loadUrl(script, headers);
                }
            });
        }
    }

    private void postUserInfoToHtml() {
        refreshOnResume = false;
        // Only logged-in users are sent to the page, and needsCookieSync is passed along to
        // WxAuthHelper.
        if (LoginState.isLogin) {
            WxAuthHelper.getInstance().authorizeWeChatAndInject(this, null, webView, null, needsCookieSync);
        }
    }

    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            // hint2 shows when the user is logged in but still lacks access; the other hint covers
            // a logged-out user.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is set only when the overlay becomes visible, so it is attached
            // once per showing.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // columnRestrict true means access is granted. A logged-in user with
                        // access hides the overlay and loads the page. A logged-out user starts a
                        // login and sets loginRedirectOnResume for onResume. A logged-in user
                        // without access gets no action.
                        if (columnRestrict || !LoginState.isLogin) {
                            if (LoginState.isLogin && isPageProgressComplete) {
                                showColumnRestrictError(false);
                                updateShareButtons();
                                Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                                JSHookAop.loadUrl(webView, url, headers);
                                webView.loadUrl(url, headers);
                            } else if (LoginState.isLogin && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                updateShareButtons();
                                Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                                JSHookAop.loadUrl(webView, url, headers);
                                webView.loadUrl(url, headers);
                            } else {
                                loginRedirectOnResume = true;
                                Bundle bd = new Bundle();
                                bd.putBoolean("isdetail", true);
                                OneKeyLoginHelper helper = new OneKeyLoginHelper(HomeServiceWebViewActivity.this, context, bd);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else if (layout_column_restrict_error.getVisibility() != View.GONE) {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    private class ChromeClient extends BaseWebChromeClient {
        private ChromeClient() {
            super(HomeServiceWebViewActivity.this);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback geolocationPermissionsCallback) {
            // If location permission is already held, the origin is allowed without being
            // remembered (retain false). Otherwise the origin and callback are stored, and
            // onRequestPermissionsResult answers them for request code 2.
            if (verifyLocationPermissions(HomeServiceWebViewActivity.this)) {
                geolocationPermissionsCallback.invoke(origin, true, false);
            } else {
                //记录地理位置授权回调
                locationPermissionUrl = origin;
                mGeolocationCallback = geolocationPermissionsCallback;
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            AppLogger.d(activityName, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(permissionRequest);
            // A request that arrives while the screen is closing is denied at once rather than
            // left pending.
            if (isDestroyed() || isFinishing()) {
                permissionRequest.deny();
                return;
            }
            Uri origin = permissionRequest.getOrigin();
            String originText = origin != null ? origin.toString() : "";
            // The dialog cannot be cancelled, so one of its two buttons always answers the
            // request. Allow grants exactly the resources the page asked for.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("权限请求")
                    .setMessage(originText + " 请求访问摄像头或麦克风")
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            permissionRequest.deny();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            permissionRequest.grant(permissionRequest.getResources());//请求获得权限
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (isDestroyed() || isFinishing() || contentInitProgressbar == null || themeData == null) {
                return;
            }
            // At 100 the spinner hides and the page is marked complete, and gray mode scripting
            // takes precedence over dark mode. Below 100 the spinner is shown again.
            if (newProgress == 100) {
                isPageProgressComplete = true;
                contentInitProgressbar.setVisibility(View.GONE);
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(webView);
                } else if (readApp.isDarkMode) {
                    js2JavaDocumentDarkMode(HomeServiceWebViewActivity.this.webView);
                }
            } else {
                if (contentInitProgressbar.getVisibility() != View.VISIBLE) {
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view1, String title) {
            // The share layout from initViews is applied again for every title received.
            boolean shareSwitch = readApp.configBean.ShareSetting.link_right_share_btn;
            if (showShareButton && shareSwitch && !isRedeemColumn()) {
                img_right_share.setVisibility(View.VISIBLE);
                img_left_close.setVisibility(View.VISIBLE);
                imgRightSubmit.setVisibility(View.GONE);

                TextView textView = getToolbarTitle();
                if (null != textView) {
                    Rect bounds = new Rect();
                    String string = title;
                    //得到文字所占的宽度
                    textView.getPaint().getTextBounds(string, 0, string.length(), bounds);
                    textView.getWidth();
                }
            }
            if (isSportPage) {
                HomeServiceWebViewActivity.this.setTitle("");
            } else {
                // With webview_title_type false and a launch URL outside the sharedList and
                // userInfoCollecList pages, the column name and launch URL are used. Otherwise the
                // page title is used unless it is blank or looks like a URL, in which case the
                // column name is used. The share link then follows the WebView's current URL.
                ConfigBean.ShareSettingBean share_setting = readApp.configBean.ShareSetting;
                boolean webview_title_type = share_setting.webview_title_type;
                if (!webview_title_type && !(url.contains("sharedList") || url.contains("userInfoCollecList"))) {
                    HomeServiceWebViewActivity.this.setTitle(columnName);
                    shareTitle = columnName;
                    shareLink = url;
                } else {
                    if (StringUtils.isBlank(title) || StringUtils.isUrl(title)) {
                        HomeServiceWebViewActivity.this.setTitle(columnName);
                        shareTitle = columnName;
                    } else {
                        HomeServiceWebViewActivity.this.setTitle(title);
                        shareTitle = title;
                    }

                    if (StringUtils.isUrl(view1.getUrl())) {
                        shareLink = view1.getUrl();
                    }
                }
            }

            if (StringUtils.isBlank(view1.getUrl())) {
                return;
            }

            // No-share pages hide the share and left close icons after the title is set.
            if (StringUtils.isNoShareUrl(view1.getUrl())) {
                img_right_share.setVisibility(View.INVISIBLE);
                img_left_close.setVisibility(View.INVISIBLE);
                return;
            }

        }
    }

    /**
     * Same layout as in initViews, except that a redeem column also hides the right close icon, so
     * neither close icon shows.
     */
    private void updateShareButtons() {
        boolean shareSwitch = readApp.configBean.ShareSetting.link_right_share_btn;
        if (showShareButton && shareSwitch && !isRedeemColumn()) {
            img_right_share.setVisibility(View.VISIBLE);
            img_left_close.setVisibility(View.VISIBLE);
            imgRightSubmit.setVisibility(View.GONE);
            getToolbarTitle();
        } else {
            img_right_share.setVisibility(View.INVISIBLE);
            img_left_close.setVisibility(View.GONE);
            imgRightSubmit.setVisibility(View.VISIBLE);

            if (isRedeemColumn()) {
                imgRightSubmit.setVisibility(View.GONE);
            }
        }
    }

    private boolean isRedeemColumn() {
        // Matches the column name against the redeem string resource, ignoring case; a null
        // columnName gives false.
        return getString(R.string.my_duanhuanquan).equalsIgnoreCase(columnName);
    }

    /**
     * The error view and the web container are never visible together. In gray mode the error
     * image is grayed each time it is shown.
     */
    public void showError(boolean isShow) {
        if (isShow) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(errorIv);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean canGoBack = webView.canGoBack();
        String nowUrl = webView.getUrl();
        // Sport pages and h5vote pages ignore WebView history, so Back closes the screen.
        if (isSportPage || (nowUrl != null && nowUrl.contains("h5vote"))) {
            canGoBack = false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack) {
            webView.goBack();
            return true;
        }
        // finish is called, but false is still returned, so the key event goes on to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canGoBack) {
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a logged-in sport page with a newaircloud URL and location enabled, the page first
        // gets a location fix and asks for permission if neither fine nor coarse is granted; it
        // refreshes when the fix arrives. In every other case the page refreshes at once.
        if (refreshOnResume) {
            if (isSportPage && !StringUtils.isBlank(url) && LoginState.isLogin && url.contains("newaircloud")
                    && readApp.configBean.OverallSetting.open_location_permission) {
                if (getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()) != PackageManager.PERMISSION_GRANTED
                        && getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog(context.getResources().getString(R.string.home_location), new RequestCallback<Boolean>() {
                        @Override
                        public void onFailure(Boolean result) {
                            AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setTitle("定位权限未开启")
                                    .setMessage("开启定位权限才可以正常使用此功能")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    }).setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            SettingsNavigator.openAppSettings(HomeServiceWebViewActivity.this);
                                            refreshOnResume = true;
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            // The refresh waits for a location fix and is set up only if both fine
                            // and coarse permissions are now held.
                            if (PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                                    && PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                                LocationUtil locationUtil = new LocationUtil(readApp);
                                if (!locationUtil.isStarted()) {
                                    locationUtil.startLocating();
                                }
                                locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                                    @Override
                                    public void onLocationSuccess() {
                                        refreshWebPage();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onStart() {

                        }
                    }, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
                } else if (readApp.configBean.OverallSetting.open_location_permission) {
                    LocationUtil locationUtil = new LocationUtil(readApp);
                    // With permission already held, an earlier fix refreshes at once; otherwise
                    // the refresh waits for the first fix.
                    if (!locationUtil.hasLocated) {
                        if (!locationUtil.isStarted()) {
                            locationUtil.startLocating();
                        }
                        locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                            @Override
                            public void onLocationSuccess() {
                                refreshWebPage();
                            }
                        });
                    } else {
                        refreshWebPage();
                    }
                }
            } else {
                refreshWebPage();
            }
        }
        // After a login started from the overlay, access is checked again for columns whose
        // accessType is not 0. The page loads only if it had not already reached 100 percent.
        if (loginRedirectOnResume && LoginState.isLogin) {
            if (currentColumn != null) {
                int accessType = currentColumn.accessType;
                if (accessType != 0) {
                    columnRestrict = checkColumnContainUserGroupID(accessType, currentColumn.allowUserGroupID);
                    if (columnRestrict) {
                        if (LoginState.isLogin) {
                            showColumnRestrictError(false);
                            if (!isPageProgressComplete) {
                                updateShareButtons();
                                Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                                JSHookAop.loadUrl(webView, url, headers);
                                webView.loadUrl(url, headers);
                            }
                        } else {
                            showColumnRestrictError(true);
                        }
                    } else {
                        showColumnRestrictError(true);
                    }
                }
            }
        }
        // Finishes a signed callback whose login was deferred by handleCheckUserLogin. The flag is
        // cleared first so it runs only once.
        if (loginRedirectPending && LoginState.isLogin && urlParamList != null) {
            loginRedirectPending = false;
            buildSignedUrl();
        }
        // Each resume reclaims the static listener for this instance, since another instance may
        // have replaced it in the meantime.
        if (storeListener != null) {
            storeListenerActivity = storeListener;
        }
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsTracker tracker = StatisticsTracker.getInstance();
        // Page dwell time is reported with empty strings in place of a null abstract or a missing
        // column.
        String columnIdText = "" + columnId;
        String currentColumnId = currentColumn != null ? "" + currentColumn.getColumnId() : "";
        String currentColumnName = currentColumn != null ? "" + currentColumn.getColumnName() : "";
        String abs = newsAbstract;
        tracker.trackPageRemainTime(columnIdText, currentColumnId, currentColumnName, abs == null ? "" : abs, "", 1.0F);
    }

    @Override
    protected void onDestroy() {
        // The static listener is cleared only if it still belongs to this instance, so a newer
        // instance's listener survives. The WebView is torn down before super.onDestroy.
        if (storeListenerActivity == storeListener) {
            storeListenerActivity = null;
        }
        onDestroyWebViewX5(flHomeWebviewActivity, webView);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Image results use the real file path on Android Q and later and the plain path before
        // that. All selected paths are handed to uploadImages.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            selectedPictures = PictureSelector.obtainSelectorList(data);
            imagePaths.clear();
            for (LocalMedia media : selectedPictures) {
                String path;
                if (DeviceUtils.isAndroidQ()) {
                    path = media.getRealPath();
                } else {
                    path = media.getPath();
                }
                imagePaths.add(path);
            }
            uploadImages();
        } else if (requestCode == 909 && data != null) {
            selectedVideos = PictureSelector.obtainSelectorList(data);
            if (selectedVideos != null && selectedVideos.size() > 0) {
                videoPaths.clear();
                LocalMedia media = selectedVideos.get(0);
                String path;
                if (DeviceUtils.isAndroidQ()) {
                    path = media.getRealPath();
                } else {
                    path = media.getPath();
                }
                videoPaths.add(path);
                long byteCount = media.getSize();
                int limitSize = 100;
                // The limit is 100 * 1024 * 1024 = 104857600 bytes. A 120 MB file is rejected with
                // a toast and nothing is uploaded. The int product fits in an int and is widened
                // for the long comparison.
                boolean isLimitVideo = byteCount > limitSize * 1024 * 1024;
                if (isLimitVideo) {
                    ToastUtils.show("视频不能大于" + limitSize + "MB,请重新选择");
                    return;
                }

                uploadVideo();
            } else {
                ToastUtils.show("视频选择失败,请重试");
            }
        }
        // super runs for every request code, except when the video size check returns early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 runs initData again. Code 2 answers the geolocation prompt that
        // ChromeClient stored, using the first grant result, then clears it so it is answered only
        // once.
        if (requestCode == 1) {
            initData();
        }
        if (mGeolocationCallback != null && requestCode == 2 && grantResults.length > 0) {
            mGeolocationCallback.invoke(locationPermissionUrl, grantResults[0] == PackageManager.PERMISSION_GRANTED, false);
            mGeolocationCallback = null;
            locationPermissionUrl = "";
        }
    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // The picker result goes through onActivityResult with the matching request code, so both
        // entry points share one upload path. acceptTypeT must not be null here.
        onActivityResult(acceptTypeT.contains("video") ? 909 : PictureConfig.CHOOSE_REQUEST, RESULT_OK, result.mResultData);
    }

    private void uploadImages() {
        // The three RequestCallback methods are empty. Progress and results arrive through this
        // activity's ImageUploadCallback methods below.
        photoUploadManager = new PhotoUploadManager(context, HomeServiceWebViewActivity.this, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onFailure(Boolean result) {

            }
        });
        // Each path serves as both key and value, so duplicate selections collapse into one entry.
        HashMap<String, String> paths = new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            paths.put(imagePaths.get(i), imagePaths.get(i));
        }
        photoUploadManager.compressImages(paths);
    }

    @Override
    public void onStartCompressImages() {
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {
        // Compressed files are committed with the types "activity" and "pic", which starts the
        // upload phase.
        photoUploadManager.commitPhotos("activity", "pic", photosHashMap);
    }

    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                // The dialog is dismissed when upload progress reaches 100 percent.
                if (progress == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
        ArrayList<String> paths = new ArrayList<>();
        // Each uploaded address is sent to the page in its own setSubmitFile call, one per image.
        for (Map.Entry<String, String> stringStringEntry : photosHashMap.entrySet()) {
            paths.add(stringStringEntry.getValue());
            if (webView != null) {
                sendSubmitFile(stringStringEntry.getValue());
            }
        }
        AppLogger.d(activityName, "oss图片地址：" + paths.toString());
    }


    private void uploadVideo() {
        // The re-encoded output goes to a fixed file name in the cache directory, so each upload
        // overwrites the previous one.
        String videoPick = videoPaths.get(0);
        File cacheDir = new File(StoragePaths.CACHE_DIR);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String cacheFile = "VID_thrid" + ".mp4";
        String outPutVideo = new File(cacheDir, cacheFile).getAbsolutePath();

        showUploadingDialog("正在初始化");
        // An uploader is built only when none is active. Its result listener sets the field back
        // to null, so the next selection creates a new one.
        if (videoUploader == null) {
            videoUploader = new VideoUploader(context, videoPick, outPutVideo, "activites_cache_") {
                @Override
                public boolean needCompress() {
                    return true;
                }
            };

            // 设置进度监听
            videoUploader.setProgressListener(new VideoUploader.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%");
                }
            });

            // 设置上传进度监听
            videoUploader.setByteProgressListener(new VideoUploader.ByteProgressListener() {
                @Override
                public void onByteProgress(long byteProgress) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + byteProgress + "%");
                }
            });

            // 设置上传完成监听
            videoUploader.setResultListener(new VideoUploader.ResultListener() {
                @Override
                public void onResult(boolean isSuccess, String url) {
                    // The dialog is dismissed on every result. A failure or an empty URL cancels
                    // the uploader, and nothing is sent to the page.
                    dimissMdDialog(true);
                    if (isSuccess) {
                        if (!StringUtils.isNull(url)) {
                            if (webView != null) {
                                sendSubmitFile(url);
                            }
                        } else {
                            videoUploader.cancel();
                        }
                    } else {
                        videoUploader.cancel();
                    }
                    videoUploader = null;
                }
            });
        }

        // prepare runs before start on every call, including when an existing uploader is reused.
        videoUploader.prepare();
        videoUploader.start();

    }


    private void sendSubmitFile(String url) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("acceptType", acceptTypeT);
            jobj.put("url", url);
            String data = jobj.toString();
            final String json = "javascript: setSubmitFile(" + data + ")";
            // On KitKat and above the load is posted with runOnUiThread, since WebView calls
            // belong on the UI thread.
            if (DeviceUtils.isKitKatOrAbove()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(webView, json, headers);
                        webView.loadUrl(json, headers);
                    }
                });
            } else {
                Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView, json, headers);
                webView.loadUrl(json, headers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void handleCheckUserLogin(String url) {
        try {
            isCallbackParsed = true;
            requiresLogin = url.contains("not_login=1");
            String[] callbackurl = url.split("callbackurl=");
            String encodeUrl = "";
            if (callbackurl != null && callbackurl.length > 0) {
                encodeUrl = callbackurl[callbackurl.length - 1];
            }
            String urlStr = "";
            if (!StringUtils.isBlank(encodeUrl)) {
                urlStr = URLDecoder.decode(encodeUrl, "UTF-8");
            }

            callbackUrl = urlStr;
            String[] urlSuffix = urlStr.split("\\?");
            String urlSuffix1 = "";
            if (urlSuffix != null && urlSuffix.length > 0) {
                urlSuffix1 = urlSuffix[urlSuffix.length - 1];
            }
            String[] params = urlSuffix1.split("&");
            urlParamList = new ArrayList<>(Arrays.asList(params));
            // split returns at least one element, so the list is never empty. With not_login=1, a
            // logged-out user is sent to login, and signing waits for onResume.
            if (urlParamList != null && urlParamList.size() > 0) {
                if (requiresLogin) {
                    if (LoginState.isLogin) {
                        buildSignedUrl();
                    } else {
                        loginRedirectPending = true;
                        Bundle bd = new Bundle();
                        bd.putBoolean("isdetail", true);
                        OneKeyLoginHelper helper = new OneKeyLoginHelper(HomeServiceWebViewActivity.this, context, bd);
                    }
                } else {
                    buildSignedUrl();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleEnvCheck(String url) {
        try {
            // Uses requiresLogin from the preceding checkuserlogin URL. A logged-out user sets
            // loginRedirectPending and opens login, and no login info is injected yet.
            if (requiresLogin) {
                if (LoginState.isLogin && LoginState.accountInfo != null) {
                    WebViewUtils.injectLoginInfo(true, url, null, webView);
                } else {
                    loginRedirectPending = true;
                    Bundle bd = new Bundle();
                    bd.putBoolean("isdetail", true);
                    OneKeyLoginHelper helper = new OneKeyLoginHelper(HomeServiceWebViewActivity.this, context, bd);
                }
            } else {
                WebViewUtils.injectLoginInfo(false, url, null, webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void payCallback(boolean isSuccess, String resultStr) {
        AppLogger.d("newsdetail onWxPayResult:", resultStr);
        if (webView != null) {
            // resultStr is placed between single quotes in the script, unchanged.
            String script = "javascript: appreciateResult('" + resultStr + "')";
            Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, script, headers);
            webView.loadUrl(script, headers);
        }
    }

    private class UploadHandler extends Handler {
        /**
         * Holds the activity weakly. Dialog work is skipped once the activity has been collected
         * or the context is gone.
         */
        WeakReference<Activity> activityRef = null;

        UploadHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity != null) {
                if (context == null) {
                    return;
                }
                // Message what 1 creates the loading dialog on first use and afterwards only
                // replaces its text, showing it again if it was dismissed. Message what 2
                // dismisses it when the payload is true.
                switch (msg.what) {
                    case 1:
                        String msgText = (String) msg.obj;
                        if (loadingDialog == null) {
                            loadingDialog = new MaterialDialog.Builder(context).content(msgText).cancelable(false).widgetColor(dialogColor)
                                    .progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                            loadingDialog.setCancelable(false);
                        } else {
                            loadingDialog.setContent(msgText);
                            if (!loadingDialog.isShowing() && !isDestroyed()) {
                                loadingDialog.showOn(activityRef.get());
                            }
                        }
                        break;
                    case 2:
                        boolean isFinished = (Boolean) msg.obj;
                        if (loadingDialog != null && isFinished)
                            loadingDialog.dismiss();
                        break;
                }
            }
        }
    }

    /**
     * 重新加载当前页面，并向页面同步用户信息
     */

    private void refreshWebPage() {
        // Only logged-in users on newaircloud URLs get a reload, with common parameters appended
        // again. User info is pushed and refreshOnResume is cleared in every case.
        boolean loadWebPage = !StringUtils.isBlank(url) && LoginState.isLogin;
        if (loadWebPage && url.contains("newaircloud")) {
            url = WebBridge.appendCommonParams(url);
            Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, url, headers);
            webView.loadUrl(url, headers);
        }
        postUserInfoToHtml();
        refreshOnResume = false;
    }

    // 生成页面签名并加载回调地址
    private String buildSignedUrl() {
        // A copy of urlParamList gets siteID, uid and deviceID added, is sorted by first character
        // only, joined with "&", suffixed with the sign secret and encrypted. Collections.sort is
        // stable, so entries with the same first letter keep their order. Example: [b=2, a=1]
        // gives a=1&b=2&deviceID=…&siteID=…&uid=… before the secret.
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        // Sorting a copy leaves the stored list in page order for a later signing after login.
        ArrayList<String> urlParamList = new ArrayList<>(this.urlParamList);
        urlParamList.add("siteID=" + WebViewUtils.getSiteId());
        urlParamList.add("uid=" + uid);
        urlParamList.add("deviceID=" + params.get("deviceID"));
        Collections.sort(urlParamList, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                char c1 = s1.charAt(0);
                char c2 = s2.charAt(0);
                return Character.compare(c1, c2);
            }
        });
        String pageSign = "";
        for (int i = 0; i < urlParamList.size(); i++) {
            String and = i == 0 ? "" : "&";
            pageSign = pageSign + and + urlParamList.get(i);
        }
        pageSign = pageSign + WebViewUtils.getSignSecret();
        String queryParams = WebViewUtils.encrypt(pageSign);
        loadPageWithSign(queryParams);
        // Returns the same encrypted sign that loadPageWithSign just used.
        return queryParams;
    }


    private void loadPageWithSign(String pageSign) {
        // Only callback URLs that isHomeWebUrl accepts are loaded.
        if (!StringUtils.isHomeWebUrl(this.callbackUrl)) {
            return;
        }
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        String deviceID = params.get("deviceID");
        String callbackUrl = this.callbackUrl.replace("uid=0", "");
        callbackUrl = callbackUrl.replace("uid=\"\"", "");
        callbackUrl = callbackUrl + "&siteID=" + WebViewUtils.getSiteId() + "&uid=" + uid + "&deviceID=" + deviceID + "&pageSign=" + pageSign;
        // This load passes no Referer header, unlike the other loads in this class.
        JSHookAop.loadUrl(webView, callbackUrl);
        webView.loadUrl(callbackUrl);
    }

    private void initStoreListener() {
        // The listener is stored in the instance field and the static field at once. onResume and
        // onDestroy keep the static copy pointing at a live instance.
        storeListenerActivity = storeListener = new StoreListener() {
            @Override
            public void showShareDialog(String title, String shareUrl, String abstractText, String sharePic) {
                if (!(StringUtils.isNull(title) || StringUtils.isNull(shareUrl))) {
                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, columnName, currentColumn != null ? currentColumn.columnId : -1,
                            columnName, abstractText, "0", "-1", sharePic,
                            shareUrl, columnId + "", columnId + "", null, null);
                    dialog.initShareDialog(HomeServiceWebViewActivity.this, false, 12);
                    dialog.setReportTargetType("4");//举报功能
                    dialog.removePosterRoute();
                    dialog.removeReportFunction();
                    dialog.showDialog();
                }
            }

            @Override
            public void checkIsLogin(WebView view) {
                AppLogger.d("store", "checkIsLogin");
                // Answers the page's checkIsLogin with the string 'true' or 'false'.
                if (LoginState.isLogin) {
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(view.getUrl());
                    JSHookAop.loadUrl(view, "javascript: checkIsLogin('true')", headers);
                    view.loadUrl("javascript: checkIsLogin('true')", headers);
                } else {
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(view.getUrl());
                    JSHookAop.loadUrl(view, "javascript: checkIsLogin('false')", headers);
                    view.loadUrl("javascript: checkIsLogin('false')", headers);
                }
            }

            @Override
            public void setTitleVisiable(WebView view, boolean visible, String titleName) {
                // Title and bottom-column requests are only logged; both back requests close the
                // screen.
                AppLogger.d("store", "setTitleVisiable");
            }

            @Override
            public void setBottomColumnsVisiable(WebView view, boolean visiable) {
                AppLogger.d("store", "setBottomColumnsVisiable");
            }

            @Override
            public void webviewGoBack(WebView view) {
                AppLogger.d("store", "webviewGoBack");
                HomeServiceWebViewActivity.this.finish();
            }

            @Override
            public void windowsBack(WebView view) {
                HomeServiceWebViewActivity.this.finish();
            }
        };
    }

    /**
     * Ignored once the screen is closing. Otherwise message what 1 asks UploadHandler to create
     * the dialog or update its text. Requires uiHandler.
     */
    public void showUploadingDialog(String hint) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Message msg = uiHandler.obtainMessage();
        msg.obj = hint;
        msg.what = 1;
        uiHandler.sendMessage(msg);
    }

    /**
     * Static, so every instance shares it. StoreJsBridge always calls through it, which sends
     * store page calls to whichever instance set it last.
     */
    public static StoreListener storeListenerActivity;

    /**
     * Exposed to pages as store_app. Each method does nothing when no listener is set.
     */
    public class StoreJsBridge {

        /**
         * 检查当前是否登录
         */
        @JavascriptInterface
        public void checkIsLogin() {
            // JavaScript interface methods run off the UI thread, so every call is posted through
            // webView.post.
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.checkIsLogin(webView);
                    }
                });
            }
        }

        /**
         * 供web调用 设置底部导航栏显示状态
         */
        @JavascriptInterface
        public void setBottomColumnsVisiable(final boolean itemArr) {
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.setBottomColumnsVisiable(webView, itemArr);
                    }
                });
            }
        }

        /**
         * 供web调用 设置标题栏显示状态及标题
         */
        @JavascriptInterface
        public void setTitleVisiable(final boolean visiable, final String titleName) {
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.setTitleVisiable(webView, visiable, titleName);
                    }
                });
            }
        }

        /**
         * 供web调用 分享
         */
        @JavascriptInterface
        public void showShareDialog(final String title, final String url, final String abstractText, final String picTitle) {
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.showShareDialog(title, url, abstractText, picTitle);
                    }
                });
            }
        }

        /**
         * 供web调用 返回
         */
        @JavascriptInterface
        public void webviewGoBack() {
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.webviewGoBack(webView);
                    }
                });
            }
        }

        /**
         * 供web调用 关闭页面
         */
        @JavascriptInterface
        public void windowsBack() {
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.windowsBack(webView);
                    }
                });
            }
        }
    }

    /**
     * Exposed as sport_app, and only on sport pages. Calls are moved to the UI thread with
     * runOnUiThread.
     */
    public class SportJsBridge {
        /**
         * 体育页面按类型返回或关闭页面
         */
        @JavascriptInterface
        public void refreshType(String type, String sportId, String routerId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type "0" acts like Back. Types "1" and "2" post a SportRouterEvent only when
                    // the sport navigation page or home page exists, then close the screen. Other
                    // types are ignored.
                    if ("0".equals(type)) {
                        onBackPressed();
                    } else if ("1".equals(type)) {
                        if (readApp.isExistsSportNavigationPage) {
                            EventBus.getDefault().post(new EventMessages.SportRouterEvent(type, sportId, routerId));
                        }
                        finish();
                    } else if ("2".equals(type)) {
                        if (readApp.isExistsSportHomePage) {
                            EventBus.getDefault().post(new EventMessages.SportRouterEvent(type, sportId, routerId));
                        }
                        finish();
                    }
                }
            });
        }

        /**
         * 体育h5请求定位
         */
        @JavascriptInterface
        public void requestSportPort(String sportId, String routerId) {
            // Location is requested, and once a fix arrives SportPortLoginCallback reports the
            // sport route.
            runOnUiThread(new SportPortTask(readApp, webView, sportId, routerId));

        }
    }

}
