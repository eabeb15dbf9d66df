// Stand-in for the Aliyun number-auth SDK (not served): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-tap number login needs the carrier gateway, which this build cannot reach. Pre-fetch and token
 * requests report failure through the listeners the caller passes, so the app falls back to its
 * normal login page. The auth page itself is never shown.
 */
public class PhoneNumberAuthHelper {
    /** The failure code this stand-in reports: the number-auth service is not available. */
    static final String CODE_UNAVAILABLE = "600099";
    private static PhoneNumberAuthHelper instance;
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private AuthRegisterXmlConfig xmlConfig;
    private AuthUIControlClickListener clickListener;
    private String sdkInfo;
    private boolean returnBackOnClose;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener l) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = l;
        return instance;
    }

    public PnsReporter getReporter() { return reporter; }
    public void setAuthSDKInfo(String info) { sdkInfo = info; }
    public void setAuthListener(TokenResultListener l) { listener = l; }
    public void setAuthUIConfig(AuthUIConfig c) { uiConfig = c; }
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig c) { xmlConfig = c; }
    public void removeAuthRegisterXmlConfig() { xmlConfig = null; }
    public void removeAuthRegisterViewConfig() { }
    public void setUIClickListener(AuthUIControlClickListener l) { clickListener = l; }
    public void closeAuthPageReturnBack(boolean b) { returnBackOnClose = b; }
    public boolean checkEnvAvailable() { return false; }

    /** The privacy box of the auth page, in the state the UI config gave it. */
    public boolean queryCheckBoxIsChecked() {
        return uiConfig != null && Boolean.TRUE.equals(uiConfig.values.get("privacyState"));
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener l) {
        if (l != null) l.onTokenFailed("", "number auth is not available");
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener == null) return;
        JSONObject o = new JSONObject();
        try {
            o.put("code", CODE_UNAVAILABLE).put("msg", "number auth is not available");
        } catch (JSONException ignored) {
        }
        listener.onTokenFailed(o.toString());
    }

    public void hideLoginLoading() { }
    public void quitLoginPage() { }
}
