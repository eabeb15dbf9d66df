/*
 * Base for Glide transformations that render the loaded bitmap through one GPUImage filter;
 * subclasses supply the filter, and getFilter hands it back so its settings can be changed.
 */
package cn.eltetor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galvovex.fangcheng.ReaderApplication;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Glide transformation that runs a GPUImage filter over the loaded bitmap.
 */
public abstract class GpuFilterTransformation extends BitmapTransformation {

    private final GPUImageFilter gpuImageFilter;

    public GpuFilterTransformation(GPUImageFilter filter) {
        this.gpuImageFilter = filter;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A new GPUImage is made for every transform, using the application context.
        GPUImage gpuImage = new GPUImage(ReaderApplication.applicationContext);
        gpuImage.setImage(toTransform);
        gpuImage.setFilter(gpuImageFilter);
        return gpuImage.getBitmapWithFilterApplied();
    }

    @SuppressWarnings("unchecked")
    public <T> T getFilter() {
        // The cast is unchecked: asking for the wrong filter type fails with ClassCastException at
        // the caller.
        return (T) gpuImageFilter;
    }
}
