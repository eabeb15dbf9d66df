/*
 * Builds CameraX Config.Option keys for Camera2 settings and collects capture request values into
 * a Config. Each CaptureRequest key maps to an option whose id is the stem followed by the key's
 * name, and whose token is the key itself. Builder inserts values under those options into a
 * mutable bundle, and build turns that bundle into a read-only OptionsBundle.
 */
package cn.eltetor;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

/**
 * Camera2 option keys: one per CaptureRequest key under "camera2.captureRequest.option.", plus
 * the template type and the device and session callbacks.
 */
@CameraConfigAnnotation
public final class Camera2Options {
    /**
     * With CaptureRequest.CONTROL_AE_MODE, whose name is android.control.aeMode, the id becomes
     * camera2.captureRequest.option.android.control.aeMode.
     */
    static final String CAPTURE_REQUEST_ID_STEM = "camera2.captureRequest.option.";

    /**
     * These fixed options have their own ids and carry no CaptureRequest key as token.
     */
    public static final Config.Option<Integer> TEMPLATE_TYPE_OPTION =
            Config.Option.create("camera2.captureRequest.templateType", int.class);
    public static final Config.Option<CameraDevice.StateCallback> DEVICE_STATE_CALLBACK_OPTION =
            Config.Option.create("camera2.cameraDevice.stateCallback", CameraDevice.StateCallback.class);
    public static final Config.Option<CameraCaptureSession.StateCallback> SESSION_STATE_CALLBACK_OPTION =
            Config.Option.create("camera2.cameraCaptureSession.stateCallback", CameraCaptureSession.StateCallback.class);
    public static final Config.Option<CameraCaptureSession.CaptureCallback> SESSION_CAPTURE_CALLBACK_OPTION =
            Config.Option.create("camera2.cameraCaptureSession.captureCallback", CameraCaptureSession.CaptureCallback.class);

    private Camera2Options() {
    }

    /**
     * Uses the same id, class and token as captureRequestOption; only the static value type
     * differs, Object here.
     */
    @NonNull
    public static Config.Option<Object> createOption(@NonNull CaptureRequest.Key<?> key) {
        return Config.Option.create(CAPTURE_REQUEST_ID_STEM + key.getName(), Object.class, key);
    }

    @NonNull
    public static <ValueT> Config.Option<ValueT> captureRequestOption(@NonNull CaptureRequest.Key<ValueT> key) {
        return Config.Option.create(CAPTURE_REQUEST_ID_STEM + key.getName(), Object.class, key);
    }

    public static final class Builder {
        private final MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

        @NonNull
        public <ValueT> Builder setCaptureRequestOption(@NonNull CaptureRequest.Key<ValueT> key, @NonNull ValueT value) {
            // Options for the same key are built with equal ids, so a later call with that key
            // targets the same option id.
            mutableConfig.insertOption(captureRequestOption(key), value);
            return this;
        }

        @NonNull
        public Config build() {
            // Turns the options inserted so far into a read-only OptionsBundle.
            return OptionsBundle.from(mutableConfig);
        }
    }
}
