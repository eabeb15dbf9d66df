/*
 * Binds a LivingPortDetailActivity to its layout and later releases that binding. Twenty-five
 * views are looked up by id and stored in the activity's fields. Five of them (share, floating
 * hide/show, comment, refresh start and back) get a debounced click listener that forwards to the
 * activity's onClick. Those five views are also kept in private fields so unbind can remove their
 * listeners. Build the binding after the activity's content view exists; unbind then clears every
 * field once, and a second call throws.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LivingPortDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it, and the null check there rejects a second call.
   */
  private LivingPortDetailActivity target;

  /**
   * Views that have a listener attached, remembered only so unbind can detach the listeners after
   * the activity's fields are cleared.
   */
  private View shareView;

  private View commentView;

  private View refreshStartView;

  private View floatingHideShowView;

  private View leftBackView;

  @UiThread
  public LivingPortDetailActivity_ViewBinding(LivingPortDetailActivity target) {
    // Searches the whole window's decor view, so each required id may sit anywhere in the
    // activity's content, but it must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingPortDetailActivity_ViewBinding(final LivingPortDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups: each throws IllegalStateException if the id is missing or the view is not the
    // named class. For example, player_layout must be a RelativeLayout in the layout.
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.bottom_type_btn_layout = Utils.findRequiredViewAsType(source, R.id.bottom_type_btn_layout, "field 'bottom_type_btn_layout'", RadioGroup.class);
    target.floating_layout = Utils.findRequiredViewAsType(source, R.id.floating_layout, "field 'floating_layout'", RelativeLayout.class);
    target.page_layout = Utils.findRequiredViewAsType(source, R.id.page_layout, "field 'page_layout'", RelativeLayout.class);
    // The description string names both the field and onClick, so a missing view reports the
    // listener binding as well.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    // Each debounced listener skips clicks that arrive before the previous click's re-enable has
    // run on the main thread, and every listener calls the same onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_hide_show, "field 'floating_hide_show' and method 'onClick'");
    target.floating_hide_show = Utils.castView(view, R.id.floating_hide_show, "field 'floating_hide_show'", ImageView.class);
    floatingHideShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.top_live_join = Utils.findRequiredViewAsType(source, R.id.top_live_join, "field 'top_live_join'", TextView.class);
    target.des_scrollview = Utils.findRequiredViewAsType(source, R.id.des_scrollview, "field 'des_scrollview'", ScrollView.class);
    target.des_tv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'des_tv'", TextView.class);
    // Under this same id the picture-list binding casts to ImageView, but here it is cast to
    // TextView; each binding follows its own activity's field type, so each layout must use the
    // matching widget.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'see_list_item_detail_comment' and method 'onClick'");
    target.see_list_item_detail_comment = Utils.castView(view, R.id.see_list_item_detail_comment, "field 'see_list_item_detail_comment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two separate lists are bound: one for live items and one for comments.
    target.living_recyclerview = Utils.findRequiredViewAsType(source, R.id.living_recyclerview, "field 'living_recyclerview'", RecyclerView.class);
    target.comment_recyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'comment_recyclerview'", RecyclerView.class);
    target.top_live_status = Utils.findRequiredViewAsType(source, R.id.top_live_status, "field 'top_live_status'", TextView.class);
    target.left_red = Utils.findRequiredViewAsType(source, R.id.left_red, "field 'left_red'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.normal_bg_img = Utils.findRequiredViewAsType(source, R.id.normal_bg_img, "field 'normal_bg_img'", ImageView.class);
    target.player_bg_img = Utils.findRequiredViewAsType(source, R.id.player_bg_img, "field 'player_bg_img'", ImageView.class);
    target.tvRefreshAlert = Utils.findRequiredViewAsType(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'", TextView.class);
    // Refresh start is the only clickable view inside the refresh area bound just below; its alert
    // text is bound without a listener.
    view = Utils.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart' and method 'onClick'");
    target.btnRefreshStart = Utils.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'", TextView.class);
    refreshStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutLiveRefresh = Utils.findRequiredViewAsType(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh'", RelativeLayout.class);
    // The cast needs a MaterialProgressBar from the materialprogressbar library; a plain
    // ProgressBar under this id fails the cast and makes the lookup throw.
    target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom_parent_layout = Utils.findRequiredViewAsType(source, R.id.bottom_parent_layout, "field 'bottom_parent_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingPortDetailActivity target = this.target;
    // Reading target into a local and nulling the field first means a repeat call throws instead
    // of doing the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-five activity fields, so after unbind the activity holds no view
    // references.
    target.player_layout = null;
    target.bottom_type_btn_layout = null;
    target.floating_layout = null;
    target.page_layout = null;
    target.share = null;
    target.floating_hide_show = null;
    target.parent_layout = null;
    target.top_title = null;
    target.top_live_join = null;
    target.des_scrollview = null;
    target.des_tv = null;
    target.see_list_item_detail_comment = null;
    target.living_recyclerview = null;
    target.comment_recyclerview = null;
    target.top_live_status = null;
    target.left_red = null;
    target.start_time_tv = null;
    target.normal_bg_img = null;
    target.player_bg_img = null;
    target.tvRefreshAlert = null;
    target.btnRefreshStart = null;
    target.layoutLiveRefresh = null;
    target.loading_bar = null;
    target.left_back = null;
    target.bottom_parent_layout = null;

    // Each stored view loses its listener, which also ends the listeners' reference to the
    // activity.
    shareView.setOnClickListener(null);
    shareView = null;
    floatingHideShowView.setOnClickListener(null);
    floatingHideShowView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    refreshStartView.setOnClickListener(null);
    refreshStartView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
