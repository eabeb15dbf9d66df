package com.galvovex.common.widget;

/**
 * Reads the app key held in the native library. Without the native library the key is empty, and
 * the features that need it stay off.
 */
public class LibLibrary {
    private static final boolean LOADED;

    static {
        boolean loaded;
        try {
            System.loadLibrary("native-lib");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
        LOADED = loaded;
    }

    public String getString() {
        return LOADED ? stringFromJNI() : "";
    }

    private native String stringFromJNI();
}
