/*
 * Runs once an app token is available. It builds the common request parameters, signs the
 * reply-list query, issues the signed request through ApiService and hands the response to
 * ReplyListCallback. The built call is stored on the presenter so its cancel() can stop it.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ReplyListLoader implements RequestCallback<String> {
    final MySourceReplyPresenter presenter;
    final String uid;
    final int lastFileID;
    final int rowNumber;

    ReplyListLoader(MySourceReplyPresenter presenter, String uid, int lastFileID, int rowNumber){
        this.presenter = presenter;
        this.uid = uid;
        this.lastFileID = lastFileID;
        this.rowNumber = rowNumber;
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String, ?> urlParamsMap = ApiUrls.buildCommonParams();
        // The nonce and device id are read once and passed to the callback, because the reply is
        // decrypted with the same values that went into this request.
        String nonceApp = (String) urlParamsMap.get("nonce");
        String deviceID = (String) urlParamsMap.get("deviceID");
        String resVersion=(String) urlParamsMap.get("resVersion");
        String url = StringUtils.buildSignKey(token, "/api/getMyTipOffsDy");
        String sign = null;
                //获取签名信息
        try {
                // The signed string joins these values in a fixed order; changing the order or
                // adding a field changes the signature.
                sign = SignUtil.sign(url, urlParamsMap.get("tenant") + nonceApp + urlParamsMap.get("timeStamp") + urlParamsMap.get("version") + urlParamsMap.get("appVersion") + resVersion + uid + presenter.replyType + lastFileID + rowNumber + urlParamsMap.get("deviceID") + urlParamsMap.get("source"));
        } catch (GeneralSecurityException e) {
                e.printStackTrace();
        }
        String loadUrl = ApiUrls.getMyTipOffsUrl((String) urlParamsMap.get("sid"), uid, lastFileID, rowNumber, (String) urlParamsMap.get("deviceID"), (String) urlParamsMap.get("source"), sign, presenter.replyType);
        ApiService apiService = ServiceFactory.createService(ApiService.class);
        String requestUrl = StringUtils.formatUrl(loadUrl, null);
        presenter.call = apiService.getSignedData(requestUrl, loadUrl, (String) urlParamsMap.get("tenant"), token, (String) urlParamsMap.get("timeStamp"), nonceApp, (String) urlParamsMap.get("version"), (String) urlParamsMap.get("UserAgent"));
        presenter.call.enqueue(new ReplyListCallback(this, nonceApp, deviceID));

    }

    /**
     * Token start and failure are not acted on, so a failed token request produces no view update
     * from here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(String result) {

    }
}
