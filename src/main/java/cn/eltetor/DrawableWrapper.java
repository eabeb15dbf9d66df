/*
 * Stands in a text span before its picture loads, then passes drawing, alpha, colour filter and
 * opacity to the picture that setDrawable supplies; until then it draws nothing and reports itself
 * transparent.
 */
package cn.eltetor;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Placeholder drawable put into the text first; the loaded picture is set into it later.
 */
class DrawableWrapper extends Drawable {
    private Drawable drawable;

    void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            // The placeholder takes the picture's bounds as its size, so those bounds must be set
            // before this call.
            setBounds(drawable.getBounds());
        }
        // Asks the host to redraw so the new picture appears.
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (drawable != null) drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
