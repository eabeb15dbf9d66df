package com.galvovex.fangcheng.util;

/**
 * Hex text of bytes, and a click guard for the comment buttons.
 */
public class ByteUtils {

    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastTime;

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }

    /** True (and the time noted) when a second has passed since the last true; false for a repeated tap. */
    public static synchronized boolean isIntervalElapsed() {
        long now = System.currentTimeMillis();
        if (now - lastTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
