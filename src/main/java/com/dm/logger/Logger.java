package com.dm.logger;

import android.util.Log;

/**
 * Debug log of the stream SDK: printf-style messages under one tag, on only while loggable.
 */
public class Logger {
    private static final String TAG = "MdStream";
    public static boolean loggable = false;

    public static void d(String format, Object... args) {
        if (loggable) {
            Log.d(TAG, args == null || args.length == 0 ? format : String.format(format, args));
        }
    }
}
