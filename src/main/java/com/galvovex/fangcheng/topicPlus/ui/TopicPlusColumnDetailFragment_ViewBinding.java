/*
 * Butter Knife binding for TopicPlusColumnDetailFragment. The constructor looks up nine required
 * views in the inflated source view and assigns them to the fragment's @BindView fields, and
 * unbind sets the same nine fields back to null. Each lookup throws if the id is missing or the
 * view has another type, and the quoted field description is used in the message.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the bindings were already cleared.
   */
  private TopicPlusColumnDetailFragment target;

  /**
   * Runs on the UI thread after the fragment's layout is inflated, because source must contain
   * every id looked up below.
   */
  @UiThread
  public TopicPlusColumnDetailFragment_ViewBinding(TopicPlusColumnDetailFragment target,
      View source) {
    this.target = target;

    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TypefaceButton.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.tvTopicDetailITake = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", TextView.class);
    // R.id.comment_list must be a ListView in this fragment's layout.
    target.topicDetailFragment = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'topicDetailFragment'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
  }

  /**
   * Can run only once: a second call finds target null and throws IllegalStateException. The
   * reference is dropped before the fields are nulled, and overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicPlusColumnDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.errorTv = null;
    target.avloadingprogressbar = null;
    target.tvTopicDetailITake = null;
    target.topicDetailFragment = null;
    target.refreshLayout = null;
    target.header_view = null;
  }
}
