/*
 * Handles the Retrofit response of the signed column request: it decrypts the body with that
 * request's nonce and device ID, parses it as JSON and hands the decrypted text to the caller's
 * listener. Every failure path funnels into onFailure, which reports an empty message through the
 * request callback. When the server reports failure with a message that ApiUrls.containsToken
 * accepts, the cached token is removed and the whole request is started again through
 * PoliticalCommon with the same column ID and listener.
 */
package com.galvovex.fangcheng.home.ui.political;

import cn.eltetor.Logger;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ColumnResponseCallback implements Callback {
    final ColumnRequestCallback requestCallback;
    final String deviceID;
    final String nonce;

    ColumnResponseCallback(ColumnRequestCallback requestCallback, String nonce, String deviceID) {
        this.requestCallback = requestCallback;
        this.nonce = nonce;
        this.deviceID = deviceID;

    }

    @Override
    public void onFailure(Call call, Throwable t) {
        requestCallback.onFail("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            // Null and unsuccessful responses take the same empty-message failure path as network
            // errors.
            this.onFailure(null, null);
        } else {
            // An empty body is reported as a failure.
            String result = response.body().toString();
            if (!StringUtils.isEmpty(result)) {
                try {
                    result = StringUtils.decrypt(nonce, deviceID, result);
                    JSONObject json = new JSONObject(result);
                    // A missing "success" key counts as success; only an explicit false reaches
                    // the token check.
                    if (!json.optBoolean("success", true)) {
                        if (ApiUrls.containsToken(json.optString("msg"))) {
                            CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                            // The retry reuses the original column ID and listener, so the caller
                            // receives the outcome of the new attempt.
                            requestCallback.politicalCommon.requestPoliticalColumns(this.requestCallback.columnID, this.requestCallback.callBackListener);
                        } else {
                            this.onFailure(null, null);
                        }
                    } else {
                        // The listener receives the decrypted JSON text, not the parsed object.
                        if (requestCallback.callBackListener != null)
                            requestCallback.callBackListener.onSuccess(result);
                    }
                } catch (Exception e) {
                    // Decryption and JSON errors are logged and reported as a failure rather than
                    // thrown.
                    Logger.e("JSON", "JSON:" + e.getMessage());
                    this.onFailure(null, null);
                }
            } else {
                this.onFailure(null, null);
            }
        }
    }
}
