/*
 * Binds a TvCastParentFragment to its inflated views. The constructor looks up each required view
 * in the given root, stores it on the fragment, and forwards clicks on the error layout to the
 * fragment's onViewClicked. unbind must be called once those views are gone. It nulls every field
 * it set, detaches the click listener and marks the binding as cleared, so a second call throws.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastParentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to tell that the bindings were already cleared.
   */
  private TvCastParentFragment target;

  /**
   * Kept only so unbind can remove the click listener, which holds a reference to the fragment.
   */
  private View layoutErrorView;

  @UiThread
  public TvCastParentFragment_ViewBinding(final TvCastParentFragment target, View source) {
    this.target = target;

    target.container_child_tvcast_list = Utils.findRequiredViewAsType(source, R.id.container_child_tvcast_list, "field 'container_child_tvcast_list'", FrameLayout.class);
    target.container_child_tvcast_details = Utils.findRequiredViewAsType(source, R.id.container_child_tvcast_details, "field 'container_child_tvcast_details'", FrameLayout.class);
    View view;
    // The description string names both the field and the click method that rely on this view, and
    // it is used in the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvCastParentFragment target = this.target;
    // Because target is cleared just below, a repeat call fails here instead of touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_child_tvcast_list = null;
    target.container_child_tvcast_details = null;
    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Detaching the listener drops its captured reference to the fragment, so the view can no
    // longer call into it after unbinding.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
