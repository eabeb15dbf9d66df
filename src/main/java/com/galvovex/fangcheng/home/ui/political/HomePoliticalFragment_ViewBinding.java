/*
 * Connects the views of the fragment's inflated layout to its eight annotated fields by id, each
 * one cast to its declared type. ButterKnife's findRequiredViewAsType throws when a required id is
 * missing or has a different type, so the layout must contain all eight ids. unbind sets every
 * field back to null. This is why the fragment's late callbacks check views against null before
 * using them.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePoliticalFragment_ViewBinding implements Unbinder {
  private HomePoliticalFragment target;

  @UiThread
  public HomePoliticalFragment_ViewBinding(HomePoliticalFragment target, View source) {
    this.target = target;

    target.tvAreaPolitical = Utils.findRequiredViewAsType(source, R.id.tv_area_political, "field 'tvAreaPolitical'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  /**
   * A second call throws, because target is cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePoliticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.list_layout = null;
    target.view_error_tv = null;
    target.errorIv = null;
    target.contentInitProgressbar = null;
    target.recyclerView = null;
  }
}
