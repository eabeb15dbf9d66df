// Stand-in for the Getui push SDK (not served): only the members this app calls.
package com.igexin.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * The push service is not reachable from this build: it never registers, so there is no client id.
 * A message handed in from outside (system property stub.getui.payload, the payload text) is
 * delivered once push is initialised and on, as the service delivers one: to the app's
 * GTIntentService named in its manifest. A notification handed in the same way
 * (stub.getui.notification, the intent URI its sender gives) is shown by the SDK itself.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private IUserLoggerInterface logger;
    private boolean pushOn = true;

    public static PushManager getInstance() { return instance; }

    public void initialize(Context context) {
        log("initialize: push service not available");
        String payload = System.getProperty("stub.getui.payload");
        if (pushOn && payload != null) {
            System.clearProperty("stub.getui.payload");
            deliver(context, payload);
        }
        String notification = System.getProperty("stub.getui.notification");
        if (pushOn && notification != null) {
            System.clearProperty("stub.getui.notification");
            notify(context, notification);
        }
    }

    public void setDebugLogger(Context context, IUserLoggerInterface l) { logger = l; }
    public void turnOnPush(Context context) { pushOn = true; }
    public void turnOffPush(Context context) { pushOn = false; }
    public String getClientid(Context context) { return null; }

    /** Starts each GTIntentService of the app's manifest with the message. */
    private void deliver(Context context, String payload) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            for (ServiceInfo s : info.services == null ? new ServiceInfo[0] : info.services) {
                Class<?> type = Class.forName(s.name);
                if (GTIntentService.class.isAssignableFrom(type)) {
                    Intent intent = new Intent(context, type);
                    intent.putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes());
                    context.startService(intent);
                    log("message delivered to " + s.name);
                }
            }
        } catch (Exception e) {
            log("deliver failed: " + e);
        }
    }

    /**
     * Shows a notification of the SDK's own (as its vendor channels do) whose tap opens the intent
     * the message's sender gave as an intent URI (intent:#Intent;component=...;S.key=value;end).
     */
    private void notify(Context context, String uri) {
        try {
            Intent open = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel("getui", "Getui", NotificationManager.IMPORTANCE_DEFAULT));
            nm.notify(uri.hashCode(), new Notification.Builder(context, "getui")
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()))
                    .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true).build());
            log("notification shown: " + uri);
        } catch (Exception e) {
            log("notification failed: " + e);
        }
    }

    private void log(String s) { if (logger != null) logger.log(s); }
}
