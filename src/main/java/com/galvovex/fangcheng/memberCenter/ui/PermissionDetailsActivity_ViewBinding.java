/*
 * Looks up the activity's RecyclerView under a root view and stores it on the activity. unbind
 * clears that field and may run only once.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class PermissionDetailsActivity_ViewBinding implements Unbinder {
  private PermissionDetailsActivity target;

  @UiThread
  public PermissionDetailsActivity_ViewBinding(PermissionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionDetailsActivity_ViewBinding(PermissionDetailsActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no recyclerView id or the view there is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
