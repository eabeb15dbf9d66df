package cn.eltetor;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

/**
 * On API 21 and 22 a closed capture session may not report onClosed.
 */
public class SessionQuirk implements Quirk {

    static boolean isEnabled() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
