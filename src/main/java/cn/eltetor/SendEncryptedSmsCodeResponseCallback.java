/*
 * Reports the SMS-code reply to a FlaggedResultCallback. A 2xx body is decrypted with the
 * request's nonce and deviceID. A status reply with success false either re-sends through
 * AccountService.sendSmsCode after a token error or passes msg to onFailure. Any other parsed
 * reply goes to onSuccess(true, result). Transport errors and non-2xx replies parse the result
 * field, which holds the app token, looking for a msg.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendEncryptedSmsCodeResponseCallback implements Callback {
  final SendEncryptedSmsCodeCallback encryptedSmsCodeCallback;
  final String nonce;
  final String deviceId;
  /**
   * Holds the app token from SendEncryptedSmsCodeCallback. The transport-failure and non-2xx paths
   * read it as JSON for a msg.
   */
  final String result;

  SendEncryptedSmsCodeResponseCallback(final SendEncryptedSmsCodeCallback encryptedSmsCodeCallback,final String nonce,final String deviceId,final String result) {
    this.encryptedSmsCodeCallback = encryptedSmsCodeCallback;
    this.nonce = nonce;
    this.deviceId = deviceId;
    this.result = result;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    if (encryptedSmsCodeCallback.callback != null) {
      try {
        // A non-JSON token prints the stack trace and reports an empty failure message.
        JSONObject object = new JSONObject(result);
        if (object.has("msg")) {
          encryptedSmsCodeCallback.callback.onFailure(false, object.get("msg"));
        } else {
          encryptedSmsCodeCallback.callback.onFailure(false, "");
        }
      } catch (JSONException e) {
        e.printStackTrace();
        encryptedSmsCodeCallback.callback.onFailure(false, "");
      }
      Logger3.e("MemberCenterMsg:", "result is failure!");
    }
  }

  @Override
  public void onResponse(Call call, Response response) {
    if (response == null || !response.isSuccessful()) {
      if (encryptedSmsCodeCallback.callback == null) {
        return;
      }
      try {
        JSONObject object = new JSONObject(result);
        if (object.has("msg")) {
          encryptedSmsCodeCallback.callback.onFailure(false, object.get("msg"));
        } else {
          encryptedSmsCodeCallback.callback.onFailure(false, "");
        }
      } catch (JSONException e) {
        e.printStackTrace();
        encryptedSmsCodeCallback.callback.onFailure(false, "");
      }
      return;
    }
    // From here, result is a local that hides the field. The blank check and the catch below
    // therefore work on the body, not on the app token.
    String result = response.body().toString();
    if (StringUtils.isBlank(result)) {
      try {
        // result is the blank body here, so the parse throws and the listener gets an empty failure.
        JSONObject object = new JSONObject(result);
        if (object.has("msg")) {
          encryptedSmsCodeCallback.callback.onFailure(false, object.get("msg"));
        } else {
          encryptedSmsCodeCallback.callback.onFailure(false, "");
        }
      } catch (JSONException e) {
        e.printStackTrace();
        encryptedSmsCodeCallback.callback.onFailure(false, "");
      }
      return;
    }
    try {
      result = StringUtils.decrypt(nonce, deviceId, result);
      JSONObject jsonObject = new JSONObject(result);
      if (jsonObject.has("success") && jsonObject.has("msg")) {
        if (!jsonObject.optBoolean("success")) {
          String msg = jsonObject.optString("msg");
          if (ApiUrls.containsToken(msg)) {
            encryptedSmsCodeCallback.accountService.cache.remove("app_token");
            // The same map is sent again through sendSmsCode, whose request callback runs the
            // mobile check on the value already stored in it.
            encryptedSmsCodeCallback.accountService.sendSmsCode(encryptedSmsCodeCallback.parames, encryptedSmsCodeCallback.callback);
          } else {
            if (jsonObject.has("msg")) {
              encryptedSmsCodeCallback.callback.onFailure(false, jsonObject.get("msg"));
            } else {
              encryptedSmsCodeCallback.callback.onFailure(false, "");
            }
          }
        } else {
          if (encryptedSmsCodeCallback.callback != null) {
            encryptedSmsCodeCallback.callback.onSuccess(true, result);
          }
        }
      } else {
        if (encryptedSmsCodeCallback.callback != null) {
          encryptedSmsCodeCallback.callback.onSuccess(true, result);
          Logger3.e("MemberCenterMsg:", "result is successful!");
        }
      }
    } catch (Exception e) {
      try {
        // result is the decrypted text if decryption worked and the raw body if it threw, so a
        // parseable reply with msg still reports that msg.
        JSONObject object = new JSONObject(result);
        if (object.has("msg")) {
          encryptedSmsCodeCallback.callback.onFailure(false, object.get("msg"));
        } else {
          encryptedSmsCodeCallback.callback.onFailure(false, "");
        }
      } catch (JSONException e1) {
        e1.printStackTrace();
        encryptedSmsCodeCallback.callback.onFailure(false, "");
      }
      e.printStackTrace();
    }
  }
}
