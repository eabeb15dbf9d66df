// Stand-in for the uCrop library (com.yalantis.ucrop, PictureSelector-3 fork; not served): only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the source picture to the options' aspect ratio (centred, the largest such area), writes it
 * as JPEG to the destination and hands the result to the fragment's onActivityResult as the crop
 * screen would (output uri, size, offset). This stand-in has no interactive crop screen: the look
 * settings are only kept in the options bundle.
 */
public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX", EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    private static final String EXTRA_OUTPUT_DIR = "com.yalantis.ucrop.OutputDir";
    private final Uri source, destination;
    private final ArrayList<String> dataSource;
    private final Bundle options = new Bundle();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) { return new UCrop(source, destination, dataSource); }

    public UCrop withOptions(Options o) {
        options.putAll(o.bundle);
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) { imageEngine = engine; }

    /**
     * Crops at once and calls the fragment's onActivityResult itself, so without an image engine
     * the result arrives before start returns; the library instead opens its crop screen for the
     * result and answers only after the user confirms or cancels.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        UCropImageEngine.OnCallbackListener<Bitmap> done = bitmap -> {
            Intent data = new Intent();
            try {
                if (bitmap == null) throw new IOException("cannot load " + source);
                deliver(fragment, requestCode, Activity.RESULT_OK, crop(bitmap, data));
            } catch (IOException e) {
                data.putExtra("com.yalantis.ucrop.Error", e);
                deliver(fragment, requestCode, 96, data);
            }
        };
        int max = Math.max(context.getResources().getDisplayMetrics().widthPixels, 1080) * 2;
        if (imageEngine != null) imageEngine.loadImage(context, source, max, max, done);
        else {
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                done.onCall(in == null ? null : BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                done.onCall(null);
            }
        }
    }

    private static void deliver(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (fragment.isAdded()) fragment.onActivityResult(requestCode, resultCode, data);
    }

    private Intent crop(Bitmap bitmap, Intent data) throws IOException {
        float ax = options.getFloat(EXTRA_ASPECT_X), ay = options.getFloat(EXTRA_ASPECT_Y);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (ax > 0 && ay > 0) {
            if (w * ay > h * ax) w = Math.round(h * ax / ay);
            else h = Math.round(w * ay / ax);
        }
        int x = (bitmap.getWidth() - w) / 2, y = (bitmap.getHeight() - h) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
        String dir = options.getString(EXTRA_OUTPUT_DIR);
        File out = dir != null && destination.getLastPathSegment() != null ? new File(dir, destination.getLastPathSegment()) : new File(destination.getPath());
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return data.putExtra(EXTRA_OUTPUT_URI, Uri.fromFile(out))
                .putExtra("com.yalantis.ucrop.CropAspectRatio", w / (float) h)
                .putExtra("com.yalantis.ucrop.ImageWidth", w).putExtra("com.yalantis.ucrop.ImageHeight", h)
                .putExtra("com.yalantis.ucrop.OffsetX", x).putExtra("com.yalantis.ucrop.OffsetY", y)
                .putExtra("com.yalantis.ucrop.DataSourceCount", dataSource == null ? 1 : dataSource.size());
    }

    /** Crop settings, kept in a bundle under uCrop's keys. */
    public static class Options {
        final Bundle bundle = new Bundle();

        public void withAspectRatio(float x, float y) {
            bundle.putFloat(EXTRA_ASPECT_X, x);
            bundle.putFloat(EXTRA_ASPECT_Y, y);
        }

        public void setCropOutputPathDir(String dir) { bundle.putString(EXTRA_OUTPUT_DIR, dir); }

        public void setHideBottomControls(boolean hide) { bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", hide); }

        public void setFreeStyleCropEnabled(boolean enabled) { bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", enabled); }

        public void setShowCropFrame(boolean show) { bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", show); }

        public void setShowCropGrid(boolean show) { bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", show); }

        public void setCircleDimmedLayer(boolean circle) { bundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", circle); }

        public void isCropDragSmoothToCenter(boolean smooth) { bundle.putBoolean("com.yalantis.ucrop.CropDragSmoothToCenter", smooth); }

        public void isForbidCropGifWebp(boolean forbid) { bundle.putBoolean("com.yalantis.ucrop.ForbidCropGifWebp", forbid); }

        public void isForbidSkipMultipleCrop(boolean forbid) { bundle.putBoolean("com.yalantis.ucrop.ForbidSkipCrop", forbid); }

        public void setStatusBarColor(int color) { bundle.putInt("com.yalantis.ucrop.StatusBarColor", color); }

        public void setToolbarColor(int color) { bundle.putInt("com.yalantis.ucrop.ToolbarColor", color); }

        public void setToolbarWidgetColor(int color) { bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", color); }
    }
}
