/*
 * A lazily created, double-checked singleton that owns one background thread. Each loadBitmap call
 * queues a two-pass decode there and hands the bitmap back through the caller's Handler, so
 * decoding never runs on the calling thread and results arrive in request order on the handler's
 * looper.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes large drawable images (guide pages) off the main thread, scaled down to about the
 * screen size, and posts each to the caller's handler as message 1 with a BitmapData under
 * "bitmap"; arg1 carries the caller's page type.
 */
public class ImageLoader {

    private static volatile ImageLoader instance;
    /**
     * A single worker decodes one image at a time, in submission order, so two large decodes never
     * hold memory at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void loadBitmap(Context context, final Handler handler, final Integer resId, final int pageType, final ImageView imageView) {
        final Resources res = context.getApplicationContext().getResources();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = res.getDisplayMetrics();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass reads only the dimensions into options; no pixels are allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(res, resId, options);
                int sample = 1;
                // Doubles the sample while halving again still leaves both sides at least screen
                // size: 4320x7680 on a 1080x1920 screen stops at 4, decoding 1080x1920.
                while (options.outWidth / (sample * 2) >= dm.widthPixels && options.outHeight / (sample * 2) >= dm.heightPixels) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
                // A failed decode is dropped silently; the handler gets no message for it.
                if (bitmap == null) {
                    return;
                }
                // The ImageView travels with the bitmap in the bundle so the receiver knows which
                // view to fill.
                Message msg = handler.obtainMessage(1);
                msg.arg1 = pageType;
                Bundle data = new Bundle();
                data.putParcelable("bitmap", new BitmapData(bitmap, imageView));
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
    }
}
