/*
 * Handles the reply to a sport-info request and delivers a SportDetailBean to the caller's
 * listener, or signals failure with onFail(null). The reply is decrypted with the request's nonce
 * and device ID and checked for success and msg fields. A token-related rejection clears the
 * cached app token and resubmits the same loader to RequestManager, reusing its sport ID and
 * listener, within the presenter's retry limit.
 */
package cn.eltetor;

import com.galvovex.fangcheng.activites.bean.SportDetailBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SportInfoCallback implements Callback {

    final SportInfoLoader loader;
    /**
     * Nonce of the original request, used with the device ID as the decryption input.
     */
    final String nonce;
    final String deviceId;

    SportInfoCallback(SportInfoLoader loader, String nonce, String deviceId) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Every failure path reaches the listener as onFail(null).
        RequestCallback callback= loader.callback;
        if (callback != null) {
            callback.onFail(null);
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
                        boolean isSuccess = jsonObject.optBoolean("success");
                        jsonObject.optString("sportInfo");
                        if (!isSuccess) {
                            String msg = jsonObject.optString("msg");
                            if (ApiUrls.containsToken(msg)) {
                                loader.presenter.cacheManager.remove("app_token");
                                if (loader.presenter.retryCount < 3) {
                                    // The loader itself is resubmitted instead of calling
                                    // loadSportInfo, which sets retryCount back to 0 and so would
                                    // keep the check below 3 from ever failing.
                                    RequestManager.getInstance().requestAppToken(loader);
                                    loader.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            try {
                                // When no listener is set, or isEmptyJson judges the decrypted
                                // body empty, nothing is delivered, neither success nor failure.
                                // The whole body, not the sportInfo field, is parsed into the
                                // bean.
                                if (loader.callback != null&&!StringUtils.isEmptyJson(decryptBody)) {
                                    SportDetailBean sportDetailBean= SportDetailBean.objectFromData(decryptBody);
                                    loader.callback.onSuccess(sportDetailBean);
                                }
                            } catch (Exception e) {
                                // A parse error is only printed; the listener is not called.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Replies lacking success or msg are cancelled without notifying the
                        // listener.
                        call.cancel();
                    }
                } catch (Exception e) {
                    // Decryption and JSON errors go to onFailure, so the listener gets
                    // onFail(null).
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
