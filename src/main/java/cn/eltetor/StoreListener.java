package cn.eltetor;

import com.tencent.smtt.sdk.WebView;

/**
 * Calls the store page makes through its "store_app" JS bridge, handled by the hosting screen.
 */
public interface StoreListener {
    void checkIsLogin(WebView view);

    void setTitleVisiable(WebView view, boolean visible, String titleName);

    void setBottomColumnsVisiable(WebView view, boolean visible);

    void showShareDialog(String title, String shareUrl, String abstractText, String sharePic);

    void webviewGoBack(WebView view);

    void windowsBack(WebView view);
}
