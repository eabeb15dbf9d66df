/*
 * A Tencent X5 WebView that reports scroll changes to one optional listener and, when
 * interceptTouch is set, controls whether its parent may take over touch gestures. A down stops
 * the parent from intercepting. Each move then lets the parent intercept only when the touch is
 * near the left or right edge, so a parent pager can swipe from there while the page scrolls
 * elsewhere.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class ScrollWebViewX5 extends WebView {

    private OnScrollListener scrollListener = null;

    /**
     * False by default, which leaves the touch handling unchanged.
     */
    public boolean interceptTouch;

    public ScrollWebViewX5(Context context) {
        super(context);
    }

    public ScrollWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebViewX5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollWebViewX5(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public ScrollWebViewX5(Context context, AttributeSet attrs, int defStyle, Map<String, Object> map, boolean privateBrowsing) {
        super(context, attrs, defStyle, map, privateBrowsing);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //解决webview滑动冲突
        if (interceptTouch) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    // x is in pixels relative to this view and is not scaled by density: x 900
                    // lets the parent intercept, while x 400 keeps it blocked.
                    boolean adjust_right = x <= 150;
                    boolean adjust_left = x >= 800;
                    //靠近边缘时滑动事件交给父viewpager处理
                    getParent().requestDisallowInterceptTouchEvent(!(adjust_right || adjust_left));
                    break;
            }
        }

        // The web view still receives every event, whatever was decided for the parent.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after the base class has updated its scroll position.
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }

    }


    public void setScrollViewListener(OnScrollListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface OnScrollListener {
        public void onScrolled(WebView scrollView, int x, int y, int oldx, int oldy);
    }
}
