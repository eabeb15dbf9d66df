/*
 * Looks up the activity's views by id under a root view and stores them in the activity's fields.
 * The three topic rows get debounced click listeners, each of which calls the activity's onClick.
 * unbind undoes all of this and can run only once, because the cleared target field marks the
 * bindings as gone. The constructor must run after the content layout is set, because each lookup
 * here is required and fails when its id is absent.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class MyTopicPlusHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared.
   */
  private MyTopicPlusHomeActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's own fields are nulled.
   */
  private View joinTopicView;
  private View followTopicView;
  private View likeTopicView;

  @UiThread
  public MyTopicPlusHomeActivity_ViewBinding(MyTopicPlusHomeActivity target) {
    // Searches the whole window hierarchy, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTopicPlusHomeActivity_ViewBinding(final MyTopicPlusHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; the message names the field and
    // method so a missing view is easy to trace.
    view = Utils.findRequiredView(source, R.id.my_join_topic_layout, "field 'my_join_topic_layout' and method 'onClick'");
    target.my_join_topic_layout = Utils.castView(view, R.id.my_join_topic_layout, "field 'my_join_topic_layout'", LinearLayout.class);
    joinTopicView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
    // pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follow_topic_layout, "field 'my_follow_topic_layout' and method 'onClick'");
    target.my_follow_topic_layout = Utils.castView(view, R.id.my_follow_topic_layout, "field 'my_follow_topic_layout'", LinearLayout.class);
    followTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_like_topic_layout, "field 'my_like_topic_layout' and method 'onClick'");
    target.my_like_topic_layout = Utils.castView(view, R.id.my_like_topic_layout, "field 'my_like_topic_layout'", LinearLayout.class);
    likeTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.join_icon = Utils.findRequiredViewAsType(source, R.id.join_icon, "field 'join_icon'", ImageView.class);
    target.follow_icon = Utils.findRequiredViewAsType(source, R.id.follow_icon, "field 'follow_icon'", ImageView.class);
    target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    // Bound as a plain View, so no cast is applied and any view type works for this id.
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicPlusHomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_join_topic_layout = null;
    target.my_follow_topic_layout = null;
    target.my_like_topic_layout = null;
    target.join_icon = null;
    target.follow_icon = null;
    target.like_icon = null;
    target.top_layout = null;
    target.splite_line = null;

    // Each anonymous listener holds the final target, so leaving it attached would keep the
    // activity reachable from its views.
    joinTopicView.setOnClickListener(null);
    joinTopicView = null;
    followTopicView.setOnClickListener(null);
    followTopicView = null;
    likeTopicView.setOnClickListener(null);
    likeTopicView = null;
  }
}
