/*
 * Performs ButterKnife binding for NewsViewHolder. The constructor looks up each of the three ids
 * in source and assigns the typed view to the holder's field, and unbind sets those fields back to
 * null.
 */
package com.galvovex.fangcheng.home.ui.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RoundImageView;

public class NewsViewHolder_ViewBinding implements Unbinder {
    private NewsViewHolder target;


    @UiThread
    public NewsViewHolder_ViewBinding(NewsViewHolder target, View source) {
        this.target = target;


        // findRequiredViewAsType throws when an id is missing or its view has another type, and
        // the quoted field name is used in that error.
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", RoundImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        NewsViewHolder target = this.target;
        // A second unbind throws, because the first one sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent_layout = null;
        target.ratioFrameLayout = null;
        target.imageview = null;

    }
}
