/*
 * Runs a signed GET search for columns matching a URL-encoded keyword and reports through the
 * view. It shows loading from onStart until a reply, then passes the raw JSON on success or an
 * empty string on failure. Each completed request therefore ends in exactly one
 * searchSubColumnsView call.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Searches subscription columns by name (subscribe/searchSubColumns) and hands the raw JSON to
 * the view, or "" on failure.
 */
public class SubColumnSearchPresenter {
    private SubColumnView view;

    public SubColumnSearchPresenter(SubColumnView view) {
        this.view = view;
    }

    public void search(String cid, String uid, String keyWords) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String key;
        // If encoding throws, the keyword goes into the query unencoded.
        try {
            key = URLEncoder.encode(keyWords, "UTF-8");
        } catch (Exception e) {
            key = keyWords;
        }
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiSearchSubColumns
                + "sid=" + params.get("sid") + "&cid=" + cid + "&uid=" + uid + "&keyword=" + key;
        RequestManager.getInstance().signedGetRequest("/api/subscribe/searchSubColumns", url, cid + uid, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                view.searchSubColumnsView(result);
            }

            @Override
            public void onFail(String msg) {
                // An empty string stands for failure, so the view has to treat "" as no results
                // rather than parse it.
                view.hideLoading();
                view.searchSubColumnsView("");
            }
        });
    }
}
