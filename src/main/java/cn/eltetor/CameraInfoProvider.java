/*
 * Builds the quirk list for one camera once, from its characteristics, and then answers lookups by
 * exact class. The list never changes after construction.
 */
package cn.eltetor;

import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;

import java.util.ArrayList;
import java.util.List;

/**
 * The quirks of one camera, from its characteristics.
 */
public final class CameraInfoProvider {
    private final List<Quirk> quirks;

    private CameraInfoProvider(List<Quirk> quirks) {
        this.quirks = quirks;
    }

    /**
     * cameraId is not read here. The list holds at most two entries, and each is added only when
     * its own legacy-level check on the characteristics passes.
     */
    public static CameraInfoProvider of(String cameraId, CameraCharacteristicsCompat characteristics) {
        List<Quirk> quirks = new ArrayList<>();
        if (CameraHardwareLevelQuirk.isLegacyHardwareQuirk(characteristics)) {
            quirks.add(new CameraHardwareLevelQuirk());
        }
        if (FpsRangeSelector.isLegacyHardwareLevel(characteristics)) {
            quirks.add(new FpsRangeSelector(characteristics));
        }
        return new CameraInfoProvider(quirks);
    }

    @Nullable
    public <T extends Quirk> T find(Class<T> quirkClass) {
        for (Quirk quirk : quirks) {
            // Compares exact runtime classes, so a subclass of quirkClass is not found. When
            // nothing matches, the result is null.
            if (quirk.getClass() == quirkClass) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }
}
