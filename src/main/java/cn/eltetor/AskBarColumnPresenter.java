/*
 * Drives an ask-bar list screen: two list loaders fetch JSON through RequestManager and push
 * parsed items to the AskBarListView, and a follow action posts a signed form and hands the raw
 * reply back. Each loader tags its data with a source code passed to setListData and onLoadResult:
 * 0 for refreshList and 1 for loadPlusList. Paging is cursor based. A page of ten or more items
 * reports that more can be loaded, and the aid of its last item becomes the next cursor. Pending
 * calls are kept in fields so cancelRequests can cancel them, and each new request overwrites its
 * own field.
 */
package cn.eltetor;

import android.app.Activity;

import com.galvovex.fangcheng.home.model.AskBarListResponse;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class AskBarColumnPresenter implements BasePresenter {
    /**
     * Receives every loading, list, paging and follow result; it is set once in the constructor.
     */
    private AskBarListView columnView;
    /**
     * Holds the calls returned by requestArticles in loadPlusList; cancelRequests cancels only
     * element 0.
     */
    private Call[] listCalls;
    private Call refreshCall;
    private Call followCall;

    public AskBarColumnPresenter(AskBarListView askBarColumnListView) {
        columnView = askBarColumnListView;
    }

    @Override
    public void onDestroy() {
    }
    /**
     * Builds the GET URL for refreshList from the base URL, site id, page size and the cursor
     * lastID. uid must not be null because it is trimmed. A blank uid leaves the uid parameter
     * off, so uid "  " with lastID 0 gives a URL ending in &lastID=0.
     */
    private String buildListUrl(String uid, int rowNumber, int lastID) {
        String sid = "YOUR_SITE_ID";
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getAskBarPlusList?sid=" + sid+"&rowNumber="+rowNumber+"&lastID="+lastID;
        url += !StringUtils.isEmpty(uid.trim()) ? ("&uid=" + uid) : "";
        return url;
    }

    /**
     * Builds the form body for followAskBar. The sign is computed over sid, uId and askBarId
     * joined in that order, so changing any of them or their order changes the signature. type is
     * sent as its decimal string. If signing or filling the map throws, null is returned instead
     * of a partial map.
     */
    private HashMap buildFollowParams(String uId, String askBarId, String askBarClass, int type) {
        HashMap hashMap = null;
        String secretKey = "YOUR_SIGN_SECRET";
        String sid = "YOUR_SITE_ID";
        try {

            String sign = SignUtil.sign(secretKey, sid + uId + askBarId);

            hashMap = new HashMap<>();
            hashMap.put("sid", sid);
            hashMap.put("aid", askBarId);
            hashMap.put("uid", uId);
            hashMap.put("sign", sign);
            hashMap.put("type", type + "");
            AppLogger.e("getFollowAskHashMap", "getFollowAskHashMap-hashMap:" + hashMap);
        } catch (Exception e) {
            return null;
        }
        return hashMap;
    }

    /**
     * Cancels whichever of the three stored requests is set and clears its field, so calling it
     * again does nothing more.
     */
    public void cancelRequests() {
        if (refreshCall != null) {

            refreshCall.cancel();
            refreshCall = null;
        }
        if (listCalls != null && listCalls.length > 0) {
            if (listCalls[0] != null) {
                listCalls[0].cancel();
                listCalls[0] = null;
            }

        }
        if (followCall != null) {

            followCall.cancel();
            followCall = null;
        }
    }



    /**
     * Loads a page for source 0. When items arrive, hasMore is true only for 10 or more items, and
     * the cursor is the last item's aid. For example, 12 items ending in aid 340 give
     * onLoadResult(true, 340, 0, 0). A null response object or an empty list reports no more pages
     * and clears the list. An empty body clears the list without calling onLoadResult.
     */
    public void refreshList(String uid, int rowNumber, int lastID) {
        AppLogger.e("AskBarColumnPresenterIml", "AskBarColumnPresenterIml-onMyRefresh-get-rowNumber+" + rowNumber);
        refreshCall = RequestManager.getInstance().simpleGet(buildListUrl(uid, rowNumber, lastID)
                , new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                        columnView.showLoading();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Failure leaves paging state untouched: the list is cleared, then loading
                        // is hidden and the error is shown.
                        columnView.setListData(null, 0);
                        columnView.hideLoading();
                        columnView.showError(errorMsg);
                    }

                    @Override
                    public void onSuccess(String responseJSON) {
                        if (!StringUtils.isEmpty(responseJSON)) {
                            AskBarListResponse response = AskBarListResponse.objectFromData(responseJSON);
                            if (response != null && response.getList() != null && response.getList().size() > 0) {
                                columnView.onLoadResult(response.getList().size() < 10 ? false : true, response.getList().get(response.getList().size() - 1).getAid(), 0, 0);
                                columnView.setListData(response.getList(), 0);
                            } else {
                                columnView.onLoadResult(false, 0, 0, 0);
                                columnView.setListData(null, 0);
                            }

                        } else {
                            columnView.setListData(null, 0);
                        }
                        // Loading is hidden after every success branch, including an empty body.
                        columnView.hideLoading();
                    }
                });
    }

    /**
     * Loads a page for source 1 through requestArticles and converts each JSON item into a
     * ListEntity by hand. The shared RequestManager's retryCount is reset to 0 before each load.
     */
    public void loadPlusList(Activity act, int columnID, String cid, int lastFileID, int rowNumber) {
        RequestManager.getInstance().retryCount = 0;
        listCalls = RequestManager.getInstance().requestArticles(act, 0
                , columnID, cid, lastFileID, rowNumber
                , new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Failure only clears the list; unlike refreshList, it neither reports
                        // paging nor shows an error.
                        columnView.setListData(null, 1);
                    }

                    @Override
                    public void onSuccess(String responseJSON) {
                        try {
                            // The substring test is only a quick filter. A body that contains
                            // "list" but has no "list" array makes getJSONArray throw, and the
                            // catch below turns that into an empty last page.
                            if (!StringUtils.isEmpty(responseJSON) && responseJSON.contains("list")) {
                                HashMap map = new HashMap<String, String>();
                                JSONObject jsonObject = new JSONObject(responseJSON);
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                ArrayList<AskBarListResponse.ListEntity> lists = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject itemJson = jsonArray.getJSONObject(i);
                                    AskBarListResponse.ListEntity listEntity = new AskBarListResponse.ListEntity();
                                    // fileID becomes the aid that serves as the next-page cursor;
                                    // optInt yields 0 when the key is missing or not numeric.
                                    listEntity.setAid(itemJson.optInt("fileID"));
                                    listEntity.setTitle(itemJson.optString("title"));
                                    // Optional text fields are copied only when non-empty, and
                                    // optString returns "" for an absent key, so missing keys
                                    // leave the entity's own values.
                                    if (!StringUtils.isEmpty(itemJson.optString("tag"))) {
                                        listEntity.setTag(itemJson.optString("tag"));
                                    }
                                    if (!StringUtils.isEmpty(itemJson.optString("pic1"))) {
                                        listEntity.setImgUrl(itemJson.optString("pic1"));
                                    }
                                    if (!StringUtils.isEmpty(itemJson.optString("提问开始时间"))) {
                                        // The begin and end time values are stored as the received
                                        // text with ":00" appended.
                                        listEntity.setBeginTime(itemJson.optString("提问开始时间") + ":00");
                                    }
                                    if (!StringUtils.isEmpty(itemJson.optString("提问结束时间"))) {
                                        listEntity.setEndTime(itemJson.optString("提问结束时间") + ":00");
                                    }
                                    // Every item from this loader gets askbar type 1.
                                    listEntity.setAskbarType(1);
                                    lists.add(listEntity);
                                }
                                if (lists.size() > 0) {
                                    // Applies the same paging rule as refreshList, with source 1
                                    // and the requested columnID reported back.
                                    columnView.onLoadResult(lists.size() < 10 ? false : true, lists.get(lists.size() - 1).getAid(), 1, columnID);
                                    columnView.setListData(lists, 1);
                                } else {
                                    columnView.onLoadResult(false, 0, 1, columnID);
                                    columnView.setListData(null, 1);
                                }

                            } else {
                                columnView.onLoadResult(false, 0, 1, columnID);
                                columnView.setListData(null, 1);
                            }
                        } catch (Exception e) {
                            // Any JSON error is logged and reported as an empty last page for this
                            // column.
                            AppLogger.e("JSON", "JSON:" + e.getMessage());
                            columnView.onLoadResult(false, 0, 1, columnID);
                            columnView.setListData(null, 1);

                        }
                    }
                });
    }

    /**
     * Posts a follow request. position is passed both as the type form value and back to
     * followResult with the reply. On failure, the view gets an empty string for that position. A
     * successful but empty body calls nothing on the view.
     */
    public void followAskBar(String uId, String askBarId, String askBarClass, final int position) {
        String url = getFollowUrl();
        HashMap followMap = buildFollowParams(uId, askBarId, askBarClass, position);
        followCall = RequestManager.getInstance().postForm(url
                ,followMap, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        columnView.followResult("", position);
                    }

                    @Override
                    public void onSuccess(String responseJSON) {
                        if (!StringUtils.isEmpty(responseJSON)) {
                            columnView.followResult(responseJSON, position);
                        }
                    }
                });

    }

    private String getFollowUrl() {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/submitAskBarPlusFollow";
        return url;
    }
}
