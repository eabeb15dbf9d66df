package cn.eltetor;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The image loader's caches. clearCache removes the disk cache and must run off the main thread.
 */
public class ImageCacheManager {
    private static ImageCacheManager instance;
    private final Context context;

    private ImageCacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCacheManager(context);
        }
        return instance;
    }

    public void clearCache() {
        Glide.get(context).clearDiskCache();
    }
}
