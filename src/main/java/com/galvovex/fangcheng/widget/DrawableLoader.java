/*
 * Starts a Glide load of an image URL into a SimpleTarget. It calls the callback once with the
 * drawable on success, or with null on failure, passing back the URL each time so a caller can
 * match answers to requests.
 */
package com.galvovex.fangcheng.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.fangcheng.ReaderApplication;

/**
 * Loads an image from a URL and hands the drawable to a callback; null when it could not be
 * loaded.
 */
public class DrawableLoader {

    public void loadDrawable(final String imageUrl, final Callback2 callback) {
        // Using the application context ties the request to the application's lifecycle rather
        // than an activity's, so it is not cancelled when a screen stops.
        Glide.with(ReaderApplication.applicationContext).load(imageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onDrawableLoaded(resource, imageUrl);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Any error drawable Glide offers is ignored; a failure always reports null.
                callback.onDrawableLoaded(null, imageUrl);
            }
        });
    }

    public interface Callback2 {
        void onDrawableLoaded(Drawable drawable, String imageUrl);
    }
}
