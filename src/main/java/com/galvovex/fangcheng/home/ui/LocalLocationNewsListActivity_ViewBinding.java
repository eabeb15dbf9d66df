/*
 * Finds the views of a news list activity's layout, stores them in the activity's fields, and
 * routes taps on the right submit icon and on the error image to the activity's onClick. The
 * binding must be built on the UI thread after the layout is in place, because a required view
 * that cannot be found makes the lookup throw. unbind clears every field it set and both click
 * listeners. A second unbind throws.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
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
import com.wang.avi.AVLoadingIndicatorView;

public class LocalLocationNewsListActivity_ViewBinding implements Unbinder {
  private LocalLocationNewsListActivity target;

  /**
   * Kept only so unbind can detach the listener set in the constructor, because the typed field on
   * the target is nulled first.
   */
  private View imgRightSubmitView;

  private View viewErrorIvView;

  @UiThread
  public LocalLocationNewsListActivity_ViewBinding(LocalLocationNewsListActivity target) {
    // The search starts at the window's decor view, so the activity's content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalLocationNewsListActivity_ViewBinding(final LocalLocationNewsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.layout_newslist_content = Utils.findRequiredViewAsType(source, R.id.layout_newslist_content, "field 'layout_newslist_content'", FrameLayout.class);
    // This view both fills a field and gets a listener, so it is fetched untyped, kept in
    // imgRightSubmitView and then cast.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit' and method 'onClick'");
    target.img_right_submit = Utils.castView(view, R.id.img_right_submit, "field 'img_right_submit'", ImageView.class);
    imgRightSubmitView = view;
    // A DebouncingOnClickListener collapses rapid repeated taps, so a double tap on the icon
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proNewslist = Utils.findRequiredViewAsType(source, 2131296514, "field 'proNewslist'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    // The error image is handled the same way as the submit icon. Both taps go to the same
    // onClick, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.view_error_iv, "field 'view_error_iv' and method 'onClick'");
    target.view_error_iv = Utils.castView(view, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    viewErrorIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLocationNewsListActivity target = this.target;
    // The target is read and cleared first, so a second call throws instead of running the
    // clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_newslist_content = null;
    target.img_right_submit = null;
    target.proNewslist = null;
    target.layout_error = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // The listeners are removed through the kept views, because the target's matching fields were
    // already nulled above.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    viewErrorIvView.setOnClickListener(null);
    viewErrorIvView = null;
  }
}
