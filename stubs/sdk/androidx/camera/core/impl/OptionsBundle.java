// Stand-in for CameraX 1.5.3 (androidx.camera, not on the build class path): only the members this app calls.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Options kept sorted by id, each with its values by priority. */
public class OptionsBundle implements Config {
    protected final TreeMap<Option<?>, Map<OptionPriority, Object>> options;

    OptionsBundle(TreeMap<Option<?>, Map<OptionPriority, Object>> options) {
        this.options = options;
    }

    /** An immutable copy of otherConfig. */
    public static OptionsBundle from(Config otherConfig) {
        TreeMap<Option<?>, Map<OptionPriority, Object>> copy = new TreeMap<>();
        for (Option<?> opt : otherConfig.listOptions()) {
            Map<OptionPriority, Object> values = new EnumMap<>(OptionPriority.class);
            for (OptionPriority priority : otherConfig.getPriorities(opt)) {
                values.put(priority, otherConfig.retrieveOptionWithPriority(opt, priority));
            }
            copy.put(opt, values);
        }
        return new OptionsBundle(copy);
    }

    @Override
    public boolean containsOption(Option<?> id) { return options.containsKey(id); }

    @Override
    public <ValueT> ValueT retrieveOption(Option<ValueT> id) {
        Map<OptionPriority, Object> values = options.get(id);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + id.getId());
        }
        return retrieveOptionWithPriority(id, getOptionPriority(id));
    }

    @Override
    public <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing) {
        return containsOption(id) ? retrieveOption(id) : valueIfMissing;
    }

    @Override
    public void findOptions(String idSearchString, OptionMatcher matcher) {
        for (Option<?> opt : options.tailMap(Option.create(idSearchString, Void.class)).keySet()) {
            if (!opt.getId().startsWith(idSearchString) || !matcher.onOptionMatched(opt)) {
                break;
            }
        }
    }

    @Override
    public Set<Option<?>> listOptions() { return Collections.unmodifiableSet(options.keySet()); }

    @Override
    @SuppressWarnings("unchecked")
    public <ValueT> ValueT retrieveOptionWithPriority(Option<ValueT> id, OptionPriority priority) {
        Map<OptionPriority, Object> values = options.get(id);
        if (values == null || !values.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + id.getId() + " with priority " + priority);
        }
        return (ValueT) values.get(priority);
    }

    /** The highest priority the option is held with (ALWAYS_OVERRIDE first). */
    @Override
    public OptionPriority getOptionPriority(Option<?> opt) {
        Map<OptionPriority, Object> values = options.get(opt);
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Option does not exist: " + opt.getId());
        }
        return values.keySet().iterator().next();
    }

    @Override
    public Set<OptionPriority> getPriorities(Option<?> opt) {
        Map<OptionPriority, Object> values = options.get(opt);
        return values == null ? Collections.<OptionPriority>emptySet() : Collections.unmodifiableSet(values.keySet());
    }
}
