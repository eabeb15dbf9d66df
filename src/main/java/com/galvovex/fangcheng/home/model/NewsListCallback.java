/*
 * Handles the Retrofit reply to a news-list request built by NewsListLoader, reading every request
 * parameter back from that loader and from the shared NewsListModel. A successful body is parsed
 * as JSON. If the success flag is explicitly false, the code does one of three things: it opens
 * the tenant-expiry dialog; it clears the stored app token and re-runs loadNewsList with the same
 * arguments, limited through the model's retryCount; or it reports the message. Otherwise the body
 * is cached under "news_list_" plus the request's URL parameters and handed to the listener.
 * Failures fall back to that cache entry for non-recommendation requests before reporting an empty
 * failure.
 */
package com.galvovex.fangcheng.home.model;

import android.app.Activity;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsListCallback implements Callback {
    final NewsListLoader loader;
    /**
     * Serves as the cache key suffix, so it must be the same string the loader used when it read
     * the cache before sending.
     */
    final String urlParams;

    NewsListCallback(final NewsListLoader loader, final String urlParams) {
        this.loader = loader;
        this.urlParams = urlParams;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // With no listener, nothing is reported at all, not even the failure.
        if (loader.callBackListener != null) {
            String mCache = loader.model.cache.getAsString("news_list_" + urlParams);
            // An entry holding the literal text "null", or nothing, counts as missing.
            // Recommendation requests (isRec) never use the cache here, so they always end in
            // onFail.
            if (mCache != null && !"null".equalsIgnoreCase(mCache) && mCache.length() > 0) {
                if (!loader.isRec) {
                    Logger3.e("loadNewsList", "loadNewsList-result:" + mCache);
                    loader.callBackListener.onSuccess(mCache);
                    return;
                }
            }
            // Reached when there is no usable cache entry, or for any recommendation request.
            loader.callBackListener.onFail("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // HTTP errors reuse the failure path so the cache fallback applies; the null arguments are
        // never read there.
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        if (response.body() != null && response.body().toString() != null) {
            String result = response.body().toString();
            if (!StringUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Stored before the success check, so the next followed-tag page signs and
                    // sends it; a reply without the field resets it to 0.
                    if (loader.isClassTag) {
                        loader.model.followRowNumber = jsonObject.optInt("currentFollowRowNumber", 0);
                    }
                    // Failure is checked only when the reply carries both success and msg. A reply
                    // lacking either goes to the else branch below and is treated as a success.
                    if(jsonObject.has("success") && jsonObject.has("msg")){
                        if (!jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("msg");
                            if ("租户已到期".equals(msg)) {
                                Activity runningActivity = loader.activity;
                                // If the activity is not a BaseActivity, the expiry message falls
                                // through to the token check and then the generic failure.
                                if (runningActivity != null && runningActivity instanceof BaseActivity) {
                                    ((BaseActivity) runningActivity).showTenantExpireDialog("404");
                                    return;
                                }
                            }
                            // Removing the stored app token forces the requestAppToken call inside
                            // loadNewsList to obtain a new one. retryCount lives on the singleton
                            // model, so the three-retry limit counts across all news-list
                            // requests, not per request.
                            if (ApiUrls.containsToken(msg)) {
                                CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                if(loader.model.retryCount < 3){
                                    loader.model.loadNewsList(loader.reporterID,loader.customElderMode, loader.isClassTag,loader.activity,loader.cid,loader.lastFileID,loader.rowNumber, loader.adLastID, loader.isRec, loader.isFirstPage,
                                            loader.recLastID, loader.labelID, loader.callBackListener);
                                    loader.model.retryCount ++;
                                } else {
                                    loader.onFail(msg);
                                }
                            } else {
                                loader.onFail(msg);
                            }
                        } else {
                            // Only bodies whose first and last characters are matching brackets
                            // are cached, but the listener receives the body either way.
                            if (loader.model.isJsonLike(result)) {
                                loader.model.cache.put("news_list_" + urlParams, result);
                            }
                            if (loader.callBackListener != null) {
                                loader.callBackListener.onSuccess(result);
                            } else {
                                // With no listener, onFailure also returns without doing anything.
                                onFailure(null, null);
                            }
                        }
                    }else{
                        if (loader.model.isJsonLike(result)) {
                            loader.model.cache.put("news_list_" + urlParams, result);
                        }
                        if (loader.callBackListener != null) {
                            loader.callBackListener.onSuccess(result);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors land here, and so does any exception thrown by the listener's
                    // onSuccess, since it runs inside the try; both fall back to the cache.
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
