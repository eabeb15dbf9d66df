// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh, not served): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds a header (a ClassicsHeader child) and a content view. Pulling the content down from its
 * top past the header's height refreshes; pulling it up from its end, or scrolling to its end
 * with auto load-more on, loads more. The listener's work ends with finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final TextView footer;
    private final int touchSlop;
    private ClassicsHeader header;
    private View content;
    private boolean enableRefresh = true, enableLoadMore = true, autoLoadMore = true;
    private boolean refreshing, loading, noMoreData, dragging;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int offset;
    private float downY;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setText("上拉加载更多");
        addView(footer);
        getViewTreeObserver().addOnScrollChangedListener(() -> {
            View scroller = scroller();
            if (autoLoadMore && scroller != null && scroller.canScrollVertically(-1) && !scroller.canScrollVertically(1)) startLoadMore();
        });
    }

    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) header = (ClassicsHeader) child;
            else if (child != footer && content == null) content = child;
        }
    }

    /** The view that scrolls inside the content: the content itself or its first scrolling descendant. */
    private View scroller() { return content == null ? null : scroller(content); }

    private static View scroller(View v) {
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = scroller(((ViewGroup) v).getChildAt(i));
                if (found != null && found.getVisibility() == VISIBLE) return found;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View scroller = scroller();
        return (scroller != null ? scroller : content).canScrollVertically(direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                w = child.getMeasuredWidth();
                h = child.getMeasuredHeight();
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) content.layout(0, offset, w, offset + h);
        if (header != null) header.layout(0, offset - header.getMeasuredHeight(), w, offset);
        footer.layout(0, h + offset, w, h + offset + footer.getMeasuredHeight());
    }

    /**
     * Jumps to the new offset at once by asking for a new layout, unlike the library, which
     * animates the header, content and footer to each new position.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading && content != null) {
            float dy = ev.getY() - downY;
            dragging = dy > touchSlop && enableRefresh && !canScroll(-1)
                    || dy < -touchSlop && enableLoadMore && !noMoreData && !canScroll(1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return true;
                int dy = (int) ((ev.getY() - downY) / 2);
                moveTo(enableRefresh && dy > 0 ? dy : enableLoadMore && !noMoreData && dy < 0 ? dy : 0);
                if (header != null && offset > 0)
                    header.onStateChanged(this, offset > header.getHeight() ? ClassicsHeader.STATE_RELEASE : ClassicsHeader.STATE_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (header != null && offset > header.getHeight()) startRefresh();
                else if (offset < -footer.getHeight()) startLoadMore();
                else moveTo(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        if (refreshing || loading) return;
        refreshing = true;
        noMoreData = false;
        footer.setText("上拉加载更多");
        if (header != null) {
            header.onStateChanged(this, ClassicsHeader.STATE_REFRESHING);
            moveTo(header.getMeasuredHeight());
        }
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || loading || refreshing || loadMoreListener == null) return;
        loading = true;
        footer.setText("正在加载...");
        moveTo(-footer.getMeasuredHeight());
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing && header != null) header.onStateChanged(this, ClassicsHeader.STATE_FINISH);
        refreshing = false;
        moveTo(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        moveTo(0);
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        noMoreData = true;
        footer.setText("没有更多数据了");
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** Shows the header refreshing and calls the refresh listener, as a pull down would. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        // Goes straight into the refreshing state, unlike the library, which first animates the
        // header down before calling the refresh listener.
        post(this::startRefresh);
        return true;
    }
}
