/*
 * Binds the single grid view of LocalAdapter's grid-row holder when ButterKnife.bind runs in that
 * holder's constructor, and clears it again on unbind.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyGridView;

public class LocalAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalAdapter.LocalViewHolder target;

  @UiThread
  public LocalAdapter$LocalViewHolder_ViewBinding(LocalAdapter.LocalViewHolder target, View source
      ) {
    this.target = target;

    target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAdapter.LocalViewHolder target = this.target;
    // Clearing target before the field means a second unbind call fails here with
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollGrid = null;
  }
}
