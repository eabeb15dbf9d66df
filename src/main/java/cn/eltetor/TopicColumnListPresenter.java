/*
 * Fetches one page of topics for a user and hands it to a view. loadTopicColumnList builds a GET
 * url from the session id, the paging values and the type, and sends it signed through the shared
 * RequestManager. The callback parses the JSON reply into a TopicListBean and passes the list, the
 * has-more flag and the next lastFileID to the view. A failed reply whose message mentions a token
 * is resent after the cached app_token is removed. Callbacks check the view field for null, so
 * after detachView no replies reach the view.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.topicPlus.bean.TopicListBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 话题列表 (getTopicListDy): pages of topics, after lastFileID or from offset rowNumber.
 */
public class TopicColumnListPresenter implements BasePresenter {

    private TopicColumnListView view;

    public TopicColumnListPresenter(TopicColumnListView view) {
        this.view = view;
    }

    public void loadTopicColumnList(final String uid, final int rowNumber, final int lastFileID, final int type) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + AppConstants.apiGetTopicList
                + "?sid=" + params.get("sid") + "&uid=" + uid + "&rowNumber=" + rowNumber + "&lastFileID=" + lastFileID + "&type=" + type;
        // The counter lives on the shared singleton, so each new load resets it to allow a fresh
        // set of token retries.
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest("/" + AppConstants.apiGetTopicList, url, uid + rowNumber + lastFileID + type, new RequestCallback<String>() {
            @Override
            public void onStart() {
                // The loading indicator is shown only for the first page (rowNumber 0).
                if (view != null && rowNumber == 0) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                if (StringUtils.isEmpty(result)) {
                    onFail("");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.optString("msg", "");
                    // Only an explicit success=false counts as failure; a reply without the key
                    // goes on to parsing.
                    if (object.has("success") && !object.optBoolean("success")) {
                        if (ApiUrls.containsToken(msg) && RequestManager.getInstance().retryCount < 3) {
                            RequestManager.getInstance().retryCount++;
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            // The retry reuses this callback. The counter values 0, 1 and 2 pass
                            // the check, so at most three retries happen before onFail.
                            RequestManager.getInstance().signedGetRequest("/" + AppConstants.apiGetTopicList, url, uid + rowNumber + lastFileID + type, this);
                        } else {
                            onFail(msg);
                        }
                        return;
                    }
                    TopicListBean data = new Gson().fromJson(result, TopicListBean.class);
                    view.hideLoading();
                    view.getTopicColumnListData(data);
                    // A missing haveMore gives false, and a missing lastFileID gives 0.
                    view.setHasMoreData(object.optBoolean("haveMore", false), object.optInt("lastFileID", 0), data);
                } catch (Exception e) {
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String errorMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(errorMessage);
                }
            }
        });
    }

    /**
     * Drops the view, so replies that arrive later are ignored.
     */
    public void detachView() {
        view = null;
    }

    @Override
    public void onDestroy() {
        detachView();
    }
}
