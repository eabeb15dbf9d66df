/*
 * Looks up the restricted-column error layout and its text view in a fragment's view tree, stores
 * them in the fragment, and clears them again in unbind.
 */
package com.galvovex.fangcheng.home.ui.newsFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class NewsColumnListFragment_ViewBinding implements Unbinder {
  private NewsColumnListFragment target;

  @UiThread
  public NewsColumnListFragment_ViewBinding(NewsColumnListFragment target, View source) {
    this.target = target;

    // Both views are required; if either is missing from source, the constructor throws instead of
    // leaving a null field.
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsColumnListFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
