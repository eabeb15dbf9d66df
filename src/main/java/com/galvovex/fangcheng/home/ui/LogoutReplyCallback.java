/*
 * Handles the server's reply to the logout request sent by LogoutRequestCallback. The body is
 * decrypted with that request's nonce and device ID and parsed as JSON. On success the server
 * message is shown as a toast unless the logout reason mentions another device. On failure, a
 * message matching ApiUrls.containsToken clears the cached app token and passes the reason to the
 * activity's loginOutMethod. Other outcomes go to onFailure.
 */
package com.galvovex.fangcheng.home.ui;

import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogoutReplyCallback implements Callback {



    private final LogoutRequestCallback logoutRequestCallback;

    private final String nonce;
    private final String deviceId;

    LogoutReplyCallback(final LogoutRequestCallback logoutRequestCallback, final String nonce, final String deviceId) {

        this.logoutRequestCallback = logoutRequestCallback;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Stop here when the activity is finishing or destroyed, since the later steps show toasts
        // and call into it.
        if (logoutRequestCallback.activity.isFinishing() || logoutRequestCallback.activity.isDestroyed()) {
            return;
        }
        if (response != null && response.isSuccessful()) {
            String responseString = response.body().toString();
            if (!StringUtils.isEmpty(responseString)) {
                try {
                    // Decryption needs the same nonce and device ID that were sent with this
                    // request, which is why LogoutRequestCallback hands them over.
                    String responseDes = StringUtils.decrypt(nonce, deviceId, responseString);
                    JSONObject jsonObjectLogout = new JSONObject(responseDes);
                    // A reply missing either key is dropped silently, without reaching onFailure.
                    if (jsonObjectLogout.has("success") && jsonObjectLogout.has("msg")) {
                        boolean success = jsonObjectLogout.optBoolean("success");
                        if (success) {
                            try {
                                // Falls back to a default text when the reply has no msg value.
                                String message = jsonObjectLogout.optString("msg", "退出成功");
                                //这里需要判断是否是其他设备登录
                                if (!logoutRequestCallback.reason.contains("其他设备")) {
                                    ToastUtils.show(message);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            String restmsg = jsonObjectLogout.optString("msg");
                            // The token is removed from the cache before loginOutMethod runs, so
                            // that method sees no app_token.
                            if (ApiUrls.containsToken(restmsg)) {
                                //清除token
                                ((BaseAppCompatActivity) logoutRequestCallback.activity).mCache.remove("app_token");
                                logoutRequestCallback.activity.loginOutMethod(logoutRequestCallback.reason);
                            } else {
                                onFailure(null, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    onFailure(null, null);
                    e.printStackTrace();
                }
            } else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }

        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {

    }
}
