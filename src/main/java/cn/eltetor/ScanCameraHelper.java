package cn.eltetor;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import java.io.IOException;

/**
 * Camera preview for the scan and AR pages: opens one camera at a preview size, feeds its frames
 * into a SurfaceTexture and starts or stops the preview. close() gives the camera back; release()
 * also forgets the texture.
 */
public class ScanCameraHelper {

    private static final String TAG = "ScanCameraHelper";
    private Camera camera;
    private SurfaceTexture texture;
    private boolean previewing;

    /** rotation is the display rotation (Surface.ROTATION_*), used to turn the preview upright. */
    public void open(int cameraId, int width, int height, int rotation) {
        close();
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(width, height);
            camera.setParameters(parameters);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360);
            setTexture(texture);
        } catch (RuntimeException e) {
            Logger3.e(TAG, "open camera " + cameraId + " failed: " + e.getMessage());
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }
    }

    public void setTexture(SurfaceTexture surfaceTexture) {
        texture = surfaceTexture;
        if (camera == null || texture == null) return;
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            Logger3.e(TAG, "setPreviewTexture failed: " + e.getMessage());
        }
    }

    public void start() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stop() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        previewing = false;
    }

    public void close() {
        stop();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void release() {
        close();
        texture = null;
    }
}
