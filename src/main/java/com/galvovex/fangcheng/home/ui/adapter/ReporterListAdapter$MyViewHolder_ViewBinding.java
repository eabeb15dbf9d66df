/*
 * Copies the five row views named by the item layout's ids into a MyViewHolder's fields when
 * constructed, and clears them again on unbind. Utils.findRequiredViewAsType looks up each id
 * under the source view and casts it to the given class. The quoted description names the field in
 * the exception raised when a view is missing or has the wrong type.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ReporterListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ReporterListAdapter.MyViewHolder target;

    @UiThread
    public ReporterListAdapter$MyViewHolder_ViewBinding(ReporterListAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.img_checkbox = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'img_checkbox'", AppCompatCheckBox.class);
        target.report_tv = Utils.findRequiredViewAsType(source, R.id.report_tv, "field 'report_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local so its fields can still be nulled after this.target is
        // cleared. A second unbind finds null and throws, so each binding can be unbound only
        // once.
        ReporterListAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pic = null;
        target.title = null;
        target.des = null;
        target.img_checkbox = null;
        target.report_tv = null;
    }
}
