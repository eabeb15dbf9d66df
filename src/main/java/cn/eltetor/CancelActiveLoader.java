/*
 * Sends the signed cancel-registration request for one activity once a token is available, stores
 * the call in the presenter's cancelCall so cancelRequests can stop it, and passes the reply to
 * CancelActiveCallback.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class CancelActiveLoader implements RequestCallback<String> {

    final ActivityPresenter presenter;

    final String aid;

    /**
     * The caller's listener; it may be null, which the callback checks before each use.
     */
    final RequestCallback callback;

    CancelActiveLoader(ActivityPresenter presenter, String aid, RequestCallback callback) {
        this.presenter = presenter;
        this.aid = aid;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String,String> paramsMap=ApiUrls.buildCommonParams();
        try {
            String nonce = paramsMap.get("nonce");
            String deviceID=paramsMap.get("deviceID");
            String resVersion=paramsMap.get("resVersion");
            // The signed text is the common fields joined without separators, with aid after
            // resVersion; the key uses the token and the cancellation endpoint path, so changing
            // the order, a field or the path changes the signature.
            String sign = SignUtil.sign(StringUtils.buildSignKey(token, "/activity/cancleActive"),paramsMap.get("tenant") + nonce + paramsMap.get("timeStamp") + paramsMap.get("version")+paramsMap.get("appVersion")+resVersion+aid + paramsMap.get("deviceID")+paramsMap.get("source"));
            ApiService mApiService = ServiceFactory.createService(ApiService.class);
            String url = ApiUrls.buildCancelActiveUrl(paramsMap.get("sid"), aid,paramsMap.get("uid"),paramsMap.get("deviceID"),paramsMap.get("source"),sign);
            String body = StringUtils.getSignKey(url, null);
            presenter.cancelCall = mApiService.postSignedRequest(body, url, paramsMap.get("tenant"), token, paramsMap.get("timeStamp"), nonce, paramsMap.get("version"), paramsMap.get("UserAgent"));
            // The nonce and device ID travel with the callback because the reply is decrypted with
            // them.
            presenter.cancelCall.enqueue(new CancelActiveCallback (this,nonce,deviceID));
        } catch (GeneralSecurityException e) {
            // A signing error is only printed; the listener is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String token) {}
}
