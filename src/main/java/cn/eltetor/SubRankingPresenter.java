/*
 * loadArticles drives both requests. It stores rankType, sends the phase request only until a
 * phase reply parses, and always sends the article request, so the two replies can arrive in
 * either order. Both replies go through parseList, which takes the "list" array and maps it with
 * Gson to the element type given by a TypeToken. release can clear the view at any time, so every
 * callback checks it before use.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.subscribe.bean.RankPhaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a subscription ranking: its phases (getSubRankPhaseList, once) and the articles of one
 * phase (getSubRankList).
 */
public class SubRankingPresenter {
    private static final String TAG = "SubRankingPresenter";
    private SubRankingView view;
    private String rankType;
    /**
     * Becomes true only after a phase reply parses to a non-null list. Until then, each
     * loadArticles asks for the phases again.
     */
    private boolean phasesLoaded;

    public SubRankingPresenter(Context context, SubRankingView view) {
        this.view = view;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public void loadArticles(String rankType, String rankId) {
        // Must be set before loadPhases runs, because loadPhases reads this field, not a
        // parameter, for its URL and signing string.
        this.rankType = rankType;
        if (!phasesLoaded) {
            loadPhases(rankId);
        }
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiGetSubRankList
                + "?sid=" + params.get("sid") + "&rankType=" + rankType + "&rankID=" + rankId + "&uid=" + params.get("uid");
        // The signing string is rankType followed by rankId, so "A" and "7" give "A7". loadPhases
        // signs the same value.
        RequestManager.getInstance().signedGetRequest("/api/" + AppConstants.apiGetSubRankList, url, rankType + rankId, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // parseList returns null for an unreadable reply, so showArticles can get null
                // here as well as on failure. A reply without "list" gives an empty list.
                ArrayList<RecSubColumn.RecSubsArticlesBean> articles = parseList(result, new TypeToken<ArrayList<RecSubColumn.RecSubsArticlesBean>>() {
                }.getType());
                if (view != null) {
                    view.hideLoading();
                    view.showArticles(articles);
                }
            }

            @Override
            public void onFail(String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.showArticles(null);
                }
            }
        });
    }

    private void loadPhases(String rankId) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiGetSubRankPhaseList
                + "?sid=" + params.get("sid") + "&rankType=" + rankType + "&rankID=" + rankId;
        // Only onSuccess is handled here. A failed request leaves phasesLoaded false and sends
        // nothing to the view.
        RequestManager.getInstance().signedGetRequest("/api/" + AppConstants.apiGetSubRankPhaseList, url, rankType + rankId, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The anonymous TypeToken subclass keeps the generic element type that erasure
                // would drop, so Gson builds RankPhaseResponse objects instead of maps.
                ArrayList<RankPhaseResponse> phases = parseList(result, new TypeToken<ArrayList<RankPhaseResponse>>() {
                }.getType());
                if (phases != null) {
                    phasesLoaded = true;
                }
                if (view != null) {
                    view.showRankPhases(phases);
                }
            }
        });
    }

    /**
     * Reads the "list" array of a reply; null when the reply can't be read.
     */
    private static <T> ArrayList<T> parseList(String result, java.lang.reflect.Type type) {
        try {
            JSONArray list = new JSONObject(result).optJSONArray("list");
            return list == null ? new ArrayList<>() : new Gson().fromJson(list.toString(), type);
        } catch (Exception e) {
            Logger3.e(TAG, "rank list parse failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * After this, callbacks of requests still running skip the view; the requests themselves are
     * not cancelled.
     */
    public void release() {
        view = null;
    }
}
