// Stand-in for the FloatingView library (com.imuxuan.floatingview, not served): only the members this app calls.
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
