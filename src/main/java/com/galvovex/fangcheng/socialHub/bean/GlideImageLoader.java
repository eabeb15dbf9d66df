/*
 * Implements ImageLoader with Glide, loading images from local files into an ImageView. The
 * preview method loads the same way, and clearMemoryCache does nothing.
 */
package com.galvovex.fangcheng.socialHub.bean;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * glide 加载
 */

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // path is wrapped in a File, so it must be a local file path; width and height are not
        // used.
        Glide.with(activity)
                .load(new File(path))
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
