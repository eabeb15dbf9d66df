/*
 * Handles the reply to a signed live-report list request. The body is decrypted with the nonce and
 * device ID that were signed, parsed as JSON, and the decrypted text goes to the presenter when it
 * has a "main" entry. A rejection whose message names a token clears the cached app token and
 * reloads the list. Other rejections, a missing "main", a failed call or a decryption or parse
 * error end in request.onFailure(""), which reaches the view as a null report list.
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

// 解密并校验直播列表接口返回的结果

class LiveListReplyCallback implements Callback {
    final LiveListRequest request;
    final String nonce;
    final String deviceId;

    LiveListReplyCallback(final LiveListRequest request, final String nonce, final String deviceId) {
        this.request = request;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(final Call call, final Throwable t) {
        // Both arguments are ignored, so the class calls this with nulls on its own failure paths.
        request.onFailure("");
    }

    @Override
    public void onResponse(final Call call, final Response response) {

        if (null != response && response.isSuccessful()) {

            String bodyContent = response.body().toString();
            // An empty body takes neither branch, so neither the presenter nor the failure path is
            // told.
            if (!StringUtils.isEmpty(bodyContent)) {
                try {
                    String result = StringUtils.decrypt(nonce, deviceId, bodyContent);
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (!jsonObject.optBoolean("success")) {
                            if (ApiUrls.containsToken(jsonObject.optString("msg"))) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");

                                // The count is checked before it is raised, so reloads run at
                                // counts 0, 1 and 2 and stop at 3; each reload cancels the
                                // presenter's pending call first.
                                if (request.presenter.retryCount < 3) {
                                    request.presenter.loadLiveList(request.linkID, request.fileId, request.position);
                                    request.presenter.retryCount++;
                                }

                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            if (jsonObject.has("main")) {
                                request.presenter.handleLiveListResponse(result);
                            } else {
                                onFailure(null, null);
                            }
                        }
                    } else {
                        if (jsonObject.has("main")) {
                            request.presenter.handleLiveListResponse(result);
                        } else {
                            onFailure(null, null);
                        }
                    }
                } catch (Exception e) {
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }
            }

        } else {

            onFailure(null, null);
        }

    }
}
