/*
 * Loads special-topic and subscribed-column data for an ArticleDataView over signed, encrypted API
 * requests. Column requests first obtain an app token through RequestManager, then build common
 * parameters, sign a concatenation of them, enqueue a Retrofit call and decrypt the reply with the
 * same nonce and device id. Sub-column loading is delegated to SpecialTokenCallback and
 * SpecialResponseCallback, which read and write this presenter's view, cache, apiService, call and
 * retryCount fields directly. cancelRequests stops the tracked calls and detaches the view, after
 * which any callback that checks the view does nothing.
 */
package cn.eltetor;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialPresenter implements BasePresenter {

    ArticleDataView view;
    public CacheManager cache;
    ApiService apiService;

    /**
     * Holds the most recently enqueued column call, set both by loadSubscribedColumns and by
     * SpecialTokenCallback.
     */
    Call call;
    /**
     * 栏目重试次数
     */
    public int retryCount = 0;
    private Call columnCall;
    private Call listCall;

    public SpecialPresenter(ArticleDataView detailSpecialView) {
        this.view = detailSpecialView;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * 停止请求
     */
    public void cancelRequests() {
        // A call is cancelled only once it has been executed; an unexecuted or null call is left
        // alone.
        if (columnCall != null && columnCall.isExecuted()) {
            columnCall.cancel();
        }
        if (listCall != null && listCall.isExecuted()) {
            listCall.cancel();
        }
        // With the view null, later responses that check it skip all view updates.
        if (view != null) {
            view = null;
        }
    }

    public void loadArticle(int newsID,int cid) {
        HashMap<String, String> commParams = ApiUrls.buildCommonParams();
        String requestURL = ApiUrls.buildArticleUrl(newsID,cid,commParams.get("sid"));

        // The reply is parsed as JSON into a map for the view; a null parse result or a detached
        // view is ignored, and failures are not reported.
        listCall = RequestManager.getInstance().simpleGet(requestURL, new RequestCallback<String>() {
            @Override
            public void onStart() { }
            @Override
            public void onSuccess(String result) {
                HashMap<String, String> map = JSON.parseObject(result, HashMap.class);
                if (map != null && view != null) {
                    view.getArticle(map);
                }
            }
            @Override
            public void onFail(String error) { }
        });
    }

    public String buildSubColumnsUrl(int articleCountSort,String linkId,String type,String uid,String deviceID,String source,String sign){
        // Maps the sort value before it goes into the URL: 0 or 1 become 0, 2 becomes 1, and
        // anything larger is sent unchanged, so 3 stays 3.
        if(articleCountSort <= 1){
            articleCountSort = 0;
        }else if(articleCountSort == 2){
            articleCountSort = 1;
        }
        return ServerConfig.getInstance().getBaseUrl() + "/api/getSubColumnsDy"+"?"+
                "sid=" + ApiUrls.buildCommonParams().get("sid") +
                "&articleCountSort=" + articleCountSort +
                "&cid=" + linkId +
                "&type=" + type +
                "&deviceID=" + deviceID +
                "&uid=" + uid +
                "&defaultTopCount=3"+
                "&source=" + source +
                "&sign=" + sign;
    }

    public void loadSubscribedColumns(String linkID, RequestCallback callBackListener) {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() { }
            @Override
            public void onSuccess(String redisCache) {
                // The caller's onStart fires only after a token has arrived; a failed token
                // request never reaches the listener.
                if (callBackListener != null)callBackListener.onStart();
                HashMap<String, String> commParams = ApiUrls.buildCommonParamsWithLinkId(linkID);
                try {
                    String nonce = commParams.get("nonce");
                    String deviceID = commParams.get("deviceID");
                    String resVersion = commParams.get("resVersion");
                    String requestUrl = StringUtils.buildSignKey(redisCache, "/subscribe/getRecSubColumnsType");
                    // The signed string is tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, linkID, uid, the literal 9 also sent as subRecType, deviceID and
                    // source, joined without separators.
                    String preEncryptValue = commParams.get("tenant") + nonce + commParams.get("timeStamp") + commParams.get("version") + commParams.get("appVersion") + resVersion + linkID + commParams.get("uid") + "9" + commParams.get("deviceID") + commParams.get("source");
                    String sign = SignUtil.sign(requestUrl, preEncryptValue);
                    apiService = ServiceFactory.createService(ApiService.class);

                    String requestURL = buildRecSubColumnsUrl(linkID,commParams.get("uid"),commParams.get("deviceID"),commParams.get("source"),sign);
                    // The URL, encoded by StringUtils, is passed as the request key next to the
                    // URL itself and the token and header values from commParams.
                    String requestKey = StringUtils.encode(requestURL, null);
                    call = apiService.getRecSubColumns(requestKey, requestURL, commParams.get("tenant"), redisCache, commParams.get("timeStamp"), nonce, commParams.get("version"),commParams.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (callBackListener != null) callBackListener.onFail("");
                        }
                        @Override
                        public void onResponse(Call call, Response response) {
                            // A missing or unsuccessful response is routed through onFailure, so a
                            // given listener gets onFail("") for it.
                            if (response == null || !response.isSuccessful()) {
                                onFailure(null,null);
                            } else {
                                String jsonString = response.body().toString();
                                // The body is decrypted with the same nonce and device id that
                                // went into this request's signature.
                                String data = StringUtils.decrypt(nonce, deviceID, jsonString);
                                if (callBackListener != null) callBackListener.onSuccess(data);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    if (callBackListener != null) callBackListener.onFail("");
                }
            }
            @Override
            public void onFail(String error) { }
        });
    }

    public String buildRecSubColumnsUrl(String cid,String uid,String deviceID,String source,String sign){
        // Appends "/api/" to the base URL and turns every "api/" into "subscribe/", so a base B
        // gives B/subscribe/getRecSubColumnsType; an "api/" inside B itself is rewritten too.
        String requestURL = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "subscribe/") + "getRecSubColumnsType";
        return requestURL+
                "?sid=" + ApiUrls.buildCommonParams().get("sid") +
                "&cid=" + cid +
                "&uid=" + uid+
                "&subRecType=" +"9" +
                "&deviceID=" + deviceID +
                "&source=" + source +
                "&sign=" + sign;
    }

    public void loadSubColumns(int articleCountSort, String linkID, String type, RequestCallback callBackListener) {
        // All work happens in SpecialTokenCallback once a token is obtained, and the URL it builds
        // also serves as the cache key for its response.
        RequestManager.getInstance().requestAppToken(new SpecialTokenCallback(this, callBackListener, linkID, type, articleCountSort));
    }

    public void fetchUrl(String url, RequestCallback callBackListener) {
        RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onStart() { }

            @Override
            public void onSuccess(String result) {
            }
            @Override
            public void onFail(String error) {
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    public void onResultLoaded(boolean isFirst, String url){
    }
}
