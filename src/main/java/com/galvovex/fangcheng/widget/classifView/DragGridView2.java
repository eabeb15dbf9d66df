package com.galvovex.fangcheng.widget.classifView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galvovex.fangcheng.widget.MyNestedScrollView;

/**
 * Grid of selected tags inside a nested scroll view. It measures to its full height, and after a
 * long press the pressed tag follows the finger and is moved to the cell under it; the scroll view
 * stops scrolling while a tag is dragged.
 */
public class DragGridView2 extends GridView {
    /** Height kept while a tag is dragged, so the page does not jump; set by the host once laid out. */
    public int fixedHeight;
    private MyNestedScrollView nestedScrollView;
    private int dragPosition = AdapterView.INVALID_POSITION;

    public DragGridView2(Context context) {
        this(context, null);
    }

    public DragGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                if (nestedScrollView != null) nestedScrollView.setScrollingEnabled(false);
                view.setAlpha(0.5f);
                return true;
            }
        });
    }

    public void setNestedScrollView(MyNestedScrollView nestedScrollView) {
        this.nestedScrollView = nestedScrollView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        if (dragPosition != AdapterView.INVALID_POSITION && fixedHeight > getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredWidth(), fixedHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != AdapterView.INVALID_POSITION && target != dragPosition && getAdapter() instanceof SelectedTagAdapter) {
                    View from = getChildAt(dragPosition - getFirstVisiblePosition());
                    if (from != null) from.setAlpha(1f);
                    ((SelectedTagAdapter) getAdapter()).moveItem(dragPosition, target);
                    dragPosition = target;
                    View to = getChildAt(target - getFirstVisiblePosition());
                    if (to != null) to.setAlpha(0.5f);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = AdapterView.INVALID_POSITION;
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setAlpha(1f);
                }
                if (nestedScrollView != null) nestedScrollView.setScrollingEnabled(true);
                requestLayout();
                return true;
            default:
                return true;
        }
    }
}
