// Stand-in for the Rota3DSwithView library (com.burning.foethedog, not served): only the members this app calls.
package com.burning.foethedog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a front (first child) and a back (second child) page and flips between them with a 3D
 * turn about the vertical axis. While stopped, it does not turn.
 */
public class Rota3DSwithView extends FrameLayout {
    private boolean stop, showingBack;

    public Rota3DSwithView(Context context) { this(context, null); }

    public Rota3DSwithView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCameraDistance(12000 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) getChildAt(1).setVisibility(GONE);
    }

    public void setStop(boolean stopped) { stop = stopped; }

    public void rotateToBack() { turn(true); }

    public void rotateToFront() { turn(false); }

    private void turn(boolean toBack) {
        if (stop || showingBack == toBack || getChildCount() < 2) return;
        showingBack = toBack;
        View from = getChildAt(toBack ? 0 : 1), to = getChildAt(toBack ? 1 : 0);
        float half = toBack ? 90 : -90;
        animate().rotationY(half).setDuration(200).withEndAction(() -> {
            from.setVisibility(GONE);
            to.setVisibility(VISIBLE);
            setRotationY(-half);
            animate().rotationY(0).setDuration(200).start();
        }).start();
    }
}
