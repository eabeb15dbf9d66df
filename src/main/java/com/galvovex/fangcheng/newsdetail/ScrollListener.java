/*
 * Listens to the column's news list and reacts to each scroll in three ways. It stops a playing
 * video once its row leaves the screen, and it moves the selection of both tab bars to the section
 * that holds the first visible row. It then runs TabSyncRunnable to show or hide the pinned top
 * tabs. State is shared through fields of NewsColumnActivity: isScroll is set here once the user
 * drags or flings, and it decides whether the tabs follow the list or stay on currentTabIndex.
 */
package com.galvovex.fangcheng.newsdetail;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import cn.eltetor.AppLogger;

import java.util.HashMap;

class ScrollListener implements AbsListView.OnScrollListener {
    private int tabPos;
    final NewsColumnActivity newsColumnActivity;
   private SparseArray sparseCache;
    /**
     * TabSyncRunnable writes the last first-visible position back into this field. Inside
     * onScroll, the parameter of the same name shadows it.
     */
    int firstVisibleItem;

    ScrollListener(final NewsColumnActivity newsColumnActivity ){
        this.newsColumnActivity = newsColumnActivity;
        this.sparseCache = new SparseArray(0);
        firstVisibleItem = 0;

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (newsColumnActivity.newsAdapter != null && newsColumnActivity.newsAdapter.isPlaying()) {
            View topVideoView = newsColumnActivity.newsAdapter.getTopArticleView();
            if (topVideoView != null) {
                int[] point = new int[2];
                topVideoView.getLocationInWindow(point);
                // A top row counts as visible only while its window y lies strictly between 0 and
                // the screen height. At y 0 or above the top, the video is released, and isTop
                // records that it left upward.
                if (point[1] > 0 &&point[1]<newsColumnActivity.screenHeight) {
                } else {
                    newsColumnActivity.newsAdapter.releaseVideo();
                    newsColumnActivity.isTop = true;
                    AppLogger.i("newsColumnListFragment adapter onScroll","向上滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }

            View bottomVideoView = newsColumnActivity.newsAdapter.getLastItemView();
            if (bottomVideoView != null) {
                int[] point = new int[2];
                bottomVideoView.getLocationInWindow(point);
                // The last item is treated as gone once its top edge reaches the screen height,
                // meaning it has scrolled off the bottom.
                if (point[1] >= newsColumnActivity.screenHeight) {
                    newsColumnActivity.newsAdapter.releaseVideo();
                    newsColumnActivity.isTop = false;
                    AppLogger.i("newsColumnListFragment adapter onScroll","向下滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }
        }

        // 列表滚动，tab也跟着走
        for (int ii = 0; ii < newsColumnActivity.visibleTabs.size(); ii++) {
            if (firstVisibleItem == 0) {
                tabPos = 0;
                newsColumnActivity.tabLayout.setScrollPosition(0, 0, true);
                newsColumnActivity.topTabLayout.setScrollPosition(tabPos, 0, true);
            } else if (ii + 1 < newsColumnActivity.visibleTabs.size() && newsColumnActivity.isScroll) {
                if ((firstVisibleItem >= (Integer) newsColumnActivity.visibleTabs
                        .get(ii).get("pos"))
                        && (firstVisibleItem < (Integer) newsColumnActivity.visibleTabs
                        .get(ii + 1).get("pos"))) {
                    tabPos = (Integer) newsColumnActivity.visibleTabs.get(ii).get(
                            "pos");

                    newsColumnActivity.tabLayout.setScrollPosition(ii, 0, true);
                    newsColumnActivity.topTabLayout.setScrollPosition(ii, 0, true);
                }
            } else if (ii + 1 < newsColumnActivity.visibleTabs.size() && !newsColumnActivity.isScroll) {
                newsColumnActivity.tabLayout.setScrollPosition(
                        newsColumnActivity.currentTabIndex, 0, true);
                newsColumnActivity.topTabLayout.setScrollPosition(
                        newsColumnActivity.currentTabIndex, 0, true);
            } else if (ii == newsColumnActivity.visibleTabs.size() - 1) {
                HashMap<String, Object> map = newsColumnActivity.visibleTabs.get(ii);// 有一个pos值
                int pos = (int) newsColumnActivity.visibleTabs.get(ii).get("pos");
                if (firstVisibleItem >= (Integer) newsColumnActivity.visibleTabs.get(ii).get("pos")) {
                    tabPos = (Integer) newsColumnActivity.visibleTabs.get(ii).get(
                            "pos");
                    newsColumnActivity.tabLayout.setScrollPosition(ii, 0, true);
                    newsColumnActivity.topTabLayout.setScrollPosition(ii, 0, true);
                }
            }
        }


        if (view.getChildAt(0) != null) {
            // onScroll is called on the UI thread, so runOnUiThread runs the tab sync right away
            // instead of queuing it.
            newsColumnActivity.runOnUiThread(new TabSyncRunnable(this, firstVisibleItem));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This method only ever sets isScroll to true.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL
                || scrollState == SCROLL_STATE_FLING) {
            newsColumnActivity.isScroll = true;
        }
    }
}
