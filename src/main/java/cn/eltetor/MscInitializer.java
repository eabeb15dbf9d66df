package cn.eltetor;

import android.content.Context;

/**
 * Keeps the application context for the speech helpers that are called without one.
 */
final class MscInitializer {
    static Context appContext;

    static void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
