/*
 * Base for tabs that host a ScrollWebViewX5 and answer its file-upload requests. initView creates
 * and configures the web view. The chrome client calls one of two openFileChooserCallBack methods,
 * which store the page's ValueCallback and accept type and then call openFileChooser2. Once the
 * storage and camera permission dialog succeeds, it opens a chooser that offers image, video and
 * audio capture alongside a general file picker. The image capture records its output in
 * cameraUri, and below Android Q also in cameraFilePath. onActivityResult sends the result to the
 * array callback through handleFileChooserResult or to the single-Uri callback, and both paths
 * clear the callback and drop a camera entry that was not returned.
 */
package com.galvovex.fangcheng.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public abstract class BaseWebFragment extends HomeTabFragment implements BaseWebChromeClient.FileChooserListener {
    public ScrollWebViewX5 webView;
    /**
     * Shared by startActivityForResult in openFileChooser2 and the checks in onActivityResult and
     * handleFileChooserResult.
     */
    private static final int REQUEST_CODE_CHOOSER = 10000;
    /**
     * Absolute path of the capture file below Android Q; it is only logged and cleared after a
     * result.
     */
    private String cameraFilePath;
    /**
     * Single-Uri callback from openFileChooserCallBack; filePathCallback is the array form from
     * openFileChooserCallBackAndroid5, and onActivityResult uses filePathCallback when both are
     * set.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> filePathCallback;
    private String acceptType;
    /**
     * Output Uri of the last image-capture intent, or null if none could be made; it is compared
     * with the returned Uris to decide whether the capture entry is kept.
     */
    private Uri cameraUri;

    private Intent createVideoCaptureIntent() {
        Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        return videoCaptureIntent;
    }

    private Intent createImageCaptureIntent() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputImageUri = null;
        // On Q and later the output is a new MediaStore row; earlier versions write a file in the
        // app's external pictures directory.
        if (DeviceUtils.isAndroidQ()) {
            outputImageUri = insertImageUri();
        } else {
            File imageFile = null;
            try {
                imageFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imageFile != null) {
                cameraFilePath = imageFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    outputImageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile);
                } else {
                    outputImageUri = Uri.fromFile(imageFile);
                }
            }
        }
        // Assigned even when null, so a failed setup leaves no Uri from an earlier capture.
        cameraUri = outputImageUri;
        if (outputImageUri != null) {
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputImageUri);
            // Write permission lets the camera app write into the granted content Uri.
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return imageCaptureIntent;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // The capture intents appear as extra entries next to the EXTRA_INTENT picker that
        // createFileChooserIntent sets.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
        return chooser;
    }

    private Intent createFileChooserIntent() {
        Intent openFile = new Intent(Intent.ACTION_GET_CONTENT);
        openFile.addCategory(Intent.CATEGORY_OPENABLE);
        openFile.setType("*/*");
        // createImageCaptureIntent runs here, so each chooser opening makes a new camera target
        // and overwrites cameraUri.
        Intent intent = createChooserIntent(createImageCaptureIntent(), createVideoCaptureIntent(), createAudioCaptureIntent());
        intent.putExtra(Intent.EXTRA_INTENT, openFile);
        return intent;
    }

    /**
     * create a file
     */
    private File createImageFile() throws IOException {
        // The file name is just the timestamp in the form yyyyMMdd_HHmmss, with no extension.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp;

        File externalFileDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!externalFileDir.exists()) {
            // mkdir creates only the last directory level.
            externalFileDir.mkdir();
        }
        File tmpFile = new File(externalFileDir, imageFileName);
        String state = EnvironmentCompat.getStorageState(tmpFile);
        // A null return makes createImageCaptureIntent send the capture intent without
        // EXTRA_OUTPUT and leaves cameraUri null.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return tmpFile;
    }


    /**
     * 通过MediaStore创建图片Uri
     */
    private Uri insertImageUri() {
        ContentValues values;
        Uri image;
        // Inserts an empty row, so the image starts with default metadata, and falls back to
        // internal content when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            values = new ContentValues();
            image = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            values = new ContentValues();
            image = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return image;
    }

    private void deleteUnusedCameraUri() {
        // Only Q and later have a MediaStore row to delete; below Q the file stays in place, and
        // cameraUri is cleared in both cases.
        if (DeviceUtils.isAndroidQ() && cameraUri != null) {
            context.getContentResolver().delete(cameraUri, null, null);
        }
        cameraUri = null;
    }

    private Intent createAudioCaptureIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Ignores other request codes and results that arrive when no array callback is pending.
        if (requestCode != REQUEST_CODE_CHOOSER || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK with no data intent is treated as a camera capture and is handled below
            // through cameraUri.
            if (intent == null) {
                //takePicture
            } else {
                String resultDataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null && clipData.getItemCount() > 0) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data string replaces any ClipData list; for example, three clip items
                // plus a data Uri give a one-element array.
                if (resultDataString != null) {
                    results = new Uri[]{Uri.parse(resultDataString)};
                }
            }
        }
        if (results != null) {
            filePathCallback.onReceiveValue(results);
            // The camera entry is deleted when the picked Uris do not include it.
            if (!Arrays.asList(results).contains(cameraUri)) deleteUnusedCameraUri();
        } else {
            // OK with no Uris but a camera target means the photo went to cameraUri, so that Uri
            // is returned and kept.
            if (filePathCallback != null && cameraUri != null && resultCode == Activity.RESULT_OK) {
                filePathCallback.onReceiveValue(new Uri[]{cameraUri});
            } else {
                // The callback still gets a value, null here, so the page's pending request is
                // answered, and the unused camera entry is removed.
                filePathCallback.onReceiveValue(null);
                deleteUnusedCameraUri();
            }
        }
        if (results != null)
            AppLogger.e(className, className + "-onActivityResultAboveL:" + Arrays.toString(results));
        if (cameraFilePath != null) {
            AppLogger.e(className, className + "-onActivityResultAboveL-mCameraFilePath:" + cameraFilePath + "," + cameraFilePath.isEmpty() + "," + new File(cameraFilePath).exists());
        }
        // With the callback cleared, a second result for the same code returns early at the top.
        filePathCallback = null;
        cameraFilePath = null;
    }


    /**
     * 申请权限后打开文件选择
     */
    public void openFileChooser2() {
        // The message depends on the configured isAuthorityDenied flag; in the denied case a fixed
        // literal fills the storage_denied template.
        String message = application.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), "示例资讯");
        // Only a BaseActivity host shows the permission dialog; under any other host this method
        // does nothing.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showPermissionDialog(message, new RequestCallback<Boolean>() {
                @Override
                public void onFail(Boolean aBoolean) {
                    AppLogger.e(className, className + "-onPermissionsDenied-");
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    AppLogger.e(className, className + "-superPermission-");
                    AppLogger.e(className, className + "-openChooserFile-acceptType:" + acceptType);
                    Intent intent = createFileChooserIntent();
                    // The chooser is wrapped again by Intent.createChooser, and its result returns
                    // to onActivityResult under REQUEST_CODE_CHOOSER.
                    startActivityForResult(Intent.createChooser(intent, "文件选择"), REQUEST_CODE_CHOOSER);
                }

                @Override
                public void onStart() {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void initView() {
        // The web view is created in code and is not attached to any layout here.
        webView = new ScrollWebViewX5(context);
        // Subclasses that return false get software rendering for the web view.
        if (!isHardwareLayerEnabled()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
        webView.setScrollbarFadingEnabled(false); // 滚动条不自动隐藏
        configWebSettings();
    }

    public  abstract boolean isHardwareLayerEnabled();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSER) {
            // With no callback pending, the result is dropped.
            if (null == uploadMessage && null == filePathCallback)
                return;
            // result is used only by the single-Uri path.
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data
                    .getData();
            if (null != filePathCallback) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (null != uploadMessage) {
                AppLogger.e(className, className + "-onActivityResult:" + result);
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
                // The camera entry is kept only when the result is OK and is either null or equal
                // to cameraUri; for example, a picked gallery Uri deletes it.
                if (resultCode != Activity.RESULT_OK || result != null && !result.equals(cameraUri)) deleteUnusedCameraUri();
                cameraFilePath = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // resumeTimers restarts the JavaScript timers for every web view in the app, not only
            // this one.
            webView.onResume();
            webView.resumeTimers();
        }
    }


    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMessage, String acceptType) {
        this.uploadMessage = uploadMessage;
        this.acceptType = acceptType;
        openFileChooser2();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        // Only the first accept type is kept, and it is only logged.
        this.acceptType = fileChooserParams.getAcceptTypes()[0];
        openFileChooser2();
        // Returning true tells the web view the callback will be answered later, from
        // onActivityResult or the permission callback.
        return true;
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void configWebSettings() {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);//启用js功能
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // Remote debugging is turned on only for debuggable builds on KitKat and above.
            if (DeviceUtils.isKitKatOrAbove() && (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                webView.setWebContentsDebuggingEnabled(true);
            }
            if (DeviceUtils.isAtLeastJellyBeanMr1()) {
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);//支持缩放
            webView.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件
            webView.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);//适应内容大小
            if (DeviceUtils.isLollipopOrAbove()) {
                // Compatibility mode lets an https page load some http content.
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Password saving is off, and the removed names are JavaScript interfaces that older
            // system WebViews register on their own.
            webView.getSettings().setSavePassword(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("accessibility");
            // The default user agent is replaced with the one from WebViewUtils.buildUserAgent.
            webView.getSettings().setUserAgentString(WebViewUtils.buildUserAgent());

        }
    }
}
