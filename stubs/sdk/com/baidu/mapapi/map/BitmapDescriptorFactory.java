// Stand-in for the Baidu Map SDK (not served): only the members this app calls.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromAsset(String name) { return new BitmapDescriptor(name, 0); }
    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(null, resId); }
}
