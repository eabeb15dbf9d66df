package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView whose swiping can be turned off (setSlide(false)), or left to its children
 * (setInterceptSlide(true): it no longer takes a gesture its children could use).
 */
public class SlideHorizontalScrollView extends HorizontalScrollView {
    private boolean slide = true;
    private boolean interceptSlide;

    public SlideHorizontalScrollView(Context context) {
        super(context);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    public void setInterceptSlide(boolean interceptSlide) {
        this.interceptSlide = interceptSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slide && !interceptSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
