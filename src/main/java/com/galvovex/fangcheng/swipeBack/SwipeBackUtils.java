package com.galvovex.fangcheng.swipeBack;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

/**
 * Makes an opaque activity translucent before it slides away, so the screen below shows through.
 * Activity.convertToTranslucent is hidden API, reached by reflection; where it is missing the
 * activity stays as it is.
 */
public class SwipeBackUtils {
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            Class<?> listenerClass = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = c;
                }
            }
            if (listenerClass == null) {
                return;
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
            method.setAccessible(true);
            method.invoke(activity, null, null);
        } catch (Throwable t) {
            // hidden API not reachable: the slide still finishes the activity
        }
    }
}
