/*
 * Drives the social-circle hub for a SocialHubView: following a circle, loading recommended
 * circles and paging through the circle list. Every request is a signed GET through the
 * RequestManager singleton with its own cache key. When a first page of the list comes back empty
 * while the server reports more, the loader requests the next page, up to three times. It still
 * treats that result as a first page, passing the status on through the retryingFirstPage flag.
 * First pages go to getNewData and the optional callback, and later pages go to getNextData, each
 * with the server's haveMore, lastFileID and rowNumber.
 */
package com.galvovex.fangcheng.socialHub.presenter;

import android.content.Context;

import cn.eltetor.SocialHubView;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.socialHub.bean.RecSocialListBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialCirclePresenter implements BasePresenter {
    private static final String TAG = "a";
    private Context context;
    private SocialHubView listView;
    public CacheManager cacheManager;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean firstPage;
    private int pageIndex = 0;
    private String keyword = "";
    public int lastFileId;
    public int rowNumber = 0;
    public int isMine = 0;
    public int isMyFollow = 0;

    public int refreshCount = 0;
    public int retryCount = 0;
    /**
     * Set just before a follow-up request for an empty first page, then read and cleared at the
     * start of the next list call.
     */
    private boolean retryingFirstPage = false;

    public SocialCirclePresenter(Context context, int isMine, int isMyFollow, SocialHubView newsColumnListView) {
        this.context = context;
        this.isMine = isMine;
        this.isMyFollow = isMyFollow;
        listView = newsColumnListView;
        // Uses the application context, not the one passed in.
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * The callback gets the string "true" only when the response's "success" reads "true", and
     * "false" otherwise. A malformed body is only logged, and the callback is never called.
     */
    public void followUser(final String status, final String aid, final RequestCallback<String> callback) {
        final HashMap<String, String> headers = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        // For example, uid "9", circle "5" and status "1" give the key "951".
        String cacheKey = headers.get("uid") + aid + status;
        String url = ApiUrls.buildSocialCircleFollowUrl(headers.get("sid"), aid, status, headers.get("uid"));
        RequestManager.getInstance().signedGetRequest("/socialCircle/follow", url, cacheKey, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject response = new JSONObject(result);
                        String successStr = response.optString("success");
                        if(callback != null){
                            callback.onSuccess("" + "true".equals(successStr));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (callback != null) {
                    callback.onFailure(result);
                }
            }
        });
    }

    /**
     * Leaves the stored cursor fields as they are; loadSocialCircleList overwrites them with 0,0
     * anyway.
     */
    public void refreshList() {
        firstPage = true;
        refreshCount = 0;
        loadSocialCircleList(0, 0, null);
    }

    public void resetList() {
        refreshing = true;
        loadingMore = false;
        firstPage = true;
        refreshCount = 0;
        lastFileId = 0;
        rowNumber = 0;
        loadSocialCircleList(0, 0, null);
    }

    public void loadMore(int lastFileID, int thisRowNumber) {
        refreshing = false;
        loadingMore = true;
        firstPage = false;
        refreshCount = 0;
        loadSocialCircleList(lastFileID, thisRowNumber, null);
    }

    /**
     * Cached per user only. A missing list or an empty body leaves the view uncalled, while a
     * request failure sends it null.
     */
    public void loadRecommendCircles() {

        final HashMap<String, String> headers = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        String cacheKey = headers.get("uid");
        String url = ApiUrls.buildRecommendCircleUrl(headers.get("sid"), headers.get("uid"));
        RequestManager.getInstance().signedGetRequest("/socialCircle/getRecommendCircle", url, cacheKey, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject response = new JSONObject(result);
                        String listData = response.optString("list");

                        if (StringUtils.isEmpty(listData))
                            return;
                        ArrayList<RecSocialListBean> socialList = RecSocialListBean.arrayListFromData(listData);

                        if (socialList == null || listView == null)
                            return;

                        listView.getRecSocialListData(socialList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (listView != null) {
                    listView.getRecSocialListData(null);
                }
            }
        });
    }

    public void loadSocialCircleList(final int lastFileId, final int thisRowNumber, final RequestCallback<ArrayList<RecSocialListBean>> callback) {

        this.lastFileId = lastFileId;
        this.rowNumber = thisRowNumber;
        // Copied into a final local so the response handler sees this request's status, then
        // cleared so only the immediate follow-up request inherits it.
        final boolean firstPageRetry = retryingFirstPage;
        retryingFirstPage = false;

        final HashMap<String, String> headers = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        String uid = headers.get("uid");
        // For example, uid "9", row 0, last id 0, isMine 0 and isMyFollow 1 give "9002001"; the
        // "20" is the page size passed below.
        String cacheKey = uid + thisRowNumber + lastFileId
                + "20" + isMine + isMyFollow;
        String url = ApiUrls.buildSocialCircleListUrl(headers.get("sid"), uid + "",
                thisRowNumber,
                lastFileId, 20, isMine, isMyFollow);
        RequestManager.getInstance().signedGetRequest("socialCircle/getSocialCircleList", url, cacheKey, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject response = new JSONObject(result);
                        String listData = response.optString("list");

                        if (StringUtils.isEmpty(listData))
                            return;
                        ArrayList<RecSocialListBean> socialList = RecSocialListBean.arrayListFromData(listData);

                        if (socialList == null || listView == null)
                            return;
                        // Missing keys default to -1, -1 and haveMore true, and the -1 values
                        // block the empty-page follow-up.
                        int nextIndex = response.optInt("lastFileID", -1);
                        int nextRow = response.optInt("rowNumber", -1);
                        boolean haveMore = response.optBoolean("haveMore", true);
                        // Treated as a next page only when this call is not a first-page retry and
                        // the stored row number and this call's lastFileId are both nonzero.
                        if (!firstPageRetry && SocialCirclePresenter.this.rowNumber != 0 && lastFileId != 0) {
                            // Only this branch forwards the server's cursor to getNextData, and
                            // the callback is not called for next pages.
                            listView.getNextData(socialList, "", haveMore, nextIndex, nextRow);
                        } else {
                            // An empty first page with more data behind it is skipped, up to three times
                            if (retryCount < 3 && haveMore && nextRow > 0 && nextIndex > 0 && socialList != null && socialList.size() == 0) {
                                // Set before the recursive call so that request treats its
                                // response as a first page despite a nonzero lastFileId. For
                                // example, (0,0) returns no circles with haveMore true, lastFileID
                                // 345 and rowNumber 20, which gives loadSocialCircleList(345, 20,
                                // callback) and retryCount 1.
                                retryingFirstPage = true;
                                loadSocialCircleList(nextIndex, nextRow, callback);
                                retryCount++;
                            } else {
                                // Reset so the next empty first page again gets up to three
                                // follow-ups.
                                retryCount = 0;
                                listView.getNewData(socialList, "", haveMore, nextIndex, nextRow);
                                if (callback != null) {
                                    callback.onSuccess(socialList);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed body ends like a request failure: only the callback hears of
                        // it.
                        onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (callback != null) {
                    // The view is not told of failures; the callback gets onSuccess with null.
                    callback.onSuccess(null);
                }
            }
        });
    }

    public void clear() {
    }

    @Override
    public void onDestroy() {
    }
}
