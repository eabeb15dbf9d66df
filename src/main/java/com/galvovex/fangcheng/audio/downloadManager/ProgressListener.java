/*
 * Callbacks for a task's byte progress and its status changes, keyed by task key.
 */
package com.galvovex.fangcheng.audio.downloadManager;

public interface ProgressListener {

    void onProgress(String key, int state, long size, long totalBytes);

    void onStateChanged(String key, int state);
}
