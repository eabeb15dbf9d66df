/*
 * Fetches the details of one post, chosen by id and a previous/next flag, with a signed GET
 * through the RequestManager singleton. It parses the response's "info" object into a
 * DynamicSocialListBean for the callback. A missing "info", a malformed body and a request failure
 * all end in callback.onSuccess(null), so callers see failure only as a null post.
 */
package com.galvovex.fangcheng.socialHub.presenter;

import android.content.Context;

import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialDetailsPresenterIml implements BasePresenter {
    private static final String TAG = "SocialDetailsPresenterIml";

    private Context context;
    public CacheManager cacheManager;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean firstPage;
    private int lastFileId = 0;
    private String keyword = "";
    public int rowNumber = 0;
    public int pageCursor;

    public SocialDetailsPresenterIml(Context context) {
        this.context = context;
        // Uses the application context, not the one passed in.
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public void loadPostInfo(final String aid, final String isPrev, final RequestCallback<DynamicSocialListBean> callback) {

        final HashMap<String, String> headers = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;
        // For example, uid "9", post "5" and isPrev "1" give the key "951".
        String cacheKey = headers.get("uid") + aid + isPrev;
        String url = ApiUrls.buildPostInfoUrl(headers.get("sid"), aid,isPrev, headers.get("uid"));
        RequestManager.getInstance().signedGetRequest("/socialCircle/getPostInfo", url, cacheKey, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null or empty body ends here, and the callback is never called.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject response = new JSONObject(result);
                        JSONObject info = response.optJSONObject("info");
                        // A null callback also leads to onFailure, which then does nothing.
                        if (info != null && callback != null) {
                            DynamicSocialListBean postBean = DynamicSocialListBean.objectFromData(info.toString());
                            callback.onSuccess(postBean);
                        }
                        else {
                            // The text passed to onFailure is dropped; the callback receives only
                            // null.
                            onFailure("76");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure("77");
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public void release() {
    }

    @Override
    public void onDestroy() {

    }
}
