/*
 * Keeps the adapter's marquee running by starting it again each time it reports that it has
 * finished.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import com.galvovex.fangcheng.widget.XMarqueeView;

/**
 * XMarqueeView 回调：跑马灯结束后重新开始滚动。
 */
class MarqueeListener implements XMarqueeView.OnMarqueeListener {

    final SubAdapter adapter;

    MarqueeListener(SubAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMarqueeEnd() {
        // The marquee may not exist yet, so the null check makes the callback do nothing then.
        if (adapter.marqueeView != null) {
            adapter.marqueeView.startFlipping();
        }
    }
}
