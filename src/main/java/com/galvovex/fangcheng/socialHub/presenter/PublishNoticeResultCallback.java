/*
 * Handles the notice response. It decrypts the body with the request's nonce and device ID and
 * parses it as JSON. On success it shows the server msg, or "删除成功" or "发布成功" when msg is empty,
 * and passes "true" to the listener. When a failure msg passes ApiUrls.containsToken, it clears
 * the cached app_token and calls publishSocialNotice again with the stored fields. Other outcomes
 * go to onError, which uses the same delete/publish choice as the request side.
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

class PublishNoticeResultCallback implements RequestCallback<String> {
    final PublishNoticeCallback parent;
    final String nonce;
    final String deviceID;

    PublishNoticeResultCallback(PublishNoticeCallback parent, String nonce, String deviceID) {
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
                    // msg serves both as the success toast and as the failure text that is checked
                    // for the token case.
                    String msg = jsonObject.optString("msg", "");
                    if (success) {
                        // An empty msg falls back to a text built from the request's type; for
                        // example, type "delete" gives "删除成功".
                        if (StringUtils.isEmpty(msg)) {
                            ToastUtils.show(new StringBuilder().append("delete".equals(this.parent.type) ? "删除" : "发布").append("成功").toString());
                        } else {
                            ToastUtils.show(msg);
                        }
                        if (this.parent.callBackListener != null) {
                            this.parent.callBackListener.onSuccess("" + success);
                        }
                        return;
                    }
                    if (ApiUrls.containsToken(msg)) {
                        // 令牌失效：清除缓存的令牌后重试
                        CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                        // The restart uses the original title and content, not the encoded ones,
                        // so publishSocialNotice encodes them once again.
                        this.parent.presenter.publishSocialNotice(this.parent.aid, this.parent.type, this.parent.noticeID, this.parent.title, this.parent.content, this.parent.callBackListener);
                        return;
                    }
                    onError(msg);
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
            // The defaults end in 3, which tells them apart from the request-side texts ending in
            // 4 in PublishNoticeCallback.
            if (StringUtils.isEmpty(errorMsg)) {
                if ("delete".equals(this.parent.type)) {
                    errorMsg = "删除失败，请稍后重试3";
                } else {
                    errorMsg = "发布公告失败，请稍后重试3";
                }
            }
            ToastUtils.show(errorMsg);
            this.parent.callBackListener.onError("");
        }
    }
}
