/*
 * Handles the article statistics response. A successful, non-empty body is decrypted with the
 * nonce and device id from the request and passed to the listener. An unsuccessful response, an
 * empty body or a decryption error each fall through to onFailure, which offers the cached
 * "cache_config" string instead, or reports failure with an empty message.
 */
package cn.eltetor;

import com.galvovex.fangcheng.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArticleStatResponseCallback implements Callback {
    final ArticleStatCallback owner;
    final String nonce;
    final String deviceId;
    /**
     * When true, neither success nor failure reaches the listener.
     */
    final boolean isLoadLocal;

    ArticleStatResponseCallback(final ArticleStatCallback owner, final String nonce, final String deviceId, final boolean isLoadLocal) {
        this.owner = owner;
        this.nonce = nonce;
        this.deviceId = deviceId;
        this.isLoadLocal = isLoadLocal;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        if (!isLoadLocal && owner.callBackListener != null) {
            String result = owner.presenter.cacheHelper.getAsString("cache_config");
            // A cached value that is null, the text "null" in any case, or empty counts as
            // missing.
            if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0) {
                owner.callBackListener.onSuccess(result);
            } else {
                owner.callBackListener.onFailure("");
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (null != response && response.isSuccessful()) {

            String result = response.body().toString();

            if (!StringUtils.isEmpty(result)) {
                try {
                    String decryRequestData = StringUtils.decrypt(nonce, deviceId, result);

                    if (!isLoadLocal && owner.callBackListener != null) {
                        owner.callBackListener.onSuccess(decryRequestData);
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
