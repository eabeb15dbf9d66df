/*
 * Interprets the reply to a generic signed GET. A successful, non-blank body is passed through
 * StringUtils.decrypt with the request's nonce and deviceID. Text starting with [{ goes straight
 * to the listener; anything else is parsed as a JSON object. An envelope with success false and a
 * token message clears the cached token and repeats the request through signedGetRequest while
 * retryCount is under three. Other failures forward msg, and success replies are passed on as
 * decrypted text.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignedResponseCallback implements Callback {

    final SignedRequestCallback parent;
    /**
     * The request's common params, kept so the getUserBaseInfoDy branch can reuse its nonce and
     * deviceID.
     */
    final HashMap headers;
    final String nonce;
    final String deviceID;

    SignedResponseCallback(SignedRequestCallback signedRequestCallback, final String nonce, final String deviceID, final HashMap headers) {
        this.parent = signedRequestCallback;
        this.nonce = nonce;
        this.deviceID = deviceID;
        this.headers = headers;
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        if (this.parent.callBackListener != null) {
            this.parent.callBackListener.onFail("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            if (this.parent.callBackListener != null) {
                this.parent.callBackListener.onFail("");
            }
        } else if (response.body() == null || response.body().toString() == null) {
            if (this.parent.callBackListener != null) {
                this.parent.callBackListener.onFail("no return value : ");
            }
        } else {
            String resultStr = response.body().toString();
            if (!StringUtils.isBlank(resultStr)) {
                try {
                    String decodeStr = StringUtils.decrypt(this.nonce, this.deviceID, resultStr);
                    // Top-level arrays of objects skip the envelope checks. An empty result goes
                    // to the JSONObject parse, which throws, so it ends as onFail("") in the outer
                    // catch.
                    if (StringUtils.isEmpty(decodeStr) || !decodeStr.startsWith("[{")) {
                        JSONObject jsonObject = new JSONObject(decodeStr);
                        // Unlike the article and column replies, an envelope with success true
                        // counts as a success here.
                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                            boolean success = jsonObject.optBoolean("success");
                            if (!success) {
                                String msg = jsonObject.optString("msg");
                                if (ApiUrls.containsToken(msg)) {
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    // Shared counter: starting from 0 it allows three repeats, and
                                    // at 3 the message itself is reported. The counter is raised
                                    // only after signedGetRequest returns.
                                    if (this.parent.manager.retryCount < 3) {
                                        this.parent.manager.signedGetRequest(this.parent.append, this.parent.urlParamsPrefix, this.parent.signParamsMid, this.parent.callBackListener);
                                        this.parent.manager.retryCount++;
                                    } else if (this.parent.callBackListener != null) {
                                        // A blank msg is normalized to the empty string.
                                        this.parent.callBackListener.onFail(StringUtils.isBlank(msg) ? "" : msg);
                                    }
                                } else if (this.parent.callBackListener != null) {
                                    this.parent.callBackListener.onFail(StringUtils.isBlank(msg) ? "" : msg);
                                }
                            } else if (this.parent.urlParamsPrefix.contains("getUserBaseInfoDy")) {
                                try {
                                    boolean infoSuccess;
                                    // Stores a fixed prefix followed by this request's nonce and
                                    // deviceID on the application object before the reply is
                                    // passed on.
                                    ReaderApplication.getInstace().deviceIDSource = "DEVICE_ID_SALT_PLACEHOLDER" + ((String) this.headers.get("nonce")) + ((String) this.headers.get("deviceID"));
                                    JSONObject infoJson = new JSONObject(decodeStr);
                                    if (infoJson.optBoolean("success", true)) {
                                        infoSuccess = true;
                                    } else {
                                        infoSuccess = false;
                                    }
                                    if (infoSuccess) {
                                        if (this.parent.callBackListener != null) {
                                            // The listener receives the decrypted text, not the
                                            // parsed object.
                                            this.parent.callBackListener.onSuccess(decodeStr);
                                            return;
                                        }
                                        return;
                                    }
                                    String msg = infoJson.optString("msg");
                                    if (this.parent.callBackListener != null) {
                                        this.parent.callBackListener.onFail(StringUtils.isBlank(msg) ? "" : msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (this.parent.callBackListener != null) {
                                        this.parent.callBackListener.onFail("");
                                    }
                                }
                            } else if (this.parent.callBackListener != null) {
                                this.parent.callBackListener.onSuccess(decodeStr);
                            }
                        } else if (this.parent.callBackListener != null) {
                            // No success/msg pair, so the object is treated as data.
                            this.parent.callBackListener.onSuccess(decodeStr);
                        }
                    } else if (this.parent.callBackListener != null) {
                        this.parent.callBackListener.onSuccess(decodeStr);
                    }
                } catch (Exception e) {
                    Logger3.i("JSON", "JSON:" + e.getMessage());
                    if (this.parent.callBackListener != null) {
                        this.parent.callBackListener.onFail("");
                    }
                }
            } else if (this.parent.callBackListener != null) {
                // A blank body after a successful status is a failure with an empty code, unlike
                // the null-body case above.
                this.parent.callBackListener.onFail("");
            }
        }
    }
}
