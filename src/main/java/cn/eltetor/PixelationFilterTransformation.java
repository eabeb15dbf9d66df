/*
 * Glide image transformation that pixelates a bitmap on the GPU with a configurable block size (10
 * by default). The size sets the filter and also takes part in the cache key, equals and hashCode,
 * so images transformed with different sizes are cached apart.
 */
package cn.eltetor;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class PixelationFilterTransformation extends GpuFilterTransformation {

    private static final int VERSION = 1;
    private static final String ID =
            "jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation." + VERSION;

    private final float pixelSize;

    public PixelationFilterTransformation() {
        this(10f);
    }

    public PixelationFilterTransformation(float pixel) {
        super(new GPUImagePixelationFilter());
        this.pixelSize = pixel;
        ((GPUImagePixelationFilter) getFilter()).setPixel(pixel);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + pixelSize).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PixelationFilterTransformation
                && Float.compare(((PixelationFilterTransformation) o).pixelSize, pixelSize) == 0;
    }

    @Override
    public int hashCode() {
        // The size is multiplied by 10 and truncated, so 1.01 and 1.05 both add 10. Such equal
        // hashes are allowed because equals still compares the exact floats.
        return 1525023660 + (int) (pixelSize * 10);
    }

    @Override
    public String toString() {
        return "PixelationFilterTransformation(pixel=" + pixelSize + ")";
    }
}
