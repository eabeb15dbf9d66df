/*
 * Builds the list of camera Quirk objects that apply. Each quirk class has a static check, and an
 * instance is added only when that check returns true, so the list can be empty.
 */
package cn.eltetor;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.Quirk;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the camera {@link Quirk}s whose conditions hold.
 */
public class CameraQuirksLoader {

    /**
     * The private constructor keeps the class from being created; getQuirks is used statically.
     */
    private CameraQuirksLoader() {
    }

    @NonNull
    static List<Quirk> getQuirks() {
        // Quirks are checked and added in a fixed order, and that order is the order of the
        // returned list.
        List<Quirk> quirks = new ArrayList<>();
        if (DeviceQuirk.isEnabled()) {
            quirks.add(new DeviceQuirk());
        }
        if (SessionQuirk.isEnabled()) {
            quirks.add(new SessionQuirk());
        }
        if (CameraQuirks.isLegacyNexus4()) {
            quirks.add(new CameraQuirks());
        }
        if (SurfaceQuirk.isEnabled()) {
            quirks.add(new SurfaceQuirk());
        }
        if (StreamQuirk.isEnabled()) {
            quirks.add(new StreamQuirk());
        }
        if (Camera2Setting.isEnabled()) {
            quirks.add(new Camera2Setting());
        }
        if (OutputQuirk.isEnabled()) {
            quirks.add(new OutputQuirk());
        }
        return quirks;
    }
}
