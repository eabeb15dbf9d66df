package cn.eltetor;

import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;

/**
 * A native handler the stream page can call by name through EasyBridgeWebView.
 */
public abstract class BaseBridgeHandler {
    private final String handlerName;
    protected final EasyBridgeWebView webView;

    public BaseBridgeHandler(String handlerName, EasyBridgeWebView webView) {
        this.handlerName = handlerName;
        this.webView = webView;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public abstract void onCall(String parameters, ResultCallBack callBack);
}
