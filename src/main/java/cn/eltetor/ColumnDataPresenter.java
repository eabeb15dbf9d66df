/*
 * Builds the getSunColumnsDy query from the common sid and uid parameters and a column id, sends
 * it as a signed GET, and turns the reply into one showColumns call. An empty, unparsable or
 * failed reply gives showColumns(null, null). Otherwise the parent column is converted to a column
 * bean, or passed as null when absent, and the sub-column list is passed as parsed.
 */
package cn.eltetor;

import com.galvovex.fangcheng.bean.SunColumnsBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

/**
 * Loads a column's sub-columns (getSunColumnsDy, signed) for a ColumnsListener. A failed or empty
 * reply reaches the listener as null columns.
 */
public class ColumnDataPresenter {

    private final ColumnsListener listener;
    public int page;

    public ColumnDataPresenter(ColumnsListener listener) {
        this.listener = listener;
    }

    public void loadColumns(int columnId) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        String path = "/api/" + AppConstants.apiGetSunColumns;
        String url = ServerConfig.getInstance().getBaseUrl() + path + "?sid=" + params.get("sid") + "&cid=" + columnId + "&uid=" + uid;
        // uid is a String, so columnId + uid joins the two as text rather than adding them: column
        // 12 with uid "u7" gives "12u7".
        RequestManager.getInstance().signedGetRequest(path, url, columnId + uid, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                SunColumnsBean bean = StringUtils.isEmpty(result) ? null : SunColumnsBean.objectFromData(result);
                // A null bean takes this branch, whether the text was empty or objectFromData
                // produced null.
                if (bean == null) {
                    listener.showColumns(null, null);
                } else {
                    listener.showColumns(bean.column == null ? null : SunColumnsBean.ColumnsBeanX2ColumnBean(bean.column), bean.columns);
                }
            }

            @Override
            public void onFail(String msg) {
                Logger3.e("ColumnDataPresenter", "getSunColumnsDy failed: " + msg);
                listener.showColumns(null, null);
            }
        });
    }
}
