package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.common.AppConstants;

/**
 * Asks the app server for a Youzan shop token: for a logged-in user (youzanLogin) or for a guest
 * (youzanInitToken). As its callers read them, the logged-in reply goes to the handler's onError
 * and the guest reply to its onSuccess; a failed guest call reaches onError with its message.
 */
public class YouzanLoginRequest {

    private final ResultHandler handler;

    /** caller is the Youzan auth event that asked for the token. */
    public YouzanLoginRequest(Context context, Object caller, ResultHandler handler) {
        this.handler = handler;
    }

    public void loginWithAccount(String appId, String uid, String deviceId) {
        request(ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiYouzanLogin
                + "appId=" + appId + "&uid=" + uid + "&deviceID=" + deviceId, true);
    }

    public void requestLoginToken(String sid, String uid, String baseUrl) {
        request(trim(baseUrl) + "/api/" + AppConstants.apiYouzanLogin + "sid=" + sid + "&uid=" + uid, true);
    }

    public void loginAsGuest(String appId, String deviceId) {
        request(ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiYouzanInitToken
                + "appId=" + appId + "&deviceID=" + deviceId, false);
    }

    public void requestAnonymousToken(String sid, String baseUrl) {
        request(trim(baseUrl) + "/api/" + AppConstants.apiYouzanInitToken + "sid=" + sid, false);
    }

    private static String trim(String baseUrl) {
        String url = baseUrl == null ? ServerConfig.getInstance().getBaseUrl() : baseUrl;
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    private void request(String url, final boolean asLoggedIn) {
        RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (asLoggedIn) {
                    handler.onError(result);
                } else {
                    handler.onSuccess(result);
                }
            }

            @Override
            public void onFail(String msg) {
                Logger3.e("YouzanLoginRequest", "youzan token failed: " + msg);
                handler.onError(asLoggedIn ? null : msg);
            }
        });
    }
}
