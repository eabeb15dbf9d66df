/*
 * Starts the stream SDK from the host app. Each builder setter writes straight into the shared
 * settings object held by the MediumReporter singleton, while the log flag and the context wait
 * for build(). build() switches logging on or off for the whole process and opens the Hawk
 * key-value store. The pages later read these settings from the same singleton, so setup has to
 * finish before a stream page reads them.
 */
package com.dm.mdstream;

import android.content.Context;

import com.dm.logger.Logger;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.internal.ShareCallBack;
import com.orhanobut.hawk.Hawk;

/**
 * Entry of the stream SDK: the app sets it up once with newBuilder()...build(); the settings go
 * to MediumReporter, where the stream pages read them, and the store of the search page (Hawk) is opened.
 */
public class MdStream {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Every Builder shares the one StreamBuilder, so a second builder overwrites the values of
         * the first, and setter values take effect even if build() is never called.
         */
        private final MediumReporter.StreamBuilder settings = MediumReporter.getInstance().getStreamBuilder();
        private boolean loggable;
        private Context context;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder actionBarConfig(ActionBarConfig config) {
            settings.setActionBarConfig(config);
            return this;
        }

        public Builder userId(String userId) {
            settings.setUserId(userId);
            return this;
        }

        public Builder appKey(String appKey) {
            settings.setAppKey(appKey);
            return this;
        }

        public Builder streamDetailsActivityClass(Class<?> cls) {
            settings.setStreamDetailsActivityClass(cls);
            return this;
        }

        public Builder supportShareChannels(ShareChannel[] channels) {
            settings.setSupportShareChannels(channels);
            return this;
        }

        public Builder shareCallBack(ShareCallBack shareCallBack) {
            settings.setShareCallBack(shareCallBack);
            return this;
        }

        /**
         * context must be set first, since Hawk needs it to open its store; loggable defaults to
         * false, which silences Logger.
         */
        public void build() {
            Logger.loggable = loggable;
            Hawk.init(context).build();
        }
    }
}
