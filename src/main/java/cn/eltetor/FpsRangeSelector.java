/*
 * Reads the camera's advertised auto-exposure target FPS ranges once, in the constructor, and
 * caches the chosen range for getFpsRange. Each range is normalized to plain FPS. Only ranges
 * whose upper bound is exactly 30 are kept, and among them the one with the smallest lower bound
 * wins. A static helper separately reports whether the hardware level is the legacy one.
 */
package cn.eltetor;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

/**
 * Selects the AE target FPS range whose upper bound is 30 FPS and whose lower bound is the lowest.
 */
public class FpsRangeSelector implements androidx.camera.core.impl.Quirk {

    /**
     * Null when the camera reports no ranges or none of them ends at 30 FPS.
     */
    @Nullable
    private final Range<Integer> fpsRange;

    public FpsRangeSelector(@NonNull final CameraCharacteristicsCompat cameraCharacteristicsCompat) {
        fpsRange = selectFpsRange(
                cameraCharacteristicsCompat.get(
                        CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)

        );
    }

    /**
     * Divides each bound of 1000 or more by 1000, so ranges reported in thousandths of FPS
     * become plain FPS.
     *
     * @param fpsRange the FPS range reported by the camera.
     * @return the normalized FPS range.
     */
    @NonNull
    private Range<Integer> normalizeFpsRange(@NonNull final Range<Integer> fpsRange) {
        int lower = fpsRange.getUpper().intValue();
        int upper = fpsRange.getLower().intValue();
        if (fpsRange.getUpper().intValue() >= 1000) {
            lower = fpsRange.getUpper().intValue() / 1000;
        }
        if (fpsRange.getLower().intValue() >= 1000) {
            upper = fpsRange.getLower().intValue() / 1000;
        }
        return new Range<>(upper, lower);
    }

    static boolean isLegacyHardwareLevel(
            @NonNull final CameraCharacteristicsCompat cameraCharacteristicsCompat) {
        final Integer hardwareLevel = cameraCharacteristicsCompat
                .get(
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // Value 2 is the LEGACY hardware level in CameraMetadata; the null check keeps a missing
        // key from unboxing null.
        return hardwareLevel != null
                && hardwareLevel == 2;
    }

    @Nullable
    private Range<Integer> selectFpsRange(
            @Nullable final Range<Integer>[] availableTargetFpsRanges) {
        Range<Integer> selected = null;

        if (availableTargetFpsRanges == null || availableTargetFpsRanges.length == 0) {
            return null;
        }

        for (Range<Integer> fpsRange : availableTargetFpsRanges) {
            Range<Integer> normalized = normalizeFpsRange(fpsRange);
            if (normalized.getUpper().intValue() == 30) {
                // Ties keep the earliest range; for [15,30], [7,30], [30,30] the result is [7,30].
                if (selected == null
                        || normalized.getLower().intValue() < selected.getLower().intValue()) {
                    selected = normalized;
                }
            }
        }

        return selected;
    }

    @Nullable
    public Range<Integer> getFpsRange() {
        return fpsRange;
    }
}
