/*
 * Receives the app token requested by PoliticalCommon.requestPoliticalColumns and uses it to fetch
 * the political columns for one column ID. It builds the common parameters, signs a concatenation
 * of them with a key made from the token and the endpoint path, builds the URL and enqueues a
 * Retrofit call whose response goes to ColumnResponseCallback. That callback gets this object so
 * it can reach the column ID, listener and PoliticalCommon for results and retries. Token and
 * signing failures reach the caller's listener through onFail.
 */
package com.galvovex.fangcheng.home.ui.political;

import cn.eltetor.ApiService;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServiceFactory;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class ColumnRequestCallback implements RequestCallback<String> {
    final RequestCallback callBackListener;
    /**
     * Column whose list is requested; ColumnResponseCallback reuses it when it restarts the
     * request after a token error.
     */
    final int columnID;
    /**
     * Lets ColumnResponseCallback restart the whole token-then-request sequence.
     */
    final PoliticalCommon politicalCommon;

    ColumnRequestCallback(PoliticalCommon politicalCommon,int columnID, RequestCallback callBackListener) {
        this.politicalCommon = politicalCommon;
        this.columnID = columnID;
        this.callBackListener = callBackListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(String s) {
        if (callBackListener != null)
            callBackListener.onFail(s);
    }

    @Override
    public void onSuccess(String token) {
        // One parameter map feeds both the signed text and the request headers, so the nonce and
        // timestamp in the signature match those sent.
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        try {
            String nonce = commonParams.get("nonce");
            String deviceId = commonParams.get("deviceID");
            String resVersion = commonParams.get("resVersion");
            String appVersion = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;
            // The signed text joins tenant, nonce, timestamp, version, app version, resVersion,
            // column ID, the literal "-1", device ID, uid and source in this fixed order; the same
            // "-1" goes into the URL below, so both must change together.
            String sign = SignUtil.sign(StringUtils.buildSignKey(token, "/api/getPoliticalColumnsAllDy"), commonParams.get("tenant") +
                    nonce + commonParams.get("timeStamp") + commonParams.get("version") + appVersion + resVersion +
                    columnID + "-1" + commonParams.get("deviceID") + commonParams.get("uid") + commonParams.get("source"));

            String urlPath = ApiUrls.buildPoliticalColumnsUrl(commonParams.get("sid"), commonParams.get("deviceID"), commonParams.get("source"), this.columnID, commonParams.get("uid"), "-1", sign);
            Call call = ServiceFactory.createService(ApiService.class).getData(StringUtils.appendParams(urlPath, null), urlPath, commonParams.get("tenant"), token, commonParams.get("timeStamp"), nonce, commonParams.get("version"), commonParams.get("UserAgent"));
            // The nonce and device ID are passed on because the response body is decrypted with
            // them.
            call.enqueue(new ColumnResponseCallback(this, nonce, deviceId));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // Signing errors are reported with an empty message, routed through onFail so a null
            // listener is tolerated.
            this.onFail("");
        }
    }
}
