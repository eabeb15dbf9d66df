package cn.eltetor;

public final class NetConfig {
    /** When set, request and reply bodies of the statistics client are logged. */
    public static boolean LOG_ENABLE = false;
}
