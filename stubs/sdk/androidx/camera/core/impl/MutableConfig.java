// Stand-in for CameraX 1.5.3 (androidx.camera, not on the build class path): only the members this app calls.
package androidx.camera.core.impl;

/** A Config whose options can be set and removed. */
public interface MutableConfig extends Config {

    <ValueT> void insertOption(Option<ValueT> opt, ValueT value);

    <ValueT> void insertOption(Option<ValueT> opt, OptionPriority priority, ValueT value);

    <ValueT> ValueT removeOption(Option<ValueT> opt);
}
