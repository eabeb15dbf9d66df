/*
 * Image engine for the picture selector that sends every request through Glide. It keeps one
 * lazily created shared instance. Album covers and grid cells are loaded at fixed sizes with a
 * centre crop, and pause and resume are forwarded to Glide's request manager for the given
 * context.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads the picture selector's images with Glide.
 */
public class GlideImageLoader implements ImageEngine {

    /**
     * Created on the first getInstance call and then reused for the process lifetime.
     */
    private static GlideImageLoader instance;

    /**
     * synchronized makes two threads calling at once still get the same instance.
     */
    public static synchronized GlideImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override makes Glide decode at most maxWidth x maxHeight instead of the view's size.
        Glide.with(context).load(url).apply(new RequestOptions().override(maxWidth, maxHeight)).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Decoded as a bitmap and cropped to 180x180 pixels, so covers have a fixed size whatever
        // the source.
        Glide.with(context).asBitmap().load(url).apply(new RequestOptions().override(180, 180).centerCrop()).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails are cropped to 200x200 pixels.
        Glide.with(context).load(url).apply(new RequestOptions().override(200, 200).centerCrop()).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pauses the requests of this context's request manager, for example while a list is
        // flinging; resumeRequests restarts them.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
