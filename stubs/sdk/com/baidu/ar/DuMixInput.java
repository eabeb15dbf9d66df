// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixInput {
    private final SurfaceTexture texture;
    private final int width, height;
    private boolean frontCamera;

    public DuMixInput(SurfaceTexture texture, int width, int height) { this.texture = texture; this.width = width; this.height = height; }

    public void setFrontCamera(boolean front) { frontCamera = front; }
}
