/*
 * Scales ViewPager pages so the centered one is full size and its neighbours shrink toward 0.9,
 * shifting each neighbour slightly toward the center.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CastPagerTransformer implements ViewPager.PageTransformer {
    private static final float maxScale = 1F;
    private static final float minScale = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        // scale = (1 - |position|) * 0.1 + 0.9. For example 0 gives 1.0, ±0.5 gives 0.95 and ±1
        // gives 0.9. Positions outside -1..1 are held at the minimum scale of 0.9.
        if (position >= -1 && position <=1 ){
            final float normalizedposition = maxScale - Math.abs(position);
            final float scale = normalizedposition * (maxScale-minScale) + minScale;
            page.setScaleX(scale);
            // Pages to the right move left and pages to the left move right by twice the scale in
            // pixels. For example, position 0.5 gives scale 0.95 and translation -1.9. A centered
            // page, and pages outside -1..1, keep whatever translation they had.
            if (position > 0) {
                page.setTranslationX(-scale *2);
            } else if (position < 0) {
                page.setTranslationX(scale *2);

            }
            page.setScaleY(scale);
        }else {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        }
    }
}
