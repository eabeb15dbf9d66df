// Stand-in for CameraX 1.5.3 (androidx.camera, not on the build class path): only the members this app calls.
package androidx.camera.core;

import androidx.camera.core.impl.MutableConfig;

/** A builder whose config other builders can extend. */
public interface ExtendableBuilder<T> {

    MutableConfig getMutableConfig();

    T build();
}
