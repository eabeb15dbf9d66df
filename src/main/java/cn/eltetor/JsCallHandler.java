/*
 * Handles a call from JavaScript in an EasyBridgeWebView. It URL-decodes and logs the parameters,
 * then marks the app key as checked on MediumReporter.
 */
package cn.eltetor;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.internal.MediumReporter;

import java.net.URLDecoder;

public class JsCallHandler extends BaseBridgeHandler {

    public JsCallHandler(String handlerName, EasyBridgeWebView owner) {
        super(handlerName, owner);
    }

    @Override
    public void onCall(String parameters, ResultCallBack callBack) {
        // The one-argument URLDecoder.decode uses the platform's default charset.
        parameters = URLDecoder.decode(parameters);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), parameters);
        MediumReporter.getInstance().setAppKeyChecked(true);
    }

}
