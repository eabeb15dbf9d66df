// Stand-in for CameraX 1.5.3 (androidx.camera, not on the build class path): only the members this app calls.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

/** CameraCharacteristics of one camera with its id. */
public class CameraCharacteristicsCompat {
    private final CameraCharacteristics characteristics;
    private final String cameraId;

    public CameraCharacteristicsCompat(CameraCharacteristics characteristics, String cameraId) {
        this.characteristics = characteristics;
        this.cameraId = cameraId;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }

    public CameraCharacteristics toCameraCharacteristics() {
        return characteristics;
    }

    public String getCameraId() {
        return cameraId;
    }
}
