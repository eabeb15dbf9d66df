/*
 * Retrofit definition of the e-paper endpoints and a lazily built shared Service; getService
 * creates it on first use from the configured base URL with "/api/" appended, then reuses it. The
 * instance method adds the common sid itself.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The e-paper calls (paper PDF, a page's layout, reader cards, article content), plain GETs under
 * the API base answered with text.
 */
public class EpaperApi {

    public interface Service {
        @GET("getPerEpaper")
        Call<String> getPerEpaper(@Query("id") String epaperId, @Query("type") String epaperType);

        @GET("getLayoutList")
        Call<String> getLayoutList(@Query("sid") String sid, @Query("layoutId") String layoutId);

        @GET("getUserCardList")
        Call<String> getUserCardList(@Query("uid") String uid);

        @GET("activateEcard")
        Call<String> activateEcard(@Query("uid") String uid, @Query("pcno") String cardNumber);

        @GET("getArticle")
        Call<String> getNewsDetail(@Query("aid") String articleId);

        @GET("getArticleContent")
        Call<String> getArticleContent(@Query("sid") String sid, @Query("aid") String articleId);
    }

    private static final EpaperApi instance = new EpaperApi();
    /**
     * Cached after the first call, so a base URL changed later does not reach it.
     */
    private static Service service;

    public static EpaperApi getInstance() {
        return instance;
    }

    /**
     * synchronized keeps two threads from building separate services on first use.
     */
    public static synchronized Service getService() {
        if (service == null) {
            service = ServiceFactory.createService(Service.class, ServerConfig.getInstance().getBaseUrl() + "/api/");
        }
        return service;
    }

    public Call<String> getArticleContent(String articleId) {
        // sid is read from the common parameters on each call; Retrofit leaves out a query
        // parameter whose value is null.
        return getService().getArticleContent(ApiUrls.buildCommonParams().get("sid"), articleId);
    }
}
