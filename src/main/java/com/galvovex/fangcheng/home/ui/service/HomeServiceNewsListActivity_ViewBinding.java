/*
 * Binds HomeServiceNewsListActivity's list, spinner, title, video and error views to its fields,
 * and routes clicks on the error layout to onViewClicked. Every lookup uses butterknife Utils,
 * which throws if an id is missing or has the wrong view type, so the layout must already be set.
 * unbind clears every field and the click listener, and may run only once.
 */
package com.galvovex.fangcheng.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceNewsListActivity_ViewBinding implements Unbinder {
  private HomeServiceNewsListActivity target;

  private View layoutErrorView;

  @UiThread
  public HomeServiceNewsListActivity_ViewBinding(HomeServiceNewsListActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeServiceNewsListActivity_ViewBinding(final HomeServiceNewsListActivity target,
                                                 View source) {
    this.target = target;

    View view;
    target.lvHomeServiceNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // Repeated clicks are dropped until the main thread has handled the first one, so
    // onViewClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'viewErrorTv'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceNewsListActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHomeServiceNewlist = null;
    target.contentInitProgressbar = null;
    target.tvHomeTitle = null;
    target.video_layout = null;
    target.parent_layout = null;
    target.layout_error = null;
    target.viewErrorTv = null;
    target.img_left_navagation_back = null;

    // The listener is removed through the kept view, because target.layout_error has already been
    // nulled.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
