/*
 * A Glide transformation that applies the GPUImage toon filter with a threshold and a number of
 * quantization levels, 0.2 and 10 by default. The same two values set up the filter and also
 * define the disk cache key, equality and hash. Transformations with equal values therefore share
 * cached results.
 */
package cn.eltetor;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class ToonFilterTransformation extends GpuFilterTransformation {

    private static final int VERSION = 1;
    /**
     * Part of every disk cache key; changing VERSION or ID makes earlier cached outputs stop
     * matching.
     */
    private static final String ID = "jp.wasabeef.glide.transformations.gpu" +
        ".ToonFilterTransformation." + VERSION;

    private final float threshold;
    private final float quantizationLevels;

    public ToonFilterTransformation() {
        this(0.2f, 10.0f);
    }

    public ToonFilterTransformation(float threshold, float quantizationLevels) {
        super(new GPUImageToonFilter());
        this.threshold = threshold;
        this.quantizationLevels = quantizationLevels;
        // The filter handed to the superclass is configured here, after the super constructor
        // returns.
        GPUImageToonFilter filter = (GPUImageToonFilter) getFilter();
        filter.setThreshold(this.threshold);
        filter.setQuantizationLevels(this.quantizationLevels);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + threshold + quantizationLevels)
            .getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ToonFilterTransformation) {
            ToonFilterTransformation other = (ToonFilterTransformation) o;
            return other.threshold == threshold && other.quantizationLevels == quantizationLevels;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal objects hash alike. The defaults give
        // 1209810327 + 200 + 100 = 1209810627.
        return 1209810327 + (int) (threshold * 1000) + (int) (quantizationLevels * 10);
    }

    @Override
    public String toString() {
        return "ToonFilterTransformation(threshold=" + threshold + ",quantizationLevels=" +
            quantizationLevels + ")";
    }
}
