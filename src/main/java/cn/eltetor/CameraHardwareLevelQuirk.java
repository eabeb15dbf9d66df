/*
 * Detects cameras that report the LEGACY hardware level while running on API level 21, reading the
 * level through the compat characteristics wrapper.
 */
package cn.eltetor;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

/**
 * Applies to legacy-level camera hardware on Android API level 21.
 */
public class CameraHardwareLevelQuirk implements androidx.camera.core.impl.Quirk {

    static boolean isLegacyHardwareQuirk(
            @NonNull
            final CameraCharacteristicsCompat cameraCharacteristicsCompat) {
        final Integer hardwareLevel =
                cameraCharacteristicsCompat.get(
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

        // A camera that reports no hardware level yields false rather than failing on unboxing.
        return hardwareLevel != null
                && hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
    }

    public int getLevel() {
        return 2;
    }
}
