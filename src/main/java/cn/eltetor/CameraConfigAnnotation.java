package cn.eltetor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the Camera2 interop API, whose shape may still change.
 */
@Retention(RetentionPolicy.CLASS)
public @interface CameraConfigAnnotation {
}
