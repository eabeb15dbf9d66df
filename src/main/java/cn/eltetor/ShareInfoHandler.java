/*
 * Bridge handler called from page JavaScript. It URL-decodes the parameter string, parses it as a
 * JSON object into ShareInfo and stores that on the web view for title sharing.
 */
package cn.eltetor;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;

/**
 * @desc APP调用Title分享
 */
public class ShareInfoHandler extends BaseBridgeHandler {

    public ShareInfoHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String parameters, ResultCallBack callBack) {
        // The one-argument decode uses the platform default charset.
        String decodeJSON = URLDecoder.decode(parameters);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), decodeJSON);
        // A parameter that is not a JSON object makes getAsJsonObject throw IllegalStateException.
        JsonObject jsonObject = new JsonParser().parse(decodeJSON).getAsJsonObject();
        ShareInfo shareInfo = new Gson().fromJson(jsonObject, ShareInfo.class);
        webView.setWebShareInfo(shareInfo);
    }

}
