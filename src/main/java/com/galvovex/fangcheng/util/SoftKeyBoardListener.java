/*
 * Registers a global-layout callback on the activity's decor view that compares the window's
 * visible height with a remembered baseline. A drop of more than 200px reports keyboard show with
 * the drop as its height, and a rise of more than 200px reports hide. The baseline moves only when
 * one of these fires. attach is the only way in; the callback stays registered and holds the
 * listener.
 */
package com.galvovex.fangcheng.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 * A shrink of more than 200px counts as the keyboard showing, with the shrink as its height.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only records the baseline; nothing is reported for it.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Without a listener, changes are skipped and the baseline stays where it was.
                if (visibleHeight == height || listener == null) {
                    return;
                }
                // Example: with a baseline of 1920 and a new height of 1100, keyBoardShow(820)
                // fires and the baseline becomes 1100. A later 1920 fires keyBoardHide. A change
                // of 200px or less leaves the baseline unchanged, so small changes add up against
                // the old value.
                if (visibleHeight - height > 200) {
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    listener.keyBoardHide();
                    visibleHeight = height;
                }
            }
        });
    }

    public static void attach(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The listener is set right after the constructor has registered the callback. Layout
        // callbacks run on the main thread, so calling attach there means none can run in between.
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide();
    }
}
