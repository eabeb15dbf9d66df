/*
 * Butter Knife binding that looks up the activity's single FrameLayout container in the given root
 * view, the window's decor view by default, and stores it in the activity field. unbind clears
 * that field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class LocalPoliticalDetailActivity_ViewBinding implements Unbinder {
  private LocalPoliticalDetailActivity target;

  @UiThread
  public LocalPoliticalDetailActivity_ViewBinding(LocalPoliticalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalPoliticalDetailActivity_ViewBinding(LocalPoliticalDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or of another type, so a layout change
    // shows up at bind time.
    target.flLocalPoliticalDetailContaner = Utils.findRequiredViewAsType(source, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPoliticalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLocalPoliticalDetailContaner = null;
  }
}
