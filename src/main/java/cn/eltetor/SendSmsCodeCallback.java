/*
 * Encrypts the mobile in the caller's map when it passes isMobileNumber, then signs and posts the
 * SMS verification-code request once an app token is available. The reply goes to
 * SendSmsCodeResponseCallback with the nonce, deviceID and app token. Token retries from both SMS
 * response callbacks come back through this path via AccountService.sendSmsCode.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SendSmsCodeCallback implements RequestCallback<String> {
  final AccountService accountService;
  final FlaggedResultCallback callback;
  final HashMap parames;

  SendSmsCodeCallback(final AccountService accountService,final FlaggedResultCallback callBackListener,final HashMap parames) {
    this.accountService = accountService;
    this.callback = callBackListener;
    this.parames = parames;
  }

  @Override
  public void onSuccess(String appToken) {
    if (callback != null) {
      callback.onStart();
    }
    HashMap params = ApiUrls.buildCommonParams();
    try {
      String mobile = (String) parames.get("mobile");  //手机号
      // The check runs on whatever the map holds, so on a retry it sees the value left by the
      // previous attempt. An encryption failure jumps to the catch, and then nothing is signed or
      // posted.
      if (StringUtils.isMobileNumber(mobile)) {
        mobile = SignUtil.encrypt("ENCRYPTION_KEY_PLACEHOLDER", mobile);
        parames.put("mobile", mobile);
      }

      String nonce = (String) params.get("nonce");
      String deviceID = (String) params.get("deviceID");
      String valKey = (String) params.get("resVersion");
      String commands = "/api/sendSMSVerifyCode";
      String signApi = StringUtils.buildSignKey(appToken, commands);
      // The signed mobile is the same value as the body's mobile, encrypted or not. It appears
      // twice, around appName.
      String uMobile = mobile;
      String initSign = (String) params.get("tenant") + nonce + params.get("timeStamp") + params.get("version")
              + params.get("appVersion") + valKey + uMobile + parames.get("appName") + uMobile
              + params.get("deviceID") + params.get("source");
      String sign = SignUtil.encrypt(signApi, initSign);
      parames.put("deviceID", (String) params.get("deviceID"));
      parames.put("source", (String) params.get("source"));
      parames.put("sign", sign);


      accountService.api = ServiceFactory.createService(ApiService.class);
      String bodySign = StringUtils.buildBodySign(null, parames);
      // The fourth constructor argument is the app token, which the response callback keeps in its
      // result field.
      accountService.api.post(bodySign, UserApi.getInstance().getSendSmsCodeUrl(),
              parames,
              (String) params.get("tenant"),
              appToken,
              (String) params.get("timeStamp"),
              nonce,
              (String) params.get("version"),
              (String) params.get("UserAgent")).enqueue(new SendSmsCodeResponseCallback(this,nonce,deviceID,appToken));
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
