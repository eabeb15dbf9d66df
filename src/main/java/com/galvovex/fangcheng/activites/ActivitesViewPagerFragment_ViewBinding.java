/*
 * Binds the views of an inflated layout to the fields of an ActivitesViewPagerFragment, following
 * the Butter Knife pattern. The constructor looks up each view by id, casts it to the field's type
 * and stores it on the target. It also routes clicks on the error layout to the fragment's
 * onViewClicked. unbind later nulls the same fields and detaches that listener, so it must follow
 * the constructor and may run only once.
 */
package com.galvovex.fangcheng.activites;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

public class ActivitesViewPagerFragment_ViewBinding implements Unbinder {
  private ActivitesViewPagerFragment target;

  /**
   * Kept only so unbind can remove the click listener attached to the error layout.
   */
  private View layoutErrorView;

  @UiThread
  public ActivitesViewPagerFragment_ViewBinding(final ActivitesViewPagerFragment target,
                                                View source) {
    this.target = target;
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    // Fetched once as a plain View so one reference serves both the field and the click listener;
    // a missing id makes Butter Knife throw with the quoted description.
    View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener ignores clicks that follow too closely after an accepted one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
    target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    target.adv_layout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'adv_layout'", ScrollFloatinigButton.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitesViewPagerFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewErrorTv = null;
    target.layoutError = null;
    target.vpNews = null;
    target.political_group_layout = null;
    target.top_scroll_view = null;
    target.splite_line = null;
    target.imgFloatingHomeMsg = null;
    target.adv_layout = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Removing the listener drops its reference to the fragment, so a view that outlives the
    // binding does not keep the fragment reachable.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
