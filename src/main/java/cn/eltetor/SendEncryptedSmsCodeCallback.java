/*
 * Signs and posts an SMS verification-code request once an app token is available. The mobile in
 * the map is already encrypted if it passed the check in AccountService.sendEncryptedSmsCode. The
 * reply goes to SendEncryptedSmsCodeResponseCallback with the nonce, the deviceID and the app
 * token.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SendEncryptedSmsCodeCallback implements RequestCallback<String> {
  final AccountService accountService;
  final FlaggedResultCallback callback;
  final HashMap parames;

  SendEncryptedSmsCodeCallback(final AccountService accountService,final FlaggedResultCallback callBackListener,final HashMap parames) {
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
      String nonce = (String) params.get("nonce");
      String deviceID = (String) params.get("deviceID");
      String valKey = (String) params.get("resVersion");
      String commands = "/api/sendSMSVerifyCode";
      String signApi = StringUtils.buildSignKey(appToken, commands);
      String uMobile = (String) parames.get("mobile");
      // The mobile value is signed twice, before and after appName. With mobile m and appName a,
      // that part of the signed text reads mam.
      String initSign = (String) params.get("tenant") + nonce + params.get("timeStamp") + params.get("version")
              + params.get("appVersion") + valKey + uMobile + parames.get("appName") + uMobile
              + params.get("deviceID") + params.get("source");
      String sign = SignUtil.encrypt(signApi, initSign);
      parames.put("deviceID", (String) params.get("deviceID"));
      parames.put("source", (String) params.get("source"));
      parames.put("sign", sign);

      accountService.api = ServiceFactory.createService(ApiService.class);
      String bodySign = StringUtils.buildBodySign(null, parames);
      // The app token is the fourth constructor argument, which the response callback keeps as its
      // result field. A GeneralSecurityException is only printed, and nothing is posted.
      accountService.api.post(bodySign, UserApi.getInstance().getSendSmsCodeUrl(), parames,
              (String) params.get("tenant"),
              appToken,
              (String) params.get("timeStamp"),
              nonce,
              (String) params.get("version"),
              (String) params.get("UserAgent")).enqueue(new SendEncryptedSmsCodeResponseCallback(this,nonce,deviceID,appToken));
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
