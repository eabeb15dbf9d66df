/*
 * Reads and builds CameraX configuration options keyed by Camera2 CaptureRequest keys. Each key is
 * turned into a Config.Option through Camera2Options.createOption, and reads go to the wrapped
 * Config. The nested Builder collects options in a MutableOptionsBundle, and build() wraps that
 * bundle through OptionsBundle.from into a new Camera2Config. Builder.fromConfig seeds a builder
 * from any Config by copying every option whose id starts with the capture-request prefix, keeping
 * each option's priority. The ReadableConfig overrides forward to the interface defaults, which
 * read through getConfig().
 */
package cn.eltetor;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

/**
 * 以 Camera2 {@link CaptureRequest.Key} 读取选项的只读配置。
 */
@CameraConfigAnnotation
public class Camera2Config implements ReadableConfig {

    /**
     * Backing configuration: every read in this class goes to it, including the ReadableConfig
     * defaults that are reached via getConfig().
     */
    private final Config config;

    /**
     * 根据一个 {@link Config} 对象创建一个 {@link Camera2Config}。
     *
     * @param config 要保留内容的配置对象。
     */
    public Camera2Config(@NonNull Config config) {
        this.config = config;
    }

    /**
     * 读取给定 {@link CaptureRequest.Key} 对应的选项值。
     *
     * @param key 要读取的键值。
     * @param <ValueT> 与键值关联的数据类型。
     * @return 选项值；如果未设置，则返回 null。
     */
    @Nullable
    public <ValueT> ValueT getOption(@NonNull CaptureRequest.Key<ValueT> key) {
        // The key is mapped to an option so it can be looked up in the wrapped config. The cast
        // trusts that the stored value has the key's type. An absent option yields null because
        // null is passed as the fallback.
        Config.Option option = Camera2Options.createOption(key);
        return (ValueT) config.retrieveOption(option, null);
    }

    /**
     * 如果存在，则读取请求的选项值，否则返回默认值。
     *
     * @param key       要读取的键值。
     * @param valueIfMissing 如果选项不存在，则返回的值。 可能为 null。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Nullable
    public <ValueT> ValueT getOptionOrDefault(@NonNull CaptureRequest.Key<ValueT> key,
                                              @Nullable ValueT valueIfMissing) {
        // Same lookup as getOption, but the caller's fallback is returned when the option is
        // absent, so a null result means "absent" only when valueIfMissing is null.
        Config.Option option = Camera2Options.createOption(key);
        return (ValueT) config.retrieveOption(option, valueIfMissing);
    }

    /** {@inheritDoc} */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @NonNull
    @Override
    public Config getConfig() {
        return config;
    }

    // 以下方法委托给 ReadableConfig 中的默认实现
    @Override
    public Object retrieveOption(Config.Option option) {
        return ReadableConfig.super.retrieveOption(option);
    }

    @Override
    public boolean containsOption(Config.Option option) {
        return ReadableConfig.super.containsOption(option);
    }

    @Override
    public void findOptions(String id, Config.OptionMatcher matcher) {
        ReadableConfig.super.findOptions(id, matcher);
    }

    @Override
    public Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority priority) {
        return ReadableConfig.super.retrieveOptionWithPriority(option, priority);
    }

    @Override
    public Set listOptions() {
        return ReadableConfig.super.listOptions();
    }

    @Override
    public Set getPriorities(Config.Option option) {
        return ReadableConfig.super.getPriorities(option);
    }

    @Override
    public Object retrieveOption(Config.Option option, Object valueIfMissing) {
        return ReadableConfig.super.retrieveOption(option, valueIfMissing);
    }

    @Override
    public Config.OptionPriority getOptionPriority(Config.Option option) {
        return ReadableConfig.super.getOptionPriority(option);
    }

    /**
     * {@link Camera2Config} 的构建器。
     */
    public static final class Builder implements ExtendableBuilder<Camera2Config> {

        /**
         * Collects options between calls: setOption, removeOption and fromConfig all write into
         * this bundle, and build() reads it.
         */
        private final MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

        /**
         * 从已有的 {@link Config} 中复制 Camera2 CaptureRequest 选项。
         *
         * @param config 要保留内容的配置对象。
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        @NonNull
        public static Builder fromConfig(@NonNull Config config) {
            Builder builder = new Builder();
            // findOptions visits only options whose id begins with this prefix, so options in the
            // source config that are not Camera2 options are skipped.
            config.findOptions("camera2.captureRequest.option.",
                    optionName -> {
                        Config.Option<Object> objectOpt = (Config.Option<Object>) optionName;
                        // Inserting with the source priority keeps each copied option's precedence
                        // the same as it was in the original config.
                        builder.getMutableConfig().insertOption(objectOpt, config.getOptionPriority(objectOpt), config.retrieveOption(objectOpt));
                        // Returning true tells findOptions to keep visiting further matches;
                        // returning false would stop after the first copied option.
                        return true;
                    });
            return builder;
        }

        /**
         * 创建要从中生成 {@link Camera2Config} 实例的构建器。
         */
        public Builder() {
        }

        /** {@inheritDoc} */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        @NonNull
        @Override
        public MutableConfig getMutableConfig() {
            return mutableConfig;
        }

        /**
         * 使用提供的 Camera2 值设置一个选项。
         *
         * @param key   要设置的选项键值。
         * @param value 要与键值关联的值。
         */
        @NonNull
        public <ValueT> Builder setOption(
                @NonNull CaptureRequest.Key<ValueT> key, @NonNull ValueT value) {
            Config.Option option = Camera2Options.createOption(key);
            // Inserting without a priority argument uses MutableOptionsBundle's default priority,
            // not the priority that fromConfig carries over.
            mutableConfig.insertOption(option, value);
            return this;
        }

        /**
         * 清除先前通过 {@link Builder#setOption(CaptureRequest.Key, Object)} 与给定键值关联的值。
         *
         * @param key     要移除的键值。
         * @param <ValueT> 与键值关联的值的数据类型。
         * @return 当前 {@link Builder} 对象。
         * @see Builder#setOption(CaptureRequest.Key, Object)
         */
        @NonNull
        public <ValueT> Builder removeOption(@NonNull CaptureRequest.Key<ValueT> key) {
            // The same createOption mapping as in setOption is needed, otherwise the removal would
            // target a different option id.
            Config.Option<Object> option = Camera2Options.createOption(key);
            mutableConfig.removeOption(option);
            return this;
        }

        /** {@inheritDoc} */
        @Override
        @NonNull
        public Camera2Config build() {
            // The result has no setters, so further changes go through a new Builder, for example
            // one made with fromConfig.
            return new Camera2Config(OptionsBundle.from(mutableConfig));
        }
    }
}
