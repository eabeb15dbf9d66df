package cn.eltetor;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

/**
 * Before API 26 an output surface cannot be shared or deferred.
 */
public class SurfaceQuirk implements Quirk {

    static boolean isEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }
}
