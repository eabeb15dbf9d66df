/*
 * Adds a capture-request option asking Camera2 for high-quality tonemapping to a CameraX session
 * configuration, but only when ComponentLocator can supply a Camera2Setting.
 */
package cn.eltetor;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.SessionConfig;

public class Camera2Tonemap {

    private Camera2Tonemap() {
    }
    public static void applyTonemapMode(@NonNull SessionConfig.Builder sessionBuilder) {
        Camera2Setting config = ComponentLocator.get(Camera2Setting.class);
        // With no Camera2Setting registered, the session builder is left unchanged.
        if (config == null) {
            return;
        }
        Camera2Options.Builder builder = new Camera2Options.Builder();
        builder.setCaptureRequestOption(CaptureRequest.TONEMAP_MODE, CaptureRequest.TONEMAP_MODE_HIGH_QUALITY);
        sessionBuilder.addImplementationOptions(builder.build());
    }
}
