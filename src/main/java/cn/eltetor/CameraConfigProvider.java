/*
 * Marker interface that adds no members to the camera Quirk type.
 */
package cn.eltetor;

public interface CameraConfigProvider extends androidx.camera.core.impl.Quirk {
}
