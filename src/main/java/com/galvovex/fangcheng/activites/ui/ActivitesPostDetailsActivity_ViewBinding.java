/*
 * Binds ActivitesPostDetailsActivity's layout the same way: it looks up nine required views under
 * source into the activity's fields and gives only the submit text view a debouncing click
 * listener that forwards to target.onViewClicked. The one-argument constructor uses the window's
 * decor view. unbind nulls every bound field, removes that listener, and throws if called a second
 * time.
 */
package com.galvovex.fangcheng.activites.ui;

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
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivitesPostDetailsActivity_ViewBinding implements Unbinder {
  private ActivitesPostDetailsActivity target;

  /**
   * Kept only so unbind can clear the submit view's click listener.
   */
  private View rightSubmitView;

  @UiThread
  public ActivitesPostDetailsActivity_ViewBinding(ActivitesPostDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitesPostDetailsActivity_ViewBinding(final ActivitesPostDetailsActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    View view;
    // The field right_submit is bound to the baoliao_save id, not to an id named after the field.
    // Renaming the id in the layout means changing both lookups here.
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'right_submit' and method 'onViewClicked'");
    target.right_submit = Utils.castView(view, R.id.baoliao_save, "field 'right_submit'", TextView.class);
    rightSubmitView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.onViewClicked(p0);
      }
    });

    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitesPostDetailsActivity target = this.target;
    // A null target means unbind has already run. Nulling it before the clearing steps makes every
    // later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.loadingView = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;
    target.right_submit = null;
    target.tv_home_title = null;
    target.img_left_navagation_back = null;
    target.toorbar_back_lay = null;

    // The anonymous listener captures target, so removing it releases the activity from the view.
    rightSubmitView.setOnClickListener(null);
    rightSubmitView = null;
  }
}
