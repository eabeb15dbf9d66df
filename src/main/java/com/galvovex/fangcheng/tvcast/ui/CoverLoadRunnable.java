/*
 * Runs on the UI thread to start one cover load for the notification. It registers the manager for
 * playback callbacks on the first run only and finds the cover URL of the current play list item.
 * It then either hands that URL to Glide with a 500 by 500 target or rebuilds the notification
 * straight away.
 */
package com.galvovex.fangcheng.tvcast.ui;

import cn.eltetor.CastPlaybackService;
import cn.eltetor.AudioPlayerController;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.StringUtils;

class CoverLoadRunnable implements Runnable {
    final boolean fromLock;
    final CastNotificationManager manager;

    CoverLoadRunnable(final CastNotificationManager manager, final boolean fromLock) {
        this.manager = manager;
        this.fromLock = fromLock;
    }

    @Override
    public void run() {
        if (manager.needRegister) {
            CastPlaybackService.getInstance().register(manager);
            manager.needRegister = false;
        }
        // An index past the end of the list leaves the URL empty, so an empty list and a missing
        // cover both skip the network load and use the placeholder.
        String pic = "";
        if (AudioPlayerController.getInstance().currentIndex < AudioPlayerController.getInstance().playList.size()) {
            pic = AudioPlayerController.getInstance().getPlayList().get(AudioPlayerController.getInstance().currentIndex).pic;
        }
        if (!StringUtils.isEmpty(pic)) {
            Glide.with(ReaderApplication.getInstace())
                    .asBitmap()
                    .load(pic)
                            .into(new CoverImageTarget(this, 500, 500));
        } else {
            manager.refreshNotification(false,null, fromLock);
        }
    }
}
