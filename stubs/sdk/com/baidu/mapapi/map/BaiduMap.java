// Stand-in for the Baidu Map SDK (not served): only the members this app calls.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Keeps overlays, status and location settings. The plain map view counts as loaded once it is laid out. */
public class BaiduMap {
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMapRenderCallback { void onMapRenderFinished(); }
    public interface OnPolylineClickListener { boolean onPolylineClick(Polyline polyline); }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnMapRenderCallback renderCallback;
    private OnPolylineClickListener polylineClickListener;
    private boolean myLocationEnabled;
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private MapStatus mapStatus;

    BaiduMap(MapView view) { this.view = view; }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        // Fires as soon as the view runs posted work, not after the map tiles load as in the SDK.
        if (callback != null) view.post(new Runnable() { public void run() { callback.onMapLoaded(); } });
    }
    /**
     * The render and polyline-click callbacks are only stored and never called, unlike the SDK.
     */
    public void setOnMapRenderCallbadk(OnMapRenderCallback callback) { renderCallback = callback; }
    public void setOnPolylineClickListener(OnPolylineClickListener l) { polylineClickListener = l; }
    public UiSettings getUiSettings() { return uiSettings; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public void setMyLocationConfiguration(MyLocationConfiguration c) { locationConfiguration = c; }
    public void setMyLocationData(MyLocationData d) { locationData = d; }
    public void animateMapStatus(MapStatusUpdate update) { mapStatus = update.status; }
    public MapStatus getMapStatus() { return mapStatus; }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.createOverlay();
        overlays.add(o);
        return o;
    }

    public void clear() { overlays.clear(); }
}
