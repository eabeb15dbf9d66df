/*
 * Connects the two ImageViews of a grid cell holder in LivingGridImageAdapter to views found by id
 * in the cell layout, and clears them again on unbind. ButterKnife.bind in that holder's
 * constructor reaches this class by its name.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder target;

    @UiThread
    public DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding(DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is absent from the
        // cell layout or the view found is not an ImageView.
        target.rowGridviewImageview = Utils.findRequiredViewAsType(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'", ImageView.class);
        target.rowVideo = Utils.findRequiredViewAsType(source, R.id.row_video, "field 'rowVideo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rowGridviewImageview = null;
        target.rowVideo = null;
    }
}
