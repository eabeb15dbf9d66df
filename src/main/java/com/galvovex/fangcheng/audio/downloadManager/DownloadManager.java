/*
 * Process-wide entry point to the download system that forwards almost every call to one
 * DownloadEngine held in the singleton. init creates and starts the engine and must run before the
 * other calls; the asserting methods throw when no engine is set, and destroy shuts it down and
 * clears it so a later init builds a new one. Jobs become DownloadHandle objects bound to the
 * engine, made directly or through a builder prefilled with the episode data. The class also shows
 * the confirmation dialog before a download and the toast after a job is added.
 */
package com.galvovex.fangcheng.audio.downloadManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.download.EpisodeSelectionListener;
import com.galvovex.fangcheng.widget.SharedPrefUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class DownloadManager {

    public static final String DOWNLOADING_LIST_KEY = "downloadingListCacheKey";

    public static final String CACHE_DIR_NAME = "downloadManager";

    /**
     * Hook each task runs just before it checks whether its info is stored, so an interceptor can
     * change the info before a first save.
     */
    public interface DownloadInterceptor {

        void intercept(DownloadInfo downloadInfo);
    }

    /**
     * Null until init runs, and null again after destroy.
     */
    private DownloadEngine engine;

    private DownloadManager() {
    }

    /**
     * The holder class loads on first call, so the instance is created lazily, and class
     * initialization makes that creation happen once.
     */
    public static DownloadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addJobListener(JobListener jobListener) {
        // junit's assertNotNull throws AssertionFailedError when init has not run or destroy
        // already ran; the other asserting methods behave the same way.
        junit.framework.Assert.assertNotNull(engine);

        engine.addListener(jobListener);
    }

    public void addInterceptor(DownloadInterceptor interceptor) {
        junit.framework.Assert.assertNotNull(engine);

        engine.addInterceptor(interceptor);
    }

    public boolean isDownloading(String id) {
        junit.framework.Assert.assertNotNull(engine);

        return engine.hasInfo(id);
    }

    public DownloadHandle createJob(DownloadInfo info, ProgressListener listener) {
        return new DownloadHandle(engine, info, listener);
    }

    public void removeDownload(DownloadInfo info) {
        junit.framework.Assert.assertNotNull(engine);

        engine.removeInfo(info);
    }

    /**
     * After this the manager has no engine until init is called again, and every asserting method
     * throws.
     */
    public void destroy() {
        junit.framework.Assert.assertNotNull(engine);
        engine.shutdown();
        engine = null;
    }

    public List<DownloadInfo> getAllDownloads() {
        return engine.getSortedInfos();
    }

    public List<DownloadHandle> getJobs() {
        junit.framework.Assert.assertNotNull(engine);

        return engine.getTasks();
    }

    public DownloadInfo getDownload(String id) {
        return engine.getInfo(id);
    }

    public long getFinishedLength(String id) {
        return engine.getTaskStatus(id);
    }

    /**
     * Only the first call since startup or since destroy creates the engine; later calls ignore
     * both arguments, so the task limit can change only after destroy.
     */
    public void init(Context context, int masTask) {
        if (engine == null) {
            engine = new DownloadEngine(masTask);
            engine.init(context);
        }
    }

    public boolean isWorking() {
        junit.framework.Assert.assertNotNull(engine);

        return engine.hasPending();
    }

    /**
     * Starts a builder already filled with the episode id, url, title, media time, column id and
     * length text; callers add any other settings before building.
     */
    public DownloadHandle.Builder newJobBuilder(long id, String url, String name, String mediaTime, long columnID, String contentLength2) {
        junit.framework.Assert.assertNotNull(engine);

        return new DownloadHandle.Builder(engine).id(id).url(url)
                .title(name).mediaTime(mediaTime)
                .columnId(columnID).contentLength(contentLength2);
    }

    public void removeJobListener(JobListener jobListener) {
        junit.framework.Assert.assertNotNull(engine);

        engine.removeListener(jobListener);
    }

    public void setNotifier(DownloadListListener downloadNotifier) {
        junit.framework.Assert.assertNotNull(engine);

        engine.setNotifier(downloadNotifier);

    }

    /**
     * Initialization-on-demand holder for the singleton.
     */
    private static class SingletonHolder {
        private static DownloadManager INSTANCE = new DownloadManager();
    }

    /**
     * Shows a two-button dialog and reports the choice to the listener, true for OK and false for
     * cancel. autoDownload "1" asks only whether to download; any other value asks whether to
     * allow downloads off Wi-Fi, and only "2" makes OK store "true" under the non-Wi-Fi preference
     * key before reporting.
     */
    public void showDeleteConfirmDialog(Context mContext, String autoDownload, EpisodeSelectionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View customView = LayoutInflater.from(mContext).inflate(R.layout.my_download_delete_confirm_custom_view, null);
        builder.setView(customView);
        final AlertDialog dialog = builder.create();

        //获取布局里面的控件
        TextView ok = (TextView) customView.findViewById(R.id.ok);
        TextView cancle = (TextView) customView.findViewById(R.id.cancle);
        TextView content = (TextView) customView.findViewById(R.id.content);
        if ("1".equals(autoDownload)) {
            content.setText("是否下载？");
        } else {
            content.setText("当前设置为关闭非WiFi网络下载，是否开启非WiFi网络下载？");
        }

        //点击事件
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改设置
                if ("2".equals(autoDownload)) {
                    SharedPrefUtils.putString(mContext, "not_wifi_status_download_cache_", "true");
                }
                // The isShowing check keeps dismiss from running again if the dialog is already
                // gone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onSelectionChanged(true);
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onSelectionChanged(false);
                }

            }
        });
        dialog.show();
        //设置dialog的宽度
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        int screenWidth = ReaderApplication.getInstace().screenWidth;
        // Eighty percent of the screen width, truncated by the cast: a screenWidth of 1080 gives
        // 864, and 1001 gives 800; the change is applied after show so the shown window takes it.
        attributes.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * success picks the message that the item joined the queue; otherwise the message says it is
     * already downloaded or already queued.
     */
    public void showAddResultToast(boolean success) {
        ToastUtils.show(success ? "已加入到下载队列" : "您要选择的音频已经完成下载或者已经在下载队列中");
    }
}
