package cn.eltetor;

import android.util.Log;

/**
 * App log, written through android.util.Log. A null message is logged as "null".
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }



    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }


    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
