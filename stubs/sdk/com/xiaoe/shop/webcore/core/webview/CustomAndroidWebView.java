// Stand-in for the SDK (not served): only the members this app calls.
package com.xiaoe.shop.webcore.core.webview;

public class CustomAndroidWebView extends android.webkit.WebView {
}
