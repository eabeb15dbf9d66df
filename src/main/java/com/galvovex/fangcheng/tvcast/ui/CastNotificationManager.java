/*
 * Keeps one ongoing notification for cast playback in sync with the player. loadCoverAndNotify
 * posts a CoverLoadRunnable to the current activity's UI thread. That runnable fetches the cover
 * and calls refreshNotification, which builds fresh RemoteViews, wires the four buttons to
 * broadcasts and posts the notification through showNotification. Button taps come back as
 * "NotificationClickReceiver" broadcasts to the static receiver, which drives
 * AudioPlayerController and then rebuilds or cancels the notification. Player callbacks arrive
 * once the runnable registers this object with CastPlaybackService, and they mostly just swap the
 * play/pause icon through updatePlayState.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.eltetor.AudioPlayerCallback;
import cn.eltetor.AudioPlayerController;
import cn.eltetor.CastPlaybackService;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.imuxuan.floatingview.FloatingView;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CastNotificationManager implements AudioPlayerCallback {
    /**
     * getInstance replaces this with a different id right after creating the instance, so this
     * initial value is never the channel that showNotification uses.
     */
    private static String channelId = "audio_channelId";
    /**
     * Fixed id shared by notify and cancel, so each post replaces the previous notification and
     * cancel removes it.
     */
    private int notificationId = 188102;
    /**
     * Last built notification; updatePlayState reposts it and does nothing while it is null, that
     * is before the first showNotification.
     */
    private Notification notification;
    private static volatile CastNotificationManager instance;
    /**
     * Views of the current notification; refreshNotification replaces them with a new object each
     * time, and updatePlayState edits them in place.
     */
    private RemoteViews remoteViews;

    /**
     * Static so it exists before the singleton, and getInstance registers it once for the
     * "NotificationClickReceiver" action. Each pending intent below carries an "action_type" extra
     * that selects one branch; unknown or missing types are ignored.
     */
    private static BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String type = intent.getStringExtra("action_type");
            // Play/pause button. If the player is paused but not playing, it resumes locally by
            // seeking the player view back to the saved position and restarting the service; a
            // null player view leaves only the flags changed. Otherwise the controller's own
            // notification-click handling toggles playback. Either way the notification is rebuilt
            // to show the new state.
            if ("cast_stop".equals(type)) {
                AudioPlayerController.isAutoPlay = true;
                if (AudioPlayerController.isPaused && !AudioPlayerController.isPlayingState()) {
                    AudioPlayerController.isPaused = false;
                    AudioPlayerController.getInstance().updateFloatingView(true);
                    if (AudioPlayerController.getInstance().playerView != null) {
                        AudioPlayerController.getInstance().playerView.seekTo(AudioPlayerController.savedSeekPosition);
                        CastPlaybackService.getInstance().start();
                    }
                } else {
                    AudioPlayerController.getInstance().onNotificationClick(true);
                }
                CastNotificationManager.getInstance().loadCoverAndNotify(false);
            } else if ("cast_next".equals(type)) {
                AudioPlayerController.getInstance().resetState();
                AudioPlayerController.getInstance().playNext();
            } else if ("cast_last".equals(type)) {
                AudioPlayerController.getInstance().resetState();
                AudioPlayerController.getInstance().playPrevious();
            } else if ("cast_notification_click".equals(type)) {
                NavigationHelper.openCastDialog(context);
            } else if ("cast_notification_cancelled".equals(type)) {
                notificationCancelled = true;
                CastNotificationManager.getInstance().cancelNotification(false, false);
                if (AudioPlayerController.getInstance().notifyListener != null) {
                    AudioPlayerController.getInstance().notifyListener.onNotify();
                }
            }
        }
    };

    private CastNotificationManager() {}

    /**
     * Double-checked creation, where the volatile field makes the published instance visible to
     * other threads. The lock is the FloatingView class object, so it is shared with any other
     * code that synchronizes on it. Registration sits inside the inner check, so the receiver is
     * registered at most once per process.
     */
    public static CastNotificationManager getInstance() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new CastNotificationManager();
                    channelId = "示例阅读sample_cast";
                    IntentFilter filter = new IntentFilter("NotificationClickReceiver");
                    // From API 33 the receiver is registered as not exported, so only this app's
                    // broadcasts reach it; the intents below name this app's package, which lets
                    // them be delivered.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ReaderApplication.getInstace().registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        ReaderApplication.getInstace().registerReceiver(actionReceiver, filter);
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public void firstFrameStart(int duration) {
        updatePlayState(true);
    }

    @Override
    public void noMediaSource() {
        loadCoverAndNotify(false);
        updatePlayState(false);
    }

    @Override
    public void pause() {
        updatePlayState(false);
    }

    @Override
    public void bufferListener(long currBuffer) {

    }

    @Override
    public void playInfoListener(long currPos) {

    }

    @Override
    public void onCompletion() {
        updatePlayState(false);
    }

    @Override
    public void onTimingClosed() {

    }

    @Override
    public void start() {
        updatePlayState(true);
    }

    @Override
    public void stop() {
        updatePlayState(false);
    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void playingArticleData(AudioArticleBean audioNewsContent) {

    }

    @Override
    public void articleRecall(int currPos, String fileID) {
        loadCoverAndNotify(false);
    }

    @Override
    public void CanPlayLast(boolean canPlayLast) {

    }

    @Override
    public void CanPlayNext(boolean canPlayNext) {

    }

    @Override
    public void playLast() {

    }

    @Override
    public void playNext() {

    }

    @Override
    public void destory() {

    }

    /**
     * CoverLoadRunnable clears this after registering this object with CastPlaybackService, so
     * only the first cover load registers for callbacks.
     */
    boolean needRegister = true;
    /**
     * Changes only the play/pause icon and reposts the existing notification. It is skipped
     * entirely while the floating player is shown. No repost happens before the first notification
     * is built, or after the close button was used.
     */
    public void updatePlayState(boolean isPlaying) {
        if (AudioPlayerController.getInstance().isFloatingShown) {
            return;
        }
        if (remoteViews != null) {
            if (isPlaying) {
                remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_pause);
            } else {
                remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_start);
            }
        }
        if (notification != null && !notificationCancelled) {
            NotificationManager manager = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
            manager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(manager, notificationId, notification);
        }
    }

    /**
     * Static flag set by the close button and cleared by refreshNotification; while it is true,
     * playback callbacks do not bring the notification back.
     */
    private static boolean notificationCancelled = false;
    /**
     * Hops to the UI thread of the controller's current activity, where the cover load and the
     * notification build run; with no current activity nothing is shown or registered.
     */
    public void loadCoverAndNotify(boolean fromLockScreen) {
        if(AudioPlayerController.currentActivity != null){
            AudioPlayerController.currentActivity.runOnUiThread(new CoverLoadRunnable(this, fromLockScreen));
        }
    }

    /**
     * Rebuilds the notification from scratch: new views in the dark or light layout, the icon for
     * the current play state, the cover or a placeholder, the title and four button intents, then
     * posts it. It also clears the cancelled flag, so any later cover load, such as one from
     * articleRecall or a play/pause tap, brings back a closed notification.
     */
    final void refreshNotification(boolean bitmapLoadSuccess, Bitmap bitmap, boolean fromLockScreen) {
        notificationCancelled = false;
        remoteViews = new RemoteViews(ReaderApplication.getInstace().getPackageName(),
                ReaderApplication.getInstace().isDarkMode ? R.layout.audio_music_notifi_layout_dark:R.layout.audio_music_notifi_layout);
        updatePlayState(AudioPlayerController.isPlayingState());
        // A failed load, a missing bitmap and a recycled one all fall back to the placeholder,
        // since a recycled bitmap cannot be drawn.
        if (!bitmapLoadSuccess || bitmap == null || bitmap.isRecycled()) {
            remoteViews.setImageViewResource(R.id.left_img, R.drawable.holder_11);
        } else {
            remoteViews.setImageViewBitmap(R.id.left_img, bitmap);
        }
        // The title is left as in the layout when the index is past the end of the list, for
        // example index 0 with an empty list.
        if (AudioPlayerController.getInstance().currentIndex < AudioPlayerController.getInstance().playList.size()){
            remoteViews.setTextViewText(R.id.title, AudioPlayerController.getInstance().getPlayList().get(AudioPlayerController.getInstance().currentIndex).getTitle());
        }
        // All buttons use the same action and package, and PendingIntent matching ignores extras.
        // The distinct request codes 11, 22, 33 and 44 keep the four intents apart, and
        // FLAG_UPDATE_CURRENT refreshes the extras of each existing one.
        Intent intentStop = new Intent("NotificationClickReceiver");
        intentStop.setPackage(ReaderApplication.getInstace().getPackageName());
        intentStop.putExtra("action_type", "cast_stop");
        PushAutoTrackHelper.hookIntentGetBroadcast(ReaderApplication.getInstace(), 11, intentStop, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pIntentStop = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, intentStop,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pIntentStop, ReaderApplication.getInstace(), 11, intentStop, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.stopImageView, pIntentStop);

        Intent intentNext = new Intent("NotificationClickReceiver");
        intentNext.setPackage(ReaderApplication.getInstace().getPackageName());
        intentNext.putExtra("action_type", "cast_next");
        PushAutoTrackHelper.hookIntentGetBroadcast(ReaderApplication.getInstace(), 22, intentNext, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pIntentNext = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, intentNext, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pIntentNext, ReaderApplication.getInstace(), 22, intentNext, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.nextImageView, pIntentNext);

        Intent intentLast = new Intent("NotificationClickReceiver");
        intentLast.setPackage(ReaderApplication.getInstace().getPackageName());
        intentLast.putExtra("action_type", "cast_last");
        PushAutoTrackHelper.hookIntentGetBroadcast(ReaderApplication.getInstace(), 33, intentLast, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pIntentLast = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, intentLast, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pIntentLast, ReaderApplication.getInstace(), 33, intentLast, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.lastImageView, pIntentLast);

        Intent intentCannelView = new Intent("NotificationClickReceiver");
        intentCannelView.setPackage(ReaderApplication.getInstace().getPackageName());
        intentCannelView.putExtra("action_type", "cast_notification_cancelled");
        PushAutoTrackHelper.hookIntentGetBroadcast(ReaderApplication.getInstace(), 44, intentCannelView, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pIntentCannelView = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, intentCannelView, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pIntentCannelView, ReaderApplication.getInstace(), 44, intentCannelView, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.audio_close_btn, pIntentCannelView);

        showNotification(fromLockScreen);
    }

    /**
     * Builds the notification around the current remoteViews, with a body tap that opens the cast
     * dialog, and posts it under the fixed id so it replaces any earlier one. It relies on
     * refreshNotification having set remoteViews first.
     */
    private void showNotification(boolean fromLockScreen){
        NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
        if (notification == null){
            notification = new Notification();
        }

        Intent intentView = new Intent("NotificationClickReceiver");
        intentView.setPackage(ReaderApplication.getInstace().getPackageName());
        intentView.putExtra("action_type", "cast_notification_click");
        PushAutoTrackHelper.hookIntentGetBroadcast(ReaderApplication.getInstace(), 0, intentView, PendingIntent.FLAG_IMMUTABLE);
        // Request code 0 keeps the body tap apart from the button intents; without
        // FLAG_UPDATE_CURRENT an existing intent with this code is reused as is, and its extra is
        // the same each time.
        PendingIntent pIntentView = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, intentView, PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pIntentView, ReaderApplication.getInstace(), 0, intentView, PendingIntent.FLAG_IMMUTABLE);

        //适配Android 8.0
        if (DeviceUtils.isOreoOrAbove()) {//适配Android 8.0
            // Creating a channel that already exists does not change its importance, so calling
            // this on every post is allowed. Low importance and no sound keep updates silent.
            String name = "示例阅读";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setDescription("description");
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builder.setContentIntent(pIntentView);
            builder.setCustomContentView(remoteViews);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.icon);
            builder.setPriority(Notification.PRIORITY_LOW);
            builder.build();
            this.notification = builder.build();

        } else {
            // Before Android 8.0 there are no channels and the channel id is ignored; the same
            // views serve as both the collapsed and the expanded layout.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builder.setCustomBigContentView(remoteViews);
            builder.setCustomContentView(remoteViews);
            builder.setContentIntent(pIntentView);
            builder.setSmallIcon(R.drawable.icon);
            builder.build();
            this.notification = builder.build();
        }
        // FLAG_NO_CLEAR keeps the notification through a clear-all, which leaves the close button
        // as the way to dismiss it.
        this.notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * Removes the notification on the UI thread of the current activity; with no current activity
     * it stays posted.
     */
    public void cancelNotification(boolean isDestoryAPP, boolean closeLockScreenNotification) {
        if(AudioPlayerController.currentActivity != null){
            AudioPlayerController.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
                    notificationManager.cancel(notificationId);
                }
            });
        }
    }

}
