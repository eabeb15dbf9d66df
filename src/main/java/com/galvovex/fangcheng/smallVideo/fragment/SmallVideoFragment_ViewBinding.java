/*
 * Binds SmallVideoFragment's four view fields to the views with matching ids inside the given
 * source view, and clears them again in unbind.
 */
package com.galvovex.fangcheng.smallVideo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SmallVideoFragment_ViewBinding implements Unbinder {
    private SmallVideoFragment target;

    @UiThread
    public SmallVideoFragment_ViewBinding(SmallVideoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or has a different type, so a layout
        // without one of these ids cannot bind.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", XRecyclerView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallVideoFragment target = this.target;
        // unbind works only once: target is set to null right after this check, so a second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycler = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.no_data = null;
    }
}
