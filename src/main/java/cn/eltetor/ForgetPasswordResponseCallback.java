/*
 * Turns the password-reset reply into a call on the caller's FlaggedResultCallback. A 2xx body is
 * decrypted with the request's nonce and deviceID and parsed as JSON. A reply carrying both
 * success and msg is treated as a status. There a token error drops the cached app token and
 * restarts forgetPassword while retryCount is below 3, and the other cases go to onFailure. A
 * reply without both keys goes to onSuccess, and the cached login entry may be removed first.
 * Transport errors, non-2xx codes, blank bodies and decrypt or parse errors all give
 * onFailure(false, "").
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForgetPasswordResponseCallback implements Callback {
  final ForgetPasswordCallback forgetPasswordCallback;
  final String nonce;
  final String deviceId;

  ForgetPasswordResponseCallback(final ForgetPasswordCallback forgetPasswordCallback,final String nonce,final String deviceId) {
    this.forgetPasswordCallback = forgetPasswordCallback;
    this.nonce = nonce;
    this.deviceId = deviceId;
  }

  @Override
  public void onFailure(Call call, Throwable t) {
    Logger3.e("forgetPwdService", "forgetPwdService,onResponse:" + t.getMessage());
    if (forgetPasswordCallback.callback != null) {
      forgetPasswordCallback.callback.onFailure(false, "");
      Logger3.e("MemberCenterMsg:", "result is failure!");
    }
  }

  @Override
  public void onResponse(Call call, Response response) {
    Logger3.e("registService", "registService,onResponse:" + response.toString());
    if (response.isSuccessful()) {
      String result = response.body().toString();
      if (StringUtils.isBlank(result)) {
        if (forgetPasswordCallback.callback != null) {
          forgetPasswordCallback.callback.onFailure(false, "");
          Logger3.e("forgetPwdService:", "result is failure!");

        }
        return;
      }

      try {
        result = StringUtils.decrypt(nonce, deviceId, result);
        JSONObject jsonObject = new JSONObject(result);
        if (jsonObject.has("success") && jsonObject.has("msg")) {
          boolean success = jsonObject.optBoolean("success");
          if (!success) {
            String msg = jsonObject.optString("msg");
            if (ApiUrls.containsToken(msg)) {
              forgetPasswordCallback.accountService.cache.remove("app_token");
              // The retry is issued before retryCount is increased. Once the count reaches 3, the
              // decrypted body goes to onFailure instead.
              if (forgetPasswordCallback.accountService.retryCount < 3) {
                forgetPasswordCallback.accountService.forgetPassword(forgetPasswordCallback.registInfo, forgetPasswordCallback.callback);
                forgetPasswordCallback.accountService.retryCount++;
              } else if (forgetPasswordCallback.callback != null) {
                forgetPasswordCallback.callback.onFailure(false, result);
                Logger3.e("forgetPwdService:", "result is failure!");
              }
            } else if (!StringUtils.isBlank(msg)) {
              if (forgetPasswordCallback.callback != null) {
                Logger3.e("forgetPwdService", "forgetPwdService msg not null -onFailure:" + response.toString());
                forgetPasswordCallback.callback.onFailure(false, result);
              }
            } else {
              if (forgetPasswordCallback.callback != null) {
                forgetPasswordCallback.callback.onFailure(false, result);
                Logger3.e("forgetPwdService:", "result is failure!");
              }
            }
          } else {
            if (forgetPasswordCallback.callback != null) {
              forgetPasswordCallback.callback.onFailure(success, result);
              Logger3.e("forgetPwdService:", "result is failure!");
            }
          }

        } else {
          // The login entry is kept only when isForgetOrRegist is "3" and success is true.
          // optBoolean gives false for a missing key, so with "3" and no success field the entry
          // is still removed.
          String isForgetOrRegist = (String) forgetPasswordCallback.registInfo.get("isForgetOrRegist");
          boolean success = jsonObject.optBoolean("success");
          if (!"3".equals(isForgetOrRegist) || !success) {
            forgetPasswordCallback.accountService.cache.remove("login");
          }
          if (forgetPasswordCallback.callback != null) {
            forgetPasswordCallback.callback.onSuccess(true, result);
            Logger3.e("forgetPwdService:", "result is successful!");
          }
        }
      } catch (Exception e) {
        // The listener's onSuccess runs inside this try, so a listener that throws then also
        // receives onFailure(false, "").
        if (forgetPasswordCallback.callback != null) {
          forgetPasswordCallback.callback.onFailure(false, "");
          Logger3.e("forgetPwdService:", "result is failure!");
        }
        e.printStackTrace();
      }
    } else {
      if (forgetPasswordCallback.callback != null) {
        forgetPasswordCallback.callback.onFailure(false, "");
        Logger3.e("forgetPwdService:", "result is failure!");
      }
    }
  }
}
