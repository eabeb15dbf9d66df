/*
 * Handles the server's reply to the logout request that LogoutSuccessCallback sends, using that
 * callback's HomeActivity and reason. A successful HTTP body is decrypted with the request's nonce
 * and deviceID and then parsed as JSON. success true shows msg as a toast. success false with a
 * token-related msg removes the cached app_token and calls loginOutMethod. Empty bodies, parse or
 * decrypt errors and unsuccessful responses are routed to onFailure. At the end, the call is
 * cancelled if it is still active.
 */
package com.galvovex.fangcheng.home.ui;

import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogoutResponseCallback implements Callback {
    /**
     * The nonce and deviceID the request was signed with. They are passed to decrypt together with
     * the body.
     */
    final String nonce,deviceID;
    final LogoutSuccessCallback successCallback;

    LogoutResponseCallback(final LogoutSuccessCallback successCallback, final String nonce, final String deviceID) {
        this.successCallback = successCallback;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Nothing happens once the activity is finishing or destroyed, so no toast or logout runs
        // against a closed screen.
        if (successCallback.homeActivity.isFinishing() || successCallback.homeActivity.isDestroyed()) {
            return;
        }
        if (response != null && response.isSuccessful() ) {
            String bodyString = response.body().toString();
            if(StringUtils.isEmpty(bodyString)){
                onFailure(null,null);
            }else{
                try {
                    String decryptData = StringUtils.decrypt(nonce,deviceID, bodyString);
                    JSONObject object = new JSONObject(decryptData);
                    // A reply missing either success or msg is ignored, and onFailure is not
                    // called.
                    if(object.has("success")&&object.has("msg")){
                    if(!object.optBoolean("success")){
                        // A failed reply whose msg ApiUrls.containsToken does not accept goes to
                        // onFailure, and the cached token is kept.
                        if(ApiUrls.containsToken(object.optString("msg"))){
                            ((BaseAppCompatActivity)successCallback.homeActivity).mCache.remove("app_token");
                            successCallback.homeActivity.loginOutMethod(successCallback.reason);
                        }else{
                            onFailure(null,null);
                        }
                    }else{
                        try {
                            String msg = object.optString("msg","退出成功");
                            // Example: a reason of 其他设备登录 skips the toast because it contains
                            // 其他设备, while any reason without that text shows msg.
                            if(!successCallback.reason.contains("其他设备")) {
                                ToastUtils.show(msg);
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }}

                } catch (Exception e) {
                    onFailure(null,null);
                    e.printStackTrace();
                }
            }
        }else{
            onFailure(null,null);
        }
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
