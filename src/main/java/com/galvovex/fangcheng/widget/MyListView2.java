/*
 * Makes a ListView scroll inside a NestedScrollView. Once setScrollView supplies the outer view,
 * each move event decides whether the outer view may intercept, based on drag direction and
 * whether the list is at its top or bottom edge. The scroll listener keeps atTop and atBottom
 * current, and dispatchTouchEvent reads them. Without an outer view it behaves as a plain
 * ListView.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;

import cn.eltetor.Logger3;

public class MyListView2 extends ListView {

    private NestedScrollView scrollView;

    /**
     * Both flags start true, so before the first onScroll the outer view may take drags in either
     * direction.
     */
    private boolean atTop = true;
    private boolean atBottom = true;
    private int lastDownY;
    private int currentY;

    public MyListView2(Context context) {
        super(context);

        // Each constructor installs the listener. ListView keeps a single OnScrollListener, so a
        // later setOnScrollListener call would stop these flags updating.
        setupScrollListener();
    }

    public MyListView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupScrollListener();
    }

    public MyListView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setupScrollListener();
    }

    private void setupScrollListener() {
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            // A list shorter than the view counts as both top and bottom.
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Both flags are cleared on every scroll callback and set again only when the edge
                // test below passes.
                atTop = false;
                atBottom = false;

                // check if we reached the top or bottom of the list
                if (firstVisibleItem == 0) {
                    View v = getChildAt(0);
                    // Only a first child whose top is exactly at 0 counts as the top, so a partly
                    // scrolled first row still keeps the drag inside the list.
                    if (v != null && v.getTop() == 0)
                        atTop = true;
                }
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View v = getChildAt(getChildCount() - 1);
                    if (v != null && v.getBottom() <= getHeight())
                        atBottom = true;        //列表滑动到底部，或者内容较少都是到底部状态
                }

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollView == null)
            return super.dispatchTouchEvent(ev);

        // Direction is measured against the ACTION_DOWN position, not the previous move, so the
        // whole gesture counts as one direction relative to where it began.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (getAdapter() != null && getAdapter().getCount() > 0) {
                    currentY = (int) ev.getY();
                    if (currentY > lastDownY) {
                        Logger3.d("MyListView", "向下滑动");
                        // Dragging down at the top, or up at the bottom, lets the outer view
                        // intercept and scroll. Any other drag keeps the touch in the list.
                        if (atTop) {
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        } else {
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        Logger3.d("MyListView", "向上滑动");
                        if (atBottom) {
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        } else {
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    // An empty or missing adapter always hands the drag to the outer view.
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger clears the request so the next gesture starts with normal
                // interception.
                scrollView.requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

}
