/*
 * Mutable holder for requested camera settings. The defaults are camera 0, a 1280x720 preview and
 * picture, and 30 fps. The getters and setters do no checking, so any width, height, rate or
 * tolerance is stored as given, including zero or negative values.
 */
package cn.eltetor;

/**
 * Requested camera settings; CameraUtils.configureParameters replaces the sizes and frame rate
 * with the closest ones the camera supports.
 */
public class CameraParams {
    /**
     * The index CameraWrapper.open passes to Camera.open. A camera that is already open is kept,
     * so changing this after open has no effect until release.
     */
    private int cameraId = 0;
    /**
     * CameraWrapper.setParameters reads these four sizes after CameraUtils.configureParameters has
     * run on them and writes them into Camera.Parameters.
     */
    private int previewWidth = 1280;
    private int previewHeight = 720;
    private int pictureWidth = 1280;
    private int pictureHeight = 720;
    /**
     * Passed to setPreviewFrameRate in frames per second.
     */
    private int frameRate = 30;
    private boolean keepAspectRatio = true;
    /**
     * Default 0.1. It is stored as given, with no range check here.
     */
    private double aspectTolerance = 0.1;
    private boolean previewSizeUpward = true;
    private boolean pictureSizeUpward = true;
    private boolean frameRateUpward = true;

    public int getCameraId() { return cameraId; }

    public void setCameraId(int cameraId) { this.cameraId = cameraId; }

    public int getPreviewWidth() { return previewWidth; }

    public void setPreviewWidth(int previewWidth) { this.previewWidth = previewWidth; }

    public int getPreviewHeight() { return previewHeight; }

    public void setPreviewHeight(int previewHeight) { this.previewHeight = previewHeight; }

    public int getPictureWidth() { return pictureWidth; }

    public void setPictureWidth(int pictureWidth) { this.pictureWidth = pictureWidth; }

    public int getPictureHeight() { return pictureHeight; }

    public void setPictureHeight(int pictureHeight) { this.pictureHeight = pictureHeight; }

    public int getFrameRate() { return frameRate; }

    public void setFrameRate(int frameRate) { this.frameRate = frameRate; }

    public boolean isKeepAspectRatio() { return keepAspectRatio; }

    public void setKeepAspectRatio(boolean keepAspectRatio) { this.keepAspectRatio = keepAspectRatio; }

    public double getAspectTolerance() { return aspectTolerance; }

    public void setAspectTolerance(double aspectTolerance) { this.aspectTolerance = aspectTolerance; }

    public boolean isPreviewSizeUpward() { return previewSizeUpward; }

    public void setPreviewSizeUpward(boolean previewSizeUpward) { this.previewSizeUpward = previewSizeUpward; }

    public boolean isPictureSizeUpward() { return pictureSizeUpward; }

    public void setPictureSizeUpward(boolean pictureSizeUpward) { this.pictureSizeUpward = pictureSizeUpward; }

    public boolean isFrameRateUpward() { return frameRateUpward; }

    public void setFrameRateUpward(boolean frameRateUpward) { this.frameRateUpward = frameRateUpward; }
}
