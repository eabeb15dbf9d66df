/*
 * Signs and posts a mobile-number login once an app token is available. The reply goes to
 * LoginMobileResponseCallback together with the nonce, the deviceID and the whole common-parameter
 * map.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class LoginMobileCallback implements RequestCallback<String> {
  final AccountService accountService;
  final RequestCallback callback;
  final HashMap loginInfo;

  LoginMobileCallback(final AccountService accountService,final RequestCallback callBackListener,final HashMap loginInfo) {
    this.accountService = accountService;
    this.callback = callBackListener;
    this.loginInfo = loginInfo;
  }

  @Override
  public void onSuccess(String appToken) {
    if (callback != null) {
      callback.onStart();
    }
    HashMap params = ApiUrls.buildCommonParams();
    try {
      // encryptMode is fixed to "1" before signing because it is one of the signed fields and is
      // also sent in the body.
      loginInfo.put("encryptMode", "1");
      String nonce = (String) params.get("nonce");
      String deviceID = (String) params.get("deviceID");
      String valKey = (String) params.get("resVersion");
      String commands = "/api/loginDy";
      String signApi = StringUtils.buildSignKey(appToken, commands);
      // Signed order: tenant, nonce, timeStamp, version, appVersion and resVersion, then mobile,
      // password and encryptMode, then deviceID and source. mobile is the value
      // AccountService.loginByMobile may have encrypted.
      String initSign = (String) params.get("tenant") + nonce + params.get("timeStamp") + params.get("version")
              + params.get("appVersion") + valKey + loginInfo.get("mobile") + loginInfo.get("password")
              + loginInfo.get("encryptMode") + params.get("deviceID") + params.get("source");
      String sign = SignUtil.encrypt(signApi, initSign);
      loginInfo.put("deviceID", (String) params.get("deviceID"));
      loginInfo.put("source", (String) params.get("source"));
      loginInfo.put("sign", sign);

      accountService.api = ServiceFactory.createService(ApiService.class);
      String bodySign = StringUtils.buildBodySign(null, loginInfo);
      // Unlike the other request callbacks, the user-agent argument comes from
      // WebViewUtils.buildUserAgent rather than the common parameters. A GeneralSecurityException
      // is only printed, and nothing is posted.
      accountService.api.post(bodySign, UserApi.getInstance().getLoginUrl(), loginInfo, (String) params.get("tenant"), appToken, (String) params.get("timeStamp"), nonce, (String) params.get("version"), WebViewUtils.buildUserAgent()).enqueue(new LoginMobileResponseCallback(this,nonce,deviceID,params));
    } catch (GeneralSecurityException e) {
      e.printStackTrace();
    }
  }

	@Override
	public void onFailure(String  s) {
	}

	@Override
	public void onStart() {
	}
}
