/*
 * ListView that defers a scroll request until its next layout pass, so the target resolves against
 * laid-out rows. scrollToPosition records the target and requests layout. layoutChildren then
 * scrolls only when the target lies outside the visible rows, placing it 75% of the view height
 * from the top. It either jumps there at once or jumps near it and smooth scrolls the rest.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoScrollListView extends ListView {

    // item 距离顶部的占比
    private static final float scrollRatio = 0.75f;
    // 缓存结果
    private int targetPosition = -1;
    private boolean smoothScroll;

    public AutoScrollListView(Context context) {
        super(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void scrollToPosition(int position, boolean smoothScroll) {
        targetPosition = position;
        this.smoothScroll = smoothScroll;
        requestLayout();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (targetPosition == -1) {
            return;
        }

        int tp = targetPosition;
        // Cleared before scrolling, because the calls below run layoutChildren again and would
        // otherwise repeat the request.
        targetPosition = -1;
        //第一个可见的item
        int start = getFirstVisiblePosition() + 1;
        //最后一个可见的item
        int end = getLastVisiblePosition();

        // start skips the first visible row, which may be partly hidden, so a target on that row
        // still scrolls.
        if (tp < start || tp > end) {
            int offset = (int) (getHeight() * scrollRatio);
            if (!smoothScroll) {
                setSelectionFromTop(tp, offset);
                super.layoutChildren();
            } else {
                //平滑滚动
                int pageSize = (end - start);
                // Example: with rows 10–17 visible, start is 11, end is 17 and the jump distance
                // is 12. Target 50 first jumps to 38, then smooth scrolls. Target 3 gives 15,
                // which is not before start, so there is no jump and the whole distance is smooth
                // scrolled.
                int itemThreeTimes = pageSize * 2;
                if (tp < start) {
                    // 向上滚动
                    int temp = tp + itemThreeTimes;
                    if (temp >= getCount()) {
                        //溢出判断，游标过界判断
                        temp = getCount() - 1;
                    }

                    if (temp < start) {
                        setSelection(temp);//瞬间定位到temp位置
                        super.layoutChildren();
                    }
                } else {
                    // 向下滚动
                    int temp = tp - itemThreeTimes;
                    if (temp < 0) {
                        temp = 0;
                    }
                    //先定位到temp位置，再平滑滚动到tp
                    if (temp > end) {
                        setSelection(temp);
                        super.layoutChildren();
                    }
                }

                smoothScrollToPositionFromTop(tp, offset);
            }
        }

    }

}
