/*
 * Wires DownloadedFragment's six view fields from the inflated layout; a missing view or a view of
 * the wrong type throws during binding. Clicks on the bottom checkbox and the delete button go to
 * the fragment's onClick through debouncing listeners. unbind nulls the fields and removes both
 * listeners, and it may be called only once.
 */
package com.galvovex.fangcheng.audio.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's own fields have been
   * nulled.
   */
  private View bottomCheckboxView;
  private View deleteButtonView;

  @UiThread
  public DownloadedFragment_ViewBinding(final DownloadedFragment target, View source) {
    this.target = target;

    target.nodata_hint = Utils.findRequiredViewAsType(source, R.id.download_hint, "field 'nodata_hint'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.download_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.bottom_checkbox, "field 'bottom_checkbox' and method 'onClick'");
    target.bottom_checkbox = Utils.castView(view, R.id.bottom_checkbox, "field 'bottom_checkbox'", CheckBox.class);
    bottomCheckboxView = view;
    // DebouncingOnClickListener ignores further clicks until the current click has been handled,
    // then passes the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.select_hint = Utils.findRequiredViewAsType(source, R.id.select_hint, "field 'select_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_delete_button, "field 'bottom_delete_button' and method 'onClick'");
    target.bottom_delete_button = Utils.castView(view, R.id.bottom_delete_button, "field 'bottom_delete_button'", TextView.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodata_hint = null;
    target.recyclerView = null;
    target.bottom_layout = null;
    target.bottom_checkbox = null;
    target.select_hint = null;
    target.bottom_delete_button = null;

    bottomCheckboxView.setOnClickListener(null);
    bottomCheckboxView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
