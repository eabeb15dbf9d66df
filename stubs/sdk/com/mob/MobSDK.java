// Stand-in for the MobSDK (not served): only the members this app calls.
package com.mob;

import android.content.Context;

/** Remembers the context and the user's privacy answer; there is no Mob service to start. */
public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static void init(Context c) { context = c.getApplicationContext() != null ? c.getApplicationContext() : c; }
    public static Context getContext() { return context; }
    public static void submitPolicyGrantResult(boolean granted, Object callback) { policyGranted = granted; }
}
