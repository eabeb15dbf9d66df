/*
 * Glide target that receives the cover bitmap at the size the caller asks for. It passes the
 * result, or the failure, to the manager's refreshNotification, together with the lock-screen flag
 * from the runnable that started the load.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

class CoverImageTarget extends SimpleTarget<Bitmap> {
    final CoverLoadRunnable runnable;

    CoverImageTarget(final CoverLoadRunnable runnable, int trustedWidth, int trustedHeight) {
        super(trustedWidth, trustedHeight);
        this.runnable = runnable;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        CoverLoadRunnable loader = this.runnable;
        loader.manager.refreshNotification(true, resource, loader.fromLock);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        // A failed load passes no bitmap, so the notification is still built, with the placeholder
        // cover.
        super.onLoadFailed(drawable);
        CoverLoadRunnable loader = this.runnable;
        loader.manager.refreshNotification(false, null, loader.fromLock);
    }
}
