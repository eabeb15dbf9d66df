/*
 * Runnable posted by ListScrollListener that decides whether the pinned top tab strip is shown, by
 * comparing how far the first list row has scrolled with the bottom edge of the in-list tab
 * layout. It then stores that row's top offset in the fragment and the firstVisibleItem it was
 * created with in the listener.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.view.View;

import com.galvovex.fangcheng.R;

class ScrollUpdateTask implements Runnable {
    ScrollUpdateTask(final ListScrollListener listener, final int firstVisibleItem) {
        this.listener = listener;
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void run() {
        // Reads the list's state at run time rather than reusing the values from onScroll, and
        // does nothing if no row is laid out yet.
        View firstVisibleChild = listener.fragment.lvSpecial.getChildAt(0);
        if (firstVisibleChild == null) {
            return;
        }
        int tablayoutHeight = listener.fragment.tabLayout.getBottom();
        int firstVisibleItemPos = listener.fragment.lvSpecial.getFirstVisiblePosition();

        // 获取第一个可见的view
        int top = firstVisibleChild.getTop(); // 第一个可见的view的顶部位置
        int height = firstVisibleChild.getHeight(); // 第一个可见view的高度
        float d = listener.fragment.getActivity().getApplication().getResources().getDisplayMetrics().density;
        // 40dp converted to pixels with rounding: at density 3.0 this is 120, so a tab layout
        // bottom of 400 gives a hide threshold of 280.
        int offsetPx = (int) (40 * d + 0.5f);
        int hideThreshold = tablayoutHeight - offsetPx;

        // With no tab list or a single tab, visibility is left alone. The strip hides while the
        // first row is within the threshold at row 0 or 1; from row 1 onward past the threshold it
        // shows on a white or dark background; at row 0 past the threshold nothing changes.
        if (listener.fragment.tabList == null || listener.fragment.tabList.size() == 1) {
            //do nothing
        } else if (Math.abs(top) < hideThreshold && firstVisibleItemPos <= 1) {
            listener.fragment.topTabLayout.setVisibility(View.GONE);
            listener.fragment.top_tabLayoutParent.setVisibility(View.GONE);
            listener.fragment.lvSpecial.scrollBy(0, 0);
            listener.fragment.topTabOffset = 0;
            listener.fragment.topTabLayout.setBackgroundColor(listener.fragment.getResources().getColor(listener.fragment.application.isDarkMode ? R.color.item_bg_color_dark : R.color.transparent));
        } else if (firstVisibleItemPos >= 1) {
            listener.fragment.topTabLayout.setBackgroundColor(listener.fragment.getResources().getColor(listener.fragment.application.isDarkMode ? R.color.item_bg_color_dark : R.color.white));
            listener.fragment.topTabLayout.setVisibility(View.VISIBLE);
            listener.fragment.top_tabLayoutParent.setVisibility(View.VISIBLE);
        }
        listener.fragment.topTabLayout.postInvalidate();
        listener.fragment.lvSpecial.postInvalidate();

        // Raw top of the first row in pixels, kept on the fragment.
        listener.fragment.scrollOffset = top;
        listener.firstVisiblePos = firstVisibleItem;
    }

    final ListScrollListener listener;
    final int firstVisibleItem;
}
