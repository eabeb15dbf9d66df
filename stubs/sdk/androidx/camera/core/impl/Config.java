// Stand-in for CameraX 1.5.3 (androidx.camera, not on the build class path): only the members this app calls.
package androidx.camera.core.impl;

import java.util.Set;

/** A set of options, each held with a priority. */
public interface Config {

    boolean containsOption(Option<?> id);

    <ValueT> ValueT retrieveOption(Option<ValueT> id);

    <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing);

    void findOptions(String idSearchString, OptionMatcher matcher);

    Set<Option<?>> listOptions();

    <ValueT> ValueT retrieveOptionWithPriority(Option<ValueT> id, OptionPriority priority);

    OptionPriority getOptionPriority(Option<?> opt);

    Set<OptionPriority> getPriorities(Option<?> option);

    enum OptionPriority {
        ALWAYS_OVERRIDE, REQUIRED, OPTIONAL
    }

    interface OptionMatcher {
        boolean onOptionMatched(Option<?> option);
    }

    /** An option id with its value class and an optional token. */
    final class Option<T> implements Comparable<Option<?>> {
        private final String id;
        private final Class<T> valueClass;
        private final Object token;

        private Option(String id, Class<T> valueClass, Object token) {
            this.id = id;
            this.valueClass = valueClass;
            this.token = token;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return create(id, valueClass, null);
        }

        @SuppressWarnings("unchecked")
        public static <T> Option<T> create(String id, Class<?> valueClass, Object token) {
            return new Option<>(id, (Class<T>) valueClass, token);
        }

        public String getId() { return id; }

        public Class<T> getValueClass() { return valueClass; }

        public Object getToken() { return token; }

        @Override
        public int compareTo(Option<?> o) { return id.compareTo(o.id); }

        @Override
        public boolean equals(Object o) { return o instanceof Option && id.equals(((Option<?>) o).id); }

        @Override
        public int hashCode() { return id.hashCode(); }
    }
}
