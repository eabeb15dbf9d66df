/*
 * Stores the location switch activity's grid, loading indicator, error image, error text and error
 * layout in its fields, and sends taps on the error layout to onViewClicked, which reloads the
 * columns. unbind nulls those five fields and removes the single listener. Calling it a second
 * time throws IllegalStateException.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class LocationSwitchActivity_ViewBinding implements Unbinder {
  private LocationSwitchActivity target;

  private View layoutErrorView;

  @UiThread
  public LocationSwitchActivity_ViewBinding(LocationSwitchActivity target) {
    // The search starts at the decor view, so the activity's layout must be set before binding or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSwitchActivity_ViewBinding(final LocationSwitchActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, 2131296514, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    // The error layout both fills a field and gets a listener, so it is fetched untyped, kept and
    // then cast.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // A debounced listener, so quick repeated taps on the error layout trigger one reload rather
    // than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSwitchActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.loadingView = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;

    // Uses the kept view, because target.layoutError was nulled just above.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
