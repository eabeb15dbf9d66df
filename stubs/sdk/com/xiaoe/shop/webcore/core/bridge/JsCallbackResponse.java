// Stand-in for the SDK (not served): only the members this app calls.
package com.xiaoe.shop.webcore.core.bridge;

public class JsCallbackResponse {
}
