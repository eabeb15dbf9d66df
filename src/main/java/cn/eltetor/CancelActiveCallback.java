/*
 * Handles the reply to a cancel-registration request and reports to the listener supplied by the
 * caller instead of to the view. The body is decrypted with the request's nonce and device ID; on
 * success the listener receives the server msg through onSuccess, and on rejection it receives msg
 * through onFailure. A token-related rejection first clears the cached app token and resends the
 * cancellation for the same activity and listener, within the presenter's shared retry limit.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CancelActiveCallback implements Callback {

    final CancelActiveLoader loader;
    final String nonce;
    final String deviceId;

    CancelActiveCallback(CancelActiveLoader loader, String nonce, String deviceId) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Transport, decryption and parse failures reach the listener as an empty string, while
        // rejections carry the server message; a null listener is skipped.
        RequestCallback callback= loader.callback;
        if (callback != null) {
            callback.onFailure("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String result = response.body().toString();
            if (!StringUtils.isNull(result)) {
                try {
                    String decryptBody = StringUtils.decrypt(nonce, deviceId, result);
                    JSONObject jsonObject = new JSONObject(decryptBody);
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (!jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("msg");
                            if (ApiUrls.containsToken(msg)) {
                                loader.presenter.cacheManager.remove("app_token");
                                // With the shared counter starting at 0 this allows three resends;
                                // cancelActive does not reset it, so the fourth token rejection
                                // passes msg to onFailure.
                                if (loader.presenter.retryCount < 3) {
                                    loader.presenter.cancelActive(loader.aid, loader.callback);
                                    loader.presenter.retryCount++;
                                } else {
                                    if (loader.callback != null) {
                                        loader.callback.onFailure(msg);
                                    }
                                }
                            } else {
                                if (loader.callback != null) {
                                    loader.callback.onFailure(msg);
                                }
                            }
                        } else {
                            // The listener gets the server's msg text, not a parsed object.
                            if (loader.callback != null) {
                                String msg = jsonObject.optString("msg");
                                loader.callback.onSuccess(msg);
                            }
                        }
                    } else {
                        // Without both success and msg the call is cancelled and the listener is
                        // not called.
                        call.cancel();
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
    }
}
