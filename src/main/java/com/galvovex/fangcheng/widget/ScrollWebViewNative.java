/*
 * A Tencent X5 WebView that passes each scroll-position change to one optional listener after the
 * base class has handled it.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class ScrollWebViewNative extends WebView {
    private OnScrollListener scrollListener = null;

    public ScrollWebViewNative(Context context) {
        super(context);
    }

    public ScrollWebViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebViewNative(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }

    /**
     * Only one listener is kept; passing null stops the callbacks.
     */
    public void setScrollViewListener(OnScrollListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface OnScrollListener {
        public void onScrolled(WebView scrollView, int x, int y, int oldx, int oldy);
    }
}
