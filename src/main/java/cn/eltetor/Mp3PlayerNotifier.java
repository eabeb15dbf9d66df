/*
 * Keeps one shared controller for the audio player's status-bar notification and its floating
 * magnet view, both driven through the AudioService binder in playerController. Notification
 * buttons and the tap on the notification send broadcasts with an action_type extra to
 * receiverAction, and the static playerReceiver maps each extra to a service call such as
 * togglePlayPause, playNext or stopAudio. updateCover loads the current audio's picture on the UI
 * thread of context, then updateNotificationView rebuilds the RemoteViews and buildNotification
 * posts them under notificationId. detach cancels the notification and unregisters the receiver,
 * and the next getInstance call registers it again.
 */
package cn.eltetor;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.newsdetail.model.AudioInfo;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.util.StringUtils;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Mp3播放服务显示通知栏工具类
 */
public class Mp3PlayerNotifier {
    /**
     * Set to true when the notification's play/pause button is pressed; nothing in this class sets
     * it back to false.
     */
    public static boolean stoppedByUser = false;
    /**
     * receiverRegistered tells detach whether playerReceiver is currently registered;
     * receiverNeedsRegister is set by detach after unregistering so that getInstance registers the
     * receiver again.
     */
    private static boolean receiverNeedsRegister = false, receiverRegistered = false;
    /**
     * channelId is replaced when the instance is first created, before any notification is built;
     * receiverAction is the one action shared by every PendingIntent and by the receiver's
     * IntentFilter.
     */
    private static String channelId = "audio_channelId", receiverAction = "Mp3NotificationClickReceiver";
    /**
     * Binder to AudioService, set from outside this class; each use here checks it for null first.
     */
    public AudioService.LocalBinder playerController;
    /**
     * Last play state passed to updateFloatingView; updateNotificationView reads it to choose the
     * play or pause icon.
     */
    public boolean isPlaying;
    /**
     * Cast to Activity for runOnUiThread in detach and updateCover, so when non-null it must be an
     * Activity; also the context used to open the news detail page.
     */
    public Context context;
    /**
     * Replaced with a new RemoteViews on every updateNotificationView call, so no earlier view
     * state carries over.
     */
    private RemoteViews remoteViews;
    /**
     * The same id is used for notify and cancel, so each repost replaces the previous notification
     * instead of adding another.
     */
    private int notificationId = 188102;
    /**
     * 当前播放的文章id
     */
    public String currentArticleId;
    /**
     * Last built notification; updatePlayPauseIcon reposts it only once buildNotification has run.
     */
    private Notification notification;
    /**
     * volatile so the double-checked creation in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile Mp3PlayerNotifier instance;

    /**
     * Does nothing until an instance exists; then detaches (cancels the notification and
     * unregisters the receiver), removes the floating view when asked, and stops audio through the
     * service.
     */
    public static void destroy(boolean isDestoryAPP, boolean isRemoveFloating) {
        if (instance != null) {
            Mp3PlayerNotifier.getInstance().detach();
            if (isRemoveFloating) {
                FloatingView.get().remove();
            }

            // Because detach has just set receiverNeedsRegister, this getInstance call registers
            // playerReceiver again.
            if (getInstance().playerController != null) {
                getInstance().playerController.getService().stopAudio(true);
            }
        }
    }

    /**
     * Lazily creates the single instance with double-checked locking on FloatingView.class; first
     * creation also replaces channelId and registers the receiver.
     */
    public static Mp3PlayerNotifier getInstance() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new Mp3PlayerNotifier();
                    channelId = "示例资讯demoapp_mp3";
                    registerReceiver3();
                }
            }
        }

        // The flag is cleared before registering, so after one detach a single later call
        // re-registers the receiver.
        if (receiverNeedsRegister) {
            receiverNeedsRegister = false;
            registerReceiver3();
        }
        return instance;
    }

    /**
     * Handles the broadcasts sent by the notification's PendingIntents, dispatching on the
     * action_type extra. Intents without that extra are ignored, as is every action while
     * ReaderApplication's currentPlayingAudioType equals 1.
     */
    private static BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String act = intent.getStringExtra("action_type");
            if (act == null) {
                return;
            }
            if (ReaderApplication.getInstace().currentPlayingAudioType == 1) {
                return;
            }

            // This action toggles play and pause rather than stopping; updateCover then rebuilds
            // the notification with the current picture and the isPlaying icon.
            if (act.equals("mp3_stop")) {
                stoppedByUser = true;
                if (getInstance().playerController != null) {
                    getInstance().playerController.getService().togglePlayPause();
                }

                getInstance().updateCover();

            } else if (act.equals("mp3_next")) {
                // Next and previous also check getService for null before calling it.
                if (getInstance().playerController != null && getInstance().playerController.getService() != null) {
                    getInstance().playerController.getService().playNext(true);
                }
            } else if (act.equals("mp3_last")) {
                if (getInstance().playerController != null && getInstance().playerController.getService() != null) {
                    getInstance().playerController.getService().playPrevious(true);
                }
            } else if (act.equals("mp3_notification_click")) {
                // Opens the news detail page for the playing audio unless its news id already
                // equals currentArticleId. Appending "" turns a null currentArticleId into the
                // text null, so the comparison does not throw.
                if (getInstance().playerController != null && getInstance().context != null) {
                    if (getInstance().playerController.getService().getCurrentAudio() != null) {
                        if (getInstance().playerController.getService().getCurrentAudio() != null && getInstance().playerController.getService().getCurrentAudio().getNewsId().equals(getInstance().currentArticleId + "")) {
                            return;
                        }
                    }
                    NavigationHelper.openNewsDetailFromMap(getInstance().context, getInstance().playerController.getService().getNewsDetailInfo(), 0);
                }
            } else if (act.equals("mp3_notification_cancelled")) {
                destroy(false, true);
                if (getInstance().playerController != null) {
                    getInstance().playerController.getService().stopAudio(true);
                }
            }
        }
    };

    /**
     * Posts remoteViews as the player notification, with a tap on it broadcasting
     * mp3_notification_click under request code 0. From Oreo on, the low-importance, silent
     * channel is created on each call before building, and creating an existing channel again does
     * not change its importance; below Oreo the same views also serve as the big content view.
     */
    private void buildNotification() {
        NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
        if (notification == null) {
            notification = new Notification();
        }
        Intent notificationIntent = new Intent(receiverAction);
        notificationIntent.putExtra("action_type", "mp3_notification_click");
        PushAutoTrackHelper.hookIntentGetBroadcast(ReaderApplication.getInstace(), 0, notificationIntent, 0);
        // From Android 12 on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // passed here and on every button intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, ReaderApplication.getInstace(), 0, notificationIntent, 0);
        // Notification channels exist only from Oreo, so the channel is set up only on that
        // branch.
        if (DeviceUtils.isOreoOrAbove()) {
            // 渠道名称
            String channelName  = "示例资讯";
            // 渠道重要性
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId, channelName, importance);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setDescription("description");
            notificationChannel.setSound(null, null);
            // 向系统注册必须的渠道
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builder.setContentIntent(pendingIntent).setCustomContentView(remoteViews).setAutoCancel(true).setSmallIcon(R.drawable.icon);

            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            builder.build();
            notification = builder.build();

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builder.setCustomBigContentView(remoteViews).setCustomContentView(remoteViews).setContentIntent(pendingIntent).setSmallIcon(R.drawable.icon).build();
            notification = builder.build();
        }

        // Assigning instead of OR-ing replaces the flags the builder set, auto-cancel included,
        // leaving only FLAG_NO_CLEAR, which keeps the notification from being removed by a
        // clear-all.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * 更新下拉状态栏布局
     */
    private void updateNotificationView(boolean usePic, Bitmap r) {

        // Builds the dark or light layout from isDarkMode, then posts it through
        // buildNotification. The bitmap is shown only when usePic is true and the bitmap is
        // non-null and not recycled; otherwise the placeholder fills left_img.
        remoteViews = new RemoteViews(ReaderApplication.getInstace().getPackageName(), ReaderApplication.getInstace().isDarkMode
            ? R.layout.audio_music_notifi_layout_dark
            : R.layout.audio_music_notifi_layout);
        // Besides setting the icon on the new views, this reposts the previous notification object
        // if one exists, and it does nothing while AudioPlayerController reports the floating view
        // as shown, leaving the layout's default icon.
        updatePlayPauseIcon(isPlaying);

        if (usePic && r != null && !r.isRecycled()) {
            remoteViews.setImageViewBitmap(R.id.left_img, r);
        } else {
            remoteViews.setImageViewResource(R.id.left_img, R.drawable.holder_11);
        }


        //要显示的歌曲名
        if (playerController != null && playerController.getService() != null) {
            AudioInfo ad = playerController.getService().getCurrentAudio();
            if (ad != null) {
                remoteViews.setTextViewText(butterknife.R.id.title, ad.getAudioName());
            }
        }

        // Each button gets its own request code (11, 22, 33, 44). PendingIntent matching ignores
        // extras, so with one shared code these four intents with one action would resolve to a
        // single PendingIntent, and FLAG_UPDATE_CURRENT would leave every button sending the last
        // action_type written.
        Intent iStop = new Intent(receiverAction);
        iStop.putExtra("action_type", "mp3_stop");
        PushAutoTrackHelper.hookIntentGetBroadcast(ReaderApplication.getInstace(), 11, iStop,
            PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent taskPendingIntent1 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, iStop,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(taskPendingIntent1, ReaderApplication.getInstace(), 11, iStop,
            PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.stopImageView, taskPendingIntent1);

        Intent iNext = new Intent(receiverAction);

        iNext.putExtra("action_type", "mp3_next");
        PushAutoTrackHelper.hookIntentGetBroadcast(ReaderApplication.getInstace(), 22, iNext,
            PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent taskPendingIntent2 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, iNext,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(taskPendingIntent2, ReaderApplication.getInstace(), 22, iNext,
            PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.nextImageView, taskPendingIntent2);

        Intent iLast = new Intent(receiverAction);
        iLast.putExtra("action_type", "mp3_last");
        PushAutoTrackHelper.hookIntentGetBroadcast(ReaderApplication.getInstace(), 33, iLast,
            PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent taskPendingIntent3 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, iLast,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(taskPendingIntent3, ReaderApplication.getInstace(), 33, iLast,
            PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.lastImageView, taskPendingIntent3);

        Intent iClose = new Intent(receiverAction);
        iClose.putExtra("action_type", "mp3_notification_cancelled");
        PushAutoTrackHelper.hookIntentGetBroadcast(ReaderApplication.getInstace(), 44, iClose,
            PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent taskPendingIntent4 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, iClose,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(taskPendingIntent4, ReaderApplication.getInstace(), 44, iClose,
            PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.audio_close_btn, taskPendingIntent4);

        // Must come last: buildNotification hands the finished remoteViews to the notification
        // builder.
        buildNotification();
    }

    /**
     * Registers against the application context, so the receiver outlives any single screen until
     * detach unregisters it. From Android 13 (TIRAMISU) on, RECEIVER_NOT_EXPORTED limits it to
     * broadcasts from this app, which includes the app's own PendingIntents.
     */
    public static void registerReceiver3() {
        IntentFilter filter = new IntentFilter(receiverAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReaderApplication.getInstace().registerReceiver(playerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ReaderApplication.getInstace().registerReceiver(playerReceiver, filter);
        }
        receiverRegistered = true;
    }

    /**
     * Adds the floating view with the dark or light layout. The magnet listener's callbacks are
     * empty; clicks are handled by the listeners that updateFloatingView sets on the child views.
     */
    public void showFloatingView() {
        FloatingView.get().customView(ReaderApplication.getInstace().isDarkMode
            ? R.layout.custom_float_layout_dark
            : R.layout.custom_float_layout);
        FloatingView.get().add();
        FloatingView.get().listener(new MagnetViewListener() {
                @Override
                public void onRemove(FloatingMagnetView view) {
                }

                @Override
                public void onClick(FloatingMagnetView view) {

                }
            });
    }

    /**
     * Cancels the notification on context's UI thread, which is skipped when context is null. It
     * then unregisters playerReceiver if it is marked registered and flags it for re-registration.
     * An exception from unregisterReceiver, such as the IllegalArgumentException for a receiver
     * that is not registered, is printed and not rethrown.
     */
    public void detach() {
        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
                    notificationManager.cancel(notificationId);
                }
            });
        }


        try {
            if (receiverRegistered) {
                ReaderApplication.getInstace().unregisterReceiver(playerReceiver);
                receiverNeedsRegister = true;
                receiverRegistered = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns the service's current index, or 0 when no controller or service is available.
     */
    public int getProgress() {
        if (playerController != null && playerController.getService() != null) {
            return playerController.getService().getCurrentIndex();
        }
        return 0;
    }

    /**
     * Re-applies the last stored isPlaying to the floating view, which also rebuilds the
     * notification through updateCover.
     */
    public void refreshPlayState() {
        updateFloatingView(isPlaying);
    }

    /**
     * Stores the play state, then, only if the floating view exists, rebuilds the notification,
     * sets the cover and switches the controls. Playing shows the pause icon and the animated
     * indicator and hides the close button; paused shows the start icon and the close button.
     * Click listeners are set again on every call, replacing the old ones.
     */
    public void updateFloatingView(boolean isPlayState) {
        isPlaying = isPlayState;
        FrameLayout frameLayout = FloatingView.get().getView();
        if (frameLayout != null) {
            updateCover();

            ImageView ivStart = frameLayout.findViewById(R.id.start_btn);
            ImageView ivClose = frameLayout.findViewById(R.id.close_btn);
            ImageView ivLeftPic = frameLayout.findViewById(R.id.left_pic);
            ImageView ivShadowBg = frameLayout.findViewById(R.id.shadow_bg);
            ImageView ivPlayIcon = frameLayout.findViewById(R.id.shadow_play_icon);

            //要显示的歌曲封面
            if (playerController != null && playerController.getService() != null) {
                AudioInfo ad = playerController.getService().getCurrentAudio();
                if (ad != null) {

                    String picUrl = ad.getPicUrl();

                    // The cover is fetched only on Wi-Fi, with a processing suffix appended to the
                    // URL; otherwise the placeholder is shown and nothing is downloaded.
                    if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                        Glide.with(ReaderApplication.getInstace())
                            .load(picUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.holder_11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivLeftPic);
                        // When isOneKeyGray is set, the cover view is switched to grayscale right
                        // after the load request is made.
                        if (ReaderApplication.getInstace().isOneKeyGray) {
                            GrayscaleUtils.setGray(ivLeftPic);
                        }
                    } else {
                        ivLeftPic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
                    }


                }
            }


            if (isPlayState) {
                ivStart.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                ivClose.setVisibility(View.GONE);
                ivShadowBg.setVisibility(View.VISIBLE);
                ivPlayIcon.setVisibility(View.VISIBLE);
                // The animated indicator is cached on disk as a decoded resource, so it is not
                // decoded again on each state change.
                RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(ReaderApplication.getInstace())
                    .load(R.drawable.audio_column_list_left_gif2)
                    .apply(options)
                    .into(ivPlayIcon);
            } else {
                ivStart.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                ivClose.setVisibility(View.VISIBLE);
                ivShadowBg.setVisibility(View.GONE);
                ivPlayIcon.setVisibility(View.INVISIBLE);
            }

            // Toggles playback through the service; the visible icon changes only when
            // updateFloatingView is called again with the new state.
            ivStart.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (playerController != null) {
                        playerController.getService().togglePlayPause();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Follows the same rule as the notification tap: it opens the detail page only when
            // the playing audio's news id differs from currentArticleId.
            ivLeftPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (playerController != null && context != null) {
                        if (playerController.getService().getCurrentAudio() != null) {
                            if (playerController.getService().getCurrentAudio() != null && playerController.getService().getCurrentAudio().getNewsId().equals(currentArticleId + "")) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                        }
                        NavigationHelper.openNewsDetailFromMap(context, playerController.getService().getNewsDetailInfo(), 0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // currentPlayingAudioType is reset to -1 before destroy runs, so the receiver's check
            // for type 1 no longer skips later broadcasts.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ReaderApplication.getInstace().currentPlayingAudioType = -1;
                    destroy(false, true);
                    if (playerController != null) {
                        playerController.getService().stopAudio(true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Works only when context is set, on its UI thread, where Glide requests with a view-less
     * target must start. It does nothing without a service. An empty or missing picture URL
     * rebuilds the notification without an image; otherwise the picture is loaded as a 500 by 500
     * bitmap, and the notification is rebuilt with it on success or with the placeholder on
     * failure.
     */
    public void updateCover() {
        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (playerController != null && playerController.getService() != null) {
                        AudioInfo ad = playerController.getService().getCurrentAudio();
                        String picUrl = "";
                        if (ad != null) {
                            picUrl = ad.getPicUrl();
                        }
                        if (StringUtils.isEmpty(picUrl)) {
                            updateNotificationView(false, null);
                        } else {
                            Glide.with(ReaderApplication.getInstace()).asBitmap()
                                .load(picUrl).into(new SimpleTarget<Bitmap>(500, 500) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    updateNotificationView(true, resource);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    updateNotificationView(false, null);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * The parameter shadows the isPlaying field, and the field is not changed here. While the
     * floating view is shown, the method returns before touching either the views or the
     * notification.
     */
    public void updatePlayPauseIcon(boolean isPlaying) {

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

        // Reposts under the same notificationId only after buildNotification has created a
        // notification; before that there is nothing to show.
        if (notification != null) {
            NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

    }
}
