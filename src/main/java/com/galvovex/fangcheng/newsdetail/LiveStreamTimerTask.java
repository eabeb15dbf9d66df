/*
 * Runs once on the timer's thread: it posts LiveStateUpdateTask to the UI thread, then cancels the
 * activity's timers.
 */
package com.galvovex.fangcheng.newsdetail;

import java.util.List;
import java.util.TimerTask;

// Updates the live line state on the UI thread, then stops both timers.
class LiveStreamTimerTask extends TimerTask {

    final LivingListItemDetailActivity activity;
    final List liveStreamArray;

    LiveStreamTimerTask(final LivingListItemDetailActivity activity,final List liveStreamArray) {
        this.activity = activity;
        this.liveStreamArray = liveStreamArray;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LiveStateUpdateTask(this));

        // Both fields are nulled after cancel, so this assumes both are still set when run fires.
        activity.hideTimer.cancel();
        activity.hideTimer = null;
        activity.timerTask.cancel();
        activity.timerTask = null;
    }
}
