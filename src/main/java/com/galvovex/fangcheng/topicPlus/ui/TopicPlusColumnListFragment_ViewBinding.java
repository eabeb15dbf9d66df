/*
 * Binds the list fragment's views with ButterKnife-style lookups. The constructor fills each
 * annotated field from the inflated source view and routes clicks on the error layout to the
 * fragment's onClick. unbind must be called once, after which the fragment's view fields are null
 * and the error layout no longer calls back into the fragment.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnListFragment_ViewBinding implements Unbinder {
  private TopicPlusColumnListFragment target;

  /**
   * Kept separately from target.layoutError so unbind can still remove the click listener after
   * the fragment field has been nulled.
   */
  private View layoutErrorView;

  @UiThread
  public TopicPlusColumnListFragment_ViewBinding(final TopicPlusColumnListFragment target, View source) {
    this.target = target;

    View view;
    target.topicListFragment = Utils.findRequiredViewAsType(source, R.id.topic_list_fragment, "field 'topicListFragment'", ListViewOfNews.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    // The error layout is first looked up as a plain View and then cast, because the same view is
    // needed both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // ButterKnife's debouncing listener forwards a click to the fragment's onClick and drops
    // further clicks that arrive before that one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", FrameLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPlusColumnListFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
    target.parent_layout = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Detaching the listener stops the view from keeping a reference to the fragment through the
    // anonymous class.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
