/*
 * Links TopicDiscussDetailFragmentActivity's fragment container and status bar view to its fields
 * through lookups by id that must succeed. unbind nulls both fields and can run only once.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class TopicDiscussDetailFragmentActivity_ViewBinding implements Unbinder {
  private TopicDiscussDetailFragmentActivity target;

  @UiThread
  public TopicDiscussDetailFragmentActivity_ViewBinding(TopicDiscussDetailFragmentActivity target) {
    // Uses the decor view as the search root, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDiscussDetailFragmentActivity_ViewBinding(TopicDiscussDetailFragmentActivity target, View source) {
    this.target = target;

    target.topic_fragment = Utils.findRequiredViewAsType(source, R.id.topic_fragment, "field 'topic_fragment'", FrameLayout.class);
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussDetailFragmentActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic_fragment = null;
    target.status_bar_view = null;
  }
}
