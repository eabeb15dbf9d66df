/*
 * Builds and sends the signed article-list request once an app token is available.
 * RequestManager.requestArticles passes an instance to requestAppToken, whose onSuccess delivers
 * the token here. The token and the request path form the signing key, and the common header
 * values plus the paging fields form the signed text. The resulting call is enqueued with an
 * ArticleResponseCallback, recorded in the manager's pendingCalls and stored in the caller's
 * one-slot calls array.
 */
package cn.eltetor;

import android.app.Activity;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class ArticleRequestCallback implements RequestCallback<String> {

    final RequestManager manager;
    final Activity activity;
    final int articleCountSort;
    final Call[] calls;
    final RequestCallback callBackListener;
    final String cid;
    final int lastFileID;
    final int rowNumber;
    final int recLastID;

    ArticleRequestCallback(RequestManager requestManager, final String cid, final int lastFileID, final int rowNumber, final int articleCountSort, final int recLastID, final RequestCallback callBackListener, final Activity activity, final Call[] calls) {
        this.manager = requestManager;
        this.cid = cid;
        this.lastFileID = lastFileID;
        this.rowNumber = rowNumber;
        this.articleCountSort = articleCountSort;
        this.recLastID = recLastID;
        this.callBackListener = callBackListener;
        this.activity = activity;
        this.calls = calls;
    }

    /**
     * Left empty because requestAppToken calls it before any token is known; the caller's listener
     * gets onStart later, in onSuccess, once the request is actually built.
     */
    @Override
    public void onStart() {

    }

    /**
     * Token failures are not forwarded, so the caller's listener gets no callback in that case.
     */
    @Override
    public void onFail(String code) {

    }

    @Override
    public void onSuccess(String token) {
        String urlParams;
        HashMap<String, String> headers = ApiUrls.buildCommonParams();
        try {
            String nonce = headers.get("nonce");
            String deviceID = headers.get("deviceID");
            String cryptKey = headers.get("resVersion");

            // The order of the pieces is part of the signature: tenant, nonce, timeStamp, version,
            // appVersion and resVersion, then cid, lastFileID and rowNumber, then deviceID and
            // source. articleCountSort and recLastID go into the URL but not into this text.
            String signParams = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + cryptKey + this.cid + this.lastFileID + this.rowNumber + headers.get("deviceID") + headers.get("source");

            String sign = SignUtil.sign(StringUtils.buildSignKey(token, "/api/getArticlesDy"), signParams);
            urlParams = ApiUrls.buildArticlesUrl(this.articleCountSort, this.recLastID, headers.get("sid"), this.cid, this.lastFileID, this.rowNumber, headers.get("deviceID"), headers.get("uid"), headers.get("source"), sign);
            Logger3.i("simpleGetRequest urlParams ", urlParams);
            if (this.callBackListener != null) {
                this.callBackListener.onStart();
            }
            if (this.manager.apiService == null) {
                 this.manager.apiService = ServiceFactory.createService(ApiService.class);
            }
            String cachKey = StringUtils.buildCacheKey(urlParams, null);
            Call call =  this.manager.apiService.signedGet(cachKey, urlParams, headers.get("tenant"), token, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));



            // The response side needs the same nonce and deviceID that went into the headers,
            // because it passes them to StringUtils.decrypt.
            call.enqueue(new ArticleResponseCallback(this, nonce, deviceID));
            this.manager.pendingCalls.put(urlParams, call);
            // This is written after enqueue. With a cached token the array is already filled when
            // requestArticles returns; after a network token fetch it stays null until this line
            // runs.
            this.calls[0] = call;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }
}
