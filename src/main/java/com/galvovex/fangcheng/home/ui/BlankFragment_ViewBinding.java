/*
 * Binds BlankFragment's layout_error for ButterKnife. The constructor finds R.id.layout_error in
 * the given root view as a LinearLayout and stores it on the fragment. unbind clears the field and
 * throws if it is called a second time.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class BlankFragment_ViewBinding implements Unbinder {
    private BlankFragment target;

    @UiThread
    public BlankFragment_ViewBinding(BlankFragment paramBlankFragment, View paramView) {
        this.target = paramBlankFragment;
        paramBlankFragment.layout_error = Utils.findRequiredViewAsType(paramView,
                R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlankFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layout_error = null;
    }
}
