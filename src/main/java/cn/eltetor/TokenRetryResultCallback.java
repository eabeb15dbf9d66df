/*
 * Interprets the post reply for the retrying form request. A non-blank body is passed through
 * StringUtils.decrypt with the request's nonce and deviceID and parsed as a JSON object. success
 * true passes the decrypted text to the caller. A token message with retryCount under three drops
 * the cached token and runs the parent TokenRetryCallback again through requestAppToken. All other
 * outcomes fail.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

class TokenRetryResultCallback implements RequestCallback<String> {

    final TokenRetryCallback parent;
    final String deviceID;
    final String nonce;

    TokenRetryResultCallback(TokenRetryCallback tokenRetryCallback, final String nonce, final String deviceID) {
        this.parent = tokenRetryCallback;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onStart() {

    }

    /**
     * HTTP failures from postWithHeaders arrive here with the status code as text, and so do this
     * class's own failures.
     */
    @Override
    public void onFail(String code) {
        if (this.parent.callBackListener != null) {
            this.parent.callBackListener.onFail(code);
        }
    }

    @Override
    public void onSuccess(String result) {
        if (!StringUtils.isBlank(result)) {
            try {
                String deCryptStr = StringUtils.decrypt(this.nonce, this.deviceID, result);
                JSONObject jsonObject = new JSONObject(deCryptStr);
                String message = jsonObject.optString("msg", "");
                if (jsonObject.has("success")) {
                    if (!jsonObject.optBoolean("success")) {
                        // Expired-token message: the cached token is dropped, so requestAppToken
                        // fetches a fresh one before posting again.
                        if (ApiUrls.containsToken(message) && this.parent.manager.retryCount < 3) {
                            this.parent.manager.retryCount++;
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            this.parent.manager.requestAppToken(this.parent);
                        } else if (this.parent.url.contains("userSportRouterPoint")) {
                            onFail(deCryptStr);
                        } else {
                            onFail(message);
                        }
                    } else if (this.parent.callBackListener != null) {
                        this.parent.callBackListener.onSuccess(deCryptStr);
                    }
                } else if (this.parent.url.contains("userSportRouterPoint")) {
                    onFail(deCryptStr);
                } else {
                    onFail(message);
                }
            } catch (Exception e) {
                Logger3.i("JSON", "JSON:" + e.getMessage());
                // Decrypt or parse errors report the exception message as the code.
                onFail(e.getMessage());
            }
        } else {
            // A blank result is forwarded as the failure code itself.
            onFail(result);
        }
    }
}
