/*
 * Handles the response to the invite-code activation that InviteRequestCallback sends. A body with
 * success true goes to the view as registInvitedCode(true, body). A false whose msg
 * ApiUrls.containsToken recognises clears the cached app_token and retries binding through the
 * presenter, up to a limit. Other failures are sent through InviteRequestCallback.onFailure, which
 * tells the view the binding failed.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InviteResponseCallback implements Callback {

    final InviteRequestCallback requestCallback;
    final String uid;
    InviteResponseCallback(final InviteRequestCallback requestCallback, final String uid) {
        this.requestCallback = requestCallback;
        this.uid = uid;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            // The body's toString() is what gets parsed as JSON below.
            String jsonString = response.body().toString();
            if (StringUtils.isEmpty(jsonString)) {
                onFailure(null, null);
            } else {
                try {
                    JSONObject object = new JSONObject(jsonString);
                    if (object.has("success") && object.has("msg")) {
                        boolean success = object.optBoolean("success");
                        if (!success) {
                            // For a token-related failure, the cached token is dropped so that the
                            // next bindInvitedCode fetches a new one. With retryCount at 0, 1 and
                            // 2 each failure retries, which gives three retries. A fourth resets
                            // the counter to 0 and reports failure.
                            if (ApiUrls.containsToken(object.optString("msg"))) {
                                requestCallback.presenter.cache.remove("app_token");
                                if (requestCallback.presenter.retryCount < 3) {
                                    requestCallback.presenter.bindInvitedCode(uid, requestCallback.invitedCode);
                                    requestCallback.presenter.retryCount++;
                                } else {
                                    requestCallback.presenter.retryCount = 0;
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            try {
                                if (!StringUtils.isEmpty(jsonString)) {
                                    requestCallback.presenter.view.registInvitedCode(true, jsonString);
                                } else {
                                    requestCallback.onFailure("");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                requestCallback.onFailure("");
                            }
                        }
                    } else {
                        // A body lacking success or msg cancels the call, and the view receives no
                        // callback on this path.
                        call.cancel();
                    }
                } catch (Exception e) {
                    onFailure(null, null);
                    e.printStackTrace();
                }
            }
        } else {
            onFailure(null, null);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Every failure path, including a network error, reaches the view as a failed binding with
        // an empty message.
        requestCallback.onFailure("");
    }

}
