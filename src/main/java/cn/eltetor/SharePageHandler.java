package cn.eltetor;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.MediumReporter;
import com.google.gson.Gson;

import java.net.URLDecoder;

/**
 * Bridge handler "sharePage": hands the page's share data to the app's share callback.
 */
public class SharePageHandler extends BaseBridgeHandler {

    public SharePageHandler(String handlerName, EasyBridgeWebView webView) {
        super(handlerName, webView);
    }

    @Override
    public void onCall(String parameters, ResultCallBack callBack) {
        String data = URLDecoder.decode(parameters);
        Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), data);
        ShareInfo shareInfo = new Gson().fromJson(data, ShareInfo.class);
        MediumReporter reporter = MediumReporter.getInstance();
        if (shareInfo != null && reporter.getStreamBuilder().getShareCallBack() != null) {
            reporter.getStreamBuilder().getShareCallBack().onShare(reporter.getActivityContext(), shareInfo);
        }
    }
}
