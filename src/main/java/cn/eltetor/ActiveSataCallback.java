/*
 * Handles the reply to an activity statistics request and passes an ActivitesSataBean to the view
 * through getActivitesSataData, or null on failure. The body is decrypted with the request's nonce
 * and device ID, and the bean is read from the info field of the JSON. A token-related rejection
 * clears the cached app token and re-runs loadActivitySata for the same activity, limited by the
 * presenter's shared retryCount.
 */
package cn.eltetor;

import com.galvovex.fangcheng.activites.bean.ActivitesSataBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActiveSataCallback implements Callback {

    final ActiveSataLoader loader;
    /**
     * Nonce sent with the request; together with the device ID it is required to decrypt the
     * reply.
     */
    final String nonce;
    final String deviceId;

    ActiveSataCallback(ActiveSataLoader loader, String nonce, String deviceId) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }
    @Override
    public void onFailure(Call call, Throwable t) {
        // The call and throwable are ignored, which is why the internal failure paths can pass
        // nulls.
        if (loader.presenter.newsColumnView != null) {
            loader.presenter.newsColumnView.getActivitesSataData(null);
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
                                // From 0 the shared counter allows three reloads; loadActivitySata
                                // leaves it unchanged, so the count carries across retries and the
                                // fourth token rejection reports null.
                                if (loader.presenter.retryCount < 3) {
                                    loader.presenter.loadActivitySata(loader.aid);
                                    loader.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            try {
                                // Only the info object is parsed, not the whole body; if info is
                                // absent optString supplies an empty string. Parse errors are
                                // printed and the view is not called.
                                ActivitesSataBean activitesSataBean = ActivitesSataBean.objectFromData(jsonObject.optString("info"));
                                if (loader.presenter.newsColumnView != null) {
                                    loader.presenter.newsColumnView.getActivitesSataData(activitesSataBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Replies missing success or msg are dropped by cancelling the call, and
                        // the view is not notified.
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
