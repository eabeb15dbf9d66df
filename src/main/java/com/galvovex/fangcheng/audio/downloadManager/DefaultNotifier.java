/*
 * Turns the list of pending downloads into one ongoing notification. An empty list cancels it.
 * Otherwise it is rebuilt with a count summary and an inbox-style line for each download with
 * status 1, and a tap opens an activity for the downloadManager action.
 */
package com.galvovex.fangcheng.audio.downloadManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.galvovex.fangcheng.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public class DefaultNotifier implements DownloadListListener {

    private Context context;
    private NotificationManager notificationManager;
    /**
     * A fixed id, so each update replaces the same notification instead of adding a new one.
     */
    private static final int NOTIFICATION_ID = 10000;
    private static final int REQUEST_CODE = 100;
    public DefaultNotifier(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDownloadListChanged(List<DownloadInfo> pendings) {
        int pendingSize = pendings.size();
        if (pendingSize == 0) {
            notificationManager.cancel(NOTIFICATION_ID);
            return;
        }
        Notification.Builder builder = new Notification.Builder(context);
        Intent intent = new Intent();
        // The intent carries only an action, so the tap can start only an activity whose intent
        // filter declares that action.
        intent.setAction("downloadManager");//相当于一个过滤条件
        // The Sensors Data helpers around getActivity and notify report the pending intent and the
        // posted notification to that analytics SDK; the notification itself comes from the plain
        // platform calls.
        PushAutoTrackHelper.hookIntentGetActivity(context,REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent =PendingIntent.getActivity(context,REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent,context,REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Resources res = context.getResources();
        String title = res.getString(R.string.download_notification_title);
        // The summary resource is formatted with the pending count, e.g. 3 pending downloads fill
        // its placeholder with 3.
        String summary = res.getString(R.string.download_notification_summary, pendingSize);
        builder.setSmallIcon(R.drawable.icon)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(title)
                .setContentText(summary)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        Notification.InboxStyle style = new Notification.InboxStyle();
        style.setBigContentTitle(title);
        style.setSummaryText(summary);
        for (DownloadInfo info : pendings) {
            // Only entries with status 1 are listed, so the count in the summary can be larger
            // than the number of lines.
            if (info.status == 1) {
                style.addLine(info.fileName);
            }
        }
        builder.setStyle(style);
        Notification notification = builder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
        PushAutoTrackHelper.onNotify(notificationManager,NOTIFICATION_ID, notification);

    }
}
