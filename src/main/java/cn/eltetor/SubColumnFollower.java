/*
 * Sends one follow or unfollow of a column as a retried POST built from the user id, column id,
 * type and userSubscribe flag. The optional view shows loading from the moment the request is
 * issued until either outcome arrives. The caller's callback then gets the server's reply text or
 * the failure message unchanged.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.AppConstants;

import java.util.HashMap;

/**
 * Subscribes to (type "1") or unsubscribes from ("0") a column (subscribe/subColFollowDy, signed
 * POST). The reply text goes to the callback; the view shows loading meanwhile.
 */
public class SubColumnFollower {

    private final LoadingView view;

    public SubColumnFollower(LoadingView view) {
        this.view = view;
    }

    /** userSubscribe "1" marks a column the user made himself. */
    public void followColumn(String userSubscribe, String uid, String columnId, String type, final RequestCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("cids", columnId);
        params.put("type", type);
        params.put("userSubscribe", userSubscribe);
        // The view may be null, so every loading call is guarded; the callback is guarded the same
        // way below.
        if (view != null) {
            view.showLoading();
        }
        // The path is used twice: inside the full URL and, on its own, as the second argument of
        // requestWithRetry.
        String path = "/" + AppConstants.apiSubColFollow;
        RequestManager.getInstance().requestWithRetry(ServerConfig.getInstance().getBaseUrl() + path, path, params,
                uid + columnId + type, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Loading is hidden on both outcomes before the reply is forwarded, so the
                        // spinner is gone before the callback runs.
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (callback != null) {
                            callback.onFail(msg);
                        }
                    }
                });
    }
}
