package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 请求用户列表
 */
class ReporterListResponseCallback implements retrofit2.Callback {

    final ListTokenCallback tokenCallback;
    final String nonce;
    final String deviceId;

    ReporterListResponseCallback(final ListTokenCallback callback, final String nonce, final String deviceId) {
        this.tokenCallback = callback;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A null or unsuccessful response falls through to onFailure, which hands the view an
        // empty list.
        if (response != null && response.isSuccessful()) {
            // 响应体为空时不做处理
            if (response.body() == null || response.body().toString() == null) {
                return;
            }
            String raw = response.body().toString();
            if (!StringUtils.isEmpty(raw)) {
                try {
                    // The nonce and device ID of the signed request are needed to decrypt the
                    // body.
                    String jsonValue = StringUtils.decrypt(nonce, deviceId, raw);
                    JSONObject jsonObject = new JSONObject(jsonValue);
                    // A reply lacking "success" or "msg" cancels the call and returns without
                    // notifying the view.
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (!jsonObject.optBoolean("success")) {        // 如果服务器返回错误，重试（token失效）
                            if (ApiUrls.containsToken(jsonObject.optString("msg"))) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                // At most three retries. The counter rises after requestNewsList
                                // returns and is reset only by refresh, loadMore or loadFirstPage.
                                // Past the limit, the view is not notified.
                                if (tokenCallback.presenter.retryCount < 3) {
                                    tokenCallback.presenter.requestNewsList(tokenCallback.lastFileID, tokenCallback.presenter.rowNumber);
                                    tokenCallback.presenter.retryCount++;
                                }
                            } else {
                                this.onFailure(null, null);
                            }
                            return;
                        }
                        try {
                            String beans = jsonObject.optString("list");
                            ArrayList<BaoLiaoReporterBean> list = BaoLiaoReporterBean.arrayListFromData(beans);
                            if (tokenCallback.presenter.view != null) {
                                // Same routing as onFailure: a refresh or first page replaces the
                                // list, while load-more appends.
                                if (tokenCallback.presenter.refreshing || !tokenCallback.presenter.loadingMore) {
                                    tokenCallback.presenter.view.getNewData(list);
                                } else {
                                    tokenCallback.presenter.view.getNextData(list);
                                }
                            }
                        } catch (Exception ex) {         // json解析错误
                            // A bad "list" value is only printed; the view is not told.
                            ex .printStackTrace();
                        }
                        return;
                    }
                    // 获取失败，服务器错误，取消重试

                    call.cancel();
                    return;
                } catch (Exception e) {
                    // Decryption or JSON errors fall through to onFailure below.
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                }
            }
        }
        this.onFailure(null, null);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (tokenCallback.presenter.view != null) {
            if (tokenCallback.presenter.refreshing || (!tokenCallback.presenter.loadingMore)) {
                tokenCallback.presenter.view.getNewData(new ArrayList<BaoLiaoReporterBean>());
            } else {
                tokenCallback.presenter.view.getNextData(new ArrayList<BaoLiaoReporterBean>());
            }
        }
    }
}
