// Stand-in for the Umeng analytics SDK (not served): only the members this app calls.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;
import java.util.Map;

/** The analytics service is not reachable from this build; events and pages are only written to the log. */
public class MobclickAgent {
    public enum PageMode { LEGACY_AUTO }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) { pageMode = mode; }
    public static void onEvent(Context context, String id) { onEvent(context, id, null); }
    public static void onEvent(Context context, String id, Map<String, String> attrs) { Log.d("MobclickAgent", "event " + id + " " + attrs); }
    public static void onPageStart(String page) { Log.d("MobclickAgent", "page start " + page); }
    public static void onPageEnd(String page) { Log.d("MobclickAgent", "page end " + page); }
    public static void onResume(Context context) { }
    public static void onPause(Context context) { }
    public static void onKillProcess(Context context) { }
}
