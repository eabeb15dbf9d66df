// Stand-in for the Youzan mall SDK (not served): only the members this app calls.
package com.youzan.androidsdk;

import android.content.Context;

/** Keeps the client id and the synced login token. */
public class YouzanSDK {
    private static String clientId;
    private static Object adapter;
    private static YouzanToken token;
    private static boolean debug;

    public static void init(Context context, String id, Object webAdapter) { clientId = id; adapter = webAdapter; }
    public static void isDebug(boolean d) { debug = d; }
    public static void sync(Context context, YouzanToken t) { token = t; }
    public static void userLogout(Context context) { token = null; }
}
