/*
 * Handles the reply to a signed sub-columns request: it decrypts the body, checks the success
 * flag, caches the decrypted text by request URL, and hands the column and list JSON to the
 * presenter's view. Failures fall back to that cached text through the original listener. A token
 * error drops the stored app token and reissues the request through the presenter while its
 * retryCount allows.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SpecialResponseCallback implements Callback {

    final SpecialTokenCallback tokenCallback;
    final String nonce;
    final String deviceID;
    final String newsSpecialUrl;
    /**
     * When true, failures report nothing to the listener; SpecialTokenCallback always passes
     * false.
     */
    final boolean isLoadLocal;


    SpecialResponseCallback(final SpecialTokenCallback tokenCallback, final String nonce, final String deviceID, final String newsSpecialUrl, final boolean isLoadLocal) {
        this.tokenCallback = tokenCallback;
        this.nonce = nonce;
        this.deviceID = deviceID;
        this.newsSpecialUrl = newsSpecialUrl;
        this.isLoadLocal = isLoadLocal;
    }

    @Override
    public void onFailure(final Call call, final Throwable t) {
        // The cached "news_special" entry for this URL is used only for network loads that have a
        // listener. A null, empty or literal "null" value counts as no cache.
        if (!isLoadLocal && tokenCallback.callBackListener != null) {
            String cacheData = tokenCallback.presenter.cache.getString("news_special" + newsSpecialUrl);
            if (cacheData != null && !"null".equalsIgnoreCase(cacheData)
                    && cacheData.length() > 0) {
                tokenCallback.callBackListener.onSuccess(cacheData);
            } else {
                tokenCallback.callBackListener.onFail("");
            }
        }
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        // The failure path is reused, so an unsuccessful HTTP reply can still be answered from the
        // cache.
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        String jsonString = response.body().toString();
        // With a detached view the reply is dropped: nothing is cached and no listener is called.
        if (tokenCallback.presenter.view != null) {
            if (jsonString == null || jsonString.equals("")) {
                tokenCallback.presenter.view.showError("no data");
            } else {
                try {
                    String data = StringUtils.decrypt(nonce, deviceID, jsonString);
                    JSONObject jsonObject = new JSONObject(data);

                    // The status is checked only when both keys are present; otherwise the data is
                    // treated as successful.
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        boolean success = jsonObject.optBoolean("success");
                        if (!success) {
                            String msg = jsonObject.optString("msg");
                            if (ApiUrls.containsToken(msg)) {
                                tokenCallback.presenter.cache.remove("app_token");
                                // At most three token retries are issued, while retryCount is 0, 1
                                // or 2; the count is raised after the new request starts, and the
                                // early return keeps the loading state up.
                                if (tokenCallback.presenter.retryCount < 3) {
                                    tokenCallback.presenter.loadSubColumns(tokenCallback.articleCountSort, tokenCallback.linkId, tokenCallback.type, tokenCallback.callBackListener
                                    );
                                    tokenCallback.presenter.retryCount++;
                                    return;
                                }
                            } else {
                                tokenCallback.onFail("");
                            }
                            // Reached for non-token errors and once the token retries run out.
                            tokenCallback.presenter.view.showError("no data");
                            tokenCallback.presenter.view.hideLoading();
                            return;
                        }
                    }
                    // This runs only when success was not false. The cache key is "news_special"
                    // followed by the request URL.
                    tokenCallback.presenter.cache.putString("news_special" + newsSpecialUrl, data);
                    HashMap<String, String> jsonMap = new HashMap<>();
                    // getString throws JSONException when column or list is missing, which ends in
                    // showError after the text has already been cached.
                    String column = jsonObject.getString("column");
                    String list = jsonObject.getString("list");
                    jsonMap.put("parentColumn", column);
                    jsonMap.put("columnDataList", list);
                    tokenCallback.presenter.view.getSpecialData(jsonMap);
                } catch (JSONException e) {
                    tokenCallback.presenter.view.showError("no data");
                }
            }
            // Runs after success, a parse error or an empty body, but not after the early returns
            // above.
            tokenCallback.presenter.view.hideLoading();
        }
    }
}
