/*
 * Keeps the in-memory download state and runs the work on a thread pool. The infos map links each
 * task key to its DownloadInfo, the jobs map links keys that still have work to a DownloadTask,
 * and pendingInfos lists the tasks that were started or queued. init must run first: it creates
 * the DownloadDao store that startTask and removeInfo use, then loads the saved records. Handle
 * calls look up both maps by the handle's fileName. onJobFinished and onInfoUpdated take results
 * back, firing the JobListeners and a debounced list notifier on the main thread.
 */
package com.galvovex.fangcheng.audio.downloadManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.eltetor.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class DownloadEngine {
    private static final String TAG = "DownloadEngine";
    private static final int KEEP_ALIVE_SECONDS = 10;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this is 5, the cap on pool size.
     */
    private static final int MAX_THREADS = CPU_COUNT + 1;
    DownloadDao store;
    ThreadPoolExecutor executor;
    private DownloadListListener notifier;
    /**
     * Passes the live pendingInfos list, not a copy, so the notifier sees the list as it is when
     * this runs.
     */
    private Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            notifier.onDownloadListChanged(pendingInfos);
        }
    };
    private LinkedHashMap<String, DownloadTask> jobs = new LinkedHashMap<>();
    /**
     * The insertion order here is what getSortedInfos either reverses or keeps.
     */
    private LinkedHashMap<String, DownloadInfo> infos = new LinkedHashMap<>();
    private List<DownloadInfo> pendingInfos = new ArrayList<>();
    List<DownloadManager.DownloadInterceptor> interceptors = new ArrayList<>();
    private List<JobListener> listeners = new ArrayList<>();
    Handler mainHandler = new Handler(Looper.getMainLooper());

    DownloadEngine(int maxTask) {
        // Pool size is min(maxTask, MAX_THREADS): with 4 processors, maxTask 3 gives 3 threads and
        // maxTask 8 gives 5. Core and max sizes are equal and the queue is unbounded, so extra
        // work waits instead of adding threads. allowCoreThreadTimeOut lets idle threads end after
        // 10 seconds.
        int maxPoolSize = maxTask > MAX_THREADS ? MAX_THREADS : maxTask;
        executor = new ThreadPoolExecutor(maxPoolSize, maxPoolSize,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    private void scheduleNotify() {
        if (notifier == null) {
            return;
        }
        // Removing the earlier post first debounces the calls: several changes within 100 ms lead
        // to one notifier call.
        mainHandler.removeCallbacks(notifyTask);
        mainHandler.postDelayed(notifyTask, 100);
    }

    private void notifyAdded(DownloadInfo info) {
        for (JobListener listener : listeners) {
            listener.onJobAdded(info);
        }
    }

    void resumeTask(DownloadHandle task) {
        String taskKey = task.fileName;
        // Only tasks that still have a job can be resumed, and a running job is left alone. Unlike
        // startTask, the job is queued, not started.
        if (!jobs.containsKey(taskKey)) {
            return;
        }
        DownloadTask job = jobs.get(taskKey);
        if (job.isRunning()) {
            return;
        }
        job.queue();
        pendingInfos.add(job.info);
        scheduleNotify();
    }

    void setNotifier(DownloadListListener newNotifier) {
        notifier = newNotifier;
        if (notifier != null) {
            // A newly set notifier gets the current list at once instead of waiting for the next
            // change.
            notifier.onDownloadListChanged(pendingInfos);
        }
    }

    void addListener(final JobListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    void addInterceptor(final DownloadManager.DownloadInterceptor interceptor) {
        if (interceptor == null || interceptors.contains(interceptor)) {
            return;
        }
        interceptors.add(interceptor);
    }

    /**
     * Reports state 0 for a key with no info and state 2 for an info without a job. Otherwise the
     * handle's listener is attached to the live job for later updates.
     */
    void checkTask(DownloadHandle task) {
        String taskKey = task.fileName;
        if (!infos.containsKey(taskKey)) {
            if (task.listener != null)
                task.listener.onStateChanged(taskKey, 0);
            return;
        }

        if (!jobs.containsKey(taskKey)) {
            if (task.listener != null)
                task.listener.onStateChanged(taskKey, 2);
        } else {
            DownloadTask job = jobs.get(taskKey);
            job.addListener(task.listener);
        }
    }

    public boolean hasInfo(String id) {
        return infos.get(id) != null;
    }

    public boolean containsInfo(String id) {
        return infos.containsKey(id);
    }

    void removeInfo(final DownloadInfo info) {
        // The map entry is removed at once. The record delete and the removal of
        // savePath/fileName.mp3 run on the pool, off the caller's thread.
        if (info == null || !infos.containsValue(info)) {
            return;
        }
        infos.remove(info.taskKey);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                store.delete(info);
                File file = new File(info.savePath + "/" + info.fileName + ".mp3");
                if (file.exists()) {
                    boolean isSuccess =file.delete();
                    AppLogger.d(TAG,"delete操作 是否删除成功："+isSuccess);
                }
            }
        });
    }

    void removeTask(DownloadHandle task) {
        String taskKey = task.fileName;
        if (!jobs.containsKey(taskKey)) {
            return;
        }
        // The info is read before the job is removed. Finished tasks have no job, so this method
        // does not remove them.
        DownloadInfo info = infos.get(taskKey);
        DownloadTask job = jobs.remove(taskKey);
        job.cancel();
        removeInfo(info);
        if (!pendingInfos.contains(info)) {
            return;
        }
        pendingInfos.remove(info);
        scheduleNotify();
    }

    void shutdown() {
        executor.shutdown();
        interceptors.clear();
        listeners.clear();
    }

    /**
     * Three cases. An idle existing job is restarted. A key with an info but no job, such as a
     * finished download, is ignored. An unknown key gets a new info and job, with both maps filled
     * before listeners are told and the job is started, so callbacks can already find the task.
     */
    void startTask(DownloadHandle task) {
        String taskKey = task.fileName;
        if (jobs.containsKey(taskKey)) {
            DownloadTask job = jobs.get(taskKey);
            if (job.isRunning()) {
                return;
            }
            job.start();
            pendingInfos.add(job.info);
        } else {
            if (infos.containsKey(taskKey)) {
                return;
            }
            DownloadInfo info = task.toInfo();
            DownloadTask newJob = new DownloadTask(this, info);
            infos.put(taskKey, info);
            jobs.put(taskKey, newJob);
            notifyAdded(info);
            newJob.addListener(task.listener);
            newJob.start();
            pendingInfos.add(info);
            // The record is saved only when the store lacks it, and an existing nonzero createTime
            // is kept.
            if (!store.exists(info)) {
                if (0 == info.createTime) {
                    info.createTime = System.currentTimeMillis();
                }
                store.save(info);
            }
        }
        scheduleNotify();
    }

    /**
     * Only the first two entries are compared. If the first is older, the whole insertion order is
     * reversed: createTimes 100, 200, 300 become 300, 200, 100, while 200, 100, 300 stays as it
     * is.
     */
    List<DownloadInfo> getSortedInfos() {
        List<DownloadInfo> list = new ArrayList<>(infos.values());
        if (list.size() > 1) {
            DownloadInfo first = list.get(0);
            DownloadInfo second = list.get(1);
            if (first.createTime < second.createTime) {
                Collections.reverse(list);
            }
        }
        return list;
    }

    List<DownloadHandle> getTasks() {
        List<DownloadHandle> list = new ArrayList<>();
        for (DownloadTask job : jobs.values()) {
            list.add(new DownloadHandle(this, job.info, null));
        }
        return list;
    }

    DownloadInfo getInfo(String taskKey) {
        return infos.get(taskKey);
    }

    /**
     * The id is parsed as a decimal long, and a non-numeric string throws NumberFormatException.
     * The match is by value, the last matching info wins, and -1 means none matched.
     */
    public long getTaskStatus(String episodeId){
        long taskStatus = -1;
        for (DownloadInfo info : infos.values()) {
            if(info.episodeId == Long.valueOf(episodeId))
            taskStatus = info.status;

        }
        return taskStatus;
    }

    void init(Context context) {
        // The store is created before the load is queued, so later calls can use it straight away.
        // Reading runs on the pool; the maps are filled on the main thread.
        store = new DownloadDao(context.getApplicationContext());
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final List<DownloadInfo> loaded = new ArrayList<>();
                for (DownloadInfo info : store.queryAll()) {
                    if (1 == info.status) { // reset tasks left in the running state
                        info.status = 4;
                    }
                    loaded.add(info);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (DownloadInfo info : loaded) {
                            // A key that is already present, such as a task started before loading
                            // finished, keeps its in-memory info.
                            if (infos.containsKey(info.taskKey)) {
                                continue;
                            }
                            infos.put(info.taskKey, info);
                            // Finished downloads get an info entry but no job, which is how
                            // checkTask and bindTask tell them apart.
                            if (info.isFinished()) {
                                continue;
                            }
                            jobs.put(info.taskKey, new DownloadTask(DownloadEngine.this, info));
                        }
                    }
                });
            }
        });
    }

    boolean hasPending() {
        return pendingInfos.size() > 0;
    }

    void onJobFinished(boolean successful, DownloadInfo info) {
        String taskKey = info.taskKey;
        // A successful job leaves the jobs map, so its key then has only an info. A failed job is
        // kept so it can be started or resumed again.
        pendingInfos.remove(info);
        scheduleNotify();
        if (successful) {
            jobs.remove(taskKey);
        }
        for (JobListener listener : listeners) {
            listener.onJobFinished(successful, info);
        }
    }


    void onInfoUpdated(DownloadInfo info) {
        scheduleNotify();
        for (JobListener listener : listeners) {
            // Every info update reaches the listeners as onJobRemoved.
            listener.onJobRemoved(info);
        }
    }

    void pauseTask(DownloadHandle task) {
        String taskKey = task.fileName;
        if (!jobs.containsKey(taskKey)) {
            return;
        }
        DownloadTask job = jobs.get(taskKey);
        job.pause();
    }

    void bindTask(DownloadHandle task) {
        String taskKey = task.fileName;
        if (!infos.containsKey(taskKey)) {
            if (task.listener != null)
                task.listener.onStateChanged(taskKey, 0);
            return;
        }


        DownloadInfo info = infos.get(taskKey);
        // Copies progress from the stored info into the handle: totalBytes becomes downloadedSize
        // and createTime becomes queueOrder.
        task.downloadedSize = info.totalBytes;
        task.contentLength = info.contentLength;
        task.queueOrder = info.createTime;
        if (!jobs.containsKey(taskKey)) {
            if (task.listener != null)
                task.listener.onStateChanged(taskKey, info.status);
        } else {
            DownloadTask job = jobs.get(taskKey);
            job.addListener(task.listener);
        }
    }

    void removeListener(JobListener listener) {
        if (listener == null || !listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

    void attachTask(DownloadHandle task) {
        String taskKey = task.fileName;
        if (!jobs.containsKey(taskKey)) {
            return;
        }
        DownloadTask job = jobs.get(taskKey);
        // Detaches the handle's listener from the job, which reverses the attach done in bindTask.
        job.removeListener(task.listener);
    }
}
