package cn.eltetor;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

/**
 * Pixel cameras need the high-quality tonemap mode for preview to match the captured image.
 */
public class Camera2Setting implements Quirk {

    static boolean isEnabled() {
        return "google".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.startsWith("Pixel");
    }
}
