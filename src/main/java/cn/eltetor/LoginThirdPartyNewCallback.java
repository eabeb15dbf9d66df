/*
 * Signs and posts the newer third-party login once an app token is available. This login can also
 * carry a mobile number, a verification code and a bind code. Optional fields become empty strings
 * for the sign, countryCode is set only when a mobile is present, and faceUrl and nickName are
 * URL-encoded after signing. LoginThirdPartyNewResponseCallback handles the reply.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;

class LoginThirdPartyNewCallback implements RequestCallback<String> {
  final AccountService accountService;
  final RequestCallback callback;
  final HashMap loginInfo;

  LoginThirdPartyNewCallback(final AccountService accountService,final RequestCallback callBackListener,final HashMap loginInfo) {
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
      String nonce = (String) params.get("nonce");
      String deviceID = (String) params.get("deviceID");
      String valKey = (String) params.get("resVersion");
      String commands = "/api/loginByOtherNewDy";
      String signApi = StringUtils.buildSignKey(appToken, commands);

      String bindDataCode = (String) loginInfo.get("bindDataCode");
      String mobile = (String) loginInfo.get("mobile");
      String verifyCode = (String) loginInfo.get("verifyCode");
      String empty = "";
      // The sign uses "0086" when a mobile is given and the empty string otherwise, and the body
      // gets countryCode only in the first case. For example, mobile m with verifyCode v signs the
      // segment m0086v, while with neither the segment is empty rather than nullnull.
      String countryCode = "0086"; //固定传0086

      // These empty replacements keep an absent field from entering the sign as the text null. The
      // map itself keeps its own values for these fields.
      if (StringUtils.isEmpty(bindDataCode)) {
        bindDataCode = empty;
      }
      if (StringUtils.isEmpty(mobile)) {
        mobile = empty;
        countryCode = empty;
      }else{
        loginInfo.put("countryCode", "0086");
      }
      if (StringUtils.isEmpty(verifyCode)) {
        verifyCode = empty;
      }
      // unionid is read whether or not authorization is enabled. Unlike in
      // LoginThirdPartyCallback, it stays in the body.
      String unionid = StringUtils.isEmpty((String) loginInfo.get("unionid")) ? "" :  (String) loginInfo.get("unionid");

      String initSign = (String) params.get("tenant") + nonce + params.get("timeStamp") + params.get("version")
              + params.get("appVersion") + valKey + loginInfo.get("code")
              + unionid + loginInfo.get("uType")
              + loginInfo.get("nickName") + mobile + countryCode + verifyCode + bindDataCode
              + params.get("deviceID") + params.get("source");
      String sign = SignUtil.encrypt(signApi, initSign);
      loginInfo.put("deviceID", (String) params.get("deviceID"));
      loginInfo.put("source", (String) params.get("source"));
      loginInfo.put("sign", sign);

      String faceUrl = (String) loginInfo.get("faceUrl");
      // There is no null guard here. A missing faceUrl or nickName throws inside encode and is
      // reported through the catch below.
      faceUrl = URLEncoder.encode(faceUrl, "utf-8");
      loginInfo.put("faceUrl", faceUrl);
      String nickName = (String) loginInfo.get("nickName");
      nickName = URLEncoder.encode(nickName, "utf-8");
      loginInfo.put("nickName", nickName);

      accountService.api = ServiceFactory.createService(ApiService.class);
      String bodySign = StringUtils.buildBodySign(null, loginInfo);
      accountService.api.post(bodySign, UserApi.getInstance().getLoginByOtherNewUrl(), loginInfo, (String) params.get("tenant"), appToken, (String) params.get("timeStamp"), nonce, (String) params.get("version"), (String) params.get("UserAgent")).enqueue(new LoginThirdPartyNewResponseCallback(this,nonce,deviceID,params));
    } catch (Exception e) {
      // All exceptions print and are reported to the listener as a failure.
      e.printStackTrace();
      if (callback != null) {
        callback.onFailure(e.getMessage());
      }
    }
  }

	@Override
	public void onFailure(String s) {
	}

	@Override
	public void onStart() {
	}

}
