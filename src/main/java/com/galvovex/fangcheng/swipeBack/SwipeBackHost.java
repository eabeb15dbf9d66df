/*
 * Contract for screens that expose a swipe-back layout, can finish by scrolling away, and can
 * switch the gesture.
 */
package com.galvovex.fangcheng.swipeBack;

public interface SwipeBackHost {
    /**
     * 获得滑动返回布局
     */
    public SwipeBackLayout getSwipeBackLayout();

    /**
     * 结束Activity
     */
    public void scrollToFinishActivity();

    /**
     * 设置是否可以滑动返回
     */
    public void setSwipeBackEnable(boolean enable);
}
