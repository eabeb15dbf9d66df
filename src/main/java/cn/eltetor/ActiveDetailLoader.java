/*
 * Runs once the presenter's token request succeeds: it builds the common parameters, signs them
 * for the activity-detail endpoint, posts the signed request and hands the reply to
 * ActiveDetailCallback. The call handle is stored in the presenter's detailCall field, which
 * SportInfoLoader also writes.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ActiveDetailLoader implements RequestCallback<String> {

    final ActivityPresenter presenter;

    final String aid;

    ActiveDetailLoader(ActivityPresenter presenter, String aid) {
        this.presenter = presenter;
        this.aid = aid;
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String,String> paramsMap=ApiUrls.buildCommonParams();
        try {
            String nonce = paramsMap.get("nonce");
            String deviceID=paramsMap.get("deviceID");
            String resVersion=paramsMap.get("resVersion");
            // The signed text is the parameters joined with no separator in this fixed order, with
            // aid between resVersion and deviceID; the key comes from the token and the endpoint
            // path, so changing the order, a field or the path changes the signature.
            String sign = SignUtil.sign(StringUtils.buildSignKey(token, "/activity/getActiveInfo"),paramsMap.get("tenant") + nonce + paramsMap.get("timeStamp") + paramsMap.get("version")+paramsMap.get("appVersion")+resVersion+aid + paramsMap.get("deviceID")+paramsMap.get("source"));
            ApiService mApiService = ServiceFactory.createService(ApiService.class);
            String url = ApiUrls.buildActiveInfoUrl(paramsMap.get("sid"), aid,paramsMap.get("uid"),paramsMap.get("deviceID"),paramsMap.get("source"),sign);
            String body = StringUtils.getSignKey(url, null);
            presenter.detailCall = mApiService.postSignedRequest(body, url, paramsMap.get("tenant"), token, paramsMap.get("timeStamp"), nonce, paramsMap.get("version"), paramsMap.get("UserAgent"));
            // nonce and deviceID go to the callback because the reply must be decrypted with the
            // values sent in this request.
            presenter.detailCall.enqueue(new ActiveDetailCallback(this,nonce,deviceID));
        } catch (GeneralSecurityException e) {
            // A signing error is only printed; no callback fires, so the view is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(String token) {
    }
}
