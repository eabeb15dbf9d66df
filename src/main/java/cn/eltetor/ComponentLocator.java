/*
 * Loads the quirk list on first use and returns the quirk whose class exactly matches the one
 * asked for, or null.
 */
package cn.eltetor;

import androidx.annotation.Nullable;
import androidx.camera.core.impl.Quirk;

import java.util.List;

/**
 * Looks up the device quirks that apply to this device (CameraQuirksLoader), listed once.
 */
public final class ComponentLocator {
    private static List<Quirk> quirks;

    private ComponentLocator() {
    }

    /**
     * Synchronized so that concurrent first calls load the list only once.
     */
    private static synchronized List<Quirk> quirks() {
        if (quirks == null) {
            quirks = CameraQuirksLoader.getQuirks();
        }
        return quirks;
    }

    @Nullable
    public static <T extends Quirk> T find(Class<T> quirkClass) {
        for (Quirk quirk : quirks()) {
            // The match is on the exact class, so a subclass of quirkClass is not returned.
            if (quirk.getClass() == quirkClass) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }

    @Nullable
    public static <T extends Quirk> T get(Class<T> quirkClass) {
        return find(quirkClass);
    }
}
