/*
 * Connects the views of a TvCastBannerFragment to the fragment's fields and sends clicks on two
 * menu text views to its onClick method. The caller passes the root view to search, which must
 * contain every required id. A missing view or wrong type throws during construction. The two
 * clickable views are kept here so that unbind can remove their listeners. unbind clears all bound
 * fields and may be called only once.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.lancewu.graceviewpager.GraceViewPager;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastBannerFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null marks cleared bindings, so a second unbind throws.
   */
  private TvCastBannerFragment target;

  /**
   * These two fields hold the views that got click listeners; they exist only so unbind can detach
   * those listeners.
   */
  private View viewRightMenuTv;

  private View viewAudioRightMenuTv;

  /**
   * There is no one-argument form here, so the caller supplies the root, for example the
   * fragment's inflated layout; lookups happen right away and throw if any id is absent.
   */
  @UiThread
  public TvCastBannerFragment_ViewBinding(final TvCastBannerFragment target, View source) {
    this.target = target;

    View view;
    // The layout element for this id must be the library's AVLoadingIndicatorView, and the
    // viewpager below must be GraceViewPager, or the cast throws.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.top_tv_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_tv_parent_layout, "field 'top_tv_parent_layout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", GraceViewPager.class);
    target.tv_list_recyclerview = Utils.findRequiredViewAsType(source, R.id.tv_list_recyclerview, "field 'tv_list_recyclerview'", RecyclerView.class);
    target.playing_name = Utils.findRequiredViewAsType(source, R.id.playing_name, "field 'playing_name'", TextView.class);
    target.playing_list_name = Utils.findRequiredViewAsType(source, R.id.playing_list_name, "field 'playing_list_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_menu_tv, "field 'right_menu_tv' and method 'onClick'");
    target.right_menu_tv = Utils.castView(view, R.id.right_menu_tv, "field 'right_menu_tv'", TextView.class);
    viewRightMenuTv = view;
    // A debounced listener that forwards the clicked view, so a fast double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.full_video_layout = Utils.findRequiredViewAsType(source, R.id.full_video_layout, "field 'full_video_layout'", RelativeLayout.class);
    target.child_layout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'child_layout'", LinearLayout.class);
    // This view is stored without a type check, so the layout may use any View class for
    // audio_parent_layout.
    target.audio_parent_layout = Utils.findRequiredView(source, R.id.audio_parent_layout, "field 'audio_parent_layout'");
    target.audio_recyclerview = Utils.findRequiredViewAsType(source, R.id.audio_recyclerview, "field 'audio_recyclerview'", RecyclerView.class);
    target.audio_playing_name = Utils.findRequiredViewAsType(source, R.id.audio_playing_name, "field 'audio_playing_name'", TextView.class);
    target.audio_playing_list_name = Utils.findRequiredViewAsType(source, R.id.audio_playing_list_name, "field 'audio_playing_list_name'", TextView.class);
    // This menu view shares the same onClick as right_menu_tv, so onClick must tell them apart by
    // the view it is given.
    view = Utils.findRequiredView(source, R.id.audio_right_menu_tv, "field 'audio_right_menu_tv' and method 'onClick'");
    target.audio_right_menu_tv = Utils.castView(view, R.id.audio_right_menu_tv, "field 'audio_right_menu_tv'", TextView.class);
    viewAudioRightMenuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.test_layout = Utils.findRequiredViewAsType(source, R.id.test_layout, "field 'test_layout'", LinearLayout.class);
    target.audio_bg = Utils.findRequiredViewAsType(source, R.id.audio_bg, "field 'audio_bg'", ImageView.class);
    // The field restrict_error_tv is filled from the retry_error_tv id, so renaming either side
    // requires changing this line.
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.retry_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  /**
   * Clears the fragment reference first, then nulls all twenty-one bound fields, so the fragment
   * holds no views after its view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    TvCastBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.layout_error = null;
    target.layout_column_restrict_error = null;
    target.parent_layout = null;
    target.top_tv_parent_layout = null;
    target.viewpager = null;
    target.tv_list_recyclerview = null;
    target.playing_name = null;
    target.playing_list_name = null;
    target.right_menu_tv = null;
    target.scrollView = null;
    target.full_video_layout = null;
    target.child_layout = null;
    target.audio_parent_layout = null;
    target.audio_recyclerview = null;
    target.audio_playing_name = null;
    target.audio_playing_list_name = null;
    target.audio_right_menu_tv = null;
    target.test_layout = null;
    target.audio_bg = null;
    target.restrict_error_tv = null;

    // Removes each listener so the views stop holding the listener that captures the fragment,
    // then drops the references.
    viewRightMenuTv.setOnClickListener(null);
    viewRightMenuTv = null;
    viewAudioRightMenuTv.setOnClickListener(null);
    viewAudioRightMenuTv = null;
  }
}
