/*
 * Reports the SMS-code reply to a FlaggedResultCallback. A 2xx body is decrypted with the
 * request's nonce and deviceID and parsed. A status reply with success false either retries
 * sendSmsCode after a token error while retryCount is below 3, or reports msg. A success status,
 * or a reply without both status keys, goes to onSuccess(true, result). Non-2xx replies parse the
 * result field, which holds the app token, for a msg, and transport errors report an empty
 * message.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendSmsCodeResponseCallback implements Callback {
  final SendSmsCodeCallback sendSmsCodeCallback;
  final String nonce;
  final String deviceId;
  /**
   * Holds the app token from SendSmsCodeCallback, not a reply body. Only the non-2xx path reads
   * it.
   */
  final String result;

  SendSmsCodeResponseCallback(final SendSmsCodeCallback sendSmsCodeCallback,final String nonce,final String deviceId,final String result) {
    this.sendSmsCodeCallback = sendSmsCodeCallback;
    this.nonce = nonce;
    this.deviceId = deviceId;
    this.result = result;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    if (sendSmsCodeCallback.callback != null) {
      sendSmsCodeCallback.callback.onFailure(false, "");
      Logger3.e("MemberCenterMsg:", "result is failure!");
    }
  }

  @Override
  public void onResponse(Call call, Response response) {
    if (response == null || !response.isSuccessful()) {
      if (sendSmsCodeCallback.callback != null) {
        try {
          // Before the local below is declared, result names the field, so this parses the app
          // token. A token that is not JSON gives onFailure(false, "").
          JSONObject object = new JSONObject(result);
          if (object.has("msg")) {
            sendSmsCodeCallback.callback.onFailure(false, object.get("msg"));
          } else {
            sendSmsCodeCallback.callback.onFailure(false, "");
          }
        } catch (JSONException e) {
          e.printStackTrace();
          sendSmsCodeCallback.callback.onFailure(false, "");
        }
        Logger3.e("MemberCenterMsg:", "result is failure!");
      }
      return;
    }
    // This local hides the field for the rest of the method.
    String result = response.body().toString();
    if (StringUtils.isBlank(result)) {
      if (sendSmsCodeCallback.callback != null) {
        try {
          // result here is the blank body, so the parse throws. The catch then reports
          // onFailure(false, "").
          JSONObject object = new JSONObject(result);
          if (object.has("msg")) {
            sendSmsCodeCallback.callback.onFailure(false, object.get("msg"));
          } else {
            sendSmsCodeCallback.callback.onFailure(false, "");
          }
        } catch (JSONException e) {
          e.printStackTrace();
          sendSmsCodeCallback.callback.onFailure(false, "");
        }
        Logger3.e("MemberCenterMsg:", "result is failure!");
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
            sendSmsCodeCallback.accountService.cache.remove("app_token");
            // The call comes before the increment. Once the count has reached 3, the listener gets
            // msg with flag false.
            if (sendSmsCodeCallback.accountService.retryCount < 3) {
              sendSmsCodeCallback.accountService.sendSmsCode(sendSmsCodeCallback.parames, sendSmsCodeCallback.callback);
              sendSmsCodeCallback.accountService.retryCount++;
            } else if (sendSmsCodeCallback.callback != null) {
              sendSmsCodeCallback.callback.onFailure(false, msg);
            }
          } else {
            // msg is already known to exist, so this re-parse reports its value. A JSONException
            // here would only be printed, with no listener call.
            try {
              JSONObject object = new JSONObject(result);
              if (object.has("msg")) {
                sendSmsCodeCallback.callback.onFailure(false, object.get("msg"));
              } else {
                sendSmsCodeCallback.callback.onFailure(false, "");
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        } else {
          // Exceptions thrown by the listener's onSuccess are caught and printed here, so they
          // never reach the outer catch and cause an onFailure.
          try {
            if (sendSmsCodeCallback.callback != null) {
              sendSmsCodeCallback.callback.onSuccess(true, result);
              Logger3.e("MemberCenterMsg:", "result is successful!");
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
      } else {
        if (sendSmsCodeCallback.callback != null) {
          sendSmsCodeCallback.callback.onSuccess(true, result);
          Logger3.e("MemberCenterMsg:", "result is successful!");
        }
      }
    } catch (Exception e) {
      if (sendSmsCodeCallback.callback != null) {
        try {
          // result is the decrypted text if decryption worked and the raw body if it threw, so a
          // parseable reply with msg still reports that msg.
          JSONObject object = new JSONObject(result);
          if (object.has("msg")) {
            sendSmsCodeCallback.callback.onFailure(false, object.get("msg"));
          } else {
            sendSmsCodeCallback.callback.onFailure(false, "");
          }
        } catch (JSONException e1) {
          e1.printStackTrace();
          sendSmsCodeCallback.callback.onFailure(false, "");
        }
        Logger3.e("MemberCenterMsg:", "result is failure!");
      }
      e.printStackTrace();
    }
  }
}
