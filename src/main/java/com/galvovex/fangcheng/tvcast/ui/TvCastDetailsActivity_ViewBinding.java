/*
 * Finds TvCastDetailsActivity's views by id under a source view, the window's decor view by
 * default, and assigns them to its fields. A missing or mistyped required view makes the lookup
 * fail with a message naming the field. Back-button clicks are routed through a debouncing
 * listener to onViewClicked. unbind nulls the fields and the listener and may run only once.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class TvCastDetailsActivity_ViewBinding implements Unbinder {
  private TvCastDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View backButtonView;

  @UiThread
  public TvCastDetailsActivity_ViewBinding(TvCastDetailsActivity target) {
    // The decor view is the root, so every id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvCastDetailsActivity_ViewBinding(final TvCastDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvcast_child_con = Utils.findRequiredViewAsType(source, R.id.tvcast_child_con, "field 'tvcast_child_con'", FrameLayout.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onViewClicked'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    backButtonView = view;
    // The debouncing wrapper drops clicks that arrive while a previous click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    // No cast is needed, because the field is declared as a plain View.
    target.view_toolbar_bottom_line = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TvCastDetailsActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvcast_child_con = null;
    target.toorbar_back_lay = null;
    target.toolbar = null;
    target.img_left_navagation_back = null;
    target.tv_home_title = null;
    target.view_toolbar_bottom_line = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
