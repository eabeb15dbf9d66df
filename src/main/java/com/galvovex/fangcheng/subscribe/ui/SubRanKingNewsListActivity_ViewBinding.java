/*
 * Binds the activity's single content container into its field and clears it on unbind. The
 * one-argument constructor searches the whole window's decor view. unbind may run only once.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SubRanKingNewsListActivity_ViewBinding implements Unbinder {
  private SubRanKingNewsListActivity target;

  @UiThread
  public SubRanKingNewsListActivity_ViewBinding(SubRanKingNewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubRanKingNewsListActivity_ViewBinding(SubRanKingNewsListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or if the view found is not a FrameLayout.
    target.layout_newslist_content = Utils.findRequiredViewAsType(source, R.id.layout_newslist_content, "field 'layout_newslist_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubRanKingNewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails at the check above.
    this.target = null;

    target.layout_newslist_content = null;
  }
}
