/*
 * Signs and posts a registration once an app token is available. It adds deviceID, source and sign
 * to the caller's map. The reply goes to RegisterResponseCallback with the request's nonce,
 * deviceID and common parameters.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class RegisterCallback implements RequestCallback<String> {
  final AccountService accountService;
  final FlaggedResultCallback callback;
  final HashMap registInfo;

  RegisterCallback(final AccountService accountService,final FlaggedResultCallback callBackListener,final HashMap registInfo) {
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
      String commands = "/api/registerDy";
      String signApi = StringUtils.buildSignKey(appToken, commands);

      // Signed fields are the common values, then mobile, nickName, password, encryptMode and
      // verifyCode from the map, then deviceID and source. mobile is the value
      // AccountService.register may already have encrypted, and an absent field is signed as the
      // text null.
      String initSign = (String) params.get("tenant") + nonce + params.get("timeStamp") + params.get("version")
              + params.get("appVersion") + valKey + registInfo.get("mobile") + registInfo.get("nickName") + registInfo.get("password")
              + registInfo.get("encryptMode") + registInfo.get("verifyCode") + params.get("deviceID") + params.get("source");
      String sign = SignUtil.encrypt(signApi, initSign);
      registInfo.put("deviceID", (String) params.get("deviceID"));
      registInfo.put("source", (String) params.get("source"));
      registInfo.put("sign", sign);

      // Assigning through the instance sets the static api, so the handle is shared with every
      // other request. A GeneralSecurityException is only printed and nothing is posted; the
      // listener has then had onStart but no result.
      accountService.api = ServiceFactory.createService(ApiService.class);
      String bodySign = StringUtils.buildBodySign(null, registInfo);
      accountService.api.post(bodySign, UserApi.getInstance().getRegisterUrl(), registInfo, (String) params.get("tenant"), appToken, (String) params.get("timeStamp"), nonce, (String) params.get("version"), (String) params.get("UserAgent")).enqueue(new RegisterResponseCallback(this,nonce,deviceID,params));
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
