/*
 * Looks up the image fragment's container, both image views and the loading spinner under the
 * fragment's root view, and stores them into its fields. unbind nulls those fields and throws if
 * it is called again. Only the single constructor that takes a root exists, because a fragment has
 * no window of its own to search.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

import uk.co.senab.photoview.PhotoView;

public class TopicDiscussImageShowFragment_ViewBinding implements Unbinder {
  private TopicDiscussImageShowFragment target;

  @UiThread
  public TopicDiscussImageShowFragment_ViewBinding(TopicDiscussImageShowFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view has another
    // type.
    target.flTopicDiscussImageShow = Utils.findRequiredViewAsType(source, R.id.fl_topic_discuss_image_show, "field 'flTopicDiscussImageShow'", FrameLayout.class);
    target.imgTopicDiscussImageShow = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_show, "field 'imgTopicDiscussImageShow'", PhotoView.class);
    target.imgTopicDiscussImageShowBig = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_show_big, "field 'imgTopicDiscussImageShowBig'", SubsamplingScaleImageView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussImageShowFragment target = this.target;
    // The target is nulled just below, so a second unbind call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTopicDiscussImageShow = null;
    target.imgTopicDiscussImageShow = null;
    target.imgTopicDiscussImageShowBig = null;
    target.avloadingprogressbar = null;
  }
}
