// Stand-in for the Aliyun player SDK (not served): only the members this app calls.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VOD }

    private final Type type;

    public TrackInfo(Type type) { this.type = type; }

    public Type getType() { return type; }
}
