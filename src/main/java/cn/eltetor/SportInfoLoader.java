/*
 * Builds the signed sport-info request once a token is available and sends it, storing the call in
 * the presenter's detailCall and passing the reply to SportInfoCallback. Here, unlike the activity
 * loaders, the user ID is part of the signed text.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SportInfoLoader implements RequestCallback<String> {

    final ActivityPresenter presenter;

    final String sportID;
    /**
     * Listener for the result; SportInfoCallback reads it from here, including after a retry that
     * resubmits this same loader.
     */
    final RequestCallback callback;

    SportInfoLoader(ActivityPresenter presenter, String sportID, RequestCallback callback) {
        this.presenter = presenter;
        this.sportID = sportID;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String,String> paramsMap=ApiUrls.buildCommonParams();
        // uid is read once and used in both the signed text and the URL, so the two agree.
        String uid=paramsMap.get("uid");
        try {
            String nonce = paramsMap.get("nonce");
            String deviceID=paramsMap.get("deviceID");
            String resVersion=paramsMap.get("resVersion");
            // Fields are joined without separators in this order, sportID then uid after
            // resVersion; the key comes from the token and the sport-info path.
            String sign = SignUtil.sign(StringUtils.buildSignKey(token, "/api/getSportInfo"), paramsMap.get("tenant")+nonce+paramsMap.get("timeStamp")+ paramsMap.get("version")+paramsMap.get("appVersion")+resVersion+sportID+uid+paramsMap.get("deviceID")+paramsMap.get("source"));
            ApiService mApiService = ServiceFactory.createService(ApiService.class);
            String url = ApiUrls.buildSportInfoUrl(paramsMap.get("sid"), sportID,uid,paramsMap.get("deviceID"),paramsMap.get("source"),sign);
            String body = StringUtils.getSignKey(url, null);
            // Shares detailCall with ActiveDetailLoader; the later request's handle overwrites the
            // earlier one.
            presenter.detailCall = mApiService.postSignedRequest(body, url, paramsMap.get("tenant"), token, paramsMap.get("timeStamp"), nonce, paramsMap.get("version"), paramsMap.get("UserAgent"));
            presenter.detailCall.enqueue(new SportInfoCallback(this,nonce,deviceID));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // On a signing error the listener is told through onFail(null), the same signal the
            // callback uses for failures.
            callback.onFail(null);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String token) {}
}
