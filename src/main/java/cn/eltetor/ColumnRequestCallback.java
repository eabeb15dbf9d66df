/*
 * Counterpart of the article request for the column list. After requestAppToken supplies a token,
 * it signs the common header values plus cid with a key built from the token and the column path.
 * It then picks the plain or the versioned URL and enqueues a signed GET whose reply goes to
 * ColumnResponseCallback. The call is stored in pendingCalls under its URL and in the one-slot
 * array returned by requestColumns.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class ColumnRequestCallback implements RequestCallback<String> {

    final RequestManager manager;
    final Call[] calls;
    final RequestCallback callBackListener;
    final String cid;
    final String version;


    ColumnRequestCallback(RequestManager requestManager, final String cid, final String version, final RequestCallback callBackListener, final Call[] calls) {
        this.manager = requestManager;
        this.cid = cid;
        this.version = version;
        this.callBackListener = callBackListener;
        this.calls = calls;
    }

    @Override
    public void onStart() {

    }

    /**
     * Unlike the article flow, a failed token fetch is forwarded to the caller together with its
     * code.
     */
    @Override
    public void onFail(String code) {
        if (this.callBackListener != null) {
            this.callBackListener.onFail(code);
        }
    }

    @Override
    public void onSuccess(String token) {
        String urlParams;
        HashMap<String, String> headers = ApiUrls.buildCommonParams();
        try {
            String nonce = headers.get("nonce");
            String deviceID = headers.get("deviceID");
            String cryptKey = headers.get("resVersion");

            // Only cid sits between resVersion and deviceID in the signed text; version changes
            // the URL but is never signed.
            String sign = SignUtil.sign(StringUtils.buildSignKey(token, "/api/getColumnsDy"), headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + cryptKey + this.cid + headers.get("deviceID") + headers.get("source"));

            // A blank version selects the URL builder without a version argument.
            if (StringUtils.isBlank(this.version)) {
                urlParams = ApiUrls.buildColumnsUrl(headers.get("sid"), this.cid, headers.get("deviceID"), headers.get("uid"), headers.get("source"), sign);
            } else {
                urlParams = ApiUrls.buildVersionedColumnsUrl(headers.get("sid"), this.cid, headers.get("deviceID"), this.version, headers.get("uid"), headers.get("source"), sign);
            }
            Logger3.i("simpleGetRequest urlParams ", urlParams);
            if (this.callBackListener != null) {
                this.callBackListener.onStart();
            }
            if (this.manager.apiService == null) {
                 this.manager.apiService = ServiceFactory.createService(ApiService.class);
            }
            String cachKey = StringUtils.buildCacheKey(urlParams, null);
            Call call =  this.manager.apiService.signedGet(cachKey, urlParams, headers.get("tenant"), token, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));


            call.enqueue(new ColumnResponseCallback(this, nonce, deviceID));
            this.manager.pendingCalls.put(urlParams, call);
            this.calls[0] =  call;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // Signing errors become a failure carrying the exception message; no call is created,
            // so calls[0] stays null.
            if (this.callBackListener != null) {
                this.callBackListener.onFail(e.getMessage());
            }
        }
    }
}
