/*
 * Singleton that owns the custom playback notification and the broadcast receiver that handles its
 * buttons. postNotificationUpdate posts an ArtworkLoader to the top activity's UI thread, which
 * leads to buildNotificationViews. That method makes fresh RemoteViews, sets the play/pause icon,
 * artwork and title, points four buttons back at the same broadcast action, and hands off to
 * showNotification to post the result. As an AudioPlayerCallback it mostly swaps the play/pause
 * icon and re-posts, rebuilding fully only on noMediaSource and articleRecall. Receiver state
 * lives in static flags, so after destroyNotification unregisters, the next getInstance registers
 * again.
 */
package com.galvovex.fangcheng.audio.manager;

import android.app.Activity;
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
import androidx.core.content.ContextCompat;

import cn.eltetor.AudioPlayerCallback;
import cn.eltetor.CastPlaybackService;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.imuxuan.floatingview.FloatingView;

public class AudioNotificationManager implements AudioPlayerCallback {

    private static volatile AudioNotificationManager instance;
    private Notification notification;
    private RemoteViews remoteViews;
    /**
     * One fixed id serves both notify and cancel, so each post replaces the previous notification
     * instead of adding another.
     */
    private int notificationId = 188102;
    /**
     * Guards unregisterReceiver in destroyNotification, since unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private static boolean receiverRegistered = true;
    /**
     * Set when the close button is tapped; while true, refreshNotification does not re-post. Only
     * buildNotificationViews clears it.
     */
    private static boolean notificationCancelled = false;
    private static String channelId = "audio_channelId";
    /**
     * Set by destroyNotification so the next getInstance call registers the receiver again.
     */
    private static boolean receiverUnregistered = false;

    /**
     * Dispatches on the action_type extra that each PendingIntent built here carries; intents
     * without it are ignored.
     */
    private static BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionType = intent.getStringExtra("action_type");
            if (actionType == null) {
                return;
            }
            if (actionType.equals("audio_stop")) {
                // Play/pause toggle. When a resume point is available and nothing is playing, it
                // resumes from resumePosition instead of calling play(true). Either way the
                // notification is then rebuilt.
                AudioPlayerManager.isLoopPending = true;
                if (AudioPlayerManager.isResumeAvailable
                        && AudioPlayerManager.playState == AudioPlayerManager.PlayState.NotPlaying) {
                    AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
                    AudioPlayerManager.isStopped = false;
                    AudioPlayerManager.isResumeAvailable = false;
                    AudioPlayerManager.getInstance().updateFloatingView(true);
                    // The state flags and floating view are updated first; seeking and starting
                    // the cast service need the player view.
                    if(AudioPlayerManager.getInstance().getPlayerView() != null){
                        AudioPlayerManager.getInstance().getPlayerView().seekTo(AudioPlayerManager.resumePosition);
                        CastPlaybackService.getInstance().start();
                    }
                } else {
                    AudioPlayerManager.getInstance().play(true);
                }
                AudioNotificationManager.getInstance().postNotificationUpdate(AudioPlayerManager.isForeground);
            } else if (actionType.equals("audio_next")) {
                AudioPlayerManager.getInstance().resetProgress();
                AudioPlayerManager.getInstance().playNext();
            } else if (actionType.equals("audio_last")) {
                AudioPlayerManager.getInstance().resetProgress();
                AudioPlayerManager.getInstance().playPrevious();
            } else if (actionType.equals("audio_notification_click")) {
                NavigationHelper.openAudioDialog(context, AudioPlayerManager.imageStyleType);
            } else if (actionType.equals("audio_notification_cancelled")) {
                // Marking the notification cancelled first stops refreshNotification from posting
                // it back while it is being torn down.
                notificationCancelled = true;
                AudioNotificationManager.getInstance().destroyNotification(false,false);
                if (AudioPlayerManager.notificationListener != null) {
                    AudioPlayerManager.notificationListener.onNotify();
                }
            }
        }
    };

    private AudioNotificationManager() {
    }

    /**
     * First creation also replaces channelId and registers the receiver; later calls re-register
     * only when destroyNotification has unregistered it.
     */
    public static AudioNotificationManager getInstance() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                instance = new AudioNotificationManager();
                channelId = "示例资讯demo_audio";
                registerReceiver4();
            }
        }
        if (receiverUnregistered) {
            receiverUnregistered = false;
            registerReceiver4();
        }
        return instance;
    }

    /**
     * Builds from the current remoteViews, so buildNotificationViews must have set them first. On
     * Oreo and above the channel is created on every call; Android updates an existing channel
     * with the same id rather than duplicating it. Low importance with no sound keeps updates
     * silent.
     */
    public void showNotification(boolean fromLock) {
        NotificationManager nm = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification == null) {
            notification = new Notification();
        }
        Intent notificationIntent = new Intent("NotificationClickReceiver");
        notificationIntent.putExtra("action_type", "audio_notification_click");
        notificationIntent.setPackage(ReaderApplication.getInstace().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        if (DeviceUtils.isOreoOrAbove()) {
            NotificationChannel channel = new NotificationChannel(channelId, "示例资讯", NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setDescription("description");
            channel.setSound(null, null);
            nm.createNotificationChannel(channel);
            NotificationCompat.Builder  builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builder.setContentIntent(pendingIntent);
            // Only the collapsed view is set here; the pre-Oreo branch also uses remoteViews as
            // the expanded view.
            builder.setCustomContentView(remoteViews);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.icon);
            builder.setPriority(Notification.PRIORITY_LOW);
            builder.build();
            notification = builder.build();
        } else {
            NotificationCompat.Builder  builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builder.setCustomBigContentView(remoteViews);
            builder.setCustomContentView(remoteViews);
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(R.drawable.icon);
            builder.build();
            notification = builder.build();
        }
        // FLAG_NO_CLEAR keeps the notification from being removed by clear-all.
        notification.flags = Notification.FLAG_NO_CLEAR;
        nm.notify(notificationId, notification);
    }

    /**
     * Starts from a fresh dark or light layout each time, so nothing from earlier views carries
     * over. It also clears notificationCancelled so later icon refreshes post again.
     */
    final void buildNotificationViews(boolean loadSuccess, Bitmap bitmap, boolean fromLock) {
        notificationCancelled = false;

        if (ReaderApplication.getInstace().isDarkMode) {
            remoteViews = new RemoteViews(ReaderApplication.getInstace().getPackageName(), R.layout.audio_music_notifi_layout_dark);
        } else {
            remoteViews = new RemoteViews(ReaderApplication.getInstace().getPackageName(), R.layout.audio_music_notifi_layout);
        }

        // Sets the play/pause icon on the new views from the current play state before the
        // notification is rebuilt.
        refreshNotification(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing);

        // A failed load, a null bitmap or a recycled one all fall back to the placeholder, since a
        // recycled bitmap cannot be drawn.
        if (!loadSuccess || bitmap == null || bitmap.isRecycled()) {
            remoteViews.setImageViewResource(R.id.left_img, R.drawable.holder_11);
        } else {
            remoteViews.setImageViewBitmap(R.id.left_img, bitmap);
        }
        if (AudioPlayerManager.playingPosition < AudioPlayerManager.getInstance().playList.size()) {
            // The title stays blank when the article is invalid but an audio source exists. It is
            // left unset when playingPosition is past the end of the list.
            remoteViews.setTextViewText(R.id.title, (AudioPlayerManager.isArticleInvalid && !AudioPlayerManager.isNoAudioSource) ? "" : AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.playingPosition).getTitle());
        }
        Intent stopIntent = new Intent("NotificationClickReceiver");
        stopIntent.putExtra("action_type", "audio_stop");
        stopIntent.setPackage(ReaderApplication.getInstace().getPackageName());
        // Each button uses its own request code (11, 22, 33, 44). The four intents differ only in
        // extras, which PendingIntent matching ignores, so with one shared code
        // FLAG_UPDATE_CURRENT would make every button send the last action.
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.stopImageView, stopPendingIntent);

        Intent nextIntent = new Intent("NotificationClickReceiver");
        nextIntent.putExtra("action_type", "audio_next");
        nextIntent.setPackage(ReaderApplication.getInstace().getPackageName());
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.nextImageView, nextPendingIntent);

        Intent lastIntent = new Intent("NotificationClickReceiver");
        lastIntent.putExtra("action_type", "audio_last");
        lastIntent.setPackage(ReaderApplication.getInstace().getPackageName());
        PendingIntent lastPendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, lastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.lastImageView, lastPendingIntent);

        Intent cancelIntent = new Intent("NotificationClickReceiver");
        cancelIntent.putExtra("action_type", "audio_notification_cancelled");
        cancelIntent.setPackage(ReaderApplication.getInstace().getPackageName());
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.audio_close_btn, cancelPendingIntent);
        showNotification(fromLock);
    }

    /**
     * Runs on the top activity's UI thread; with no top activity, nothing is cancelled or
     * unregistered.
     */
    public void destroyNotification(boolean isDestoryAPP, boolean closeLockScreenNotification) {
        Activity activity = AudioPlayerManager.topActivity;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NotificationManager nm = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancel(notificationId);
                    try {
                        // After unregistering, the flags are flipped so getInstance registers
                        // again on its next call.
                        if (receiverRegistered) {
                            ReaderApplication.getInstace().unregisterReceiver(notificationReceiver);
                            receiverUnregistered = true;
                            receiverRegistered = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    public static void registerReceiver4() {
        IntentFilter intentFilter = new IntentFilter("NotificationClickReceiver");
        DeviceUtils.registerNotExported(ReaderApplication.getInstace(), notificationReceiver, intentFilter);
        receiverRegistered = true;
    }


    /**
     * Without a top activity the update is silently dropped.
     */
    public void postNotificationUpdate(boolean fromLock) {
        Activity activity = AudioPlayerManager.topActivity;
        if (activity != null) {
            activity.runOnUiThread(new ArtworkLoader(this, fromLock));
        }
    }

    /**
     * Does nothing while a play request is pending. Otherwise it sets the button to pause when an
     * audio source exists and either the argument or playState says playing. It then re-posts the
     * last built notification unless the user closed it.
     */
    public void refreshNotification(boolean isPlaying) {
        if (AudioPlayerManager.getInstance().isPlayPending) {
            return;
        }
        if (remoteViews != null) {
            // Example: isPlaying false with playState Playing still shows pause, while
            // isNoAudioSource true shows start whatever the state.
            if (!AudioPlayerManager.isNoAudioSource && (isPlaying || AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing)) {
                remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_pause);
            } else {
                remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_start);
            }
        }
        if (notification != null && !notificationCancelled) {
            NotificationManager nm = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(notificationId, notification);
        }
    }

    /**
     * True until the first ArtworkLoader run registers this manager with CastPlaybackService.
     */
    boolean listenerPending = true;


    @Override
    public void onTimingClosed() {

    }

    /**
     * start and firstFrameStart show the pause button; pause, stop and onCompletion show start.
     */
    @Override
    public void start() {
        refreshNotification(true);
    }

    @Override
    public void pause() {
        refreshNotification(false);
    }

    @Override
    public void stop() {
        refreshNotification(false);
    }

    @Override
    public void playLast() {

    }

    @Override
    public void playNext() {

    }

    @Override
    public void CanPlayNext(boolean canPlayNext) {

    }

    @Override
    public void CanPlayLast(boolean canPlayLast) {

    }

    /**
     * The full rebuild goes through the UI thread, while the icon refresh below acts on whatever
     * views exist now.
     */
    @Override
    public void noMediaSource() {
        postNotificationUpdate(AudioPlayerManager.isForeground);
        refreshNotification(false);
    }

    @Override
    public void playInfoListener(long currPos) {

    }

    @Override
    public void playingArticleData(AudioArticleBean audioArticleBean) {

    }

    @Override
    public void articleRecall(int currPos, String fileID) {
        // A recalled article gets a full rebuild so its title and artwork are refreshed.
        postNotificationUpdate(AudioPlayerManager.isForeground);
    }

    @Override
    public void bufferListener(long currBuffer) {

    }

    @Override
    public void destory() {

    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void onCompletion() {
        refreshNotification(false);
    }

    @Override
    public void firstFrameStart(int duration) {
        refreshNotification(true);
    }
}
