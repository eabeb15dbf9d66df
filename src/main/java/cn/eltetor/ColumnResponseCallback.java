/*
 * Handles the reply to the column request with the same steps as the article reply. The non-blank
 * body is passed through StringUtils.decrypt using the request's nonce and deviceID, then parsed
 * as JSON. It is handed to the listener only when it lacks the success and msg pair. A token
 * message clears the cached token and restarts the whole column request through requestColumns.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ColumnResponseCallback implements Callback {

    final ColumnRequestCallback parent;
    final String deviceID;
    final String nonce;

    ColumnResponseCallback(ColumnRequestCallback columnRequestCallback, final String nonce, final String deviceID) {
        this.parent = columnRequestCallback;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        if (this.parent.callBackListener != null) {
            this.parent.callBackListener.onFail("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            if (response.body() != null && response.body().toString() != null) {
                String resultStr = response.body().toString();
                if (StringUtils.isBlank(resultStr)) {
                    onFailure(null, null);
                    return;
                }
                // Here decrypt sits inside the try, so its exceptions are logged and reported as a
                // failure along with JSON errors.
                try {
                    String decodeStr = StringUtils.decrypt(this.nonce, this.deviceID, resultStr);
                    JSONObject jsonObject = new JSONObject(decodeStr);
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            onFailure(null, null);
                            return;
                        } else if (ApiUrls.containsToken(jsonObject.optString("msg"))) {
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            this.parent.manager.requestColumns(this.parent.cid, this.parent.version, this.parent.callBackListener);
                            return;
                        } else {
                            onFailure(null, null);
                            return;
                        }
                    } else if (this.parent.callBackListener != null) {
                        this.parent.callBackListener.onSuccess(decodeStr);
                    }
                    return;
                } catch (Exception e) {
                    Logger3.i("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                    return;
                }
            }
            // A null body reports the fixed no-return-value code.
            if (this.parent.callBackListener != null) {
                this.parent.callBackListener.onFail("no return value : ");
            }
        } else {
            onFailure(null, null);
        }
    }
}
