/*
 * Binds a news web-view fragment's frame, progress bar, content layout, three action images and
 * restricted-column error views into its fields. Clicks on the back, close and share images go to
 * the fragment's single onClick. Those three images are also kept in private fields, so unbind can
 * drop their listeners after it nulls the fragment's fields. Any required view missing from the
 * tree makes the constructor throw.
 */
package com.galvovex.fangcheng.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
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

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment_ViewBinding implements Unbinder {
  private NewsWebViewFragment target;

  /**
   * Held only to detach click listeners in unbind.
   */
  private View viewImgbtnWebviewBack;

  private View viewImgShare;

  private View viewImgClose;

  @UiThread
  public NewsWebViewFragment_ViewBinding(final NewsWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.flNewsWebview = Utils.findRequiredViewAsType(source, R.id.fl_news_webview, "field 'flNewsWebview'", FrameLayout.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
    viewImgbtnWebviewBack = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // the next frame runs, so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws instead of clearing again.
    this.target = null;

    target.flNewsWebview = null;
    target.proNewslist = null;
    target.layout_content = null;
    target.imgbtnWebviewBack = null;
    target.img_close = null;
    target.img_share = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // fragment reachable.
    viewImgbtnWebviewBack.setOnClickListener(null);
    viewImgbtnWebviewBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
