// Stand-in for the XiaoE shop web SDK (not served): only the members this app calls.
package com.xiaoe.shop.webcore.core.bridge;

public class JsCallbackResponse {
    private final String responseData;

    public JsCallbackResponse(String responseData) { this.responseData = responseData; }

    public String getResponseData() { return responseData; }
}
