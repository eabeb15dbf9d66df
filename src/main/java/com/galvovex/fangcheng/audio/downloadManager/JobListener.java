/*
 * Callbacks for a job being added, finishing with or without success, and removed.
 */
package com.galvovex.fangcheng.audio.downloadManager;

public interface JobListener {

    void onJobAdded(DownloadInfo info);

    void onJobFinished(boolean successful, DownloadInfo info);

    void onJobRemoved(DownloadInfo info);
}
