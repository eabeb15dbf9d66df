// Stand-in for the XiaoE shop web SDK (not served): only the members this app calls.
package com.xiaoe.shop.webcore.core.webview;

import android.content.Context;
import android.webkit.WebView;

public class CustomAndroidWebView extends WebView {
    public CustomAndroidWebView(Context context) { super(context); }

    public boolean canGoBackPage() { return canGoBack(); }
}
