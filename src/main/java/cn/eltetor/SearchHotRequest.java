package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.search.bean.SearchHotBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Loads the hot-search lists (articles, topics, words) of getHotSearch, one page at a time. A
 * column id narrows the lists to that column; null asks for the whole site.
 */
public class SearchHotRequest {

    private final String columnId;
    public int page = 0;

    public SearchHotRequest(Context context, String columnId) {
        this.columnId = columnId;
    }

    public void load(final RequestCallback<SearchHotBean> callback) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiGetHotSearch
                + "?sid=" + params.get("sid") + "&uid=" + uid + "&page=" + page
                + (StringUtils.isEmpty(columnId) ? "" : "&cid=" + columnId);
        RequestManager.getInstance().signedGetRequest("/api/" + AppConstants.apiGetHotSearch, url, uid + page,
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(String result) {
                        SearchHotBean bean = null;
                        try {
                            bean = new Gson().fromJson(result, SearchHotBean.class);
                        } catch (Exception e) {
                            Logger3.e("SearchHotRequest", "getHotSearch parse failed: " + e.getMessage());
                        }
                        if (bean != null) {
                            callback.onSuccess(bean);
                        } else {
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        Logger3.e("SearchHotRequest", "getHotSearch failed: " + msg);
                        callback.onError(null);
                    }
                });
    }
}
