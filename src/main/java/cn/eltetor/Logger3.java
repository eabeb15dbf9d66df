/*
 * Each method forwards straight to the matching android.util.Log call with no per-tag filtering,
 * so every message is printed whatever its tag.
 */
package cn.eltetor;

import android.util.Log;

/**
 * App log, written through android.util.Log. A null message is logged as "null".
 */
public final class Logger3 {

    private Logger3() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * This overload also hands the throwable to Log.d, which appends its stack trace.
     */
    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }





}
