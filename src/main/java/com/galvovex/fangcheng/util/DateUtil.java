package com.galvovex.fangcheng.util;

import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

/**
 * Watch-time tracker of one video or live article. Positions are in milliseconds. A watched
 * segment runs from seekPosition to the position where it ends (a seek, or the end of the video);
 * submit sends the watched time with the video length as a video progress event (event type 12).
 */
public class DateUtil {
    /** Length of the media, set once from the first player event that knows it. */
    public int duration;
    /** Start of the segment being watched; 0 starts afresh. */
    public int seekPosition;
    /** Watched time in seconds, as reported by live heartbeats. */
    public int liveTime;
    private String newsId = "0";
    private int lastPosition;
    private int watched;

    public void setNewsId(int newsId) {
        this.newsId = String.valueOf(newsId);
    }

    /** Ends the segment at position when segmentEnd (a seek), otherwise just moves the playhead. */
    public void updatePosition(int position, boolean segmentEnd) {
        if (segmentEnd) {
            watched += Math.max(0, position - seekPosition);
            seekPosition = position;
        }
        lastPosition = position;
        liveTime = (watched + Math.max(0, lastPosition - seekPosition)) / 1000;
    }

    public void recordProgress(int position) {
        lastPosition = position;
    }

    /** Sends the watched time of this article, then starts counting afresh. */
    public void submit() {
        int total = watched + Math.max(0, lastPosition - seekPosition);
        if (total <= 0) {
            return;
        }
        NewsEventSender.getInstance().sendVideoProgressEvent(newsId, "0", "12", "0", String.valueOf(total / 1000),
                String.valueOf(duration / 1000), new RequestCallback<EventResponse>() {
                    @Override
                    public void onSuccess(EventResponse result) {
                        Logger3.d("DateUtil", "video progress sent: " + newsId);
                    }
                });
        watched = 0;
        seekPosition = lastPosition;
    }
}
