/*
 * Bridge handler a web page calls when its pull-down refresh has finished: the parameters are
 * URL-decoded and logged, searched for a message if they form a JSON object, and the message is
 * passed to the web view.
 */
package cn.eltetor;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;

/**
 * The page finished a pull-down refresh; its optional "msg" is shown as the refresh tip.
 */
public class DismissPullDownRefreshHandler extends BaseBridgeHandler {

    public DismissPullDownRefreshHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String parameters, ResultCallBack callBack) {
        String data = URLDecoder.decode(parameters);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), data);
        String msg = "";
        // Parameters that are not an object, such as an empty string, skip parsing and leave msg
        // empty, so the refresh still ends.
        if (data.trim().startsWith("{")) {
            JsonObject object = new JsonParser().parse(data).getAsJsonObject();
            // A JSON null is skipped because getAsString on it would throw.
            if (object.has("msg") && !object.get("msg").isJsonNull()) {
                msg = object.get("msg").getAsString();
            }
        }
        webView.pullDownRefreshDone(msg);
    }
}
