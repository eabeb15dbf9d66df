package cn.eltetor;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.o1;
import androidx.camera.core.impl.p1;

import java.util.Set;

/**
 * 以 Camera2 {@link CaptureRequest.Key} 读取选项的只读配置。
 */
@CameraConfigAnnotation
public class Camera2Config implements p1 {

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
        Config.Option option = Camera2Options.createOption(key);
        return (ValueT) config.g(option, null);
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
        Config.Option option = Camera2Options.createOption(key);
        return (ValueT) config.g(option, valueIfMissing);
    }

    /** {@inheritDoc} */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @NonNull
    @Override
    public Config getConfig() {
        return config;
    }

    // 以下方法委托给 o1 中的默认实现
    @Override
    public Object a(Config.Option option) {
        return o1.f(this, option);
    }

    @Override
    public boolean b(Config.Option option) {
        return o1.a(this, option);
    }

    @Override
    public void c(String id, Config.OptionMatcher matcher) {
        o1.b(this, id, matcher);
    }

    @Override
    public Object d(Config.Option option, Config.OptionPriority priority) {
        return o1.h(this, option, priority);
    }

    @Override
    public Set e() {
        return o1.e(this);
    }

    @Override
    public Set f(Config.Option option) {
        return o1.d(this, option);
    }

    @Override
    public Object g(Config.Option option, Object valueIfMissing) {
        return o1.g(this, option, valueIfMissing);
    }

    @Override
    public Config.OptionPriority h(Config.Option option) {
        return o1.c(this, option);
    }

    /**
     * {@link Camera2Config} 的构建器。
     */
    public static final class Builder implements androidx.camera.core.z2<Camera2Config> {

        private final androidx.camera.core.impl.h1 mutableConfig = androidx.camera.core.impl.h1.Y();

        /**
         * 从已有的 {@link Config} 中复制 Camera2 CaptureRequest 选项。
         *
         * @param config 要保留内容的配置对象。
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        @NonNull
        public static Builder fromConfig(@NonNull Config config) {
            Builder builder = new Builder();
            config.c("camera2.captureRequest.option.",
                    optionName -> {
                        builder.d().p(optionName, config.h(optionName), config.a(optionName));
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
        public androidx.camera.core.impl.g1 d() {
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
            mutableConfig.r(option, value);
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
            Config.Option<Object> option = Camera2Options.createOption(key);
            mutableConfig.x(option);
            return this;
        }

        /** {@inheritDoc} */
        @Override
        @NonNull
        public Camera2Config a() {
            return new Camera2Config(androidx.camera.core.impl.k1.W(mutableConfig));
        }
    }
}
