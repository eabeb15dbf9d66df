/*
 * Handles the encrypted reply of a message-list call. A successful reply is decrypted with the
 * request's nonce and deviceId and parsed as JSON. A list is delivered to the view as new or next
 * data, according to the presenter's flags. A token error clears the cached app token and reruns
 * presenter.loadNewsList, which fetches a fresh token, until retryCount reaches 3. Every other
 * failure path funnels into onFailure, which shows an empty list.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.MsgListBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsListResponseCallback implements Callback {

    final NewsListCallback callback;

    final String nonce;
    final String deviceId;

    NewsListResponseCallback(final NewsListCallback callback, final String nonce, final String deviceId) {
        super();
        this.callback=callback;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The call and throwable are ignored, so internal failure paths pass null for both.
        if (callback.presenter.view != null) {
            if (!callback.presenter.isRefreshFlag && callback.presenter.isLoadingMore) {
                callback.presenter.view.getNextData(new ArrayList<MsgListBean>());
            } else {
                callback.presenter.view.getNewData(new ArrayList<MsgListBean>());
            }
        }

    }

    @Override
    public void onResponse(Call call, Response response) {
        if (null != response && response.isSuccessful()) {
            // A successful response with a null body counts as failure.
            if (response.body() != null && response.body().toString() != null) {

                String result = response.body().toString();
                if (!StringUtils.isEmpty(result)) {
                    try {
                        // Decryption uses the nonce and deviceId captured when the request was
                        // built. A decrypt or JSON parse error falls to the outer catch.
                        result = StringUtils.decrypt(NewsListResponseCallback.this.nonce, NewsListResponseCallback.this.deviceId, result);
                        JSONObject jsonObj = new JSONObject(result);
                        // A reply lacking success or msg cancels the call and shows an
                        // empty list.
                        if (jsonObj.has("success") && jsonObj.has("msg")) {
                            if (jsonObj.optBoolean("success")) {
                                try {
                                    String list = jsonObj.optString("list");
                                    // The list field is read as a string with optString, so a
                                    // missing field yields an empty string instead of an
                                    // exception.
                                    ArrayList<MsgListBean> msgList = MsgListBean.arrayListFromData(list);
                                    if (callback.presenter.view != null) {
                                        if (!callback.presenter.isRefreshFlag && callback.presenter.isLoadingMore) {
                                            callback.presenter.view.getNextData(msgList);
                                        } else {
                                            callback.presenter.view.getNewData(msgList);
                                        }
                                    }
                                } catch (Exception e) {
                                    // MsgListBean.arrayListFromData catches its own parse errors,
                                    // so only errors thrown by the view get here.
                                    e.printStackTrace();
                                }
                            } else if (ApiUrls.containsToken(jsonObj.optString("msg"))) {
                                // 清除app_token后重试
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                // Clearing the token makes loadNewsList fetch a new one. At most
                                // three retries per user action, since refresh and load-more reset
                                // retryCount; past that the view gets an empty list.
                                if (callback.presenter.retryCount < 3) {
                                    // loadNewsList itself does not reset retryCount, so the count
                                    // carries across consecutive retries. Starting from 0, a token
                                    // failure retries at counts 0, 1 and 2, and at 3 the view gets
                                    // an empty list.
                                    callback.presenter.loadNewsList(NewsListResponseCallback.this.callback.lastFileId, callback.presenter.lastRowNumber);
                                    callback.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                // A reply with success false and a message that is not about the
                                // token is treated as an ordinary failure.
                                onFailure(null, null);
                            }
                        } else {
                            // Both fields must be present. Otherwise the call is cancelled before
                            // the empty list is shown.
                            call.cancel();
                            onFailure(null, null);
                        }
                    } catch (Exception e) {
                        // Catches errors from decryption, parsing, token checking, cache removal
                        // and retries, and shows an empty list after logging.
                        AppLogger.error("JSON", "JSON:" + e.getMessage());
                        onFailure(null, null);
                    }
                } else {
                    // An empty body string fails before any decryption is attempted.
                    onFailure(null, null);
                }
            } else {
                onFailure(null, null);
            }
        } else {
            // A null response and a non-2xx status are both treated as failure.
            onFailure(null, null);
        }
    }
}
