/*
 * RecyclerView used for the card stack. All three constructors turn off overscroll, so no edge
 * effect is drawn when a scroll reaches the ends.
 */
package com.galvovex.fangcheng.flyCard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerview extends RecyclerView {
    public SlideRecyclerview(@NonNull Context context) {
        super(context);
        initOverScroll();
    }

    public SlideRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initOverScroll();
    }

    public SlideRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOverScroll();
    }

    /**
     * Each constructor calls this, so the setting holds however the view is created.
     */
    private void initOverScroll(){
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
