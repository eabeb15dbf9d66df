/*
 * Binds the three views of a grid cell holder (the picture, the video marker and the link bar)
 * from the cell view by resource id, and clears them again. The constructor fills the holder's
 * fields. unbind may run once: it nulls them so the holder stops pointing at the views.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target;

  @UiThread
  public DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding(DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rowGridviewImageview = Utils.findRequiredViewAsType(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'", ImageView.class);
    target.rowVideo = Utils.findRequiredViewAsType(source, R.id.row_video, "field 'rowVideo'", ImageView.class);
    target.bottom_link_layout = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout, "field 'bottom_link_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowGridviewImageview = null;
    target.rowVideo = null;
    target.bottom_link_layout = null;
  }
}
