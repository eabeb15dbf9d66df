/*
 * Called when a list asks for its content to be reloaded.
 */
package com.galvovex.fangcheng.widget;

public interface OnRefreshListener {
    void onRefresh();
}
