// Stand-in for the FloatingView library (com.imuxuan.floatingview, not served): only the members this app calls.
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** A view the user drags around; let go, it snaps to the nearer side edge. A tap goes to the listener. */
public class FloatingMagnetView extends FrameLayout {
    MagnetViewListener listener;
    private float downX, downY, startX, startY;
    private boolean moved;

    public FloatingMagnetView(Context context) { this(context, null); }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return moved;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (moved) snapToEdge();
            else if (listener != null) listener.onClick(this);
        }
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX, dy = ev.getRawY() - downY;
                if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) moved = true;
                if (moved) {
                    setX(startX + dx);
                    setY(startY + dy);
                }
                break;
        }
    }

    private void snapToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        float maxX = parent.getWidth() - getWidth(), maxY = parent.getHeight() - getHeight();
        animate().x(getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : Math.max(0, maxX))
                .y(Math.max(0, Math.min(getY(), maxY))).setDuration(200).start();
    }
}
