package com.galvovex.fangcheng.common;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The web views' chrome client: hands a page's file input (&lt;input type="file"&gt;) to the
 * screen, which picks the file and answers the callback.
 */
public class BaseWebChromeClient extends WebChromeClient {

    public interface FileChooserListener {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    private final FileChooserListener listener;

    public BaseWebChromeClient(FileChooserListener listener) {
        this.listener = listener;
    }

    /** The older web views' file input without a capture hint. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (listener != null) {
            listener.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    /** The oldest web views' file input, any file type. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (listener != null) {
            listener.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return listener != null ? listener.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams)
                : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
