/*
 * Holds the shared CacheManager, the retry counter and the followed-tag row number used by every
 * news-list request. A request starts by asking RequestManager for an app token with a
 * NewsListLoader that carries all the arguments. NewsListLoader and NewsListCallback read and
 * write followRowNumber and retryCount on this single instance, so concurrent loads share them.
 */
package com.galvovex.fangcheng.home.model;

import android.app.Activity;

import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;

public class NewsListModel {

    public CacheManager cache;
    public int retryCount = 0;

    int followRowNumber;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed model.
     */
    private static volatile NewsListModel instance = null;

    private NewsListModel() {
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    public static NewsListModel getInstance() {
        if (instance == null) {
            synchronized (NewsListModel.class) {
                if (instance == null) {
                    instance = new NewsListModel();
                }
            }
        }
        return instance;
    }
    
    public void loadNewsList(String reporterID, String customElderMode, final boolean isClassTag, final Activity activity, final int cid, final int lastFileID, final int rowNumber,
                             final int adLastID, final boolean isRec, final boolean isFirstPage,
                             final int recLastID, final int labelID,
                             final RequestCallback callBackListener) {
        // The loader constructor takes its arguments in a different order from this method, while
        // NewsListCallback repeats this method's order when retrying.
        RequestManager.getInstance().requestAppToken(new NewsListLoader(this, cid, lastFileID, rowNumber, recLastID, labelID, adLastID, isRec, reporterID, isClassTag, isFirstPage, callBackListener, customElderMode, activity));
    }

    /**
     * A bracket check only, not parsing: "[1,2]" and "{}" pass, while "ok" and "{]" fail. A null
     * value throws.
     */
    final boolean isJsonLike(String value) {
        String tempValue = value;
        if (tempValue.startsWith("[")) {
            return tempValue.endsWith("]");
        } else if (tempValue.startsWith("{")) {
            return tempValue.endsWith("}");
        }
        return false;
    }

}
