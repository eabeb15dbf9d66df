/*
 * Detects whether this device has a particular camera setup. Detection needs two things:
 * Build.DEVICE must be one of two listed codes, and the camera must report FULL or LEVEL_3 as its
 * hardware level.
 */
package cn.eltetor;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class Camera2QuirkFilter implements CameraConfigProvider {
    private static final Set<String> limitedDevices = new HashSet<>(Arrays.asList(
            "heroqltevzw", "heroqltetmo"
    ));
    private static final Set<Integer> supportedLevels = new HashSet<>();

    static {
        supportedLevels.add(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        // LEVEL_3 is added only on API 24 and later, so on older devices only FULL matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            supportedLevels.add(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3);
        }
    }

    // True when the device is listed and reports one of the listed hardware levels.
    static boolean isLimitedCameraDevice(
            @NonNull androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat cameraCharacteristicsCompat) {
        // checkNotNull throws a NullPointerException if the characteristics do not report a
        // hardware level.
        int hardwareLevel = androidx.core.util.Preconditions.checkNotNull(
                cameraCharacteristicsCompat.get(
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL));
        // Lowercasing with Locale.US makes the device match ignore case regardless of the default
        // locale.
        return limitedDevices.contains(Build.DEVICE.toLowerCase(Locale.US))
                && supportedLevels.contains(hardwareLevel);
    }
}
