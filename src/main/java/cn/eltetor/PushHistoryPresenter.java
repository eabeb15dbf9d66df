/*
 * Builds a GET URL with the session id, page number and a fixed page size of 20, sends it through
 * RequestManager and turns the JSON reply into a list of string maps. pageNum records the last
 * page that came back with rows, so loadNextData asks for the one after it and an empty page is
 * asked for again next time. Only the most recent call is kept; detachView cancels it and clears
 * the view, so later callbacks do nothing.
 */
package cn.eltetor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Loads the push history page by page (getPushHistoryList). Page 0 goes to getNewData, later
 * pages to getNextData.
 */
public class PushHistoryPresenter implements BasePresenter {
    private static final int PAGE_SIZE = 20;
    private HistoryView view;
    private int pageNum = 0;
    private Call call;

    public PushHistoryPresenter(HistoryView view) {
        this.view = view;
    }

    public void loadNewData() {
        load(0);
    }

    public void loadNextData() {
        // With pageNum 2 this requests page 3; if page 3 comes back empty, pageNum stays 2 and the
        // next call asks for page 3 again.
        load(pageNum + 1);
    }

    private void load(final int page) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiGetPushHistoryList
                + "?sid=" + params.get("sid") + "&pageNum=" + page + "&pageSize=" + PAGE_SIZE;
        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                ArrayList<HashMap<String, String>> data = parse(result);
                if (page == 0) {
                    // A refresh resets the cursor, so the following load-more asks for page 1.
                    pageNum = 0;
                    view.getNewData(data);
                } else {
                    // The page counts only once it came back with rows.
                    if (data != null && data.size() > 0) {
                        pageNum = page;
                    }
                    view.getNextData(data);
                }
            }

            @Override
            public void onFail(String msg) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(msg);
                if (page == 0) {
                    // A failure is passed on as null, which tells it apart from an empty page;
                    // parse always returns a list, possibly empty.
                    view.getNewData(null);
                } else {
                    view.getNextData(null);
                }
            }
        });
    }

    private ArrayList<HashMap<String, String>> parse(String result) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        try {
            Object json = JSON.parse(result);
            // The reply may be a bare array or an object with a list field; anything else throws,
            // is logged, and yields an empty list.
            JSONArray array = json instanceof JSONArray ? (JSONArray) json : ((JSONObject) json).getJSONArray("list");
            if (array == null) {
                return list;
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                for (String key : item.keySet()) {
                    // Every field is read with getString, so numbers and nested values arrive as
                    // their string form.
                    map.put(key, item.getString(key));
                }
                list.add(map);
            }
        } catch (Exception e) {
            Logger3.e("PushHistoryPresenter", "parse push history failed: " + e.getMessage());
        }
        return list;
    }

    public void detachView() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        view = null;
    }

    @Override
    public void onDestroy() {
        detachView();
    }
}
