/*
 * Re-registers each stored reminder with AlarmManager, because alarms set before a reboot do not
 * survive it. Each one goes through AlarmScheduler.scheduleReminder, which again fires two minutes
 * before the start, or at once if that time has passed.
 */
package com.galvovex.fangcheng.common.reminder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.eltetor.Logger3;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public class AlarmRestoreOnRebootService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Logger3.e("AlarmRestoreOnRebootService", "System rebooted: service refreshing reminders");
        ReminderDbHelper dbHelper = ReminderDbHelper.getInstance();
        List<ReminderBean> allBeans = dbHelper.getAllReminders();
        for (ReminderBean bean : allBeans) {
            AlarmScheduler.scheduleReminder(getApplicationContext(), bean);
        }
        // The system does not restart the service if it is killed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
