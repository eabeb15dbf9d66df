/*
 * Fetches all adverts of one column with a signed GET. It relays start, success and failure to an
 * optional ResponseCallback without parsing the reply. A failure is logged even when no callback
 * is given.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

/**
 * Loads a column's adverts (getColumnAllAdv, signed). The reply text and the column id go to the
 * callback's onSuccess, a failure message and the column id to onError.
 */
public class AdvPresenter {

    /** Column styles whose lists carry adverts. */
    public static boolean isAdvStyle(String columnStyle) {
        // Only these six exact, case-sensitive style names match. Any other text, or null, gives
        // false.
        return "新闻".equals(columnStyle) || "新闻icon".equals(columnStyle) || "直播".equals(columnStyle)
                || "地方".equals(columnStyle) || "视频".equals(columnStyle) || "活动".equals(columnStyle);
    }

    public void loadColumnAdv(String columnId, ResponseCallback<String> callback) {
        // The empty preview value leaves the previewForWork parameter out of the URL.
        loadColumnAdv(columnId, "", callback);
    }

    /** previewForWork, when not empty, asks for adverts not yet published (staff preview). */
    public void loadColumnAdv(final String columnId, String previewForWork, final ResponseCallback<String> callback) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        // An empty previewForWork adds nothing. A value such as 1 appends &previewForWork=1 after
        // sid, cid and uid.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiGetColumnAllAdv
                + "?sid=" + params.get("sid") + "&cid=" + columnId + "&uid=" + uid
                + (StringUtils.isEmpty(previewForWork) ? "" : "&previewForWork=" + previewForWork);
        // The path passed for signing is the bare API path without the query. The key is the
        // column id followed by the uid.
        RequestManager.getInstance().signedGetRequest("/api/" + AppConstants.apiGetColumnAllAdv, url, columnId + uid,
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess(result, columnId);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        Logger3.e("AdvPresenter", "getColumnAllAdv " + columnId + " failed: " + msg);
                        if (callback != null) {
                            callback.onError(msg, columnId);
                        }
                    }
                });
    }
}
