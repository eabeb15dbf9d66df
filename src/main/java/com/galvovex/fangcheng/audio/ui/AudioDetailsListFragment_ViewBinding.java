/*
 * Binds AudioDetailsListFragment's view fields to the views with matching ids in the given layout,
 * and sends clicks on play_btn and sum_count to its onViewClicked through debouncing listeners.
 * unbind clears every field and listener and may run only once per binding.
 */
package com.galvovex.fangcheng.audio.ui;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class AudioDetailsListFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fields; set to null afterwards to mark the binding as used.
   */
  private AudioDetailsListFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewPlayBtn;

  private View viewSumCount;

  @UiThread
  public AudioDetailsListFragment_ViewBinding(final AudioDetailsListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent from the layout or the
    // view has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    // One lookup serves the field, the click listener and viewPlayBtn.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'play_btn' and method 'onViewClicked'");
    target.play_btn = Utils.castView(view, R.id.play_btn, "field 'play_btn'", TextView.class);
    viewPlayBtn = view;
    // Clicks pass through a debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sum_count, "field 'sum_count' and method 'onViewClicked'");
    target.sum_count = Utils.castView(view, R.id.sum_count, "field 'sum_count'", TextView.class);
    viewSumCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top_header_play_layout = Utils.findRequiredViewAsType(source, R.id.top_header_play_layout, "field 'top_header_play_layout'", RelativeLayout.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDetailsListFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.play_btn = null;
    target.sum_count = null;
    target.top_header_play_layout = null;
    target.layout_error = null;
    target.view_error_iv = null;
    target.splite_line = null;
    target.view_error_tv = null;
    target.loadingView = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;
    viewSumCount.setOnClickListener(null);
    viewSumCount = null;
  }
}
