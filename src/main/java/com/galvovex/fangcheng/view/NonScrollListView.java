package com.galvovex.fangcheng.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.fangcheng.widget.MyListView;

/**
 * A list that does not scroll itself: it is as tall as all its rows.
 */
public class NonScrollListView extends MyListView {

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
