/*
 * Handles the reply to the signed article request. A successful, non-blank body is passed through
 * StringUtils.decrypt with the request's nonce and deviceID and then parsed as JSON. A body
 * without both the success and msg keys is treated as data and goes to the caller's listener. An
 * envelope carrying both keys is treated as an error. Token messages clear the cached app token
 * and rebuild the whole request through requestArticles, bounded by the manager's shared
 * retryCount.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArticleResponseCallback implements Callback {

    final ArticleRequestCallback parent;
    final String deviceID;
    final String nonce;

    ArticleResponseCallback(ArticleRequestCallback articleRequestCallback, final String nonce, final String deviceID) {
        this.parent = articleRequestCallback;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    /**
     * Also serves as the common failure exit from onResponse, which calls it with nulls; either
     * way the listener gets only an empty code.
     */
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
                String decodeStr = StringUtils.decrypt(this.nonce, this.deviceID, resultStr);

                try {
                    JSONObject jsonObject = new JSONObject(decodeStr);
                    // Any body carrying both keys counts as an error here, even when success is
                    // true; only payloads without that pair reach onSuccess.
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        boolean success = jsonObject.optBoolean("success");
                        if (!success) {

                            String message = jsonObject.optString("msg");
                            // When the message matches this fixed text inside a BaseActivity, the
                            // dialog is shown and the listener gets no callback at all. Outside a
                            // BaseActivity, the message goes on to the token check.
                            if ("租户已到期".equals(message) && this.parent.activity != null && (this.parent.activity instanceof BaseActivity)) {
                                ((BaseActivity) this.parent.activity).showTenantExpireDialog("404");
                                return;
                            } else if (ApiUrls.containsToken(message)) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                // retryCount lives on the singleton and is not reset on this path.
                                // Starting from 0, the request is rebuilt for counts 0, 1 and 2,
                                // and the fourth token error reports failure.
                                if (this.parent.manager.retryCount < 3) {
                                    this.parent.manager.requestArticles(this.parent.activity, this.parent.articleCountSort, this.parent.recLastID, this.parent.cid, this.parent.lastFileID, this.parent.rowNumber, this.parent.callBackListener);
                                    this.parent.manager.retryCount++;
                                    return;
                                }
                                onFailure(null, null);
                                return;
                            } else {
                                onFailure(null, null);
                                return;
                            }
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
            // Reached when the body or its string is null; the other failures report an empty code
            // instead.
            if (this.parent.callBackListener != null) {
                this.parent.callBackListener.onFail("no return value : ");
            }
        } else {
            onFailure(null, null);
        }
    }
}
