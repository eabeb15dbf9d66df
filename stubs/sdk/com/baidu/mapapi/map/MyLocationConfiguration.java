// Stand-in for the Baidu Map SDK (not served): only the members this app calls.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor arrow;

    /**
     * Arrow size, animation and marker rotation are dropped here; the SDK applies them to the
     * location icon.
     */
    MyLocationConfiguration(Builder b) { locationMode = b.mode; enableDirection = b.direction; arrow = b.arrow; }

    public static class Builder {
        private final LocationMode mode;
        private final boolean direction;
        private BitmapDescriptor arrow;
        private float arrowSize = 1;
        private boolean animation, markerRotation = true;

        public Builder(LocationMode mode, boolean enableDirection) { this.mode = mode; direction = enableDirection; }
        public Builder setArrow(BitmapDescriptor d) { arrow = d; return this; }
        public Builder setArrowSize(float s) { arrowSize = s; return this; }
        public Builder setAnimation(boolean b) { animation = b; return this; }
        public Builder setMarkerRotation(boolean b) { markerRotation = b; return this; }
        public MyLocationConfiguration build() { return new MyLocationConfiguration(this); }
    }
}
