/*
 * Fills the image and three text fields of the LocalDtailAdapter holder used for columnProperty 2
 * from the item view when ButterKnife.bind runs in the holder's constructor, and releases them
 * once through unbind.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class LocalDtailAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalDtailAdapter.LocalViewHolder target;

  @UiThread
  public LocalDtailAdapter$LocalViewHolder_ViewBinding(LocalDtailAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    // Each id must be present with the expected view type, otherwise construction stops with
    // IllegalStateException naming the field.
    target.PImg = Utils.findRequiredViewAsType(source, R.id.P_img, "field 'PImg'", ImageView.class);
    target.PName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'PName'", TextView.class);
    target.Postion = Utils.findRequiredViewAsType(source, R.id.p_postion, "field 'Postion'", TextView.class);
    target.Detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'Detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalDtailAdapter.LocalViewHolder target = this.target;
    // A repeated unbind finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PImg = null;
    target.PName = null;
    target.Postion = null;
    target.Detail = null;
  }
}
