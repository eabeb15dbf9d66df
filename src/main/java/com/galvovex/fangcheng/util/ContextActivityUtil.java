/*
 * Tells whether a Context is still usable by finding the Activity behind it and checking
 * isFinishing and isDestroyed; contexts with no Activity behind them count as alive.
 */
package com.galvovex.fangcheng.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context 或者Activity工具类
 */
public class ContextActivityUtil {

    /**
     * 判断是否Context 是否Activity已经被销毁
     *
     * @return true表示没死其他死了
     */
    public static boolean isNotAlive(Context context) {
        boolean result = true;
        // Activity is itself a ContextWrapper, so this test must come first; only one wrapper
        // level is unwrapped, and the result is true when the Activity is alive.
        if (context instanceof Activity) {
            Activity account = (Activity) context;
            result = !isActivityDead(account);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                Activity account = (Activity) wrapper.getBaseContext();
                result = !isActivityDead(account);
            }
        }
        return result;
    }

    /**
     * Activity 是否已经销毁
     */
    private static boolean isActivityDead(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }
}
