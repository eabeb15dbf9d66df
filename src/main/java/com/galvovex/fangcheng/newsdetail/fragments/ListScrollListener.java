/*
 * Scroll listener for the special-column list of NewsOneSpecialColumnFragment. On each onScroll it
 * releases the adapter's playing video once the top article view or the last item view leaves the
 * window vertically. It then moves both tab layouts to the tab whose section holds the first
 * visible row, and posts a ScrollUpdateTask to the UI thread to show or hide the pinned top tabs.
 * Tab syncing runs only while the fragment's syncTabWithScroll flag is true, which
 * onScrollStateChanged sets on touch or fling. The listener shares its fragment reference and
 * firstVisiblePos with ScrollUpdateTask, which writes firstVisiblePos back.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import cn.eltetor.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ListScrollListener implements AbsListView.OnScrollListener {

    /**
     * Keeps the fragment whose adapter, tab list and tab layouts every callback reads;
     * firstVisiblePos stays 0 until the first ScrollUpdateTask runs.
     */
    ListScrollListener(final NewsOneSpecialColumnFragment fragment) {
        this.fragment = fragment;
        positionCache = new SparseArray(0);
        firstVisiblePos = 0;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Video checks happen only while the adapter reports playback; both views are located in
        // window coordinates, so location[1] is the view's top y in the window.
        if (fragment.newsAdapter != null && fragment.newsAdapter.isPlaying()) {
            View topView = fragment.newsAdapter.getTopArticleView();
            if (topView != null) {
                int[] location = new int[2];
                // 获取控件在窗体中的位置
                topView.getLocationInWindow(location);

                // The top article counts as gone when its top edge reaches 0 or passes
                // screenHeight; sameSource records which branch released the video, true here and
                // false in the last-item case below.
                if (location != null && (location[1] <= 0 || location[1] >= fragment.screenHeight)) {
                    fragment.newsAdapter.releaseVideo();
                    fragment.sameSource = true;
                    AppLogger.d("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }

            View bottomView = fragment.newsAdapter.getLastItemView();
            if (bottomView != null) {
                int[] location = new int[2];
                // 获取控件在窗体中的位置
                bottomView.getLocationInWindow(location);

                // Only the lower edge is checked for the last item: its top at or beyond
                // screenHeight means it has left through the bottom.
                if (location != null && location[1] >= fragment.screenHeight) {//to bottom
                    fragment.newsAdapter.releaseVideo();
                    fragment.sameSource = false;
                    AppLogger.d("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }
        }
        // Stored as the adapter position plus one, so firstVisibleItem 0 is compared below as 1.
        lastFirstVisibleItem = firstVisibleItem + 1;

        int lastPos;
        //tablayout联动
        List<Integer> positions = new ArrayList<Integer>();
        // Each tab entry is a HashMap whose "pos" value is the list row where that tab's section
        // starts; a missing "pos" makes the unboxing below throw.
        for (int ii = 0; ii < fragment.tabList.size(); ii++) {
            positions.add((Integer) ((HashMap) fragment.tabList.get(ii)).get("pos"));
        }

        if (fragment.syncTabWithScroll) {
            int i = 0;
            // Selects tab i when lastFirstVisibleItem lies in (positions[i], positions[i+1]]; e.g.
            // positions [0, 5, 12] and firstVisibleItem 6 give 7, which is in (5, 12], so tab 1 is
            // selected. The last tab takes anything above its start, a single tab always selects
            // 0, and a value at or below positions[0] selects nothing.
            while (i < positions.size()) {
                if (i + 1 <= positions.size() - 1) {
                    int topPosition = positions.get(i);
                    int nextTopPosition = positions.get(i + 1);
                    if ((lastFirstVisibleItem) > topPosition && (lastFirstVisibleItem) <= nextTopPosition) {
                        lastPos = i;
                        fragment.tabLayout.setScrollPosition(lastPos, 0f, true);
                        fragment.topTabLayout.setScrollPosition(lastPos, 0f, true);
                    }
                } else {
                    if (i != 0 && i == positions.size() - 1) {
                        int topPosition = positions.get(i);
                        if ((lastFirstVisibleItem) > topPosition) {
                            lastPos = i;
                            fragment.tabLayout.setScrollPosition(lastPos, 0f, true);
                            fragment.topTabLayout.setScrollPosition(lastPos, 0f, true);
                        }
                    } else {
                        lastPos = 0;
                        fragment.tabLayout.setScrollPosition(lastPos, 0f, true);
                        fragment.topTabLayout.setScrollPosition(lastPos, 0f, true);
                    }
                    break;
                }

                i++;
            }
        }

        // The header work is posted only when the list has a laid-out child; the task reads the
        // list again when it runs.
        if (view.getChildAt(0) != null) {
            fragment.getActivity().runOnUiThread(new ScrollUpdateTask(this, firstVisibleItem));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only user-driven states turn syncing on; SCROLL_STATE_IDLE leaves the flag as it is.
        if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            fragment.syncTabWithScroll = true;
        }

        final String TAG2 = "=============>" + scrollState;
    }

    final NewsOneSpecialColumnFragment fragment;
    /**
     * Last firstVisibleItem handled by a ScrollUpdateTask; that task writes it, not this class.
     */
    int firstVisiblePos;
    private SparseArray positionCache;
    /**
     * Adapter position of the first visible row plus one, as set in onScroll.
     */
    private int lastFirstVisibleItem;
}
