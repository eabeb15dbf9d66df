package cn.eltetor;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

/**
 * Camera2 on API 21 and 22 is unreliable on many devices.
 */
public class DeviceQuirk implements Quirk {

    static boolean isEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
