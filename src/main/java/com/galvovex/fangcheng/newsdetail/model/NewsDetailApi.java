/*
 * Builds Retrofit Call objects for fetching news detail by GET, by a second GET variant, or by
 * POST with parameters. Each method rebuilds the ApiService from ServiceFactory, rewrites the URL
 * with StringUtils.buildRequestUrl and adds WebViewUtils.buildUserAgent(). Nothing is sent here;
 * the returned Call must be executed or enqueued by the caller.
 */
package com.galvovex.fangcheng.newsdetail.model;

import cn.eltetor.ApiService;
import cn.eltetor.AppLogger;
import cn.eltetor.ServiceFactory;

import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;

public class NewsDetailApi {
    private static volatile NewsDetailApi instance;
    /**
     * Static and reassigned by every request method, so the service built in getInstance is
     * replaced on first use.
     */
    private static ApiService api;

    private NewsDetailApi() {
    }

    public static NewsDetailApi getInstance() {
        if (instance == null) {
            synchronized (NewsDetailApi.class) {
                if (instance == null) {
                    instance = new NewsDetailApi();
                    api = ServiceFactory.createService(ApiService.class);
                }
            }
        }
        return instance;
    }


    /**
     * Passes both the rewritten URL and the original url to the service, along with the user agent
     * string.
     */
    public Call getNewsDetail(String url) {
        AppLogger.e("getNewsDetail","--getNewsDetail--urlParams:"+url);
        api = ServiceFactory.createService(ApiService.class);
        String realUrl = StringUtils.buildRequestUrl(url,null);
        return api.getNewsDetail(realUrl, url,WebViewUtils.buildUserAgent());
    }

    public Call getNewsDetailAlt(String url) {
        AppLogger.e("getNewsDetail","--getNewsDetail--urlParams:"+url);
        api = ServiceFactory.createService(ApiService.class);
        String realUrl = StringUtils.buildRequestUrl(url,null);
        return api.getNewsDetailAlt(realUrl, url,WebViewUtils.buildUserAgent());
    }

    public Call postNewsDetail(String url, HashMap params) {
        api = ServiceFactory.createService(ApiService.class);
        // The URL is built from params alone, with null in place of url, while url still goes to
        // the service as a separate argument.
        String realUrl = StringUtils.buildRequestUrl(null, params);
        return api.postNewsDetail(realUrl, url, params,WebViewUtils.buildUserAgent());
    }


}
