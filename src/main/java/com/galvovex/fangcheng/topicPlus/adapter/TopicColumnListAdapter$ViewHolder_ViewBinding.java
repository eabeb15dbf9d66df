/*
 * Wires the eight views of a topic row into the holder's fields by id, casting each to the
 * declared type, and sets the same fields back to null on unbind so the holder stops referencing
 * the row's views.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;

public class TopicColumnListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicColumnListAdapter.ViewHolder target;

  @UiThread
  public TopicColumnListAdapter$ViewHolder_ViewBinding(TopicColumnListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The adapter builds this holder for both topic_big_list_item and topic_nomal_list_item, so
    // every id looked up here has to exist in each of those layouts or creating the holder fails.
    target.topicGZtv = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_gz, "field 'topicGZtv'", TextView.class);
    target.topicGZTop = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_top, "field 'topicGZTop'", TextView.class);
    target.topicCYtv = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_cy, "field 'topicCYtv'", TextView.class);
    target.topicGZbtn = Utils.findRequiredViewAsType(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'", TextView.class);
    target.topictitle = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_title, "field 'topictitle'", TextView.class);
    target.topicUrl = Utils.findRequiredViewAsType(source, R.id.topic_item_iv, "field 'topicUrl'", ImageView.class);
    target.topicFramLayout = Utils.findRequiredViewAsType(source, R.id.topic_item_rfl, "field 'topicFramLayout'", RatioFrameLayout.class);
    // topicView is fetched as a plain View, so no type check is made for it.
    target.topicView = Utils.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicColumnListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw instead of clearing the fields
    // twice.
    this.target = null;

    target.topicGZtv = null;
    target.topicGZTop = null;
    target.topicCYtv = null;
    target.topicGZbtn = null;
    target.topictitle = null;
    target.topicUrl = null;
    target.topicFramLayout = null;
    target.topicView = null;
  }
}
