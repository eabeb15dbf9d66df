/*
 * Loads pages of notices for one circle and notice type and hands them to a ListDataView. refresh,
 * loadMore and resetList set the page cursor and call loadNotices. loadNotices sends a signed GET
 * for 20 items, cached under a key built from type, circle, user and cursor, then parses the
 * response's "list" field into notice entries. A page counts as first when the stored row number
 * or this call's lastFileId is 0. First pages go to getNewData and the optional callback, and
 * later pages go to getNextData.
 */
package com.galvovex.fangcheng.socialHub.presenter;

import android.content.Context;

import cn.eltetor.ListDataView;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.socialHub.bean.SocialDetailBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListPresenter implements BasePresenter {
    private static final String TAG = "c";

    private Context context;
    private ListDataView listView;
    public CacheManager cacheManager;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean firstPage;
    private int pageIndex = 0;
    /**
     * Cursor of the latest request. The response handlers read rowNumber back from this field, so
     * its value when the response arrives decides the page kind.
     */
    public int lastFileId;
    public int rowNumber = 0;
    private String aid = "";
    private String noticeType = "";
    public int retryCount = 0;

    public NoticeListPresenter(Context context, String aid, String type, ListDataView newsColumnListView) {
        this.context = context;
        this.aid = aid;
        this.noticeType = type;
        listView = newsColumnListView;
        // Uses the application context, not the one passed in.
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public void refresh() {
        refreshing = true;
        loadingMore = false;
        firstPage = true;
        retryCount = 0;
        lastFileId = 0;
        rowNumber = 0;
        // Cursor 0,0 makes the response count as a first page.
        loadNotices(0, 0, null);
    }


    /**
     * The cursor comes from the caller, normally taken from the last page; a lastFileID of 0 still
     * counts as a first page.
     */
    public void loadMore(int lastFileID, int thisRowNumber) {
        refreshing = false;
        loadingMore = true;
        firstPage = false;
        retryCount = 0;
        loadNotices(lastFileID, thisRowNumber, null);
    }

    public void resetList() {
        firstPage = true;
        retryCount = 0;
        loadNotices(0, 0, null);
    }

    public void loadNotices(final int lastFileId, final int thisRowNumber, final RequestCallback<ArrayList<SocialDetailBean.infoBean>> callback) {

        this.lastFileId = lastFileId;
        this.rowNumber = thisRowNumber;

        final HashMap<String, String> headers = ApiUrls.buildCommonParams();
        // Sets the retry count on the shared RequestManager singleton before every request.
        RequestManager.getInstance().retryCount = 0;
        String uid = headers.get("uid");
        // Parts join with no separator: type "1", circle "5", user "9", row 0 and last id 0 give
        // "15900".
        String cacheKey = noticeType + aid + uid + thisRowNumber + lastFileId;
        String url = ApiUrls.buildSocialCircleNoticeListUrl(headers.get("sid"), aid, noticeType, uid, thisRowNumber, lastFileId, 20);

        RequestManager.getInstance().signedGetRequest("socialCircle/getSocialCircleNoticeList", url, cacheKey, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null or empty body ends here without telling the view.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject response = new JSONObject(result);

                        String listData = response.optString("list");

                        // optString gives "" for a missing key, so a response without "list" also
                        // returns without calling the view.
                        if (StringUtils.isEmpty(listData))
                            return;
                        ArrayList<SocialDetailBean.infoBean> socialList = SocialDetailBean.arrayInfoListFromData(listData);

                        if (socialList == null || listView == null)
                            return;

                        if (NoticeListPresenter.this.rowNumber == 0 || lastFileId == 0) {
                            listView.getNewData(socialList, "");
                            if (callback != null) {
                                callback.onSuccess(socialList);
                            }
                        } else {
                            listView.getNextData(socialList, "");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Sends a malformed body through the failure path below with an empty
                        // message.
                        onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (NoticeListPresenter.this.rowNumber == 0 || lastFileId == 0) {
                    listView.getNewData(null, result);

                    if (callback != null) {
                        // On failure the callback still gets onSuccess, with null, so callers must
                        // treat null as failure.
                        callback.onSuccess(null);
                    }
                } else {
                    listView.getNextData(null, result);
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
