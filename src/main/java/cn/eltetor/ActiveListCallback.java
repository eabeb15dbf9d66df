/*
 * Handles the reply to an activity-list request and routes the parsed list to the view either as
 * fresh data (getNewData) or as an appended page (getNextData), chosen by the presenter's
 * isNewDataRequest and isLoadMoreRequest flags. The body is decrypted with the request's nonce and
 * device ID and read as JSON, with the items under its list key. Token-related rejections clear
 * the cached app token and re-run loadActivityList with the loader's flag and file ID, capped by
 * the presenter's shared retryCount. Failures deliver an empty list rather than null.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.ActivitesListBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActiveListCallback implements Callback {

    final ActiveListLoader loader;
    final String nonce;  //随机数
    final String deviceId;

    ActiveListCallback(ActiveListLoader loader, String nonce, String deviceId) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (loader.presenter.newsColumnView != null) {
            if (!loader.presenter.isNewDataRequest && loader.presenter.isLoadMoreRequest) {
                loader.presenter.newsColumnView.getNextData(new ArrayList<ActivitesListBean>());
            } else {
                loader.presenter.newsColumnView.getNewData(new ArrayList<ActivitesListBean>());
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            // A missing body is treated as a failure here before toString is ever called on it.
            if (response.body() == null || response.body().toString() == null) {
                onFailure(null, null);
                return;
            }
            String result = response.body().toString();
            if (!StringUtils.isNull(result)) {
                try {
                    String decryptBody = StringUtils.decrypt(nonce, deviceId, result);
                    JSONObject jsonObject = new JSONObject(decryptBody);
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (!jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("msg");
                            if (ApiUrls.containsToken(msg)) {
                                // This is the same instance as the presenter's cacheManager,
                                // because the presenter obtains it with this same getInstance
                                // call.
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                if (loader.presenter.retryCount < 3) {
                                    // Reuses presenter.lastRowNumber, which loadActivityList set
                                    // from the original row number, so the retry asks for the same
                                    // page; loadActivityList does not reset retryCount, so the
                                    // increment after it keeps counting toward the limit of three.
                                    loader.presenter.loadActivityList(loader.mineFlag, loader.lastFileId, loader.presenter.lastRowNumber);
                                    loader.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            ArrayList<ActivitesListBean> listBeanList;
                            try {
                                // optString gives an empty string when list is missing; any
                                // exception from parsing is only printed, leaving the view without
                                // a callback.
                                listBeanList = ActivitesListBean.arrayListFromData(jsonObject.optString("list"));
                                if (loader.presenter.newsColumnView != null) {
                                    // Precedence matters: a new-data request wins even when
                                    // isLoadMoreRequest is also set, and when neither flag is set
                                    // the list is still treated as new data.
                                    if (loader.presenter.isNewDataRequest) { //加载新数据
                                        loader.presenter.newsColumnView.getNewData(listBeanList);
                                    } else if (loader.presenter.isLoadMoreRequest) {//加载更多
                                        loader.presenter.newsColumnView.getNextData(listBeanList);
                                    } else {//加载新数据
                                        loader.presenter.newsColumnView.getNewData(listBeanList);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Without both success and msg the call is cancelled and no view method
                        // runs.
                        call.cancel();
                    }
                } catch (Exception e) {
                    // Decryption and JSON errors are logged and then reported as an empty-list
                    // failure.
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }
            } else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }
    }
}
