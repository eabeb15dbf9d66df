/*
 * Binds a SportDetailFragment's view fields from a root view, routes clicks on its back, scan and
 * share icons to the fragment's onClick, and undoes all of it in unbind. The constructor looks up
 * each required view by id and casts it to the field's type. It also keeps the three clickable
 * views in its own fields so unbind can detach their listeners. unbind may run only once: it
 * clears the fragment reference first and throws if that reference is already null.
 */
package com.galvovex.fangcheng.activites.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SportDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private SportDetailFragment fragment;

  /**
   * Same view as fragment.sport_left_back, kept here because unbind nulls the fragment's field
   * before it detaches this view's listener.
   */
  private View leftBackView;

  private View rightScanView;

  private View rightShareView;

  @UiThread
  public SportDetailFragment_ViewBinding(final SportDetailFragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType fails with an exception naming the field if the id is not under
    // source or the view has another type.
    fragment.loadingView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'loadingView'", AVLoadingIndicatorView.class);
    fragment.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    fragment.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    fragment.frameLayout = Utils.findRequiredViewAsType(source, R.id.sport_fragment_layout, "field 'frameLayout'", FrameLayout.class);
    fragment.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    fragment.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    fragment.sport_top_layout = Utils.findRequiredViewAsType(source, R.id.sport_top_layout, "field 'sport_top_layout'", RelativeLayout.class);
    View view;
    // The description names both the field and the onClick method, so a missing view is reported
    // against both bindings.
    view = Utils.findRequiredView(source, R.id.sport_left_back, "field 'sport_left_back' and method 'onClick'");
    fragment.sport_left_back = Utils.castView(view, R.id.sport_left_back, "field 'sport_left_back'", ImageView.class);
    leftBackView = view;
    // The debouncing wrapper collapses rapid repeated taps into a single call to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three icons share this handler; the fragment tells them apart by the view passed in.
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_right_scan, "field 'sport_right_scan' and method 'onClick'");
    fragment.sport_right_scan = Utils.castView(view, R.id.sport_right_scan, "field 'sport_right_scan'", ImageView.class);
    rightScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_right_share, "field 'sport_right_share' and method 'onClick'");
    fragment.sport_right_share = Utils.castView(view, R.id.sport_right_share, "field 'sport_right_share'", ImageView.class);
    rightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportDetailFragment target = this.fragment;
    // The null check runs before anything is cleared, so a second call fails at once instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.loadingView = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.frameLayout = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.sport_top_layout = null;
    target.sport_left_back = null;
    target.sport_right_scan = null;
    target.sport_right_share = null;

    // Removing the listeners drops the anonymous classes' captured fragment reference, so the
    // views no longer hold the fragment.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightScanView.setOnClickListener(null);
    rightScanView = null;
    rightShareView.setOnClickListener(null);
    rightShareView = null;
  }
}
