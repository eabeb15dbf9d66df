/*
 * Runs one resumable HTTP download on the engine's executor, writing the body into a file and
 * reporting progress and state changes through the engine's main handler. The status codes used
 * are 5 waiting in the queue, 1 running, 2 finished, 3 failed and 4 paused. queue submits the
 * task, run checks for cancel or pause, fetches from the stored byte offset and ends by setting a
 * final state, and the state notifier then tells listeners and the engine. Progress goes to the
 * engine's store every 128 KiB and when the task finishes, fails or pauses, so a later run can
 * resume from info.size.
 */
package com.galvovex.fangcheng.audio.downloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class DownloadTask implements Runnable {

    private static final int BUFFER_SIZE = 8192;
    /**
     * Bytes written between disk syncs and store updates: with full 8192-byte reads this is every
     * 16 reads, since 16 × 8192 = 131072.
     */
    private static final int SYNC_BYTES = 128 * 1024;

    /**
     * Set by cancel and pause and checked by the copy loop before each read, so a stop takes
     * effect once the current read returns.
     */
    private boolean cancelled;
    private boolean paused;
    /** True from submit until the executor starts run(). */
    private volatile boolean submitted;

    /**
     * Runs on the main handler and reads info.status when it runs, not when it was posted.
     * Listeners get the current status; the engine hears about running, finished, failed and
     * paused, and nothing about waiting. After a finish the task resets, dropping its info and
     * listeners.
     */
    private Runnable stateNotifier = new Runnable() {
        @Override
        public void run() {
            synchronized (DownloadTask.class) {
                for (ProgressListener listener : listeners) {
                    listener.onStateChanged(info.taskKey, info.status);
                }
            }

            switch (info.status) {
                case 1: // running
                    engine.onInfoUpdated(info);
                    break;
                case 2: // finished
                    engine.onJobFinished(true, info);
                    reset();
                    break;
                case 3: // failed
                case 4: // paused
                    engine.onJobFinished(false, info);
                    break;
            }
        }
    };

    /**
     * Sends the current size and total to every listener; it reads info at run time, so a burst of
     * posts collapses into one report of the latest values.
     */
    private Runnable progressNotifier = new Runnable() {
        @Override
        public void run() {
            synchronized (DownloadTask.class) {
                for (ProgressListener listener : listeners) {
                    listener.onProgress(info.taskKey, info.status, info.size, info.totalBytes);
                }
            }
        }
    };

    DownloadTask(DownloadEngine engine, DownloadInfo info) {
        this.engine = engine;
        this.info = info;

        listeners = new ArrayList<>();
    }
    private DownloadEngine engine;

    DownloadInfo info;

    private List<ProgressListener> listeners;

    /**
     * Ignores null and duplicates; a new listener first gets the current status and byte counts,
     * so it does not wait for the next progress post.
     */
    void addListener(ProgressListener listener) {
        synchronized (DownloadTask.class) {
            if (listener == null) {
                return;
            }

            if (!listeners.contains(listener)) {
                listener.onProgress(info.taskKey, info.status, info.size, info.totalBytes);
                listeners.add(listener);
            }
        }
    }

    /**
     * Only raises the flag: a waiting task drops itself when run starts, and a running one stops
     * after the current read and resets on the main thread.
     */
    void cancel() {
        cancelled = true;
    }

    void start() {
        queue();
    }

    /**
     * Only status 1 counts; a waiting task, status 5, is not running.
     */
    boolean isRunning() {
        return 1 == info.status;
    }

    /**
     * submitted is cleared first so a later queue call can submit the task again once this run is
     * under way.
     */
    @Override
    public void run() {
        submitted = false;
        if (!prepareStart()) {
            return;
        }

        InputStream is = null;
        RandomAccessFile rf = null;
        HttpURLConnection conn = null;

        // pos starts at the stored byte count and len at the stored total, both zero for a new
        // task.
        long pos = info.size;
        long len = info.totalBytes;

        try {
            URL url = new URL(info.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setAllowUserInteraction(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");

            if (pos == 0 || len <= 0)   //文件第一次下载
            {
                // A new download takes its length from the response; -1 means unknown, and the
                // header is then parsed directly, where a missing header makes parseLong throw and
                // the catch marks the task failed.
                len = conn.getContentLength();
                if (len == -1) {
                    len = Long.parseLong(conn.getHeaderField("Content-Length"));
                }
            } else  //断点续传
            {
                // Resuming asks for the rest: with 1000 of 5000 bytes stored this sends
                // bytes=1000-5000.
                conn.setRequestProperty("Range", "bytes=" + pos + "-" + len);
            }

            int code = conn.getResponseCode();
            // A 200 reply carries the whole body, so writing starts from the beginning.
            if (code == 200) {
                pos = 0;
            }
            // An unknown length, or any reply other than 200 or 206, fails the task and stores
            // that state before returning.
            if (len <= 0 || (code != 200 && code != 206)) {
                setState(3, true);
                return;
            }

            is = conn.getInputStream();
            // Only one directory level is created, and the file is named fileName.mp3 under
            // savePath.
            File dir = new File(info.savePath);
            if (!dir.exists()) dir.mkdir();
            File file = new File(info.savePath, info.fileName + ".mp3");
            if (!file.exists()) file.createNewFile();
            rf = new RandomAccessFile(file, "rw");

            // Writing restarts at the resume point; after a 200 reply pos is 0, so the whole file
            // is rewritten from its start.
            rf.seek(pos);
            byte[] buffer = new byte[BUFFER_SIZE];
            int length = -1;
            int increasedBytes = 0;
            while (!cancelled && !paused && (length = is.read(buffer)) != -1) {
                rf.write(buffer, 0, length);
                pos += length;
                // Each read posts a progress update, but removeCallbacks leaves at most one
                // pending, so the main thread is not flooded.
                updateProgress(pos, len);

                increasedBytes += length;
                // The bytes are forced to disk before the size is stored, so the stored count does
                // not get ahead of the file contents.
                if (increasedBytes >= SYNC_BYTES) {
                    rf.getFD().sync();
                    engine.store.update(info);
                    increasedBytes = 0;
                }
            }

            conn.disconnect();
            // Cancel stores nothing; reset is posted to the main handler so it runs after any
            // notifier already queued there.
            if (cancelled) {
                engine.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                });
            } else if (paused) {
                setState(4, true);
            } else {
                // The finish time is kept in priority, which the DAO writes to its finishTime
                // column.
                info.priority = System.currentTimeMillis();
                setState(2, true);
            }
        } catch (Exception e) {
            // Any exception, from the URL, the connection or the file, marks the task failed and
            // stores that state.
            setState(3, true);
        } finally {
            try {
                if (rf != null) rf.close();
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (conn != null) conn.disconnect();
        }
    }

    /**
     * A waiting task is marked paused at once without a store write; a running one keeps going
     * until the loop sees the flag, and run then sets 4 and stores it.
     */
    void pause() {
        paused = true;
        if (info.status == 5) {
            setState(4, false);
        }
    }

    void removeListener(ProgressListener listener) {
        synchronized (DownloadTask.class) {
            if (listener == null) {
                return;
            }

            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Runs on the executor thread at the start of run and returns true only when the download
     * should go ahead.
     */
    private boolean prepareStart() {
        if (cancelled) {
            reset();
            return false;
        }

        // Paused while waiting: the paused state is recorded as an insert for a new task or an
        // update for a known one.
        if (paused) {
            setState(4, false);
            if (!engine.store.exists(info)) {
                engine.store.save(info);
            } else {
                engine.store.update(info);
            }
            return false;
        }

        // Running is announced and the stored byte counts posted before interceptors run, and the
        // row is saved only if missing, so interceptor changes reach a first save but reach an
        // existing row only at the next update.
        setState(1, false);
        updateProgress(info.size, info.totalBytes);
        if (engine.interceptors != null) {
            for (DownloadManager.DownloadInterceptor interceptor : engine.interceptors) {
                interceptor.intercept(info);
            }
        }
        if (!engine.store.exists(info)) {
            engine.store.save(info);
        }
        return true;
    }

    /**
     * Drops listeners, engine and info, so the task cannot be used again afterwards.
     */
    private void reset() {
        listeners.clear();
        engine = null;
        info = null;
    }

    /**
     * Status is set before posting so the notifier sees it; removing any pending post first means
     * only the latest state reaches listeners when several change quickly.
     */
    private void setState(int state, boolean syncToDatabase) {
        info.status = state;

        if (syncToDatabase) {
            engine.store.update(info);
        }

        engine.mainHandler.removeCallbacks(stateNotifier);
        engine.mainHandler.post(stateNotifier);
    }

    /**
     * Does nothing for a running task. Otherwise the task becomes waiting, a pause is cleared, and
     * it is submitted only if not already in the executor queue, so repeated calls while waiting
     * do not run it twice.
     */
    void queue() {
        if (this.isRunning()) {
            return;
        }
        // waiting in the executor queue
        setState(5, false);
        paused = false;

        if (!submitted) {
            submitted = true;
            engine.executor.submit(this);
        }
    }

    private void updateProgress(long size, long totalBytes) {
        info.size = size;
        info.totalBytes = totalBytes;

        engine.mainHandler.removeCallbacks(progressNotifier);
        engine.mainHandler.post(progressNotifier);
    }
}
