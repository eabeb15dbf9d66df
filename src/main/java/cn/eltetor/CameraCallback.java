/*
 * Declares the result callbacks for camera requests. Each method gets one boolean, which is a
 * success flag except in onStateChanged, where it says whether the state is supported.
 */
package cn.eltetor;

/**
 * Results of the requests CameraController runs on its camera thread.
 */
public interface CameraCallback {
    void onOpened(boolean success);

    void onReopened(boolean success);

    void onReleased(boolean success);

    void onPreviewStarted(boolean success);

    void onPreviewStopped(boolean success);

    void onPreviewCallbackSet(boolean success);

    void onPreviewDisplaySet(boolean success);

    void onPreviewTextureSet(boolean success);

    void onFocusChanged(boolean success);

    void onStateChanged(boolean supported);
}
