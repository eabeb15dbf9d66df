/*
 * Handles the signed statistics response. A successful, non-blank body is decrypted with the nonce
 * and device id used to build the request, and the result goes to the caller. Every other outcome,
 * including a decryption exception, goes through onFailure. onFailure offers the cached
 * "cache_config" string instead, or reports failure when that entry is unusable.
 */
package com.galvovex.fangcheng.newsdetail.model;

import com.galvovex.fangcheng.util.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

class ArticleStatResponseCallback implements retrofit2.Callback {

    final ArticleStatCallback parent;
    final String nonce;
    final String deviceId;
    final boolean isLoadLocal;


    ArticleStatResponseCallback(final ArticleStatCallback p, final String n, final String d, final boolean l) {
        this.parent = p;
        this.nonce = n;
        this.deviceId = d;
        this.isLoadLocal = l;
    }


    @Override
    public void onFailure(Call call, Throwable t) {
        // When isLoadLocal is true the caller is told nothing, on success or on failure.
        if (!this.isLoadLocal && parent.callback != null) {
            String cacheData = parent.model.cache.getString("cache_config");
            // A null, empty or literal "null" cache entry counts as no data.
            if (cacheData != null && !"null".equalsIgnoreCase(cacheData) && cacheData.length() > 0) {
                parent.callback.onSuccess(cacheData);
            } else {
                parent.callback.onFail("");
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String data = response.body().toString();
            if (!StringUtils.isBlank(data)) {
                try {
                    // Decryption needs the same nonce and device id that went into the signed
                    // request, which is why the parent passes them in.
                    data = StringUtils.decrypt(nonce, deviceId, data);
                    if (!isLoadLocal && parent.callback != null)
                        parent.callback.onSuccess(data);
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
