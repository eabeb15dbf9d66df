// Stand-in for the Umeng analytics SDK (not served): only the members this app calls.
package com.umeng.commonsdk;

import android.content.Context;

/** Keeps the app key and channel; the analytics service is not reachable from this build. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey, channel;
    private static boolean initialized;

    public static void preInit(Context context, String key, String ch) { appKey = key; channel = ch; }
    public static void init(Context context, int deviceType, String pushSecret) { initialized = true; }
}
