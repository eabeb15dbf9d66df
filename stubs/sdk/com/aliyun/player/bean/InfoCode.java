// Stand-in for the Aliyun player SDK (not served): only the members this app calls.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition(2), BufferedPosition(1), CacheSuccess(10), CacheError(11);

    private final int value;

    InfoCode(int value) { this.value = value; }

    public int getValue() { return value; }
}
