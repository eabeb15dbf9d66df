/*
 * Loads political-section data from the server and hands it to a PoliticalView: catalog lists,
 * column lists, details, statistics, evaluations and paged question lists. Most loaders first get
 * an app token through RequestManager and build a common parameter map. They then sign a fixed
 * concatenation of those parameters with a key made from the token and the endpoint path, and
 * enqueue a Retrofit call whose handle is kept in a field for cancelRequests. Responses are
 * usually decrypted with the request's own nonce and deviceID and parsed as JSON. A token-related
 * failure message clears the cached token and runs the same loader again. loadArticleStatCount
 * instead goes through NewsDetailModel and reports to the separate ArticleStatView.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailModel;
import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.political.model.PoliticalCatalogResponse;
import com.galvovex.fangcheng.political.model.PoliticalColumnsResponse;
import com.galvovex.fangcheng.political.model.PoliticalDetailsResponse;
import com.galvovex.fangcheng.political.model.PoliticalStatResponse;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoliticalPresenter implements BasePresenter {

    private Context context;
    /**
     * Receives the results and errors of every loader except loadArticleStatCount. Each callback
     * checks it for null before use, so with no view the results of pending requests are dropped
     * without any effect.
     */
    PoliticalView view;
    /**
     * Each field holds only the most recent call of its kind so that cancelRequests can cancel it.
     * columnCall is written by loadColumns and loadPoliticalDetails, and myListCall by
     * loadMyPoliticalList. Starting one of them replaces the reference to any earlier one, and only
     * the latest can then be cancelled.
     */
    Call listCall, columnCall, statCall, evaluateCall, myListCall;
    /**
     * Receives only the count from loadArticleStatCount. It is null-checked there, so a count that
     * arrives before setNewsDetailView is called is dropped.
     */
    public ArticleStatView newsDetailView;
    /**
     * Passed unchanged into the list-by-column URL in PoliticalListCallback. It stays empty unless
     * setReplyType runs before that URL is built.
     */
    String replyType = "";
    /**
     * Counts token-expired retries of the column list and is reset to 0 when a page is delivered.
     */
    public int listRetryCount = 0;
    /**
     * Counts the automatic requests made for the next page after a page came back empty. It is
     * capped at three and reset to 0 only when a page is handed to the view.
     */
    public int emptyRetryCount = 0;

    /**
     * Shows the loading state at once, before any loader runs, because each loader later ends it
     * with hideLoading or showError. A null view is accepted, and every view call in this class
     * then becomes a no-op.
     */
    public PoliticalPresenter(Context c, PoliticalView view) {
        this.context = c;
        this.view = view;
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onDestroy() {

    }

    //取消全部请求
    public void cancelRequests() {
        // Each field is cancelled and then set to null, so calling this again does nothing for
        // that field. Only calls that already exist are covered. A token request still pending in
        // RequestManager is not held here, and when its onSuccess runs it builds and enqueues a
        // fresh call. Retrofit reports a cancelled enqueued call through onFailure, which shows an
        // error if the view is still set.
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
        if (columnCall != null) {
            columnCall.cancel();
            columnCall = null;
        }
        if (myListCall != null) {
            myListCall.cancel();
            myListCall = null;
        }
        if (catalogCall != null) {
            catalogCall.cancel();
            catalogCall = null;
        }
        if (evaluateCall != null) {
            evaluateCall.cancel();
            evaluateCall = null;
        }
        if (statCall != null) {
            statCall.cancel();
            statCall = null;
        }
    }

    /**
     * Handle of the latest catalog list request. It is written inside loadCatalogList's token
     * callback and cleared by cancelRequests.
     */
    private Call catalogCall;

    /**
     * 获取专栏目录列表
     */
    public void loadCatalogList() {
        // The app token is fetched first and the request is built inside its callback. If no
        // token can be obtained, onError below reports an error to the view.
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            // result is the app token. It feeds the signing key and is also passed to
            // service.request as one of the request's arguments.
            @Override
            public void onSuccess(String result) {
                String signString, APIurl_s;
                // The common map supplies every shared value used below. nonce and deviceID are
                // held in finals so the response callback decrypts with the same pair this request
                // was sent with.
                HashMap<String, String> common = ApiUrls.buildCommonParams();
                final String nonce = common.get("nonce");
                final String deviceID = common.get("deviceID");
                final String resVersion = common.get("resVersion");
                // The signed text is the common values joined in this fixed order with no
                // separators, and the key comes from the token and the endpoint path. Reordering,
                // adding or removing a value changes the signature.
                try {
                    signString = SignUtil.sign(StringUtils.buildSignKey(result, "/politics/getCatalogList"),
                            common.get("tenant") + nonce + common.get("timeStamp") + common.get("version") + common.get("appVersion") + resVersion + common.get("deviceID") + common.get("source"));
                } catch (GeneralSecurityException e) {
                    // A signing failure does not stop the request. It is sent with a null
                    // signature, and whatever the server answers arrives later through onResponse
                    // or onFailure.
                    signString = null;
                    e.printStackTrace();
                }
                APIurl_s = ApiUrls.buildCatalogListUrl(common.get("sid"), common.get("deviceID"), common.get("source"), signString);
                ApiService service = ServiceFactory.createService(ApiService.class);
                // The URL is encrypted with a null second argument and passed as the first
                // argument of service.request, next to the plain URL.
                String data = StringUtils.encrypt(APIurl_s, null);
                // The call is stored before enqueue so that cancelRequests can reach it. A newer
                // catalog request overwrites this field.
                catalogCall = service.request(data, APIurl_s, common.get("tenant"),
                        result,
                        common.get("timeStamp"),
                        nonce,
                        common.get("version"),
                        common.get("UserAgent"));
                // enqueue returns at once and the callbacks run later, so loadCatalogList ends
                // before any result is known.
                catalogCall.enqueue(new Callback() {
                    // This is the single error exit for this request. Network failures land here,
                    // and onResponse also calls it with null arguments for every unusable
                    // response, so its body must not read call or t.
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            view.showError("");
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        String jsonString;
                        // apiCode is the nonce captured when this request was built, and decrypt
                        // pairs it with the captured deviceID.
                        String apiCode = nonce;
                        // A null response and a non-2xx status both end in the same onFailure as a
                        // network error.
                        if (response != null && response.isSuccessful()) {
                            jsonString = response.body().toString();
                            // A successful response with an empty body is reported as a failure.
                            if (!StringUtils.isEmpty(jsonString)) {
                                try {
                                    jsonString = StringUtils.decrypt(apiCode, deviceID, jsonString);
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    // Only a decrypted object with both success and msg keys is
                                    // handled. Any other JSON object goes to onFailure.
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        boolean success = jsonObject.optBoolean("success");
                                        // A false success still has two outcomes: a token-related
                                        // msg starts a retry, and otherwise a present list is
                                        // shown as a normal result.
                                        if (!success) {
                                            String msg = jsonObject.optString("msg");
                                            //凭证过期，在获取单独的凭证再次请求
                                            boolean cacheable = ApiUrls.containsToken(msg);
                                            // The cached app_token entry is removed before the
                                            // whole load, token request included, runs again. No
                                            // counter limits how often this repeats for the
                                            // catalog.
                                            if (cacheable) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                loadCatalogList();
                                            } else {
                                                // Even with success false, a list key is enough to
                                                // parse and deliver the catalog. Without it, or
                                                // without a view, the path ends in onFailure, which
                                                // itself does nothing when view is null.
                                                if (jsonObject.has("list") && view != null) {
                                                    String listString = jsonObject.optString("list");
                                                    PoliticalCatalogResponse.ListBean listBean = PoliticalCatalogResponse.arrayPoliticalCatalogListFromData(listString);
                                                    view.getPoliticalCatalogList(listBean);
                                                    view.hideLoading();
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            }
                                        } else {
                                            if (view != null) {
                                                // optString yields an empty string when list is
                                                // missing, so the parser always receives a String
                                                // here.
                                                String listString = jsonObject.optString("list");
                                                PoliticalCatalogResponse.ListBean listBean = PoliticalCatalogResponse.arrayPoliticalCatalogListFromData(listString);
                                                view.getPoliticalCatalogList(listBean);
                                                view.hideLoading();
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } catch (Exception e) {
                                    // Decryption errors and JSON errors both end here. The message
                                    // is logged under the JSON tag and the view gets the generic
                                    // empty error text.
                                    Logger3.e("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                });
            }

            // Runs when no app token could be obtained. No request was built in that case, so
            // catalogCall still holds any earlier call.
            @Override
            public void onError(String error) {
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * 获取专栏目录详情
     *
     */
    public void loadPoliticalDetails(String aid) {
        // The named callback carries the presenter and aid, so a token retry can call
        // loadPoliticalDetails again with the same aid.
        RequestManager.getInstance().requestAppToken(new PoliticalDetailsCallback(this, aid));
    }

    /**
     * Token callback for the details request. It signs with the details path, puts aid between
     * resVersion and deviceID in the signed text, and stores the call in the presenter's
     * columnCall.
     */
    static class PoliticalDetailsCallback implements RequestCallback<String> {
        final PoliticalPresenter presenter;
        final String aid;
        PoliticalDetailsCallback(final PoliticalPresenter presenter, final String aid) { this.presenter = presenter; this.aid = aid; }
        @Override
        public void onStart() {
        }
        @Override
        public void onSuccess(String result) {
            String signString, APIurl_s;
            HashMap<String, String> common = ApiUrls.buildCommonParams();
            final String nonce = common.get("nonce");
            final String deviceID = common.get("deviceID");
            final String resVersion = common.get("resVersion");
            try {
                signString = SignUtil.sign(StringUtils.buildSignKey(result, "/politics/getPoliticsInfo"), common.get("tenant") + nonce + common.get("timeStamp") + common.get("version") + common.get("appVersion") + resVersion + aid + common.get("deviceID") + common.get("source"));
            } catch (GeneralSecurityException e) {
                signString = null;
                e.printStackTrace();
            }
            // aid appears both in the signature and in the URL, so the two must be built from the
            // same value.
            APIurl_s = ApiUrls.buildPoliticsInfoUrl(common.get("sid"), aid, common.get("deviceID"), common.get("source"), signString);
            ApiService service = ServiceFactory.createService(ApiService.class);
            String data = StringUtils.encrypt(APIurl_s, null);
            presenter.columnCall = service.request(data, APIurl_s,
                    common.get("tenant"),
                    result,
                    common.get("timeStamp"),
                    nonce,
                    common.get("version"),
                    common.get("UserAgent"));
            presenter.columnCall.enqueue(new PoliticalDetailsResponseCallback(this, nonce, deviceID));
        }

        /**
         * Holds the nonce and deviceID of the request it answers. A retry builds a new instance
         * with the new request's pair.
         */
        static class PoliticalDetailsResponseCallback implements Callback {
            final PoliticalDetailsCallback callback;
            final String nonce;
            final String deviceID;
            PoliticalDetailsResponseCallback(final PoliticalDetailsCallback callback, final String nonce, final String deviceID) { this.callback = callback; this.nonce = nonce; this.deviceID = deviceID; }
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback.presenter.view != null) {
                    callback.presenter.view.showError("");
                    callback.presenter.view.hideLoading();
                }
            }
            /**
             * Delivery needs a 2xx status, a non-empty body, decryptable JSON with success and msg
             * keys, and success true. Unlike the catalog, a false success without a token message
             * is always treated as an error here, whatever else the body holds.
             */
            @Override
            public void onResponse(Call call, Response response) {
                String jsonString;
                if (response != null && response.isSuccessful()) {
                    jsonString = response.body().toString();
                    if (!StringUtils.isEmpty(jsonString)) {
                        try {
                            jsonString = StringUtils.decrypt(nonce, deviceID, jsonString);
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");
                                if (!success) {
                                    String msg = jsonObject.optString("msg");
                                    boolean cacheable = ApiUrls.containsToken(msg);
                                    if (cacheable) {
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                        // Restarts from the token request with the stored aid. No
                                        // retry limit applies to details.
                                        callback.presenter.loadPoliticalDetails(callback.aid);
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    if (callback.presenter.view != null) {
                                        // The details payload is read from info as a string. A
                                        // missing info key becomes an empty string through
                                        // optString before parsing.
                                        String infoString = jsonObject.optString("info");
                                        PoliticalDetailsResponse detailsResponse = PoliticalDetailsResponse.PoliticalCataDetailsFromData(infoString);
                                        callback.presenter.view.getPoliticalDetailsData(detailsResponse);
                                        callback.presenter.view.hideLoading();
                                    }
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } catch (Exception e) {
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            }

        }

        @Override
        public void onError(String error) {
            if (presenter.view != null) {
                presenter.view.showError("");
                presenter.view.hideLoading();
            }
        }
    }

    /**
     * 点赞分享 阅读数的统计
     *
     */
    public void loadPoliticalStat(String aid) {
        // Statistics go to view.getPoliticalStat, not to newsDetailView. The news like count uses
        // loadArticleStatCount instead.
        RequestManager.getInstance().requestAppToken(new PoliticalStatCallback(this, aid));
    }

    /**
     * Adds the common uid after deviceID in the signed text and passes it again to
     * service.requestStat. It is the only loader here that uses requestStat.
     */
    static class PoliticalStatCallback implements RequestCallback<String> {
        final PoliticalPresenter presenter;
        final String aid;
        PoliticalStatCallback(final PoliticalPresenter presenter, final String aid) { this.presenter = presenter; this.aid = aid; }
        @Override
        public void onStart() {
        }
        @Override
        public void onSuccess(String result) {
            String signString, APIurl_s;
            HashMap<String, String> common = ApiUrls.buildCommonParams();
            final String nonce = common.get("nonce");
            final String deviceID = common.get("deviceID");
            final String resVersion = common.get("resVersion");
            try {
                signString = SignUtil.sign(StringUtils.buildSignKey(result, "/politics/getPoliticalStatDy"), common.get("tenant") + nonce + common.get("timeStamp") + common.get("version") + common.get("appVersion") + resVersion + aid + common.get("deviceID") + common.get("uid") + common.get("source"));
            } catch (GeneralSecurityException e) {
                signString = null;
                e.printStackTrace();
            }
            APIurl_s = ApiUrls.buildPoliticalStatUrl(common.get("sid"), aid, common.get("deviceID"), common.get("uid"), common.get("source"), signString);
            ApiService service = ServiceFactory.createService(ApiService.class);
            String data = StringUtils.encrypt(APIurl_s, null);
            presenter.statCall = service.requestStat(data, APIurl_s,
                    common.get("tenant"),
                    result,
                    common.get("timeStamp"),
                    nonce,
                    common.get("uid"),
                    common.get("version"),
                    common.get("UserAgent"));
            presenter.statCall.enqueue(new PoliticalStatResponseCallback(this, nonce, deviceID));
        }

        static class PoliticalStatResponseCallback implements Callback {
            final PoliticalStatCallback callback;
            final String nonce;
            final String deviceID;
            PoliticalStatResponseCallback(final PoliticalStatCallback callback, final String nonce, final String deviceID) { this.callback = callback; this.nonce = nonce; this.deviceID = deviceID; }
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback.presenter.view != null) {
                    callback.presenter.view.showError("");
                    callback.presenter.view.hideLoading();
                }
            }
            @Override
            public void onResponse(Call call, Response response) {
                String jsonString;
                if (response != null && response.isSuccessful()) {
                    jsonString = response.body().toString();
                    if (!StringUtils.isEmpty(jsonString)) {
                        try {
                            jsonString = StringUtils.decrypt(nonce, deviceID, jsonString);
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");
                                if (!success) {
                                    String msg = jsonObject.optString("msg");
                                    boolean cacheable = ApiUrls.containsToken(msg);
                                    if (cacheable) {
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                        // Retries the whole stat load with the same aid after the
                                        // cached token is dropped, with no limit.
                                        callback.presenter.loadPoliticalStat(callback.aid);
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    // A successful response without info, or with no view, is
                                    // dropped without further action. Neither hideLoading nor
                                    // showError is called, so the loading state stays as it was.
                                    if (callback.presenter.view != null && jsonObject.has("info")) {
                                        String infoString = jsonObject.optString("info");
                                        PoliticalStatResponse statResponse = PoliticalStatResponse.PoliticalStatFromData(infoString);
                                        callback.presenter.view.getPoliticalStat(statResponse);
                                        callback.presenter.view.hideLoading();
                                    }
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } catch (Exception e) {
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            }


        }

        @Override
        public void onError(String error) {
            if (presenter.view != null) {
                presenter.view.showError("");
                presenter.view.hideLoading();
            }
        }
    }


    /**
     * 获取专栏列表信息
     */
    public void loadColumns() {
        // Unlike the other token-based loaders, this one builds its URL from sid alone and
        // computes no signature. The token and common values are only passed as arguments of
        // requestColumns.
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                String APIurl_s;
                HashMap<String, String> common = ApiUrls.buildCommonParams();
                APIurl_s = ApiUrls.buildColumnsInfoUrl(common.get("sid"));
                ApiService service = ServiceFactory.createService(ApiService.class);
                String data = StringUtils.encrypt(APIurl_s, null);
                // The columns call also goes into columnCall, and the columns response handling
                // below does not decrypt the body.
                columnCall = service.requestColumns(data, APIurl_s,
                        common.get("tenant"),
                        result,
                        common.get("timeStamp"),
                        common.get("nonce"),
                        common.get("version"),
                        common.get("UserAgent"));
                columnCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            view.showError("");
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        String jsonString;
                        if (response != null && response.isSuccessful()) {
                            jsonString = response.body().toString();
                            if (!StringUtils.isEmpty(jsonString)) {
                                try {
                                    // The body is parsed as JSON directly, with no decrypt step.
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        boolean success = jsonObject.optBoolean("success");
                                        if (!success) {
                                            String msg = jsonObject.optString("msg");
                                            //凭证过期，在获取单独的凭证再次请求
                                            boolean cacheable = ApiUrls.containsToken(msg);
                                            if (cacheable) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                // Same token retry as the other loaders: the cached
                                                // token is removed and loadColumns restarts without
                                                // a limit.
                                                loadColumns();
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            // On success only getPoliticalColumnsData is called,
                                            // not hideLoading. The loading state therefore changes
                                            // here only through onFailure or through another
                                            // loader's result.
                                            if (view != null) {
                                                String infoString = jsonObject.optString("info");
                                                PoliticalColumnsResponse columnsResponse = PoliticalColumnsResponse.politicalColumnsFromData(infoString);
                                                view.getPoliticalColumnsData(columnsResponse);
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } catch (Exception e) {
                                    Logger3.e("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * 读政务-专栏首页-评价
     *
     */
    public void evaluate(String uid, String evaluate, String aid) {
        // uid, evaluate and aid go into the signed text in that order and into the URL. They are
        // also kept in the callback so a retry can resend them.
        RequestManager.getInstance().requestAppToken(new EvaluateCallback(this, uid, evaluate, aid));
    }

    /**
     * Keeps the three evaluation arguments as finals so the token-retry path can resend exactly
     * what the caller passed.
     */
    static class EvaluateCallback implements RequestCallback<String> {
        final PoliticalPresenter presenter;
        final String uid, evaluate, aid;
        EvaluateCallback(final PoliticalPresenter presenter, final String uid, final String evaluate, final String aid) {
            this.presenter = presenter; this.uid = uid; this.evaluate = evaluate; this.aid = aid;
        }
        @Override
        public void onStart() {
        }
        @Override
        public void onSuccess(String result) {
            String signString, APIurl_s;
            HashMap<String, String> common = ApiUrls.buildCommonParams();
            final String nonce = common.get("nonce");
            final String deviceID = common.get("deviceID");
            final String resVersion = common.get("resVersion");
            try {
                signString = SignUtil.sign(StringUtils.buildSignKey(result, "/politics/evaluatePolitical"), common.get("tenant") + nonce + common.get("timeStamp") + common.get("version") + common.get("appVersion") + resVersion + uid + evaluate + aid + common.get("deviceID") + common.get("source"));
            } catch (GeneralSecurityException e) {
                signString = null;
                e.printStackTrace();
            }
            APIurl_s = ApiUrls.buildEvaluatePoliticalUrl(common.get("sid"), uid, evaluate, aid, common.get("deviceID"), common.get("source"), signString);

            ApiService service = ServiceFactory.createService(ApiService.class);
            String data = StringUtils.encrypt(APIurl_s, null);
            presenter.evaluateCall = service.request(data, APIurl_s,
                    common.get("tenant"),
                    result,
                    common.get("timeStamp"),
                    nonce,
                    common.get("version"),
                    common.get("UserAgent"));
            presenter.evaluateCall.enqueue(new EvaluateResponseCallback(this, nonce, deviceID));
        }

        static class EvaluateResponseCallback implements Callback {
            final EvaluateCallback callback;
            final String nonce;
            final String deviceID;
            EvaluateResponseCallback(final EvaluateCallback callback, final String nonce, final String deviceID) { this.callback = callback; this.nonce = nonce; this.deviceID = deviceID; }
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback.presenter.view != null) {
                    callback.presenter.view.showError("");
                    callback.presenter.view.hideLoading();
                }
            }
            @Override
            public void onResponse(Call call, Response response) {
                String jsonString;
                if (response != null && response.isSuccessful()) {
                    jsonString = response.body().toString();
                    if (!StringUtils.isEmpty(jsonString)) {
                        try {
                            jsonString = StringUtils.decrypt(nonce, deviceID, jsonString);
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");
                                if (!success) {
                                    String msg = jsonObject.optString("msg");
                                    boolean cacheable = ApiUrls.containsToken(msg);
                                    if (cacheable) {
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                        // After a token failure the same evaluation is sent again
                                        // with the same arguments, once a new token has been
                                        // requested.
                                        callback.presenter.evaluate(callback.uid, callback.evaluate, callback.aid);
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    if (callback.presenter.view != null) {
                                        // success is always true in this branch, so the view only
                                        // ever receives true. Failures reach it through showError
                                        // instead.
                                        callback.presenter.view.evaluatePolitical(success);
                                        callback.presenter.view.hideLoading();
                                    }
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } catch (Exception e) {
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            }
        }

        @Override
        public void onError(String error) {
            if (presenter.view != null) {
                presenter.view.showError("");
                presenter.view.hideLoading();
            }
        }
    }


    /**
     * 获取读政务列表
     */
    public void loadPoliticalList(String columnID, int lastFileID, int rowNumber) {
        // The arguments are handed to the callback as rowNumber, lastFileID, columnID, an order
        // that differs from this method's parameters.
        RequestManager.getInstance().requestAppToken(new PoliticalListCallback(this, rowNumber, lastFileID, columnID));
    }

    /**
     * The signed text includes rowNumber then lastFileId as decimal text, but not columnId, uid,
     * replyType or the literal "1", which appear only in the URL. For example, with rowNumber 20
     * and lastFileId 0 the characters "200" follow resVersion.
     */
    static class PoliticalListCallback implements RequestCallback<String> {
        final PoliticalPresenter presenter;
        final int rowNumber, lastFileId;
        final String columnId;

        PoliticalListCallback(final PoliticalPresenter presenter, final int rowNumber, final int lastFileId, final String columnId) {
            this.presenter = presenter; this.rowNumber = rowNumber; this.lastFileId = lastFileId; this.columnId = columnId;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String result) {
            String signString, APIurl_s;
            HashMap<String, String> common = ApiUrls.buildCommonParams();
            final String nonce = common.get("nonce");
            final String deviceID = common.get("deviceID");
            final String resVersion = common.get("resVersion");
            // uid comes from the common map and is used only in the URL, not in the signature.
            final String uid = common.get("uid");
            try {
                signString = SignUtil.sign(StringUtils.buildSignKey(result, "/politics/getPoliticalList"), common.get("tenant") + nonce + common.get("timeStamp") + common.get("version") + common.get("appVersion") + resVersion + rowNumber + lastFileId + common.get("deviceID") + common.get("source"));
            } catch (GeneralSecurityException e) {
                signString = null;
                e.printStackTrace();
            }
            // replyType is read from the presenter at this point, so a setReplyType call made
            // after loadPoliticalList but before the token arrives still applies.
            APIurl_s = ApiUrls.buildPoliticalListByColumnUrl(columnId, uid, "1", presenter.replyType, common.get("sid"), lastFileId, rowNumber, common.get("deviceID"), common.get("source"), signString);
            ApiService service = ServiceFactory.createService(ApiService.class);
            String data = StringUtils.encrypt(APIurl_s, null);
            presenter.listCall = service.request(data, APIurl_s, common.get("tenant"),
                    result,
                    common.get("timeStamp"),
                    nonce,
                    common.get("version"),
                    common.get("UserAgent"));
            presenter.listCall.enqueue(new PoliticalListResponseCallback(this, nonce, deviceID));
        }

        static class PoliticalListResponseCallback implements Callback {
            final PoliticalListCallback callback;
            final String nonce;
            final String deviceID;
            PoliticalListResponseCallback(final PoliticalListCallback callback, final String nonce, final String deviceID) { this.callback = callback; this.nonce = nonce; this.deviceID = deviceID; }
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback.presenter.view != null) {
                    callback.presenter.view.showError("");
                    callback.presenter.view.hideLoading();
                }
            }
            @Override
            public void onResponse(Call call, Response response) {
                String jsonString;
                if (response != null && response.isSuccessful()) {
                    jsonString = response.body().toString();
                    if (!StringUtils.isEmpty(jsonString)) {
                        try {
                            jsonString = StringUtils.decrypt(nonce, deviceID, jsonString);
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");
                                // The cursor fields are read before branching. haveMore defaults
                                // to true and both numbers default to -1 when absent, and -1 fails
                                // the positive checks below, so a page without them is delivered
                                // rather than followed.
                                boolean haveMore = jsonObject.optBoolean("haveMore", true);
                                int rowNumber = jsonObject.optInt("rowNumber", -1);
                                int lastFileId = jsonObject.optInt("lastFileID", -1);
                                if (!success) {
                                    String msg = jsonObject.optString("msg");
                                    boolean cacheable = ApiUrls.containsToken(msg);
                                    if (cacheable) {
                                        // The cached token is removed even when the retry cap has
                                        // been reached and no request follows. In that case the
                                        // view is told of the failure.
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                        // The token-expired retry is capped at three by
                                        // listRetryCount. That field is public and is reset when
                                        // a page reaches the view, so the cap counts retries since
                                        // the last delivered page.
                                        if (callback.presenter.listRetryCount < 3) {
                                            // The retry reuses this request's original columnId,
                                            // cursor and page size, not values from the failed
                                            // response. With listRetryCount at 2, one more retry
                                            // runs and the count becomes 3. The next token failure
                                            // then goes to onFailure, and the count stays at 3
                                            // until a page is delivered.
                                            callback.presenter.loadPoliticalList(callback.columnId, callback.lastFileId, callback.rowNumber);
                                            callback.presenter.listRetryCount++;
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        // With success false and no token message, a list key
                                        // still lets the page be handled exactly as in the success
                                        // branch, including the empty-page retry.
                                        if (jsonObject.has("list") && callback.presenter.view != null) {
                                            String listString = jsonObject.optString("list");
                                            // The bean is parsed from the whole decrypted JSON
                                            // text, and its list is cast to an ArrayList for the
                                            // view.
                                            PoliticalBean bean = PoliticalBean.objectFromData(jsonString);
                                            ArrayList<PoliticalBean.PoliticalListchildBean> articleBeans = (ArrayList) bean.getList();
                                            // Example: with emptyRetryCount 0, haveMore true,
                                            // rowNumber 20, lastFileID 150 and an empty list, this
                                            // calls loadPoliticalList(columnId, 150, 20) and the
                                            // count becomes 1. After three such retries in a row,
                                            // the fourth empty page fails the first test and is
                                            // delivered empty. A null list skips the retry and
                                            // reaches the view as null.
                                            if (callback.presenter.emptyRetryCount < 3 && haveMore && rowNumber > 0 && lastFileId > 0 && articleBeans != null && articleBeans.size() == 0) {
                                                callback.presenter.loadPoliticalList(callback.columnId, lastFileId, rowNumber);
                                                callback.presenter.emptyRetryCount++;
                                            } else {
                                                // Both counters are reset only when a page reaches
                                                // the view. Every error exit leaves them unchanged.
                                                callback.presenter.emptyRetryCount = 0;
                                                callback.presenter.listRetryCount = 0;
                                                // The view gets the response's own cursor, which is
                                                // -1 for a missing field, to request the following
                                                // page.
                                                callback.presenter.view.getPoliticalList(haveMore, lastFileId, rowNumber, articleBeans);
                                                callback.presenter.view.hideLoading();
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    }
                                } else {
                                    if (callback.presenter.view != null) {
                                        // Same parse and empty-page rule as the success-false
                                        // branch above, but no list key is required here.
                                        PoliticalBean bean = PoliticalBean.objectFromData(jsonString);
                                        ArrayList<PoliticalBean.PoliticalListchildBean> articleBeans = (ArrayList) bean.getList();
                                        if (callback.presenter.emptyRetryCount < 3 && haveMore && rowNumber > 0 && lastFileId > 0 && articleBeans != null && articleBeans.size() == 0) {
                                            callback.presenter.loadPoliticalList(callback.columnId, lastFileId, rowNumber);
                                            callback.presenter.emptyRetryCount++;
                                        } else {
                                            callback.presenter.emptyRetryCount = 0;
                                            callback.presenter.listRetryCount = 0;
                                            callback.presenter.view.getPoliticalList(haveMore, lastFileId, rowNumber, articleBeans);
                                            callback.presenter.view.hideLoading();
                                        }
                                    }
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } catch (Exception e) {
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            }
        }

        @Override
        public void onError(String error) {
            if (presenter.view != null) {
                presenter.view.showError("");
                presenter.view.hideLoading();
            }
        }
    }

    /**
     * Must be called before a loadArticleStatCount result arrives, or that count is dropped.
     */
    public void setNewsDetailView(ArticleStatView view) {
        newsDetailView = view;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    //获取新闻点赞总数
    public void loadArticleStatCount(String aid) {

        // Uses NewsDetailModel instead of the token-and-sign path, with the literal "0" as the
        // first argument. The callback is a raw RequestCallback, so onSuccess casts result to
        // String, and a non-String result would throw ClassCastException.
        NewsDetailModel.getInstance().fetchArticleStat("0", aid, new RequestCallback() {


            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                String content = (String) result;
                // The bean is built before content is checked for emptiness. Empty content still
                // reaches the parser, but the view is told only when content is non-empty.
                ArticalStatCountBean model = ArticalStatCountBean.objectFromData(content);
                if (!StringUtils.isEmpty(content) && newsDetailView != null) {
                    newsDetailView.getArticleStatCount(model);
                }
            }

            @Override
            public void onError(Object result) {

            }
        });
    }

    /**
     * 获取我的提问列表
     * @param uid     用户ID
     * @param lastFileID    当前页最后一个文章id
     * @param rowNumber     每页多少行
     */
    public void loadMyPoliticalList(String uid, int lastFileID, int rowNumber) {
        // The arguments are reordered in the same way as in loadPoliticalList. Here uid comes from
        // the caller, not from the common map.
        RequestManager.getInstance().requestAppToken(new MyPoliticalListCallback(this, rowNumber, lastFileID, uid));
    }

    /**
     * Signs with the same path and the same signed-text layout as PoliticalListCallback, so the
     * caller's uid is not part of the signature. The URL is built with buildPoliticalListUrl, the
     * literal "2" and that uid, and no replyType or column is sent.
     */
    static class MyPoliticalListCallback implements RequestCallback<String> {
        final PoliticalPresenter presenter;
        final int rowNumber, lastFileId;
        final String uid;

        MyPoliticalListCallback(final PoliticalPresenter presenter, final int rowNumber, final int lastFileId, final String uid) {
            this.presenter = presenter; this.rowNumber = rowNumber; this.lastFileId = lastFileId; this.uid = uid;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String result) {
            String signString, APIurl_s;
            HashMap<String, String> common = ApiUrls.buildCommonParams();
            final String nonce = common.get("nonce");
            final String deviceID = common.get("deviceID");
            final String resVersion = common.get("resVersion");
            try {
                signString = SignUtil.sign(StringUtils.buildSignKey(result, "/politics/getPoliticalList"), common.get("tenant") + nonce + common.get("timeStamp") + common.get("version") + common.get("appVersion") + resVersion + rowNumber + lastFileId + common.get("deviceID") + common.get("source"));
            } catch (GeneralSecurityException e) {
                signString = null;
                e.printStackTrace();
            }
            APIurl_s = ApiUrls.buildPoliticalListUrl("2", common.get("sid"), uid, lastFileId, rowNumber, common.get("deviceID"), common.get("source"), signString);
            ApiService service = ServiceFactory.createService(ApiService.class);
            String data = StringUtils.encrypt(APIurl_s, null);
            // This call is stored in myListCall, so cancelRequests can cancel it apart from a
            // pending details or columns call.
            presenter.myListCall = service.request(data, APIurl_s, common.get("tenant"),
                    result,
                    common.get("timeStamp"),
                    nonce,
                    common.get("version"),
                    common.get("UserAgent"));
            presenter.myListCall.enqueue(new MyPoliticalListResponseCallback(this, nonce, deviceID));
        }

        /**
         * Runs when no token could be obtained. myListCall keeps any earlier call because no new
         * one was built.
         */
        @Override
        public void onError(String error) {
            if (presenter.view != null) {
                presenter.view.showError("");
                presenter.view.hideLoading();
            }
        }

        /**
         * Handles the question list much like the column list, but without retry counters. Token
         * failures retry without limit, and empty pages are delivered as they come.
         */
        static class MyPoliticalListResponseCallback implements Callback {
            final MyPoliticalListCallback callback;
            final String nonce;
            final String deviceID;
            MyPoliticalListResponseCallback(final MyPoliticalListCallback callback, final String nonce, final String deviceID) { this.callback = callback; this.nonce = nonce; this.deviceID = deviceID; }
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback.presenter.view != null) {
                    callback.presenter.view.showError("");
                    callback.presenter.view.hideLoading();
                }
            }
            @Override
            public void onResponse(Call call, Response response) {
                String jsonString;
                if (response != null && response.isSuccessful()) {
                    jsonString = response.body().toString();
                    // Decryption here runs before the empty check and outside the try block. The
                    // empty test therefore applies to the decrypted text, and an exception from
                    // decrypt is not turned into onFailure by this method.
                    jsonString = StringUtils.decrypt(nonce, deviceID, jsonString);
                    if (!StringUtils.isEmpty(jsonString)) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");
                                // The cursor defaults match the column list: haveMore is true and
                                // the numbers are -1 when absent.
                                boolean haveMore = jsonObject.optBoolean("haveMore", true);
                                int rowNumber = jsonObject.optInt("rowNumber", -1);
                                int lastFileId = jsonObject.optInt("lastFileID", -1);
                                if (!success) {
                                    String msg = jsonObject.optString("msg");
                                    boolean cacheable = ApiUrls.containsToken(msg);
                                    if (cacheable) {
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                        // The retry resends the caller's uid, cursor and page size
                                        // from the original request.
                                        callback.presenter.loadMyPoliticalList(callback.uid, callback.lastFileId, callback.rowNumber);
                                    } else {
                                        // As with the catalog and column list, a false success
                                        // that still has a list key is delivered as a normal page.
                                        if (jsonObject.has("list") && callback.presenter.view != null) {
                                            PoliticalBean bean = PoliticalBean.objectFromData(jsonString);
                                            ArrayList<PoliticalBean.PoliticalListchildBean> articleBeans = (ArrayList) bean.getList();
                                            callback.presenter.view.getMyPoliticalList(haveMore, lastFileId, rowNumber, articleBeans);
                                            callback.presenter.view.hideLoading();
                                        } else {
                                            onFailure(null, null);
                                        }
                                    }
                                } else {
                                    if (callback.presenter.view != null) {
                                        String listString = jsonObject.optString("list");
                                        // The bean is parsed from the whole decrypted JSON and its
                                        // list is handed to getMyPoliticalList with the response's
                                        // cursor values.
                                        PoliticalBean bean = PoliticalBean.objectFromData(jsonString);
                                        ArrayList<PoliticalBean.PoliticalListchildBean> articleBeans = (ArrayList) bean.getList();
                                        callback.presenter.view.getMyPoliticalList(haveMore, lastFileId, rowNumber, articleBeans);
                                        callback.presenter.view.hideLoading();
                                    }
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } catch (Exception e) {
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            }
        }
    }
}
