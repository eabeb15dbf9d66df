/*
 * Answers a JavaScript bridge call with the tracker's context info plus a "share" object of the
 * supported share channels. The data is URL-decoded only for logging and does not change the
 * result.
 */
package cn.eltetor;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.internal.MediumReporter;

import java.net.URLDecoder;
import java.util.Map;

public class ShareChannelsHandler extends BaseBridgeHandler {

    public ShareChannelsHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String data, ResultCallBack resultCallBack) {
        String decodedData = URLDecoder.decode(data);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), decodedData);

        ShareChannel[] supportShareChannels = MediumReporter.getInstance().getStreamBuilder().getSupportShareChannels();

        com.google.gson.JsonObject object = new com.google.gson.JsonObject();

        // A null array leaves "share" as {}; each channel name maps to true, and duplicate names
        // share one key.
        if (supportShareChannels != null) {
            for (ShareChannel supportShareChannel : supportShareChannels) {
                object.addProperty(supportShareChannel.getName(), true);
            }
        }

        Map<String, Object> contextInfo = MediumReporter.getInstance().getTracker().getContextInfo();
        // Replaces any earlier "share" value in the map from getContextInfo, and that same map
        // goes to the callback.
        contextInfo.put("share", object);

        resultCallBack.onResult(contextInfo);
    }
}
