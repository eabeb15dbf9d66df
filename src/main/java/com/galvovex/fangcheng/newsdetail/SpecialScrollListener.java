/*
 * Scroll handler of the special-topic list in NewsSpecialActivity. On each scroll it stops an
 * inline video whose row has left the screen. It keeps both tab bars on the section holding the
 * row under the top one, and posts a ScrollUpdate for the first visible item. Tab syncing runs
 * only while the activity's isScroll flag is set, which onScrollStateChanged does on touch or
 * fling scrolling.
 */
package com.galvovex.fangcheng.newsdetail;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import cn.eltetor.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;

class SpecialScrollListener implements AbsListView.OnScrollListener {

    final NewsSpecialActivity activity;

    private SparseArray itemCache;

    int lastFirstVisibleItem;

    /**
     * firstVisibleItem + 1, the row just below the top visible one, used to pick the section tab.
     */
    private int visibleTopPosition;

    SpecialScrollListener(final NewsSpecialActivity activity) {
        this.activity = activity;
        this.itemCache = new SparseArray(0);
        this.lastFirstVisibleItem = 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (activity.newsAdapter != null && activity.newsAdapter.isPlaying()) {
            // 上
            View topView = activity.newsAdapter.getTopArticleView();
            if (topView != null) {
                int[] location = new int[2];
                topView.getLocationInWindow(location);
                // The top video row counts as gone once its top edge reaches the window top (y <=
                // 0) or is at or beyond screenHeight. isTop records that it left upward; if the
                // bottom check below also fires in the same call, it overwrites isTop with false.
                if (location[1] <= 0 || location[1] >= activity.screenHeight) {// 顶部正在播或者底部正在播
                    // 视频已经不可见了 需要把播放的视频销毁
                    activity.newsAdapter.releaseVideo();
                    activity.isTop = true;

                    AppLogger.d("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                }
            } // 下
            View bottomView = activity.newsAdapter.getLastItemView();
            if (bottomView != null) {
                int[] location = new int[2];
                bottomView.getLocationInWindow(location);
                // The last row's video stops only after its top edge passes the screen bottom.
                if (location[1] >= activity.screenHeight) {// 底部正在播
                    // 视频已经不可见了 需要把播放的视频销毁
                    activity.newsAdapter.releaseVideo();
                    activity.isTop = false;

                    AppLogger.d("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");

                }
            }
        }

        //记录当前置顶项Position
        visibleTopPosition = firstVisibleItem + 1;
        ArrayList<Integer> arrList = new ArrayList<Integer>();
        // 收集每个分组在列表中的Position
        for (int i = 0; i < activity.visibleTabList.size(); i++) {
            // Each visibleTabList entry is a map whose "pos" is the list position where that
            // section starts; the range test below assumes these ascend.
            arrList.add((Integer) ((HashMap) activity.visibleTabList.get(i)).get("pos"));
        }
        View firstView = view.getChildAt(0);

        if (activity.isScroll) {
            // Example with starts [0, 5, 12]: a value of 7 falls in (5, 12) and selects tab 1, and
            // 13 passes the last start and selects tab 2. A value of exactly 5 matches no range,
            // so the tabs stay put. With a single section, tab 0 is selected.
            for (int i = 0; i < arrList.size(); i++) {
                if (i + 1 <= arrList.size() - 1) {
                    Integer start = arrList.get(i);
                    Integer end = arrList.get(i + 1);

                    if (visibleTopPosition > start && visibleTopPosition < end) {
                        activity.tabLayout.setScrollPosition(i, 0, true);
                        activity.topTabLayout.setScrollPosition(i, 0, true);
                    }
                } else {
                    if (i != 0 && i == arrList.size() - 1) {
                        Integer start = arrList.get(i);
                        if (visibleTopPosition > start) {
                            activity.tabLayout.setScrollPosition(i, 0, true);
                            activity.topTabLayout.setScrollPosition(i, 0, true);
                        }
                    } else {
                        activity.tabLayout.setScrollPosition(0, 0, true);
                        activity.topTabLayout.setScrollPosition(0, 0, true);
                    }
                }
            }
        }

        if (firstView != null) {
            // Skipped while the list has no child views yet.
            activity.runOnUiThread(new ScrollUpdate(this, firstVisibleItem));
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Idle does not clear the flag.
        if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            // Nothing here resets the flag, so after the first touch or fling onScroll keeps
            // syncing tabs for later scrolls too.
            activity.isScroll = true;
        }

    }

}
