/*
 * A process-wide singleton with the same notification flow as ProgressDialogNotifier, but with a
 * MaterialDialog and a toast instead of EventBus events. Callers draw an id with
 * newNotificationId, pass it to showNotification and then call the update methods;
 * finishNotification ends the task. The notification methods find the builder by the current id,
 * while the dialog methods only forward messages to a Handler the caller sets. Finishing cancels
 * the notification, shows a success toast, draws a new id and clears the handler.
 */
package com.galvovex.fangcheng.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.DeviceUuidFactory;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;

public class ProgressNotifier {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ProgressNotifier instance;
    private int notificationId;
    private boolean active = false;
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Builders are kept by notification id, so each update edits the notification that
     * showNotification created.
     */
    private HashMap<Integer, NotificationCompat.Builder> builders;
    public MaterialDialog dialog;
    /**
     * Must be set before the dialog update methods run, since they send to it without a null
     * check; finishNotification sets it to null.
     */
    public Handler handler;


    private ProgressNotifier() {
        this.context = ReaderApplication.getInstace().getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.builders = new HashMap<>();
    }

    public static ProgressNotifier getInstance() {
        if (instance == null) {
            synchronized (ProgressNotifier.class) {
                if (instance == null) {
                    instance = new ProgressNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the current id, so the update and finish methods stop reaching any builder stored
     * under the old one.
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

    public void updateDialogProgress(String title, float progress) {
        if (dialog != null && dialog.isShowing()) {
            Message msg = new Message();
            msg.arg1 =5;
            // Progress is a fraction: 0.25 gives arg2 25, and arg1 lets the handler tell this from
            // a text update.
            msg.arg2 = (int)(progress * 100);
            msg.obj = title;
            getInstance().handler.sendMessage(msg); // 发送消息
        }
    }

    public void updateNotificationProgress(String title, float progress) {
        // Does nothing until showNotification has stored a builder under the current id.
        if (builders.containsKey(this.notificationId)) {
            NotificationCompat.Builder builder = builders.get(this.notificationId);
            // 0.123 gives "12.30%" in the text and 12 on the bar, since the cast truncates.
            String percent = String.format("%.2f%%", progress * 100);

            builder.setProgress(100, (int) (progress * 100), false);
            builder.setContentText(title + " " + percent);

            Notification notification = builder.build();
            notificationManager.notify(this.notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }
    }

    public  void updateDialogMessage(String message) {
        if (dialog != null && dialog.isShowing()) {
            Message msg=new Message();
            // A different arg1 from updateDialogProgress marks this as a text update for the
            // handler.
            msg.arg1 = 4;
            msg.obj=message;
            getInstance().handler.sendMessage(msg); // 发送消息
        }
    }

    public void showNotification(int id, String appName, String title) {
        NotificationCompat.Builder builder;
        // A repeated id does nothing, so the first title and settings stay.
        if (!builders.containsKey(id)) {

            if (DeviceUtils.isOreoOrAbove()) {
                String channelId = "fcgxw";
                String channelName = "示例资讯";
                // This shares its channel id with AlarmReceiver's default-importance channel;
                // whichever is created first keeps its importance.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(context, channelId);
                builder.setSmallIcon(R.drawable.ic_notification);
                // The color comes from a fixed resource here, not from the application's
                // dialogColor.
                builder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (DeviceUtils.isLollipopOrAbove()) {
                builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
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
            // The bar stays indeterminate until the first progress update.
            builder.setProgress(0, 0, true);
            builder.setDefaults(-1);
            builder.setDefaults(8);
            // Later updates replace the notification without alerting again.
            builder.setOnlyAlertOnce(true);
            this.builders.put(id, builder);
            Notification notification = builder.build();
            notificationManager.notify(id, notification);
            PushAutoTrackHelper.onNotify(notificationManager, id, notification);

            active = true;
        }
    }

    public void finishNotification(String title) {
        if (builders.containsKey(this.notificationId)) {
            NotificationCompat.Builder builder = builders.get(this.notificationId);
            builder.setContentTitle(title);
            builder.setContentText(title);

            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

            // Posted and then cancelled at once, so the outcome is shown by the toast below rather
            // than in the shade.
            notificationManager.cancel(this.notificationId);

            ToastUtils.show(context.getResources().getString(R.string.ask_submint_success));
            active = false;
            // A new id stops later update calls from reaching this finished notification.
            newNotificationId();
        }
        // Cleared even when no builder matched, so a handler must be set again before the next
        // dialog update.
        handler =null;
    }

}
