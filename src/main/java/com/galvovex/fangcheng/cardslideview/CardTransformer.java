package com.galvovex.fangcheng.cardslideview;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Transforms a card page by its position relative to the current one.
 */
public interface CardTransformer {
    void transform(@NonNull View page, float position, int orientation);
}
