/*
 * Requests an article from a URL through a lazily created singleton and passes the response body,
 * as a string, to a RequestCallback. onStart fires before the request is enqueued. Retrofit's
 * asynchronous callback then ends the exchange with either onSuccess or onFail. Every failure path
 * passes an empty message, so a caller cannot tell an HTTP error, a missing body and a network
 * error apart.
 */
package com.galvovex.fangcheng.newsdetail.model;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;

import retrofit2.Call;
import retrofit2.Response;

public class ArticleFetcher {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ArticleFetcher instance;
    public CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);

    private ArticleFetcher() {
    }

    public static ArticleFetcher getInstance() {
        if (instance == null) {
            // Locks on NewsDetailModel's class object, the same monitor that
            // NewsDetailModel.getInstance uses.
            synchronized (NewsDetailModel.class) {
                if (instance == null) {
                    instance = new ArticleFetcher();
                }
            }
        }
        return instance;
    }

    public void loadArticle(String url, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        NewsDetailApi.getInstance().getNewsDetail(url).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callback != null) {
                            callback.onSuccess(response.body().toString());
                        }
                    } else if (callback != null) {
                        callback.onFail("");
                    }
                } else if (callback != null) {
                    callback.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }

        });
    }
}
