/*
 * Binds the single image view of a discussion-image cell into the holder's field and nulls it on
 * unbind; a second unbind throws because target is already cleared.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class TopicDetailDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicDetailDiscussAdapter.ViewHolder target;

  @UiThread
  public TopicDetailDiscussAdapter$ViewHolder_ViewBinding(TopicDetailDiscussAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Holder creation fails if the inflated cell lacks this id or the view is not an ImageView.
    target.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailDiscussAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopicDiscussThree1Pic = null;
  }
}
