// Stand-in for the FloatingView library (com.imuxuan.floatingview, not served): only the members this app calls.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One floating view for the whole app. customView picks its layout, add() builds it into the
 * current container, attach/detach move it between the activities' content frames.
 */
public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();
    /** The app's own mark: 1 while the floating player is in use, 0 once it is closed. */
    public int state;
    private FloatingMagnetView view;
    private FrameLayout container;
    private int layoutId;
    private MagnetViewListener listener;

    public static FloatingView get() { return INSTANCE; }

    public FloatingView customView(int layout) {
        layoutId = layout;
        return this;
    }

    /** Builds the floating view (if there is none) and shows it at the lower right of the container. */
    public FloatingView add() {
        if (view == null && container != null && layoutId != 0) {
            view = new FloatingMagnetView(container.getContext());
            LayoutInflater.from(container.getContext()).inflate(layoutId, view, true);
            view.listener = listener;
            addTo(container);
        }
        return this;
    }

    public FloatingView remove() {
        if (view != null) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) listener.onRemove(view);
            view = null;
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        container = activity.findViewById(android.R.id.content);
        if (view != null && view.getParent() != container) addTo(container);
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (view != null && content != null && view.getParent() == content) content.removeView(view);
        if (container == content) container = null;
        return this;
    }

    private void addTo(FrameLayout parent) {
        if (parent == null) return;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        int margin = (int) (16 * parent.getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin * 5);
        parent.addView(view, lp);
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        listener = magnetViewListener;
        if (view != null) view.listener = magnetViewListener;
        return this;
    }

    public FloatingMagnetView getView() { return view; }

    public FrameLayout getContainer() { return container; }

    /** Whether a floating view has been added and not removed since. */
    public boolean isAdded() { return view != null; }

    /** Whether the floating view is on screen in a container. */
    public boolean isShowing() { return view != null && view.getParent() != null; }
}
