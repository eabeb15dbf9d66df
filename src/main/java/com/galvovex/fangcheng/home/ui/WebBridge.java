/*
 * Connects the JavaScript of pages in either an X5 WebView or a platform WebView to native code.
 * addJsInterfaces exposes two nested objects to page script. The first lets a page ask for a photo
 * or video from the gallery or camera; its result reaches the host activity under request code 188
 * for images and 909 for videos. The second answers with app details by calling a function back in
 * the page. The last requested upload type is kept in acceptType and copied into the host screen.
 * appendCommonParams is a static helper that adds user, device and theme query parameters to a
 * URL.
 */
package com.galvovex.fangcheng.home.ui;

import android.Manifest;
import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.fangcheng.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBridge {
    /**
     * Only one of the two views is used: each method that touches a view checks the X5 view first
     * and falls back to the platform one.
     */
    private WebView x5WebView;
    private android.webkit.WebView androidWebView;
    private Activity activity;
    private Fragment fragment;
    /**
     * Written by uploadFile and read again inside the permission callback, so the picker that
     * opens follows the type recorded most recently.
     */
    private String acceptType;

    public WebBridge(Activity activity, Fragment fragment, WebView x5WebView, android.webkit.WebView androidWebView) {
        this.activity = activity;
        this.fragment = fragment;
        this.x5WebView = x5WebView;
        this.androidWebView = androidWebView;
    }

    public class JsUploadInterface {
        @JavascriptInterface
        public void uploadFile(final String type) {
            try {
                // Calls that arrive when there is no activity, or when it is finishing, are
                // dropped without any reply to the page.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            acceptType = type;
                            // The type is also copied to whichever known host owns the WebView,
                            // checking the two activity types first and then the two fragment
                            // types. An unknown host gets no copy, but the picker still opens.
                            if (activity instanceof LinkAndAdvDetailService.LinkNewsDetailActivity) {
                                LinkAndAdvDetailService.LinkNewsDetailActivity linkNewsDetailActivity = (LinkAndAdvDetailService.LinkNewsDetailActivity) activity;
                                linkNewsDetailActivity.acceptTypeT = acceptType;
                            } else if (activity instanceof HomeServiceWebViewActivity) {
                                HomeServiceWebViewActivity homeServiceWebViewActivity = (HomeServiceWebViewActivity) activity;
                                homeServiceWebViewActivity.acceptTypeT = acceptType;
                            } else if (fragment != null) {
                                if (fragment instanceof HomeWebViewFragment) {
                                    HomeWebViewFragment homeWebViewFragment = (HomeWebViewFragment) fragment;
                                    homeWebViewFragment.chooserAcceptType = acceptType;
                                } else if (fragment instanceof NewsWebViewFragment) {
                                    NewsWebViewFragment newsWebViewFragment = (NewsWebViewFragment) fragment;
                                    newsWebViewFragment.chooserAcceptType = acceptType;
                                }
                            }

                            // Taps that ClickUtil judges too close together do not open a second
                            // permission prompt or picker.
                            if (!ClickUtil.isFastClick()) {
                                // The host activity must be a BaseActivity, because both the
                                // permission prompt and the settings fallback go through that
                                // cast. Storage and camera permissions are requested together.
                                final String string = activity.getResources().getString(R.string.storage);
                                ((BaseActivity) activity).showPermissionDialog(string, new RequestCallback<Boolean>() {
                                    // When the permission is refused, the user is sent toward the
                                    // settings screen with the same storage message.
                                    @Override
                                    public void onFail(Boolean result) {
                                        ((BaseActivity) activity).onPermissionsGoSetting(string);
                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(Boolean result) {
                                        // An empty type opens nothing. Otherwise "video" opens the
                                        // video gallery, "pic" opens the image gallery,
                                        // "cameraVideo" opens the camera for video with code 909,
                                        // and any other value opens the camera for a compressed
                                        // photo with code 188.
                                        if (!StringUtils.isEmpty(acceptType)) {
                                            if (acceptType.equals("video")) {
                                                openVideoPicker();
                                            } else if (acceptType.equals("pic")) {
                                                openImagePicker();
                                            } else if (acceptType.equals("cameraVideo")) {
                                                PictureSelector.create(activity).openCamera(SelectMimeType.ofVideo()).setSandboxFileEngine(new FileTypeUtil.MediaPathResolver()).isCameraRotateImage(true).forResultActivity(909);
                                            } else {
                                                PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).setCompressEngine(new FileTypeUtil.LubanCompressor()).setSandboxFileEngine(new FileTypeUtil.MediaPathResolver()).isCameraRotateImage(true).forResultActivity(188);
                                            }
                                        }
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

                            }
                        }

                    });
                }
            } catch (Exception e) {
                // This catch covers the checks and the posting of the task; the body of run
                // executes later on the UI thread.
                e.printStackTrace();
            }
        }
    }


    /**
     * Opens a gallery picker that takes exactly one image, in a four-column grid with a camera
     * tile and preview. The chosen image goes through the compression and sandbox path engines and
     * returns with code 188, the same code as the camera-photo path.
     */
    private void openImagePicker() {
        //打开图片选择器
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isDisplayCamera(true)
                .isPreviewZoomEffect(true)
                .setSelectorUIStyle(DeviceUtils.getSelectorStyle(activity))
                .setCompressEngine(new FileTypeUtil.LubanCompressor())
                .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                .isOriginalControl(false)
                .forResult(188);
    }

    /**
     * Opens a picker for exactly one video, limited to MP4 and with no camera tile. The duration
     * cap is configured in minutes and converted to seconds, so 5 becomes 300. The result uses
     * code 909, the same code as camera video.
     */
    private void openVideoPicker() {
        //选择视频
        PictureSelector.create(activity).openGallery(SelectMimeType.ofVideo())
                .setSelectMaxDurationSecond(ReaderApplication.getInstace().configBean.DetailsSetting.upload_video_max_minute * 60)//视频最大时长
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .setQueryOnlyMimeType(PictureMimeType.ofMP4())
                .isPreviewVideo(true)
                .isDisplayCamera(false)
                .isPreviewZoomEffect(true)
                .setCompressEngine(new FileTypeUtil.LubanCompressor())//图片压缩
                .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                .forResult(909);

    }


    /**
     * Exposed to page script under the name xkyVote. xkyGetAppInfo returns nothing directly; it
     * answers later by calling the page's global function getAppInfoCallback.
     */
    public class JsAppInfoInterface {
        @JavascriptInterface
        public void xkyGetAppInfo() {
            try {
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Most values are fixed strings. Only appIteratorVersion is read from
                            // the loaded configuration, so that configuration must already exist
                            // when a page calls this.
                            JSONObject params = new JSONObject();
                            try {
                                params.put("system", "Android");
                                params.put("appName", "示例资讯");
                                params.put("appVersion", "5.2.0");
                                params.put("appIteratorVersion", ReaderApplication.getInstace().configBean.EngineerSetting.appVersion);
                                params.put("sid", "fcgxw");
                                // The JSON text is placed inline as the argument, as in
                                // javascript: getAppInfoCallback({"system":"Android",...}), so the
                                // page receives an object literal.
                                String script = "javascript: getAppInfoCallback(" + params.toString() + ")";
                                // From KitKat on, the load is posted as one more UI-thread task;
                                // on older versions it runs inline inside the current task.
                                if (DeviceUtils.isKitKatOrAbove()) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (x5WebView != null) {
                                                // A Referer header is built from the page's current
                                                // URL and sent with the script load.
                                                Map<String, String> map = WebViewUtils.buildRefererHeader(x5WebView.getUrl());
                                                JSHookAop.loadUrl(x5WebView, script,map);
                                                x5WebView.loadUrl(script, map);
                                            } else if (androidWebView != null) {
                                                Map<String, String> map = WebViewUtils.buildRefererHeader(androidWebView.getUrl());
                                                JSHookAop.loadUrl(androidWebView, script,map);
                                                androidWebView.loadUrl(script, map);
                                            }
                                        }
                                    });
                                } else {
                                    if (x5WebView != null) {
                                        Map<String, String> map = WebViewUtils.buildRefererHeader(x5WebView.getUrl());
                                        JSHookAop.loadUrl(x5WebView, script,map);
                                        x5WebView.loadUrl(script, map);
                                    } else if (androidWebView != null) {
                                        Map<String, String> map = WebViewUtils.buildRefererHeader(androidWebView.getUrl());
                                        JSHookAop.loadUrl(androidWebView, script,map);
                                        androidWebView.loadUrl(script, map);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Both objects are registered on one view only, the X5 view when it exists; with neither view
     * present nothing is registered. Each call creates new interface objects, and they share this
     * bridge's activity, fragment and acceptType.
     */
    public void addJsInterfaces() {
        //注册供H5调用的JS接口
        if (x5WebView != null) {
            x5WebView.addJavascriptInterface(new JsUploadInterface(), "thrid_link_app");
            x5WebView.addJavascriptInterface(new JsAppInfoInterface(), "xkyVote");
        } else if (androidWebView != null) {
            androidWebView.addJavascriptInterface(new JsUploadInterface(), "thrid_link_app");
            androidWebView.addJavascriptInterface(new JsAppInfoInterface(), "xkyVote");
        }
    }


    public static String appendCommonParams(String url) {
        // A null or blank URL is returned unchanged.
        if (StringUtils.isBlank(url))
            return url;
        String value = "";
        HashMap<String, String> commonParam = ApiUrls.buildCommonParams();
        boolean hasUid = url.contains("uid");
        if (!hasUid)
            if (url.contains("?"))
                url = url + "&uid=" + commonParam.get("uid");
            else
                url = url + "?uid="+commonParam.get("uid");
        else {
            // An existing uid=0 is replaced by the current uid, so ?uid=0&a=1 becomes ?uid=42&a=1;
            // any other uid value already present is kept.
            boolean hasZeroUid = url.contains("uid=0");
            if (hasZeroUid) {
                String replace = "uid=" + commonParam.get("uid");
                url = url.replace("uid=0", replace);  //把uid=0,替换成其他的uid

            }
        }

        boolean hasDeviceId = url.contains("xky_deviceid");
        if (!hasDeviceId)
            if (url.contains("?"))
                url = url + "&xky_deviceid=" + commonParam.get("deviceID");
            else
                url = url + "?xky_deviceid="+commonParam.get("deviceID");

        // The theme values come from the application object cast to ThemeData, the same shared
        // instance that YouZanBasicActivity may change in initViews.
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        boolean hasThemeColor = url.contains("themeColor");
        if (!hasThemeColor) {
            // The color is filled in only when themeGray is 0, with its first character dropped,
            // so #FF0000 is sent as FF0000. For any other themeGray, themeColor is appended with
            // an empty value.
            if (themeData != null && themeData.themeGray == 0) {
                value = themeData.themeColor.substring(1, themeData.themeColor.length());
            }
            if (url.contains("?"))
                url = url + "&themeColor=" + value;
            else
                url = url + "?themeColor="+value;
        }
        boolean hasThemeGray = url.contains("themeGray");
        if (!hasThemeGray)
            if (url.contains("?"))
                url = url + "&themeGray=" + themeData.themeGray;
            else
                url = url + "?themeGray="+themeData.themeGray;
        boolean hasThemeDark = url.contains("themeDark");
        // Dark mode is sent as 1 or 0, not as true or false.
        if (!hasThemeDark)
            if (url.contains("?"))
                url = url + "&themeDark=" + (themeData.isDarkMode ? 1 : 0);
            else
                url = url + "?themeDark="+(themeData.isDarkMode ? 1 : 0);
        return url;
    }

}
