/*
 * Handles the encrypted reply to a discussion praise request for DiscussPraiseCallback. It
 * decrypts the body with the request's nonce and device id, parses it as JSON and hands the
 * decrypted text to the parent's listener on success. A token rejection starts a fresh token
 * request through RequestManager while its shared retryCount is below 3; other failures go to the
 * listener's onFailure.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

class DiscussPraiseReplyCallback implements RequestCallback<String> {
    final String deviceID;
    final DiscussPraiseCallback parent;
    final String nonce;

    DiscussPraiseReplyCallback(final DiscussPraiseCallback parent, final String nonce, final String deviceID) {
        this.parent = parent;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(final String e) {
        if (parent.callBackListener != null) {
            parent.callBackListener.onFailure(e);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final String s) {
        // When StringUtils.isNull holds for the reply, neither onSuccess nor onFailure is called,
        // so the listener hears nothing.
        if (!StringUtils.isNull(s)) {
            try {
                final String decrypted = StringUtils.decrypt(this.nonce, this.deviceID, s);
                final JSONObject jsonObject = new JSONObject(decrypted);
                final String msg = jsonObject.optString("msg", "");
                // A reply without a "success" key counts as a failure carrying its msg, or "" when
                // msg is absent.
                if (jsonObject.has("success")) {
                    if (!jsonObject.optBoolean("success")) {
                        // Only messages that ApiUrls.containsToken accepts are retried: with
                        // retryCount at 2 one more attempt is made, while at 3 the message goes to
                        // onFailure.
                        if (ApiUrls.containsToken(msg) && RequestManager.getInstance().retryCount < 3) {
                            RequestManager.getInstance().retryCount++;
                            // the token was rejected: drop the cached one and send the request again
                            CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                            // The re-send fetches a new token and signs with fresh headers, keeping
                            // the retry count that praiseDiscuss reset for this praise.
                            RequestManager.getInstance().requestAppToken(new DiscussPraiseCallback(this.parent.presenter, ApiUrls.buildCommonParams(), this.parent.uid, this.parent.discussId, this.parent.callBackListener));
                        }
                        else {
                            this.onFailure(msg);
                        }
                    }
                    else {
                        if (this.parent.callBackListener != null) {
                            this.parent.callBackListener.onSuccess(decrypted);
                        }
                    }
                }
                else {
                    this.onFailure(msg);
                }
            }
            catch (Exception ex) {
                // Decryption and JSON errors reach the listener as failures carrying the exception
                // message.
                AppLogger.e("JSON", "JSON:" + ex.getMessage());
                this.onFailure(ex.getMessage());
            }
        }
    }
}
