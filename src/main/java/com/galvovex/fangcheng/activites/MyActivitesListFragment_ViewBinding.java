/*
 * Binds the views of an inflated layout to MyActivitesListFragment's fields through Butter Knife
 * lookups and routes clicks on the error layout to onViewClicked; unbind clears those fields and
 * the listener, and may run only once.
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

public class MyActivitesListFragment_ViewBinding implements Unbinder {
  private MyActivitesListFragment target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View layoutErrorView;

  @UiThread
  public MyActivitesListFragment_ViewBinding(final MyActivitesListFragment target,
                                             View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    // Looked up once as a plain View because it serves both as the field and as the click source;
    // a missing id throws with the quoted description.
    View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivitesListFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.layoutError = null;
    target.errorIv = null;
    target.view_error_tv = null;

    // Detaching the listener releases its reference to the fragment.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
