// Stand-in for the Youzan mall SDK (not served): only the members this app calls.
package com.youzan.androidsdk;

public class YouzanToken {
    private String accessToken, cookieKey, cookieValue;

    public void setAccessToken(String s) { accessToken = s; }
    public void setCookieKey(String s) { cookieKey = s; }
    public void setCookieValue(String s) { cookieValue = s; }
}
