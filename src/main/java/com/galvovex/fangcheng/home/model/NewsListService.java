/*
 * Builds the Retrofit call that fetches a news list from a given URL, choosing between two request
 * shapes. A singleton holds the API proxy from the service factory. Each request computes a wToken
 * from the URL. For URLs naming getArticlesDy while elder mode is on, all headers are sent as one
 * map instead of as separate parameters.
 */
package com.galvovex.fangcheng.home.model;

import cn.eltetor.ApiService;
import cn.eltetor.AppLogger;
import cn.eltetor.ServiceFactory;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;

public class NewsListService {

    private static ApiService api;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NewsListService instance;

    public static NewsListService getInstance() {

        if (instance == null) {
            synchronized (NewsListService.class) {
                if (instance == null) {
                    instance = new NewsListService();
                    api = ServiceFactory.createService(ApiService.class);
                }
            }
        }

        return instance;
    }

    private NewsListService() {

    }

    public Call getNewsList(String elderMode, String url, HashMap<String, String> headers, String authToken, String nonce) {
        AppLogger.e("getNewsList", "-getNewsList-" + url);
        // Replaces the proxy made in getInstance with a fresh one on every request.
        api = ServiceFactory.createService(ApiService.class);
        String wToken = StringUtils.getWToken(url, null);
        // Elder mode article lists send all request headers as one map
        if(url.contains("getArticlesDy") && (ReaderApplication.getInstace().olderVersion || "1".equals(elderMode))){
            // Keys are renamed on the way: timeStamp becomes timestamp and UserAgent becomes
            // User-Agent, and nonce comes from the parameter, not the map.
            HashMap<String, String> headersNew = new HashMap<>();
            headersNew.put("elderMode", elderMode);
            headersNew.put("tenant", headers.get("tenant"));
            headersNew.put("authtoken", authToken);
            headersNew.put("nonce", nonce);
            headersNew.put("timestamp", headers.get("timeStamp"));
            headersNew.put("version", headers.get("version"));
            headersNew.put("User-Agent", headers.get("UserAgent"));
            headersNew.put("wToken", wToken);
            return api.getNewsListWithHeaders(url, headersNew);
        }
        // On this path the nonce is read from headers rather than from the nonce parameter;
        // headers must be non-null on both paths.
        return api.getNewsList(wToken,url, headers.get("tenant"), authToken,
                headers.get("timeStamp"), headers.get("nonce"), headers.get("version"),headers.get("UserAgent"));
    }
}
