/*
 * Each method sends one request through RequestManager, keeps the Call holder it returns in calls,
 * and hands the parsed reply on. Reads are GET requests with sid and uid in the query string,
 * while markRead sends a parameter map through requestWithRetry and reports to the caller's own
 * callback instead of the view. View calls are skipped once cancelRequests has set view to null.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.activites.bean.MsgListBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * System messages of the signed-in user: which are unread (getAppSysMsgUnRead), one message
 * (getAppSysMsgInfo) and marking read (readAppSysMsg; id "-1" marks all).
 */
public class MessagePresenter {

    private MessageListView view;
    /**
     * Holds one entry per request sent; the list is emptied only in cancelRequests, which cancels
     * the first Call of each entry.
     */
    private final ArrayList<Call[]> calls = new ArrayList<>();

    public MessagePresenter(Context context, MessageListView view) {
        this.view = view;
    }

    private static String url(String api, String query) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // query must begin with "&" and is appended as given, without encoding: url(api,
        // "&id=5&msgType=1") ends in "?sid=S&uid=U&id=5&msgType=1".
        return ServerConfig.getInstance().getBaseUrl() + "/api/" + api + "?sid=" + params.get("sid") + "&uid=" + params.get("uid") + query;
    }

    public void loadUnReadIds() {
        String api = AppConstants.apiGetAppSysMsgUnRead;
        String uid = ApiUrls.buildCommonParams().get("uid");
        calls.add(RequestManager.getInstance().signedGetRequest("/api/" + api, url(api, ""), uid, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<String> ids = new ArrayList<>();
                try {
                    JSONArray list = new JSONObject(result).optJSONArray("list");
                    // A missing "list" leaves ids empty; each element is taken with optString, so
                    // numeric ids arrive as their text.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        ids.add(list.optString(i));
                    }
                } catch (Exception e) {
                    // A parse error is only logged, and the ids read so far still reach the view.
                    Logger3.e("MessagePresenter", "unread ids: " + e.getMessage());
                }
                if (view != null) {
                    view.getUnReadIdList(ids);
                }
            }

            @Override
            public void onFail(String msg) {
                if (view != null) {
                    view.showError(msg);
                }
            }
        }));
    }

    public void loadMsgInfo(String id, String msgType) {
        String api = AppConstants.apiGetAppSysMsgInfo;
        calls.add(RequestManager.getInstance().signedGetRequest("/api/" + api, url(api, "&id=" + id + "&msgType=" + msgType),
                id + msgType, new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // With view cleared by cancelRequests, the reply is dropped unread.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        try {
                            JSONObject json = new JSONObject(result);
                            // The message is read from "info" when present, and optString returns
                            // an object there as JSON text; otherwise the whole reply is parsed as
                            // the bean.
                            String info = json.has("info") ? json.optString("info") : result;
                            view.getMsgDetails(new Gson().fromJson(info, MsgListBean.class));
                        } catch (Exception e) {
                            // Any JSON or Gson error goes to showException; loading was already
                            // hidden above.
                            view.showException(e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (view != null) {
                            view.hideLoading();
                            view.showNetError();
                        }
                    }
                }));
    }

    /**
     * callback must not be null; it is called directly, without a view check, so it also runs
     * after cancelRequests if the reply still arrives.
     */
    public void markRead(String id, String msgType, RequestCallback<String> callback) {
        String api = AppConstants.apiReadAppSysMsg;
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("msgType", msgType);
        calls.add(RequestManager.getInstance().requestWithRetry(ServerConfig.getInstance().getBaseUrl() + "/api/" + api,
                "/api/" + api, params, id + msgType, new RequestCallback<String>() {
                    // Callers read the result as the marking's outcome, "true" or "false"; a reply
                    // reaches onSuccess only when its success is true.
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess("true");
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                }));
    }

    /** The screen is going: requests still running are cancelled and report nothing. */
    public void cancelRequests() {
        // Clearing view first means a callback that still runs finds null and leaves the screen
        // alone.
        view = null;
        for (Call[] call : calls) {
            // The holder or its Call may still be empty, so both are checked before cancel.
            if (call != null && call[0] != null) {
                call[0].cancel();
            }
        }
        calls.clear();
    }
}
