/*
 * Connects the image adapter's ViewHolder fields to views in an inflated item layout. The
 * constructor looks up the thumbnail and close-button ImageViews by id, and fails if either is
 * missing or is not an ImageView. unbind clears both fields and the stored target.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class TopicDiscussCommitImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicDiscussCommitImagesAdapter.ViewHolder target;

  @UiThread
  public TopicDiscussCommitImagesAdapter$ViewHolder_ViewBinding(
      TopicDiscussCommitImagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgTopicDicussImage = Utils.findRequiredViewAsType(source, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'", ImageView.class);
    target.imgTopicDicussImageClose = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussCommitImagesAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopicDicussImage = null;
    target.imgTopicDicussImageClose = null;
  }
}
