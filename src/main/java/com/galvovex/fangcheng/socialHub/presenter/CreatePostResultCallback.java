/*
 * Handles the create-post response. It decrypts the body with the nonce and device ID that were
 * sent, parses it as JSON, and reads msg before branching. When success is true it shows a toast
 * with msg or a default and gives "true" to the listener. When a failure msg passes
 * ApiUrls.containsToken, it clears the cached app_token and restarts createSocialPost with the
 * same bean. Other failures, a missing success key and parse errors all go to onError.
 */
package com.galvovex.fangcheng.socialHub.presenter;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

import org.json.JSONObject;

class CreatePostResultCallback implements RequestCallback<String> {
    final CreatePostCallback parent;
    final String nonce;
    final String deviceID;

    CreatePostResultCallback(CreatePostCallback parent, String nonce, String deviceID) {
        this.parent = parent;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String s) {
        String resJson = s;
        if (!StringUtils.isNull(resJson)) {
            try {
                resJson = StringUtils.decrypt(this.nonce, this.deviceID, resJson);
                JSONObject jsonObject = new JSONObject(resJson);
                // msg is read before the success check, so a body that lacks success still shows
                // its msg through the onError call below.
                String res = jsonObject.optString("msg", "");
                if (jsonObject.has("success")) {
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        // The server msg takes priority over the default success text.
                        ToastUtils.show(jsonObject.optString("msg", "发布成功"));
                        if (this.parent.callBackListener != null) {
                            this.parent.callBackListener.onSuccess("" + success);
                        }
                        return;
                    }
                    if (ApiUrls.containsToken(res)) {
                        // 令牌失效：清除缓存的令牌后重试
                        CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                        // The restart reuses the parent's bean and listener. createSocialPost sets
                        // retryCount back to zero and requests a new token round.
                        this.parent.presenter.createSocialPost(this.parent.callBackListener, this.parent.postBean);
                        return;
                    }
                    onError(res);
                    return;
                }
                onError(res);
            } catch (Exception e) {
                Logger3.e("JSON", "JSON:" + e.getMessage());
                // Here the exception message becomes the toast text, whereas the circle handler
                // passes an empty string in the same case.
                onError(e.getMessage());
            }
        } else {
            onError("");
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (this.parent.callBackListener != null) {
            // When no listener is set, no toast is shown either.
            ToastUtils.show(StringUtils.isEmpty(errorMsg) ? "动态发布失败，请稍后重试3" : errorMsg);
            this.parent.callBackListener.onError("");
        }
    }
}
