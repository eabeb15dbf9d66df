/*
 * Hosts a report-submission web page inside a WebView and links it to native image picking,
 * uploading and toolbar state. initData styles the toolbar for light, dark or gray themes, builds
 * the report URL from the launch extras and the user id, attaches the WebView client, the chrome
 * client and the report_app JavaScript bridge, then loads the page. The page drives the native
 * side through ReportJsBridge, which posts each call to the UI thread and forwards it to
 * activitesListener. A write-permission request leads to the image picker, then onActivityResult,
 * then PhotoUploadManager compression and upload, and finally setSubmitFile calls back into the
 * page. submitMode, acceptType and fileId are shared between these callbacks and the toolbar
 * button, and DialogHandler moves progress-dialog updates onto the main thread.
 */
package com.galvovex.fangcheng.home.ui;

import cn.eltetor.ServerConfig;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ActivitesJsListener;
import cn.eltetor.BackListener;
import cn.eltetor.ClickUtil;
import cn.eltetor.DetailWebViewClient;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.RequestCallback;
import cn.eltetor.WxAuthHelper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends WebViewBaseActivity implements BaseWebChromeClient.FileChooserListener, ImageUploadCallback {

    /**
     * Single progress dialog for compressing and uploading. DialogHandler creates it on the first
     * show message and reuses it afterwards, updating its text and re-showing it if it was
     * dismissed.
     */
    private MaterialDialog uploadDialog;

    /**
     * Resolved ARGB theme color, set at the start of initData. It tints the loading indicator, the
     * upload dialog's widgets and the submit button once the page switches it to mode 3.
     */
    int themeColorValue;

    /**
     * Full page address, built in initData from the path segments plus a query string with the
     * title and theme flags.
     */
    String reportUrl;

    private DialogHandler uiHandler;

    private String target;

    private String columnId;

    private String reportTitle;

    private String targetId;

    private String targetType;

    /**
     * Extras key for the column id. parseArguments falls back to "0" when the key is absent, and
     * initData treats "0" the same as an empty id.
     */
    public static final String columnIDStr = "columnID";

    /**
     * Extras key for the title passed to the page. It defaults to an empty string and is
     * URL-encoded before it is appended to the query.
     */
    public static final String articleTitleStr = "reportTitle";

    public ActivitesJsListener activitesListener;

    /**
     * Set outside this class. onResume pushes the user info to the page once while it is true and
     * then clears it.
     */
    public boolean isLoginReturn = false;

    public boolean mInited = false;

    public boolean mNetworkError = false;

    /**
     * Application-wide theme state: themeGray selects gray, custom-color or config-color styling,
     * and themeColor is a "#RRGGBB"-style string.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.baoliao_save)
    TextView right_submit;

    @BindView(R.id.tv_home_title)
    TextView tv_home_title;

    @BindView(2131297501)
    ImageView img_left_navagation_back;

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    @BindView(2131299497)
    RelativeLayout toorbar_back_lay;

    @BindView(2131300054)
    ImageView viewErrorIv;

    @BindView(2131300055)
    TypefaceTextView viewErrorTv;

    @BindView(2131297804)
    LinearLayout layoutError;

    @BindView(2131296514)
    AVLoadingIndicatorView loadingView; // 加载进度条

    /**
     * State of the toolbar button, handled in onViewClicked. In mode 1, the initial mode, a click
     * does nothing. Mode 2 runs checkWebviewBack, and mode 3 submits the page's form. The page
     * sets modes 2 and 3 through setTopTitle1, and a successful submit also forces mode 2.
     */
    private int submitMode = 1;

    /**
     * Upload type and file id from the page's most recent permission request. They are echoed back
     * with every uploaded URL in onEndUploadedImages, so a second request before an upload
     * finishes changes what the earlier upload reports.
     */
    private String acceptType;

    private String fileId;

    /***
     * 图片上传对象
     **/
    private PhotoUploadManager imageUploader;

    //图片路径列表
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> uploadedPaths = new ArrayList<>();

    private ArrayList<LocalMedia> selectedMedia, pendingMedia;


    /**
     * Becomes true once uploadPhotos has created an uploader.
     */
    private boolean uploaderInited;

    @Override
    protected String getPageTitle2() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.report_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null) {
            target = extras.getString("target");
            targetId = extras.getString("targetID");
            targetType = extras.getString("targetType");
            reportTitle = extras.getString(articleTitleStr, "");
            columnId = extras.getString(columnIDStr, "0");
        }
    }

    @Override
    protected void initData() {
        setSwipeBackEnable(false);
        submitMode = 1;

        // themeGray 1 uses the fixed grey resource and 0 uses the app's own themeColor. Any other
        // value falls back to the theme color in the remote config's overall settings.
        if (theme.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColorValue = Color.parseColor(theme.themeColor);
        } else {
            themeColorValue = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // lineColor is the toolbar and button background: a dark item color in dark mode,
        // otherwise white.
        int lineColor = readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE;
        int titleColor = readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#FF333333");
        setTitleColor(titleColor);
        if (readApp.isDarkMode) {
            applyStatusBarColorById(4);
        } else {
            ScreenUtils.setLightStatusBar(this);
        }

        setToolbarBackgroundColor(lineColor, true, readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);

        mLineV.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_divider_color_dark_2) : Color.parseColor("#ededed"));
        img_left_navagation_back.setImageDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back));
        img_left_navagation_back.setColorFilter(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);

        // Sizes the toolbar and its back layout to the toolbar dimension plus the status bar
        // height, with padding removed. For example, a 144px dimension and a 72px status bar give
        // both views a height of 216px. Both views get the same height so the back button lines up
        // with the toolbar.
        int statusHeight = ScreenUtils.getStatusBarHeight(context);
        mToolbar.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams toolbarLay = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams mToolbarParams = mToolbar.getLayoutParams();

        int mToolbarHeight = (int) (getResources().getDimension(R.dimen.toolbar_height) + statusHeight);
        mToolbarParams.height = toolbarLay.height = mToolbarHeight;
        toorbar_back_lay.setLayoutParams(toolbarLay);
        mToolbar.setLayoutParams(mToolbarParams);

        loadingView.setIndicatorColor(themeColorValue);
        right_submit.setVisibility(View.VISIBLE);
        right_submit.setText(getString(R.string.activites_right_submit));
        right_submit.setTextColor(Color.parseColor("#A1A1A1"));
        right_submit.setBackgroundColor(lineColor);
        tv_home_title.setVisibility(View.VISIBLE);

        // The title is the report label from the user-center config followed by a fixed suffix.
        // Once a submit succeeds, submitSuccess replaces it with a plain report title.
        String reportStr = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao + "内容";
        tv_home_title.setText(reportStr);

        frameLayout.addView(webView);

        // Only the "uid" entry of the common parameters is used, as one path segment of the report
        // URL.
        Map<String, String> map = ApiUrls.buildCommonParams();

        // Chooses the last path segments. With no column, it is target_targetId_targetType. For
        // types "220", "221" and "106", the column id replaces the target id. Otherwise both are
        // joined as targetId-columnId. Example: target "a", targetId "9", columnId "12",
        // targetType "1" gives ".../reportSubmitInfo/cmsapp_<uid>_a_9-12_1", while targetType
        // "221" gives "..._a_12_221".
        if (StringUtils.isEmpty(columnId) || "0".equals(columnId)) {
            reportUrl = ServerConfig.getInstance().getBaseUrl() + "/" + "reportSubmitInfo/" + "cmsapp" + "_" + map.get("uid") + "_"
                    + target + "_" + targetId + "_" + targetType;
        } else {
            if ("220".equals(targetType) || "221".equals(targetType)) {
                reportUrl = ServerConfig.getInstance().getBaseUrl() + "/" + "reportSubmitInfo/" + "cmsapp" + "_" + map.get("uid") + "_" + target + "_" + columnId + "_" + targetType;
            } else if ("106".equals(targetType)) {
                reportUrl = ServerConfig.getInstance().getBaseUrl() + "/" + "reportSubmitInfo/" + "cmsapp" + "_" + map.get("uid") + "_" + target + "_" + columnId + "_" + targetType;
            } else {
                reportUrl = ServerConfig.getInstance().getBaseUrl() + "/" + "reportSubmitInfo/" + "cmsapp" + "_" + map.get("uid") + "_" + target + "_"
                        + targetId + "-" + columnId + "_" + targetType;
            }
        }

        // Drops the first character of themeColor, so "#FF0000" is sent as themeColor=FF0000. This
        // assumes the stored color starts with '#'.
        String color2 = theme.themeColor.substring(1, theme.themeColor.length());
        if (!StringUtils.isEmpty(reportTitle)) {
            reportTitle = StringUtils.encode(reportTitle);
        }
        // The query carries the title, the color without '#', themeGray as a number, and themeDark
        // as 1 or 0, so the page can style itself to match the app.
        reportUrl = reportUrl + "?reportTitle=" + reportTitle;
        reportUrl = reportUrl + "&themeColor=" + color2 + "&themeGray=" + theme.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);

        this.openFileChooserType = 1;

        // In dark mode the web container stays hidden until onProgressChanged reports 100, when it
        // is made visible. The page is therefore not shown while it is still loading.
        if (readApp.isDarkMode) {
            frameLayout.setVisibility(View.GONE);
        }

        // The WebView's app cache is turned off unless the URL contains "mediahub". For the report
        // URL built above this comparison decides the setting.
        if (reportUrl != null && !reportUrl.contains("mediahub")) {
            this.webView.getSettings().setAppCacheEnabled(false);
        }

        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.webView.setWebViewClient(new DetailWebViewClient(ReportActivity.this, this.webView, context, getAccountInfo(), targetId));
        this.webView.setWebChromeClient(new ReportChromeClient());
        // The page reaches ReportJsBridge under the name report_app. The listener those bridge
        // methods forward to is created on the next line, before the page is loaded.
        this.webView.addJavascriptInterface(new ReportJsBridge(), "report_app");
        initActivitesListener();
        WebView loadView = this.webView;
        String rUrl = reportUrl;
        // The Referer header is derived from the WebView's current URL, which is empty before this
        // first load. JSHookAop.loadUrl receives the same view, URL and headers just before the
        // WebView's own loadUrl starts the load.
        Map<String, String> headers = WebViewUtils.buildRefererHeader(loadView.getUrl());
        JSHookAop.loadUrl(loadView, rUrl, headers);
        loadView.loadUrl(rUrl, headers);
        isCheckLeftCanGoBack(true);
        // Routes the toolbar's left back button through checkWebviewBack instead of finishing
        // directly.
        setLeftBackListener(new BackListener() {
            @Override
            public void onBack() {
                ReportActivity.this.checkWebviewBack();
            }
        });

        initOSS();

        // Created last, so showUploadingDialog, which uses uiHandler without a null check, must
        // not run before initData finishes.
        this.uiHandler = new DialogHandler(this);
    }

    /**
     * Posts a what=2 message. The dialog closes only when dismiss is true, and the call is skipped
     * if the handler is absent, for example after onDestroy.
     */
    public void dimissMdDialog(boolean dismiss) {
        if (this.uiHandler == null) return;
        Message m = this.uiHandler.obtainMessage();
        m.what = 2;
        m.obj = dismiss;
        this.uiHandler.sendMessage(m);
    }

    public MaterialDialog getDialog() {
        return this.uploadDialog;
    }

    private void initActivitesListener() {
        // Receives the page's calls after ReportJsBridge has moved them onto the UI thread.
        this.activitesListener = new ActivitesJsListener() {
            @Override
            public void setTopTitle(WebView webView, int topTitle, String title) {
                ReportActivity.this.setTopTitle1(topTitle, title);
            }

            @Override
            public void checkIsHasWritePermissions(final String type, final String fileID) {
                // The type and file id are stored before the fast-click check, so a debounced
                // repeat still replaces the values later echoed back with the upload.
                acceptType = type;
                fileId = fileID;

                Logger3.d(activityName, "checkIsHasWritePermissions:" + acceptType + "  fileId:" + fileID);

                if (ClickUtil.isFastClick()) {
                    return;
                }

                String permissionName = context.getResources().getString(R.string.storage);
                showPermissionDialog(permissionName, new RequestCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // Opens the image picker unless the type mentions "video" or "4". A null
                        // or empty type, or "1", opens the picker, while "video" or "4" does
                        // nothing after permission is granted.
                        if (StringUtils.isEmpty(acceptType) || !acceptType.contains("video") && !acceptType.contains("4")) {
                            openImagePicker();
                        }
                    }

                    @Override
                    public void onFail(Boolean data) {
                        // On denial, the permission listener is cleared and the user is sent to
                        // the settings prompt for the storage permission.
                        setmListener(null);
                        onPermissionsGoSetting(permissionName);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void handleJson(String content) {

            }

            @Override
            public void submitSuccess(boolean isSuccess) {
                // Only a true result changes state. The button is hidden and the mode becomes 2,
                // so a false result leaves the form usable.
                if (isSuccess) {
                    //提交成功后按钮和状态变化
                    tv_home_title.setText("举报");
                    right_submit.setVisibility(View.INVISIBLE);
                    submitMode = 2;
                }
            }

            @Override
            public void handleUrl(String url) {
            }
        };
    }

    private void openImagePicker() {
        // Single-image gallery picker, with min and max both 1 and the camera tile hidden. Images
        // go through the Luban compressor and the sandbox path engine. The result arrives in
        // onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isDisplayCamera(false)
                .isPreviewZoomEffect(true)
                .setSelectorUIStyle(DeviceUtils.getSelectorStyle(context))
                .setCompressEngine(new FileTypeUtil.LubanCompressor())
                .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                .isOriginalControl(false)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the picker's request code. resultCode is not checked, so the method relies on a
        // cancelled pick returning null data.
        if (requestCode == 188 && data != null) {
            selectedMedia = PictureSelector.obtainSelectorList(data);
            photoPaths.clear();
            for (LocalMedia media : selectedMedia) {
                // From Android Q onward the real path is used instead of the path the selector
                // reports.
                String path = DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath();
                photoPaths.add(path);
            }
            uploadPhotos();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadPhotos() {
        // A new uploader is created for every pick, replacing any earlier one. Its progress and
        // results come back through this activity's ImageUploadCallback methods, not through the
        // empty RequestCallback.
        imageUploader = new PhotoUploadManager(context, this, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onFail(Boolean data) {

            }

        });
        uploaderInited = true;
        // Each path maps to itself, so a duplicated path collapses into a single entry before
        // compression.
        HashMap<String, String> hashMap = new HashMap<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            hashMap.put(photoPaths.get(i), photoPaths.get(i));
        }

        imageUploader.compressImages(hashMap);
    }

    /**
     * 压缩开始
     * <p>
     * 压缩开始，弹出加载层
     */
    @Override
    public void onStartCompressImages() {
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    /**
     * 批量压缩完成之后，开始上传
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> pathHashMap) {

        // Uploads start only when compression produced at least one path. The uploads go under the
        // "report" and "pic" labels.
        if (pathHashMap != null && pathHashMap.size() > 0) {
            imageUploader.commitPhotos("report", "pic", pathHashMap);
        }

    }

    /**
     * 压缩进度
     */
    @Override
    public void onCompressImagesProgress(int position) {
        // Progress is appended to the hint as a percentage. An update of 40, for example, shows
        // the compressing hint followed by "40%".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + position + "%");
            }
        });

    }

    /**
     * 批量上传开始
     */
    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    /**
     * 图片上传完成之后
     * <p>
     * 返回的图片的url列表，准备回调给H5页面
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> photosURL) {
        // For each uploaded URL, one setSubmitFile call is sent to the page with {type, fileId,
        // url}, using the stored acceptType and fileId. An empty map sends nothing and logs "[]".
        ArrayList<String> urls = new ArrayList<>();
        Iterator<Map.Entry<String, String>> iterator = photosURL.entrySet().iterator();
        while (iterator.hasNext()) {
            String url = iterator.next().getValue();
            urls.add(url);
            if (webView != null) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("type", acceptType);
                    obj.put("fileId", fileId);
                    obj.put("url", url);
                    final String jsStr = "javascript: setSubmitFile(" + obj.toString() + ")";
                    // On KitKat and above the script load is posted to the UI thread, because this
                    // callback may arrive on another thread. Older versions load it directly.
                    if (DeviceUtils.isKitKatOrAbove()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WebView jsView = ReportActivity.this.webView;
                                Map<String, String> headers = WebViewUtils.buildRefererHeader(jsView.getUrl());
                                JSHookAop.loadUrl(jsView, jsStr, headers);
                                jsView.loadUrl(jsStr, headers);
                            }
                        });
                    } else {
                        WebView jsView = this.webView;
                        Map<String, String> headers = WebViewUtils.buildRefererHeader(jsView.getUrl());
                        JSHookAop.loadUrl(jsView, jsStr, headers);
                        jsView.loadUrl(jsStr, headers);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger3.d(BaseAppCompatActivity.activityName, "oss图片地址：" + urls.toString());
    }

    /**
     * 每次上传一张完成返回进度
     */
    @Override
    public void onUploadImagesProgress(int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // At 100% the dialog text is updated and then a dismiss is queued. Both messages
                // go through DialogHandler in that order, so the dismiss arrives after the final
                // text.
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + position + "%");
                if (position == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }

    @SuppressLint({"HandlerLeak"})
    private class DialogHandler extends Handler {

        WeakReference<Activity> activityRef = null;

        DialogHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Activity activity = activityRef.get();

            if (activity == null || context == null) {
                return;
            }

            switch (msg.what) {

                case 1:
                    String title1 = (String) msg.obj;
                    if (uploadDialog == null) {
                        // The first show builds a non-cancelable indeterminate progress dialog in
                        // the theme color and the app typeface. Later messages only change the
                        // text.
                        uploadDialog = new MaterialDialog.Builder(context)
                                .content(title1)
                                .cancelable(false)
                                .widgetColor(themeColorValue)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                        uploadDialog.setCancelable(false);
                    } else {
                        uploadDialog.setContent(title1);
                        // A dismissed dialog is shown again on the next update, unless the
                        // activity is already destroyed.
                        if (!uploadDialog.isShowing() && !isDestroyed()) {
                            uploadDialog.showOn(activityRef.get());
                        }
                    }
                    break;
                case 2:

                    Boolean dismiss = (Boolean) msg.obj;
                    if (uploadDialog != null && dismiss) {
                        uploadDialog.dismiss();
                    }
                    break;
            }

        }
    }

    /**
     * 动态显示的信息
     */
    public void showUploadingDialog(String msg) {
        // Updates are dropped once the activity is finishing or destroyed, so no message is queued
        // for a window that is going away.
        if (isDestroyed() || isFinishing()) return;
        Message m = this.uiHandler.obtainMessage();
        m.obj = msg;
        m.what = 1;
        this.uiHandler.sendMessage(m);
    }

    /**
     * Its methods are called from script and may run off the UI thread, so each one posts to the
     * WebView before using the listener. Each call is dropped if the listener has not been created
     * yet.
     */
    public class ReportJsBridge {

        @JavascriptInterface
        public void setTopTitle(final int type, final String title) {
            if (activitesListener != null) {

                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.setTopTitle(webView, type, title);
                    }
                });
            }
        }

        /**
         * 检查写权限
         */
        @JavascriptInterface
        public void checkIsHasWritePermissions(final String str, final String str1) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.checkIsHasWritePermissions(str, str1);
                    }
                });
            }
        }

        /**
         * 提交成功，重置为退出按钮
         */
        @JavascriptInterface
        public void submitSuccess(final boolean isSuccess) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.submitSuccess(isSuccess);
                    }
                });
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down from its container before the base class is destroyed. After
        // that, pending uploads are cancelled and queued dialog messages are removed, so no
        // callback touches views that are gone.
        onDestroyWebViewX5(frameLayout, webView);
        super.onDestroy();
        if (imageUploader != null) {
            imageUploader.cancelUploads();
            imageUploader = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page receives user info only once per return from login, because the flag is cleared
        // right after.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @OnClick({R.id.baoliao_save})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.baoliao_save:
                // Mode 2 leaves the page through checkWebviewBack. Mode 3 asks the page to submit
                // only when the network is available and otherwise shows a toast. Mode 1 ignores
                // the click.
                if (submitMode == 2) {
                    checkWebviewBack();
                } else if (submitMode == 3) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        submitReport();
                    } else {
                        ToastUtils.show(getResources().getString(R.string.network_error));
                    }
                }
                break;
        }
    }

    private void submitReport() {
        WebView submitView = this.webView;
        // Runs the page's reportSubmit function. The page reports the outcome later through the
        // bridge's submitSuccess.
        String js = "javascript:" + "reportSubmit()";
        Map<String, String> headers = WebViewUtils.buildRefererHeader(this.webView.getUrl());
        JSHookAop.loadUrl(submitView, js, headers);
        submitView.loadUrl(js, headers);
    }

    public void postUserInfoToHtml() {
        // Clears the flag here as well, so a direct call also prevents a second push from
        // onResume. Nothing is sent when no user is logged in.
        isLoginReturn = false;
        if (LoginState.isLogin) {
            WxAuthHelper.getInstance().authorizeWeChatAndInject(this, null, this.webView, null, false);
        }
    }

    /**
     * Apart from onProgressChanged, each override only logs and delegates to BaseWebChromeClient.
     */
    private class ReportChromeClient extends BaseWebChromeClient {

        private ReportChromeClient() {
            super(ReportActivity.this);
        }

        @Override
        public void onCloseWindow(WebView webView) {
            Logger3.d(activityName, "onCloseWindow ... 通知主机应用程序关闭给定的WebVIEW，并在必要时从视图系统中删除它 ");
            super.onCloseWindow(webView);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger3.d(activityName, "onConsoleMessage ... 将JavaScript的调试信息提交给主机应用 ");
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Logger3.d(activityName, "onCreateWindow ... 请求主机应用程序创建一个新窗口 ");
            return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            Logger3.d(activityName, "onGeolocationPermissionsHidePrompt ... 如果上面那个权限取消会调用这个，因为没有权限，所以相关ui应该被隐藏 ");
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onHideCustomView() {
            Logger3.d(activityName, "onHideCustomView ... 通知主程序当前页面已经退出全屏模式。主程序需要隐藏自定义view。 ");
            super.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            Logger3.d(activityName, "onJsAlert ... 对话框事件 1个按钮 ");
            return super.onJsAlert(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
            Logger3.d(activityName, "onJsBeforeUnload ... 告诉客户端显示一个对话框以确认导航离开当前页面 ");
            return super.onJsBeforeUnload(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            Logger3.d(activityName, "onJsAlert ... 对话框事件 2个按钮 ");
            return super.onJsConfirm(webView, url, message, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            Logger3.d(activityName, "onJsAlert ... 对话框事件 提示类，没有按钮 ");
            return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            Logger3.d(activityName, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(permissionRequest);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
            Logger3.d(activityName, "onPermissionRequestCanceled ... 通知主程序权限请求被取消。相关ui应该被隐藏 ");
            super.onPermissionRequestCanceled(permissionRequest);
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // At 100% the page is grayed when themeGray is 1, the spinner is hidden and the
            // container is shown, which also reveals it in dark mode. Any lower value shows the
            // spinner again.
            if (progress == 100) {
                if (theme.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(ReportActivity.this.webView);
                }
                loadingView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            Logger3.d(activityName, "onReceivedIcon ... 获取到主界面icon");
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            Logger3.d(activityName, "onReceivedTitle ... 获取到标题: " + title);
            super.onReceivedTitle(webView, title);
        }

        @Override
        @Nullable
        public Bitmap getDefaultVideoPoster() {
            Logger3.d(activityName, "getDefaultVideoPoster ... 当不播放时，视频元素由'poster' 图像表示 ");
            return super.getDefaultVideoPoster();
        }

        @Override
        @Nullable
        public View getVideoLoadingProgressView() {
            Logger3.d(activityName, "getVideoLoadingProgressView ... 获取在全屏视频正在缓冲的同时显示的视图 ");
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void onRequestFocus(WebView webView) {
            Logger3.d(activityName, "onRequestFocus ... 此WebVIEW请求显示和焦点 ");
            super.onRequestFocus(webView);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            Logger3.d(activityName, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");
            return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }

    public void showError(boolean show) {
        // Swaps the web container for the error layout and grays the error icon in gray theme.
        // Calling it with false restores the web container.
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                GrayscaleUtils.setGray(viewErrorIv);
            }
            frameLayout.setVisibility(View.GONE);
            return;
        }
        layoutError.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    public void setTopTitle1(int topTitle, String title) {
        // The page's type code chooses the action. Type 1 sets the screen title. Type 2 puts the
        // text on the button and makes it act as back/exit. Type 3 colors the button and enables
        // submitting. Any other value is ignored.
        if (topTitle == 1) {
            setTitle(title);
        } else if (topTitle == 2) {
            submitMode = topTitle;
            right_submit.setText(title);
        } else if (topTitle == 3) {
            right_submit.setTextColor(themeColorValue);
            submitMode = topTitle;
        }
    }
}
