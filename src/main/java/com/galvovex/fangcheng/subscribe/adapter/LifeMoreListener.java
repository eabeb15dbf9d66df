/*
 * Unfold callback for LifeMoreLayout that does nothing when the unfold state changes.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import com.galvovex.fangcheng.life.LifeMoreLayout;

/**
 * LifeMoreLayout 的空回调。
 */
class LifeMoreListener implements LifeMoreLayout.UnfoldListener {

    final SubAdapter adapter;

    LifeMoreListener(SubAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The empty body means that unfolding needs no adapter work.
     */
    @Override
    public void onUnfoldChanged() {
    }
}
