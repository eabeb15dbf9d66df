/*
 * Receives the app token from RequestManager.requestAppToken, turns a news-list request into
 * signed URL parameters, and sends it through NewsListService, with NewsListCallback handling the
 * reply. One of three endpoints is chosen: the reporter article list when reporterID is not blank,
 * otherwise the followed-tag list when isClassTag is set, and otherwise the general articles list.
 * Each signature is SignUtil.sign applied to a key built from the token and the endpoint path,
 * over a concatenation of common header values and paging fields whose order differs per endpoint.
 * On a first page, a cached result for the final URL parameters is delivered before the network
 * request is sent.
 */
package com.galvovex.fangcheng.home.model;

import android.app.Activity;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class NewsListLoader implements RequestCallback<String> {
    /**
     * May be null, in which case results and failures are dropped.
     */
    final RequestCallback callBackListener;
    final NewsListModel model;
    final String customElderMode;
    final Activity activity;
    final int cid;
    final int lastFileID;
    final int rowNumber;
    final int adLastID;
    final boolean isRec;
    final String reporterID;
    final boolean isClassTag;
    final boolean isFirstPage;
    final int recLastID;
    final int labelID;

    NewsListLoader(final NewsListModel model, final int cid, final int lastFileID, final int rowNumber,
                   final int recLastID, final int labelID,
                   final int adLastID, final boolean isRec, final String reporterID,
                   final boolean isClassTag, final boolean isFirstPage,
                   final RequestCallback callBackListener, 
                   final String customElderMode, final Activity activity) {
        this.model = model;
        this.cid = cid;
        this.lastFileID = lastFileID;
        this.rowNumber = rowNumber;
        this.recLastID = recLastID;
        this.labelID = labelID;
        this.adLastID = adLastID;
        this.isRec = isRec;
        this.reporterID = reporterID;
        this.isClassTag = isClassTag;
        this.isFirstPage = isFirstPage;
        this.callBackListener = callBackListener;
        this.customElderMode = customElderMode;
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    /**
     * NewsListCallback also calls this for server failure messages. The concatenation turns a null
     * msg into the text "null".
     */
    @Override
    public void onFail(String msg) {
        if (callBackListener != null) {
            callBackListener.onFail("" + msg);
        }
    }

    /**
     * authToken is the token delivered by requestAppToken. It seeds every signing key and is also
     * passed to the service.
     */
    @Override
    public void onSuccess(String authToken) {
        // Fetched once, so nonce, timestamp and the other values are identical in the signature
        // source and in the headers sent.
        HashMap<String, String> commonHeaders = ApiUrls.buildCommonParams();
        String urlParams;
        try {
            String nonce = commonHeaders.get("nonce");
            String deviceID = commonHeaders.get("deviceID");
            String resVersion = commonHeaders.get("resVersion");
            String articlesUrl = "/api/getArticlesDy";
            String path = StringUtils.buildSignKey(authToken, articlesUrl);
            // Values are joined with no separators, so this order is part of the signature. For
            // example, cid 5, lastFileID 0 and rowNumber 20 contribute "5020".
            String articlesSource = commonHeaders.get("tenant")
                    + nonce
                    + commonHeaders.get("timeStamp")
                    + commonHeaders.get("version")
                    + commonHeaders.get("appVersion") + resVersion
                    + cid
                    + lastFileID
                    + rowNumber
                    + commonHeaders.get("deviceID")
                    + commonHeaders.get("source");
            String articlesSign = SignUtil.sign(path, articlesSource);
            // The general articles URL is always built and signed first. The branches below
            // replace it when a reporter or a followed tag applies.
            urlParams = ApiUrls.buildArticlesUrl(recLastID, commonHeaders.get("sid"), cid, lastFileID, rowNumber, labelID, commonHeaders.get("deviceID"),
                    ReaderApplication.getInstace().configBean.EngineerSetting.version,
                    adLastID, commonHeaders.get("uid"), isRec, commonHeaders.get("source"), articlesSign);
            // reporterID takes priority over isClassTag, so setting both yields the reporter list.
            if (!StringUtils.isBlank(reporterID)) {
                String articlesReportUrl = "/userReport/getUserReportArticleList";//记者或号主文章列表
                String pathReport = StringUtils.buildSignKey(authToken, articlesReportUrl);
                // Here uid and reporterID are added, and rowNumber comes before lastFileID, the
                // reverse of the articles source.
                String articlesReportSource = commonHeaders.get("tenant") + nonce
                        + commonHeaders.get("timeStamp")
                        + commonHeaders.get("version")
                        + commonHeaders.get("appVersion") + resVersion
                        + commonHeaders.get("uid") + reporterID
                        + rowNumber
                        + lastFileID
                        + commonHeaders.get("deviceID")
                        + commonHeaders.get("source");
                String articlesReportSign = SignUtil.sign(pathReport, articlesReportSource);

                urlParams = ApiUrls.buildUserReportArticleListUrl(reporterID, commonHeaders.get("sid"), lastFileID,
                        rowNumber, commonHeaders.get("deviceID"),
                        ReaderApplication.getInstace().configBean.EngineerSetting.version,
                        commonHeaders.get("uid"), commonHeaders.get("source"), articlesReportSign);
            } else if (isClassTag) {//栏目标签
                // A first page restarts followed-tag paging. Later pages reuse the value
                // NewsListCallback stored from the previous reply's currentFollowRowNumber.
                if (isFirstPage) {
                    model.followRowNumber = 0;
                }
                String followUrl = "/api/getMyFollowTagArticles";//我关注的标签文章列表
                String pathF = StringUtils.buildSignKey(authToken, followUrl);
                // labelID joins the source only when it is positive, so 0 adds nothing to the
                // signature, while buildMyFollowTagArticlesUrl still receives it.
                String articleFollowSource = commonHeaders.get("tenant")
                        + nonce
                        + commonHeaders.get("timeStamp")
                        + commonHeaders.get("version")
                        + commonHeaders.get("appVersion") + resVersion
                        + commonHeaders.get("uid")
                        + cid
                        + (labelID > 0 ? labelID : "")
                        + lastFileID
                        + rowNumber
                        + model.followRowNumber
                        + commonHeaders.get("deviceID")
                        + commonHeaders.get("source");
                String articleFollowSign = SignUtil.sign(pathF, articleFollowSource);
                urlParams = ApiUrls.buildMyFollowTagArticlesUrl(commonHeaders.get("sid"), cid, labelID, model.followRowNumber, lastFileID,
                        rowNumber, commonHeaders.get("deviceID"), ReaderApplication.getInstace().configBean.EngineerSetting.version,
                        commonHeaders.get("uid"), commonHeaders.get("source"), articleFollowSign);
            }

            Logger3.e("", "-loadNewsList-urlParams:" + urlParams);
            // Reads the entry NewsListCallback writes. A first non-recommendation page therefore
            // shows cached data at once, then again when the fresh reply arrives.
            String mCache = model.cache.getAsString("news_list_" + urlParams);
            if (mCache != null && !"null".equalsIgnoreCase(mCache) && mCache.length() > 0) {
                if (!isRec) {
                    // onStart is called here and again below, so a listener sees it twice when a
                    // cached first page exists.
                    if (callBackListener != null && isFirstPage) {
                        callBackListener.onStart();
                        Logger3.e("loadNewsList", "loadNewsList-result:" + mCache);
                        callBackListener.onSuccess(mCache);
                    }
                }
            }

            if (callBackListener != null) {
                callBackListener.onStart();
            }

            NewsListService service = NewsListService.getInstance();
            // urlParams goes to the callback so that the reply is cached under the same key that
            // was just read.
            service.getNewsList(customElderMode, urlParams, commonHeaders, authToken, nonce)
                    .enqueue(new NewsListCallback(this, urlParams));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

}
