/*
 * Turns an image stream into a drawable for a rich-text placeholder. A subclass passes the opened
 * stream to the constructor. run() decodes it, sizes the drawable, stores it in the
 * DrawableWrapper, has the TextView lay its text out again and reports the outcome to the
 * callback. The stream is closed after the first decode.
 */
package cn.eltetor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one picture of a rich text from its stream, puts it into the text's placeholder and
 * lays the text out again. Subclasses open the stream; run() does the rest.
 */
abstract class AbstractImageLoader {
    final ImageHolder holder;
    final RichTextConfig config;
    final TextView textView;
    final DrawableWrapper drawableWrapper;
    final ImageLoadCallback imageLoadCallback;
    private final InputStream source;

    AbstractImageLoader(ImageHolder holder, RichTextConfig config, TextView textView, DrawableWrapper drawableWrapper,
                        ImageLoadCallback imageLoadCallback, InputStream source) {
        this.holder = holder;
        this.config = config;
        this.textView = textView;
        this.drawableWrapper = drawableWrapper;
        this.imageLoadCallback = imageLoadCallback;
        this.source = source;
    }

    public void run() {
        Bitmap bitmap = null;
        if (source != null) {
            try (InputStream in = source) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                ErrorReporter.report(e);
            }
        }
        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // This is the view's content width. It is zero or less before layout, and then the
            // bitmap keeps its natural size.
            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (config != null && config.autoFix && maxWidth > 0 && width > 0) {
                // With autoFix the picture is scaled to the content width, up or down, keeping its
                // aspect ratio. A 400x300 bitmap in an 800-pixel content width becomes 800x600
                // (300*800/400, integer arithmetic).
                height = height * maxWidth / width;
                width = maxWidth;
            }
            drawable.setBounds(0, 0, width, height);
            drawableWrapper.setDrawable(drawable);
            // Setting the same text again makes the view measure the placeholder's new bounds.
            // post runs this on the view's UI thread, whatever thread run() is on.
            textView.post(() -> textView.setText(textView.getText()));
        }
        // The callback runs in every case. It gets false for a missing stream, an IO error or data
        // that does not decode.
        if (imageLoadCallback != null) {
            imageLoadCallback.onImageLoaded(holder, bitmap != null);
        }
    }
}
