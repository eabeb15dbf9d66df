/*
 * Gives the first row of each section a top offset as tall as that section's header, and draws
 * headers in those gaps in onDrawOver. Header views come from the StickyHeaderAdapter, are
 * measured against the list width, laid out once, and cached by header id; invalidateHeaders
 * empties the cache so headers are rebuilt from the current data. The topmost visible child always
 * gets its section's header, clamped at y 0 so it sticks, and pushed up as the next section's
 * first row approaches.
 */
package com.galvovex.fangcheng.widget.customRecyclerView;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the section headers of a StickyHeaderAdapter: room is left above the first row of each
 * section, and the header of the top section sticks to the top until the next one pushes it up.
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter adapter;
    /**
     * One measured, bound holder per header id, reused on every draw until invalidateHeaders.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public HeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Drops the cached header views, e.g. after the data changed.
     */
    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInSection(position)) {
            // The gap equals the cached header's height, which getHeader measures on first use.
            outRect.set(0, getHeader(parent, position).itemView.getHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Remembers the last header id drawn in this pass so that each section is drawn at most
        // once.
        long previous = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long headerId = adapter.getHeaderId(position);
            // Child 0 is always considered, even mid-section, so its section's header can stick;
            // the other children get a header only when they start a section.
            if (headerId == previous || (i > 0 && !isFirstInSection(position))) {
                continue;
            }
            previous = headerId;
            View header = getHeader(parent, position).itemView;
            // The header normally sits just above its first row, clamped at 0; a child at y 30
            // with a 50px header gives max(0, -20) = 0.
            int top = Math.max(0, (int) child.getY() - header.getHeight());
            if (i == 0) {
                // The next section's header pushes the sticky one up.
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != headerId) {
                        // Keeps the sticky header's bottom at the top of the incoming header; with
                        // a 50px header and the next section's row at y 120, top becomes at most
                        // 120-100 = 20.
                        top = Math.min(top, (int) next.getY() - header.getHeight() * 2);
                        break;
                    }
                }
            }
            canvas.save();
            // Moves to the child's left edge and the computed top, since the header was laid out
            // at 0,0.
            canvas.translate(child.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isFirstInSection(int position) {
        // Position 0 always starts a section; otherwise a row starts one when its header id
        // differs from the row before it.
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            // Bound with the position of the first row that asked for this id; later rows with the
            // same id reuse it without rebinding.
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            // The width is the list's exact width; the height is unspecified, so the header takes
            // its natural height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            // Subtracts the list's padding and applies the header's own layout params, which must
            // be set on its itemView.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // Laid out at the origin, so drawing only needs a canvas translation.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(key, holder);
        }
        return holder;
    }
}
