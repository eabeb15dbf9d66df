/*
 * Configures Glide for the app: applyOptions gives it an internal-storage disk cache capped at
 * DISK_CACHE_SIZE, and registerComponents lets it decode SVG data from an InputStream and turn the
 * parsed SVG into a PictureDrawable.
 */
package com.galvovex.fangcheng.core.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.caverock.androidsvg.SVG;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.view.SvgDrawableTranscoder;
import com.galvovex.fangcheng.view.SvgStreamDecoder;

import java.io.File;
import java.io.InputStream;

public class MyGlideModule implements GlideModule {
    /**
     * 100 MiB: 1024 * 1024 * 100 = 104,857,600 bytes, passed to the disk cache factory as its size
     * limit.
     */
    public static final int DISK_CACHE_SIZE = 1024 * 1024 * 100;

    /**
     * Uses StoragePaths.rootDir when external storage is available, else the disk cache dir,
     * appends /glidecache/ and creates the folder when it is not already a directory.
     */
    private File getCacheDirectory(Context context) {
        String directory = "/glidecache/";
        File cacheDir = null;
        if (StoragePaths.isExternalStorageAvailable()) {//优先存储在SD卡
            cacheDir = new File(StoragePaths.rootDir + directory);
        } else {
            cacheDir = new File(StoragePaths.getDiskCacheDir(context) + directory);
        }
        if (cacheDir.isDirectory()) {
            return cacheDir;
        }
        cacheDir.mkdirs();
        return cacheDir;
    }

    @Override
    public void applyOptions(Context context, final GlideBuilder builder) {
        //设置磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The decoder turns a stream into an SVG and the transcoder turns that SVG into a
        // PictureDrawable, so a PictureDrawable request for stream data goes stream to SVG to
        // drawable.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder()).append(InputStream.class, SVG.class, new SvgStreamDecoder());
    }
}
