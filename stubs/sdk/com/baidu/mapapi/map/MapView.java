// Stand-in for the Baidu Map SDK (not served): only the members this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain view holding the map's state; no map tiles are drawn. */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private Point zoomControlsPosition;

    public MapView(Context context) { super(context); }
    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public BaiduMap getMap() { return map; }
    public Point getZoomControlsPosition() { return zoomControlsPosition; }
    public void setZoomControlsPosition(Point p) { zoomControlsPosition = p; }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { map.clear(); }
}
