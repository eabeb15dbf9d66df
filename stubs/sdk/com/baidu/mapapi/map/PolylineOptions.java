// Stand-in for the Baidu Map SDK (not served): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private int width = 5;
    private List<LatLng> points;
    private boolean dottedLine;
    private List<BitmapDescriptor> textures;
    private List<Integer> textureIndex;

    public PolylineOptions width(int w) { width = w; return this; }
    public PolylineOptions points(List<LatLng> p) { points = p; return this; }
    public PolylineOptions dottedLine(boolean b) { dottedLine = b; return this; }
    public PolylineOptions customTextureList(List<BitmapDescriptor> t) { textures = t; return this; }
    public PolylineOptions textureIndex(List<Integer> i) { textureIndex = i; return this; }

    /**
     * Custom textures and their indexes are dropped, so no textured line results as it would in
     * the SDK.
     */
    @Override Overlay createOverlay() {
        Polyline p = new Polyline();
        p.points = points; p.width = width; p.dotted = dottedLine;
        return p;
    }
}
