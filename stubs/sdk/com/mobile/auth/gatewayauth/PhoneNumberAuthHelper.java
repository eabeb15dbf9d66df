// Stand-in for the Aliyun number-auth SDK (not served): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-tap number login through the carrier gateway. The SIM's number is the setting
 * stub.numberauth.phone (a Java system property); unset, the phone has no SIM and every pre-fetch
 * and token request fails with the SDK's no-SIM code. With a number, pre-fetch succeeds and a
 * token request reports the auth page shown and then the token the user's tap on it yields; the
 * token carries the number (Base64, "numberauth:" prefix) for the app server to resolve, as the
 * carrier's service resolves a real one. The auth page itself draws nothing.
 */
public class PhoneNumberAuthHelper {
    /** Result codes: token ok, auth page shown, no SIM card. */
    static final String CODE_TOKEN = "600000", CODE_PAGE_SHOWN = "600001", CODE_NO_SIM = "600007";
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
    public boolean checkEnvAvailable() { return phone() != null; }

    /** The SIM's number, or null for a phone without a SIM. */
    static String phone() {
        String p = System.getProperty("stub.numberauth.phone");
        return p == null || p.trim().isEmpty() ? null : p.trim();
    }

    /** The privacy box of the auth page, in the state the UI config gave it. */
    public boolean queryCheckBoxIsChecked() {
        return uiConfig != null && Boolean.TRUE.equals(uiConfig.values.get("privacyState"));
    }

    /** Pre-fetch: reports the masked number of the SIM, or the no-SIM failure. */
    public void accelerateLoginPage(int timeout, PreLoginResultListener l) {
        String p = phone();
        if (l == null) return;
        if (p == null) l.onTokenFailed("", "无SIM卡");
        else l.onTokenSuccess(p.length() > 7 ? p.substring(0, 3) + "****" + p.substring(p.length() - 4) : p);
    }

    /** Answers later on the main thread, as the SDK's gateway reply does. */
    public void getLoginToken(Context context, int timeout) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            String p = phone();
            if (p == null) {
                l.onTokenFailed(result(CODE_NO_SIM, "无SIM卡", null));
                return;
            }
            l.onTokenSuccess(result(CODE_PAGE_SHOWN, "唤起授权页成功", null));
            if (listener != null) {
                listener.onTokenSuccess(result(CODE_TOKEN, "获取token成功", "numberauth:"
                        + android.util.Base64.encodeToString(p.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP)));
            }
        });
    }

    private static String result(String code, String msg, String token) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code).put("msg", msg);
            if (token != null) o.put("token", token);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    public void hideLoginLoading() { }
    public void quitLoginPage() { }
}
