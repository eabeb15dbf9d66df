/*
 * A Glide transformation that applies GPUImage's sepia tone filter at a given intensity, 1.0 by
 * default. The intensity is part of the disk cache key, equals and hashCode, so transformations
 * with different intensities are cached and compared as different.
 */
package cn.eltetor;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * SepiaFilterTransformation can transform an image to sepia tone like the old photo.
 */
public class SepiaFilterTransformation extends GpuFilterTransformation {

  private static final int version = 1;
  private static final String ID_STRING =
      "jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation." + version;
  private final float intensity;

  public SepiaFilterTransformation() {
    this(1.0f);
  }


  public SepiaFilterTransformation(float intensity) {
    super(new GPUImageSepiaToneFilter());
    this.intensity = intensity;
    ((GPUImageSepiaToneFilter) getFilter()).setIntensity(intensity);
  }

  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update((ID_STRING + intensity).getBytes(com.bumptech.glide.load.Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SepiaFilterTransformation
        && Float.compare(((SepiaFilterTransformation) o).intensity, intensity) == 0;
  }

  @Override public int hashCode() {
    // The intensity is scaled by 10 and truncated, so 0.5 and 0.55 both add 5. Objects that are
    // equal still hash alike, since equals requires the same intensity.
    return 895516065 + (int) (intensity * 10);
  }

  @Override public String toString() {
    return "SepiaFilterTransformation(intensity=" + intensity + ")";
  }
}
