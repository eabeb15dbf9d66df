/*
 * Fetches a column's recommendation blocks with a signed GET whose query carries sid, cid, type
 * and uid. It parses the JSON array into GetSubListBean items and hands them to the banner
 * fragment. The common params supply sid and uid, and cid followed by uid is passed alongside the
 * path and URL. Failures and parse errors are only logged under the fixed columnId, so the
 * fragment keeps whatever it already showed.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.tvcast.bean.GetSubListBean;
import com.galvovex.fangcheng.tvcast.ui.TvCastBannerFragment;
import com.galvovex.fangcheng.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the recommendation blocks of a TV/radio column (getSubList, signed) for the banner page.
 */
public class SubColumnRequester {

    private final Context context;
    private TvCastBannerFragment view;
    private final int columnId;

    public SubColumnRequester(Context context, TvCastBannerFragment view, int columnId) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
    }

    /** type is the kind of blocks asked for ("1": the column's own recommendations). */
    public void loadSubList(final String cid, String type) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // uid is read once, so the same value goes into both the query and the cid + uid argument.
        String uid = params.get("uid");
        String path = "/api/" + AppConstants.apiGetSubList;
        String url = ServerConfig.getInstance().getBaseUrl() + path + "?sid=" + params.get("sid") + "&cid=" + cid
                + "&type=" + type + "&uid=" + uid;
        RequestManager.getInstance().signedGetRequest(path, url, cid + uid, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // With no fragment or an empty body, nothing is parsed and the screen is not
                // updated.
                if (view == null || StringUtils.isEmpty(result)) {
                    return;
                }
                try {
                    ArrayList<GetSubListBean> list = new Gson().fromJson(result, new TypeToken<ArrayList<GetSubListBean>>() {
                    }.getType());
                    // Gson yields null for input such as the JSON literal null, hence the null
                    // check. isAdded skips a fragment that is no longer attached when the reply
                    // arrives.
                    if (list != null && view.isAdded()) {
                        view.initSubListData(list);
                    }
                } catch (Exception e) {
                    Logger3.e("SubColumnRequester", "getSubList " + columnId + " parse failed: " + e);
                }
            }

            @Override
            public void onFail(String msg) {
                // The fragment is not told about a failed request.
                Logger3.e("SubColumnRequester", "getSubList " + columnId + " failed: " + msg);
            }
        });
    }
}
