/*
 * Fetches e-paper data (the paper list, per-paper PDF details, page layouts, layout lists, user
 * cards, card activation and news detail) and reports each result through a RequestCallback as
 * onStart followed by onSuccess or onFail. All methods share one CacheManager through a single
 * lazily created instance. The paper list, each column's layouts for a date, and each news detail
 * are written to that cache on success and read back as a fallback or as an immediate answer.
 * Layout and news calls deliver cached data first, and a delivered flag keeps a later network
 * result from reaching the callback a second time.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.digital.epaper.bean.EPaperLayoutListResponse;
import com.galvovex.fangcheng.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.fangcheng.digital.epaperhistory.bean.ActivateEcardResponse;
import com.galvovex.fangcheng.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.fangcheng.digital.epaperhistory.bean.PerEpaperResponse;
import com.galvovex.fangcheng.digital.epaperhistory.bean.UserCardListResponse;
import com.galvovex.fangcheng.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EpaperRepository {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance never sees a partly
     * constructed repository.
     */
    private static volatile EpaperRepository instance;

    /**
     * Holds every key this class uses: "getEpaperList_response" for the list, that prefix plus
     * columnId, "_" and date for layouts, "news_detail_" keys for news, and "hasactivecardlist_"
     * keys for cards.
     */
    public CacheManager cache;

    private EpaperRepository() {
        // Reads ReaderApplication.applicationContext when getInstance first runs, so the
        // application context has to be set by then.
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static EpaperRepository getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from creating two repositories.
        if (instance == null) {
            synchronized (EpaperRepository.class) {
                if (instance == null) {
                    instance = new EpaperRepository();
                }
            }
        }
        return instance;
    }


    /**
     * 电子报列表
     *
     * @param callback
     * @param clickListener
     */
    public void getEpaperList(final RequestCallback<EPaperResponse> callback, EpaperSizeCallback clickListener) {
        // The callback must be non-null, because onStart is called on it before any of the null
        // checks below.
        callback.onStart();

        ApiUrls.buildCommonParams();

        RequestManager.getInstance().retryCount = 0;
        // The anonymous listener's own onFailure is the single fallback route, used for transport
        // failures, empty bodies and parse exceptions.
        RequestManager.getInstance().signedGetRequest("/api/getPapersDy", ApiUrls.getPapersUrl("fcgxw"), "", new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // An empty body takes the same cache fallback as network failures.
                if (response == null || response.equals("") || response.toString().length() <= 0) {
                    this.onFailure(response);
                    return;
                }
                try {
                    // An exception from parsing, or from the callbacks further down, is caught
                    // below and sent to onFailure. That path can deliver the cached list even
                    // after onSuccess has already run.
                    EPaperResponse ePaperResponse = EPaperResponse.objectFromData(response.toString());
                    // An empty or missing paper list falls back to the last cached list. onFail
                    // gets an empty response only when no non-empty cached list exists.
                    if (ePaperResponse == null || ePaperResponse.papers == null || ePaperResponse.papers.size() <= 0) {
                        if (callback != null) {
                            EPaperResponse cacheEpaperResposne = (EPaperResponse) cache.getObject("getEpaperList_response");
                            if (cacheEpaperResposne != null && cacheEpaperResposne.papers != null && cacheEpaperResposne.papers.size() > 0) {
                                callback.onSuccess(cacheEpaperResposne);
                            } else {
                                callback.onFail(new EPaperResponse());
                            }
                        }
                        return;
                    }
                    // Only a non-empty list reaches this put, so the cached list never holds zero
                    // papers.
                    cache.putObject("getEpaperList_response", ePaperResponse);

                    if (callback != null) {
                        callback.onSuccess(ePaperResponse);
                    }
                    // The paper count goes out only on a fresh network result. For example, 12
                    // parsed papers give onTotalSize(12), while the cache fallback paths never
                    // call clickListener.
                    if (clickListener != null) {
                        clickListener.onTotalSize(ePaperResponse.papers.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String res) {
                // If no non-empty cached list exists, onFail gets a new, empty EPaperResponse
                // rather than null.
                if (callback != null) {
                    EPaperResponse cacheEpaperResposne = (EPaperResponse) cache.getObject("getEpaperList_response");
                    if (cacheEpaperResposne != null && cacheEpaperResposne.papers != null && cacheEpaperResposne.papers.size() > 0) {
                        callback.onSuccess(cacheEpaperResposne);
                    } else {
                        callback.onFail(new EPaperResponse());
                    }
                }
            }
        });
    }

    /**
     * Reads the key that getEpaperList writes without any network call, so there is nothing stored
     * here until a getEpaperList call has succeeded.
     */
    public EPaperResponse getCachedEpaperList() {
        return (EPaperResponse) cache.getObject("getEpaperList_response");
    }


    /**
     * 获取 电子报 PDF地址
     *
     * @param epaperId
     */
    public void getPerEpaper(String epaperId, final RequestCallback<PerEpaperResponse> callback) {
        // The callback must be non-null here too. epaper_type is read from the application config
        // on every call, so every link in that chain must already be set.
        callback.onStart();
        String epaper_type = ReaderApplication.getInstace().configBean.EpaperSetting.epaper_type;
        EpaperApi.getService().getPerEpaper(epaperId, epaper_type).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {

                    String responsestr = response.body().toString();
                    // The literal text "null" is matched in any case, so a body of "NULL" also
                    // ends in onFail(new PerEpaperResponse()).
                    if (responsestr.equals("") || responsestr.equalsIgnoreCase("null")) {

                        if (callback != null)
                            callback.onFail(new PerEpaperResponse());
                    } else {
                        // Only text wrapped in braces is parsed. A null parse result produces no
                        // callback at all, and other non-empty text produces onFail(null).
                        if (responsestr.startsWith("{") && responsestr.endsWith("}")) {
                            PerEpaperResponse perEpaperResponse = PerEpaperResponse.objectFromData(responsestr);
                            if (perEpaperResponse != null) {
                                if (callback != null)
                                    callback.onSuccess(perEpaperResponse);
                            }
                        } else {
                            if (callback != null)
                                callback.onFail(null);
                        }
                    }

                } else if (callback != null) {
                    // A non-2xx HTTP reply and a transport failure both produce an empty
                    // PerEpaperResponse, so the callback cannot tell them apart.
                    callback.onFail(new PerEpaperResponse());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail(new PerEpaperResponse());
            }
        });
    }

    /**
     * 获取 电子报版面
     *
     * @param columnId
     * @param dateStr
     */
    public void getEpaperLayout(final String columnId, final String dateStr, final RequestCallback<EPaperLayoutResponse> callback) {
        // The callback must be non-null, because onStart is called on it directly.
        callback.onStart();
        // Today's date as a four-digit year, two-digit month and two-digit day joined by hyphens.
        // It is used only when dateStr is empty.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        String date;
        // Only the exact empty string selects today. A null dateStr is not equal to "", so date
        // stays null and the cache key ends in "_null".
        if (!"".equals(dateStr)) {
            date = dateStr;
        } else {
            date = currentDate;
        }
        boolean isCallback = false;
        // With columnId "7" the key is "getEpaperList_response7_" followed by the date. A
        // non-empty cached entry is delivered at once, and the request below still runs to refresh
        // it.
        EPaperLayoutResponse cacheEpaperResposne = (EPaperLayoutResponse) cache.getObject("getEpaperList_response" + columnId + "_" + date);
        if (cacheEpaperResposne != null && cacheEpaperResposne.layouts != null && cacheEpaperResposne.layouts.size() > 0) {
            isCallback = true;
            callback.onSuccess(cacheEpaperResposne);
        }
        // A final copy for the listener. Once cached layouts have been delivered, fresh layouts
        // only refresh the cache, and empty replies or "success" false replies stay silent. The
        // token retry and JSON exceptions still reach the callback.
        final boolean delivered = isCallback;
        HashMap<String, String> header = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        // A key that is missing from the common params map yields null, which the URL
        // concatenation turns into the text "null".
        String sid = header.get("sid");
        String uid = header.get("uid");
        // The query carries dateStr as given. An empty dateStr therefore sends an empty date
        // parameter, while the cache key uses today's date.
        RequestManager.getInstance().signedGetRequest("/api/getLayoutsDy"
                , ServerConfig.getInstance().getBaseUrl() + "/api/getLayoutsDy" + "?uid=" + uid + "&sid=" + sid + "&date=" + dateStr + "&cid=" + columnId
                , columnId, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        if (StringUtils.isEmpty(response)) {
                            if (!delivered) {
                                onFailure(response);
                            }
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.optString("msg", "");
                            // A reply with "success" false whose msg passes ApiUrls.containsToken
                            // drops the cached "app_token" and reruns the whole method. The rerun
                            // calls onStart again and may deliver the cache again.
                            if (jsonObject.has("success")) {
                                if (!jsonObject.optBoolean("success")) {
                                    if (ApiUrls.containsToken(msg)) {
                                        CacheManager cm =
                                                CacheManager.getInstance(ReaderApplication.applicationContext);
                                        cm.remove("app_token");
                                        getEpaperLayout(columnId, dateStr, callback);
                                    } else {
                                        // When no cached layouts were delivered, this calls the
                                        // listener's own onFailure, which passes null to callback.
                                        if (!delivered) {
                                            onFailure(msg);
                                        }
                                    }
                                } else {
                                    // A reply with "success" true is parsed here, and a reply
                                    // without a "success" field takes the identical path in the
                                    // else branch below.
                                    EPaperLayoutResponse layoutResponse = EPaperLayoutResponse.objectFromData(response);
                                    if (layoutResponse == null || layoutResponse.layouts == null || layoutResponse.layouts.size() <= 0) {

                                        // delivered is false only when the first cache read found
                                        // nothing usable, so this second read usually ends in
                                        // onFail(new EPaperLayoutResponse()). It succeeds only if
                                        // the key has been filled in the meantime.
                                        if (callback != null && delivered == false) {
                                            EPaperLayoutResponse cacheEpaperResposne = (EPaperLayoutResponse) cache.getObject("getEpaperList_response" + columnId + "_" + date);
                                            if (cacheEpaperResposne != null && cacheEpaperResposne.layouts != null && cacheEpaperResposne.layouts.size() > 0) {
                                                callback.onSuccess(cacheEpaperResposne);
                                            } else {
                                                callback.onFail(new EPaperLayoutResponse());
                                            }
                                        }

                                        return;
                                    }
                                    // The parsed response is stored under the same key that the
                                    // reads above cast to EPaperLayoutResponse.
                                    cache.putObject("getEpaperList_response" + columnId + "_" + date, layoutResponse);
                                    if (callback != null && delivered == false) {
                                        callback.onSuccess(layoutResponse);
                                    }
                                }

                            } else {
                                EPaperLayoutResponse layoutResponse = EPaperLayoutResponse.objectFromData(response);
                                if (layoutResponse == null || layoutResponse.layouts == null || layoutResponse.layouts.size() <= 0) {

                                    if (callback != null && delivered == false) {
                                        EPaperLayoutResponse cacheEpaperResposne = (EPaperLayoutResponse) cache.getObject("getEpaperList_response" + columnId + "_" + date);
                                        if (cacheEpaperResposne != null && cacheEpaperResposne.layouts != null && cacheEpaperResposne.layouts.size() > 0) {
                                            callback.onSuccess(cacheEpaperResposne);
                                        } else {
                                            callback.onFail(new EPaperLayoutResponse());
                                        }
                                    }

                                    return;
                                }
                                cache.putObject("getEpaperList_response" + columnId + "_" + date, layoutResponse);
                                if (callback != null && delivered == false) {
                                    callback.onSuccess(layoutResponse);
                                }
                            }


                        } catch (Exception e) {
                            AppLogger.e("JSON", "JSON:" + e.getMessage());
                            // JSON errors reach callback.onFail(null) whether or not the cache
                            // was already delivered.
                            onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // The argument is ignored and onFail always receives null, so callers'
                        // onFail must accept a null layout response.
                        if (callback != null)
                            callback.onFail(null);
                    }
                });
    }

    /**
     * 获取 电子报 分版
     *
     * @param sId
     * @param layoutId
     */
    public void getEpaperLayoutList(String sId, String layoutId, final RequestCallback callback) {
        // The raw callback gets an EPaperLayoutListResponse on success but an EPaperLayoutResponse
        // on transport failure. After onStart, a non-2xx reply or a null parse result produces no
        // further callback.
        callback.onStart();
        EpaperApi.getService().getLayoutList(sId, layoutId).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    EPaperLayoutListResponse layoutResponse = EPaperLayoutListResponse.objectFromData(response.body().toString());
                    if (layoutResponse != null) {
                        if (callback != null)
                            callback.onSuccess(layoutResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail(new EPaperLayoutResponse());
            }
        });
    }

    /**
     * 根据uid 获取卡号
     *
     * @param uid
     */
    public void getUserCardList(String uid, final RequestCallback<UserCardListResponse> callback) {
        callback.onStart();
        EpaperApi.getService().getUserCardList(uid).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The body is null-checked before toString. A failed or unparsable reply is not
                // reported, and only a transport failure reaches onFail.
                if (response != null && response.body() != null && response.isSuccessful()) {
                    UserCardListResponse cardResponse = UserCardListResponse.objectFromData(response.body().toString());
                    if (cardResponse != null) {
                        if (callback != null)
                            callback.onSuccess(cardResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail(new UserCardListResponse());
            }
        });
    }


    /**
     * 激活 电子报 数字用户
     *
     * @param uid
     * @param pcno
     */
    public void activateEcard(String uid, String pcno, final RequestCallback<ActivateEcardResponse> callback) {
        callback.onStart();
        EpaperApi.getService().activateEcard(uid, pcno).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Same rule as getUserCardList: only a parsed body reaches onSuccess, only a
                // transport failure reaches onFail, and any other reply leaves the callback after
                // onStart alone.
                if (response != null && response.body() != null && response.isSuccessful()) {
                    ActivateEcardResponse cardResponse = ActivateEcardResponse.objectFromData(response.body().toString());
                    if (cardResponse != null) {
                        if (callback != null)
                            callback.onSuccess(cardResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail(new ActivateEcardResponse());
            }
        });
    }

    /**
     * 获取新闻详情
     *
     * @param columnId
     * @param newsId
     * @param callback
     */
    public Call getNewsDetail(String url, final int columnId, final int newsId, final RequestCallback callback) {
        // This is the only method here that accepts a null callback for onStart.
        if (callback != null) {
            callback.onStart();
        }

        // With columnId 3 and newsId 42 the key is "news_detail_3_42". The columnId appears only
        // in this key, since the request below sends only the newsId.
        String content = cache.getString("news_detail_" + columnId + "_" + newsId);
        boolean isCallback = false;
        // An empty string or the text "null" in any case counts as no cached detail.
        if (content != null && !"".equals(content) && !"null".equalsIgnoreCase(content)) {
            if (callback != null) {
                callback.onSuccess(content);
                isCallback = true;
            }
        }
        // A cache hit returns null with no request made, so callers must null-check the returned
        // Call. With a null callback, isCallback stays false and the request runs even when a
        // cached detail exists.
        if(isCallback) return null;
        Call call = EpaperApi.getService().getNewsDetail( ""+newsId);
        final boolean delivered = isCallback;
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String content = response.body().toString();
                        // Every successful body overwrites the cached detail, and a later call
                        // treats a stored empty string as no cache.
                        cache.putString("news_detail_" + columnId + "_" + newsId, content);
                        if (callback != null && delivered == false) {
                            callback.onSuccess(content);
                        }
                    } else {
                        if (callback != null && delivered == false) {
                            // Failures here pass an empty String to onFail, not a response object
                            // as the other methods do.
                            callback.onFail("");
                        }
                    }
                } else if (callback != null && delivered == false) {
                    callback.onFail("");
                }
            }

            @Override
            public void onFailure(final Call call, Throwable t) {
                String content = cache.getString("news_detail_" + columnId + "_" + newsId);
                // A network failure falls back to the cached detail when it is non-empty.
                // Otherwise onFail receives an empty string.
                if (callback != null && content != null && content.length() > 0 && delivered == false) {

                    callback.onSuccess(content);

                } else {
                    if (callback != null && delivered == false)
                        callback.onFail("");
                }
            }
        });
        // The returned Call lets the caller cancel the pending request.
        return call;
    }

    /**
     * With uid "u1", PcNo "P2" and code "C3" the key is "hasactivecardlist_u1_P2_C3", and it is
     * stored as both the key and the value. A null part is appended as the text "null".
     */
    public void cacheActiveCardKey(String uid, String PcNo, String PcCertificateCode) {
        StringBuffer key = new StringBuffer();
        key.append("hasactivecardlist");
        key.append("_");
        key.append(uid);
        key.append("_");
        key.append(PcNo);
        key.append("_");
        key.append(PcCertificateCode);
        cache.putString(key.toString(), key.toString());
    }

    /**
     * Builds the same key as cacheActiveCardKey and returns the stored value. That value equals
     * the key after cacheActiveCardKey has run with the same three arguments.
     */
    public String buildActiveCardKey(String uid, String PcNo, String PcCertificateCode) {
        StringBuffer key = new StringBuffer();
        key.append("hasactivecardlist");
        key.append("_");
        key.append(uid);
        key.append("_");
        key.append(PcNo);
        key.append("_");
        key.append(PcCertificateCode);
        String cards = cache.getString(key.toString());
        return cards;
    }

}
