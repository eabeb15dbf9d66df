package com.galvovex.fangcheng.core.cache;

import android.content.Context;

import java.io.File;

/**
 * The object cache (columns and other parsed responses): a CacheManager of its own, under
 * cache/DiskCache, so its keys never meet those of the key/value cache.
 */
public class DiskCache extends CacheManager {

    private static DiskCache instance;

    private DiskCache(File dir) {
        super(dir);
    }

    public static synchronized DiskCache get(Context context) {
        if (instance == null) {
            instance = new DiskCache(cacheDir(context, "DiskCache"));
        }
        return instance;
    }

    public static DiskCache getInstance(Context context) {
        return get(context);
    }
}
