// Stand-in for CameraX 1.5.3 (androidx.camera, not on the build class path): only the members this app calls.
package androidx.camera.core.impl;

import java.util.EnumMap;
import java.util.Map;
import java.util.TreeMap;

/** An OptionsBundle whose options can be changed. */
public final class MutableOptionsBundle extends OptionsBundle implements MutableConfig {

    private MutableOptionsBundle() {
        super(new TreeMap<Option<?>, Map<OptionPriority, Object>>());
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    @Override
    public <ValueT> void insertOption(Option<ValueT> opt, ValueT value) {
        insertOption(opt, OptionPriority.OPTIONAL, value);
    }

    @Override
    public <ValueT> void insertOption(Option<ValueT> opt, OptionPriority priority, ValueT value) {
        Map<OptionPriority, Object> values = options.get(opt);
        if (values == null) {
            values = new EnumMap<>(OptionPriority.class);
            options.put(opt, values);
        }
        values.put(priority, value);
    }

    @Override
    public <ValueT> ValueT removeOption(Option<ValueT> opt) {
        ValueT old = retrieveOption(opt, null);
        options.remove(opt);
        return old;
    }
}
