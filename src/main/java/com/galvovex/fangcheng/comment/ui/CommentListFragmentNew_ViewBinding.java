/*
 * Finds ten views in an inflated layout by resource id and stores each in a field of a
 * CommentListFragmentNew, then sets those fields back to null on unbind. The constructor must run
 * with the layout's root view before the fragment reads any of these fields. The binder keeps the
 * fragment in its own field between the two calls, and unbind works only once.
 */
package com.galvovex.fangcheng.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, after which null marks the bindings as cleared.
   */
  private CommentListFragmentNew target;

  @UiThread
  public CommentListFragmentNew_ViewBinding(CommentListFragmentNew target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the found view has another type, and
    // the message names the field, so the layout must contain all ten views.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TypefaceTextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.listview_top = Utils.findRequiredViewAsType(source, R.id.listview_top, "field 'listview_top'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.more_tv_view = Utils.findRequiredViewAsType(source, R.id.more_tv_view, "field 'more_tv_view'", RelativeLayout.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TypefaceTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    // The comment_list id must be a RecyclerView in this layout.
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the views can still be cleared after the field is nulled.
    CommentListFragmentNew target = this.target;
    // A second unbind throws here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they can be collected while the fragment
    // object itself stays alive.
    target.contentInitProgressbar = null;
    target.tvNoData = null;
    target.ivNoData = null;
    target.listview_top = null;
    target.noDataLayout = null;
    target.more_tv_view = null;
    target.more_tv = null;
    target.refreshLayout = null;
    target.header_view = null;
    target.comment_list = null;
  }
}
