// Stand-in for the Baidu Map SDK (not served): only the members this app calls.
package com.baidu.mapapi.map;

/** Names an icon (asset or resource); nothing is decoded. */
public class BitmapDescriptor {
    private String asset;
    private int resId;

    BitmapDescriptor(String asset, int resId) { this.asset = asset; this.resId = resId; }

    public void recycle() { asset = null; resId = 0; }
}
