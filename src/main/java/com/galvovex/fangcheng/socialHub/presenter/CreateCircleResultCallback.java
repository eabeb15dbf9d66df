/*
 * Handles the create-circle response. It decrypts the body with the nonce and device ID of the
 * request that was sent, parses it as JSON, and branches on the success key. When success is true
 * it records a statistics report, shows a toast with the server msg or a default, and passes
 * "true" to the listener. When success is false and ApiUrls.containsToken accepts msg, it clears
 * the cached app_token and restarts the whole flow through the presenter. Every other outcome goes
 * to onError.
 */
package com.galvovex.fangcheng.socialHub.presenter;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

import org.json.JSONObject;

class CreateCircleResultCallback implements RequestCallback<String> {
    /**
     * The parent supplies the presenter, the listener and the original inputs, both for reporting
     * and for a restart.
     */
    final CreateCircleCallback parent;
    final String nonce;
    final String deviceID;

    CreateCircleResultCallback(CreateCircleCallback parent, String nonce, String deviceID) {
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
        // A response judged invalid is reported as an error with the default text.
        if (!StringUtils.isNull(resJson)) {
            try {
                resJson = StringUtils.decrypt(this.nonce, this.deviceID, resJson);
                JSONObject jsonObject = new JSONObject(resJson);
                // A body without a success key falls through to onError("") below, and so does any
                // exception from decrypt or parsing.
                if (jsonObject.has("success")) {
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        // Reports the original title and description with the constant 10.
                        StatisticsTracker.getInstance().trackReport(this.parent.title, this.parent.description, 10);
                        ToastUtils.show(jsonObject.optString("msg", "创建成功，申请已提交至后台审核"));
                        if (this.parent.callBackListener != null) {
                            // At this point the string "" + success is always "true".
                            this.parent.callBackListener.onSuccess("" + success);
                        }
                        return;
                    }
                    String res = jsonObject.optString("msg", "");
                    if (ApiUrls.containsToken(res)) {
                        // 令牌失效：清除缓存的令牌后重试
                        CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                        // The restart goes through createSocialCircle with the parent's stored
                        // inputs. That call sets RequestManager.retryCount back to zero and
                        // requests a token again.
                        this.parent.presenter.createSocialCircle(this.parent.callBackListener, this.parent.title, this.parent.description, this.parent.circleAvatar, this.parent.imgUrl);
                        return;
                    }
                    // A server message that does not mention the token is passed on as it is, so
                    // the toast shows the server's own text.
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
        // Unlike CreateCircleCallback.onError, this method shows no toast at all when no listener
        // is set.
        if (this.parent.callBackListener != null) {
            ToastUtils.show(StringUtils.isEmpty(errorMsg) ? "创建圈子失败，请稍后重试4" : errorMsg);
            this.parent.callBackListener.onError("");
        }
    }
}
