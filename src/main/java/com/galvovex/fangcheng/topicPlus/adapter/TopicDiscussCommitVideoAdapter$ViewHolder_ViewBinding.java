/*
 * Connects the video adapter's ViewHolder fields to views in an inflated item layout. The
 * constructor looks up the thumbnail, close-button and video-icon ImageViews by id, and fails if
 * any is missing or is not an ImageView. unbind clears all three fields and drops the target, so
 * calling it a second time throws.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class TopicDiscussCommitVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicDiscussCommitVideoAdapter.ViewHolder target;

  @UiThread
  public TopicDiscussCommitVideoAdapter$ViewHolder_ViewBinding(
      TopicDiscussCommitVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgTopicDicussImage = Utils.findRequiredViewAsType(source, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'", ImageView.class);
    target.imgTopicDicussImageClose = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'", ImageView.class);
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'videoIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussCommitVideoAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind, since the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopicDicussImage = null;
    target.imgTopicDicussImageClose = null;
    target.videoIcon = null;
  }
}
