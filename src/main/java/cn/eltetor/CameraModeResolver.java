package cn.eltetor;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CameraModeResolver {

    public static final int PATH_DEFAULT = 0;
    public static final int PATH_FORCED = 1;
    public static final int PATH_LEGACY = 2;
    public static final int PATH_FALLBACK = 3;

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface InternalApi {
    }

    /**
     * Resolves the capture mode for the given output. A quirk that forces the mode for this output
     * wins, then a device-wide quirk, then a quirk of the given camera; otherwise the fallback is used.
     *
     * @param imageOutput the output configuration to resolve the mode for.
     * @param cameraId the id of the camera.
     * @param characteristics the characteristics of that camera.
     * @return {@code PATH_FORCED}, the value supplied by a quirk, or {@code PATH_FALLBACK}.
     */
    public int resolveCaptureMode(
            @androidx.annotation.NonNull androidx.camera.core.impl.ImageOutputConfig imageOutput,
            @androidx.annotation.NonNull String cameraId,
            @androidx.annotation.NonNull androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat characteristics
    ) {

        // The per-output quirk is checked first so that it wins over every other source. If it is
        // absent or does not force this output, resolution goes on.
        CaptureModeQuirk captureModeQuirk = ComponentLocator.find(CaptureModeQuirk.class);
        if (captureModeQuirk != null && captureModeQuirk.isForced(imageOutput)) {
            return PATH_FORCED;
        }

        CameraQuirks cameraQuirks = ComponentLocator.find(CameraQuirks.class);
        if (cameraQuirks != null) {
            // Whenever the device-wide quirk is present, its priority is returned as is, so the
            // camera quirk below is never consulted.
            return cameraQuirks.getPriority();
        }

        CameraHardwareLevelQuirk hardwareLevelQuirk = CameraInfoProvider.of(cameraId, characteristics)
                .find(CameraHardwareLevelQuirk.class);
        if (hardwareLevelQuirk != null) {
            return hardwareLevelQuirk.getLevel();
        }

        // Reached only when none of the three quirks applies.
        return PATH_FALLBACK;
    }
}
