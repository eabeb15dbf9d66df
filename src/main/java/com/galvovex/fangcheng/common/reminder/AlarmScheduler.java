/*
 * Schedules, checks and cancels reminder alarms. A reminder travels to AlarmReceiver as JSON in an
 * extra. Its PendingIntent is keyed by the file id as the request code, so scheduling the same
 * file again replaces the earlier alarm, and cancelReminder can find it without the extras.
 * hasReminder reads the rows stored by ReminderDbHelper, and cancelReminder removes both the row
 * and the alarm.
 */
package com.galvovex.fangcheng.common.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.eltetor.DeviceUtils;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public class AlarmScheduler {

    public static void scheduleReminder(Context context,ReminderBean bean) {
        // An alarm time of 0 or less means no reminder, so nothing is scheduled. The alarm goes
        // off two minutes before the start, as when the reminder was first set.
        if (bean.getAlarm() > 0) {
            scheduleAlarm(context,bean, bean.getAlarm() - 120 * 1000);
        }
    }

    public static void scheduleAlarm(Context context,ReminderBean bean, long alarmDue) {
        Intent intentAlarm = new Intent(context, AlarmReceiver.class);
        Bundle mBundle = new Bundle();
        // AlarmReceiver reads this exact key back and parses the JSON into a ReminderBean.
        mBundle.putString("intent_alarm", JSON.toJSONString(bean));
        intentAlarm.putExtras(mBundle);

        int fileId = bean.getFileID();
        PushAutoTrackHelper.hookIntentGetBroadcast(context, fileId, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
        // Intent matching ignores extras, so the request code fileId alone identifies the alarm.
        // FLAG_CANCEL_CURRENT discards an earlier PendingIntent for the same file so the new
        // extras take effect.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, fileId, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, fileId, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // setExactAndAllowWhileIdle can fire during Doze. From KitKat a plain set is inexact, so
        // setExact is used there, while older versions are exact with set.
        if (DeviceUtils.isMarshmallowOrAbove()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmDue,
                    pendingIntent);
        } else if (DeviceUtils.isKitKatOrAbove()) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmDue,
                    pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmDue,
                    pendingIntent);
        }
    }

    /**
     * index must be the file id that was used as the request code. With FLAG_NO_CREATE nothing is
     * created, so a non-null result means a matching PendingIntent still exists.
     */
    public static boolean isAlarmScheduled(Context context,int index) {
        Intent intentAlarm = new Intent(context, AlarmReceiver.class);

        PushAutoTrackHelper.hookIntentGetBroadcast(context, index, intentAlarm, PendingIntent.FLAG_NO_CREATE);
        PendingIntent pending = PendingIntent.getBroadcast(context,
                index, intentAlarm, PendingIntent.FLAG_NO_CREATE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pending, context, index, intentAlarm, PendingIntent.FLAG_NO_CREATE);
        return pending != null;
    }

    /**
     * Checks the database, not AlarmManager. Rows with file id 0 or a null title are filtered out
     * by getAllReminders, so they never count.
     */
    public static boolean hasReminder(Context context,int fileID, int linkID) {
        ReminderDbHelper dbHelper = ReminderDbHelper.getInstance();
        List<ReminderBean> items = dbHelper.getAllReminders();
        for (ReminderBean b : items) {
            if (b.getFileID() == fileID && b.getLinkID() == linkID) {
                return true;
            }
        }
        return false;
    }

    public static void cancelReminder(final Context context, ReminderBean bean) {
        // Remove the stored reminder and cancel its pending alarm
        ReminderDbHelper dbHelper = ReminderDbHelper.getInstance();
        dbHelper.deleteReminder(bean);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(context, AlarmReceiver.class);

        int fileID = bean.getFileID();
        PushAutoTrackHelper.hookIntentGetBroadcast(context, fileID, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT returns the existing PendingIntent for this file id or creates one,
        // so both cancel calls below always get a non-null target.
        PendingIntent pending = PendingIntent.getBroadcast(context,
                fileID, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pending, context, fileID, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pending);
        // Cancelling the PendingIntent itself also makes isAlarmScheduled return false for this
        // file afterwards.
        pending.cancel();
    }

}
