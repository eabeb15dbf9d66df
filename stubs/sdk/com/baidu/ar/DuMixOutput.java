// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixOutput {
    private final SurfaceTexture texture;
    private int width, height;

    public DuMixOutput(SurfaceTexture texture, int width, int height) { this.texture = texture; this.width = width; this.height = height; }

    public int getOutputWidth() { return width; }
    public int getOutputHeight() { return height; }
    public void setOutputWidth(int w) { width = w; }
    public void setOutputHeight(int h) { height = h; }
}
