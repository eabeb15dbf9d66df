/*
 * Attaches the activity's annotated view fields to views found under a root view, and routes
 * back-button clicks to target.onClick. unbind reverses that work. The single-argument constructor
 * uses the window's decor view as the root, so the activity's content must already be set.
 * Otherwise the required-view lookups throw.
 */
package com.galvovex.fangcheng.Local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LocalDetailActivity_ViewBinding implements Unbinder {
  private LocalDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View imgBackView;

  @UiThread
  public LocalDetailActivity_ViewBinding(LocalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalDetailActivity_ViewBinding(final LocalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.localToolbarText = Utils.findRequiredViewAsType(source, R.id.local_toolbar_text, "field 'localToolbarText'", TextView.class);
    // The description string names the field and method in the exception thrown if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores rapid repeat clicks before it forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.localRecyclerView = Utils.findRequiredViewAsType(source, R.id.local_recyclerView, "field 'localRecyclerView'", XRecyclerView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", SelfadaptionImageView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.local_appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.localToolbar = Utils.findRequiredViewAsType(source, R.id.local_toolbar, "field 'localToolbar'", Toolbar.class);
    target.localToolbarName = Utils.findRequiredViewAsType(source, R.id.local_toolbar_name, "field 'localToolbarName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalDetailActivity target = this.target;
    // A second unbind call throws. The target is cleared first, so the guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localToolbarText = null;
    target.imgBack = null;
    target.localRecyclerView = null;
    target.headImg = null;
    target.appbarLayout = null;
    target.localToolbar = null;
    target.localToolbarName = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
