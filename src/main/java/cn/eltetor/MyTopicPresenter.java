/*
 * Builds a GET URL for one of two list endpoints, sends it through RequestManager's signed
 * request, and hands the reply to whichever listener was given. Both load methods share request(),
 * which checks the reply's success flag and msg before the per-list callback parses the reply.
 * Discussions are parsed through TopicDetailDiscussListResponse, and follows are parsed through
 * Gson into TopicListBean. The token retry count lives on the RequestManager singleton and is
 * reset at the start of each request. Listeners are plain fields, so after detach() any reply
 * still in flight is dropped.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicListBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * My topics: the discussions the user took part in (getMyDiscussListDy) and the topics the user
 * follows (getMyFollowListDy). Each page goes to its listener, null when the request failed, so a
 * screen waiting for both lists always hears from both.
 */
public class MyTopicPresenter implements BasePresenter {

    private Context context;
    private TopicDiscussListCallback discussView;
    private TopicFollowView followView;

    /**
     * Follow replies are ignored with this constructor, because followView stays null.
     */
    public MyTopicPresenter(Context context, TopicDiscussListCallback discussView) {
        this(context, discussView, null);
    }

    /**
     * Discussion replies are ignored here, because discussView stays null.
     */
    public MyTopicPresenter(Context context, TopicFollowView followView) {
        this(context, null, followView);
    }

    public MyTopicPresenter(Context context, TopicDiscussListCallback discussView, TopicFollowView followView) {
        this.context = context;
        this.discussView = discussView;
        this.followView = followView;
    }

    /**
     * 获取我参与的话题讨论; topicID null or empty lists the discussions of all topics.
     */
    public void loadDiscussList(final String uid, final String pageNum, final String topicID) {
        // topicID is added as a fourth query parameter only when non-empty, e.g. "7" appends
        // "&topicID=7".
        String url = buildUrl(AppConstants.apiGetMyDiscussList, uid, pageNum)
                + (StringUtils.isEmpty(topicID) ? "" : "&topicID=" + topicID);
        // The sign string is uid followed by pageNum, e.g. uid "u1" and page "2" give "u12".
        request("/" + AppConstants.apiGetMyDiscussList, url, uid + pageNum, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (discussView != null) {
                    discussView.getTopicDiscussList(TopicDetailDiscussListResponse.objectFromData(result));
                }
            }

            @Override
            public void onFail(String msg) {
                if (discussView != null) {
                    discussView.getTopicDiscussList(null);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                loadDiscussList(uid, pageNum, topicID);
            }
        });
    }

    /**
     * 获取我关注的话题
     */
    public void loadFollowList(final String uid, final String pageNum) {
        request("/" + AppConstants.apiGetMyFollowList, buildUrl(AppConstants.apiGetMyFollowList, uid, pageNum), uid + pageNum, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (followView != null) {
                    followView.getTopicFollow(new Gson().fromJson(result, TopicListBean.class));
                }
            }

            @Override
            public void onFail(String msg) {
                if (followView != null) {
                    followView.getTopicFollow(null);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                loadFollowList(uid, pageNum);
            }
        });
    }

    private String buildUrl(String methodName, String uid, String pageNum) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // Appending "/api/" and then removing "api/" leaves the base URL with one trailing slash,
        // e.g. base B gives B/ before the method name; sid comes from the common parameters.
        return (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + methodName
                + "?sid=" + params.get("sid") + "&uid=" + uid + "&pageNum=" + pageNum;
    }

    /**
     * Sends the signed request. A reply with success false is a failure, unless its message tells
     * of a stale token: then the cached token is dropped and the request is sent again, up to 3
     * times, without coming back here (retry is not run, as it would reset the count).
     */
    private void request(String methodName, String url, String signStr, final RequestCallback<String> callback, final Runnable retry) {
        // The counter sits on the RequestManager singleton, so every new request starts it again
        // at 0.
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().signedGetRequest(methodName, url, signStr, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // An empty reply is a failure with an empty message, so the listener receives
                // null.
                if (StringUtils.isEmpty(result)) {
                    onFail("");
                    return;
                }
                // callback.onSuccess also runs inside this try, so an exception from the
                // listener's parsing becomes a failure and the listener can then receive null as
                // well.
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.optString("msg", "");
                    // A reply with no success key is passed on as a success; only an explicit
                    // false is checked.
                    if (object.has("success") && !object.optBoolean("success")) {
                        if (ApiUrls.containsToken(msg) && RequestManager.getInstance().retryCount < 3) {
                            RequestManager.getInstance().retryCount++;
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            // Passing this makes the resent reply go through the same checks, so
                            // with the counter at 0, 1 and 2 the request is resent three times and
                            // the fourth token failure goes to onFail.
                            RequestManager.getInstance().signedGetRequest(methodName, url, signStr, this);
                        } else {
                            onFail(msg);
                        }
                    } else {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String errorMessage) {
                callback.onFail(errorMessage);
            }
        });
    }

    /**
     * Drops both listeners, so replies that arrive later reach nobody.
     */
    public void detach() {
        discussView = null;
        followView = null;
    }

    /**
     * detachView and onDestroy both do the same as detach().
     */
    public void detachView() {
        detach();
    }

    @Override
    public void onDestroy() {
        detach();
    }
}
