package cn.eltetor;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

/**
 * API 21 limits the stream combinations a session may use.
 */
public class StreamQuirk implements Quirk {

    static boolean isEnabled() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
    }
}
