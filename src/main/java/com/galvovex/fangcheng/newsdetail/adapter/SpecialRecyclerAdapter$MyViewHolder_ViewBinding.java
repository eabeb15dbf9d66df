/*
 * Wires the title text view of a SpecialRecyclerAdapter row holder to the view with id
 * sp_sub_column_gv_item and clears that reference on unbind. It fails at once if the layout lacks
 * that id or the view is not a TypefaceTextView.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class SpecialRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SpecialRecyclerAdapter.MyViewHolder target;

    @UiThread
    public SpecialRecyclerAdapter$MyViewHolder_ViewBinding(SpecialRecyclerAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.sp_sub_column_gv_item, "field 'titleView'", TypefaceTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once: a second call finds target null and throws
        // IllegalStateException.
        SpecialRecyclerAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.titleView = null;
        }
    }
}
