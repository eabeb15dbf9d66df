/*
 * Abstract base holding one configuration object in config, which subclasses expose as surfaces,
 * group id, physical camera id and flag state. Equality and hashing both go to config alone.
 */
package cn.eltetor;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Version-specific view of an OutputConfiguration; config holds the platform object or its state.
 */
abstract class OutputConfigImpl {
    final Object config;

    OutputConfigImpl(@NonNull Object config) {
        this.config = config;
    }

    @Nullable
    public abstract Surface getSurface();

    @NonNull
    public abstract List<Surface> getSurfaces();

    public abstract int getSurfaceGroupId();

    @Nullable
    public abstract String getPhysicalCameraId();

    public abstract void setPhysicalCameraId(@Nullable String physicalCameraId);

    public abstract void markFlagged();

    abstract boolean isFlagged();

    public abstract Object getConfiguration();

    /**
     * Only the wrapped objects are compared, so wrappers of different subclasses around equal
     * configs count as equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof OutputConfigImpl && config.equals(((OutputConfigImpl) o).config);
    }

    @Override
    public int hashCode() {
        return config.hashCode();
    }
}
