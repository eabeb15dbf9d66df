/*
 * Looks up the preview activity's four views under its decor view, or under a given root, and
 * stores each into the matching activity field. unbind nulls those fields and throws if it is
 * called a second time. No listeners are attached here, so the back button's click is wired
 * elsewhere.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class TopicDiscussImageShowActivity_ViewBinding implements Unbinder {
  private TopicDiscussImageShowActivity target;

  @UiThread
  public TopicDiscussImageShowActivity_ViewBinding(TopicDiscussImageShowActivity target) {
    // The decor view is the root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDiscussImageShowActivity_ViewBinding(TopicDiscussImageShowActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.flTopicDiscussImageshowContainer = Utils.findRequiredViewAsType(source, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'", FrameLayout.class);
    target.vpTopicDiscussImageshow = Utils.findRequiredViewAsType(source, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'", ViewPager.class);
    target.tvTopicDiscussImageShowCurrent = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussImageShowActivity target = this.target;
    // target is cleared on the next line, so only the first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTopicDiscussImageshowContainer = null;
    target.vpTopicDiscussImageshow = null;
    target.tvTopicDiscussImageShowCurrent = null;
    target.btn_back = null;
  }
}
