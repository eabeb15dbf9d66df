// Stand-in for the Getui push SDK (not served): only the members this app calls.
package com.igexin.sdk;

import android.content.Context;

/** The push service is not reachable from this build: it never registers, so there is no client id. */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private IUserLoggerInterface logger;
    private boolean pushOn;

    public static PushManager getInstance() { return instance; }

    public void initialize(Context context) { log("initialize: push service not available"); }
    public void setDebugLogger(Context context, IUserLoggerInterface l) { logger = l; }
    public void turnOnPush(Context context) { pushOn = true; }
    public void turnOffPush(Context context) { pushOn = false; }
    public String getClientid(Context context) { return null; }

    private void log(String s) { if (logger != null) logger.log(s); }
}
