/*
 * Looks up the nine child views of a comment-or-like row by id, stores them in the holder's
 * fields, and nulls them all on unbind. Each lookup requires the view to exist and to have the
 * stated type, and unbind may run only once.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class MyTopicCommentAndLikeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyTopicCommentAndLikeListAdapter.MyViewHolder holder;

  @UiThread
  public MyTopicCommentAndLikeListAdapter$MyViewHolder_ViewBinding(MyTopicCommentAndLikeListAdapter.MyViewHolder target,
      View source) {
    this.holder = target;

    // The quoted field name is the text used in the error when a required view is missing or has
    // another type.
    target.comment_user_header = Utils.findRequiredViewAsType(source, R.id.comment_user_header, "field 'comment_user_header'", ImageView.class);
    target.topic_icon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'topic_icon'", ImageView.class);
    target.comment_user_name = Utils.findRequiredViewAsType(source, R.id.comment_user_name, "field 'comment_user_name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", TextView.class);
    target.me_comment_content = Utils.findRequiredViewAsType(source, R.id.me_comment_content, "field 'me_comment_content'", TextView.class);
    target.topic_layout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topic_layout'", LinearLayout.class);
    target.topic_content = Utils.findRequiredViewAsType(source, R.id.topic_content, "field 'topic_content'", TextView.class);
    target.replace_title = Utils.findRequiredViewAsType(source, R.id.replace_title, "field 'replace_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicCommentAndLikeListAdapter.MyViewHolder holder = this.holder;
    // The holder reference guards against a second unbind, which throws instead of clearing the
    // fields again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so any later unbind call fails even
    // while the clearing below is still in progress.
    this.holder = null;

    holder.comment_user_header = null;
    holder.topic_icon = null;
    holder.comment_user_name = null;
    holder.time = null;
    holder.comment_content = null;
    holder.me_comment_content = null;
    holder.topic_layout = null;
    holder.topic_content = null;
    holder.replace_title = null;
  }
}
