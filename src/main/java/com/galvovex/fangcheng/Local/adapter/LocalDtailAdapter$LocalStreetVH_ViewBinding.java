/*
 * Binds the two views of LocalDtailAdapter's street holder, a MyGridView and a RecyclerView, when
 * ButterKnife.bind runs in the holder's constructor, and drops them on unbind.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyGridView;

public class LocalDtailAdapter$LocalStreetVH_ViewBinding implements Unbinder {
  private LocalDtailAdapter.LocalStreetVH target;

  @UiThread
  public LocalDtailAdapter$LocalStreetVH_ViewBinding(LocalDtailAdapter.LocalStreetVH target,
      View source) {
    this.target = target;

    // Both lookups throw IllegalStateException naming the field if the inflated street layout
    // lacks the id or holds a view of another type.
    target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", MyGridView.class);
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'gridRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalDtailAdapter.LocalStreetVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollGrid = null;
    target.gridRecycler = null;
  }
}
