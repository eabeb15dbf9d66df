// Stand-in for CameraX 1.5.3 (androidx.camera, not on the build class path): only the members this app calls.
package androidx.camera.core.impl;

/** Config of a use case that produces images. */
public interface ImageOutputConfig extends ReadableConfig {
}
