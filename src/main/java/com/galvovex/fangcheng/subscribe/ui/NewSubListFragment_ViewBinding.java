/*
 * Binds the fragment's list, loading spinner, restriction panel and its text to views found by id
 * in the fragment's root view, checking each view's type and failing if one is absent. unbind
 * nulls the same four fields and may be called only once.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyListView2;
import com.wang.avi.AVLoadingIndicatorView;

public class NewSubListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private NewSubListFragment target;

  @UiThread
  public NewSubListFragment_ViewBinding(NewSubListFragment target, View source) {
    this.target = target;

    // The type check means the layout must use MyListView2 for sub_main_lv.
    target.sub_main_lv = Utils.findRequiredViewAsType(source, R.id.sub_main_lv, "field 'sub_main_lv'", MyListView2.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSubListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder drops its reference to the fragment
    // first.
    this.target = null;

    target.sub_main_lv = null;
    target.avloadingprogressbar = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
