/*
 * Service started when a push notification is tapped. It routes the push data and then stops
 * itself. If the application's isExistsHome flag is not set, it opens SplashActivity with the
 * notification's extras plus isFromManyGeTui. Otherwise it posts the raw "getuiData" payload as a
 * GeTuiDataEvent for the running app. onBind returns null, so it is used only as a started
 * service.
 */
package com.galvovex.fangcheng.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.ActivityStackManager;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.welcome.ui.SplashActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class ReceiveGeTuiData extends Service {

    private Intent splashIntent;
    private static final String logTag = ReceiveGeTuiData.class.getSimpleName();
    private String pushData;
    private ReaderApplication app;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Logger3.e(logTag, "onStartCommand-isAppOnForeground: " + ActivityStackManager.getInstance().size());

        if (intent != null) {
            // The cast requires the application class to be ReaderApplication.
            app = (ReaderApplication) getApplicationContext();
            //判断应用是否在运行（或者说是否在后台）
            if (!app.isExistsHome) {
                splashIntent = new Intent(this, SplashActivity.class);
                if (pushData != null) {
                    pushData = intent.getExtras().getString("getuiData");
                }
                // The flag is set on the incoming intent before its extras are copied, so the
                // splash screen receives it together with isFromGeTui, id, ti, uid and getuiData.
                intent.putExtra("isFromManyGeTui", true);//判断是否为多推
                Bundle bundle = intent.getExtras();
                splashIntent.putExtras(bundle);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(splashIntent);
                Logger3.e(logTag, logTag + "-onStartCommand-启动应用");
            } else { //应用已在运行，直接跳转到相应的页面
                // Only the raw payload string is forwarded on this path; the other extras are not
                // read.
                pushData = intent.getExtras().getString("getuiData");
                EventBus.getDefault().post(new EventMessages.GeTuiDataEvent(pushData));
                Logger3.e(logTag, logTag + "-onStartCommand-跳转到相应的页面");
            }
        }
        // stopSelf runs on every start, including one with a null intent, so the service does not
        // stay alive between taps.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
