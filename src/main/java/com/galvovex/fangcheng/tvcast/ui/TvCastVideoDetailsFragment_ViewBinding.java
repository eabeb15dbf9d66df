/*
 * Binds a TvCastVideoDetailsFragment to its views. The constructor resolves each required view
 * from the given root and assigns it to the matching fragment field; these cover error, loading,
 * empty-state, layout and list views. Only the error layout gets a listener, which forwards
 * debounced clicks to the fragment's onViewClicked. unbind reverses this in a single call. It
 * nulls each assigned field, removes that listener and marks the binding as cleared, so calling it
 * again throws IllegalStateException.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.view.View;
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
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastVideoDetailsFragment_ViewBinding implements Unbinder {
  private TvCastVideoDetailsFragment target;

  /**
   * Held so unbind can clear the listener attached in the constructor.
   */
  private View layoutErrorView;

  @UiThread
  public TvCastVideoDetailsFragment_ViewBinding(final TvCastVideoDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    // This field and pip_hint are bound as plain View with no type cast, so any view type with
    // these ids is accepted.
    target.tvcast_parent_layout = Utils.findRequiredView(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'");
    target.tv_top_bg = Utils.findRequiredViewAsType(source, R.id.tv_top_bg, "field 'tv_top_bg'", ImageView.class);
    target.tv_top_layout = Utils.findRequiredViewAsType(source, R.id.tv_top_layout, "field 'tv_top_layout'", RelativeLayout.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    // The field name differs from the view id. The lookup uses R.id.video_list, while the
    // description string names the field.
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoRecyclerView'", XRecyclerView.class);
    target.img_left_back = Utils.findRequiredViewAsType(source, R.id.img_left_back, "field 'img_left_back'", ImageView.class);
    target.pip_hint = Utils.findRequiredView(source, R.id.pip_hint, "field 'pip_hint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TvCastVideoDetailsFragment target = this.target;
    // target is cleared just below, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.tvcast_parent_layout = null;
    target.tv_top_bg = null;
    target.tv_top_layout = null;
    target.ratio_framelayout = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.noDataLayout = null;
    target.player_layout = null;
    target.videoRecyclerView = null;
    target.img_left_back = null;
    target.pip_hint = null;

    // Removing the listener ends its hold on the fragment that the anonymous class captured.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
