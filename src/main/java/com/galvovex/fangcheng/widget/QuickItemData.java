package com.galvovex.fangcheng.widget;

/**
 * The quick-news strip's entries.
 */
public class QuickItemData {

    /** Told which entry of the bottom scroll strip was tapped. */
    public interface ScrollItemListener {
        void onItemClick(int position);
    }
}
