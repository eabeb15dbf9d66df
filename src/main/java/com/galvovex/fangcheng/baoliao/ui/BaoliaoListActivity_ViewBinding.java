/*
 * ButterKnife binding for BaoliaoListActivity: it fills the toolbar and back-button fields from
 * the given view, or the window's decor view. Back-button taps go through a debouncing listener to
 * the activity's onClick. unbind nulls the fields, removes the listener, and throws if called
 * again.
 */
package com.galvovex.fangcheng.baoliao.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class BaoliaoListActivity_ViewBinding implements Unbinder {
  private BaoliaoListActivity target;

  private View backView;

  @UiThread
  public BaoliaoListActivity_ViewBinding(BaoliaoListActivity target) {
    // Uses the decor view as the search root, so both ids must be in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoliaoListActivity_ViewBinding(final BaoliaoListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if the back button id is absent, naming the field and the onClick method that rely on
    // it.
    view = Utils.findRequiredView(source, R.id.img_left_navigation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navigation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    // Held so unbind can detach the listener from this exact view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BaoliaoListActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgLeftNavagationBack = null;

    // Clearing the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
