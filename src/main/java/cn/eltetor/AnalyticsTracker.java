/*
 * Collects reader events for the current article and sends them to the behaviour report service.
 * setNewsInfo or trackComment must be called first, because each news event's remark JSON is built
 * from the organization, user, article and URL stored there. The video events use their own id and
 * URL instead. track queues an event and, if the MaidianSDK setting says so, sends the queue at
 * once; otherwise onPageEnd sends it. Both methods run under the instance lock.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ConfigBean;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News analytics of a page: the article it shows and what the reader does there (open, leave,
 * share, praise, comment, video play). Each event goes to the behaviour report service with the
 * article's data as remark, at once when news_analytics_upload_immediately is set, else together
 * when the page ends.
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";
    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * tracker.
     */
    private static volatile AnalyticsTracker instance;
    /**
     * Each entry is {event name, remark JSON}. flush empties the list.
     */
    private final ArrayList<String[]> pending = new ArrayList<>();
    /**
     * These fields start as empty strings, so an event tracked before setNewsInfo sends empty
     * values.
     */
    private String userId = "";
    private String articleId = "";
    private String url = "";
    private String organizationId = "";
    private String comment = "";

    /**
     * The context is not used. One tracker serves the whole app, so each page's setNewsInfo
     * replaces the previous article's data.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /** The page's reader, article and organization; the three unnamed fields are unused. */
    public void setNewsInfo(String userId, String unused1, String unused2, String unused3, String articleId, String url, String organizationId) {
        this.userId = userId;
        this.articleId = articleId;
        this.url = url;
        this.organizationId = organizationId;
    }

    /** Like setNewsInfo, and keeps the comment text for commit. */
    public void trackComment(String userId, String unused1, String unused2, String unused3, String articleId, String url,
                             String organizationId, String unused4, String comment) {
        setNewsInfo(userId, unused1, unused2, unused3, articleId, url, organizationId);
        // Only the news_comment event puts this text into its remark.
        this.comment = comment;
    }

    public void onPageStart() {
        track("news_open", articleId, url);
    }

    public void onPageEnd() {
        track("news_close", articleId, url);
        // news_close is queued first, so it goes out in the same batch as the page's other waiting
        // events.
        flush();
    }

    public void onShare() {
        track("news_share", articleId, url);
    }

    public void onPraise() {
        track("news_praise", articleId, url);
    }

    public void commit() {
        track("news_comment", articleId, url);
    }

    public void onVideoStart(String videoId, String videoUrl) {
        track("video_start", videoId, videoUrl);
    }

    public void onVideoEnd(String videoId, String videoUrl) {
        track("video_end", videoId, videoUrl);
    }

    /**
     * For example, after setNewsInfo("u", …, "a", "p", "o"), onPraise queues a remark with
     * organizationId o, userId u, articleId a and url p.
     */
    private synchronized void track(String event, String id, String pageUrl) {
        String remark;
        try {
            JSONObject json = new JSONObject();
            json.put("organizationId", organizationId);
            json.put("userId", userId);
            json.put("articleId", id);
            json.put("url", pageUrl);
            if ("news_comment".equals(event)) {
                json.put("comment", comment);
            }
            remark = json.toString();
        } catch (Exception e) {
            // If building the JSON fails, the event is logged and dropped, not queued.
            Logger3.e(TAG, "track " + event + ": " + e.getMessage());
            return;
        }
        pending.add(new String[]{event, remark});
        // The upload switch is read on every event, so a configuration change applies from the
        // next event on.
        ConfigBean.MaidianSDKBean sdk = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK;
        if (sdk.news_analytics_upload_immediately) {
            flush();
        }
    }

    private synchronized void flush() {
        String reportUrl = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.Four_force_BaseUrl
                + "analysis/api/upload/client/info";
        // Each queued event becomes its own asynchronous request. Results are only logged, and a
        // failed event is not queued again.
        for (final String[] event : pending) {
            Call call = BehaviorReporter.getInstance().reportEvent(reportUrl, event[0], event[1]);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    Logger3.d(TAG, event[0] + " reported: " + response.code());
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Logger3.e(TAG, event[0] + " not reported: " + t.getMessage());
                }
            });
        }
        // The queue is cleared as soon as all requests are enqueued, before any result arrives.
        pending.clear();
    }
}
