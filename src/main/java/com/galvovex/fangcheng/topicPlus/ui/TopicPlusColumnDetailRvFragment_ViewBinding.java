/*
 * Butter Knife binding for TopicPlusColumnDetailRvFragment, the fragment that the activity above
 * places in its container. Building the binding looks up ten required views by id and casts them
 * to their expected types, and unbind nulls the same ten fields. Compared with the list fragment's
 * binding, it binds an XRecyclerView for the discussions, a LinearLayout for the post button, and
 * extra video, join, restriction-error and share views. It has no error layout, error image, error
 * text or refresh button.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailRvFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings already cleared.
   */
  private TopicPlusColumnDetailRvFragment target;

  /**
   * source must be the fragment's inflated layout. A missing id or a view of the wrong type throws
   * IllegalStateException naming the field.
   */
  @UiThread
  public TopicPlusColumnDetailRvFragment_ViewBinding(TopicPlusColumnDetailRvFragment target,
      View source) {
    this.target = target;

    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    // R.id.tv_topic_detail_i_take is bound as a LinearLayout here, so in this layout that id must
    // belong to a LinearLayout, unlike the TextView in the list fragment's binding.
    target.tvTopicDetailITake = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", ScrollFloatinigButton.class);
    // R.id.comment_list must be an XRecyclerView in this layout.
    target.topicDetailFragment = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'topicDetailFragment'", XRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
  }

  /**
   * Can run only once: a repeated call throws IllegalStateException because target was already
   * cleared. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicPlusColumnDetailRvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avloadingprogressbar = null;
    target.tvTopicDetailITake = null;
    target.video_layout = null;
    target.join_tv = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.share_layout = null;
    target.topicDetailFragment = null;
    target.refreshLayout = null;
    target.header_view = null;
  }
}
