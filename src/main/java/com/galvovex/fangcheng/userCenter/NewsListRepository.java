/*
 * Holds the shared state for news-list loading: a single instance, the cache manager that both
 * callbacks read and write, and the token-retry counter. loadNewsList only starts an app-token
 * request, and its NewsListCallback does the rest.
 */
package com.galvovex.fangcheng.userCenter;

import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;

public class NewsListRepository {
    /**
     * 网页请求重试次数
     */
    public int retryCount = 0;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NewsListRepository instance;
    private NewsListRepository() {
    }


    public static NewsListRepository getInstance() {
        if (instance == null) {
            synchronized (NewsListRepository.class) {
                if (instance == null) {
                    instance = new NewsListRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 新闻列表 JSON 校验
     */
    final boolean isJsonLike(String json){
        // A string counts as JSON-like only by its outer characters. "[1,2]" and "{}" pass, while
        // " {}" with a leading space and "" fail; a null argument throws NullPointerException.
        if (json.startsWith("[")) return json.endsWith("]");
        if (json.startsWith("{")) return json.endsWith("}");
        return false;
    }

    public void loadNewsList(final int cid, final int lastFileID, final int rowNumber, final int adLastID, String historyType,
                             String reqType, final boolean isFirstPage, final RequestCallback callBackListener) {
        RequestManager.getInstance().requestAppToken(new NewsListCallback(this, reqType, 
                cid, lastFileID, rowNumber, historyType, adLastID, callBackListener, isFirstPage));
    }

}
