/*
 * Binds the four views of NewSpecialColumnFragemnt from the inflated layout by id and clears them
 * again on unbind, keeping the fragment as its target in between.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;

public class NewSpecialColumnFragemnt_ViewBinding implements Unbinder {
    private NewSpecialColumnFragemnt target;

    /**
     * findRequiredViewAsType throws when an id is missing or a view has another type, naming the
     * field from its description string in the message.
     */
    @UiThread
    public NewSpecialColumnFragemnt_ViewBinding(NewSpecialColumnFragemnt target, View source) {
        this.target = target;

        target.specialColumnsFragment = Utils.findRequiredViewAsType(source, R.id.special_columns_fragment, "field 'specialColumnsFragment'", FrameLayout.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", RatioFrameLayout.class);
    }

    /**
     * target is cleared first, so a second unbind throws IllegalStateException; nulling the fields
     * drops the fragment's references to the layout's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewSpecialColumnFragemnt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.specialColumnsFragment = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.img_layout = null;
    }
}
