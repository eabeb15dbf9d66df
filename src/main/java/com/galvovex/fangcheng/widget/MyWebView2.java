/*
 * A WebView subclass that only forwards each of its four constructor forms to WebView, adding no
 * behaviour. The four-argument form passes state on as WebView's fourth argument.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView2 extends WebView {
    public MyWebView2(Context context) {
        super(context);
    }

    public MyWebView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyWebView2(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public MyWebView2(Context context, AttributeSet attributeSet, int defStyle, boolean state) {
        super(context, attributeSet, defStyle, state);
    }
}
