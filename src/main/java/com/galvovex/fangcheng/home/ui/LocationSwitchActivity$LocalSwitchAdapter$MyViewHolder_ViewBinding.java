/*
 * Fills the title text view of one grid cell's holder in the location switch adapter and clears it
 * on unbind. A second unbind throws IllegalStateException. It takes the cell's inflated view as
 * the search root rather than a window, so the item layout must contain the title view.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class LocationSwitchActivity$LocalSwitchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocationSwitchActivity.LocalSwitchAdapter.MyViewHolder target;

  @UiThread
  public LocationSwitchActivity$LocalSwitchAdapter$MyViewHolder_ViewBinding(
      LocationSwitchActivity.LocalSwitchAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSwitchActivity.LocalSwitchAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
