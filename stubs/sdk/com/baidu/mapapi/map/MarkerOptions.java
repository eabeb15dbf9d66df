// Stand-in for the Baidu Map SDK (not served): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;
    private boolean clickable = true, draggable;

    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions icon(BitmapDescriptor d) { icon = d; return this; }
    public MarkerOptions zIndex(int z) { zIndex = z; return this; }
    public MarkerOptions clickable(boolean b) { clickable = b; return this; }
    public MarkerOptions draggable(boolean b) { draggable = b; return this; }

    /**
     * Clickable and draggable are not passed on to the marker, whereas the SDK marker honours
     * them.
     */
    @Override Overlay createOverlay() {
        Marker m = new Marker();
        m.position = position; m.icon = icon; m.zIndex = zIndex;
        return m;
    }
}
