/*
 * Holds mutable border settings: a show flag, a width, a packed color int and a corner radius.
 * Instances come from the package constructor, the no-argument default or a copy, and can change
 * through setters or copyFrom. Equality and hashCode both use all four fields.
 */
package cn.eltetor;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class BorderStyle {
    private boolean showBorder;
    private float borderSize;
    @ColorInt
    private int borderColor;
    private float radius;

    BorderStyle(boolean showBorder, float bw, @ColorInt int color, float radius) {
        this.showBorder = showBorder;
        this.borderSize = bw;
        this.borderColor = color;
        this.radius = radius;
    }

    @ColorInt
    int getBorderColor() {
        return borderColor;
    }

    float getBorderSize() {
        return borderSize;
    }

    float getRadius() {
        return radius;
    }

    boolean isShowBorder() {
        return showBorder;
    }

    /**
     * Overwrites this object's four fields in place, so every holder of this reference sees the
     * new values; src must be non-null.
     */
    void copyFrom( BorderStyle src) {
        showBorder = src.showBorder;
        borderSize = src.borderSize;
        borderColor = src.borderColor;
        radius = src.radius;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BorderStyle)) return false;

        BorderStyle that = (BorderStyle) o;

        if (showBorder != that.showBorder) return false;
        // Float.compare treats NaN as equal to itself and tells +0.0f from -0.0f, which == would
        // not.
        if (Float.compare(that.borderSize, borderSize) != 0) return false;
        if (borderColor != that.borderColor) return false;
        return Float.compare(that.radius, radius) == 0;
    }

    public void setBorderColor(@ColorInt int borderColor) {
        this.borderColor = borderColor;
    }



    public void setBorderSize(float borderSize) {
        this.borderSize = borderSize;
    }



    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public int hashCode() {
        int result = (showBorder ? 1 : 0);
        // -0.0f also compares equal to +0.0f here, so both zeros add 0; equals still separates
        // them, which only makes their hashes collide.
        result = 31 * result + (borderSize != +0.0f ? Float.floatToIntBits(borderSize) : 0);
        result = 31 * result + borderColor;
        result = 31 * result + (radius != +0.0f ? Float.floatToIntBits(radius) : 0);
        return result;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public BorderStyle() {
        this(false, 5, Color.BLACK, 0);
    }

    public BorderStyle(BorderStyle holder) {
        this(holder.showBorder, holder.borderSize, holder.borderColor, holder.radius);
    }
}
