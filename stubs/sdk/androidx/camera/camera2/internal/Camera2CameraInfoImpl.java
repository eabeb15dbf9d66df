// Stand-in for CameraX 1.5.3 (androidx.camera, not on the build class path): only the members this app calls.
package androidx.camera.camera2.internal;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.CameraInfo;

/** Camera2 information of one camera. */
public class Camera2CameraInfoImpl implements CameraInfo {
    private final String cameraId;
    private final CameraCharacteristicsCompat characteristicsCompat;

    public Camera2CameraInfoImpl(String cameraId, CameraCharacteristicsCompat characteristicsCompat) {
        this.cameraId = cameraId;
        this.characteristicsCompat = characteristicsCompat;
    }

    public String getCameraId() {
        return cameraId;
    }

    public CameraCharacteristicsCompat getCameraCharacteristicsCompat() {
        return characteristicsCompat;
    }
}
