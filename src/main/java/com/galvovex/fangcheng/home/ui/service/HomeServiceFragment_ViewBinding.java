/*
 * Binds a HomeServiceFragment's layout views to its fields and routes clicks on the error layout
 * to the fragment's onClick, then undoes both in unbind. The constructor runs on the UI thread
 * once the layout exists. Each lookup goes through butterknife Utils, which throws if the id is
 * missing or the view has a different type. unbind may run only once.
 */
package com.galvovex.fangcheng.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceFragment_ViewBinding implements Unbinder {
  private HomeServiceFragment target;

  /**
   * Kept apart from target.layoutError so that unbind can still remove the click listener after
   * the fragment's fields have been nulled.
   */
  private View layoutErrorView;

  @UiThread
  public HomeServiceFragment_ViewBinding(final HomeServiceFragment target, View source) {
    this.target = target;

    View view;
    target.wwHomeService = Utils.findRequiredViewAsType(source, R.id.ww_home_service, "field 'wwHomeService'", RecyclerView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so rapid taps on the error layout reach target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceFragment target = this.target;
    // target was cleared by the first unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wwHomeService = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
