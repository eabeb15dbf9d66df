/*
 * Hosts the stream H5 pages in a WebView and links them to native code both ways. The page calls
 * the exposed call method, and the request moves to the main thread. There it is looked up in a
 * name-to-handler map filled by registerHandler and screened against the page URL by the optional
 * policy checker. The handler's result goes back to the page through an evaluated script. Native
 * code reaches the page with callHandler. setWebTitle, setWebShareInfo and similar methods forward
 * events to the one listener of each kind, and do nothing when none is set.
 */
package com.dm.mdstream.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import cn.eltetor.BaseBridgeHandler;

/**
 * WebView with a JavaScript bridge: the page calls window.EasyBridge.call(name, params, callbackId),
 * the handler registered under that name answers through window.EasyBridge._callback(callbackId, json);
 * native code calls the page with callHandler. Every call is checked by the SecurityPolicyChecker.
 */
public class EasyBridgeWebView extends WebView {
    private static final String BRIDGE_NAME = "EasyBridge";
    private final Map<String, BaseBridgeHandler> handlers = new HashMap<>();
    private SecurityPolicyChecker policyChecker;
    private OnDismissPageListener dismissPageListener;
    private OnPullDownRefreshDoneListener pullDownRefreshDoneListener;
    private OnRefreshEnabledListener refreshEnabledListener;
    private OnWebShareInfoGotListener webShareInfoGotListener;
    private OnWebTitleGotListener webTitleGotListener;
    /**
     * URL last passed to loadUrl(String); it stands in as the page URL for the policy check while
     * getUrl() still returns null.
     */
    private String currentUrl;

    public EasyBridgeWebView(Context context) {
        super(context);
        init();
    }

    public EasyBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Exposes this object to page scripts as window.EasyBridge; on Android 4.2 and later, only
        // methods marked @JavascriptInterface (here call) are reachable from script.
        addJavascriptInterface(this, BRIDGE_NAME);
    }

    @Override
    public void loadUrl(String url) {
        currentUrl = url;
        super.loadUrl(url);
    }

    public void registerHandler(BaseBridgeHandler handler) {
        // One handler per name: registering another handler with the same name replaces the
        // earlier one.
        handlers.put(handler.getHandlerName(), handler);
    }

    /**
     * Entry point for the page (JavaBridge thread); the handler runs on the main thread.
     */
    @JavascriptInterface
    public void call(final String handlerName, final String parameters, final String callbackId) {
        // Bridge calls arrive on a WebView background thread; posting moves the lookup, getUrl()
        // and evaluateJavascript onto the main thread, where WebView methods must run.
        post(() -> {
            BaseBridgeHandler handler = handlers.get(handlerName);
            String url = getUrl() != null ? getUrl() : currentUrl;
            // The call is dropped with only a log line when no handler has that name or the
            // checker rejects the URL, and the page's callback then never fires. With no checker
            // set, any registered handler may run.
            if (handler == null || (policyChecker != null && !policyChecker.check(url, handlerName))) {
                Logger.d("bridge call refused: %s", handlerName);
                return;
            }
            // A null parameter string reaches the handler as an empty string.
            handler.onCall(parameters == null ? "" : parameters, result -> {
                // Without a callbackId the result is discarded. Otherwise Gson quotes and escapes
                // the id and serialises the result, so both enter the script as JSON literals. The
                // window.EasyBridge guard makes the script do nothing on pages that never defined
                // the bridge object.
                if (callbackId != null) {
                    evaluateJavascript("window." + BRIDGE_NAME + "&&window." + BRIDGE_NAME + "._callback("
                            + new Gson().toJson(callbackId) + "," + new Gson().toJson(result) + ")", null);
                }
            });
        });
    }

    /**
     * Calls the page's handler name with data; its answer, a JSON object, goes to callBack.
     */
    public void callHandler(String name, String data, final ResultCallBack callBack) {
        // Gson turns name and data into quoted JSON string literals; if the page lacks EasyBridge
        // or its _handle function, the expression yields null instead of throwing.
        String script = "window." + BRIDGE_NAME + "&&window." + BRIDGE_NAME + "._handle?window." + BRIDGE_NAME + "._handle("
                + new Gson().toJson(name) + "," + new Gson().toJson(data) + "):null";
        // The page's return value arrives on the main thread as JSON text ("null" when the page
        // has no handler). It is passed on unparsed under the key data.
        evaluateJavascript(script, value -> {
            if (callBack != null) {
                Map<String, Object> result = new HashMap<>();
                result.put("data", value);
                callBack.onResult(result);
            }
        });
    }

    /**
     * Flips the process-wide Logger switch, so it also overrides the logging choice made in the
     * MdStream builder.
     */
    public void setDebuggable(boolean debuggable) {
        Logger.loggable = debuggable;
    }

    public void setPolicyChecker(SecurityPolicyChecker policyChecker) {
        this.policyChecker = policyChecker;
    }

    public void setDismissPageListener(OnDismissPageListener l) { dismissPageListener = l; }

    public void setPullDownRefreshDoneListener(OnPullDownRefreshDoneListener l) { pullDownRefreshDoneListener = l; }

    public void setRefreshEnabledListener(OnRefreshEnabledListener l) { refreshEnabledListener = l; }

    public void setWebShareInfoGotListener(OnWebShareInfoGotListener l) { webShareInfoGotListener = l; }

    public void setWebTitleGotListener(OnWebTitleGotListener l) { webTitleGotListener = l; }

    public void setWebTitle(String title) {
        if (webTitleGotListener != null) webTitleGotListener.onGotTitle(title);
    }

    public void setEnablePullDownRefresh(boolean enabled) {
        if (refreshEnabledListener != null) refreshEnabledListener.onEnabled(enabled);
    }

    public void setWebShareInfo(ShareInfo shareInfo) {
        if (webShareInfoGotListener != null) webShareInfoGotListener.onGotShareInfo(shareInfo);
    }

    public void pullDownRefreshDone(String msg) {
        if (pullDownRefreshDoneListener != null) pullDownRefreshDoneListener.onDone(msg);
    }

    public void dismissPage() {
        if (dismissPageListener != null) dismissPageListener.onPageDismissed();
    }

    public interface OnDismissPageListener { void onPageDismissed(); }

    public interface OnPullDownRefreshDoneListener { void onDone(String msg); }

    public interface OnRefreshEnabledListener { void onEnabled(boolean enabled); }

    public interface OnWebShareInfoGotListener { void onGotShareInfo(ShareInfo shareInfo); }

    public interface OnWebTitleGotListener { void onGotTitle(String title); }
}
