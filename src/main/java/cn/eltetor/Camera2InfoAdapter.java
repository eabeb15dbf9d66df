package cn.eltetor;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.camera.camera2.internal.Camera2CameraInfoImpl;
import androidx.camera.core.CameraInfo;
import androidx.core.util.Preconditions;

/**
 * <p>CameraInfoAdapter is used to retrieve detailed information from the device's camera via Camera2
 * interop.
 */
@CameraConfigAnnotation
public final class Camera2InfoAdapter {
    /**
     * The wrapped instance; every lookup in this class reads from it.
     */
    private final Camera2CameraInfoImpl impl;

    /**
     * Limited to the library; other callers get an instance through from().
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Camera2InfoAdapter(
            @NonNull Camera2CameraInfoImpl camera2CameraInfoImpl) {
        impl = camera2CameraInfoImpl;
    }

    /**
     * Gets the {@link CameraCharacteristics} of this camera instance.
     *
     * @return the {@link CameraCharacteristics} of this camera instance.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public static CameraCharacteristics getCameraCharacteristics(@NonNull CameraInfo cameraInfo) {
        Preconditions.checkArgument(
                cameraInfo instanceof Camera2CameraInfoImpl,
                "CameraInfo does not contain any Camera2 information.");

        // The cast holds only for t1 instances, which is the condition passed to the check above.
        return ((Camera2CameraInfoImpl) cameraInfo).getCameraCharacteristicsCompat().toCameraCharacteristics();
    }

    /**
     * Returns the {@link Camera2InfoAdapter} of the provided camera info.
     *
     * @param cameraInfo The camera info to extract from.
     * @return CameraInterop instance.
     */
    @NonNull
    public static Camera2InfoAdapter from(@NonNull CameraInfo cameraInfo) {
        // Same instanceof condition as in getCameraCharacteristics, with its own message.
        Preconditions.checkArgument(
                cameraInfo instanceof Camera2CameraInfoImpl,
                "CameraInfo doesn't contain Camera2 implementation.");

        return new Camera2InfoAdapter((Camera2CameraInfoImpl) cameraInfo);
    }

    /**
     * Obtains a single property value from the {@link CameraCharacteristics} of the camera.
     *
     * @param key The characteristics field to read.
     * @param <T> The type of the field.
     * @return The value of that key, or {@code null} if the field is not set.
     */
    @Nullable
    public <T> T getCharacteristic(@NonNull CameraCharacteristics.Key<T> key) {
        return impl.getCameraCharacteristicsCompat().get(key);
    }

    /**
     * Obtains the camera ID for the camera.
     */
    @NonNull
    public String getCameraId() {
        return impl.getCameraId();
    }
}
