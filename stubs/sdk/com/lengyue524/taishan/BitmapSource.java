// Stand-in for the Taishan image compression library (com.lengyue524.taishan, not served): only the members this app calls.
package com.lengyue524.taishan;

import android.graphics.Bitmap;

/** A picture to compress, given as a bitmap. */
public class BitmapSource {
    final Bitmap bitmap;

    public BitmapSource(Bitmap bitmap) { this.bitmap = bitmap; }
}
