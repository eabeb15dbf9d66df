package cn.com.zennotor.ct.sdk.model;

/**
 * Settings of the tracking SDK: log switch, the site's tracking key and its channel.
 */
public class CtConf {
    private final boolean debug;
    private final String appKey;
    private final String channel;

    public CtConf(boolean debug, String appKey, String channel) {
        this.debug = debug;
        this.appKey = appKey;
        this.channel = channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }
}
