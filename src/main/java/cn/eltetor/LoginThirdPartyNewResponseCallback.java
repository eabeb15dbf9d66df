/*
 * Decrypts the reply to the newer third-party login and reports it to a RequestCallback as a
 * string. Status replies with success false either retry after a token error or pass the decrypted
 * body to onFailure. On success, signStr is decrypted with a deviceIDSource built from the
 * request's nonce and deviceID. Replies without both success and msg pass the decrypted body to
 * onSuccess. Blank bodies and parse or decrypt errors reuse onFailure(null, null), which sends a
 * fixed retry-later message.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginThirdPartyNewResponseCallback implements Callback {
  final LoginThirdPartyNewCallback loginThirdPartyNewCallback;
  final String nonce;
  final String deviceId;
  final HashMap headers;

  LoginThirdPartyNewResponseCallback(final LoginThirdPartyNewCallback loginThirdPartyNewCallback,final String nonce,final String deviceId,final HashMap headers) {
    this.loginThirdPartyNewCallback = loginThirdPartyNewCallback;
    this.nonce = nonce;
    this.deviceId = deviceId;
    this.headers = headers;
  }


  @Override
  public void onFailure(Call call, Throwable t) {
    if (loginThirdPartyNewCallback.callback != null) {
      // A null Throwable marks a failure raised from onResponse. That case gets the fixed message
      // instead of t.getMessage().
      if (t != null) {
        Logger3.e("loginOthersService", "loginOthersService-onFailure:" + t.getMessage());
        loginThirdPartyNewCallback.callback.onFailure(t.getMessage());
      } else {
        loginThirdPartyNewCallback.callback.onFailure("请求失败，请稍后重试。");
      }
    }
  }

  @Override
  public void onResponse(Call call, Response response) {
    if (response == null || !response.isSuccessful()) {
      if (loginThirdPartyNewCallback.callback != null) {
        if (response != null) {
          Logger3.e("loginOthersService", "loginOthersService-onFailure:" + response.toString());
        }
        // Non-2xx replies give the listener the response's toString, not an empty string.
        loginThirdPartyNewCallback.callback.onFailure(response != null ? response.toString() : "");
      }
      return;
    }
    String result = response.body().toString();
    if (StringUtils.isBlank(result)) {
      onFailure(null, null);
      return;
    }
    try {
      result = StringUtils.decrypt(nonce, deviceId, result);
      JSONObject jsonObject = new JSONObject(result);
      if (jsonObject.has("success") && jsonObject.has("msg")) {
        if (!jsonObject.optBoolean("success")) {
          String msg = jsonObject.optString("msg");
          if (ApiUrls.containsToken(msg)) {
            loginThirdPartyNewCallback.accountService.cache.remove("app_token");
            // After the third retry, the count is reset to 0 before reporting, so a later token
            // error can retry again. This is the only reset among these callbacks.
            if (loginThirdPartyNewCallback.accountService.retryCount < 3) {
              loginThirdPartyNewCallback.accountService.loginByThirdPartyNew(loginThirdPartyNewCallback.loginInfo, loginThirdPartyNewCallback.callback);
              loginThirdPartyNewCallback.accountService.retryCount++;
            } else {
              loginThirdPartyNewCallback.accountService.retryCount = 0;
              loginThirdPartyNewCallback.callback.onFailure(result);
            }
          } else {
            // Any other failure passes the whole decrypted body, not msg alone.
            loginThirdPartyNewCallback.callback.onFailure(result);
          }
        } else { //成功
          try {
            ReaderApplication.getInstace().deviceIDSource = "ENCRYPTION_KEY_PLACEHOLDER" + (String) headers.get("nonce") + (String) headers.get("deviceID");
            String msg = jsonObject.optString("signStr");
            if (!StringUtils.isEmpty(msg)) {
              msg = msg.replaceAll(" ", "+");
              msg = SignUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, msg);
              if (loginThirdPartyNewCallback.callback != null) {
                loginThirdPartyNewCallback.callback.onSuccess(msg);
              }
            } else {
              if (loginThirdPartyNewCallback.callback != null) {
                loginThirdPartyNewCallback.callback.onSuccess(result);
              }
            }
          } catch (Exception e) {
            // Catches errors from decrypting signStr and from the listener's onSuccess, turning
            // them into the fixed failure message.
            e.printStackTrace();
            onFailure(null, null);
          }
        }
      } else {
        Logger3.e("loginOthersService", "loginOthersService-onResponse:" + response.toString());
        if (loginThirdPartyNewCallback.callback != null) {
          loginThirdPartyNewCallback.callback.onSuccess(result);
        }
      }
    } catch (Exception e) {
      onFailure(null, null);
      e.printStackTrace();
    }
  }
}
