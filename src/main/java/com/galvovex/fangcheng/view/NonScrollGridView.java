package com.galvovex.fangcheng.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.fangcheng.widget.MyGridView;

/**
 * A grid that does not scroll itself: it is as tall as all its rows.
 */
public class NonScrollGridView extends MyGridView {

    public NonScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
