// Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode, not served): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * A camera preview with a scan box. While spotting, preview frames are decoded with zxing and the
 * first code found goes to the delegate's onScanQRCodeSuccess.
 */
@SuppressWarnings("deprecation")
public class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final SurfaceView preview;
    private final ScanBoxView scanBoxView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private Camera camera;
    private boolean surfaceReady, spotting, decoding;

    public QRCodeView(Context context) { this(context, null); }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // In this stub the layout attributes never reach the scan box, so the qrcv_ attributes
        // have no effect here, unlike the BGAQRCode library, whose QRCodeView styles its
        // ScanBoxView from them.
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBoxView() { return scanBoxView; }

    public void setDelegate(Delegate d) { delegate = d; }

    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) throw new RuntimeException("no back camera");
            camera.setDisplayOrientation(90);
            if (surfaceReady) startPreview();
        } catch (Exception e) {
            camera = null;
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        stopSpot();
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public void showScanRect() { scanBoxView.setVisibility(VISIBLE); }

    public void startSpot() {
        spotting = true;
        scanBoxView.setScanning(true);
        if (camera != null) camera.setOneShotPreviewCallback(this);
    }

    public void stopSpot() {
        spotting = false;
        scanBoxView.setScanning(false);
        if (camera != null) camera.setOneShotPreviewCallback(null);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            if (spotting) camera.setOneShotPreviewCallback(this);
        } catch (IOException e) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    /**
     * In this stub QRCodeView decodes each frame with zxing itself, unlike the BGAQRCode library,
     * where QRCodeView is abstract and subclasses such as ZXingView do the decoding.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!spotting || decoding || cam != camera) return;
        Camera.Size size = cam.getParameters().getPreviewSize();
        decoding = true;
        new Thread(() -> {
            String result = cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.decodeFrame(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
            main.post(() -> {
                decoding = false;
                if (!spotting) return;
                if (result != null) {
                    stopSpot();
                    if (delegate != null) delegate.onScanQRCodeSuccess(result);
                } else if (camera != null) {
                    camera.setOneShotPreviewCallback(this);
                }
            });
        }).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) return;
        camera.stopPreview();
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) camera.stopPreview();
    }
}
