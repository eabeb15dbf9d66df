// Stand-in for the RichText library (com.zzhoujay.richtext, not served): only the members this app calls.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;

/**
 * Shows HTML in a TextView: text and links through android.text.Html, &lt;img&gt; pictures loaded
 * with Glide and sized to the view. from(html) starts the settings; into(textView, context) shows it.
 */
public class RichText {
    private final String source;
    private boolean autoFix, clickable, gray;
    private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.center_inside;
    private int width = ImageHolder.MATCH_PARENT, height = ImageHolder.WRAP_CONTENT;
    private OnUrlClickListener urlClickListener;
    private Callback callback;
    private int pendingImages;

    private RichText(String source) { this.source = source == null ? "" : source; }

    /** Keeps downloaded pictures under the app's cache directory. */
    public static void initCacheDir(Context context) {
        // This only makes the directory, and nothing in this stub writes to it, while the RichText
        // library keeps its downloaded pictures there.
        File cacheDir = new File(context.getCacheDir(), "richText");
        if (!cacheDir.exists()) cacheDir.mkdirs();
    }

    public static RichText from(String html) { return new RichText(html); }

    /** Keeps each picture's aspect ratio when it is resized to the text's width. */
    public RichText autoFix(boolean fix) { autoFix = fix; return this; }

    /** Makes links clickable. */
    public RichText clickable(boolean enabled) { clickable = enabled; return this; }

    /** Shows the pictures in grey scale. */
    public RichText gray(boolean grayImages) { gray = grayImages; return this; }

    /** center_inside: pictures wider than the text shrink to its width; smaller ones keep their size. */
    public RichText scaleType(ImageHolder.ScaleType type) { scaleType = type; return this; }

    /** Picture size: ImageHolder.MATCH_PARENT takes the text's width, WRAP_CONTENT keeps the aspect ratio. */
    public RichText size(int w, int h) { width = w; height = h; return this; }

    public RichText urlClick(OnUrlClickListener listener) { urlClickListener = listener; return this; }

    public RichText done(Callback doneCallback) { callback = doneCallback; return this; }

    public RichText into(TextView textView, Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY,
                src -> loadImage(src, textView, context), null));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (urlClickListener == null || !urlClickListener.urlClicked(getURL())) super.onClick(widget);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (clickable) textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
        if (pendingImages == 0 && callback != null) callback.done(true);
        return this;
    }

    private Drawable loadImage(String src, TextView textView, Context context) {
        ImageDrawable drawable = new ImageDrawable();
        if (src == null || src.isEmpty()) return drawable;
        pendingImages++;
        int maxWidth = Math.max(1, textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight());
        if (textView.getWidth() == 0) maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        final int fitWidth = maxWidth;
        Glide.with(context.getApplicationContext()).asBitmap().load(src).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                Drawable picture = new BitmapDrawable(context.getResources(), bitmap);
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int target = width == ImageHolder.MATCH_PARENT ? fitWidth : width;
                if (scaleType != ImageHolder.ScaleType.center_inside || w > target) {
                    if (autoFix) h = h * target / Math.max(1, w);
                    w = target;
                }
                if (height != ImageHolder.WRAP_CONTENT) h = height;
                picture.setBounds(0, 0, w, h);
                drawable.setBounds(0, 0, w, h);
                if (gray) {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    picture.setColorFilter(new ColorMatrixColorFilter(matrix));
                }
                drawable.picture = picture;
                finishImage(textView);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) { finishImage(textView); }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {}
        });
        return drawable;
    }

    private void finishImage(TextView textView) {
        textView.setText(textView.getText());
        if (--pendingImages == 0 && callback != null) callback.done(true);
    }

    /** Stands in the text for a picture until it has loaded. */
    private static class ImageDrawable extends Drawable {
        Drawable picture;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (picture != null) picture.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            if (picture != null) picture.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (picture != null) picture.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
