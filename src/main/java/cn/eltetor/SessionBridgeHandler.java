/*
 * Handles a js bridge call: the URL-encoded content is decoded, logged, parsed with Gson into a
 * JSBridge, and its title and pull-down-refresh flag are applied to the web view.
 */
package cn.eltetor;

import android.text.TextUtils;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.model.JSBridge;
import com.dm.mdstream.internal.MediumReporter;

import java.net.URLDecoder;

/**
 * Applies the page settings sent from js and passes an optional session id on to the tracker.
 */
public class SessionBridgeHandler extends BaseBridgeHandler
{
    public SessionBridgeHandler(String name, EasyBridgeWebView webView)
    {
        super(name, webView);
    }

    @Override
    public void onCall(String content, ResultCallBack resultCallBack)
    {

        // The one-argument decode uses the platform default charset.
        String data = URLDecoder.decode(content);

        Logger.d("handler name:[%s], parameters from js: %s", getHandlerName(), data);

        JSBridge bridge = new com.google.gson.Gson().fromJson(data, JSBridge.class);

        webView.setWebTitle(bridge.title);
        webView.setEnablePullDownRefresh(bridge.enablePullDownRefresh);
        // Only a non-empty session id replaces the tracker's; a null or empty one leaves the
        // current session untouched.
        if (!TextUtils.isEmpty(bridge.sessionId))
        { // sessionId可选参数
            MediumReporter.getInstance().getTracker().updateSessionId(bridge.sessionId);
        }
    }
}
