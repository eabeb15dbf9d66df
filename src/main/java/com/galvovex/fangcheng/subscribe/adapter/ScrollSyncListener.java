/*
 * Keeps a horizontal life-column list in step with scrolling reported by ScrollCallback. Each
 * scroll callback moves the list by a step worked out from the change since the last offset, and
 * then stores the new absolute offset in adapter.lastScrollOffset. When the top is reached, the
 * stored offset is cleared and the list scrolls smoothly back to its first item.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.Logger3;
import cn.eltetor.ScrollCallback;

/**
 * 把列表的滑动同步到横向的生活栏目列表。
 */
class ScrollSyncListener implements ScrollCallback {

    final SubAdapter adapter;

    /** 横向的生活栏目列表 */
    private final RecyclerView recyclerView;

    private final LinearLayoutManager manager;

    ScrollSyncListener(SubAdapter adapter, RecyclerView recyclerView, LinearLayoutManager manager) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.manager = manager;
    }

    @Override
    public void onScrollUp(int scrollX) {
        // 按与上次偏移量的差值滚动，差值为负时按当前偏移量滚动
        int dx = (adapter.lastScrollOffset != 0 && Math.abs(scrollX) > 10)
                ? (Math.abs(scrollX) - adapter.lastScrollOffset) >= 0 ? (Math.abs(scrollX) - adapter.lastScrollOffset) : Math.abs(scrollX)
                : 1;
        recyclerView.scrollBy(dx, 0);
        // Stored as an absolute value, so the sign of scrollX never affects the next difference.
        adapter.lastScrollOffset = Math.abs(scrollX);
    }

    @Override
    public void onScrollToBottom() {
        Logger3.i("life", "滑动到底部");
    }

    @Override
    public void onScrollDown(int sChildViewScrollX) {
        int dx = 0;
        // Example with lastScrollOffset 40: a value of 45 scrolls by 5, and 30 scrolls by -10; 60
        // differs by 20, which is more than 10, so the list scrolls by -1. A stored offset of 0
        // also gives -1.
        if (adapter.lastScrollOffset != 0 && Math.abs(sChildViewScrollX) - adapter.lastScrollOffset <= 10) {
            dx = Math.abs(sChildViewScrollX) - adapter.lastScrollOffset;
        } else {
            dx = -1;
        }
        recyclerView.scrollBy(dx, 0);
        adapter.lastScrollOffset = Math.abs(sChildViewScrollX);
    }

    @Override
    public void onScrollToTop() {
        // Acts only when the horizontal list is not already showing item 0 fully and some offset
        // has been recorded.
        if (manager.findFirstCompletelyVisibleItemPosition() != 0) {
            if (adapter.lastScrollOffset!=0) {
                Logger3.i("life", "listview滑动到顶部了，把生活栏目滑动到最前面");
                // Cleared before scrolling so that the next up-scroll uses the fallback step of 1.
                adapter.lastScrollOffset = 0;

                recyclerView.smoothScrollToPosition(0);
            }
        }
    }
}
