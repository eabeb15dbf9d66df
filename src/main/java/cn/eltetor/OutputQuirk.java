package cn.eltetor;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

/**
 * Before API 24 outputs are plain surfaces, without OutputConfiguration.
 */
public class OutputQuirk implements Quirk {

    static boolean isEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }
}
