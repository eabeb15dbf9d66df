/*
 * Handles the response to one live configuration request sent by LiveExtParamsTask. A successful
 * body becomes a LiveExtParamsBean, which goes first to the task's listener and then to the
 * presenter's view. A token error removes the cached app token. Other failures go to the task's
 * onError, which reports null to both the view and the listener.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LiveExtParamsCallback implements Callback {
    final LiveExtParamsTask task;
    final String signApi;

    LiveExtParamsCallback(final LiveExtParamsTask task, final String signApi) {
        this.task = task;
        this.signApi = signApi;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        task.onError("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A missing or unsuccessful response is a failure. A successful response with an empty
        // body ends here with no callback at all.
        if (response != null && response.isSuccessful()) {
            String body = response.body().toString();
            if (!StringUtils.isNull(body)) {
                try {
                    JSONObject jsonObject = new JSONObject(body);

                    // When both success and msg are present, msg matters only if success is false.
                    // A body with success true but no msg counts as a full success, and any other
                    // body fails.
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (jsonObject.optBoolean("success")) {
                            LiveExtParamsBean liveExtParamsBean = LiveExtParamsBean.objectFromData(body);
                            // The listener receives the bean even when parsing gave null. The view
                            // is called only while the presenter still holds one, so nothing
                            // reaches it after release.
                            if (task.callBackListener != null) {
                                task.callBackListener.onSuccess(liveExtParamsBean);
                            }
                            if (liveExtParamsBean != null) {
                                if (task.presenter.view != null)
                                    task.presenter.view.getLiveExtParamsData(liveExtParamsBean);
                            } else {
                                if (task.presenter.view != null)
                                    task.presenter.view.getLiveExtParamsData(null);
                            }

                        } else {
                            //token丢失 或者 token不正确的处理
                            String message = jsonObject.optString("msg");
                            // A message that mentions the token removes app_token from the cache;
                            // no failure callback follows in that case.
                            if (ApiUrls.containsToken(message)) {
                                //删除token
                                CacheManager.get(ReaderApplication.applicationContext)
                                        .remove("app_token");
                                task.presenter.buildLiveExtParamsUrl(task.linkId, task.aid, signApi);
                            } else {
                                onFailure(null, null);
                            }
                        }
                    } else if (jsonObject.has("success") && jsonObject.optBoolean("success")) {
                        LiveExtParamsBean liveExtParamsBean = LiveExtParamsBean.objectFromData(body);
                        if (task.callBackListener != null) {
                            task.callBackListener.onSuccess(liveExtParamsBean);
                        }
                        if (liveExtParamsBean != null) {
                            if (task.presenter.view != null)
                                task.presenter.view.getLiveExtParamsData(liveExtParamsBean);
                        } else {
                            if (task.presenter.view != null)
                                task.presenter.view.getLiveExtParamsData(null);
                        }

                    } else {
                        onFailure(null, null);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or dispatching is logged and reported as a
                    // failure.
                    AppLogger.e("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }
            }
        } else {
            onFailure(null, null);
        }
    }
}
