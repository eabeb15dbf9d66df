package cn.eltetor;

import android.location.Location;

import androidx.annotation.Nullable;

/**
 * Metadata saved with a captured image: the location it was taken at, if any.
 */
abstract class LocationSnapshot {

    @Nullable
    public abstract Location getLocation();

    static Builder builder() {
        return new LocationMetadata.Builder();
    }

    abstract static class Builder {

        public abstract Builder setLocation(@Nullable Location location);

        public abstract LocationSnapshot build();
    }
}
