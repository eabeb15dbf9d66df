// Stand-in for the Getui push SDK (not served): only the members this app calls.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * The push service is not reachable from this build: it never registers, so there is no client id.
 * A message handed in from outside (system property stub.getui.payload, the payload text) is
 * delivered once push is initialised and on, as the service delivers one: to the app's
 * GTIntentService named in its manifest.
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

    private void log(String s) { if (logger != null) logger.log(s); }
}
