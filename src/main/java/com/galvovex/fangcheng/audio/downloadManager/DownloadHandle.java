/*
 * Describes one audio download task and forwards every control call to the DownloadEngine it was
 * created with. A handle is made in one of two ways: Builder derives fileName from the id and the
 * title's extension and saves under StoragePaths.audioDownloadDir, or the handle is built from a
 * stored DownloadInfo. Both constructors end by binding the handle to the engine. Handles sort by
 * queueOrder but are equal by fileName alone. setListener swaps the listener between the engine's
 * unregister and register calls.
 */
package com.galvovex.fangcheng.audio.downloadManager;

import android.text.TextUtils;

import com.galvovex.fangcheng.common.StoragePaths;

public class DownloadHandle implements Comparable<DownloadHandle> {

    public long id;

    public String url;
    /**
     * Acts as the identity key for equals and hashCode; restored handles copy it from
     * DownloadInfo.taskKey rather than recomputing it.
     */
    public String fileName;  // id + extension of title
    public String title;     // 文件名
    public String saveDir;
    public String source;
    public String extras;
    public String mediaTime;
    public long downloadedSize;
    /**
     * Set only by the DownloadInfo constructor, from createTime; handles made by Builder keep 0.
     * compareTo orders by this value alone.
     */
    public long queueOrder;
    public long columnId;
    public String contentLength;
    ProgressListener listener;

    private DownloadEngine engine;

    public static class Builder {
        private DownloadEngine engine;

        private long id;
        private String url;
        private String title;
        private String source;
        private String extras;
        private String mediaTime;
        private long columnId;
        private String contentLength;

        private ProgressListener listener;

        Builder id(long id) {
            this.id = id;
            return this;
        }

        Builder url(String url) {
            this.url = url;
            return this;
        }

        Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder columnId(long columnId) {
            this.columnId = columnId;
            return this;
        }

        public Builder contentLength(String size) {
            this.contentLength = size;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder mediaTime(String mediaTime) {
            this.mediaTime = mediaTime;
            return this;
        }

        public Builder extras(String extras) {
            this.extras = extras;
            return this;
        }

        public Builder listener(ProgressListener listener) {
            this.listener = listener;
            return this;
        }

        Builder(DownloadEngine engine) {
            this.engine = engine;
        }

        /**
         * Throws IllegalArgumentException when url is null or empty. title must be non-null,
         * because the constructor's buildFileName calls lastIndexOf on it.
         */
        public DownloadHandle build() {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty("name")) {
                throw new IllegalArgumentException("url or name can't be empty!");
            }
            return new DownloadHandle(engine, id, url, title, source, extras, mediaTime, columnId, contentLength, listener);
        }
    }

    /**
     * fileName is computed only after id and title are set, and bindTask comes last so the engine
     * receives a fully populated handle.
     */
    private DownloadHandle(DownloadEngine context, long id, String url, String title, String source, String extras, String mediaTime, long columnId, String contentLength, ProgressListener listener) {
        this.engine = context;
        this.id = id;
        this.url = url;
        this.title = title;
        this.saveDir = StoragePaths.audioDownloadDir;
        this.source = source;
        this.fileName = buildFileName();
        this.extras = extras;
        this.mediaTime = mediaTime;
        this.columnId = columnId;
        this.listener = listener;
        this.contentLength = contentLength;
        this.engine.bindTask(this);
    }

    /**
     * Appends the title's last extension to the id, dot included: id 42 with title "a.b.mp3" gives
     * "42.mp3", and a title "track" with no dot gives "42".
     */
    private String buildFileName() {
        StringBuilder key = new StringBuilder();
        key.append(id);

        int pos = title.lastIndexOf(".");
        if (pos >= 0) {
            key.append(title.substring(pos));
        }
        return key.toString();
    }

    DownloadInfo toInfo() {
        return new DownloadInfo(id, fileName, url, title, saveDir, source, extras, mediaTime, columnId, contentLength);
    }

    /**
     * Restores a handle from stored info: title comes from info.fileName and fileName from
     * info.taskKey. mediaTime, columnId and contentLength are not copied, so they stay null or 0.
     */
    DownloadHandle(DownloadEngine context, DownloadInfo info, ProgressListener listener) {
        this.engine = context;
        this.id = info.episodeId;
        this.url = info.url;
        this.title = info.fileName;
        this.saveDir = info.savePath;
        this.source = info.source;
        this.fileName = info.taskKey;

        this.extras = info.extras;
        this.queueOrder = info.createTime;
        this.listener = listener;
        this.engine.bindTask(this);
    }

    @Override
    public int compareTo(DownloadHandle task) {
        // Returns only the sign of the long difference, so no int cast can truncate it: orders 100
        // and 250 give -150, hence -1.
        long order = this.queueOrder - task.queueOrder;
        if (order == 0)
            return 0;

        if (order > 0)
            return 1;

        return -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DownloadHandle that = (DownloadHandle) o;

        return fileName != null ? fileName.equals(that.fileName) : that.fileName == null;
    }

    @Override
    public int hashCode() {
        return fileName != null ? fileName.hashCode() : 0;
    }

    /**
     * The engine drops the task before the listener reference is released.
     */
    public void delete() {
        engine.removeTask(this);
        listener = null;
    }

    public void start() {
        this.engine.startTask(this);
    }

    public void registerListener() {
        this.engine.checkTask(this);
    }

    public void unregisterListener() {
        this.engine.attachTask(this);
    }

    /**
     * Uses the given id rather than this handle's own fields.
     */
    public long query(String id) {
        return engine.getTaskStatus(id);
    }

    public void resume() {
        this.engine.resumeTask(this);
    }

    public void pause() {
        this.engine.pauseTask(this);
    }

    public void clearListener() {
        setListener(null);
    }

    /**
     * Passing the same listener does nothing, which avoids redundant engine calls. Passing null
     * runs only the unregister path, which is how clearListener detaches.
     */
    public void setListener(ProgressListener listener) {
        if (this.listener == listener)
            return;

        this.unregisterListener();

        this.listener = listener;

        if (listener != null) {
            registerListener();
        }
    }
}
