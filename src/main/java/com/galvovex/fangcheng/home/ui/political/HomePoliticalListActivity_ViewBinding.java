/*
 * Connects five views of HomePoliticalListActivity to its fields by id, each one cast to its
 * declared type. Every lookup is required, so the layout must contain all five ids with matching
 * types. unbind clears the fields and can run only once.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePoliticalListActivity_ViewBinding implements Unbinder {
  private HomePoliticalListActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set before this
   * is called.
   */
  @UiThread
  public HomePoliticalListActivity_ViewBinding(HomePoliticalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePoliticalListActivity_ViewBinding(HomePoliticalListActivity target, View source) {
    this.target = target;

    target.lvHomePoliticalNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'", ListViewOfNews.class);
    target.tvAreaPolitical = Utils.findRequiredViewAsType(source, R.id.tv_area_political, "field 'tvAreaPolitical'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
  }

  /**
   * The target reference is dropped first, so a repeated call throws instead of clearing the
   * fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePoliticalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHomePoliticalNewlist = null;
    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.contentInitProgressbar = null;
  }
}
