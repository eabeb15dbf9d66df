/*
 * Sends topic requests through the RequestManager singleton and reports follow results to a
 * TopicFollowView. praiseDiscuss asks for an app token and lets DiscussPraiseCallback sign and
 * post the praise; followTopic posts a follow or unfollow through requestWithRetry. After detach
 * the view is null, so later follow callbacks return without reporting.
 */
package cn.eltetor;

import java.util.HashMap;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class TopicFollowPresenter implements BasePresenter {
    private Call call;
    private TopicFollowView view;

    public TopicFollowPresenter(TopicFollowView view) {
        this.view = view;
    }

    private String getFollowUrl() {
        // String.replace drops every "api/", so a base X becomes "X/api/", then "X/", then
        // "X/topicApi/topicFollowDy".
        return (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "topicApi/topicFollowDy";
    }

    @Override
    public void onDestroy() {
    }

    public void detach() {
        if (view != null) {
            view = null;
        }
        if (call != null) {
            call.cancel();
        }
    }

    public void praiseDiscuss(int discussID,final RequestCallback<String> callBackListener){
        HashMap<String, String> headers = ApiUrls.buildCommonParams();
        // The uid entry of the common params is the value passed on as uid to
        // DiscussPraiseCallback.
        String sid = headers.get("uid");
        // The retry counter starts at 0 for each praise; the re-send after a rejected token does
        // not come back here, so it is limited to 3.
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().requestAppToken(new DiscussPraiseCallback(this, headers, sid, discussID, callBackListener));
    }
    // 话题-关注和取消关注
    public void followTopic(final String uid, final String topicid, final int type) {

        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("topicID", topicid + "");
        map.put("type", type + "");
        // The parts are joined without separators, so uid "7", topic "3" and type 1 give "731".
        final String urlKey = uid + topicid + type;
        String apiUrl = getFollowUrl();
        RequestManager.getInstance().requestWithRetry(apiUrl, "/topicApi/topicFollowDy", map, urlKey, new RequestCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (StringUtils.isNull(result)) {
                    return;
                }
                try {
                    if (StringUtils.isNull(result)) {
                        return;
                    }
                    if (view == null) {
                        return;
                    }
                    view.followResult(result, type);
                } catch (Exception e) {
                    AppLogger.e("JSON", "JSON:" + e.getMessage());
                    // An exception thrown by followResult is logged and then reported as a
                    // failure.
                    onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String e) {
                if (view != null) {
                    // A failure is reported as an empty result with the same type, so the view can
                    // tell it apart from a reply.
                    view.followResult("", type);
                }
            }
        });
    }
}
