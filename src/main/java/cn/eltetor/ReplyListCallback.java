/*
 * Handles the HTTP response of a reply-list request. It decrypts the body with the nonce and
 * device id used for that request, parses the JSON, and then passes the reply list to the
 * presenter's view, retries after a token error, or reports a failure. Every failure path goes
 * through onFailure, which shows an empty error and hides loading.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReplyListCallback implements Callback {
    final ReplyListLoader loader;
    /**
     * These are the inputs for decrypting this request's reply.
     */
    final String nonce;
    final String deviceId;

    ReplyListCallback(ReplyListLoader loader, String nonce, String deviceId){
        this.loader = loader;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        // Also called directly with null arguments, so it must not use call or t.
        if (loader.presenter.view != null) {
            loader.presenter.view.showError("");
            loader.presenter.view.hideLoading();
        }

    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String result = response.body().toString();
            // An empty body is reported as a failure.
            if (!StringUtils.isEmpty(result)) {
                try {
                    //解密返回参数,返回JSON串
                    String retContent = StringUtils.decrypt(nonce, deviceId, result);
                    JSONObject object = new JSONObject(retContent);
                    // A body with both success and msg is treated as a status message; the list is
                    // read only when either key is missing.
                    if (object.has("success") && object.has("msg")) {
                        if (!object.optBoolean("success")) {
                            if (ApiUrls.containsToken(object.optString("msg"))) {
                                //首先清除本地token缓存，然后重新请求
                                CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                // The counter is checked before it is incremented, so retries run
                                // at counts 0, 1 and 2, and the fourth token error reports
                                // failure; the count lives on the presenter.
                                if (loader.presenter.retryCount < 3) {
                                    loader.presenter.loadReplies(loader.uid, loader.lastFileID, loader.rowNumber);
                                    loader.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            onFailure(null, null);
                        }
                    } else if (loader.presenter.view != null) {
                        ArrayList<MySourceReplyListResponse> replyListResponses = (ArrayList<MySourceReplyListResponse>) MySourceReplyListResponse.arrayTipoffsDiscussListResponseFromData(object.optString("list"));
                        loader.presenter.view.onReplyListLoaded(replyListResponses);
                        loader.presenter.view.hideLoading();
                    }
                } catch (Exception e) {
                    // Decryption or JSON errors land here and are reported like any other failure.
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }
            } else {
                onFailure(null, null);
            }
        } else {
            // Covers a null response and any non-2xx status.
            onFailure(null, null);
        }

    }

}
