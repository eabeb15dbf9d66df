/*
 * Static logging helpers that pass a tag and a message to android.util.Log at verbose, debug, info
 * or error level. print and the two-argument error only forward to i and e, and the three-argument
 * error also hands the Throwable to Log.e.
 */
package cn.eltetor;

import android.util.Log;

/**
 * App log, written through android.util.Log. A null message is logged as "null".
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }


    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }




    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }


    public static void print(String tag, Object msg) {
        i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
