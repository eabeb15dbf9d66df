// Stand-in for the XiaoE shop web SDK (not served): only the members this app calls.
package com.xiaoe.shop.webcore.core;

public class XEToken {
    final String tokenKey, tokenValue;

    public XEToken(String tokenKey, String tokenValue) { this.tokenKey = tokenKey; this.tokenValue = tokenValue; }
}
