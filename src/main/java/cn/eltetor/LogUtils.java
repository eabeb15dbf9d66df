/*
 * Every level method funnels into println, which reads the tag's threshold from one shared map
 * under the class lock, while setLevel writes it under the same lock.
 */
package cn.eltetor;

import android.util.Log;

import java.util.HashMap;

/**
 * App log, written through android.util.Log. setLevel gives a tag its lowest printed priority
 * (android.util.Log.VERBOSE ... ASSERT); tags without one print everything.
 */
public final class LogUtils {

    private static final HashMap<String, Integer> levels = new HashMap<>();

    private LogUtils() {
    }

    public static synchronized void setLevel(String tag, int level) {
        levels.put(tag, level);
    }

    private static synchronized void println(int priority, String tag, String msg) {
        Integer level = levels.get(tag);
        // Example: after setLevel("Net", Log.WARN), d passes DEBUG (3), which is below WARN (5),
        // so it is dropped, while e passes ERROR (6) and prints.
        if (level == null || priority >= level) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void verbose(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }



    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }



    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }
}
