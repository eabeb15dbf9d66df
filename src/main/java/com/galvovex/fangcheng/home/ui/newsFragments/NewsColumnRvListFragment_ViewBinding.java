/*
 * Binds a fragment's list container, news-list frame and video layout from its view tree into its
 * fields, and nulls those fields in unbind; no listeners are attached.
 */
package com.galvovex.fangcheng.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class NewsColumnRvListFragment_ViewBinding implements Unbinder {
  private NewsColumnRvListFragment target;

  @UiThread
  public NewsColumnRvListFragment_ViewBinding(NewsColumnRvListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named type, so a layout
    // missing any of the three views fails at bind time.
    target.rvlist_linearlayout = Utils.findRequiredViewAsType(source, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'", LinearLayout.class);
    target.fl_newslist_fragment = Utils.findRequiredViewAsType(source, R.id.fl_newslist_fragment, "field 'fl_newslist_fragment'", FrameLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsColumnRvListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.rvlist_linearlayout = null;
    target.fl_newslist_fragment = null;
    target.video_layout = null;
  }
}
