/*
 * Slides a panel sideways by its own width. Sliding out animates it from its place to one width to
 * the right and sets it GONE right after the animation starts. Sliding in makes it VISIBLE and
 * animates it back from one width to the right. Both take duration milliseconds.
 */
package com.galvovex.fangcheng.util;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * Slides a panel out to the right edge of the screen and back in.
 */
public class ViewSlideHelper {

    private static final ViewSlideHelper INSTANCE = new ViewSlideHelper();

    public static ViewSlideHelper getInstance() {
        return INSTANCE;
    }

    public void slideOutToRight(final RelativeLayout view, int duration) {
        TranslateAnimation animation = new TranslateAnimation(0, view.getWidth(), 0, 0);
        animation.setDuration(duration);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    public void slideInFromRight(RelativeLayout view, int duration) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(view.getWidth(), 0, 0, 0);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
