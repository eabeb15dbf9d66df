/*
 * Turns an app token into a signed news-list request. NewsListRepository.loadNewsList passes its
 * arguments here and hands this object to the token request. onSuccess then builds the common
 * parameters, signs them and builds the URL. It may answer a first page from cache, then enqueues
 * the request with a NewsListResponseCallback. That response callback reads this object's fields
 * to retry with the same arguments, and reaches the shared cache through repository.
 */
package com.galvovex.fangcheng.userCenter;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.home.model.NewsListService;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class NewsListCallback implements RequestCallback<String> {
    /**
     * The request arguments are kept unchanged so that a token retry in NewsListResponseCallback
     * can call loadNewsList again with the same values.
     */
    final String reqType;
    final int cid;
    final int lastFileID;
    final int rowNumber;
    final String historyType;
    final int adLastID;
    final RequestCallback callBackListener;
    final NewsListRepository repository;
    final boolean isFirstPage;

    NewsListCallback(final NewsListRepository repository, final String reqType,
                     final int cid, final int lastFileID, final int rowNumber, final String historyType, final int adLastID,
                     final RequestCallback callBackListener, final boolean isFirstPage) {
        this.repository = repository;
        this.reqType = reqType;
        this.cid = cid;
        this.lastFileID = lastFileID;
        this.rowNumber = rowNumber;
        this.historyType = historyType;
        this.adLastID = adLastID;
        this.callBackListener = callBackListener;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onStart() {
    }

    /**
     * 拿到 app token 后签名并请求列表，有缓存时首页先回调缓存
     */
    @Override
    public void onSuccess(String appToken) {
        // Each call builds a fresh map. The nonce, deviceID and sign all come from this one map,
        // and the same nonce and deviceID are later used to decrypt the reply.
        HashMap hashMap = ApiUrls.buildCommonParams();
        try {
            String nonce = (String) hashMap.get("nonce");
            String deviceID = (String) hashMap.get("deviceID");
            String resVersion = (String) hashMap.get("resVersion");
            String api = "/api/getMyArticlesStat";
            // The signed text is a plain concatenation with no separators, in a fixed order:
            // common values, reqType, cid, the literal "1", lastFileID, rowNumber, deviceID and
            // source. The same "1" is passed last to the URL builder, so the URL and the sign
            // carry the same value.
            String sign = SignUtil.sign(StringUtils.buildSignKey(appToken, api), (String) hashMap.get("tenant") + nonce + (String) hashMap.get("timeStamp") + (String) hashMap.get("version") + (String) hashMap.get("appVersion") +
                    resVersion + (String) hashMap.get("uid") + reqType + cid + "1" + lastFileID + rowNumber + (String) hashMap.get("deviceID") + (String) hashMap.get("source"));
            String urlParams = ApiUrls.buildMyArticlesStatUrl((String) hashMap.get("sid"), cid, lastFileID, rowNumber,
                    (String) hashMap.get("deviceID"), historyType, reqType, adLastID, (String) hashMap.get("uid"), (String) hashMap.get("source"), sign, "1");
            Logger3.e("", "-loadNewsList-urlParams:" + urlParams);

            // The cache key is the URL parameter string without its sign, which changes with every
            // nonce and timestamp; any other changed parameter reads a different entry.
            String cacheKey = urlParams.replace(sign, "");
            String cacheResult = repository.cache.getAsString("news_list_" + cacheKey);
            // Cached text that is null, empty or the word "null" counts as no entry.
            if (cacheResult != null && !"null".equalsIgnoreCase(cacheResult) && cacheResult.length() > 0) {
                // Only a first page is answered from cache. In that case the listener gets onStart
                // and onSuccess twice: once with the cached text, and again when the network reply
                // arrives or onFailure falls back.
                if (callBackListener != null && isFirstPage) {
                    callBackListener.onStart();
                    Logger3.e("loadNewsList", "loadNewsList-result:" + cacheResult);
                    callBackListener.onSuccess(cacheResult);
                }
            }

            if (callBackListener != null) {
                callBackListener.onStart();
            }
            NewsListService.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", urlParams,
                    hashMap, appToken, nonce).enqueue(new NewsListResponseCallback(this,
                            nonce, deviceID, cacheKey));

        } catch (GeneralSecurityException e) {
            // If signing fails, the error is only printed. No request is sent, and
            // callBackListener receives neither onSuccess nor onFail.
            e.printStackTrace();
        }
    }

    /**
     * A failed token request is not passed on to callBackListener.
     */
    @Override
    public void onFail(String message) {
    }
}
