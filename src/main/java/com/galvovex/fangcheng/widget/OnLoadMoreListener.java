/*
 * Called when a list wants its next page of items loaded.
 */
package com.galvovex.fangcheng.widget;

public interface OnLoadMoreListener {
    void onLoadMore();
}
