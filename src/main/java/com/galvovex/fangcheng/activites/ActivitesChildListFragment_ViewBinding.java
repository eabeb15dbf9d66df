/*
 * Binds the fragment's list, loading indicator, error layout, error image and error text from a
 * root view, failing on any missing view. It attaches a debounced click listener that sends taps
 * on the error layout to onViewClicked. unbind clears every bound field and that listener, and may
 * run only once.
 */
package com.galvovex.fangcheng.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Class ActivitesChildListFragment_ViewBinding.
 */
public class ActivitesChildListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its being null is what marks the bindings as cleared.
   */
  private ActivitesChildListFragment target;

  @UiThread
  public ActivitesChildListFragment_ViewBinding(final ActivitesChildListFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'loadingView'", AVLoadingIndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // Kept so unbind can remove the click listener from the same view.
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitesChildListFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.layoutError = null;
    target.errorIv = null;
    target.view_error_tv = null;

    // Removing the listener stops a late tap from calling into the released fragment.
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }

  private View errorLayoutView;
}
