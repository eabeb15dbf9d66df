/*
 * Handles the follow or unfollow response. It decrypts the body with the request's nonce and
 * device ID, then parses it as JSON. On success it shows a toast built from the request's type and
 * gives the response's own type field to the listener. When a failure msg passes
 * ApiUrls.containsToken, it clears the cached app_token and calls followUser again with the same
 * arguments. Other outcomes go to onError.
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

class FollowUserResultCallback implements RequestCallback<String> {
    final FollowUserCallback parent;
    final String nonce;
    final String deviceID;

    FollowUserResultCallback(FollowUserCallback parent, String nonce, String deviceID) {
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
                if (jsonObject.has("success")) {
                    boolean success = jsonObject.optBoolean("success");
                    // The listener receives the type field from the response, or an empty string
                    // when that field is absent, not the string "true".
                    String type = jsonObject.optString("type", "");
                    if (success) {
                        // The toast text depends on the type that was sent, not the type in the
                        // response; "follow" gives the follow text and anything else gives the
                        // unfollow text.
                        ToastUtils.show(new StringBuilder().append("follow".equals(this.parent.type) ? "关注" : "取消关注").append("成功").toString());
                        if (this.parent.callBackListener != null) {
                            this.parent.callBackListener.onSuccess(type);
                        }
                        return;
                    }
                    String res = jsonObject.optString("msg", "");
                    if (ApiUrls.containsToken(res)) {
                        // 令牌失效：清除缓存的令牌后重试
                        CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                        // The restart goes through followUser, which sets retryCount back to zero
                        // and requests the token again.
                        this.parent.presenter.followUser(this.parent.fromUid, this.parent.toUid, this.parent.type, this.parent.callBackListener);
                        return;
                    }
                    onError(res);
                    return;
                }
                onError("");
            } catch (Exception e) {
                Logger3.e("JSON", "JSON:" + e.getMessage());
                onError("");
            }
        } else {
            onError("");
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (this.parent.callBackListener != null) {
            // The message is shown as given, with ",4" appended and no fallback text; no toast
            // appears when no listener is set.
            ToastUtils.show(errorMsg + ",4");
            this.parent.callBackListener.onError("");
        }
    }
}
