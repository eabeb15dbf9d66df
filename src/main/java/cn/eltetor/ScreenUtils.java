package cn.eltetor;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;

/**
 * Bridge handler "dismissPage": the page asks to close its screen.
 */
public class ScreenUtils extends BaseBridgeHandler {

    public ScreenUtils(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String parameters, ResultCallBack callBack) {
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), parameters);
        webView.dismissPage();
    }
}
