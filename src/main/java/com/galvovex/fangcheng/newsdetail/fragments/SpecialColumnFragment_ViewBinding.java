/*
 * Binds the fragment's recycler view when the object is constructed and clears it in unbind. The
 * target reference is kept only between those two calls.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SpecialColumnFragment_ViewBinding implements Unbinder {
    private SpecialColumnFragment target;

    @UiThread
    public SpecialColumnFragment_ViewBinding(SpecialColumnFragment specialColumnFragment, View view) {
        this.target = specialColumnFragment;
        // Finds the view with id xrv_new under the given root, casts it to XRecyclerView and
        // stores it in the fragment's field.
        specialColumnFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.xrv_new, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialColumnFragment specialColumnFragment = this.target;
        if (specialColumnFragment != null) {
            this.target = null;
            specialColumnFragment.recyclerView = null;
            return;
        }
        // A second unbind finds target already null and ends here, so each binding can be released
        // only once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
