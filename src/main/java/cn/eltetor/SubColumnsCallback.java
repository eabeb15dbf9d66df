/*
 * Handles the HTTP reply for the sub-columns request sent by SubColumnsTokenCallback, and passes
 * either the decrypted body or an empty string to the presenter's view. The nonce and device ID
 * captured when the request was signed are needed here to decrypt the reply. A token error in the
 * reply clears the cached token and restarts the whole load through the presenter, which counts
 * the restarts in its shared retryCount.
 */
package cn.eltetor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

class SubColumnsCallback implements Callback {
    final SubColumnsTokenCallback tokenCallback;
    final String nonce;
    final String deviceID;

    SubColumnsCallback(final SubColumnsTokenCallback tokenCallback, final String nonce, final String deviceID) {
        this.tokenCallback = tokenCallback;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        // Network failures go through the token callback's onFail, which shows an empty result on
        // the view.
        tokenCallback.onFail("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            JSONObject jSONObject;
            // The body is untyped here, so its text is taken with toString().
            String body = response.body() == null ? null : response.body().toString();
            // With no view attached, the response is dropped and no callback runs.
            if (tokenCallback.presenter.view != null) {
                if (body == null || body.equals("")) {
                    tokenCallback.onFail("");
                    return;
                }
                try {
                    // decrypted payload goes to the view, the raw body is checked for the status
                    body = StringUtils.decrypt(nonce, deviceID, body);
                    jSONObject = new JSONObject(response.body().toString());
                    String optString;
                    boolean optBoolean;
                    // A reply without a success key is treated as a success, and the decrypted
                    // body is shown.
                    if (jSONObject.has("success")) {
                        optBoolean = jSONObject.optBoolean("success");
                        if (!optBoolean) {
                            optString = jSONObject.optString("msg", "");
                            // On a token error the cached "app_token" is evicted, so the reload
                            // has to fetch a fresh token. After three reloads the failure is
                            // reported to the view.
                            if (ApiUrls.containsToken(optString)) {
                                tokenCallback.presenter.cache.remove("app_token");
                                // The count lives on the presenter rather than on this callback,
                                // because each reload creates new callback objects; the fourth
                                // token error in a row reports failure instead of reloading.
                                if (tokenCallback.presenter.retryCount < 3) {
                                    tokenCallback.presenter.loadSubColumns(tokenCallback.cid, tokenCallback.uid);
                                    tokenCallback.presenter.retryCount++;
                                } else {
                                    tokenCallback.onFail("");
                                }
                            } else {
                                tokenCallback.onFail("");
                            }
                        } else {
                            tokenCallback.presenter.view.getSubColumnsView(body);
                        }
                    } else {
                        tokenCallback.presenter.view.getSubColumnsView(body);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    tokenCallback.onFail("");
                }
            }
        } else {
            tokenCallback.onFail("");
        }
    }
}
