/*
 * Callback that receives the whole current list of downloads whenever it changes.
 */
package com.galvovex.fangcheng.audio.downloadManager;

import java.util.List;

public interface DownloadListListener {

    void onDownloadListChanged(List<DownloadInfo> infoList);
}
