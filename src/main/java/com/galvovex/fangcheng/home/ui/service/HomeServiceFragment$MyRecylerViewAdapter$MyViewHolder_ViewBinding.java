/*
 * Binds the image, title and container views of one service grid cell holder by id onto the
 * holder's fields, and throws if any view is missing or has the wrong type. unbind clears those
 * fields again.
 */
package com.galvovex.fangcheng.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target;

  @UiThread
  public HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding(
      HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted description names the field in the exception raised when the id is absent or the
    // view is not of the expected class.
    target.homeServiceGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'", ImageView.class);
    target.homeServiceGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'", TextView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target = this.target;
    // Setting target to null marks the binding as used, so a second unbind call throws here
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
    target.parent_layout = null;
  }
}
