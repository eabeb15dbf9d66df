/*
 * Bridge handler that URL-decodes the text sent from JavaScript, parses it as JSON into a
 * JSBridge, and opens the stream details page for its url using the activity context held by
 * MediumReporter.
 */
package cn.eltetor;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.ResultCallBack;
import com.dm.mdstream.bridge.model.JSBridge;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.utils.StreamPageUtils;
import com.google.gson.Gson;

import java.net.URLDecoder;

public class JsOpenStreamDetailHandler extends BaseBridgeHandler {

	public JsOpenStreamDetailHandler(String name, EasyBridgeWebView mEasyBridgeWebView) {
		super(name, mEasyBridgeWebView);
	}

	@Override
	public void onCall(String data, ResultCallBack callBack) {

		// Decoding runs before logging and parsing, so both see the decoded text; URLDecoder also
		// turns each '+' into a space.
		data = URLDecoder.decode(data);

		Logger.d("handler name:[%s], parameters from js:[%s]", getHandlerName(), data);
		Gson gson = new Gson();
		JSBridge stream = gson.fromJson(data, JSBridge.class);
		StreamPageUtils.openStreamDetailsPage(MediumReporter.getInstance().getActivityContext().getContext(), stream.url);
	}
}
