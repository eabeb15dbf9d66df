package cn.eltetor;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * Requests to a camera that runs on its own thread; results come back through CameraCallback.
 */
public interface CameraControl {
    boolean open(CameraParams parameters, CameraCallback callback);

    void reopen(CameraParams parameters);

    void close();

    void bindPreviewTexture(SurfaceTexture surfaceTexture);

    void bindPreviewDisplay(SurfaceHolder holder);

    void bindPreviewCallback(Camera.PreviewCallback callback);

    void bindPreviewCallbackWithBuffer(Camera.PreviewCallback callback);

    void requestStartPreview();

    void requestStopPreview();

    void requestFocus();

    void requestState();
}
