/*
 * Connects TvcastSavListFragment's four view fields to views in its inflated layout and routes
 * clicks on the error layout to onViewClicked. unbind reverses every assignment and removes the
 * click listener, and it may run only once.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class TvcastSavListFragment_ViewBinding implements Unbinder {
  private TvcastSavListFragment target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View viewLayoutError;

  @UiThread
  public TvcastSavListFragment_ViewBinding(final TvcastSavListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has another type, and the message names
    // the field.
    target.sav_listview = Utils.findRequiredViewAsType(source, R.id.sav_listview, "field 'sav_listview'", ListViewOfNews.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    viewLayoutError = view;
    // The debouncing listener ignores rapid repeat taps, so a retry request is not fired several
    // times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvcastSavListFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sav_listview = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.view_error_iv = null;

    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
  }
}
