/*
 * Binds the activity's grid and loading indicator fields to views found under a root view, and
 * clears them on unbind.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LocalPoliticalActivity_ViewBinding implements Unbinder {
  private LocalPoliticalActivity target;

  @UiThread
  public LocalPoliticalActivity_ViewBinding(LocalPoliticalActivity target) {
    // With no explicit root, it searches the window's decor view, so views anywhere in the
    // activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalPoliticalActivity_ViewBinding(LocalPoliticalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the ID or holds a different view type.
    target.gvHomeLocalPolitical = Utils.findRequiredViewAsType(source, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'", GridView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPoliticalActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvHomeLocalPolitical = null;
    target.avloadingprogressbar = null;
  }
}
