/*
 * Connects the activity's annotated view fields and click handler to the views in its layout, and
 * releases them again. The one-argument constructor searches the window's decor view; the
 * two-argument one looks up each required view by id, assigns it to the target, and attaches a
 * debouncing click listener to the close button and the error view, both forwarding to the
 * activity's onClick. unbind clears the fields and those listeners and may be called only once.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewOutActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private HomeWebViewOutActivity target;

  /**
   * Kept so unbind can detach the click listener set on this view.
   */
  private View imgRightSubmitView;

  private View layoutErrorView;

  @UiThread
  public HomeWebViewOutActivity_ViewBinding(HomeWebViewOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWebViewOutActivity_ViewBinding(final HomeWebViewOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every field bound here is non-null afterwards.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    // Clicks pass through Butter Knife's debouncing listener, which suppresses rapid repeats,
    // before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWebViewOutActivity target = this.target;
    // A second call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;

    // The listeners are removed so these views no longer reference the binding or the activity.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
