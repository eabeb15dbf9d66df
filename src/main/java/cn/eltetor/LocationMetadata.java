/*
 * Holds one possibly-null Location in a final field and is created only through the nested
 * Builder, which keeps the last location set and wraps it when build() is called; equality,
 * hashing and the string form depend only on that location.
 */
package cn.eltetor;

import android.location.Location;

import androidx.annotation.Nullable;

final class LocationMetadata extends LocationSnapshot {

    private final Location location;

    @Nullable
    @Override
    public Location getLocation() {
        return location;
    }

    private LocationMetadata(@Nullable Location location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any LocationSnapshot, not just this class, and compares locations with
        // equals, so two null locations count as equal.
        if (o instanceof LocationSnapshot) {
            LocationSnapshot that = (LocationSnapshot) o;
            return this.location == null ? that.getLocation() == null : this.location.equals(that.getLocation());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null location the hash is 1 * 1000003 ^ 0 = 1000003; otherwise it is 1000003 XOR
        // the location's hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (location == null) ? 0 : location.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Metadata{" + "location=" + location + "}";
    }

    static final class Builder extends LocationSnapshot.Builder {

        private Location location;

        Builder() {
        }

        @Override
        public LocationSnapshot.Builder setLocation(@Nullable Location location) {
            // Each call replaces the previous value; build() wraps whatever is held at that
            // moment, or null if nothing was set.
            this.location = location;
            return this;
        }

        @Override
        public LocationSnapshot build() {
            return new LocationMetadata(location);
        }
    }


}
