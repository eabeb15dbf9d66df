// Stand-in for the XiaoE shop web SDK (not served): only the members this app calls.
package com.xiaoe.shop.webcore.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import com.xiaoe.shop.webcore.core.bridge.JsBridgeListener;
import com.xiaoe.shop.webcore.core.webview.CustomAndroidWebView;

/**
 * Shows shop pages in a plain web view placed in the caller's parent. The shop script bridge is not
 * part of this build, so the page sends no bridge messages and share() has nothing to ask it.
 */
public class XiaoEWeb {
    public enum WebViewType { X5 }

    private static String appId, sdkAppId;
    private static XEToken token;
    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams params;
    private CustomAndroidWebView webView;
    private JsBridgeListener listener;

    private XiaoEWeb(Activity activity) { this.activity = activity; }

    public static void init(Context context, String id, String sdkId, WebViewType type) { appId = id; sdkAppId = sdkId; }
    public static void isOpenLog(boolean open) { }
    public static void disableSensitiveApi() { }
    public static void syncNot() { token = null; }
    public static XiaoEWeb with(Activity activity) { return new XiaoEWeb(activity); }

    public XiaoEWeb setWebParent(ViewGroup p, ViewGroup.LayoutParams lp) { parent = p; params = lp; return this; }
    public XiaoEWeb useDefaultUI() { return this; }
    public XiaoEWeb useDefaultTopIndicator(int color) { return this; }

    public XiaoEWeb buildWeb() {
        webView = new CustomAndroidWebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        if (parent != null) parent.addView(webView, params);
        return this;
    }

    public XiaoEWeb loadUrl(String url) { if (webView != null) webView.loadUrl(url); return this; }
    public View getRealWebView() { return webView; }
    public void setJsBridgeListener(JsBridgeListener l) { listener = l; }
    public void sync(XEToken t) { token = t; }
    public void loginCancel() { token = null; }
    public void reload() { if (webView != null) webView.reload(); }
    public void share() { }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    public void onResume() { if (webView != null) webView.onResume(); }
    public void onPause() { if (webView != null) webView.onPause(); }

    public void onDestroy() {
        if (webView == null) return;
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;
    }

    /** Back goes through the page history first. */
    public boolean handlerKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || webView == null || !webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }
}
