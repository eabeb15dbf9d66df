/*
 * Glide transformation that inverts image colors by running GPUImage's color-invert filter through
 * GpuFilterTransformation. All instances are interchangeable: they share equality, hash and cache
 * key.
 */
package cn.eltetor;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class InvertFilterTransformation extends GpuFilterTransformation {

    private static final String ID =
            "jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation.1";

    public InvertFilterTransformation() {
        super(new GPUImageColorInvertFilter());
    }

    @Override public boolean equals(Object o) {
        return o instanceof InvertFilterTransformation;
    }

    /**
     * A constant hash stays consistent with equals, which accepts any instance of this class.
     */
    @Override public int hashCode() {
        return 2014901395;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is just the bytes of ID, so changing ID makes earlier disk-cache entries
        // unreachable.
        messageDigest.update((ID).getBytes(Key.CHARSET));
    }

    @Override public String toString() {
        return "InvertFilterTransformation()";
    }
}
