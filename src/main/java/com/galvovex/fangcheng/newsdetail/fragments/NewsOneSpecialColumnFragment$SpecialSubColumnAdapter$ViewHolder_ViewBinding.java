/*
 * Butter Knife binding that fills a SpecialSubColumnAdapter.ViewHolder's spSubColumnGvItem text
 * view from the item view and clears it again on unbind.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class NewsOneSpecialColumnFragment$SpecialSubColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsOneSpecialColumnFragment.SpecialSubColumnAdapter.ViewHolder holder;

    @UiThread
    public NewsOneSpecialColumnFragment$SpecialSubColumnAdapter$ViewHolder_ViewBinding(NewsOneSpecialColumnFragment.SpecialSubColumnAdapter.ViewHolder holder2, View source) {
        this.holder = holder2;
        // findRequiredViewAsType throws if sp_sub_column_gv_item is missing from source or is not
        // a TypefaceTextView.
        holder2.spSubColumnGvItem = (TypefaceTextView) Utils.findRequiredViewAsType(source, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'", TypefaceTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsOneSpecialColumnFragment.SpecialSubColumnAdapter.ViewHolder holder2 = this.holder;
        // A second unbind throws, because the first call nulls holder before clearing the view
        // field.
        if (holder2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder2.spSubColumnGvItem = null;
    }
}
