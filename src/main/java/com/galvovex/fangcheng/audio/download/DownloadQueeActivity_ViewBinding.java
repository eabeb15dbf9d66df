/*
 * Wires DownloadQueeActivity's view fields to views found by id under a root view, and routes
 * clicks on four views to the activity's onClick. The one-argument constructor uses the activity
 * window's decor view as that root. Each required lookup throws with the given description when
 * the view is absent or of the wrong type. unbind clears the fields and listeners, and a second
 * call throws IllegalStateException.
 */
package com.galvovex.fangcheng.audio.download;

import android.view.View;
import android.widget.CheckBox;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DownloadQueeActivity_ViewBinding implements Unbinder {
  private DownloadQueeActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View viewLeftBack;

  private View viewRightManager;

  private View viewSelectEpisodes;

  private View viewBgShadow;

  @UiThread
  public DownloadQueeActivity_ViewBinding(DownloadQueeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadQueeActivity_ViewBinding(final DownloadQueeActivity target, View source) {
    this.target = target;

    View view;
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    viewLeftBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before passing
    // a click on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_manager, "field 'right_manager' and method 'onClick'");
    target.right_manager = Utils.castView(view, R.id.right_manager, "field 'right_manager'", TextView.class);
    viewRightManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.total_episodes = Utils.findRequiredViewAsType(source, R.id.total_episodes, "field 'total_episodes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_episodes, "field 'select_episodes' and method 'onClick'");
    target.select_episodes = Utils.castView(view, R.id.select_episodes, "field 'select_episodes'", TextView.class);
    viewSelectEpisodes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.bottom_checkbox = Utils.findRequiredViewAsType(source, R.id.bottom_checkbox, "field 'bottom_checkbox'", CheckBox.class);
    target.select_hint = Utils.findRequiredViewAsType(source, R.id.select_hint, "field 'select_hint'", TextView.class);
    target.bottom_download_button = Utils.findRequiredViewAsType(source, R.id.bottom_download_button, "field 'bottom_download_button'", TextView.class);
    target.episodes_layout = Utils.findRequiredViewAsType(source, R.id.episodes_layout, "field 'episodes_layout'", RelativeLayout.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", RelativeLayout.class);
    // bg_shadow has no activity field, only a click handler, so viewBgShadow is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.bg_shadow, "method 'onClick'");
    viewBgShadow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadQueeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before the fields are cleared, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.parent_layout = null;
    target.left_back = null;
    target.right_manager = null;
    target.recyclerView = null;
    target.total_episodes = null;
    target.select_episodes = null;
    target.bottom_layout = null;
    target.bottom_checkbox = null;
    target.select_hint = null;
    target.bottom_download_button = null;
    target.episodes_layout = null;
    target.error_layout = null;

    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewRightManager.setOnClickListener(null);
    viewRightManager = null;
    viewSelectEpisodes.setOnClickListener(null);
    viewSelectEpisodes = null;
    viewBgShadow.setOnClickListener(null);
    viewBgShadow = null;
  }
}
