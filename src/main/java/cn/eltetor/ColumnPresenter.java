/*
 * Sends one signed getSunColumnsDy GET for each loadSunColumns call and reports to the view.
 * Loading is shown on start and hidden on any answer; the raw reply text is passed on, an empty
 * reply is shown as an error with empty text, and a failure as a network error. Every callback
 * first checks the view, because detachView may have cleared it while the request was in flight.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Loads the sub-columns of a column (getSunColumnsDy, signed) for a ColumnListView.
 */
public class ColumnPresenter {

    private ColumnListView view;
    /**
     * Holds the calls returned by the latest signedGetRequest. Each loadSunColumns overwrites it,
     * so detachView can cancel only the most recent request.
     */
    private Call[] pending;

    public ColumnPresenter(ColumnListView view) {
        this.view = view;
    }

    public void loadSunColumns(String columnId) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        String path = "/api/" + AppConstants.apiGetSunColumns;
        String url = ServerConfig.getInstance().getBaseUrl() + path + "?sid=" + params.get("sid") + "&cid=" + columnId + "&uid=" + uid;
        // The signing text is the column id and uid joined, for example "12" and "u7" give "12u7".
        pending = RequestManager.getInstance().signedGetRequest(path, url, columnId + uid, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (StringUtils.isEmpty(result)) {
                    view.showError("");
                } else {
                    view.getSunColumnsX(result);
                }
            }

            @Override
            public void onFail(String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }

    /** The view is gone: the request in flight is cancelled and nothing more is reported. */
    public void detachView() {
        view = null;
        if (pending != null && pending[0] != null) {
            pending[0].cancel();
        }
    }
}
