/*
 * Clips its children's drawing to a rounded rectangle the size of the view. The corner radius is
 * read once, in the constructor, from the application's list settings and converted from dp to
 * pixels, so later setting changes do not reach an existing view. Each draw rebuilds the path from
 * the current size and restores the canvas afterwards.
 */
package com.galvovex.fangcheng.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galvovex.fangcheng.ReaderApplication;

/**
 * A FrameLayout whose content is clipped to rounded corners of the list's round size
 * (NewsListSetting.news_list_round_size, in dp), like the list images.
 */
public class RoundAngleFrameLayout extends FrameLayout {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ReaderApplication's configBean must be loaded before any such layout is inflated.
        radius = DensityUtils.dip2pxFloat(context, ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A zero or negative radius draws the children unclipped.
        if (radius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The path is rebuilt on every draw so the clip follows the current size after a resize.
        // The path and rect fields are reused so each frame allocates nothing.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count lifts the clip, so the foreground the framework draws after
        // the children is not clipped. The background is drawn before dispatchDraw and is not
        // clipped either.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
