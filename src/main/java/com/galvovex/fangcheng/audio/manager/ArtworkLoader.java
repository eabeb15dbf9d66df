/*
 * Runs on the UI thread to pick artwork for the current playlist entry and rebuild the
 * notification views with it. The first run registers the notification manager with
 * CastPlaybackService and clears listenerPending so it is not registered again. getPic1 is tried
 * first, then getAudioPoster. With no URL, or with a position past the end of the list, the
 * placeholder views are built at once; otherwise Glide loads a 500×500 bitmap that ArtworkTarget
 * passes back.
 */
package com.galvovex.fangcheng.audio.manager;

import cn.eltetor.CastPlaybackService;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.StringUtils;

class ArtworkLoader implements Runnable {
    final AudioNotificationManager notificationManager;
    final boolean fromLock;

    ArtworkLoader(final AudioNotificationManager notificationManager, final boolean fromLock) {
        this.notificationManager = notificationManager;
        this.fromLock = fromLock;
    }

    @Override
    public void run() {
        if (notificationManager.listenerPending) {
            CastPlaybackService.getInstance().register(notificationManager);
            notificationManager.listenerPending = false;
        }
        String request = "";

        if (AudioPlayerManager.playingPosition < AudioPlayerManager.getInstance().playList.size()) {
            request = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.playingPosition).getPic1();
            if (StringUtils.isEmpty(request))
                request = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.playingPosition).getAudioPoster();
        }
        if (StringUtils.isEmpty(request)) {
            notificationManager.buildNotificationViews(false, null, fromLock);
        } else {
            Glide.with(ReaderApplication.getInstace())
                    .asBitmap()
                    .load(request)
                    .into(new ArtworkTarget(this, 500, 500));
        }
    }
}
