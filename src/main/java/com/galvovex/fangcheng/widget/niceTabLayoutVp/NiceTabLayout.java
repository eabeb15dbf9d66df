package com.galvovex.fangcheng.widget.niceTabLayoutVp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Tab strip of a column pager whose tabs may show icons.
 */
public class NiceTabLayout extends HorizontalScrollView {

    /** A pager adapter that gives each tab an icon, as a resource or a URL. */
    public interface IconTabProvider {
        int getPageIconResId(int position);

        String getPageIconUrl(int position);
    }

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
