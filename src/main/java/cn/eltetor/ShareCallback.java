package cn.eltetor;

import com.tencent.smtt.sdk.WebView;

/**
 * What a column's H5 page asks of the app through its JS bridge: login state, bottom bar and
 * title visibility, sharing and leaving the page.
 */
public interface ShareCallback {
    void checkIsLogin(WebView webView);

    void setBottomColumnsVisible(WebView webView, boolean isVisibility);

    void setTitleVisible(WebView webView, boolean isVisibility, String columnName);

    void showShare(String title, String shareUrl, String stringData, String sharePic);

    void webviewGoBack(WebView webView);

    void onPageStateChanged(WebView webView);
}
