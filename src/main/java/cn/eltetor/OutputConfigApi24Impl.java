/*
 * Adapts a platform OutputConfiguration to OutputConfigImpl by wrapping it in a private
 * OutputConfigState that also holds a physical camera id and a flag. The Surface constructor and
 * wrap both build that state and pass it to the Object constructor, so accessors can cast config
 * to it. Surface and group id come from the platform object, while the id and flag live only in
 * the wrapper.
 */
package cn.eltetor;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Preconditions;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

@RequiresApi(24)
class OutputConfigApi24Impl extends OutputConfigImpl {

    OutputConfigApi24Impl(@NonNull Surface surface) {
        this(new OutputConfigState(new OutputConfiguration(surface)));
    }

    @RequiresApi(24)
    static OutputConfigApi24Impl wrap(@NonNull OutputConfiguration outputConfiguration) {
        return new OutputConfigApi24Impl(new OutputConfigState(outputConfiguration));
    }

    @Nullable
    @Override
    public Surface getSurface() {
        return ((OutputConfiguration) getConfiguration()).getSurface();
    }

    @Override
    public void setPhysicalCameraId(@Nullable String physicalCameraId) {
        ((OutputConfigState) config).physicalCameraId = physicalCameraId;
    }

    @NonNull
    @Override
    public List<Surface> getSurfaces() {
        // Exactly one entry, which is null when getSurface returns null.
        return Collections.singletonList(getSurface());
    }

    /**
     * The casts in the accessors require this argument to be an OutputConfigState, or they throw
     * ClassCastException.
     */
    OutputConfigApi24Impl(@NonNull Object outputConfiguration) {
        super(outputConfiguration);
    }

    @Override
    public int getSurfaceGroupId() {
        return ((OutputConfiguration) getConfiguration()).getSurfaceGroupId();
    }

    @Nullable
    @Override
    public String getPhysicalCameraId() {
        return ((OutputConfigState) config).physicalCameraId;
    }

    @Override
    public void markFlagged() {
        ((OutputConfigState) config).flagged = true;
    }

    @Override
    public Object getConfiguration() {
        // Throws IllegalArgumentException when config holds anything else.
        Preconditions.checkArgument(config instanceof OutputConfigState);
        return ((OutputConfigState) config).outputConfiguration;
    }

    @Override
    boolean isFlagged() {
        return ((OutputConfigState) config).flagged;
    }

    private static final class OutputConfigState {
        final OutputConfiguration outputConfiguration;
        @Nullable
        String physicalCameraId = null;
        boolean flagged = false;

        OutputConfigState(@NonNull OutputConfiguration outputConfiguration) {
            this.outputConfiguration = outputConfiguration;
        }

        @Override
        public boolean equals(Object o) {
            // instanceof also rejects null, so equals(null) returns false.
            if (!(o instanceof OutputConfigState)) {
                return false;
            }

            OutputConfigState lhs = (OutputConfigState) o;
            return Objects.equals(outputConfiguration, lhs.outputConfiguration)
                    && flagged == lhs.flagged
                    && Objects.equals(physicalCameraId, lhs.physicalCameraId);
        }

        @Override
        public int hashCode() {
            int hashCode = outputConfiguration.hashCode() ^ 31;
            // (h << 5) - h is h * 31 with silent int overflow; each step mixes in one field that
            // equals compares.
            hashCode = (flagged ? 1 : 0) ^ ((hashCode << 5) - hashCode);
            hashCode = (physicalCameraId == null ? 0 : physicalCameraId.hashCode())
                    ^ ((hashCode << 5) - hashCode);
            return hashCode;
        }
    }


}
