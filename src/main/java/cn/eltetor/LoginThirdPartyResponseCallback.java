/*
 * Decrypts the reply to the third-party login and reports to a RequestCallback. Its steps match
 * LoginThirdPartyNewResponseCallback, with one difference: every failure after parsing goes
 * through onFailure(null, null) and reaches the listener as an empty string. That covers both
 * used-up token retries and other errors in msg. Success replies decrypt signStr with a
 * deviceIDSource built from the request's nonce and deviceID. Replies without both success and msg
 * are passed through as success.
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

class LoginThirdPartyResponseCallback implements Callback {
  final LoginThirdPartyCallback loginThirdPartyCallback;
  final String nonce;
  final String deviceId;
  final HashMap headers;

  LoginThirdPartyResponseCallback(final LoginThirdPartyCallback loginThirdPartyCallback,final String nonce,final String deviceId,final HashMap headers) {
    this.loginThirdPartyCallback = loginThirdPartyCallback;
    this.nonce = nonce;
    this.deviceId = deviceId;
    this.headers = headers;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    if (loginThirdPartyCallback.callback != null) {
      if (t != null) {
        Logger3.e("loginOthersService", "loginOthersService-onFailure:" + t.getMessage());
      }
      // With t null, the listener gets "". onResponse uses that form for blank bodies, status
      // failures and exceptions, so their details are not passed on.
      loginThirdPartyCallback.callback.onFailure(t != null ? t.getMessage() : "");
    }
  }

  @Override
  public void onResponse(Call call, Response response) {
    if (response == null || !response.isSuccessful()) {
      if (loginThirdPartyCallback.callback != null) {
        if (response != null) {
          Logger3.e("loginOthersService", "loginOthersService-onFailure:" + response.toString());
        }
        loginThirdPartyCallback.callback.onFailure(response != null ? response.toString() : "");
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
          // retryCount is checked and increased here but not reset. Once it stands at 3, a token
          // error in this path fails at once until something sets it back.
          if (ApiUrls.containsToken(msg)) {
            loginThirdPartyCallback.accountService.cache.remove("app_token");
            if (loginThirdPartyCallback.accountService.retryCount < 3) {
              loginThirdPartyCallback.accountService.loginByThirdParty(loginThirdPartyCallback.loginInfo, loginThirdPartyCallback.callback);
              loginThirdPartyCallback.accountService.retryCount++;
            } else {
              onFailure(null, null);
            }
          } else {
            onFailure(null, null);
          }
        } else { //成功
          try {
            // Stored on the application instance from a fixed prefix and this request's nonce and
            // deviceID, then used as the key for signStr. Spaces in signStr are turned back into
            // '+' first.
            ReaderApplication.getInstace().deviceIDSource = "ENCRYPTION_KEY_PLACEHOLDER" + (String) headers.get("nonce") + (String) headers.get("deviceID");
            String msg = jsonObject.optString("signStr");
            if (!StringUtils.isEmpty(msg)) {
              msg = msg.replaceAll(" ", "+");
              msg = SignUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, msg);
              if (loginThirdPartyCallback.callback != null) {
                loginThirdPartyCallback.callback.onSuccess(msg);
              }
            } else {
              if (loginThirdPartyCallback.callback != null) {
                loginThirdPartyCallback.callback.onSuccess(result);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            onFailure(null, null);
          }
        }
      } else {
        // Without both status keys, the reply counts as success and the whole decrypted body is
        // passed on.
        Logger3.e("loginOthersService", "loginOthersService-onResponse:" + response.toString());
        if (loginThirdPartyCallback.callback != null) {
          loginThirdPartyCallback.callback.onSuccess(result);
        }
      }
    } catch (Exception e) {
      onFailure(null, null);
      e.printStackTrace();
    }
  }
}
