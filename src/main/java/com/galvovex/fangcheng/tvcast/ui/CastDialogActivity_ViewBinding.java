/*
 * Connects the views in a CastDialogActivity layout to the activity's fields and sends clicks on
 * five image buttons to its single onClick method. The constructor looks up every view by id under
 * a root view and fails at once if one is missing or has the wrong type. The one-argument form
 * uses the window's decor view as that root. The five clickable views are also kept here so that
 * unbind can detach their listeners. unbind clears the activity's fields, may run only once, and
 * must not run before binding.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.RoundImageView;

public class CastDialogActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null means the bindings were cleared, so a second
   * unbind throws.
   */
  private CastDialogActivity target;

  /**
   * Each of these five fields holds a view that got a click listener, so unbind can remove it
   * later; views without listeners need no such reference.
   */
  private View viewLeftAudioPlayListBtn;

  private View viewLastCheckBtn;

  private View viewNextCheckBtn;

  private View viewCenterPlayBtn;

  private View viewLeftBack;

  /**
   * Searches the whole window, so the activity's content view must already be set, or the first
   * required lookup throws IllegalStateException.
   */
  @UiThread
  public CastDialogActivity_ViewBinding(CastDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws IllegalStateException with the quoted field text when an id is
   * absent under source, and castView throws the same way when the view is not of the requested
   * class.
   */
  @UiThread
  public CastDialogActivity_ViewBinding(final CastDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows one pattern: find it, cast it into the activity's field, keep
    // the raw view for unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn' and method 'onClick'");
    target.left_audio_play_list_btn = Utils.castView(view, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn'", ImageView.class);
    viewLeftAudioPlayListBtn = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onClick once; the clicked view is passed on
    // so onClick can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_check_btn, "field 'last_check_btn' and method 'onClick'");
    target.last_check_btn = Utils.castView(view, R.id.last_check_btn, "field 'last_check_btn'", ImageView.class);
    viewLastCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_check_btn, "field 'next_check_btn' and method 'onClick'");
    target.next_check_btn = Utils.castView(view, R.id.next_check_btn, "field 'next_check_btn'", ImageView.class);
    viewNextCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'center_play_btn' and method 'onClick'");
    target.center_play_btn = Utils.castView(view, R.id.center_play_btn, "field 'center_play_btn'", ImageView.class);
    viewCenterPlayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field audio_seek_bak is filled from the bottom_progress_bar id, so the field name and
    // the id differ and must be changed separately.
    target.audio_seek_bak = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'audio_seek_bak'", SeekBar.class);
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ProgressBar.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'total_time'", TextView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.control_layout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'control_layout'", FrameLayout.class);
    // The layout must declare this id as the app's RoundImageView or its subclass, or the cast
    // fails at bind time.
    target.center_img = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'center_img'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.center_layout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'center_layout'", LinearLayout.class);
  }

  /**
   * The activity reference is moved into a local and cleared before any other work, so a repeated
   * call fails at the null check instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CastDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_audio_play_list_btn = null;
    target.last_check_btn = null;
    target.next_check_btn = null;
    target.center_play_btn = null;
    target.audio_seek_bak = null;
    target.loading_progress = null;
    target.current_time = null;
    target.total_time = null;
    target.center_title = null;
    target.bg_img = null;
    target.top_layout = null;
    target.control_layout = null;
    target.center_img = null;
    target.left_back = null;
    target.parent_layout = null;
    target.center_layout = null;

    // Removing each listener drops the anonymous listener that captures the activity, so the views
    // no longer keep the activity reachable.
    viewLeftAudioPlayListBtn.setOnClickListener(null);
    viewLeftAudioPlayListBtn = null;
    viewLastCheckBtn.setOnClickListener(null);
    viewLastCheckBtn = null;
    viewNextCheckBtn.setOnClickListener(null);
    viewNextCheckBtn = null;
    viewCenterPlayBtn.setOnClickListener(null);
    viewCenterPlayBtn = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
  }
}
