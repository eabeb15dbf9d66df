// Stand-in for CameraX 1.5.3 (androidx.camera, not on the build class path): only the members this app calls.
package androidx.camera.core.impl;

/** Options of a capture session. */
public final class SessionConfig {
    private final Config implementationOptions;

    private SessionConfig(Config implementationOptions) {
        this.implementationOptions = implementationOptions;
    }

    public Config getImplementationOptions() {
        return implementationOptions;
    }

    public static class Builder {
        private final MutableOptionsBundle implementationOptions = MutableOptionsBundle.create();

        /** Copies every option of config into the session's options. */
        public Builder addImplementationOptions(Config config) {
            for (Config.Option<?> opt : config.listOptions()) {
                copy(config, opt);
            }
            return this;
        }

        private <T> void copy(Config config, Config.Option<T> opt) {
            implementationOptions.insertOption(opt, config.getOptionPriority(opt), config.retrieveOption(opt));
        }

        public SessionConfig build() {
            return new SessionConfig(OptionsBundle.from(implementationOptions));
        }
    }
}
