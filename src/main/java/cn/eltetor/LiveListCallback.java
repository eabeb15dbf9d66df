/*
 * Handles the response to one live list request sent by LiveListTask. The body is decrypted with
 * that request's nonce and device id and parsed as JSON. The presenter's handleLivingResult
 * receives it when it has a main section, and for real-time loads even without one. Token errors
 * clear the cached token and reload the list, at most three times per presenter. Other failures go
 * through the task to handleFailure.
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

class LiveListCallback implements Callback {
    final LiveListTask task;
    final String nonce, deviceID;

    LiveListCallback(final LiveListTask task, final String nonce, final String deviceID) {
        this.task = task;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        task.onError("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String body = response.body().toString();
            // An empty body ends here with no callback.
            if (!StringUtils.isNull(body)) {
                try {
                    // Must use the same nonce and deviceID that went into the request; the task
                    // passes them in for this.
                    String data = StringUtils.decrypt(nonce, deviceID, body);

                    JSONObject jsonObject = new JSONObject(data);

                    // Whether or not success and msg are present, a body is delivered only if it
                    // has main or the load is real-time.
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            if (jsonObject.has("main")) {
                                task.presenter.handleLivingResult(data, task.isAsc);
                            } else if (task.fromRealTime) {  //实时请求时即使没有main也回调结果
                                task.presenter.handleLivingResult(data, task.isAsc);
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            //token丢失 或者 token不正确的处理

                            String message = jsonObject.optString("msg");
                            if (ApiUrls.containsToken(message)) {
                                //删除token，并重新获取token
                                CacheManager.get(ReaderApplication.applicationContext)
                                        .remove("app_token");
                                // Retries run while retryCount is 0, 1 or 2, so there are at most
                                // three. After that, a token error produces no callback. Each
                                // reload starts a new token request with the same list arguments.
                                if (task.presenter.retryCount < 3) {
                                    task.presenter.loadLivingList(task.id, task.lastFileId, task.rowNumber, task.aid, task.isAsc, task.isRelTime, task.fromRealTime);
                                    task.presenter.retryCount++;
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                    } else {
                        if (jsonObject.has("main")) {
                            task.presenter.handleLivingResult(data, task.isAsc);
                        } else if (task.fromRealTime) { //实时请求时即使没有main也回调结果
                            task.presenter.handleLivingResult(data, task.isAsc);
                        } else {
                            onFailure(null, null);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.e("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }

            }
        } else {
            onFailure(null, null);
        }
    }
}
