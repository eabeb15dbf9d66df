// Stand-in for the XiaoE shop web SDK (not served): only the members this app calls.
package com.xiaoe.shop.webcore.core.bridge;

public interface JsBridgeListener {
    void onJsInteract(int type, JsCallbackResponse response);
}
