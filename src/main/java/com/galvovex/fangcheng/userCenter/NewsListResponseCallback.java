/*
 * Handles the network reply for one news-list request. A usable reply is decrypted with the
 * request's nonce and deviceID. It is then either treated as a status envelope or passed on as the
 * list and cached. An expired-token message triggers a limited reload through the repository, and
 * the other failure paths end in onFailure, which falls back to cached text or reports onFail.
 */
package com.galvovex.fangcheng.userCenter;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsListResponseCallback implements Callback {
    final NewsListCallback callback;
    final String nonce;
    final String deviceID;
    /**
     * Holds the cache key built in NewsListCallback, which is the URL parameters without the sign,
     * not the full URL.
     */
    final String finalUrlParams;

    NewsListResponseCallback(final NewsListCallback callback, final String nonce,
                             final String deviceID, final String finalUrlParams) {
        this.callback = callback;
        this.nonce = nonce;
        this.deviceID = deviceID;
        this.finalUrlParams = finalUrlParams;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // Without a listener, a failure is dropped. Cached text is delivered through onSuccess, so
        // the caller gets it the same way as a fresh reply; the same null, empty or "null" test as
        // in NewsListCallback applies.
        if (callback.callBackListener != null) {
            String result = callback.repository.cache.getAsString("news_list_" + finalUrlParams);
            if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0) {
                Logger3.e("loadNewsList", "loadNewsList-result:" + result);
                callback.callBackListener.onSuccess(result);
            } else {
                callback.callBackListener.onFail("");
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            if (response.body() != null && response.body().toString() != null) {
                String data = response.body().toString();
                if(StringUtils.isNull(data)) {
                    // onFailure ignores both arguments, so passing null is enough to reach the
                    // cache fallback.
                    onFailure(null, null);
                    return;
                }
                try {
                    String decode = StringUtils.decrypt(nonce, deviceID, data);
                    JSONObject jsonObject = new JSONObject(decode);
                    // decode must parse as a JSON object, otherwise the catch below sends it to
                    // onFailure. An object with both success and msg is a status envelope, and any
                    // other object is taken as the list.
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (!jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("msg");
                            if (ApiUrls.containsToken(msg)) {
                                // app_token失效
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                NewsListRepository repository = callback.repository;
                                // The limit of 3 is counted on the shared repository and reset
                                // after a successful list; past it, onFailure is called.
                                if (repository.retryCount < 3) {
                                    // 最多重试3次
                                    repository.loadNewsList(callback.cid, callback.lastFileID, callback.rowNumber, callback.adLastID,
                                            callback.historyType, callback.reqType, callback.isFirstPage, callback.callBackListener);
                                    // The counter grows after loadNewsList is called. With
                                    // retryCount at 0, 1 and 2 a reload starts, and the fourth
                                    // expired-token reply in a row, with retryCount at 3, ends in
                                    // onFailure.
                                    repository.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            // An envelope with success true also ends in onFailure.
                            onFailure(null, null);
                        }
                    } else {
                        // Any list reply resets the shared retry counter, even one that fails the
                        // isJsonLike check below.
                        callback.repository.retryCount = 0;
                        // 校验新闻列表合法性
                        boolean valid = callback.repository.isJsonLike(decode);
                        // Only JSON-like text is cached, but the listener gets decode either way.
                        if (valid) {
                            callback.repository.cache.put("news_list_" + finalUrlParams, decode);
                        }
                        if (callback.callBackListener != null) {
                            callback.callBackListener.onSuccess(decode);
                        }
                    }
                } catch (Exception e) {
                    // Decryption and parsing errors land here and fall back like any other
                    // failure.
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
