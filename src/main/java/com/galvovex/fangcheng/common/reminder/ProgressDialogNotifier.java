/*
 * A process-wide singleton that reports a long task's progress in two places: an ongoing
 * notification tracked by id, and a dialog owned by the caller and updated through a Handler the
 * caller supplies. The expected order is newNotificationId, then showNotification with that id,
 * then repeated update calls, then one finish or dismiss method. The notification updates look up
 * the builder by the current id, so they do nothing until showNotification has stored one under
 * it. Completion is announced by posting a MediaResultEvent3 on the default EventBus.
 */
package com.galvovex.fangcheng.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.common.DeviceUuidFactory;
import com.galvovex.fangcheng.common.EventMessages;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;

public class ProgressDialogNotifier {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ProgressDialogNotifier instance;
    private ThemeData themeData;
    private int notificationId;
    /**
     * Set by show and showNotification and cleared by the dismiss and finish methods; it is
     * public, so callers may also write it.
     */
    public boolean active = false;
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Builders are kept by notification id so that later updates change the same notification
     * instead of building a new one.
     */
    private HashMap<Integer, NotificationCompat.Builder> builders;
    public AlertDialog dialog;
    /**
     * Must be set before updateDialogProgress or updateDialogMessage runs, since they send to it
     * without a null check; both finish methods set it to null.
     */
    public Handler handler;
    private int themeColor;


    private ProgressDialogNotifier() {
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = ReaderApplication.getInstace().getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.builders = new HashMap<>();
    }

    public static ProgressDialogNotifier getInstance() {
        if (instance == null) {
            synchronized (ProgressDialogNotifier.class) {
                if (instance == null) {
                    instance = new ProgressDialogNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the current id, so the update and finish methods no longer reach a builder stored
     * under the previous id.
     */
    public int newNotificationId() {
        this.notificationId = DeviceUuidFactory.generateNumericId();
        return this.notificationId;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    public boolean isActive() {
        return active;
    }

    public void setMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    /**
     * Only a call made while the dialog is hidden shows it and sets active; a call while it is
     * showing changes nothing.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            active = true;
        }
    }

    public void updateDialogProgress(String title, float progress) {
        if (dialog != null && dialog.isShowing()) {
            Message msg = new Message();
            msg.arg1 =5;
            // Progress is a fraction, and arg2 is the percent truncated to an int: 0.376 gives 37.
            // arg1 lets the handler tell this progress update from other kinds.
            msg.arg2 = (int)(progress * 100);
            msg.obj = title;
            getInstance().handler.sendMessage(msg); // 发送消息
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            active = false;
            // The success event is posted only when a showing dialog was dismissed; on a hidden or
            // null dialog nothing happens.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.MediaResultEvent3(true, context.getResources().getString(R.string.ask_submint_success),true));
        }
    }

    public void updateNotificationProgress(String title, float progress) {
        if (builders.containsKey(this.notificationId)) {
            NotificationCompat.Builder builder = builders.get(this.notificationId);
            // 0.5 gives the text "50.00%" and bar position 50 of 100.
            String percent = String.format("%.2f%%", progress * 100);
            String ntftTitle = title + " " + percent;

            // false switches the bar from the indeterminate style set in showNotification to a
            // determinate one.
            builder.setProgress(100, (int) (progress * 100), false);
            builder.setContentText(title + " " + percent);

            Notification notification = builder.build();
            notificationManager.notify(this.notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

        }
    }

    public void finishNotification(String title) {
        if (builders.containsKey(this.notificationId)) {
            NotificationCompat.Builder builder = builders.get(this.notificationId);
            builder.setContentTitle(title);
            builder.setContentText(title);

            Notification notification = builder.build();
            notificationManager.notify(this.notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

            // The final content is posted and then cancelled straight away, so the outcome reaches
            // the caller through the event rather than the shade.
            notificationManager.cancel(this.notificationId);

            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.MediaResultEvent3(true, context.getResources().getString(R.string.ask_submint_success),true));
            active = false;
            // A new id means later update calls no longer reach this finished notification.
            newNotificationId();
        }
        // Cleared even when no builder matched, so a handler must be set again before the next
        // task's dialog updates.
        handler =null;
    }

    /**
     * Works like dismissDialog but puts the caller's hint in the event instead of the fixed
     * success text.
     */
    public void dismissDialogWithHint(String hint) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            active = false;
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.MediaResultEvent3(true,hint,true));
        }
    }

    /**
     * Same steps as finishNotification, with the caller's hint as the event text.
     */
    public void finishNotificationWithHint(String hint,String title) {
        if (builders.containsKey(this.notificationId)) {
            NotificationCompat.Builder builder = builders.get(this.notificationId);
            builder.setContentTitle(title);
            builder.setContentText(title);

            Notification notification = builder.build();
            notificationManager.notify(this.notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

            notificationManager.cancel(this.notificationId);

            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.MediaResultEvent3(true, hint,true));
            active = false;
            newNotificationId();
        }
        handler =null;
    }

    public  void updateDialogMessage(String message) {
        if (dialog != null && dialog.isShowing()) {
            Message msg=new Message();
            // A different arg1 from updateDialogProgress lets the handler tell a text update from
            // a progress update.
            msg.arg1 = 4;
            msg.obj=message;
            getInstance().handler.sendMessage(msg); // 发送消息
        }
    }

    public void showNotification(int id, String appName, String title) {
        NotificationCompat.Builder builder;
        // If a builder already exists for this id, the call does nothing and the first title and
        // settings stay.
        if (!builders.containsKey(id)) {

             // The color is read for each new notification, so a change to dialogColor shows on
             // the next task.
             themeColor = ReaderApplication.getInstace().dialogColor;

            if (DeviceUtils.isOreoOrAbove()) {
                String channelId = "fcgxw";
                String channelName = "示例资讯";
                // High importance here, while AlarmReceiver creates the same channel id with
                // default importance; whichever is created first keeps its importance.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(context, channelId);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setColor(themeColor);
            } else if (DeviceUtils.isLollipopOrAbove()) {
                builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setColor(themeColor);
            } else {
                builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_notifi);
            }
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi))
                    .setContentTitle(appName);
            builder.setWhen(System.currentTimeMillis());

            builder.setAutoCancel(true);

            if(DeviceUtils.isLollipopOrAbove()){
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setVibrate(new long[]{});
            }
            builder.setContentText(title);
            // The bar stays indeterminate until the first updateNotificationProgress call gives a
            // real value.
            builder.setProgress(0, 0, true);
            builder.setDefaults(-1);
            builder.setDefaults(8);
            // Later updates to this id replace the notification without sounding or vibrating
            // again.
            builder.setOnlyAlertOnce(true);
            this.builders.put(id, builder);
            Notification notification = builder.build();
            notificationManager.notify(id, notification);
            PushAutoTrackHelper.onNotify(notificationManager, id, notification);

            active = true;
        }
    }

}
