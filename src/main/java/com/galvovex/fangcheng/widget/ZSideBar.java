/*
 * Draws 27 index characters evenly spaced down its height and highlights the one under the finger.
 * A touch's Y is mapped to a character index. On each new index, the bar asks the attached
 * RecyclerView's IndexableAdapter for that section's first position and scrolls there. Lifting or
 * cancelling clears the highlight. Until setupWithRecycler is called, touches only highlight.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Letter index bar (A-Z, #) beside a list. Touching a letter scrolls the attached RecyclerView to
 * the first row of that letter; its adapter must be an IndexableAdapter.
 */
public class ZSideBar extends View {
    /**
     * The 27 entries each get one equal cell of the view's height, in this order.
     */
    private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.GRAY;
    private int selectColor = Color.BLACK;
    private int selected = -1;
    private RecyclerView recyclerView;

    public ZSideBar(Context context) {
        this(context, null);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cell height, for example 540/27 = 20px per character.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? selectColor : normalColor);
            // Text is centred horizontally, with its baseline three quarters of the way down the
            // cell.
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same cell mapping as onDraw; y=105 on a 540px bar gives 105/540*27 = 5.25, truncated to
        // 5, which is 'F'.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else if (index >= 0 && index < LETTERS.length && index != selected) {
            selected = index;
            scrollTo(LETTERS[index]);
        }
        invalidate();
        // Consumes every event so that move and up events keep arriving after the down event.
        return true;
    }

    private void scrollTo(char letter) {
        // With no list attached, or an adapter of another type, touches only change the highlight.
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof IndexableAdapter)) {
            return;
        }
        int position = ((IndexableAdapter) recyclerView.getAdapter()).getPositionForSection(letter);
        // A negative position means that character has no rows.
        if (position < 0) {
            return;
        }
        // With offset 0 the section's first row lands at the very top, whereas scrollToPosition
        // only brings it into view.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
