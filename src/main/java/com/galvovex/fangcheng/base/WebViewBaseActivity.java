/*
 * Hosts an X5 WebView for subclasses and wires it to native screens, image saving and page
 * restyling. initViews creates the view once and then setupWebView configures it, including a
 * JavaScript bridge named myScoreTask whose openPage(int) maps numeric codes to activities. When
 * the view subclass calls onQrCodeScanned, a bottom dialog offers either a scan, which sends the
 * image data to a recognition request and lists the resolved links, or a save. The save path
 * checks storage permission, then decodes an inline base64 PNG or downloads the image, and
 * registers the file with the gallery. The back key walks web history before finishing, and
 * helpers inject dark-mode or grayscale scripts by evaluateJavascript on KitKat and later, or by a
 * javascript: URL on older versions.
 */
package com.galvovex.fangcheng.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LogUtils;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.bean.QRCodeBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.util.FileShareUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * createWebview keeps an existing webView, so a subclass that assigns webView before initViews
 * keeps its own instance. That instance still goes through setupWebView.
 */
public abstract class WebViewBaseActivity extends BaseActivity {
    /**
     * 采用x5内核展示h5内容的使用
     */
    public WebView webView;

    /**
     * Appended to the app's internal files directory, so the database and app cache both live
     * under getFilesDir() + "/webcache".
     */
    private static final String WEB_CACHE_DIR = "/webcache";
    public static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Request code that verifyLocationPermissions passes with PERMISSIONS_LOCATION, so the
     * permission result for that request carries the value 2.
     */
    public static final int REQUEST_GEOLOCATION = 2;
    public GeolocationPermissionsCallback mGeolocationCallback;
    public String locationPermissionUrl;

    /**
     * Both fine and coarse location are requested together, but verifyLocationPermissions only
     * checks fine location to decide whether access is already held.
     */
    public static final String[] PERMISSIONS_LOCATION = {
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 打开爆料页面
     */
    private void openBaoLiaoPage() {
        // Returns at once when ClickUtil reports a fast repeat, so a second quick bridge call does
        // not open the page twice.
        if (ClickUtil.isFastClick()) return;
        // The activity starts only inside the asynchronous callback and only when open is true; a
        // false result does nothing and shows no message.
        CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
            @Override
            public void onResult(boolean open) {
                if (open) {
                    Bundle extras = new Bundle();
                    Intent intent = new Intent();
                    intent.setClass(WebViewBaseActivity.this.context, BaoLiaoActivity.class);
                    intent.putExtra("isHomeLeft", true);
                    intent.putExtras(extras);
                    startActivity(intent);
                    // The click statistic is recorded only when the page actually opened, under
                    // the left_function column with the configured left-menu report label.
                    AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao);
                }
            }
        });
    }

    /**
     * 打开积分商城页面
     */
    private void openCreditMallPage(){
        // Passes the mall address from the app's config response under the "url" key; unlike
        // openBaoLiaoPage, this path has no fast-click or permission check.
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        intent.setClass(context, CreditActivity.class);
        intent.putExtra("url", readApp.configresponse.duibaMallUrl);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * The suppressions cover the version-gated settings calls and enabling JavaScript below.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void setupWebView() {
        // Mode 2 lets http images load into https pages but blocks insecure scripts.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            //现象：有时候使用WebView加载一个图片混杂的网页，会发现网页上的某些图片显示不正常，这可能是由于WebView对"mixed content"混合模式的加载限制
            webView.getSettings().setMixedContentMode(2);

        // In dark mode only the background is painted dark. The scrollbar tweaks in the else
        // branch apply only in light mode.
        if (ReaderApplication.getInstace().isDarkMode) {
            webView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));

        } else {
            //隐藏滚动条，解决某些网页出现横向滚动条的bug
            webView.setHorizontalScrollBarEnabled(false);

            //不同版本的滚动条的策略
            if (webView.getX5WebViewExtension() != null)
                webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);

            // Set on the view itself whether or not the X5 extension exists, so the fallback
            // system kernel also keeps its scrollbars from fading.
            webView.setScrollbarFadingEnabled(false);
        }

        // 启用支持javascript
        webView.getSettings().setJavaScriptEnabled(true);

        // 允许使用数据库
        webView.getSettings().setDatabaseEnabled(true);


        // 禁用、允许、同意或拒绝插件访问，是一个实例类PluginState的常量
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Remote debugging of page contents is turned on only for debuggable builds. Masking the
        // flags with FLAG_DEBUGGABLE (value 2) leaves 2 when that bit is set and 0 otherwise, so
        // release builds skip the call.
        if (DeviceUtils.isKitKatOrAbove()) {
            int flag = getApplicationInfo().flags;
            flag &= ApplicationInfo.FLAG_DEBUGGABLE;
            if (flag != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        //允许媒体无需用户手势即可播放
        if (DeviceUtils.isAtLeastJellyBeanMr1())
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        //支持访问不同来源http协议图片
        if (DeviceUtils.isLollipopOrAbove())
            webView.getSettings().setMixedContentMode(2);

        // 关闭密码保存提醒功能
        webView.getSettings().setSavePassword(false);

        // 移除系统默认注入的JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // This call and the two around it withdraw bridge names that some system WebViews inject
        // by default, so pages only reach the bridge added below.
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        // Pages call this as window.myScoreTask.openPage(code).
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openPage(int pageIndex) {
                // Routing table: 60, 70 and 80 open the invite-code page, 90 opens the credit mall
                // and 120 opens the report page. Any other value opens the home screen, so
                // openPage(100) lands on home.
                switch (pageIndex) {
                    case 60:
                    case 70:
                    case 80:
                        IntentActivity();
                        break;
                    case 90://积分商城
                        openCreditMallPage();
                        break;
                    case 120://爆料投诉
                        openBaoLiaoPage();
                        break;
                    default:
                        // Picks HomeActivityNew when readApp.userNewHome is set and HomeActivity
                        // otherwise. No flags are added to the intent.
                        Intent intent = new Intent(WebViewBaseActivity.this, WebViewBaseActivity.this.readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        }, "myScoreTask");

        // 启用支持缩放
        webView.getSettings().setSupportZoom(true);

        //设置是否显示缩放按钮
        webView.getSettings().setDisplayZoomControls(false);

        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webView.getSettings().setBuiltInZoomControls(true);
        // Together with the wide viewport below, this zooms the page out on first load so content
        // wider than the screen fits its width.
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);
        WebSettings pWebSettings = webView.getSettings();
        // Lets scripts open windows without a user gesture; what happens to a new window depends
        // on the chrome client set elsewhere.
        pWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否允许WebView使用File协议
        pWebSettings.setAllowFileAccess(true);
        pWebSettings.setAllowContentAccess(true);
        // 禁止通过 file url 加载的 Javascript 读取其他的本地文件
        pWebSettings.setAllowFileAccessFromFileURLs(false);
        pWebSettings.setAllowUniversalAccessFromFileURLs(false);

        //优先加载渲染窗口，这样内容也会相应加快。
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Database storage is switched on again here. The path below sets the database and the app
        // cache to the same internal directory.
        webView.getSettings().setDatabaseEnabled(true);
        String databasePath = getFilesDir().getAbsolutePath() + WEB_CACHE_DIR;
        // Logs the resolved cache directory under the "cachePath" tag.
        LogUtils.i("cachePath", databasePath);
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setAppCachePath(databasePath);
        webView.getSettings().setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        pWebSettings.setDomStorageEnabled(true);

        //适应屏幕宽度
        pWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Repeats the earlier wide-viewport setting; NARROW_COLUMNS above still governs how text
        // is wrapped.
        pWebSettings.setUseWideViewPort(true);
        //H5表单自动填写
        pWebSettings.setSaveFormData(true);
        //设置 User-Agent 标志
        pWebSettings.setUserAgentString(pWebSettings.getUserAgentString());

        // This replaces the value set just above, so the final user agent is exactly what
        // WebViewUtils.buildUserAgent returns.
        pWebSettings.setUserAgentString(WebViewUtils.buildUserAgent());
    }

    /**
     * 解码 字符串转文件
     *
     * @param base64Code 源码
     * @param savePath   保存路径
     * @throws Exception
     */
    public static void decoderBase64File(String base64Code, String savePath) throws Exception {
        // Base64.DEFAULT decoding builds the whole image in memory. Malformed input throws, and
        // that exception reaches the caller through the throws clause, as do any file-open or
        // write errors.
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        // Creates or overwrites the file at savePath; its parent directory must already exist,
        // which the caller ensures with mkdirs.
        FileOutputStream out = new FileOutputStream(savePath);
        out.write(buffer);
        out.close();
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts an asynchronous
     * request with REQUEST_GEOLOCATION and returns false at once, so the caller must carry on from
     * the permission result.
     */
    public static boolean verifyLocationPermissions(Activity activity) {
        // Check if we have location permission
        int permission = ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_LOCATION,
                    REQUEST_GEOLOCATION
            );
            return false;
        }
        return true;
    }


    /**
     * Opens the invite-code page behind the same fast-click guard as the report page.
     */
    public void IntentActivity() {
        if (ClickUtil.isFastClick()) return;
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        String uid = "";
        String inviteCode = "";
        int inviteNum = 0;
        // Each getAccountInfo() call is made separately, once per field read. When it returns
        // null, the URL is built from an empty invite code and an invite count of 0.
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
            inviteCode = getAccountInfo().inviteCode;
            inviteNum = getAccountInfo().getInviteNum();
        }
        // The receiver must read these extras by type: isInviteCode is the string "1" and isMall
        // is a boolean.
        mBundle.putString("url", ApiUrls.buildInviteCodeUrl(inviteCode, inviteNum));
        mBundle.putString("columnName", getResources().getString(R.string.share_invite_code));
        mBundle.putString("isInviteCode", "1");
        mBundle.putBoolean("isMall", true);
        mIntent.putExtras(mBundle);
        mIntent.setClass(context, HomeInviteCodeWebViewActivity.class);
        startActivity(mIntent);
    }


    /**
     * Returns true here; subclasses override it to change the answer.
     */
    public boolean isOpenCache() {
        return true;
    }

    /**
     * Back steps through web history first and finishes only when there is no history or no view.
     * After navigating A to B, the first back shows A and the second closes the screen.
     */
    public void checkWebviewBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Builds the view only once; later calls keep the same instance. The subclass callback
     * receives the image data, which may be a URL or a data URI, and its type, and shows the
     * dialog with the scan row visible.
     */
    public void createWebview() {
        if (webView == null) {
            webView = new BaseWebviewX5(this) {
                @Override
                public void onQrCodeScanned(String data, final String imgType) {
                    showWebViewImageDialog(true, new ImageOptionListener() {
                        @Override
                        public void onOptionSelected(int option) {
                            // Option 1 comes from the scan row. Any other value, which the dialog
                            // sends as 2 from the download row, takes the save branch.
                            if (option == 1) { //扫描二维码
                                // Fixed site identifier sent with the recognition request.
                                String sites = "fcgxw";
                                ScanQrUrlData(sites, data, imgType, new RequestCallback<String>() {
                                    @Override
                                    public void onFailure(String errorMsg) {
                                        // A failed recognition only logs and shows a retry toast;
                                        // the dialog is already dismissed.
                                        LogUtils.d("qrcode", "onFail：" + errorMsg);
                                        ToastUtils.show("二维码识别识别,请稍后重试.");
                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        List<QRCodeBean.ListBean> listData = getScanQrJson2Str(result);
                                        // A null or empty parse result shows nothing and gives no
                                        // toast.
                                        if (listData != null && listData.size() > 0) {
                                            showScanDialog(WebViewBaseActivity.this.context, listData, new ScanQrListener() {
                                                @Override
                                                public void onUrlSelected(String url) {
                                                    LogUtils.d("qrcode", "ScanQrResult data:" + url);

                                                    //在收藏列表点击二维码弹出对话框，跳转app无法打开的链接跳转到中间链接页面处理
                                                    if (!StringUtils.isEmpty(url)) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("url", url);
                                                        bundle.putString("title", "");
                                                        bundle.putBoolean("isShowShare", false);
                                                        NavigationHelper.openServiceWebView(WebViewBaseActivity.this.context, bundle);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            } else { //保存图片
                                // When the config flag isAuthorityDenied is set, the plain storage
                                // text is used; otherwise the storage_denied template is formatted
                                // with the app's display name.
                                final String permissionText = WebViewBaseActivity.this.readApp.configBean.OverallSetting.isAuthorityDenied
                                        ? WebViewBaseActivity.this.context.getResources().getString(R.string.storage)
                                        : String.format(WebViewBaseActivity.this.context.getResources().getString(R.string.storage_denied), "示例阅读");
                                // The dialog covers write and read external storage. onSuccess
                                // performs the save, and onFailure sends the user toward settings
                                // with the same text.
                                showPermissionDialog(permissionText, new RequestCallback<Boolean>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(Boolean bool) {
                                        // Null or empty data ends the save silently, before the
                                        // downloading toast.
                                        if (data == null || data.equals("")) {
                                            return;
                                        }
                                        ToastUtils.show(getResources().getString(R.string.setting_down));
                                        // Name handed to downloadFile: "download_image_" followed
                                        // by the current time in milliseconds.
                                        String timesamp = "download_image_" + Math.abs(System.currentTimeMillis());
                                        // Overwrites the shared imageUrl field on each save; the
                                        // local-decode branch below then edits that field in
                                        // place.
                                        WebViewBaseActivity.this.imageUrl = data;
                                        if (StringUtils.isBlank(WebViewBaseActivity.this.imageUrl)) {
                                            return;
                                        }
                                        // If external storage is not mounted, a toast is shown but
                                        // the save continues into StoragePaths.defaultSaveDir.
                                        String IMG_CACHE = StoragePaths.defaultSaveDir;
                                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                            IMG_CACHE = Environment.getExternalStorageDirectory().getAbsolutePath();// 存储卡可用
                                        } else {
                                            ToastUtils.show("SD卡不可用");
                                        }
                                        File file = new File(IMG_CACHE + "/Download");
                                        if (!file.exists()) {
                                            file.mkdirs();
                                        }//如果不存在,就创建该目录

                                        // The file name is the current millisecond count with a
                                        // .jpg suffix, used even when the decoded payload is PNG
                                        // data.
                                        File imageFile = new File(IMG_CACHE + "/Download" + "/" + new Date().getTime() + ".jpg");

                                        // Inline data URIs are decoded locally. Anything else is
                                        // treated as a network address and downloaded.
                                        if (WebViewBaseActivity.this.imageUrl.contains("data:image/png;base64")) {
                                            try {
                                                // Only the exact PNG base64 prefix text is stripped.
                                                // Data URIs of other image types fall through to the
                                                // download branch.
                                                WebViewBaseActivity.this.imageUrl = WebViewBaseActivity.this.imageUrl.replace("data:image/png;base64", "");
                                                decoderBase64File(WebViewBaseActivity.this.imageUrl, imageFile.getPath());
                                                // Chooses the scoped or the legacy gallery
                                                // notification helper based on the Android Q check.
                                                if (DeviceUtils.isAndroidQ()) {
                                                    FileShareUtil.notifyGalleryScoped(WebViewBaseActivity.this.context, imageFile.getAbsolutePath());
                                                } else {
                                                    FileShareUtil.notifyGallery(WebViewBaseActivity.this.context, imageFile.getAbsolutePath());
                                                }
                                                // The success toast is posted to the UI thread.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.show(getResources().getString(R.string.setting_down_success));
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                                // This failure toast is shown directly on whatever
                                                // thread runs the permission callback.
                                                ToastUtils.show("保存失败");
                                            }

                                        } else {
                                            // The callback's result is the local path of the
                                            // downloaded file.
                                            RequestManager.getInstance().downloadFile(data, timesamp, new RequestCallback<String>() {
                                                @Override
                                                public void onStart() {

                                                }

                                                @Override
                                                public void onSuccess(String result) {
                                                    LogUtils.i(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-downloadImage-result:" + result);
                                                    // A null or empty path ends here without any toast.
                                                    if (result != null && !result.equals("")) {
                                                        File file = null;
                                                        try {
                                                            file = new File(result);
                                                            // On Android Q and later, the file is copied into
                                                            // the gallery through StoragePaths and then
                                                            // announced. Older versions insert it with
                                                            // MediaStore.insertImage, using the file name as
                                                            // title and description.
                                                            if (DeviceUtils.isAndroidQ()) {
                                                                StoragePaths.saveImageToGallery(file.getName(), file.getAbsolutePath(), WebViewBaseActivity.this.context);
                                                                FileShareUtil.notifyGalleryScoped(WebViewBaseActivity.this.context, file.getAbsolutePath());
                                                            } else {
                                                                MediaStore.Images.Media.insertImage(WebViewBaseActivity.this.context.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                                                                FileShareUtil.notifyGallery(WebViewBaseActivity.this.context, file.getAbsolutePath());
                                                            }
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ToastUtils.show(getResources().getString(R.string.setting_down_success));
                                                                }
                                                            });

                                                        } catch (FileNotFoundException e) {
                                                            // A FileNotFoundException from the insert is only
                                                            // logged; no success or failure toast appears.
                                                            e.printStackTrace();

                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(String error) {
                                                    // Download failure is reported on the UI thread with
                                                    // the down_fail_2 text.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtils.show(getResources().getString(R.string.down_fail_2));
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFailure(Boolean info) {
                                        // Denied storage access leads to the go-to-settings
                                        // prompt, reusing the dialog text chosen above.
                                        onPermissionsGoSetting(permissionText);
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * Package-private state shared by the save branch in createWebview and SaveImageTask. It holds
     * the most recent image source and starts as an empty string.
     */
    String imageUrl = "";


    @Override
    protected void initViews() {
        // createWebview must run first, because setupWebView dereferences webView on its first
        // line.
        createWebview();
        //webview 设置
        setupWebView();

    }


    /**
     * The injected script defines darkModel and calls it with 1. Because n is 1, the user-agent
     * and xkyApp check is skipped, and the script returns early only when the page URL has
     * themeGray=1. Otherwise it enables DarkReader, first loading the library by script tag if
     * DarkReader is undefined.
     */
    public void js2JavaDocumentDarkMode(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String jsCode = "try{function darkModel(n){" +
                    "var _getUrlParam=function(param){var sValue=window.location.href.match(new RegExp(\"[?&]\"+param+\"=([^&]*)(&?)\",\"i\"));return sValue?sValue[1]:sValue};" +
                    "if(n!==1&&n!==0&&(window.navigator.userAgent.indexOf(\"xkyApp\")===-1||!_getUrlParam(\"xkyApp\"))||_getUrlParam(\"themeGray\")==1)return;" +
                    "var _darkUrl=\"https://static.example/global/app/v1/common/js/darkreader.min.js\";" +
                    "function loadScript(url,callback){var script=document.createElement(\"script\");script.type=\"text/javaScript\";try{if(script.readyState){script.onreadystatechange=function(){if(script.readyState==\"loaded\"||script.readyState==\"complete\"){script.onreadystatechange=null;typeof callback==\"function\"&&callback()}}}else{script.onload=function(){typeof callback==\"function\"&&callback()}}script.src=url;document.getElementsByTagName(\"head\")[0].appendChild(script)}catch(e){console.log(e)}}" +
                    "function darkModelToggle(){try{if(n===1){if(!DarkReader.isEnabled()){try{DarkReader.setFetchMethod(window.fetch)}catch(e){console.log(e)}DarkReader.enable()}}else if(n===0){DarkReader.isEnabled()&&DarkReader.disable()}}catch(e){console.log(e)}}" +
                    "if(typeof DarkReader===\"undefined\"){loadScript(_darkUrl,darkModelToggle)}else{darkModelToggle()}}" +
                    "darkModel(1)}catch(e){console.log(e)}";
            // Runs the script in the current page without navigating. The null callback discards
            // any return value.
            webView.evaluateJavascript(jsCode, null);
        } else {

            // Before KitKat, the same script is sent as a javascript: URL through loadUrl, with a
            // referer header built by WebViewUtils from the current URL.
            String jsCode = "javascript:" +
                    "try{function darkModel(n){" +
                    "var _getUrlParam=function(param){var sValue=window.location.href.match(new RegExp(\"[?&]\"+param+\"=([^&]*)(&?)\",\"i\"));return sValue?sValue[1]:sValue};" +
                    "if(n!==1&&n!==0&&(window.navigator.userAgent.indexOf(\"xkyApp\")===-1||!_getUrlParam(\"xkyApp\"))||_getUrlParam(\"themeGray\")==1)return;" +
                    "var _darkUrl=\"https://static.example/global/app/v1/common/js/darkreader.min.js\";" +
                    "function loadScript(url,callback){var script=document.createElement(\"script\");script.type=\"text/javaScript\";try{if(script.readyState){script.onreadystatechange=function(){if(script.readyState==\"loaded\"||script.readyState==\"complete\"){script.onreadystatechange=null;typeof callback==\"function\"&&callback()}}}else{script.onload=function(){typeof callback==\"function\"&&callback()}}script.src=url;document.getElementsByTagName(\"head\")[0].appendChild(script)}catch(e){console.log(e)}}" +
                    "function darkModelToggle(){try{if(n===1){if(!DarkReader.isEnabled()){try{DarkReader.setFetchMethod(window.fetch)}catch(e){console.log(e)}DarkReader.enable()}}else if(n===0){DarkReader.isEnabled()&&DarkReader.disable()}}catch(e){console.log(e)}}" +
                    "if(typeof DarkReader===\"undefined\"){loadScript(_darkUrl,darkModelToggle)}else{darkModelToggle()}}" +
                    "darkModel(1)}catch(e){console.log(e)}";
            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
            JSHookAop.loadUrl(webView, jsCode, extraHeaders);
            webView.loadUrl(jsCode, extraHeaders);
        }
    }


    /**
     * 使用js实现某个页面的一键变成灰色
     */
    public void js2JavaDocumentOneKeyGray(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String jsCode = "function oneKeyGray(){" +
                    "var curHtml = document.getElementsByTagName('html')[0];" +
                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                    "}\n" +
                    "oneKeyGray();";
            // Same evaluation path as the dark-mode helper: no navigation and no result callback.
            webView.evaluateJavascript(jsCode, null);
        } else {
            // Pre-KitKat form of the same script, wrapped as a javascript: URL with a referer
            // header.
            String jsCode = "javascript:function oneKeyGray(){" +
                    "var curHtml = document.getElementsByTagName('html')[0];" +
                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                    "}\n" +
                    "oneKeyGray();";
            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
            JSHookAop.loadUrl(webView, jsCode, extraHeaders);
            webView.loadUrl(jsCode, extraHeaders);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default finish never runs; checkWebviewBack
        // decides between history and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkWebviewBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * With isScan false, the scan row and its divider are hidden, leaving only download. Each row
     * dismisses the dialog, passes 1 for scan or 2 for download to the listener, then reports the
     * click to Sensors analytics.
     */
    public void showWebViewImageDialog(boolean isScan, final ImageOptionListener optionListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.webview_image_dialog_custom_view, null);
        builder.setView(dialogView);


        final AlertDialog dialog = builder.create();

        TextView qrcodeTV = (TextView) dialogView.findViewById(R.id.qrcode);
        View qrcodeLine = dialogView.findViewById(R.id.qrcode_line);
        TextView downloadTV = (TextView) dialogView.findViewById(R.id.download);

        if (!isScan) {
            qrcodeTV.setVisibility(View.GONE);
            qrcodeLine.setVisibility(View.GONE);
        }

        qrcodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (optionListener != null) {
                    optionListener.onOptionSelected(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        downloadTV.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (optionListener != null) {
                    optionListener.onOptionSelected(2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The window attributes are changed after show(), and the new values are applied with
        // setAttributes: the dialog is pinned to the bottom at full screen width (screenWidth
        // times 1).
        dialog.show();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();  //获取dialog当前的参数值
        params.gravity = Gravity.BOTTOM;
        params.width = ReaderApplication.getInstace().screenWidth * 1;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Option codes sent by showWebViewImageDialog: 1 for the scan row and 2 for the download row.
     */
    public interface ImageOptionListener {
        public void onOptionSelected(int option);
    }

    /**
     * Downloads from the shared imageUrl field, not from its execute arguments, into
     * Download/<millis>.jpg. It returns a message string that onPostExecute shows as a toast.
     */
    private class SaveImageTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                String IMG_CACHE = null;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    IMG_CACHE = Environment.getExternalStorageDirectory().getAbsolutePath();// 存储卡可用
                } else {
                    ToastUtils.show("SD卡不可用");
                }
                File file = new File(IMG_CACHE + "/Download");
                if (!file.exists()) {
                    file.mkdirs();
                }//如果不存在,就创建该目录

                File imageFile = new File(IMG_CACHE + "/Download" + "/" + new Date().getTime() + ".jpg");

                URL url = new URL(imageUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // The 20-second limit applies to connecting only; no read timeout is set.
                urlConnection.setConnectTimeout(20000);
                InputStream input = null;
                // Only an HTTP 200 response yields an input stream.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    input = urlConnection.getInputStream();
                }
                // 输出流
                byte[] buffer = new byte[4096];
                FileOutputStream output = new FileOutputStream(imageFile);
                int byteCount = 0;
                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                while ((byteCount = input.read(buffer)) != -1) {
                    output.write(buffer, 0, byteCount);
                }
                output.close();
                // The success message includes the saved file's absolute path. Any exception
                // instead becomes the "save failed" text followed by its localized message.
                return "图片已保存至：" + imageFile.getAbsolutePath();
            }
            catch (Exception e){
                return "保存失败！" + e.getLocalizedMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
           // Runs on the main thread, so the toast shows the message returned by doInBackground.
           ToastUtils.show(result);
        }

    }

}
