/*
 * Glide target that finishes an ArtworkLoader request by rebuilding the notification with the
 * loader's fromLock flag. It passes the bitmap on success and falls back to the placeholder on
 * failure, so the notification is rebuilt either way.
 */
package com.galvovex.fangcheng.audio.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ArtworkTarget extends SimpleTarget<Bitmap> {
    final ArtworkLoader loader;

    ArtworkTarget(final ArtworkLoader loader, int width, int height) {
        // The size asks Glide to deliver the bitmap at these dimensions.
        super(width, height);
        this.loader = loader;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        this.loader.notificationManager.buildNotificationViews(true, resource, this.loader.fromLock);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        this.loader.notificationManager.buildNotificationViews(false, null, this.loader.fromLock);
    }
}
