/*
 * Each load builds a signed GET URL from the common sid and uid, the paging id and count. It
 * passes the reply, after any token retries, to the TopicLikeListView as a refreshed or appended
 * list. Token retries use the counter shared on RequestManager, which is reset at the start of
 * every page load. After onDestroy the view is null and replies are dropped.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.topicPlus.bean.MyTopicCommentBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * My topics: comments on the user's discussions (page type 0, getMyDiscussCommentsList) or likes
 * of them (page type 1, getMyDiscussCommentPraiseList), paged by the last item's id.
 */
public class MyTopicCommentPresenter implements BasePresenter {

    private Context context;
    /**
     * 1 picks the praise list; any other value picks the comments list.
     */
    private int pageType;
    private TopicLikeListView view;

    public MyTopicCommentPresenter(Context context, int pageType, TopicLikeListView view) {
        this.context = context;
        this.pageType = pageType;
        this.view = view;
    }

    public void loadFirstPage() {
        // First page: lastId 0, 20 items.
        loadPage(0, 20);
    }

    public void loadMore(int lastId, int count) {
        loadPage(lastId, count);
    }

    /**
     * lastId 0 asks for the first page; the result replaces the list. Otherwise the page after
     * lastId is appended.
     */
    private void loadPage(final int lastId, final int count) {
        final String methodName = pageType == 1 ? AppConstants.apiGetMyDiscussCommentPraise : AppConstants.apiGetMyDiscussComments;
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        final String uid = params.get("uid");
        // replace drops "api/", so base B yields B + "/" + methodName rather than B + "/api/" +
        // methodName.
        String url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + methodName
                + "?sid=" + params.get("sid") + "&uid=" + uid + "&lastFileID=" + lastId + "&count=" + count;
        // The counter lives on the shared RequestManager, so requests running at once draw on the
        // same three retries.
        RequestManager.getInstance().retryCount = 0;
        // The third argument is concatenated without separators: uid "7", lastId 0 and count 20
        // give "7020".
        RequestManager.getInstance().signedGetRequest("/" + methodName, url, uid + lastId + count, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                try {
                    // An empty reply becomes {}, which has neither success nor list, so an empty
                    // list is shown.
                    JSONObject object = new JSONObject(StringUtils.isEmpty(result) ? "{}" : result);
                    String msg = object.optString("msg", "");
                    // Only an explicit false fails; a reply without success counts as success.
                    if (object.has("success") && !object.optBoolean("success")) {
                        if (ApiUrls.containsToken(msg) && RequestManager.getInstance().retryCount < 3) {
                            RequestManager.getInstance().retryCount++;
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            // The same request is sent again with this callback, so its reply
                            // returns here: with the counter at 0, 1 and 2 it retries, and at 3
                            // the token message goes to onFail.
                            RequestManager.getInstance().signedGetRequest("/" + methodName, url, uid + lastId + count, this);
                        } else {
                            onFail(msg);
                        }
                        return;
                    }
                    ArrayList<MyTopicCommentBean> list = new Gson().fromJson(object.optString("list", "[]"),
                            new TypeToken<ArrayList<MyTopicCommentBean>>() {
                            }.getType());
                    view.hideLoading();
                    if (lastId == 0) {
                        view.showRefreshedList(list, msg);
                    } else {
                        view.showMoreList(list, msg);
                    }
                } catch (Exception e) {
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    // Errors from JSON or Gson go to onFail, which hides loading and shows the
                    // exception message.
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

    @Override
    public void onDestroy() {
        // No request is cancelled; a late reply finds view null and stops.
        view = null;
    }
}
