/*
 * Decrypts the registration reply with the request's nonce and deviceID and sorts it into failure,
 * token retry or success. Status replies with success false either rerun register after a token
 * error while retryCount is below 3, or pass msg or an empty string to onFailure. Status replies
 * with success true decrypt signStr with a deviceIDSource built from the request's nonce and
 * deviceID. Replies without both status keys are stored in the cache under login and passed on
 * whole.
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

/**
 * Handles the registerDy response, reporting to a FlaggedResultCallback whose first argument is true
 * only on success.
 */
class RegisterResponseCallback implements Callback {
  final RegisterCallback registerCallback;
  final String nonce;
  final String deviceId;
  final HashMap headers;

  RegisterResponseCallback(final RegisterCallback registerCallback,final String nonce,final String deviceId,final HashMap headers) {
    this.registerCallback = registerCallback;
    this.nonce = nonce;
    this.deviceId = deviceId;
    this.headers = headers;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    Logger3.e("registService", "registService,onResponse:" + t.getMessage());
    if (registerCallback.callback != null) {
      registerCallback.callback.onFailure(false, "");
      Logger3.e("MemberCenterMsg:", "result is failure!");
    }
  }

  @Override
  public void onResponse(Call call, Response response) {
    Logger3.e("registService", "registService,onResponse:" + response.toString());
    if (response.isSuccessful()) {
      String result = response.body().toString();
      if (StringUtils.isBlank(result)) {
        if (registerCallback.callback != null) {
          registerCallback.callback.onFailure(false, "");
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
            // The retry runs register again with the same map, whose mobile may already be
            // encrypted. retryCount rises only after that call.
            if (ApiUrls.containsToken(msg)) {
              registerCallback.accountService.cache.remove("app_token");
              if (registerCallback.accountService.retryCount < 3) {
                registerCallback.accountService.register(registerCallback.registInfo, registerCallback.callback);
                registerCallback.accountService.retryCount++;
              } else if (registerCallback.callback != null) {
                registerCallback.callback.onFailure(false, msg);
              }
            } else if (!StringUtils.isBlank(msg)) {
              if (registerCallback.callback != null) {
                Logger3.e("loginService", "loginService msg not null -onFailure:" + response.toString());
                registerCallback.callback.onFailure(false, msg);
              }
            } else {
              if (registerCallback.callback != null) {
                registerCallback.callback.onFailure(false, "");
                Logger3.e("MemberCenterMsg:", "result is failure!");
              }
            }
          } else {
            //解密
            ReaderApplication.getInstace().deviceIDSource = "ENCRYPTION_KEY_PLACEHOLDER" + (String) headers.get("nonce") + (String) headers.get("deviceID");
            Logger3.e("loginService", "loginService-onResponse:" + response.toString());
            String msg = jsonObject.optString("signStr");
            if (!StringUtils.isEmpty(msg)) {
              // Only a signStr ending in '=' is decrypted, after spaces are turned back into '+'.
              // Otherwise the whole decrypted body is passed. For example, "ab cd=" becomes
              // "ab+cd=" and is decrypted, while "abcd" is not.
              if (msg.endsWith("=")) {
                msg = msg.replaceAll(" ", "+");
                msg = SignUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, msg);
                if (registerCallback.callback != null) {
                  registerCallback.callback.onSuccess(true, msg);
                }
              } else {
                if (registerCallback.callback != null) {
                  registerCallback.callback.onSuccess(true, result);
                }
              }
            } else {
              if (registerCallback.callback != null) {
                registerCallback.callback.onSuccess(true, result);
              }
            }
          }
        } else {
          // The cache gets the raw body from response.body(), not the decrypted result the
          // listener receives.
          registerCallback.accountService.cache.put("login", response.body().toString());
          if (registerCallback.callback != null) {
            registerCallback.callback.onSuccess(true, result);
            Logger3.e("MemberCenterMsg:", "result is successful!");
          }
        }
      } catch (Exception e) {
        // Decrypt or parse failures print and report failure to the listener.
        e.printStackTrace();
        if (registerCallback.callback != null) {
          registerCallback.callback.onFailure(false, "");
        }
      }
    } else {
      if (registerCallback.callback != null) {
        registerCallback.callback.onFailure(false, "");
        Logger3.e("MemberCenterMsg:", "result is failure!");
      }
    }
  }
}
