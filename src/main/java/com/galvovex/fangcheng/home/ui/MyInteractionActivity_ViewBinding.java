/*
 * Stores the toolbar and the interaction RecyclerView of MyInteractionActivity in its fields,
 * attaches no click handlers, and nulls both fields on unbind. The one-argument constructor
 * searches the window's decor view, so the activity's content must already be set. A second unbind
 * throws IllegalStateException.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class MyInteractionActivity_ViewBinding implements Unbinder {
  private MyInteractionActivity target;

  @UiThread
  public MyInteractionActivity_ViewBinding(MyInteractionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInteractionActivity_ViewBinding(MyInteractionActivity target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type, so the layout must contain
    // both ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcViewMyInteraction = Utils.findRequiredViewAsType(source, R.id.rc_view_my_interaction, "field 'rcViewMyInteraction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInteractionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.toolbar = null;
    target.rcViewMyInteraction = null;
  }
}
