/*
 * Shows and hides the soft keyboard for one view through the system InputMethodManager, and
 * remembers which of the two it last asked for.
 */
package com.galvovex.fangcheng.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputHelper {
    private final View view;
    private final InputMethodManager inputMethodManager;
    /**
     * Reflects only the last show or hide call made through this helper; the return values of the
     * manager calls are ignored, so it can differ from the real keyboard state.
     */
    private boolean shown = false;

    private SoftInputHelper(View view, InputMethodManager inputMethodManager) {
        this.view = view;
        this.inputMethodManager = inputMethodManager;
    }

    public static SoftInputHelper create(View view) {
        // The manager comes from the view's context.
        return new SoftInputHelper(view, (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    public void show() {
        // Flags 0 request an explicit show.
        inputMethodManager.showSoftInput(view, 0);
        shown = true;
    }

    public void hide() {
        // Hides by the view's window token, which is null while the view is not attached to a
        // window.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        shown = false;
    }

    public boolean isShown() {
        return shown;
    }
}
