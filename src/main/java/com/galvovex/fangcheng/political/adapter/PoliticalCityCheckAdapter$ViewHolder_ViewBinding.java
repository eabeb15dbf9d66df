/*
 * Binds the one text view of the region picker's row holder to the view with that id, and nulls it
 * on unbind. Calling unbind a second time throws instead of passing silently.
 */
package com.galvovex.fangcheng.political.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class PoliticalCityCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PoliticalCityCheckAdapter.ViewHolder viewHolder;

    @UiThread
    public PoliticalCityCheckAdapter$ViewHolder_ViewBinding(PoliticalCityCheckAdapter.ViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        // Fails with an exception naming item_tv if the row layout lacks that id or the view is
        // not a TypefaceTextView.
        viewHolder.item_tv = Utils.findRequiredViewAsType(view, R.id.item_tv, "field 'item_tv'", TypefaceTextView.class);
    }

    @CallSuper
    public void unbind() {
        PoliticalCityCheckAdapter.ViewHolder viewHolder = this.viewHolder;
        if (viewHolder != null) {
            this.viewHolder = null;
            viewHolder.item_tv = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
