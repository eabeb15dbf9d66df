/*
 * Binds the four @BindView fields of SubListFragmentNew to views found by id in the inflated
 * layout, and clears them again on unbind.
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
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class SubListFragmentNew_ViewBinding implements Unbinder {
  private SubListFragmentNew target;

  @UiThread
  public SubListFragmentNew_ViewBinding(SubListFragmentNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when a view id is missing or of another
    // type, so the constructor never leaves a binding null.
    target.sub_main_lv = Utils.findRequiredViewAsType(source, R.id.sub_main_lv, "field 'sub_main_lv'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubListFragmentNew target = this.target;
    // unbind may run only once: target is cleared first, so a second call throws, and the nulled
    // fields drop the fragment's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sub_main_lv = null;
    target.avloadingprogressbar = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
