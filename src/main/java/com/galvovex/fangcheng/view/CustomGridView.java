package com.galvovex.fangcheng.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.fangcheng.widget.MyGridView;

/**
 * The column editor's grids: as tall as all their rows.
 */
public class CustomGridView extends MyGridView {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
