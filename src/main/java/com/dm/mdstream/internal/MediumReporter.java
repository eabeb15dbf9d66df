/*
 * Holds the stream SDK's process-wide state in one eagerly created singleton. The MdStream builder
 * writes the app's settings into its StreamBuilder. Tracker and ServiceProvider are non-static
 * inner classes that read the app key and user ID from that same object. Tracker reads them when
 * pages ask for context info, and ServiceProvider when the top-10 list is fetched. The page
 * showing now is stored as an ActivityContext through its setter and read back through its getter.
 */
package com.dm.mdstream.internal;

import android.os.Handler;
import android.os.Looper;

import com.dm.mdstream.ActionBarConfig;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.internal.models.Article;
import com.dm.mdstream.ui.ActivityContext;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.eltetor.ServerConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * State of the stream SDK: the settings the app gave at start (StreamBuilder), the page showing
 * now, the session tracker whose context goes to the pages, and the stream service.
 */
public class MediumReporter {
    /**
     * Created when the class loads, so every caller of getInstance() shares these settings and the
     * tracker's session ID.
     */
    private static final MediumReporter INSTANCE = new MediumReporter();
    private final StreamBuilder streamBuilder = new StreamBuilder();
    private final Tracker tracker = new Tracker();
    private final ServiceProvider serviceProvider = new ServiceProvider();
    private ActivityContext activityContext;
    private boolean appKeyChecked;

    public static MediumReporter getInstance() {
        return INSTANCE;
    }

    public ActivityContext getActivityContext() { return activityContext; }

    public void setActivityContext(ActivityContext activityContext) { this.activityContext = activityContext; }

    public boolean isAppKeyChecked() { return appKeyChecked; }

    public void setAppKeyChecked(boolean appKeyChecked) { this.appKeyChecked = appKeyChecked; }

    public StreamBuilder getStreamBuilder() { return streamBuilder; }

    public Tracker getTracker() { return tracker; }

    public ServiceProvider getServiceProvider() { return serviceProvider; }

    /**
     * Settings of the SDK, filled once by the app's builder.
     */
    public static class StreamBuilder {
        private ActionBarConfig actionBarConfig;
        private ShareChannel[] supportShareChannels;
        private ShareCallBack shareCallBack;
        private Class<?> streamDetailsActivityClass;
        /**
         * Both default to an empty string, so context info and request URLs carry an empty value
         * rather than null until the app sets them.
         */
        private String appKey = "";
        private String userId = "";

        public ActionBarConfig getActionBarConfig() { return actionBarConfig; }

        public void setActionBarConfig(ActionBarConfig actionBarConfig) { this.actionBarConfig = actionBarConfig; }

        public ShareChannel[] getSupportShareChannels() { return supportShareChannels; }

        public void setSupportShareChannels(ShareChannel[] channels) { this.supportShareChannels = channels; }

        public ShareCallBack getShareCallBack() { return shareCallBack; }

        public void setShareCallBack(ShareCallBack shareCallBack) { this.shareCallBack = shareCallBack; }

        public Class<?> getStreamDetailsActivityClass() { return streamDetailsActivityClass; }

        public void setStreamDetailsActivityClass(Class<?> cls) { this.streamDetailsActivityClass = cls; }

        public String getAppKey() { return appKey; }

        public void setAppKey(String appKey) { this.appKey = appKey; }

        public String getUserId() { return userId; }

        public void setUserId(String userId) { this.userId = userId; }
    }

    /**
     * Session context the pages read through the bridge (getNativeContextInfo).
     */
    public class Tracker {
        /**
         * A random UUID is drawn once for the singleton, so once per process, and stays until
         * updateSessionId replaces it.
         */
        private String sessionId = UUID.randomUUID().toString();

        /**
         * Builds a new map on each call. For example, with app key k1 and no user set, it holds
         * appKey k1, an empty userId, the current sessionId and platform android.
         */
        public Map<String, Object> getContextInfo() {
            Map<String, Object> info = new HashMap<>();
            info.put("appKey", streamBuilder.appKey);
            info.put("userId", streamBuilder.userId);
            info.put("sessionId", sessionId);
            info.put("platform", "android");
            return info;
        }

        public void updateSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    /**
     * The stream service on the app's API base; replies arrive on the main thread.
     */
    public class ServiceProvider {
        private final OkHttpClient client = new OkHttpClient();
        /**
         * OkHttp runs its callbacks on a background thread; this handler moves every result to the
         * main thread so callers may touch views.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public void getTop10StreamingData(final StCallback<List<Article>> callback) {
            // The base URL is read from ServerConfig at each call, so a change there affects the
            // next request.
            String url = ServerConfig.getInstance().getBaseUrl() + "/stream/top10?appKey=" + streamBuilder.appKey;
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection failures and timeouts reach the caller's onFailure on the main
                    // thread.
                    mainHandler.post(() -> callback.onFailure(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final int code = response.code();
                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only this once.
                    final String body = response.body() != null ? response.body().string() : null;
                    final List<Article> articles;
                    try {
                        // Only a 2xx reply with a body is parsed. Any other status gives
                        // onResponse(null, code); for example, a 404 reply yields onResponse(null,
                        // 404), so callers must allow a null list.
                        articles = response.isSuccessful() && body != null
                                ? new Gson().fromJson(body, new TypeToken<List<Article>>() { }.getType()) : null;
                    } catch (JsonParseException e) {
                        // A malformed JSON body is wrapped in an IOException and reported through
                        // onFailure rather than onResponse.
                        final IOException error = new IOException(e);
                        mainHandler.post(() -> callback.onFailure(error));
                        return;
                    }
                    mainHandler.post(() -> callback.onResponse(articles, code));
                }
            });
        }
    }
}
