/*
 * Handles the reply to an activity-detail request started by ActiveDetailLoader and reports the
 * result to the presenter's view through getActivitesDetailsData. The body is decrypted with the
 * nonce and device ID that were sent with the request, then read as JSON carrying success and msg
 * fields. A token-related rejection drops the cached app token and asks the presenter to load the
 * same detail again, bounded by the presenter's shared retryCount. Other failures generally go
 * through onFailure, which hands the view null.
 */
package cn.eltetor;

import com.galvovex.fangcheng.activites.bean.ActivitesDetailsBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActiveDetailCallback implements Callback {

    final ActiveDetailLoader loader;
    /**
     * Nonce from the request's parameter map; it is needed again here because decrypting the reply
     * takes it together with the device ID.
     */
    final String nonce;
    final String deviceId;

    ActiveDetailCallback(ActiveDetailLoader loader, String nonce, String deviceId) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The view may be absent, so null is delivered only when one is attached; call and t are
        // never read, which lets the other paths call this with nulls.
        if (loader.presenter.newsColumnView != null) {
            loader.presenter.newsColumnView.getActivitesDetailsData(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful() && response.body() != null) {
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
                                // retryCount is shared by all presenter requests; from 0 it allows
                                // three reloads (counts 0, 1 and 2), and the fourth token
                                // rejection falls through to onFailure. loadActivityDetail does
                                // not reset it, so the count carries across the retry.
                                if (loader.presenter.retryCount < 3) {
                                    loader.presenter.loadActivityDetail(loader.aid);
                                    loader.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            try {
                                // The whole decrypted body, not a nested field, is parsed into the
                                // bean; a parse error is only printed and the view is not called.
                                ActivitesDetailsBean activitesDetailsBean = ActivitesDetailsBean.objectFromData(decryptBody);
                                if (loader.presenter.newsColumnView != null) {
                                    loader.presenter.newsColumnView.getActivitesDetailsData(activitesDetailsBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A reply lacking either success or msg is dropped: the call is cancelled
                        // and the view hears nothing.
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
