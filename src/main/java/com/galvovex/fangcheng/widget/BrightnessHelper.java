/*
 * Sets window brightness: setScreenBrightness converts a 0–255 value to the window's 0–1
 * screenBrightness, so 128 gives about 0.502, and applies it to the activity window at once.
 */
package com.galvovex.fangcheng.widget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessHelper {
    private ContentResolver resolver;
    /**
     * Starts at 255 and is what getBrightness returns; nothing in this class changes it.
     */
    private int brightness = 255;

    public BrightnessHelper(Context context) {
        resolver = context.getContentResolver();
    }

    public static void setScreenBrightness(float brightnessPercent, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightnessPercent / 255.0f;
        window.setAttributes(lp);
    }

    public int getBrightness() {
        return brightness;
    }

    private int clampBrightness(int brightness) {
        if (brightness < 0) {
            brightness = 0;
        } else if (brightness > 255) {
            brightness = 255;
        }
        return brightness;
    }
}
