/*
 * Instance requests go through the load methods, which call the static request builders and pass
 * each answer to the private deliver methods. The deliver methods hand the answer to whichever
 * receivers the constructor set. The first constructor fills the two callbacks and the second
 * fills the three views; every deliver method null-checks both kinds, so either constructor works.
 * The static builders read sid from ApiUrls.buildCommonParams, build the query and give
 * RequestManager a signing path plus a string of joined values. SubscribePresenter calls these
 * static builders directly.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the three parts of the subscription tab: one page of my subscriptions
 * (getMySubscribeDy), the recommended columns (getRecSubColumns) and the recommended rankings
 * (getRecSubRankList). Each answer goes to the view that asked for it; a failed request delivers ""
 * or an empty ranking list, so the screen can still finish loading.
 */
public class SubListPresenter {
    /**
     * Used only by the log line of the ranking parser in requestRecSubRank.
     */
    private static final String TAG = "SubListPresenter";
    private RecSubrankCallback rankCallback;
    private SubscribeDataCallback dataCallback;
    private MySubscribeView mySubscribeView;
    private RecSubColumnsView recColumnsView;
    private RecSubRankView recRankView;

    /**
     * Only rankCallback and dataCallback are kept, so the three view fields stay null and answers
     * reach the callbacks alone.
     */
    public SubListPresenter(RecSubrankCallback rankCallback, SubscribeDataCallback dataCallback, SubListView listView) {
        this.rankCallback = rankCallback;
        this.dataCallback = dataCallback;
    }

    public SubListPresenter(MySubscribeView mySubscribeView, RecSubColumnsView recColumnsView, RecSubRankView recRankView) {
        this.mySubscribeView = mySubscribeView;
        this.recColumnsView = recColumnsView;
        this.recRankView = recRankView;
    }

    /**
     * Starts the recommended-rankings request for cid and uid, so the answer goes to
     * deliverRecSubRank rather than to a subscription receiver.
     */
    public void requestMySubscribe(String cid, String uid) {
        loadRecSubRank(cid, uid);
    }

    public void requestRecSubColumns(int cid, String columnStyles) {
        loadRecSubColumns(cid, columnStyles);
    }

    public void requestSubscribeList(int rowNumber, int lastFileID, int pageSize, String pageNum, String type, String cid) {
        loadMySubscribe(rowNumber, lastFileID, pageSize, pageNum, type, cid);
    }

    /**
     * The instance method calls the static seven-argument overload with its own callback. Any
     * failure delivers "" to the receivers, so they are never left waiting, and the failure
     * message is dropped.
     */
    public void loadMySubscribe(int rowNumber, int lastFileID, int pageSize, String pageNum, String type, String cid) {
        requestMySubscribe(rowNumber, lastFileID, pageSize, pageNum, type, cid, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                deliverMySubscribe(result);
            }

            @Override
            public void onFail(String msg) {
                deliverMySubscribe("");
            }
        });
    }

    public void loadRecSubColumns(int cid, String columnStyles) {
        requestRecSubColumns(cid, columnStyles, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                deliverRecSubColumns(result);
            }

            @Override
            public void onFail(String msg) {
                deliverRecSubColumns("");
            }
        });
    }

    /**
     * The failure argument is ignored: receivers get success false with a new empty list, never
     * null, so they can iterate it without a check.
     */
    public void loadRecSubRank(String cid, String uid) {
        requestRecSubRank(cid, uid, new RequestCallback<ArrayList<HashMap<String, String>>>() {
            @Override
            public void onSuccess(ArrayList<HashMap<String, String>> result) {
                deliverRecSubRank(true, result);
            }

            @Override
            public void onFail(ArrayList<HashMap<String, String>> msg) {
                deliverRecSubRank(false, new ArrayList<>());
            }
        });
    }

    /**
     * Both receivers get the same string. With the second constructor dataCallback is null, so
     * only the view is called.
     */
    private void deliverMySubscribe(String data) {
        if (dataCallback != null) {
            dataCallback.getMySubscribe(data);
        }
        if (mySubscribeView != null) {
            mySubscribeView.getMySubscribe(data);
        }
    }

    private void deliverRecSubColumns(String data) {
        if (dataCallback != null) {
            dataCallback.getRecSubColumns(data);
        }
        if (recColumnsView != null) {
            recColumnsView.getRecSubColumns(data);
        }
    }

    private void deliverRecSubRank(boolean success, ArrayList<HashMap<String, String>> list) {
        if (rankCallback != null) {
            rankCallback.onRecSubrankLoaded(success, list);
        }
        if (recRankView != null) {
            recRankView.onRecSubrankResult(success, list);
        }
    }

    /**
     * getMySubscribeDy, paged by the count already loaded and the last article id.
     */
    public static void requestMySubscribe(int rowNumber, int lastFileID, int pageSize, String pageNum, String type, String cid, RequestCallback<String> callback) {
        // uid comes from the common params, not from a caller argument. The signing string joins
        // cid, uid, rowNumber and lastFileID as text: cid "5", uid "u1", 20 and 301 give
        // "5u120301".
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiGetMySubscribe
                + "sid=" + params.get("sid") + "&cid=" + cid + "&uid=" + uid + "&rowNumber=" + rowNumber
                + "&lastFileID=" + lastFileID + "&pageSize=" + pageSize + "&pageNum=" + pageNum + "&type=" + type;
        RequestManager.getInstance().signedGetRequest("/api/subscribe/getMySubscribeDy", url, cid + uid + rowNumber + lastFileID, callback);
    }

    public static void requestRecSubColumns(int cid, String columnStyles, RequestCallback<String> callback) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiGetRecSubColumns
                + "sid=" + params.get("sid") + "&cid=" + cid + "&uid=" + uid + "&columnStyles=" + columnStyles;
        // cid is an int here but uid is a String, so cid + uid still joins as text: 5 and "u1"
        // give "5u1".
        RequestManager.getInstance().signedGetRequest("/api/subscribe/getRecSubColumns", url, cid + uid, callback);
    }

    /**
     * getRecSubRankList; its "list" array becomes one map per ranking.
     */
    public static void requestRecSubRank(String cid, String uid, final RequestCallback<ArrayList<HashMap<String, String>>> callback) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // This builder takes uid from the caller instead of from the common params.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiGetRecSubRankList
                + "?sid=" + params.get("sid") + "&cid=" + cid + "&uid=" + uid;
        RequestManager.getInstance().signedGetRequest("/api/" + AppConstants.apiGetRecSubRankList, url, cid + uid, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // optJSONArray gives null for a missing "list", which becomes an empty list
                    // reported as success. Malformed JSON or a failed Gson parse goes to the catch
                    // and reports onFail(null).
                    JSONArray list = new JSONObject(result).optJSONArray("list");
                    callback.onSuccess(list == null ? new ArrayList<>() : GsonUtils.parseHashMapList(list.toString()));
                } catch (Exception e) {
                    Logger3.e(TAG, "getRecSubRankList parse failed: " + e.getMessage());
                    callback.onFail(null);
                }
            }

            @Override
            public void onFail(String msg) {
                // Network failures also pass null, so callers must not read the failure argument.
                callback.onFail(null);
            }
        });
    }
}
