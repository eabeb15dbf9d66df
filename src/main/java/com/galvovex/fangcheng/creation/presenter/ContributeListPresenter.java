/*
 * Fetches one page at a time of a user's contributed audio articles, or of a category's
 * contributed articles, and hands each page to an AudioListView. refresh and loadNextPage reset
 * flags and call requestPage, which builds the URL and cache key from the paging cursor
 * (lastFileId, rowNumber) and sends a signed GET. The callback parses the JSON and picks
 * showAudioArticles or appendAudioArticles by whether the cursor was nonzero. The cursor fields
 * and the retry state are shared between calls and callbacks, so an empty first page can chain
 * further requests using the cursor the server returned.
 */
package com.galvovex.fangcheng.creation.presenter;

import android.content.Context;

import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.creation.views.AudioListView;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContributeListPresenter implements BasePresenter {
    private static final String TAG = "a";

    private Context context;
    private boolean refreshing;
    private boolean reloading;
    private boolean pendingLoad;
    public int lastFileId;
    private int page = 0;
    public int rowNumber = 0;
    private String pageType;
    private long categoryId = -1;
    private String originUid;
    public String cacheSuffix = "2";
    public int offset = 0;
    public int retryCount = 0;
    /**
     * Set just before a retry request so that request's response is handled like a first page; the
     * next requestPage consumes it.
     */
    private boolean retryingFirstPage = false;

    public CacheManager cache;
    private AudioListView listView;

    public ContributeListPresenter(Context context, String pageType, int categoryId, String originUid, AudioListView listView) {
        this.context = context;
        this.listView = listView;
        this.pageType = pageType;
        this.originUid = originUid;
        this.categoryId = categoryId;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Starts over with a zero cursor, which sends the response down the append branch in the
     * callback.
     */
    public void refresh(String sid) {
        reloading = true;
        offset = 0;
        requestPage(sid, 0, 0);
    }

    /**
     * Requests the page after the given cursor, normally the rowNumber and lastFileID that the
     * previous response returned.
     */
    public void loadNextPage(String sid, int lastFileId, int rowNumber) {
        pendingLoad = false;
        refreshing = true;
        reloading = false;
        offset = 0;
        requestPage(sid, lastFileId, rowNumber);
    }

    public void requestPage(final String sid, final int lastFileId, final int rowNumber) {
        this.lastFileId = lastFileId;
        this.rowNumber = rowNumber;
        // Read and clear the flag together so only this request, and not later ones, counts as a
        // retry.
        final boolean firstPageRetry = retryingFirstPage;
        retryingFirstPage = false;

        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // Resets the retry count on the shared RequestManager before every page request.
        RequestManager.getInstance().retryCount = 0;
        String uid = params.get("uid");
        // another user's list when originUid is set, otherwise the current user's
        String targetUid = originUid;
        if (uid.equals(originUid) || StringUtils.isEmpty(originUid)) {
            targetUid = uid;
        }
        // Parts are joined without separators; for example uid "7", target "7", sid "s", cursor 0
        // and 0, and suffix "2" give "77s002".
        String cacheKey = uid + targetUid + sid + lastFileId + rowNumber + cacheSuffix;
        String api = ApiUrls.buildUserContributeArticleListUrl(params.get("sid"), uid, targetUid, sid, rowNumber, lastFileId, cacheSuffix);
        String url = "/api/getUserContributeArticleList";
        // Page type "2" with a category set switches to the category endpoint and a key made only
        // of category and cursor; for example 5, 0 and 0 give "500".
        if ("2".equals(pageType) && categoryId != -1) {
            api = ApiUrls.buildContributeArticleUrl(params.get("sid"), uid, categoryId + "", rowNumber, lastFileId);
            url = "/api/getContributeArticle";
            cacheKey = categoryId + "" + lastFileId + this.rowNumber;
        }
        RequestManager.getInstance().signedGetRequest(url, api, cacheKey, new RequestCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String result) {
                // Reads the rowNumber field, which a later requestPage may have overwritten,
                // together with this call's captured lastFileId; a nonzero pair routes the error
                // to showAudioArticles.
                if (ContributeListPresenter.this.rowNumber != 0 && lastFileId != 0) {
                    listView.showAudioArticles(false, -1, -1, null, result);
                } else {
                    listView.appendAudioArticles(false, -1, -1, null, result);
                }
            }

            @Override
            public void onSuccess(String result) {

                // A null or empty body, or a blank "list", reaches neither view method.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject o = new JSONObject(result);
                        String list = o.optString("list");
                        boolean hm = o.optBoolean("haveMore");
                        // Missing cursor fields default to -1, which the retry test below rejects.
                        int rn = o.optInt("rowNumber", -1);
                        int lastFileID = o.optInt("lastFileID", -1);
                        if (!StringUtils.isBlank(list)) {
                            ArrayList<AudioArticleBean> audioArticles = AudioArticleBean.jsonDataArticleList(list);
                            if (audioArticles != null) {
                                if (listView != null) {
                                    // A nonzero cursor shows the page unless this is a retry;
                                    // first pages and retries take the else branch.
                                    if (!firstPageRetry && ContributeListPresenter.this.rowNumber != 0 && lastFileId != 0) {
                                        listView.showAudioArticles(hm, rn, lastFileID, audioArticles, "");
                                    } else {
                                        // empty page while the server reports more: fetch the next one, at most 3 times
                                        if (retryCount < 3 && hm && rn > 0 && lastFileID > 0) {
                                            if (audioArticles != null && audioArticles.size() == 0) {
                                                retryingFirstPage = true;
                                                // Example: an empty first page with haveMore,
                                                // rowNumber 20 and lastFileID 500 calls
                                                // requestPage(sid, 500, 20) flagged as a retry, so
                                                // its result is appended rather than shown; after
                                                // three empty retries retryCount is 3 and the empty
                                                // list is appended.
                                                requestPage(sid, lastFileID, rn);
                                                retryCount++;
                                                return;
                                            }
                                        }
                                        // Any page that is delivered resets the retry budget for
                                        // the next empty first page.
                                        retryCount = 0;
                                        listView.appendAudioArticles(hm, rn, lastFileID, audioArticles, "");
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed body is reported like a failed request, with an empty
                        // message.
                        onError("");
                    }
                }
            }
        });
    }

    public void onDetach() {

    }

    @Override
    public void onDestroy() {

    }


}
