// Stand-in for the Taishan image compression library (com.lengyue524.taishan, not served): only the members this app calls.
package com.lengyue524.taishan;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import rx.Observable;

/**
 * Compresses a bitmap to JPEG bytes: scaled so its longer side is at most 1280 px, JPEG quality
 * 100 - 15 x level (level 1..5). compress() gives the bytes as an RxJava 1 Observable.
 */
public class Taishan {
    private BitmapSource source;
    private int level = 3;

    public static Taishan get() { return new Taishan(); }

    public Taishan source(BitmapSource bitmapSource) { source = bitmapSource; return this; }

    public Taishan level(int compressLevel) { level = Math.max(1, Math.min(5, compressLevel)); return this; }

    public Observable<byte[]> compress() {
        return Observable.fromCallable(() -> {
            Bitmap bitmap = source.bitmap;
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer > 1280) {
                float scale = 1280f / longer;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100 - 15 * level, out);
            return out.toByteArray();
        });
    }
}
