package com.galvovex.fangcheng.widget.tabSlideLayout;

/**
 * Told when a tab of a TabSlideLayout is chosen, or chosen again.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
