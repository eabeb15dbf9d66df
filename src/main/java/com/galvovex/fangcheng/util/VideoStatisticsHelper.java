package com.galvovex.fangcheng.util;

/**
 * Counts how much of one video was watched: played stretches between recorded positions add up,
 * a seek only moves the mark. Positions are in milliseconds.
 */
public class VideoStatisticsHelper {
    public int videoId;
    public int totalDuration;
    public int lastSeekPosition;
    public int lastPosition;
    public long watchedMillis;

    /**
     * A different video starts the count again.
     */
    public void setVideoId(int videoId) {
        if (this.videoId != videoId) {
            this.videoId = videoId;
            totalDuration = 0;
            lastSeekPosition = 0;
            lastPosition = 0;
            watchedMillis = 0;
        }
    }

    public void recordPosition(int position, boolean seek) {
        if (!seek && position > lastPosition) {
            watchedMillis += position - lastPosition;
        }
        lastPosition = position;
    }

    public void updatePosition(int position) {
        lastPosition = position;
    }
}
