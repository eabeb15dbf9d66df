/*
 * Keeps the menu button as the last child and toggles every other child's visibility: open shows
 * them, and close hides them with GONE so the column collapses to the menu button. The opened flag
 * records which state was last applied, and toggle and an outside touch act on it.
 */
package com.galvovex.fangcheng.floatingAction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of FloatingActionButtons under a menu button that opens and closes them. With
 * closedOnTouchOutside, a touch that no button takes closes an open menu.
 */
public class FloatingActionMenu extends LinearLayout {
    private final FloatingActionButton menuButton;
    private boolean opened;
    private boolean closedOnTouchOutside;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        menuButton = new FloatingActionButton(context, null);
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated children so it sits at the bottom of the column, and closed at
        // once so the menu starts with its items hidden.
        addView(menuButton);
        close();
    }

    public void setClosedOnTouchOutside(boolean close) {
        closedOnTouchOutside = close;
    }

    public void toggle() {
        if (opened) {
            close();
        } else {
            open();
        }
    }

    public void open() {
        setItemsVisibility(VISIBLE);
        opened = true;
    }

    public void close() {
        setItemsVisibility(GONE);
        opened = false;
    }

    private void setItemsVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(visibility);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches inside this layout that no child consumed reach here; returning true for
        // the down event closes the menu and claims the gesture for this view.
        if (closedOnTouchOutside && opened && event.getAction() == MotionEvent.ACTION_DOWN) {
            close();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
