// Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview, not served): only the members this app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.wang.avi.AVLoadingIndicatorView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with a pull-to-refresh header, header views and a load-more footer. Pulling the
 * list down from its top past the header's height calls {@link LoadingListener#onRefresh}; coming
 * to rest at its end calls {@link LoadingListener#onLoadMore}.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH = -10001, TYPE_FOOTER = -10002, TYPE_HEADER = -20000;
    private final List<View> headerViews = new ArrayList<>();
    private final LinearLayout refreshHeader, defaultFooter;
    private final TextView headerText, footerText;
    private final int headerHeight;
    private View footView;
    private LoadingListener listener;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, loadingData, noMore, refreshing;
    private float lastY = -1;
    private int preLoadCount = 1, indicatorColor = 0xFF999999;
    private String columnId = "";

    public XRecyclerView(Context context) { this(context, null); }

    public XRecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        headerText = new TextView(context);
        refreshHeader = row(context, new ProgressBar(context), headerText);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footerText = new TextView(context);
        defaultFooter = row(context, new ProgressBar(context), footerText);
        defaultFooter.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        defaultFooter.setVisibility(GONE);
        footView = defaultFooter;
    }

    private static LinearLayout row(Context context, View bar, TextView text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.addView(bar, new LinearLayout.LayoutParams(size, size));
        layout.addView(text);
        return layout;
    }

    public void setLoadingListener(LoadingListener listener) { this.listener = listener; }

    public void setPullRefreshEnabled(boolean enabled) { pullRefreshEnabled = enabled; }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) footView.setVisibility(GONE);
    }

    /** SysProgress shows the system progress bar, any other style the dots of AVLoadingIndicatorView. */
    public void setRefreshProgressStyle(int style) { setIndicator(refreshHeader, style); }

    public void setLoadingMoreProgressStyle(int style) { setIndicator(defaultFooter, style); }

    /**
     * Only SysProgress is told apart in this stub, and every other style value gives the same
     * default AVLoadingIndicatorView. The library's header and footer pass the style on to the
     * indicator, so each style draws its own animation there.
     */
    private void setIndicator(LinearLayout row, int style) {
        View old = row.getChildAt(0);
        View indicator = style == ProgressStyle.SysProgress ? new ProgressBar(getContext()) : new AVLoadingIndicatorView(getContext());
        indicator.setVisibility(old.getVisibility());
        row.removeViewAt(0);
        row.addView(indicator, 0, old.getLayoutParams());
        if (indicator instanceof AVLoadingIndicatorView) ((AVLoadingIndicatorView) indicator).setIndicatorColor(indicatorColor);
    }

    /** Colours the header's and the default footer's texts for the theme (light text in dark mode). */
    public void setThemeColor(int color, boolean darkMode) {
        int text = darkMode ? 0xFFCCCCCC : 0xFF666666;
        headerText.setTextColor(text);
        footerText.setTextColor(text);
        indicatorColor = color;
        for (LinearLayout row : new LinearLayout[]{refreshHeader, defaultFooter}) {
            View indicator = row.getChildAt(0);
            if (indicator instanceof AVLoadingIndicatorView) ((AVLoadingIndicatorView) indicator).setIndicatorColor(color);
            else ((ProgressBar) indicator).getIndeterminateDrawable().setTint(color);
        }
    }

    /** Starts loading more when the last visible item is within count items of the end. */
    public void setPreLoad(boolean enabled, int count) { preLoadCount = enabled ? Math.max(1, count) : 1; }

    /** The column whose last refresh time the header shows. */
    public void setCurrentColumnID(String id) { columnId = id == null ? "" : id; }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view) && wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setFootView(@NonNull View view) {
        footView = view;
        footView.setVisibility(GONE);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        if (footView == defaultFooter && noMore) {
            defaultFooter.getChildAt(0).setVisibility(GONE);
            footerText.setText("没有更多了");
            defaultFooter.setVisibility(VISIBLE);
        } else {
            footView.setVisibility(GONE);
        }
    }

    public void setIsNoMore(boolean noMore) { this.noMore = noMore; }

    /** Shows the header refreshing and asks the listener for fresh data. */
    public void refresh() {
        if (!pullRefreshEnabled || listener == null || refreshing) return;
        scrollToPosition(0);
        startRefreshing();
    }

    /**
     * In this stub the header collapses to zero height at once. The library's header first
     * switches to a finished state with its own text and only then shrinks back.
     */
    public void refreshComplete() {
        if (refreshing) prefs().edit().putLong(columnId, System.currentTimeMillis()).apply();
        refreshing = false;
        setHeaderHeight(0);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingData = false;
        footView.setVisibility(GONE);
    }

    private SharedPreferences prefs() { return getContext().getSharedPreferences("xrecyclerview_refresh_time", Context.MODE_PRIVATE); }

    private void startRefreshing() {
        refreshing = true;
        setHeaderHeight(headerHeight);
        refreshHeader.getChildAt(0).setVisibility(VISIBLE);
        headerText.setText("正在刷新...");
        listener.onRefresh();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
    }

    private boolean atTop() { return refreshHeader.getParent() != null && refreshHeader.getTop() >= 0; }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && listener != null && !refreshing && atTop()
                        && (dy > 0 || refreshHeader.getHeight() > 0)) {
                    // Here the header grows by half the finger's travel. The library divides the
                    // pull by a drag rate of three, so the same gesture reaches the release height
                    // sooner in this stub.
                    setHeaderHeight(refreshHeader.getHeight() + (int) (dy / 2));
                    refreshHeader.getChildAt(0).setVisibility(GONE);
                    long last = prefs().getLong(columnId, 0);
                    headerText.setText((refreshHeader.getHeight() > headerHeight ? "释放立即刷新" : "下拉刷新")
                            + (last > 0 ? "  上次更新 " + DateFormat.format("MM-dd HH:mm", last) : ""));
                    return false;
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && atTop() && refreshHeader.getHeight() > 0) {
                    if (refreshHeader.getHeight() > headerHeight && listener != null) startRefreshing();
                    else setHeaderHeight(0);
                }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null || loadingData || !loadingMoreEnabled || noMore || refreshing)
            return;
        LayoutManager lm = getLayoutManager();
        int last;
        if (lm instanceof LinearLayoutManager) last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        else if (lm instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = 0;
            for (int p : into) last = Math.max(last, p);
        } else return;
        int count = lm.getItemCount();
        if (count > headerViews.size() + 2 && last >= count - preLoadCount) {
            loadingData = true;
            footView.setVisibility(VISIBLE);
            if (footView == defaultFooter) {
                defaultFooter.getChildAt(0).setVisibility(VISIBLE);
                footerText.setText("正在加载...");
            }
            listener.onLoadMore();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapAdapter != null) wrapAdapter.fullSpanSpecials(layout);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /** Puts the refresh header, the header views and the footer around the app's adapter. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter<?> adapter) {
            inner = (Adapter<ViewHolder>) adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override public void onChanged() { notifyDataSetChanged(); }
                @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start + offset(), count); }
                @Override public void onItemRangeChanged(int start, int count, Object payload) { notifyItemRangeChanged(start + offset(), count, payload); }
                @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start + offset(), count); }
                @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start + offset(), count); }
                @Override public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
            });
        }

        int offset() { return 1 + headerViews.size(); }

        boolean isSpecial(int position) { return position < offset() || position >= offset() + inner.getItemCount(); }

        @Override
        public int getItemCount() { return offset() + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0); }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            if (position < offset()) return TYPE_HEADER - position;
            if (position >= offset() + inner.getItemCount()) return TYPE_FOOTER;
            return inner.getItemViewType(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return isSpecial(position) ? NO_ID : inner.getItemId(position - offset());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View special = viewType == TYPE_REFRESH ? refreshHeader : viewType == TYPE_FOOTER ? footView
                    : viewType <= TYPE_HEADER && viewType > TYPE_HEADER - offset() ? headerViews.get(TYPE_HEADER - viewType - 1) : null;
            if (special == null) return inner.onCreateViewHolder(parent, viewType);
            if (special.getParent() instanceof ViewGroup) ((ViewGroup) special.getParent()).removeView(special);
            if (!(special.getLayoutParams() instanceof RecyclerView.LayoutParams))
                special.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(special) {};
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isSpecial(position)) inner.onBindViewHolder(holder, position - offset());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isSpecial(position)) inner.onBindViewHolder(holder, position - offset(), payloads);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            fullSpanSpecials(recyclerView.getLayoutManager());
            inner.onAttachedToRecyclerView(recyclerView);
        }

        void fullSpanSpecials(LayoutManager lm) {
            if (!(lm instanceof GridLayoutManager) || ((GridLayoutManager) lm).getSpanSizeLookup() instanceof SpecialSpans) return;
            GridLayoutManager grid = (GridLayoutManager) lm;
            grid.setSpanSizeLookup(new SpecialSpans(grid, grid.getSpanSizeLookup()));
        }

        class SpecialSpans extends GridLayoutManager.SpanSizeLookup {
            final GridLayoutManager grid;
            final GridLayoutManager.SpanSizeLookup old;

            SpecialSpans(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup old) { this.grid = grid; this.old = old; }

            @Override
            public int getSpanSize(int position) { return isSpecial(position) ? grid.getSpanCount() : old.getSpanSize(position - offset()); }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isSpecial(holder.getLayoutPosition()))
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            if (!isSpecial(holder.getLayoutPosition())) inner.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder.getItemViewType() == TYPE_REFRESH || holder.getItemViewType() == TYPE_FOOTER
                    || holder.getItemViewType() <= TYPE_HEADER)) inner.onViewRecycled(holder);
        }
    }
}
