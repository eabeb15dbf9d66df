/*
 * Builds and sends the signed activity-statistics request once the token is obtained, storing the
 * call in the presenter's sataCall and handing the reply to ActiveSataCallback.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ActiveSataLoader implements RequestCallback<String> {

    final ActivityPresenter presenter;

    /**
     * Activity ID; it is part of both the signed text and the URL, and the callback reuses it for
     * a token retry.
     */
    final String aid;
    ActiveSataLoader(ActivityPresenter presenter, String aid) {
        this.presenter = presenter;
        this.aid = aid;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String token) {
        HashMap<String,String> paramsMap=ApiUrls.buildCommonParams();
        try {
            String nonce = paramsMap.get("nonce");
            String deviceID=paramsMap.get("deviceID");
            String resVersion=paramsMap.get("resVersion");
            // Fields are concatenated with no separator in this fixed order, aid after resVersion;
            // the key is derived from the token and the statistics endpoint path, so any change of
            // order or path changes the signature.
            String sign = SignUtil.sign(StringUtils.buildSignKey(token, "/activity/getActiveSata"),paramsMap.get("tenant") + nonce + paramsMap.get("timeStamp") + paramsMap.get("version")+paramsMap.get("appVersion")+resVersion+aid + paramsMap.get("deviceID")+paramsMap.get("source"));
            ApiService mApiService = ServiceFactory.createService(ApiService.class);
            String url = ApiUrls.buildActiveStatUrl(paramsMap.get("sid"), aid,paramsMap.get("uid"),paramsMap.get("deviceID"),paramsMap.get("source"),sign);
            String body = StringUtils.getSignKey(url, null);
            presenter.sataCall = mApiService.postSignedRequest(body, url, paramsMap.get("tenant"), token, paramsMap.get("timeStamp"), nonce, paramsMap.get("version"), paramsMap.get("UserAgent"));
            // The nonce and device ID go to the callback because the reply is decrypted with them.
            presenter.sataCall.enqueue(new ActiveSataCallback(this,nonce,deviceID));
        } catch (GeneralSecurityException e) {
            // A signing error is printed and nothing is delivered to the view.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String token) {
    }
}
