/*
 * Receives the app token for one live list request. It signs the list parameters, builds the URL,
 * sends the request and stores the Call in the presenter's listCall. The nonce and device id go to
 * LiveListCallback so it can decrypt the response. A token failure goes to the presenter's
 * handleFailure.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class LiveListTask implements RequestCallback<String> {
    final LiveDetailPresenter presenter;

    final String aid;
    final String id;
    final int rowNumber;

    final int lastFileId;

    final int isAsc; //正倒序
    final int isRelTime;
    final boolean fromRealTime;

    LiveListTask(final LiveDetailPresenter presenter, final String aid, final String id, final int rowNumber,
                 final int lastFileId, final int isAsc, final int isRelTime, final boolean fromRealTime) {
        this.presenter = presenter;
        this.aid = aid;
        this.id = id;
        this.rowNumber = rowNumber;
        this.lastFileId = lastFileId;
        this.isAsc = isAsc;
        this.isRelTime = isRelTime;
        this.fromRealTime = fromRealTime;
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onError(String s) {
        presenter.handleFailure(s);
    }

    @Override
    public void onSuccess(final String appToken) {
        // A single map supplies the nonce and timestamp to both the signature and the headers, so
        // they match.
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();

        String nonce = commonParams.get("nonce");
        String deviceID = commonParams.get("deviceID");
        String source = commonParams.get("source");

        String signApi = null;
        try {
            // The signed text is tenant, nonce, timestamp and the versions, then aid, id,
            // rowNumber, lastFileId, isAsc, deviceID and source, joined in that order. isRelTime
            // goes into the URL but not into the signature.
            signApi = SignUtil.sign(StringUtils.buildSignKey(appToken, "/api/getLiveListDy"),
                    commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version") +
                            commonParams.get("appVersion") + commonParams.get("resVersion") + aid + id +
                            rowNumber + lastFileId + isAsc + commonParams.get("deviceID") + source
            );
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String requestUrl = ApiUrls.buildLiveListUrl(id, lastFileId, rowNumber, aid, isAsc, isRelTime, deviceID, source, signApi);


        ApiService apiService = ServiceFactory.createService(ApiService.class);
        String signCommon = StringUtils.buildCommonSign(requestUrl, null);

        // handleLivingResult checks this field, so the state of the newest request decides whether
        // a result is used.
        presenter.listCall = apiService.request(
                signCommon,
                requestUrl,
                commonParams.get("tenant"),
                appToken,
                commonParams.get("timeStamp"),
                nonce,
                commonParams.get("version"),
                commonParams.get("UserAgent")
        );

        presenter.listCall.enqueue(new LiveListCallback(this, nonce, deviceID));
    }

}
