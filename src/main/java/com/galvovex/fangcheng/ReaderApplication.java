/*
 * Sets up the process-wide Android application object and keeps app-wide state that screens read
 * through the static getInstace accessor. onCreate first reads the cached privacy-consent flag,
 * then loads the asset configuration into configBean. It then sets up toasts, the typeface and
 * foreground/background tracking. Only after consent does it start push, sharing and map SDKs. The
 * other public init methods for analytics, web cores, shops and speech check isAgreePrivacy and
 * configBean flags themselves and are meant to be called later by other code. Anything that reads
 * configBean depends on initConfigBean having run, and initConfigBean itself needs
 * applicationContext and mCache to be set first.
 */
package com.galvovex.fangcheng;

import cn.eltetor.ServerConfig;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import cn.com.zennotor.ct.sdk.CtSdk;
import cn.com.zennotor.ct.sdk.model.CtConf;
import cn.eltetor.AppLogger;
import cn.eltetor.LoginState;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.TipOffUploader;
import cn.eltetor.WxAuthHelper;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.sdk.android.oss.common.OSSLogToFileUtils;
import com.aliyun.TigerTally.TigerTallyAPI;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.galvovex.common.widget.LibLibrary;
import com.galvovex.fangcheng.file.FileUtils;
import com.galvovex.fangcheng.audio.downloadManager.DownloadManager;
import com.galvovex.fangcheng.base.ActivityStackManager;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.welcome.beans.IPLBSAddressBean;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.welcome.ui.SplashActivity;
import com.getui.gs.sdk.GsManager;
import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.mob.MobApplication;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaoe.shop.webcore.core.XiaoEWeb;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;
import com.zxy.recovery.callback.RecoveryCallback;
import com.zxy.recovery.core.Recovery;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ReaderApplication extends MobApplication {
    private static String TAG = "ReaderApplication";

    /**
     * Static, so every caller shares one value for the whole process.
     */
    public static boolean isManualFlush = false;
    public boolean onKeyDown = false;

    public int staBarHeight;
    public LocationUtil locationUtil;
    public int screenWidth;
    public int screenHeight;
    public String soCialAuditType;
    public ConfigResponse configresponse;
    public String pnvsStatus;
    public String pnvsAndroidEncryptNew;
    public String mallUrl;
    public int thisColumnID = 0;
    public String theParentColumnName;

    public boolean isZoom;
    public boolean isInPictureInPictureMode;
    /**
     * Holds web views keyed by string so they can be looked up again later; entries stay until
     * some caller removes them.
     */
    public HashMap<String, BaseWebview> mapFragments = new HashMap<>();
    public BaseWebview mWebView;
    public int webNum = -1;

    public String appVersionName;
    public int currentPlayingAudioType = -1;
    public volatile boolean downloadedTemplate;
    public String createDeclare, publishDeclare;
    public boolean fromMaileJiFenLoginLoad;
    public boolean isUpdate;
    /**
     * Lets the first onForeground call after launch pass without logging or reporting, so only
     * real returns from the background count.
     */
    private boolean isFirstForeground = true;
    public CacheManager mAcacheAudioDownloadArgs;
    public ConfigBean configBean;
    public CacheManager mCache;
    public String ip;
    public String nation;
    public String province;
    public String city;
    public String district;
    public String deviceIDSource;
    public boolean isFirstOpen = false;
    public boolean isFirstapplinkOpen = false;
    /**
     * Counts recursive retries of initAliTigerTally after TigerTallyAPI.init returns a non-zero
     * result.
     */
    private int aliInitRetryCount = 0;
    /**
     * Set only after TigerTallyAPI.init returns 0; it stops initAliTigerTally from starting the
     * SDK twice.
     */
    public boolean initedAlitiger = false;
    /**
     * Set before the analytics init call, so a failed init is not retried later in the process.
     */
    public volatile boolean initedShuwenSDK = false;
    public static int homeCurrentLocationId;

    /**
     * 首页当前请求返回的地理位置信息
     */
    public static ColumnClassifyResponse.ColumnBean homeLocationColumn;
    //首页工具栏距离顶部距离 px
    public int homeToolbarTopHeight = 0;

    /**
     * 用户手机当前的ip地址信息
     */
    public static volatile IPLBSAddressBean iplbsAddressBean = null;
    public HashMap<String, Boolean> advMap = new HashMap<>();
    public List<AlertDialog> AdvalertDialog = new ArrayList<>();
    public List<Integer> AdvalertDialogCid = new ArrayList<>();
    public volatile boolean isDarkMode = false;
    public volatile boolean isFoldScreen = false;
    public volatile boolean isExistsSportNavigationPage = false;
    public volatile boolean olderVersion = false;

    public volatile boolean is_downloading_newversion = false;
    public boolean isSavedInstanceStateData = false;
    public Fragment linkColumnFragment = null;
    public boolean hasRecColumn = false;
    public HashMap<String, Integer> fllowBannerBgColorMap = new HashMap<>();
    public int bannerBottomOnScreenY = 1;
    public int bannerHeight = 1;
    public boolean userNewHome = true;
    public int followBannerScrollIndex = -1;
    public boolean bannerInWindowsVisiable = false;
    public int dialogColor = 0;
    public int iconColor = 0;
    public boolean isOneKeyGray = false;
    public boolean isAgreeWifiLoadPic = true;

    //权限页面判断是否被销毁
    public boolean permissionDetailsIsDestory = true;

    /**
     * Replaced in onCreate by the config value; "0" selects the bold default typeface.
     */
    private String allTextBoldFlag = "1";

    public HashMap<String, String> audioMapData = null;
    public boolean isRegisterNetworkFlag = false;
    /**
     * Filled from the cached consent string in onCreate; most SDK init methods in this class
     * return early or do less while it is false.
     */
    public boolean isAgreePrivacy = false;
    public boolean isInitedSDK = false;
    /**
     * Becomes true only when push initialization ran and the package metadata could be read.
     */
    public boolean isInitedSDK_GeTui = false;
    /**
     * Chosen once in onCreate and handed out by getTypeface; it may be a font from assets,
     * DEFAULT_BOLD or DEFAULT.
     */
    private Typeface typeface;
    public int unReadSystemCount = 0;
    public int unReadAllCount = 0;
    public int unReadCommentCount = 0;
    public String inviteCode;
    public String appJNIStr = "";
    public String socialModuleName = "";
    Timer monitorTimer;
    TimerTask monitorTimerTask;
    public volatile boolean isMonitorTimerFinished = false;
    public volatile boolean isMonitorTimerFronmBackground = false;
    public volatile boolean isExistsHome = false;

    public volatile boolean isExistsSportHomePage = false;
    public TipOffUploader baoliaoPresenterIml;
    public PhotoUploadManager compressUploadImagesPresenterIml;
    public DownloadManager downloadManager;

    public String memberCenterServer;
    public String normalThemeColor;
    public String darkThemeColor;
    public String privateTitle;
    public String privateText;
    public String privateUpdateVersion;

    /**
     * Static listener slots, so the last component to register replaces any earlier one across the
     * whole process.
     */
    public static FollowBannerScrollListener followBannerScroll;

    public static BannerVisibilityListener banneronWindowVisibilityChangedListener;

    public boolean isNeedLoginIntoApp = false;

    public ReaderApplication() {

    }

    public static int siteid = 1;
    public boolean isOpenWebView = false;

    public String configUrl;
    /**
     * Assigned at the start of onCreate; until then getInstace returns null.
     */
    public static ReaderApplication applicationContext;

    public static ReaderApplication getInstace() {
        return applicationContext;
    }

    /**
     * Finds the current process name by matching this process id against the running app
     * processes. Returns null for a null context, when no entry matches, or when the lookup
     * throws.
     */
    public static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : activityManager.getRunningAppProcesses()) {
                if (runningAppProcess.pid == android.os.Process.myPid()) {
                    return runningAppProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can load when onCreate runs.
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(this);
    }

    /**
     * 增加防崩溃功能
     */
    private void initCrashRecovery() {
        // The recovery library catches crashes and restarts at the home screen that matches
        // userNewHome, with the activity stack restored. Every callback only writes crash details
        // to the app log under the "crash" tag.
        Recovery.getInstance()
                .debug(true)
                .recoverInBackground(false)
                .recoverStack(true)
                .mainPage(userNewHome ? HomeActivityNew.class : HomeActivity.class)
                .recoverEnabled(true)//打开捕获
                .callback(new RecoveryCallback() {
                    @Override
                    public void stackTrace(String stackTrace) {
                        AppLogger.i("crash", "stackTrace:" + stackTrace);
                    }

                    @Override
                    public void cause(String cause) {
                        AppLogger.i("crash", "cause:" + cause);
                    }

                    @Override
                    public void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber) {
                        AppLogger.i("crash", "exception:" + throwExceptionType + "---throwClassName:" + throwClassName + "---throwMethodName:" + throwMethodName + "---throwLineNumber:" + throwLineNumber);
                    }

                    @Override
                    public void throwable(Throwable throwable) {
                        AppLogger.i("crash", "throwable:" + throwable.getMessage());
                    }
                })
                .silent(false, Recovery.SilentMode.RECOVER_ACTIVITY_STACK)
                .init(this);
    }

    public Scene mobSceneData = null;

    public String closeAppTitle;
    public String closeAppContent;

    /**
     * Writes the same "login" cache key that getAccountInfo parses and LoginOutClearCacheData
     * removes.
     */
    public void updateAccountInfo(String content) {
        mCache.put("login", content);
    }

    public String preparLoadMaileJifenUrl;
    /**
     * Guards against running the full UMeng init twice; preInitUMengDone does the same for the
     * appkey/channel pre-init.
     */
    private volatile boolean uMengInitialized = false;
    private volatile boolean preInitUMengDone = false;

    /**
     * 预初始化：仅注册 appkey/channel
     */
    private void preInitUMeng() {
        // The done flag is set before the metadata lookup, so a lookup that throws
        // NameNotFoundException is not tried again. The appkey and channel come from manifest
        // meta-data, with "" when a key is missing.
        try {
            if (!preInitUMengDone) {
                preInitUMengDone = true;
                ApplicationInfo appInfo = getPackageManager()
                        .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                String umengAppKey = appInfo.metaData.getString("UMENG_APPKEY", "");
                String umengChannel = appInfo.metaData.getString("UMENG_CHANNEL", "");
                UMConfigure.preInit(this, umengAppKey, umengChannel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同意隐私协议后完整初始化UMeng，否则只做预初始化
     */
    public void initUMengSDK() {
        // Without consent this only repeats the pre-init, which its own flag reduces to a no-op
        // after the first call. With consent, UMeng and optionally the GeTui statistics start
        // once, and the flag is set before the calls, so an exception is not retried.
        if (isAgreePrivacy) {
            try {
                if (!uMengInitialized) {
                    uMengInitialized = true;
                    UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
                    // 初始化个推数据统计
                    if (configBean.OverallSetting.MaidianSDK.getui_gs_point) {
                        GsManager.getInstance().init(applicationContext);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            preInitUMeng();
        }
    }


    @TargetApi(Build.VERSION_CODES.P)
    private void clearWebViewLock(final Context context, final String processSuffix) {
        // Builds the per-process WebView lock path. For the main process the suffix is empty,
        // giving app_webview/webview_data.lock. For a process named "pkg:push" the caller passes
        // "_pkg:push", giving app_webview_pkg:push/webview_data.lock.
        String lockPath = context.getDataDir().getAbsolutePath() + "/app_webview" + processSuffix + "/webview_data.lock";
        File lockFile = new File(lockPath);
        if (lockFile.exists()) {
            try {
                RandomAccessFile lockRaf = new RandomAccessFile(lockFile, "rw");
                try {
                    // If tryLock succeeds, no other process holds the lock, so it is released and
                    // the file stays. If tryLock returns null, another holder has it and the file
                    // is deleted, with the outcome reported to StoragePaths.onFileDeleted.
                    FileLock lock = lockRaf.getChannel().tryLock();
                    if (lock != null) {
                        lock.close();
                    } else {
                        StoragePaths.onFileDeleted(lockFile, lockFile.delete());
                    }
                } finally {
                    lockRaf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If any step throws, the lock file is deleted if it still exists and the outcome
                // is reported the same way.
                StoragePaths.onFileDeleted(lockFile, lockFile.exists() && lockFile.delete());
                e.printStackTrace();
            }
        }
    }

    public void initWebViewDataDirectory(Context context) {
        // Only runs on Android P and later, where WebView.setDataDirectorySuffix exists, and only
        // after consent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isAgreePrivacy) {
            try {
                String processSuffix = "";
                String processName = getProcessName(context);
                // Only processes other than the main one get a suffix. If no name could be found,
                // the package name is used as the suffix instead.
                if (!TextUtils.equals(context.getPackageName(), processName)) {
                    if (TextUtils.isEmpty(processName)) {
                        processSuffix = context.getPackageName();
                    } else {
                        processSuffix = processName;
                    }
                    if (!StringUtils.isBlank(processSuffix)) {
                        // setDataDirectorySuffix must be called before any WebView is created in
                        // this process, so this method has to run early, before web content loads.
                        WebView.setDataDirectorySuffix(processSuffix);
                        processSuffix = "_" + processSuffix;
                    }
                }
                clearWebViewLock(context, processSuffix);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCreate() {
        // applicationContext is set before super.onCreate and before initConfigBean, because
        // initConfigBean reads the config asset through it.
        applicationContext = (ReaderApplication) getApplicationContext();
        //判断当前应用是否同意隐私协议
        isPprove = (mCache = CacheManager.get(this)).getAsString("cache_private_where_or_not_approve");
        // Consent counts only when the cached string is exactly "true"; a missing or other value
        // leaves both flags false.
        if (!(StringUtils.isEmpty(isPprove)) && "true".equals(isPprove)) {
            isAgreePrivacy = true;
            isInitedSDK = true;
        } else {
            isAgreePrivacy = false;
            isInitedSDK = false;
        }
        super.onCreate();
        //getContext 为空
        if (applicationContext == null) {
            applicationContext = (ReaderApplication) getApplicationContext();
        }
        // OSS日志不写入SD卡
        OSSLogToFileUtils.getInstance().setUseSdCard(false);

        //UMeng预初始化，仅注册 appkey/channel
        preInitUMeng();

        //加载配置文件
        initConfigBean();

        try {
            // The string from the native library is kept in appJNIStr and later passed to
            // TigerTallyAPI.init by initAliTigerTally.
            appJNIStr = new LibLibrary().getString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cached "olderVersion" flag picks the toast layout below, and the toast sits 100 dp
        // above the bottom edge.
        olderVersion = "true".equals(mCache.getAsString("olderVersion")) ? true : false;
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        staBarHeight = ScreenUtils.getStatusBarHeight(this);
        //Toast 提示框初始化
        com.hjq.toast.ToastUtils.init(this);
        com.hjq.toast.ToastUtils.setView(olderVersion ? R.layout.older_toast_layout : R.layout.normal_toast_layout);
        com.hjq.toast.ToastUtils.setGravity(Gravity.BOTTOM, 0, DensityUtils.dp2px(this, 100.0F));
        //提交隐私授权结果
        MobSDK.submitPolicyGrantResult(isAgreePrivacy, null);
        SDKInitializer.setAgreePrivacy(this, isAgreePrivacy);
        // Push, sharing and map initialization happen here only when consent was already cached.
        // Without consent, QbSdk gets a fixed model/serial bundle, and QbSdk and XiaoEWeb have
        // their sensitive APIs turned off.
        if (isAgreePrivacy) {
            //当用户同意隐私政策之后进行的操作
            parseManifests();
            initAdvSDK();
            initMobSDK();
            //初始化百度地图【必须要隐私协议同意之后才能初始化】
            initBaiDuSDK();
        } else {
            //用户不同意隐私政策，停用存在敏感行为API
            Bundle bundle = new Bundle();
            bundle.putString("model", "model");
            bundle.putString("serial", "serial");
            QbSdk.setUserID(applicationContext, bundle);
            QbSdk.disableSensitiveApi();
            XiaoEWeb.disableSensitiveApi();
        }
        //app奔溃捕获
        if (configBean.FenceSetting.openCrash) {
            initCrashRecovery();
            PushManager.getInstance().setDebugLogger(applicationContext, new IUserLoggerInterface() {
                @Override
                public void log(String s) {
                    AppLogger.i("push", s);
                }
            });
        }
        //设置字体
        allTextBoldFlag = configBean.OverallSetting.isAllTextBold;
        String fontName = configBean.OverallSetting.font_name;
        if (!StringUtils.isEmpty(fontName)) {
            try {
                typeface = Typeface.createFromAsset(applicationContext.getAssets(),
                        "fonts/" + fontName);
            } catch (Exception e) {
                if (allTextBoldFlag != null && allTextBoldFlag.equals("0")) {
                    //全部文字加粗
                    typeface = Typeface.DEFAULT_BOLD;
                } else {
                    typeface = Typeface.DEFAULT;
                }
            }
        } else {
            if (allTextBoldFlag != null && allTextBoldFlag.equals("0")) {
                //全部文字加粗
                typeface = Typeface.DEFAULT_BOLD;
            } else {
                typeface = Typeface.DEFAULT;
            }
        }

        AppLogger.e(TAG, TAG + "-onCreate-");

        // Going to the background sets SportRouterManager.isRequesting to true; a later foreground
        // sets it back to false. Each transition reports an app_background or app_foreground event
        // when MaidianSDK.isOpenForce is on.
        AppForegroundTracker.getInstance(this).setListener(new AppForegroundTracker.ForegroundListener() {
            @Override
            public void onBackground() {
                AppLogger.d(ReaderApplication.TAG, "切换到后台");
                SportRouterManager.getInstance().isRequesting = true;
                if (configBean.LeakSetting.openPreventDetector) {
                    com.hjq.toast.ToastUtils.show("示例客户端进入后台运行");
                }
                //切换到后台，上报事件
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    new ReportPresenterImpl().reportEvent("app_background", "");
                }
            }

            @Override
            public void onForeground() {
                if (!isFirstForeground) {
                    AppLogger.d(ReaderApplication.TAG, "切换到前台");
                    SportRouterManager.getInstance().isRequesting = false;
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        new ReportPresenterImpl().reportEvent("app_foreground", "");
                    }
                }
                isFirstForeground = false;
            }
        });

        //获取当前app version name
        try {
            String packageName = getPackageName();
            // If the package lookup throws, appVersionName stays null.
            appVersionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        AppLogger.e(TAG, TAG + "-onLowMemory-");
        // The whole process is killed as soon as the system reports low memory.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onLowMemory();
    }

    public void initXiaoETongSDK() {
        // Initializes the shop web SDK with the X5 web view only when there is consent, the fence
        // flag is on, and configresponse already carries the xiaoe block. In every other case its
        // sensitive APIs are turned off.
        if (isAgreePrivacy && configBean.FenceSetting.open_xiaoetong_sdk
         && configresponse!=null && configresponse.getXiaoe() !=null  ) {

            XiaoEWeb.init(this, configresponse.getXiaoe().getApp_id(), configresponse.getXiaoe().getSdk_app_id(), XiaoEWeb.WebViewType.X5);
            XiaoEWeb.isOpenLog(false);

        } else {
            XiaoEWeb.disableSensitiveApi();
        }
    }

    /**
     * 初始化广告SDK
     */
    public void initAdvSDK() {
    }

    /**
     * 分解manifest配置参数
     */
    public void parseManifests() {
        SharedPreferences sharedPreferences = getSharedPreferences("checkStateMsg", Activity.MODE_PRIVATE);
        // The "pushState" preference defaults to true, so push starts unless it was explicitly
        // stored as false.
        if (sharedPreferences != null && sharedPreferences.getBoolean("pushState", true)) {
            if (isAgreePrivacy && !isInitedSDK_GeTui) {
                // Push is initialized before the metadata check, but isInitedSDK_GeTui is set only
                // when metadata exists. When it is missing, a later call initializes push again.
                PushManager.getInstance().initialize(this.getApplicationContext());
                String packageName = getApplicationContext().getPackageName();
                if (!StringUtils.isEmpty(packageName)) {
                    ApplicationInfo ai;
                    try {
                        ai = getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                        if (ai.metaData != null) {
                            isInitedSDK_GeTui = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Loads the config on first access if onCreate has not filled configBean yet.
     */
    public ConfigBean getConfigBean() {
        if (configBean == null) {
            initConfigBean();
        }
        return configBean;
    }

    public void initConfigBean() {
        String configFileContent = FileUtils.readAssetAsString(applicationContext, "config.json");
        // A config asset that lacks the quoted package name is treated as encrypted and decrypted.
        // If decryption throws, the raw asset text is parsed as it is.
        if (!configFileContent.contains("\"com.galvovex.fangcheng\"")) {
            try {
                configFileContent = com.galvovex.fangcheng.util.EncryptUtils.decrypt(configFileContent, "YOUR_CONFIG_KEY");
                AppLogger.i("config", "启动位置，解密config配置项成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String configFileName = "";
        if (!StringUtils.isBlank(configFileName)) {
            configBean = ConfigBean.objectFromData(configFileName);
        } else {
            configBean = ConfigBean.objectFromData(configFileContent);
        }
        // The config text is cached under configCacheKey only when parsing produced a bean.
        if (configBean == null) {
            configBean = configBean.createConfigBean();
        } else {
            //存入缓存
            mCache.put("configCacheKey", configFileContent);
        }
        // app_name_en always ends up as a copy of postSid.
        configBean.app_name_en = configBean.postSid;
        // Each missing sub-section is replaced with an empty bean. This lets callers such as
        // onCreate and the init methods read configBean.X.field without null checks.
        if (configBean.OverallSetting == null) {
            configBean.OverallSetting = new ConfigBean.OverallSettingBean();
        }

        if (configBean.OverallSetting.OthersSDK == null) {
            configBean.OverallSetting.OthersSDK = new ConfigBean.OthersSDKBean();
        }

        if (configBean.OverallSetting.XunfeiSDK == null) {
            configBean.OverallSetting.XunfeiSDK = new ConfigBean.XunfeiSDKBean();
        }

        if (configBean.thirdParam == null) {
            configBean.thirdParam = new ConfigBean.thirdParamBean();
        }
        if (configBean.ListFunctionSetting == null) {
            configBean.ListFunctionSetting = new ConfigBean.ListFunctionSettingBean();
        }
        if (configBean.DetailsSetting == null) {
            configBean.DetailsSetting = new ConfigBean.DetailsSettingBean();
        }
        if (configBean.TopOldSetting == null) {
            configBean.TopOldSetting = new ConfigBean.TopOldSettingBean();
        }
        if (configBean.TopNewSetting == null) {
            configBean.TopNewSetting = new ConfigBean.TopNewSettingBean();
        }
        if (configBean.NewsListSetting == null) {
            configBean.NewsListSetting = new ConfigBean.NewsListSettingBean();
        }
        if (configBean.BannerSetting == null) {
            configBean.BannerSetting = new ConfigBean.BannerSettingBean();
        }
        if (configBean.ShareSetting == null) {
            configBean.ShareSetting = new ConfigBean.ShareSettingBean();
        }
        if (configBean.UserCenterSetting == null) {
            configBean.UserCenterSetting = new ConfigBean.UserCenterSettingBean();
        }
        if (configBean.EpaperSetting == null) {
            configBean.EpaperSetting = new ConfigBean.EpaperSettingBean();
        }
        if (configBean.EngineerSetting == null) {
            configBean.EngineerSetting = new ConfigBean.EngineerSettingBean();
        }
        if (configBean.LeakSetting == null) {
            configBean.LeakSetting = new ConfigBean.LeakSettingBean();
        }
        if (configBean.FenceSetting == null) {
            configBean.FenceSetting = new ConfigBean.FenceSettingBean();
        }
        // These engineer values are set after loading, so whatever the config file held for them
        // is overwritten on every load.
        configBean.EngineerSetting.app_token_version = "4.0";
        ConfigBean.EngineerSettingBean cfg = configBean.EngineerSetting;
        cfg.addWebviewRefererHeader = true;
        cfg.appVersion = "20240621";
        cfg.version = "14";
        cfg.app_source = "4";
    }

    /**
     * 初始化MobSDK及分享平台配置
     */
    public void initMobSDK() {
        // Each platform gets a dev-info map with a fixed Id and SortId plus credentials from
        // thirdParam. WeChat and WeChat Moments share one appId, secret and callback.
        MobSDK.init(this);
        // 微信及朋友圈平台配置
        ConfigBean.wechatBean wechat = configBean.thirdParam.wechat;
        if (wechat != null) {
            HashMap<String, Object> wechatMap = new HashMap<String, Object>();
            wechatMap.put("Id", "4");
            wechatMap.put("SortId", "1");
            wechatMap.put("AppId", wechat.appId);
            wechatMap.put("AppSecret", wechat.appSecret);
            wechatMap.put("CallbackUri", wechat.callbackUri);
            wechatMap.put("BypassApproval", "false");
            wechatMap.put("Enable", "true");
            cn.sharesdk.framework.ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatMap);

            HashMap<String, Object> wechatMomentsMap = new HashMap<String, Object>();
            wechatMomentsMap.put("Id", "5");
            wechatMomentsMap.put("SortId", "2");
            wechatMomentsMap.put("AppId", wechat.appId);
            wechatMomentsMap.put("AppSecret", wechat.appSecret);
            wechatMomentsMap.put("CallbackUri", wechat.callbackUri);
            wechatMomentsMap.put("BypassApproval", "false");
            wechatMomentsMap.put("Enable", "true");
            cn.sharesdk.framework.ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wechatMomentsMap);
        }
        // 新浪微博平台配置
        ConfigBean.weiboBean weibo = configBean.thirdParam.weibo;
        if (weibo != null) {
            HashMap<String, Object> weiboMap = new HashMap<String, Object>();
            weiboMap.put("Id", "1");
            weiboMap.put("SortId", "6");
            weiboMap.put("AppKey", weibo.appKey);
            weiboMap.put("AppSecret", weibo.appSecret);
            weiboMap.put("RedirectUrl", weibo.callbackUri);
            weiboMap.put("ShareByAppClient", "true");
            weiboMap.put("Enable", "true");
            cn.sharesdk.framework.ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, weiboMap);
        }
        // QQ及QQ空间平台配置
        ConfigBean.QQBean qq = configBean.thirdParam.qq;
        if (qq != null) {
            // Non-empty QQ id and key values from FenceSetting replace the thirdParam ones. The
            // change is written onto the config's qq bean, so later readers see the replaced
            // values too.
            if (!"".equals(configBean.FenceSetting.share_sdk_qq_id)) {
                qq.appId = configBean.FenceSetting.share_sdk_qq_id;
            }

            if (!"".equals(configBean.FenceSetting.share_sdk_qq_key)) {
                qq.appKey = configBean.FenceSetting.share_sdk_qq_key;
            }
            HashMap<String, Object> qzoneMap = new HashMap<String, Object>();
            qzoneMap.put("Id", "3");
            qzoneMap.put("SortId", "5");
            qzoneMap.put("AppId", qq.appId);
            qzoneMap.put("AppKey", qq.appKey);
            qzoneMap.put("BypassApproval", "false");
            qzoneMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QZone.NAME, qzoneMap);

            HashMap<String, Object> qqMap = new HashMap<String, Object>();
            qqMap.put("Id", "7");
            qqMap.put("SortId", "4");
            qqMap.put("AppId", qq.appId);
            qqMap.put("AppKey", qq.appKey);
            qqMap.put("ShareByAppClient", "true");
            qqMap.put("BypassApproval", "false");
            qqMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QQ.NAME, qqMap);
        }
        //MobLink场景还原监听
        MobLink.setRestoreSceneListener(new MobLinkSceneRestorer());
    }

    public boolean isMoblink = false;
    public boolean isInitSuccessMob = false;
    public int isMoblinkSplash = 0;
    public volatile boolean currentIsLoginPage = false;

    //新版首页
    public HomeActivityNew homeActivityNew;

    //是否同意隐私协议的缓存值
    public String isPprove;

    /**
     * Every callback stores the incoming scene in mobSceneData so other code can read it later.
     * Restoring always opens SplashActivity.
     */
    class MobLinkSceneRestorer implements RestoreSceneListener {
        @Override
        public Class<? extends Activity> willRestoreScene(Scene scene) {
            AppLogger.i("MobLinkScheme", "=========SplashonReturnSceneData===========>" + scene.getPath());
            mobSceneData = scene;
            return SplashActivity.class;
        }

        @Override
        public void completeRestore(Scene scene) {
            mobSceneData = scene;
            AppLogger.i("MobLinkScheme", "willRestoreScene ----application----> " + mobSceneData.getParams().toString());
            AppLogger.i("MobLinkScheme", "=========completeRestorecompleteRestore===========>" + scene.getPath());
        }

        @Override
        public void notFoundScene(Scene scene) {
            mobSceneData = scene;
            AppLogger.i("MobLinkScheme", "willRestoreScene ----application----> " + mobSceneData.getParams().toString());
            AppLogger.i("MobLinkScheme", "=========notFoundScenenotFoundScene===========>" + scene.getPath());
        }
    }


    /**
     * 初始化百度地图
     */
    public void initBaiDuSDK() {
        // Map init and location tracking start only when the config allows location; map SDK
        // exceptions are ignored.
        if (configBean.OverallSetting.open_location_permission) {
            try {
                //在使用SDK各组件之前初始化context信息，传入ApplicationContext
                SDKInitializer.initialize(getInstace());
                //设置坐标类型为BD09LL
                SDKInitializer.setCoordType(CoordType.BD09LL);
                locationUtil = new LocationUtil(getInstace());
                locationUtil.startLocating();
            } catch (BaiduMapSDKException err) {

            }
        }
    }

    public void checkOpenMustLogin(final Activity activity) {
        // When login is required to use the app, the given activity is finished after 1000 ms and
        // exitApp ends the whole process. The delayed task checks again that the activity is not
        // already finishing.
        if (activity != null && configBean != null && configBean.UserCenterSetting.is_need_login_into_app) {
            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                        exitApp();
                    }
                }
            }, 1000);
        }
    }

    /**
     * 获取当前缓存的登录Account信息
     */
    public Account getAccountInfo() {
        // Reads the cached "login" JSON and parses it into an Account. Returns null when nothing
        // is cached or parsing throws.
        Account account = null;
        try {
            String cache_user = mCache.getAsString("login");
            if (cache_user != null && !cache_user.trim().equals("")) {
                //登录帐号
                account = Account.objectFromData(cache_user);
            }
            // An account with a null sid and uid 0 counts as not logged in. Its cache entry is
            // removed so the next call returns null straight away.
            if (account != null && account.getSid() == null && account.getUid() == 0) {
                account = null;
                mCache.remove("login");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return account;
    }

    /**
     * Builds the URL on first use and caches it in memberCenterServer. Example: a base URL "host"
     * becomes "host/api/", and a stored "host2" without "/api/" becomes "host2/api/".
     */
    public String getUcUrl() {
        if (StringUtils.isEmpty(memberCenterServer)) {
            memberCenterServer = ServerConfig.getInstance().getBaseUrl() + "/api/";
        }
        if (!memberCenterServer.contains("/api/")) {
            memberCenterServer = memberCenterServer + "/api/";
        }
        return memberCenterServer;
    }

    /**
     * 栏目积分：提交进入栏目的积分事件
     *
     * @param columnId
     * @param columnTitle
     */
    public void commitColumnJiFenBehavior(String columnId, String columnTitle) {
        // Reports the column score event only when the login flag is set and a valid cached
        // account exists.
        if (LoginState.isLogin && getAccountInfo() != null) {
            AppLogger.e(TAG, TAG + "-JifenBehaviorService-栏目积分," + columnTitle);
            //发起上传积分事件的请求
            UserInfoManager.getInstance().commitScoreEvent("16", columnId);
        }
    }

    /**
     * Gray mode wins unless forbidGray is true. Next comes the runtime theme color: themeColor in
     * light mode, or darkThemeColor in dark mode if it is set. Otherwise the config theme_color is
     * parsed, which is also what dark mode gets when darkThemeColor is blank.
     */
    public int getThemeColor(boolean forbidGray) {
        if (getInstace().isOneKeyGray && !forbidGray) {
            return getInstace().getResources().getColor(R.color.one_key_grey);
        }
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        if (themeData != null && !StringUtils.isBlank(themeData.themeColor)) {
            if (!getInstace().isDarkMode) {
                return Color.parseColor(themeData.themeColor);
            } else {
                if (!StringUtils.isBlank(themeData.darkThemeColor)) {
                    return Color.parseColor(themeData.darkThemeColor);
                }
            }
        }
        return Color.parseColor(configBean.OverallSetting.theme_color);

    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Blank input is never a theme color. Otherwise a match is either string equality with the
     * config value or the same parsed ARGB as R.color.theme_color. So "#ff0000" matches a resource
     * of #FF0000 even though the letters differ in case.
     */
    public boolean isThemeColor(String color) {
        if(StringUtils.isBlank(color)) return false;
        if(color.equals(configBean.OverallSetting.theme_color) ||
                getResources().getColor(R.color.theme_color) == Color.parseColor(color))
        {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 初始化神策统计及埋点SDK
     */
    public void initFounderSDK(String url) {
        // Returns early when consent is missing, or when the url is blank and the fence analytics
        // flag is off.
        if (!isAgreePrivacy || (StringUtils.isBlank(url)) && getInstace().configBean.FenceSetting.open_guangxiyun_maidian == false) {
            return;
        }
        String uid = ApiUrls.buildCommonParams().get("uid");

        if (configBean.FenceSetting.open_guangxiyun_maidian) {
            // 神策统计服务初始化
            ConfigBean.FenceSettingBean fenceSetting = configBean.FenceSetting;
            String guangxiyun_maidian_server_address = fenceSetting.guangxiyun_maidian_server_address;
            String guangxiyun_maidian_key = fenceSetting.guangxiyun_maidian_key;
            String guangxiyun_maidian_channel = fenceSetting.guangxiyun_maidian_channel;
            // Both analytics SDKs start only when the server address, key and channel are all
            // non-blank. The data API flushes every 30000 ms.
            if (!StringUtils.isBlank(guangxiyun_maidian_server_address) && !StringUtils.isBlank(guangxiyun_maidian_key) && !StringUtils.isBlank(guangxiyun_maidian_channel)) {

                SensorsDataAPI.startWithConfigOptions(this,
                        new SAConfigOptions(guangxiyun_maidian_server_address)
                                .enableLog(false) //不打印日志
                                .enableTrackAppCrash()
                                .enableJavaScriptBridge(false)
                                .enableVisualizedProperties(true)
                                .setFlushInterval(30000)
                                .setAutoTrackEventType(15)); // 启动、退出、点击、浏览页面
                // 初始化埋点sdk
                CtSdk.INSTANCE.init(this, new CtConf(false, guangxiyun_maidian_key, guangxiyun_maidian_channel));
            }
        }
    }

    public void initShuWenSDK() {
        if (!initedShuwenSDK) {
            com.galvovex.fangcheng.bean.ConfigBean.MaidianSDKBean maidianSDKBean = configBean.OverallSetting.MaidianSDK;
            // Both MaidianSDK flags must be true. Any exception from the analytics init is
            // ignored, and the flag set beforehand stops later attempts.
            if (maidianSDKBean.news_analytics_upload_immediately) {
                if (maidianSDKBean.use_news_analytics) {
                    try {
                        initedShuwenSDK = true;
                        com.shuwen.analytics.NewsAnalytics.init(applicationContext);
                    } catch (Exception e) {
                    }
                }

            }
        }

    }

    public void initAliTigerTally() {
        //初始化阿里TigerTally SDK
        try {
            // Runs only when the native string is non-empty and the SDK is not yet started;
            // without consent it just logs -1.
            if (!StringUtils.isBlank(appJNIStr) && !initedAlitiger) {
                if (isAgreePrivacy) {
                    int result = TigerTallyAPI.init(this.getApplicationContext(), appJNIStr,
                            TigerTallyAPI.CollectType.DEFAULT);
                    AppLogger.d("AliSDK", "ret:" + result);
                    // A result of 0 means success, and the logged-in uid is then passed as the
                    // account. Any other result retries by recursion: with the "<= 3" check there
                    // are at most four retries after the first call.
                    if (result == 0) {
                        if (ReaderApplication.getInstace().getAccountInfo() != null) {
                            TigerTallyAPI.setAccount("" + ReaderApplication.getInstace().getAccountInfo().getUid());
                        }
                        initedAlitiger = true;
                    } else {
                        //初始化失败时重试
                        if (aliInitRetryCount <= 3) {
                            aliInitRetryCount++;
                            initAliTigerTally();
                        }
                    }
                } else {
                    AppLogger.d("AliSDK", "ret:" + (-1));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when configresponse and its theme exist and ipSwitch is exactly "1".
     */
    public boolean showIPLocation() {
        boolean isFlag = false;
        if (configresponse != null) {
            if (configresponse.theme != null) {
                if ("1".equals(configresponse.theme.ipSwitch)) {
                    isFlag = true;
                }
            }

        }
        return isFlag;
    }

    /**
     * Returns "" when the switch is off. When it is on: a location "GX" gives "   IP：GX"; a blank
     * location with a non-blank ip gives "   IP：未知"; and both blank gives "".
     */
    public String getIpLocationStr(String ipLocationParameter, String ip) {
        boolean showIPLocation = getInstace().showIPLocation();
        String ss = "";
        if (showIPLocation) {
            if (StringUtils.isBlank(ipLocationParameter) && !StringUtils.isBlank(ip)) {
                ss = "   " + "IP：未知";
            } else if (!StringUtils.isBlank(ipLocationParameter)) {
                ss = "   IP：" + ipLocationParameter;
            }
        }
        return ss;
    }

    public void initTbsSdk() {
        // The X5 settings and the download/install listener are registered before checking whether
        // the core can load. If it can, any pending core download is stopped; if not, the X5
        // environment is initialized with the callback.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                AppLogger.i("X5Log", "X5加载内核是否成功：" + arg0);
                //x5内核初始化完成的回调，为true表示x5内核加载成功
            }

            @Override
            public void onCoreInitFinished() {
                AppLogger.i("X5Log", "X5加载内核完成");
            }
        };
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                //tbs内核下载完成回调
                AppLogger.d("X5Log", "X5内核下载完成，onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                //tbs内核安装完成回调
                AppLogger.d("X5Log", "X5内核安装完成，onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                AppLogger.d("X5Log", "onDownloadProgress:" + i);
            }
        });

        boolean canX5 = QbSdk.canLoadX5(getInstace());
        AppLogger.d("X5Log", "canLoadX5:" + canX5);
        if (canX5) {
            //可以加载x5内核，停止下载
            TbsDownloader.stopDownload();
            AppLogger.i("X5Log", "返回可以加载x5，所以不用重复初始化");
        } else {
            QbSdk.initX5Environment(getApplicationContext(), cb);
        }

    }

    public void initYouzanSDK() {
        ConfigBean.OthersSDKBean othersSDK = configBean.OverallSetting.OthersSDK;
        // The shop SDK starts with the X5 adapter only when its config switch is on.
        if (othersSDK != null && othersSDK.youzan_sdk_init_switch) {
            YouzanSDK.init(this, othersSDK.youzanClientId, new YouZanSDKX5Adapter());
        }

    }

    public void initXunfeiSDK() {
        // Speech synthesis is set up after consent when either the XunfeiSDK or the DetailsSetting
        // isShowSpeechTSS flag is "1", ignoring case.
        if (isAgreePrivacy && ("1".equalsIgnoreCase(configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)
                || "1".equalsIgnoreCase(configBean.DetailsSetting.isShowSpeechTSS))) {
            if (configBean.OverallSetting.XunfeiSDK != null) {
                SpeechUtility.createUtility(this, "appid=" + configBean.OverallSetting.XunfeiSDK.xunfeiAppID);
            }
        }
    }

    public void setBanneronWindowVisibilityChangedListener(BannerVisibilityListener banneronWindowVisibilityChangedListener) {
        ReaderApplication.banneronWindowVisibilityChangedListener = banneronWindowVisibilityChangedListener;
    }

    public interface FollowBannerScrollListener {
        void onFollowBannerScroll(String thisColumnID, int y, int bannerHeight, boolean bannerInWindowsVisiable);
    }

    public void setFollowBannerScroll(FollowBannerScrollListener followBannerScroll) {
        ReaderApplication.followBannerScroll = followBannerScroll;
    }

    public interface BannerVisibilityListener {
        void onBannerWindowVisibilityChanged(int visibility);
    }

    public void computeUnReadCount(AccountBaseInfo.InteractionEntity interaction) {
    }

    /**
     * 退出登录的时候，需要清除cache下面关于当前登录用户的一些本地缓存
     */
    public void LoginOutClearCacheData(Activity activity) {
        // Clears the same "login" key that getAccountInfo reads, plus the cached user photo. It
        // then resets the third-party login id and the in-memory login state.
        mCache.remove("login");
        mCache.remove("userphoto.png");
        WxAuthHelper.getInstance().saveThirdPartyUserId("");
        WxAuthHelper.getInstance().loginWithUnionId(activity, "");

        LoginState.clear();
    }

    public void exitApp() {
        try {
            // The kill is reported to UMeng only after consent, matching when initUMengSDK fully
            // starts it. All tracked activities are finished before the process exits.
            if (isAgreePrivacy) {
                MobclickAgent.onKillProcess(getInstace());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //结束我们的Activity
        ActivityStackManager.getInstance().finishAll();
        System.exit(0);
    }


    public AudioService.LocalBinder audioBinder;

}
