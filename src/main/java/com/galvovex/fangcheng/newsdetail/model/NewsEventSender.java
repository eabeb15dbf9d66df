/*
 * Sends news events such as likes, favorites and video playback progress to the event endpoint as
 * signed, asynchronous POSTs. Each public method first asks RequestManager for an app token. In
 * that token callback it builds one common params map, signs a fixed concatenation of those params
 * and the event fields, and enqueues a Retrofit call. The response body is decrypted with the
 * nonce and deviceID used for the request, parsed as JSON and turned into an EventResponse for the
 * caller's callback; failures reach the callback as onFail(null). After a successful like or
 * favorite, sendNewsEvent and sendVideoProgressEvent may also send an analytics report through a
 * ReportPresenterImpl that is created lazily and kept on the shared singleton.
 */
package com.galvovex.fangcheng.newsdetail.model;

import cn.eltetor.ApiService;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServiceFactory;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 点赞等新闻事件代理
 */
public class NewsEventSender {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance hands other
     * threads a fully constructed object.
     */
    private static volatile NewsEventSender instance = null;
    /**
     * Created on the first report in sendNewsEvent or sendVideoProgressEvent and reused
     * afterwards; because the sender is a singleton, every caller shares this one presenter.
     */
    ReportPresenterImpl eventPresenter;
    /**
     * Bound to the application context when the singleton is built; sendNewsEventWithAccount reads
     * the cached login JSON from it.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication
            .getInstace());

    /**
     * Private so instances come only from getInstance.
     */
    private NewsEventSender() {}

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static NewsEventSender getInstance() {
        if (instance == null) {
            synchronized (NewsEventSender.class) {
                if (instance == null) {
                    instance = new NewsEventSender();
                }
            }
        }
        return instance;
    }

    /**
     * Posts an event for item id, with the user's uid in both the signature and the body. The
     * signing key is derived from the app token and the endpoint path, unlike
     * sendNewsEventWithAccount, which signs with the raw token. The callback may be null, in which
     * case results are dropped; otherwise it gets onSuccess with the parsed EventResponse, or
     * onFail(null) for token, network, HTTP, decrypt or parse failures.
     */
    public void sendNewsEvent(final String id, final String type, final String eventType,final String shareWhere, final RequestCallback<EventResponse> callback) {
        // All of the work runs inside this token callback, so nothing is sent until a token
        // arrives.
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFail(String message) {
                // The token error message is not passed on; the caller always receives null.
                if (callback != null) {
                    callback.onFail(null);
                }
            }
            @Override
            public void onSuccess(String data) {
                // A single params map feeds both the signature and the postEvent arguments, so the
                // signed nonce and timeStamp are the same values that are sent.
                final HashMap<String, String> params = ApiUrls.buildCommonParams();
                final String appToken = data;
                // nonce and deviceID are captured here because the response is decrypted with them
                // later.
                final String nonce = params.get("nonce");
                final String deviceID = params.get("deviceID");
                final String resVersion = params.get("resVersion");
                String sign = null;
                try {
                    // The field order is part of the signature: the same values in another order
                    // give a different sign. A null param is concatenated as the text "null".
                    String signString =   params.get("tenant")
                            + nonce
                            + params.get("timeStamp")
                            + params.get("version")
                            + params.get("appVersion")+resVersion
                            + params.get("uid")
                            + id
                            + type
                            + eventType
                            +params.get("deviceID")
                            + params.get("source");
                    // If signing throws, the stack trace is printed, sign stays null and the
                    // request is still built and sent with that null sign.
                    sign = SignUtil.sign(StringUtils.getSignKey(appToken, "/api/eventPro"), signString);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                // Body fields; tenant, timeStamp, nonce, version and the token travel as separate
                // postEvent arguments rather than in this map.
                HashMap<String, String> retrofitParams = new HashMap<>();

                retrofitParams.put("sid", "fcgxw");
                retrofitParams.put("id", id);
                retrofitParams.put("uid", params.get("uid"));
                retrofitParams.put("type", type);
                retrofitParams.put("eventType", eventType);
                retrofitParams.put("deviceID", params.get("deviceID"));
                retrofitParams.put("source", params.get("source"));
                retrofitParams.put("sign", sign);

                ApiService service = ServiceFactory.createService(ApiService.class);
                String url = ApiUrls.buildEventProUrl();
                // The same map is passed twice: once turned into a request body by
                // buildRequestBody and once as its own argument.
                Call call = service.postEvent(StringUtils.buildRequestBody(null, retrofitParams),
                        url,
                        retrofitParams,
                        params.get("tenant"),
                        appToken,
                        params.get("timeStamp"),
                        nonce,
                        params.get("version"),WebViewUtils.buildUserAgent());
                // Retrofit calls these methods on its callback executor, which on Android is the
                // main thread by default.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (callback != null) {
                            callback.onFail(null);
                        }
                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        // A missing or non-2xx response goes to onFailure with null arguments;
                        // onFailure only uses the captured callback, so the nulls are harmless.
                        if (response == null || !response.isSuccessful()) {
                            onFailure(null, null);
                            return;
                        }

                        String srcData = response.body().toString();
                        // An empty body is reported through onFailure.
                        if (StringUtils.isNull(srcData)) {
                            onFailure(null, null);
                            return;
                        }

                        try {
                            // Decrypts with the nonce and deviceID sent in this same request; a
                            // decrypt or JSON error jumps to the outer catch and becomes
                            // onFail(null).
                            String jsonString = StringUtils.decrypt(nonce, deviceID, srcData);
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (!StringUtils.isNull(jsonObject.toString())){
                                if (callback != null) {
                                    // Prefers the info field. If it is missing or empty, the whole
                                    // decrypted JSON is parsed instead. Example: {"info":"{...}"}
                                    // parses the inner text, while {"code":0} is parsed as a
                                    // whole.
                                    String jsonStr = jsonObject.optString("info");
                                    if (StringUtils.isEmpty(jsonStr)) {
                                        jsonStr = jsonString;
                                    }
                                    EventResponse data = EventResponse.eventFromData(jsonStr);
                                    // onSuccess runs before the analytics report. An exception in
                                    // the reporting below is caught and logged.
                                    callback.onSuccess(data);

                                    try {
                                    // Reports only when the config flag is on; a null anywhere in
                                    // this config chain throws into the catch below.
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                        if (eventPresenter==null){
                                            eventPresenter=new ReportPresenterImpl();
                                        }
                                        long clickTime = System.currentTimeMillis()/1000;
                                        //点赞和收藏操作文章详情
                                        if (eventType.equals("2")){
                                            eventPresenter.reportEvent("news_like_click", "{\"news_id\":\"" + id + "\""
                                                    +",}");

                                        }else if (eventType.equals("6")){
                                            eventPresenter.reportEvent("news_collect_click", "{\"news_id\":\"" + id + "\""
                                                    +",}");
                                        }
                                    }
                                    } catch (Exception e) {
                                        Logger3.e("JSON", "report:" + e.getMessage());
                                    }
                                }
                            }else {
                                onFailure(null, null);
                            }
                        } catch (Exception e) {
                            // Any exception in the outer try ends here and calls onFail(null).
                            // That includes an exception thrown by the caller's own onSuccess, so
                            // one request can produce both onSuccess and onFail.
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    }
                });
            }
        });
    }
    /**
     * Same token, sign, post and decrypt flow as sendNewsEvent, but uid is left out of both the
     * signature string and the body. The key is the raw app token, the whole decrypted JSON is
     * parsed without info unwrapping, and no analytics report is sent.
     */
    public void sendNewsEventWithAccount(final String id, final String type, final String eventType, final String shareWhere, final RequestCallback<EventResponse> callback) {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFail(String message) {
                if (callback != null) {
                    callback.onFail(null);
                }
            }
            @Override
            public void onSuccess(String data) {
                final HashMap<String, String> params = ApiUrls.buildCommonParams();
                final String appToken = data;
                final String nonce = params.get("nonce");
                final String deviceID = params.get("deviceID");
                final String resVersion = params.get("resVersion");
                String sign = null;
                try {
                    String signString =   params.get("tenant")
                            + nonce
                            + params.get("timeStamp")
                            + params.get("version")
                            + params.get("appVersion")+resVersion
                            + id
                            + type
                            + eventType
                            +params.get("deviceID")
                            + params.get("source");
                    // Signs with appToken directly, so the endpoint path plays no part in this
                    // key.
                    sign = SignUtil.sign(appToken, signString);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                HashMap<String, String> retrofitParams = new HashMap<>();

                retrofitParams.put("sid", "fcgxw");
                retrofitParams.put("id", id);
                retrofitParams.put("type", type);
                retrofitParams.put("eventType", eventType);
                retrofitParams.put("deviceID", params.get("deviceID"));
                retrofitParams.put("source", params.get("source"));
                retrofitParams.put("sign", sign);

                ApiService service = ServiceFactory.createService(ApiService.class);
                String url = ApiUrls.buildEventProUrl();
                Call call = service.postEvent(StringUtils.buildRequestBody(null, retrofitParams),
                        url,
                        retrofitParams,
                        params.get("tenant"),
                        appToken,
                        params.get("timeStamp"),
                        nonce,
                        params.get("version"),WebViewUtils.buildUserAgent());
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (callback != null) {
                            callback.onFail(null);
                        }
                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response == null || !response.isSuccessful()) {
                            onFailure(null, null);
                            return;
                        }

                        String srcData = response.body().toString();
                        if (StringUtils.isNull(srcData)) {
                            onFailure(null, null);
                            return;
                        }

                        try {
                            // Decrypted with the nonce and deviceID captured before the request,
                            // as in sendNewsEvent.
                            String jsonString = StringUtils.decrypt(nonce, deviceID, srcData);
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (!StringUtils.isNull(jsonObject.toString())){
                                if (callback != null) {
                                    // The full decrypted text is parsed here; an info wrapper is
                                    // not unwrapped.
                                    EventResponse eventResponse = EventResponse.eventFromData(jsonString);
                                    callback.onSuccess(eventResponse);
                                }
                            }else {
                                onFailure(null, null);
                            }
                        } catch (Exception e) {
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    }
                });
            }
        });
        // Runs as soon as requestAppToken returns, whether or not its callback has fired yet. It
        // reads the cached login JSON and parses an Account only when the string is non-blank.
        String loginJson = cacheManager.getString("login");
        Account userInfo = null;
        if (loginJson != null && !loginJson.trim().equals("")) {
            userInfo = Account.objectFromData(loginJson);
        }
        if (userInfo != null) {
            String webUid = "" + userInfo.getUid();
        }
    }

    /**
     * Posts video playback progress. The signature string inserts videoType, videoProgress and
     * videoDuration after eventType, and deviceID and source are appended when signing. Response
     * handling and the like/favorite report work as in sendNewsEvent.
     */
    public void sendVideoProgressEvent(final String id, final String type,final String eventType,final String videoType, final String videoProgress, final String videoDuration, final RequestCallback<EventResponse> callback) {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String message) {
                if (callback != null) {
                    callback.onFail(null);
                }
            }

            @Override
            public void onSuccess(String data) {
                final HashMap<String, String> params = ApiUrls.buildCommonParams();
                final String appToken = data;
                final String nonce = params.get("nonce");
                final String deviceID = params.get("deviceID");
                final String resVersion = params.get("resVersion");
                String sign = null;
                try {
                    String signString =   params.get("tenant")
                            + nonce
                            + params.get("timeStamp")
                            + params.get("version")
                            + params.get("appVersion")+resVersion
                            + params.get("uid")
                            + id
                            + type
                            + eventType
                            +videoType
                            +videoProgress
                            +videoDuration;

                    // The signed text is signString followed by deviceID and source, the same tail
                    // that sendNewsEvent puts inline. The key is derived from the token and path,
                    // as in sendNewsEvent.
                    sign = SignUtil.sign(StringUtils.getSignKey(appToken, "/api/eventPro"), signString+params.get("deviceID")
                            + params.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                HashMap<String, String> retrofitParams = new HashMap<>();

                retrofitParams.put("videoType", videoType);
                // A progress value containing both [ and ] is sent as recordProgress; any other
                // value is sent as videoProgress. Example: "[10,20]" goes as recordProgress and
                // "35" as videoProgress. A null videoProgress throws here, before any request is
                // built.
                if (videoProgress.contains("[")&&videoProgress.contains("]")){
                    retrofitParams.put("recordProgress", videoProgress);
                }else {
                    retrofitParams.put("videoProgress", videoProgress);
                }
                // videoDuration is sent whichever key the progress used.
                retrofitParams.put("videoDuration", videoDuration);

                retrofitParams.put("sid", "fcgxw");
                retrofitParams.put("id", id);
                retrofitParams.put("uid", params.get("uid"));
                retrofitParams.put("type", type);
                retrofitParams.put("eventType", eventType);


                retrofitParams.put("deviceID", params.get("deviceID"));
                retrofitParams.put("source", params.get("source"));
                retrofitParams.put("sign", sign);

                ApiService service = ServiceFactory.createService(ApiService.class);
                String url = ApiUrls.buildEventProUrl();
                Call call = service.postEvent(StringUtils.buildRequestBody(null, retrofitParams),
                        url,
                        retrofitParams,
                        params.get("tenant"),
                        appToken,
                        params.get("timeStamp"),
                        nonce,
                        params.get("version"),WebViewUtils.buildUserAgent());
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (callback != null) {
                            callback.onFail(null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response == null || !response.isSuccessful()) {
                            onFailure(null, null);
                            return;
                        }

                        String srcData = response.body().toString();
                        if (StringUtils.isNull(srcData)) {
                            onFailure(null, null);
                            return;
                        }

                        try {
                            // Same decrypt step as the other methods, keyed by this request's
                            // nonce and deviceID.
                            String jsonString = StringUtils.decrypt(nonce, deviceID, srcData);
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (!StringUtils.isNull(jsonObject.toString())){
                                if (callback != null) {
                                    // Same info-first unwrapping as sendNewsEvent, falling back to
                                    // the whole decrypted JSON.
                                    String jsonStr = jsonObject.optString("info");
                                    if (StringUtils.isEmpty(jsonStr)) {
                                        jsonStr = jsonString;
                                    }
                                    EventResponse data = EventResponse.eventFromData(jsonStr);
                                    callback.onSuccess(data);

                                    try {
                                    // Same eventType "2"/"6" check as sendNewsEvent, so a progress
                                    // event that carries either type also reports a like or
                                    // favorite click.
                                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                        if (eventPresenter==null){
                                            eventPresenter=new ReportPresenterImpl();
                                        }
                                        long clickTime = System.currentTimeMillis()/1000;
                                        //点赞和收藏操作文章详情
                                        if (eventType.equals("2")){
                                            eventPresenter.reportEvent("news_like_click", "{\"news_id\":\"" + id + "\""
                                                    +",}");

                                        }else if (eventType.equals("6")){
                                            eventPresenter.reportEvent("news_collect_click", "{\"news_id\":\"" + id + "\""
                                                    +",}");
                                        }

                                    }
                                    } catch (Exception e) {
                                        Logger3.e("JSON", "report:" + e.getMessage());
                                    }

                                }
                            }else {
                                onFailure(null, null);
                            }
                        } catch (Exception e) {
                            // As in the other methods, exceptions from decrypting, parsing or the
                            // caller's callback end here as onFail(null).
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    }
                });
            }
        });
    }
}
