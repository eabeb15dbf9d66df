/*
 * Holds one download's record: task key, URL, file location, sizes, status, column and source
 * data, and timestamps. createTime is set when the record is constructed, status 2 marks it
 * finished, and ordering puts higher priority first.
 */
package com.galvovex.fangcheng.audio.downloadManager;

public class DownloadInfo implements Comparable<DownloadInfo> {
    public String taskKey;//任务的唯一标识
    public String url;
    public String fileName;
    public String savePath;
    public String contentLength;//文件总大小
    public long totalBytes;

    /**
     * Package-private, so only this package sets it; DownloadEngine treats 1 as running and 2 as
     * finished.
     */
    int status;
    long size;
    public long columnId;
    public String source;
    public String extras;

    public long createTime;
    public long priority;
    public long episodeId;//期号

    public String mediaTime;


    DownloadInfo() {
        createTime = System.currentTimeMillis();
    }

    @Override
    public int compareTo(DownloadInfo another) {
        // Priority 5 against 3 gives 2, so this returns -1 and the higher priority sorts first;
        // equal priorities compare as 0.
        long result = this.priority - another.priority;
        if (result == 0) {
            return 0;
        } else {
            return (result > 0) ? -1 : 1; // descending order of priority
        }
    }

    public boolean isFinished() {
        return 2 == status;
    }

    DownloadInfo(long episodeId, String key, String url, String fileName, String savePath,String source,String extras,String mediaTime,long columnId,String contentLength) {
        this.episodeId = episodeId;
        this.taskKey =key;
        this.url = url;
        this.fileName = fileName;
        this.savePath = savePath;
        this.createTime = System.currentTimeMillis();
        this.source = source;
        this.extras = extras;
        this.mediaTime = mediaTime;
        this.columnId = columnId;
        this.contentLength = contentLength;
    }
}
