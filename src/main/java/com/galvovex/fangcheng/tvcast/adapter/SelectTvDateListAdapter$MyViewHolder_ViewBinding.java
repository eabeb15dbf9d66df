/*
 * Wires the date-list view holder's three views from an inflated item view and releases them
 * again. The constructor looks up each id in the source view and casts it to the field's type.
 * unbind nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SelectTvDateListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectTvDateListAdapter.MyViewHolder target;

  @UiThread
  public SelectTvDateListAdapter$MyViewHolder_ViewBinding(SelectTvDateListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, so both
    // date item layouts must contain all three ids.
    target.select_icon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'select_icon'", ImageView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTvDateListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_icon = null;
    target.week = null;
    target.date = null;
  }
}
