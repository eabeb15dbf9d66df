/*
 * Runs camera work on one background HandlerThread behind a lazily created singleton. Request
 * methods only post a message to CameraHandler, whose looper thread hands it back to
 * handleMessage; that method calls CameraWrapper and reports each boolean result to the registered
 * CameraCallback. open() must come first, because it creates the thread, handler and wrapper, and
 * requests made while no handler exists are dropped. close() queues a camera close and then a
 * release that quits the thread, drops the callback and clears the singleton; the lock and busy
 * flag let a later open() cancel or outlive that pending release.
 */
package cn.eltetor;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CameraController implements CameraControl, MessageHandler {
    private static final String TAG = "CameraHandlerThread";
    private HandlerThread handlerThread;
    private Handler handler;

    private CameraWrapper cameraWrapper;

    /**
     * volatile so the double-checked read in getInstance sees a fully constructed controller.
     */
    private static volatile CameraController instance = null;
    // Set while open() prepares the thread, so a queued release does not tear it down
    private static volatile boolean busy = false;
    private CameraCallback cameraCallback;
    private CameraController() {
    }

    private static boolean isBusy() {
        return busy;
    }

    private static void clearInstance() {
        instance = null;
    }

    private static void setBusy(boolean state) {
        busy = state;
    }

    /**
     * The unsynchronized first check keeps the common path lock-free, and the second check inside
     * the class lock stops two threads from both creating one. After a release clears instance,
     * the next call builds a new controller with no thread until open() runs.
     */
    public static CameraController getInstance() {
        if (instance == null) {
            synchronized (CameraController.class) {
                if (instance == null) {
                    instance = new CameraController();
                }
            }
        }
        return instance;
    }

    private void notifyFocusChanged() {
        boolean changed = cameraWrapper != null && cameraWrapper.focus();
        if (cameraCallback != null)
            cameraCallback.onFocusChanged(changed);
    }

    private void notifyStateChanged() {
        boolean support = cameraWrapper != null && cameraWrapper.checkState();
        if (cameraCallback != null)
            cameraCallback.onStateChanged(support);
    }

    /**
     * Called only from the MSG_RELEASE case on the camera thread. The callback hears
     * onReleased(true) before it is dropped. Quitting the looper discards messages still queued
     * behind the release, and nulling handler turns later request methods into no-ops until open()
     * builds a new thread.
     */
    private void releaseResources() {
        if (cameraCallback != null) {
            cameraCallback.onReleased(true);
            cameraCallback = null;
        }
        if (handlerThread != null)
            handlerThread.getLooper().quit();
        handlerThread = null;
        handler = null;
        clearInstance();
    }

    /**
     * Nulling the wrapper is what lets a following MSG_RELEASE pass its cameraWrapper == null
     * check.
     */
    private void closeCamera() {
        if (cameraWrapper != null) {
            cameraWrapper.release();
            cameraWrapper = null;
        }
    }

    /**
     * Needs a wrapper whose preview stops successfully; without a wrapper, or if stopPreview
     * fails, the old camera stays as it is and onReopened(false) is sent. Otherwise the result is
     * true only when the newly fetched wrapper both opens and accepts the parameters.
     */
    private void reopenCamera(CameraParams parameters) {
        boolean result = false;
        if (cameraWrapper != null) {
            result = cameraWrapper.stopPreview();
            if (result) {
                cameraWrapper.release();
                cameraWrapper = null;
                cameraWrapper = CameraWrapper.getInstance();
                result = cameraWrapper.open(parameters);
                if (result) {
                    result = cameraWrapper.setParameters(parameters);
                }
            }
        }
        if (cameraCallback != null) {
            cameraCallback.onReopened(result);
        }
    }

    private void setPreviewCallback(Camera.PreviewCallback callback) {
        boolean result = cameraWrapper != null && cameraWrapper.setPreviewCallback(callback);
        if (cameraCallback != null) {
            cameraCallback.onPreviewCallbackSet(result);
        }
    }

    private void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        boolean result = cameraWrapper != null && cameraWrapper.setPreviewCallbackWithBuffer(callback);
        if (cameraCallback != null) {
            cameraCallback.onPreviewCallbackSet(result);
        }
    }

    private void setPreviewDisplay(SurfaceHolder holder) {
        boolean result = cameraWrapper != null && cameraWrapper.setPreviewDisplay(holder);
        if (cameraCallback != null) {
            cameraCallback.onPreviewDisplaySet(result);
        }
    }

    private void setPreviewTexture(SurfaceTexture surfaceTexture) {
        boolean result = cameraWrapper != null && cameraWrapper.setPreviewTexture(surfaceTexture);
        if (cameraCallback != null) {
            cameraCallback.onPreviewTextureSet(result);
        }
    }

    /**
     * Handles the first start after open(): it opens with the parameters, applies them only if
     * opening worked, and reports the combined result through onOpened.
     */
    private void configureCamera(CameraParams parameters) {
        boolean result = false;
        if (cameraWrapper != null) {
            result = cameraWrapper.open(parameters);
            if (result) {
                result = cameraWrapper.setParameters(parameters);
            }
        }
        if (cameraCallback != null) {
            cameraCallback.onOpened(result);
        }
    }

    private void startPreview() {
        boolean result = cameraWrapper != null && cameraWrapper.startPreview();
        if (cameraCallback != null) {
            cameraCallback.onPreviewStarted(result);
        }
    }

    private void stopPreview() {
        boolean result = cameraWrapper != null && cameraWrapper.stopPreview();
        if (cameraCallback != null) {
            cameraCallback.onPreviewStopped(result);
        }
    }

    /**
     * Runs under lock. A missing or dead thread is replaced by a new one with a fresh handler. A
     * live thread is reused, and any release still queued on it is removed so it cannot quit the
     * thread this open will use. The wrapper is fetched either way, so a release already waiting
     * on the lock then finds it non-null and skips teardown.
     */
    private void initThread() {
        if (!isThreadAlive()) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            handler = new CameraHandler(handlerThread.getLooper(), this);
        } else {
            handler.removeMessages(CameraHandler.MSG_RELEASE);
        }
        cameraWrapper = CameraWrapper.getInstance();
    }

    @Override
    public void requestState() {
        // Reading the field once into a local keeps the null check and the send on the same
        // reference, even if the camera thread nulls handler in between; the other request methods
        // follow the same pattern.
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_REQUEST_STATE));
        }
    }

    @Override
    public void requestFocus() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_REQUEST_FOCUS));
        }
    }

    @Override
    public void close() {
        // Close is queued ahead of release, so the wrapper is already null by the time the release
        // check runs.
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_CLOSE_CAMERA));
            Handler current = this.handler;
            current.sendMessage(current.obtainMessage(CameraHandler.MSG_RELEASE));
        }
    }

    @Override
    public void bindPreviewTexture(SurfaceTexture surfaceTexture) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_SET_SURFACE_TEXTURE, surfaceTexture));
        }
    }

    @Override
    public void bindPreviewCallback(Camera.PreviewCallback callback) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_SET_PREVIEW_CALLBACK, callback));
        }
    }

    /**
     * busy is raised before taking the lock, so a release that takes the lock first still sees it
     * and skips teardown. The camera is opened later on the camera thread by MSG_START_CAMERA, and
     * its outcome arrives through onOpened; the returned true does not reflect it.
     */
    @Override
    public boolean open(CameraParams parameters, CameraCallback callback) {
        setBusy(true);
        lock.lock();
        try {
            initThread();
            setBusy(false);
        } finally {
            lock.unlock();
        }
        cameraCallback = callback;
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_START_CAMERA, parameters));
        }
        return true;
    }

    /**
     * Runs on the camera thread in queue order, so each case sees the effects of every message
     * sent before it; codes with no case are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CameraHandler.MSG_CLOSE_CAMERA:
                closeCamera();
                break;
            case CameraHandler.MSG_OPEN_CAMERA:
                reopenCamera((CameraParams) msg.obj);
                break;
            case CameraHandler.MSG_SET_PREVIEW_CALLBACK:
                setPreviewCallback((Camera.PreviewCallback) msg.obj);
                break;
            case CameraHandler.MSG_SET_PREVIEW_CALLBACK_BUFFER:
                setPreviewCallbackWithBuffer((Camera.PreviewCallback) msg.obj);
                break;
            case CameraHandler.MSG_SET_SURFACE_HOLDER:
                setPreviewDisplay((SurfaceHolder) msg.obj);
                break;
            case CameraHandler.MSG_SET_SURFACE_TEXTURE:
                setPreviewTexture((SurfaceTexture) msg.obj);
                break;
            case CameraHandler.MSG_START_CAMERA:
                configureCamera((CameraParams) msg.obj);
                break;
            case CameraHandler.MSG_START_PREVIEW:
                startPreview();
                break;
            case CameraHandler.MSG_STOP_PREVIEW:
                stopPreview();
                break;
            case CameraHandler.MSG_RELEASE:
                // Uses the same lock as open(), so this check cannot interleave with initThread.
                lock.lock();
                try {
                    // cameraWrapper is set again when open() has reused this thread
                    if (!isBusy() && cameraWrapper == null) {
                        releaseResources();
                    }
                } finally {
                    lock.unlock();
                }
                break;
            case CameraHandler.MSG_REQUEST_FOCUS:
                notifyFocusChanged();
                break;
            case CameraHandler.MSG_REQUEST_STATE:
                notifyStateChanged();
                break;
        }
    }

    @Override
    public void bindPreviewDisplay(SurfaceHolder holder) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_SET_SURFACE_HOLDER, holder));
        }
    }

    @Override
    public void bindPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_SET_PREVIEW_CALLBACK_BUFFER, callback));
        }
    }

    @Override
    public void requestStopPreview() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_STOP_PREVIEW));
        }
    }

    /**
     * Posts MSG_OPEN_CAMERA, which maps to reopenCamera rather than to the first open.
     */
    @Override
    public void reopen(CameraParams parameter) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_OPEN_CAMERA, parameter));
        }
    }

    @Override
    public void requestStartPreview() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_START_PREVIEW));
        }
    }

    public boolean hasCamera(Context context) {
        return CameraUtils.hasCamera(context);
    }

    public boolean isThreadAlive() {
        HandlerThread handlerThread = this.handlerThread;
        return handlerThread != null && handlerThread.isAlive();
    }

    /**
     * Fair, so waiting threads get the lock in arrival order; it is shared by open() and the
     * MSG_RELEASE case.
     */
    private final Lock lock = new ReentrantLock(true);

    /**
     * Static, so it holds no implicit reference to a controller; it forwards every message, on its
     * looper's thread, to the MessageHandler passed to its constructor.
     */
    private static class CameraHandler extends Handler {
        private MessageHandler listener;
        /**
         * Each code is distinct and names one operation; MSG_RELEASE is the one initThread removes
         * from the queue.
         */
        public static final int MSG_START_CAMERA = 1001;
        public static final int MSG_CLOSE_CAMERA = 1002;
        public static final int MSG_OPEN_CAMERA = 1003;
        public static final int MSG_SET_SURFACE_TEXTURE = 1004;
        public static final int MSG_SET_SURFACE_HOLDER = 1005;
        public static final int MSG_SET_PREVIEW_CALLBACK = 1006;
        public static final int MSG_SET_PREVIEW_CALLBACK_BUFFER = 1007;
        public static final int MSG_START_PREVIEW = 1008;
        public static final int MSG_STOP_PREVIEW = 1009;
        public static final int MSG_REQUEST_STATE = 1010;
        public static final int MSG_REQUEST_FOCUS =  1011;
        public static final int MSG_RELEASE =  1012;

        public CameraHandler(Looper looper, MessageHandler messageHandler) {
            super(looper);
            listener = messageHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            listener.handleMessage(msg);
        }
    }
}
