/*
 * Runs on the UI thread after LiveStreamTimerTask posts it, and updates a
 * LivingListItemDetailActivity's live-line display and playback. It first hides the state text and
 * background, then takes one of three paths based on the activity's flags. If isLinePaused is set,
 * it stops the player and shows the paused message. If hasTopOverlay is set, it stops the current
 * line and either replays the selected line's playback URL or shows an ended or error message.
 * Otherwise it resumes currentPlayUrl. It reads and writes the activity's fields directly through
 * task.activity, and uses the timer task's liveStreamArray at the activity's selectedIndex.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;

import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;

class LiveStateUpdateTask implements Runnable {

    /**
     * Gives access to both the activity and the stream list captured when the timer task was
     * created.
     */
    final LiveStreamTimerTask task;

    LiveStateUpdateTask(final LiveStreamTimerTask task) {
        this.task = task;
    }

    /**
     * Changes views directly, so it must only run on the UI thread, which is why the timer task
     * posts it with runOnUiThread instead of calling it.
     */
    @Override
    public void run() {
        // The state text and background start hidden, and
        // each branch shows only what it needs.
        task.activity.zoomBg.setVisibility(View.GONE);
        task.activity.liveStateText.setText("");
        task.activity.liveStateText.setVisibility(View.GONE);
        task.activity.liveStateText.setOnClickListener(null);
        // Reset on every run and set to true by no branch here.
        task.activity.isLineEnded = false;
        // A paused line takes priority over the other two paths; clearing sourceUrl leaves the
        // player with no source until startPlay is next called.
        if (task.activity.isLinePaused) {
            task.activity.loading_bar.setVisibility(View.GONE);
            task.activity.liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
            task.activity.initLiveStateClick();
            if (task.activity.playerView != null) {
                task.activity.playerView.stopPlay();
            }
            task.activity.zoomBg.setVisibility(View.VISIBLE);
            if (task.activity.playerView != null) {
                task.activity.playerView.sourceUrl = "";
            }
        } else if (task.activity.hasTopOverlay) {
            task.activity.loading_bar.setVisibility(View.GONE);
            // The old line is stopped and its source cleared before the replay below starts.
            if (task.activity.playerView != null) {
                task.activity.playerView.stopPlay();
                task.activity.playerView.sourceUrl = "";
            }
            // selectedIndex must be a valid index into liveStreamArray or this get throws; only
            // status 3 leads to playback of the line's playbackUrl, and any other status shows the
            // line-ended message.
            if (((LiveExtParamsBean.LiveStreamArrayBean) task.liveStreamArray.get(task.activity.selectedIndex)).getLiveLineStatus() == 3) {
                // A null playbackUrl becomes the empty string, so null and empty URLs both take
                // the "播放错误" path below.
                String replayUrl = ((LiveExtParamsBean.LiveStreamArrayBean) task.liveStreamArray.get(task.activity.selectedIndex)).getPlaybackUrl() == null ? "" : ((LiveExtParamsBean.LiveStreamArrayBean) task.liveStreamArray.get(task.activity.selectedIndex)).getPlaybackUrl();
                if (replayUrl.equals("")) {
                    task.activity.liveStateText.setText("播放错误");
                    task.activity.setBackVS();
                    task.activity.initLiveStateClick();
                    task.activity.releasePlayer();
                } else {
                    // The loading bar is shown before playback starts, and this branch hid it a
                    // few lines above.
                    if (task.activity.loading_bar.getVisibility() != View.VISIBLE) {
                        task.activity.loading_bar.setVisibility(View.VISIBLE);
                    }
                    if (task.activity.playerView != null) {
                        // When zoomState is 1, pauseCoverView is removed before being added again, so
                        // it ends up attached exactly once.
                        if (task.activity.zoomState == 1) {
                            // With zoomState 1, overlayView is removed and pauseCoverView is
                            // removed and then added, so pauseCoverView stays attached once
                            // however many runs pass through.
                            task.activity.playerView.removeOverlay(task.activity.playerView.overlayView);
                            task.activity.playerView.removeOverlay(task.activity.pauseCoverView);
                            task.activity.playerView.addOverlay(task.activity.pauseCoverView);
                        }
                        task.activity.playerView.startPlay(replayUrl, task.activity.livingEvent.liveTitle);
                    } else {
                        // With no player, the URL decides the argument: a URL containing ".mp4",
                        // such as "x/clip.mp4", passes true, and any other URL passes false.
                        if (replayUrl.contains(".mp4")) {
                            task.activity.initBraviZo(true);
                        } else {
                            task.activity.initBraviZo(false);
                        }
                    }
                }
            } else {
                task.activity.liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                task.activity.initLiveStateClick();
            }
            // Shown at the end of this branch whatever the outcome above: error, replay or ended
            // message.
            task.activity.zoomBg.setVisibility(View.VISIBLE);
        } else {
            // Repeats the reset done at the top of run, so this path ends with the state text
            // hidden and without a click listener.
            task.activity.liveStateText.setText("");
            task.activity.liveStateText.setVisibility(View.GONE);
            task.activity.liveStateText.setOnClickListener(null);
            if (task.activity.playerView != null) {
                if (task.activity.zoomState == 1) {
                    task.activity.playerView.removeOverlay(task.activity.playerView.overlayView);
                    task.activity.playerView.removeOverlay(task.activity.pauseCoverView);
                    task.activity.playerView.addOverlay(task.activity.pauseCoverView);
                }
                task.activity.zoomBg.setVisibility(View.GONE);
                // Resumes the activity's current line rather than a URL from liveStreamArray, so
                // selectedIndex is not read on this path.
                task.activity.playerView.startPlay(task.activity.currentPlayUrl, task.activity.livingEvent.liveTitle);
            } else {
                // Without a player this always passes false, whatever format currentPlayUrl has.
                task.activity.initBraviZo(false);
            }
        }
    }
}
