/*
 * Adds camera2-level settings to a CameraX extendable builder. Each setter of the nested Builder
 * writes one option into the wrapped builder's mutable config and returns itself so calls can be
 * chained; nothing is kept here apart from the wrapped builder.
 */
package cn.eltetor;

import android.annotation.SuppressLint;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.impl.Config;

@CameraConfigAnnotation
public final class CameraRequestOptions {


    /**
     * Not instantiable; only the nested Builder is used.
     */
    private CameraRequestOptions(){};


    public static final class Builder<T> {

        public Builder(@NonNull  androidx.camera.core.ExtendableBuilder<T> baseBuilder){
            this.baseBuilder = baseBuilder;
        }

        androidx.camera.core.ExtendableBuilder<T> baseBuilder;

        @NonNull
        public <ValueT> Builder<T> setCaptureRequestOption(
                @NonNull CaptureRequest.Key<ValueT> key,
                @NonNull ValueT value) {

            // Each CaptureRequest key maps to its own config option, stored with ALWAYS_OVERRIDE
            // priority so it takes precedence over lower-priority values for that option.
            Config.Option<ValueT> option = Camera2Options.captureRequestOption(key);
            baseBuilder.getMutableConfig().insertOption(option, Config.OptionPriority.ALWAYS_OVERRIDE, value);

            return this;
        }


        @NonNull
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public Builder<T> setTemplateType(int templateType) {
            // Uses the two-argument insertOption, so unlike capture-request options no explicit
            // priority is given.
            baseBuilder.getMutableConfig().insertOption(Camera2Options.TEMPLATE_TYPE_OPTION, templateType);
            return this;
        }


        @SuppressLint("ExecutorRegistration")
        @NonNull
        public Builder<T> setDeviceStateCallback(
                @NonNull CameraDevice.StateCallback stateCallback) {
            // The callback is only stored as a config value here; this builder neither registers
            // nor invokes it.
            baseBuilder.getMutableConfig().insertOption(Camera2Options.DEVICE_STATE_CALLBACK_OPTION, stateCallback);
            return this;
        }


        @SuppressLint("ExecutorRegistration")
        @NonNull
        public Builder<T> setSessionCaptureCallback(
                @NonNull CameraCaptureSession.CaptureCallback captureCallback) {
            // Kept under its own option, separate from the session state callback below.
            baseBuilder.getMutableConfig().insertOption(Camera2Options.SESSION_CAPTURE_CALLBACK_OPTION, captureCallback);
            return this;
        }


        @SuppressLint("ExecutorRegistration")
        @NonNull
        public Builder<T> setSessionStateCallback(
                @NonNull CameraCaptureSession.StateCallback stateCallback) {
            baseBuilder.getMutableConfig().insertOption(Camera2Options.SESSION_STATE_CALLBACK_OPTION, stateCallback);
            return this;
        }
    }
}
