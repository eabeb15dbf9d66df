/*
 * Decrypts the mobile-login reply and reports it to a RequestCallback as one string. A reply with
 * success and msg is a status. On failure it either triggers a token retry or passes msg on. On
 * success it builds deviceIDSource from the request's nonce and deviceID and uses it to decrypt
 * signStr for the listener. A reply without both keys is handled through its userInfo field.
 * Transport errors, null or non-2xx responses, blank bodies and exceptions all end in
 * onFailure("").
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

class LoginMobileResponseCallback implements Callback {
  final LoginMobileCallback loginMobileCallback;
  final String nonce;
  final String deviceId;
  /**
   * The request's common-parameter map, kept for its nonce and deviceID entries.
   */
  final HashMap headers;

  LoginMobileResponseCallback(final LoginMobileCallback loginMobileCallback,final String nonce,final String deviceId,final HashMap headers) {
    this.loginMobileCallback = loginMobileCallback;
    this.nonce = nonce;
    this.deviceId = deviceId;
    this.headers = headers;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    if (loginMobileCallback.callback != null) {
      Logger3.e("loginService", "loginService-onFailure:" + t.getMessage());
      loginMobileCallback.callback.onFailure("");
    }
  }

  @Override
  public void onResponse(Call call, Response response) {
    // A null response is checked first, so its toString is only called on a non-null response.
    if (response == null || !response.isSuccessful()) {
      if (loginMobileCallback.callback != null) {
        if (response != null) {
          Logger3.e("loginService", "loginService-onFailure:" + response.toString());
        }
        loginMobileCallback.callback.onFailure("");
      }
      return;
    }
    String result = response.body().toString();
    if (StringUtils.isBlank(result)) {
      if (loginMobileCallback.callback != null) {
        Logger3.e("loginService", "loginService-onFailure:" + response.toString());
        loginMobileCallback.callback.onFailure("");
      }
      return;
    }
    try {
      result = StringUtils.decrypt(nonce, deviceId, result);
      JSONObject jsonObject = new JSONObject(result);
      if (jsonObject.has("success") && jsonObject.has("msg")) {
        if (!jsonObject.optBoolean("success")) {
          String msg = jsonObject.optString("msg");
          // On a token error, the cached app_token is dropped so requestAppToken fetches a new
          // one, and the same loginInfo is sent again. Once retryCount reaches 3, this branch
          // reports onFailure(msg) to the listener.
          if (ApiUrls.containsToken(msg)) {
            loginMobileCallback.accountService.cache.remove("app_token");
            if (loginMobileCallback.accountService.retryCount < 3) {
              loginMobileCallback.accountService.loginByMobile(loginMobileCallback.loginInfo, loginMobileCallback.callback);
              loginMobileCallback.accountService.retryCount++;
            } else if (loginMobileCallback.callback != null) {
              Logger3.e("loginService", "loginService token retry -onFailure:" + response.toString());
              loginMobileCallback.callback.onFailure(msg);
            }
          } else if (!StringUtils.isBlank(msg)) {
            // A non-token failure with text passes msg itself. An empty msg yields an empty
            // string.
            if (loginMobileCallback.callback != null) {
              Logger3.e("loginService", "loginService msg not null -onFailure:" + response.toString());
              loginMobileCallback.callback.onFailure(msg);
            }
          } else {
            if (loginMobileCallback.callback != null) {
              Logger3.e("loginService", "loginService-onFailure:" + response.toString());
              loginMobileCallback.callback.onFailure("");
            }
          }

        } else {
          //解密
          ReaderApplication.getInstace().deviceIDSource = "ENCRYPTION_KEY_PLACEHOLDER" + (String) headers.get("nonce") + (String) headers.get("deviceID");
          Logger3.e("loginService", "loginService-onResponse:" + response.toString());
          // deviceIDSource was just set on the application instance from a fixed prefix plus this
          // request's nonce and deviceID, so it outlives this call. Spaces in signStr are turned
          // back into '+' before decrypting with it. An empty signStr sends the whole decrypted
          // body instead.
          String msg = jsonObject.optString("signStr");
          if (!StringUtils.isEmpty(msg)) {
            msg = msg.replaceAll(" ", "+");
            msg = SignUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, msg);
            if (loginMobileCallback.callback != null) {
              loginMobileCallback.callback.onSuccess(msg);
            }
          } else {
            if (loginMobileCallback.callback != null) {
              loginMobileCallback.callback.onSuccess(result);
            }
          }
        }
      } else {
        // This branch does not set deviceIDSource, so userInfo is processed with whatever value an
        // earlier success reply left there. An empty userInfo passes the whole decrypted body.
        Logger3.e("loginService", "loginService-onResponse:" + response.toString());
        //解密
        String msg = jsonObject.optString("userInfo");
        if (!StringUtils.isEmpty(msg)) {
          String userinfo = SignUtil.encrypt(ReaderApplication.getInstace().deviceIDSource, msg);
          String decryptedUserInfo = SignUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, userinfo);
          if (loginMobileCallback.callback != null) {
            loginMobileCallback.callback.onSuccess(decryptedUserInfo);
          }
        } else {
          if (loginMobileCallback.callback != null) {
            loginMobileCallback.callback.onSuccess(result);
          }
        }
      }
    } catch (Exception e) {
      // Also catches failures in decryption, JSON parsing, SignUtil and the listener's own
      // onSuccess. A listener that throws therefore also receives onFailure("").
      if (loginMobileCallback.callback != null) {
        Logger3.e("loginService", "loginService-onFailure:" + response.toString());
        loginMobileCallback.callback.onFailure("");
      }
      e.printStackTrace();
    }
  }
}
