/*
 * Runs when a reminder alarm is delivered. It rebuilds the reminder from the JSON extra that
 * AlarmScheduler.scheduleAlarm wrote, posts a notification that opens the detail screen for that
 * file, and then calls AlarmScheduler.cancelReminder. That call deletes the stored row and cancels
 * the alarm, so each reminder notifies once and is not restored after a reboot.
 */
package com.galvovex.fangcheng.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.newsdetail.LivingListItemDetailActivity;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    @Override
    public void onReceive(final Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        try {
            // The key must match the one AlarmScheduler.scheduleAlarm writes. If the extras are
            // missing or the payload fails to parse, this line throws and control goes to the
            // catch below, so nothing is shown.
            ReminderBean mReminder = JSON.parseObject(intent.getExtras().getString("intent_alarm"), ReminderBean.class);
            if (mReminder != null) {
                showReminderNotification(context, mReminder);
                // Cancelling only after the notification is posted means that a failure while
                // building it leaves the stored row in place, so the reboot service can schedule
                // it again.
                AlarmScheduler.cancelReminder(context, mReminder);
            }
        } catch (Exception e) {
            Logger3.d("AlarmReceiver", "Error on receiving reminder", e);
        }
    }

    /**
     * 初始化通知，并显示
     */
    private void showReminderNotification(Context context, ReminderBean bean) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mIntent = new Intent(context, LivingListItemDetailActivity.class);
        SeeLiving seeLiving = new SeeLiving();
        // The detail screen takes the ids as strings, so a file id of 12 becomes "12".
        seeLiving.fileId = bean.getFileID() + "";
        seeLiving.linkID = bean.getLinkID() + "";
        seeLiving.title = bean.getTitle();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("seeLiving", seeLiving);
        mIntent.putExtras(mBundle);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int fileId = bean.getFileID();
        // The file id is the request code, and FLAG_CANCEL_CURRENT drops any earlier PendingIntent
        // for the same file, so a tap delivers this reminder's extras.
        PushAutoTrackHelper.hookIntentGetActivity(context, fileId, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pi = PendingIntent.getActivity(context, fileId, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pi, context, fileId, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder;
        // From Oreo a channel is required. Creating an existing channel id again keeps its first
        // importance, and the progress notifiers create this same id with high importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "fcgxw";
            String channelName = "方城新闻";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setColor(ReaderApplication.getInstace().dialogColor);
        } else if (DeviceUtils.isLollipopOrAbove()) {
            builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setColor(ReaderApplication.getInstace().dialogColor);
        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_notifi);
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi))
                .setContentTitle(context.getString(R.string.live_alarm_start))
                .setContentText(bean.getTitle());

        builder.setTicker("方城新闻");

        // The timestamp is the stored start time, not the delivery time. scheduleReminder fires
        // two minutes earlier, so a start of 10:00:00 is delivered at 09:58:00 but shows 10:00.
        builder.setWhen(bean.getAlarm());
        builder.setAutoCancel(true);
        builder.setContentIntent(pi);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle("方城新闻");
        style.bigText(bean.getTitle());

        builder.setStyle(style);
        style.setBuilder(builder);

        if (DeviceUtils.isLollipopOrAbove()) {
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setVibrate(new long[0]);
        }
        // 7 is the library's sound, vibrate and lights default flags combined (1 + 2 + 4).
        builder.setDefaults(7);
        // Because the file id is also the notification id, a second reminder for the same file
        // replaces this notification instead of adding another.
        int notificationId = bean.getFileID();
        Notification notification = builder.build();
        manager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(manager, notificationId, notification);

    }
}
