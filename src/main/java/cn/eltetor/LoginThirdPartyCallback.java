/*
 * Signs and posts a third-party login once an app token is available. The sign covers code, uType
 * and nickName. After signing, faceUrl and nickName are URL-encoded in the caller's map, and
 * unionid is dropped when WxAuthHelper reports authorization disabled. The map then goes to the
 * other-login URL, and LoginThirdPartyResponseCallback handles the reply.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;

class LoginThirdPartyCallback implements RequestCallback<String> {
  final AccountService accountService;
  final RequestCallback callback;
  final HashMap loginInfo;

  LoginThirdPartyCallback(final AccountService accountService,final RequestCallback callBackListener,final HashMap loginInfo) {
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
      String commands = "/api/loginByOtherDy";
      String signApi = StringUtils.buildSignKey(appToken, commands);
      // Only code, uType and nickName from loginInfo are signed. faceUrl and unionid travel in the
      // body without being covered, and an absent key is signed as the text null.
      String initSign = (String) params.get("tenant") + nonce + params.get("timeStamp") + params.get("version")
              + params.get("appVersion") + valKey + loginInfo.get("code")
              + loginInfo.get("uType")
              + loginInfo.get("nickName") + params.get("deviceID") + params.get("source");
      String sign = SignUtil.encrypt(signApi, initSign);
      loginInfo.put("deviceID", (String) params.get("deviceID"));
      loginInfo.put("source", (String) params.get("source"));
      loginInfo.put("sign", sign);

      // faceUrl and nickName are URL-encoded only after signing. So the signature covers the raw
      // nickname while the body carries the encoded one. An account without a photo (the presenter
      // then skips the upload) sends an empty faceUrl.
      String faceUrl = (String) loginInfo.get("faceUrl");
      faceUrl = URLEncoder.encode(faceUrl == null ? "" : faceUrl, "utf-8");
      loginInfo.put("faceUrl", faceUrl);
      String nickName = (String) loginInfo.get("nickName");
      // URLEncoder turns spaces into '+' and other non-ASCII characters into %XX bytes of UTF-8;
      // for example, "Li Lei" becomes "Li+Lei". A null nickName has no guard and throws inside
      // encode.
      nickName = URLEncoder.encode(nickName, "utf-8");
      loginInfo.put("nickName", nickName);

      //关掉了微授权的方式 就要把unionid的key 去掉
      if(!WxAuthHelper.getInstance().isWxAuthorizeEnabled()){
        // unionid is not part of this sign, so removing it changes only the body.
        loginInfo.remove("unionid");
      }

      // Exceptions, including encoding failures, print and are passed to the listener through
      // onFailure.
      accountService.api = ServiceFactory.createService(ApiService.class);
      String bodySign = StringUtils.buildBodySign(null, loginInfo);
      accountService.api.post(
         bodySign, UserApi.getInstance().getLoginByOtherUrl(),
         loginInfo,
         (String) params.get("tenant"),
         appToken,
         (String) params.get("timeStamp"),
         nonce,
         (String) params.get("version"),
         (String) params.get("UserAgent")).enqueue(new LoginThirdPartyResponseCallback(this,nonce,deviceID,params));
    } catch (Exception e) {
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
