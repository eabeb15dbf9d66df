/*
 * Receives the app token, then signs and sends the sub-columns GET request and hands the reply to
 * a SubColumnsCallback. Failures at this stage and in the reply handler both end in onFail, which
 * shows an empty result when a view is attached.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SubColumnsTokenCallback implements RequestCallback<String> {
    final SubColumnsPresenter presenter;
    final String cid;
    final String uid;

    SubColumnsTokenCallback(final SubColumnsPresenter presenter, final String cid, final String uid) {
        this.presenter = presenter;
        this.cid = cid;
        this.uid = uid;
    }


    @Override
    public void onFail(String str) {
        if (presenter.view != null) {
            Logger3.d("======SubMorePresenterImlK.getSubColumnsData.false==", "" + str);
            // The view receives an empty string as its failure signal; the str argument is only
            // logged.
            presenter.view.getSubColumnsView("");
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String token) {
        String buildUrl;
        HashMap buildCommonParams = ApiUrls.buildCommonParams();
        try {
            String nonce = (String) buildCommonParams.get("nonce");
            String deviceID = (String) buildCommonParams.get("deviceID");
            String resVersion = (String) buildCommonParams.get("resVersion");
            // Set to 1 only when the app config enables user subscriptions, otherwise 0; the same
            // value goes into both the signature and the URL.
            String userSubscribe = "0";
            if (ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1) {
                userSubscribe="1";
            }
            // The order of the concatenated fields is part of the signed text, so reordering them
            // changes the sign value.
            String sign = SignUtil.sign(StringUtils.buildSignKey(token,"/subscribe/getSubColumnsDy"), ((String) buildCommonParams.get("tenant")) + nonce + ((String) buildCommonParams.get("timeStamp")) + ((String) buildCommonParams.get("version")) + ((String) buildCommonParams.get("appVersion")) + resVersion + ((String) buildCommonParams.get("uid")) + this.cid + userSubscribe + ((String) buildCommonParams.get("deviceID")) + ((String) buildCommonParams.get("source")));
            ApiService createService = ServiceFactory.createService(ApiService.class);
            buildUrl = presenter.buildSubColumnsUrl(cid, (String) buildCommonParams.get("uid"), (String) buildCommonParams.get("deviceID"), userSubscribe, (String) buildCommonParams.get("source"), sign);
            // The nonce and deviceID are passed on because SubColumnsCallback needs them to
            // decrypt the reply.
            createService.getWithSign(StringUtils.getSignKey(buildUrl, null), buildUrl, (String) buildCommonParams.get("tenant"), token, (String) buildCommonParams.get("timeStamp"), nonce, (String) buildCommonParams.get("version"), (String) buildCommonParams.get("UserAgent")).enqueue(new SubColumnsCallback(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }
}
