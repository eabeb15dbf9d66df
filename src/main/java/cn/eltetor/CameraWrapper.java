/*
 * Holds a single lazily opened android.hardware.Camera behind a process-wide instance and tracks
 * whether preview is running. The usual order is open, setParameters, bind a preview target or
 * callback, then startPreview. release stops the preview, frees the camera and nulls it, so a
 * later open starts over. Failures are caught and returned as false.
 */
package cn.eltetor;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * The one open android.hardware.Camera; every call reports success instead of throwing.
 */
public class CameraWrapper {
    private static final String TAG = "CameraWrapper";
    /**
     * Created on the first getInstance call. The synchronized getter stops two threads from each
     * creating one.
     */
    private static CameraWrapper instance;
    private Camera camera;
    /**
     * Set by startPreview and cleared by stopPreview. camera.stopPreview is called only while this
     * is true.
     */
    private boolean previewing;

    public static synchronized CameraWrapper getInstance() {
        if (instance == null) {
            instance = new CameraWrapper();
        }
        return instance;
    }

    public boolean open(CameraParams params) {
        try {
            // A second open while a camera is held reuses that camera and ignores the camera id in
            // params.
            if (camera == null) {
                camera = Camera.open(params.getCameraId());
            }
            return camera != null;
        } catch (RuntimeException e) {
            AppLogger.error(TAG, "open: " + e.getMessage());
            return false;
        }
    }

    public boolean setParameters(CameraParams params) {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // The sizes and rate read back from params on the next lines are the values
            // configureParameters left there.
            CameraUtils.configureParameters(params, parameters);
            parameters.setPreviewSize(params.getPreviewWidth(), params.getPreviewHeight());
            parameters.setPictureSize(params.getPictureWidth(), params.getPictureHeight());
            parameters.setPreviewFrameRate(params.getFrameRate());
            CameraUtils.setContinuousFocus(parameters);
            camera.setParameters(parameters);
            return true;
        } catch (RuntimeException e) {
            AppLogger.error(TAG, "setParameters: " + e.getMessage());
            return false;
        }
    }

    public boolean setPreviewTexture(SurfaceTexture texture) {
        try {
            camera.setPreviewTexture(texture);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setPreviewDisplay(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera == null) return false;
        camera.setPreviewCallback(callback);
        return true;
    }

    public boolean setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        if (camera == null) return false;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // One YUV 4:2:0 frame is width*height*3/2 bytes, so 1280x720 gives 1,382,400. Only this
        // one buffer is queued, so frames keep arriving only if the callback hands it back with
        // addCallbackBuffer.
        camera.addCallbackBuffer(new byte[size.width * size.height * 3 / 2]);
        camera.setPreviewCallbackWithBuffer(callback);
        return true;
    }

    public boolean startPreview() {
        try {
            camera.startPreview();
            previewing = true;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean stopPreview() {
        try {
            if (camera != null && previewing) {
                camera.stopPreview();
            }
            // Cleared even when no camera is open, and the call still reports true.
            previewing = false;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean focus() {
        try {
            // With a null callback, the focus result is not reported back.
            camera.autoFocus(null);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Whether a camera is open and previewing.
     */
    public boolean checkState() {
        return camera != null && previewing;
    }

    public void release() {
        if (camera != null) {
            // Stops the preview and detaches the preview callback before releasing. Nulling camera
            // lets the next open create a fresh one.
            stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
