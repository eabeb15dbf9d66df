package cn.eltetor;

import android.os.Build;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.Quirk;

/**
 * On API 21 and 22 every image output is forced onto the fixed capture path.
 */
public class CaptureModeQuirk implements Quirk {

    static boolean isEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    boolean isForced(ImageOutputConfig imageOutput) {
        return imageOutput != null && isEnabled();
    }
}
