/*
 * Binds views of a SplashActivity layout to the activity's fields and sends clicks on four of them
 * to the activity's onClick, then undoes both in unbind. The constructor looks up each view by id
 * under a source view and casts it to the field's type, failing with an exception if it is missing
 * or of the wrong type. The clickable views are also kept here so unbind can detach their
 * listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.galvovex.fangcheng.welcome.ui;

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

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private SplashActivity activity;

  /**
   * Kept only so unbind can clear this view's click listener, as are the three fields below.
   */
  private View ivSpashGifView;

  private View ivSpashView;

  private View btnSplashSkipView;

  private View layoutErrorView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the whole decor view, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.activity = target;

    View view;
    // The description string is used in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.ivSpashGif, "field 'ivSpashGif' and method 'onClick'");
    target.ivSpashGif = Utils.castView(view, R.id.ivSpashGif, "field 'ivSpashGif'", GifImageView.class);
    ivSpashGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so the activity must tell them apart by the
        // passed view.
        target.onClick(p0);
      }
    });
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
    target.ivSpash = Utils.castView(view, R.id.ivSpash, "field 'ivSpash'", ImageView.class);
    ivSpashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field player_layout is bound to the view whose id is videoFrameLayout.
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.videoFrameLayout, "field 'player_layout'", FrameLayout.class);
    target.flSplashWebview = Utils.findRequiredViewAsType(source, R.id.flSplashWebview, "field 'flSplashWebview'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
    target.btnSplashSkip = Utils.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
    btnSplashSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_icon, "field 'errorIv'", ImageView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing the activity's fields drops its references to the views.
    target.ivSpashGif = null;
    target.parent_layout = null;
    target.ivSpash = null;
    target.player_layout = null;
    target.flSplashWebview = null;
    target.btnSplashSkip = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layoutContent = null;

    // Each listener holds the activity, so removing them stops a surviving view from keeping it
    // reachable.
    ivSpashGifView.setOnClickListener(null);
    ivSpashGifView = null;
    ivSpashView.setOnClickListener(null);
    ivSpashView = null;
    btnSplashSkipView.setOnClickListener(null);
    btnSplashSkipView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
