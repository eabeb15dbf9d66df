/*
 * Gives each card page a 3D tilt, a shrink and a fade that grow with its distance from the centre.
 * Pages tilt about their edge nearest the centre, horizontally or vertically depending on
 * orientation, and all effects level off once the distance reaches 2.
 */
package com.galvovex.fangcheng.cardslideview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class DefaultCardTransformer implements CardTransformer {

    @Override
    public void transform(@NonNull View page, float position, int orientation) {

        // alpha falls linearly from 1 at the centre to 0 at distance 2 and stays 0 beyond; e.g.
        // position 0.5 gives alpha 0.75 and percent = 60 × (−0.25) × 1 = −15 degrees.
        float alpha = 1 - Math.min(Math.abs(position), 2) / 2;
        float percent = 60 * (alpha - 1) * (position >= 0 ? 1 : -1);

        if (orientation == LinearLayout.HORIZONTAL) {
            if (position > 0) {
                page.setPivotX(page.getWidth());
                page.setPivotY(page.getHeight() / 2f);
            } else {
                page.setPivotX(0);
                page.setPivotY(page.getHeight() / 2f);
            }
            page.setRotationY(percent);
        } else {
            if (position > 0) {
                page.setPivotX(page.getWidth() / 2f);
                page.setPivotY(page.getHeight());
            } else {
                page.setPivotX(page.getWidth() / 2f);
                page.setPivotY(0);
            }
            // Negated so vertical pages tilt the same way, visually, as horizontal ones do with
            // rotationY.
            page.setRotationX(-percent);
        }
        // Scale runs from 1.0 at the centre down to 0.8 at distance 2 or more.
        float scale = 0.8f + 0.2f * alpha;
        page.setScaleX(scale);
        page.setScaleY(scale);

        // The 0.8 power fades more slowly than alpha itself; e.g. alpha 0.5 becomes about 0.57.
        page.setAlpha((float) Math.pow(alpha, 0.8));
    }
}
