/*
 * Runs once an app token is available for a password reset. It builds a sign over the common
 * parameters and the reset fields, adds deviceID, source and sign to the caller's map, and posts
 * it to the forget-password URL. The reply goes to ForgetPasswordResponseCallback.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ForgetPasswordCallback implements RequestCallback<String> {
  final AccountService accountService;
  final FlaggedResultCallback callback;
  final HashMap registInfo;

  ForgetPasswordCallback(final AccountService accountService,final FlaggedResultCallback callBackListener,final HashMap registInfo) {
    this.accountService = accountService;
    this.callback = callBackListener;
    this.registInfo = registInfo;
  }

  @Override
  public void onSuccess(String appToken) {
    if (callback != null) {
      callback.onStart();
    }
    HashMap params = ApiUrls.buildCommonParams();
    try {

      String nonce = (String) params.get("nonce");
      String deviceID = (String) params.get("deviceID");
      String valKey = (String) params.get("resVersion");
      String commands = "/api/forgetPasswordDy";
      String signApi = StringUtils.buildSignKey(appToken, commands);

      // The order of the fields fixes the signed text. An absent map entry is concatenated as the
      // text null, not skipped.
      String initSign = (String) params.get("tenant") + nonce + params.get("timeStamp") + params.get("version")
              + params.get("appVersion") + valKey + registInfo.get("mobile") + registInfo.get("password")
              + registInfo.get("encryptMode") + registInfo.get("countryCode") + registInfo.get("verifyCode")
              + params.get("deviceID") + params.get("source");
      String sign = SignUtil.encrypt(signApi, initSign);
      // These entries are added only after the sign is computed. bodySign is built after they are
      // all in the map.
      registInfo.put("deviceID", (String) params.get("deviceID"));
      registInfo.put("source", (String) params.get("source"));
      registInfo.put("sign", sign);
      accountService.api = ServiceFactory.createService(ApiService.class);
      String bodySign = StringUtils.buildBodySign(null, registInfo);
      // nonce and deviceID are handed on because the response body is decrypted with the same
      // pair. A GeneralSecurityException from signing is only printed, and nothing is posted.
      accountService.api.post(bodySign, UserApi.getInstance().getForgetPasswordUrl(), registInfo,
              (String) params.get("tenant"),
              appToken,
              (String) params.get("timeStamp"),
              nonce,
              (String) params.get("version"),
              (String) params.get("UserAgent")).enqueue(new ForgetPasswordResponseCallback(this,nonce,deviceID));
    } catch (GeneralSecurityException e) {
      e.printStackTrace();
    }
  }

	@Override
	public void onFailure(String s) {
	}

	@Override
	public void onStart() {
	}
}
