/*
 * Loads a paged list of user relations from "/api/getUserRelationList" and passes the parsed rows
 * to a NewsColumnListView. The methods refresh, loadMore and reload only set flags and the paging
 * cursor, then call requestList. requestList records the cursor, builds the signed request and a
 * cache key, and parses the "list" field of the reply. A reply for a first page (row number or
 * last file id equal to 0) replaces the view's data, and any other reply is appended. Failures
 * send an empty list to the view and null to the optional callback.
 */
package com.galvovex.fangcheng.socialHub.presenter;

import android.content.Context;

import cn.eltetor.RequestCallback;
import cn.eltetor.NewsColumnListView;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.socialHub.bean.SocialUserListBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialUserListPresenter implements BasePresenter {
    private Context context;
    private NewsColumnListView columnView;

    public CacheManager cache;

    private boolean isReloading;
    private int pageNo = 0;
    /**
     * lastFileId and rowNumber hold the cursor of the most recent request, because requestList
     * overwrites both on every call.
     */
    public int lastFileId;
    public int rowNumber = 0;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Starts empty. It becomes "1" the first time the "reporter" type is requested and no shown
     * code resets it, so later requests keep sending "1".
     */
    private String relationFlag = "";
    private String listDataType;
    public int pageState = 0;

    private static final String TAG = "d";

    public SocialUserListPresenter(Context context, String type, NewsColumnListView columnView) {
        this.context = context;
        this.columnView = columnView;
        this.listDataType = type;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Resets the cursor to 0/0 so the reply goes to getNewData and replaces the list.
     */
    public void refresh() {
        refreshing = true;
        loadingMore = false;
        isReloading = true;
        pageState = 0;
        lastFileId = 0;
        rowNumber = 0;
        requestList(0, 0, null);
    }

    /**
     * The caller supplies the cursor. The rows are appended only when both values are non-zero; if
     * either is 0, the reply replaces the list.
     */
    public void loadMore(int lastFileId, int rowNumber) {
        refreshing = false;
        loadingMore = true;
        isReloading = false;
        pageState = 0;
        requestList(lastFileId, rowNumber, null);
    }

    public void reload() {
        isReloading = true;
        pageState = 0;
        requestList(0, 0, null);
    }

    public void onPause() {
    }

    /**
     * callBack may be null, and the view calls still happen. The callback is told only about
     * first-page results or failures, never about appended pages.
     */
    public void requestList(final int lastFileID, final int thisRowNumber, final RequestCallback<ArrayList<SocialUserListBean.listBean>> callBack) {
        lastFileId = lastFileID;
        rowNumber = thisRowNumber;
        HashMap<String, String> commParams = ApiUrls.buildCommonParams();
        // Clears the retry counter on the shared RequestManager singleton before each new request.
        RequestManager.getInstance().retryCount = 0;
        String listType = listDataType;
        // 记者列表按关注关系请求
        if ("reporter".equals(listType)) {
            relationFlag = "1";
            listType = "follow";
        }

        // Joins the values with no separator. For example, uid "42", type "follow", flag "1", row
        // 20 and file 305 give "42follow120305".
        String cacheKey = commParams.get("uid") + listType + relationFlag + thisRowNumber + lastFileID;
        // The final argument, 20, is the page size sent to the server.
        RequestManager.getInstance().signedGetRequest("/api/getUserRelationList", ApiUrls.buildUserRelationListUrl(commParams.get("sid"), commParams.get("uid"), relationFlag, listType, thisRowNumber, lastFileID, 20), cacheKey,new RequestCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String msg) {
                if (columnView != null) {
                    // Either zero value marks a first page, so the empty list replaces the data
                    // instead of appending nothing.
                    if (thisRowNumber == 0 || lastFileID == 0)
                        columnView.getNewData(new ArrayList<>());
                    else
                        columnView.getNextData(new ArrayList<>());

                }
                if (callBack!=null){
                    // On failure the callback receives null, not an empty list.
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onSuccess(String json) {
                // A null or empty reply does nothing: the view and the callback are not notified.
                if (json != null && json.length() > 0) {
                    String infoListdata = "";
                    try {
                        JSONObject jso = new JSONObject(json);
                        infoListdata = jso.optString("list");// 接收服务器返回的json文件
                        // If "list" is missing or empty, nothing is delivered either, because
                        // optString returns "" for a missing key.
                        if (!StringUtils.isNull(infoListdata)) {
                            ArrayList<SocialUserListBean.listBean> listBeans = SocialUserListBean.arrayInfoListFromData(infoListdata);
                            if (listBeans != null && columnView != null) {
                                if (thisRowNumber == 0 || lastFileID == 0) {
                                    columnView.getNewData(listBeans);
                                    if (callBack!=null){
                                        callBack.onSuccess(listBeans);
                                    }
                                } else
                                    columnView.getNextData(listBeans);
                            } else {
                                // A null parse result or a missing view falls back to onFail,
                                // which sends an empty first or next page when the view exists.
                                onFail("");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON is treated like a network failure.
                        onFail("");
                    }
                }
            }


        });

    }


}
