/*
 * Connects the reporter details screen's layout to fields of ReporterViewPagerDetailsActivity, and
 * routes nine clickable views to the activity's single onClick method. The two-argument
 * constructor finds each view under a root view and stores it on the activity. For each clickable
 * view it also keeps its own reference, so the listener can be removed later. unbind reverses
 * this: it clears every activity field, strips the listeners and drops its own references. It may
 * run only once per binding, and activity code must stop using the bound fields after it has run.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.shadowLayout.ShadowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ReporterViewPagerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which uses the null state
   * to detect a second call.
   */
  private ReporterViewPagerDetailsActivity activity;

  /**
   * Only views that get a click listener are kept here. unbind nulls the activity's fields first,
   * so it still needs these separate references to remove the listeners.
   */
  private View leftBackView;

  private View rightShareView;

  private View reporterDesView;

  private View reporterStatusView;

  private View leftBack2View;

  private View rightShare2View;

  private View newLayoutView;

  private View hotLayoutView;

  private View inputToMeView;

  /**
   * Uses the window's decor view as the search root, so any view in the content layout can be
   * found. The activity's layout must already be set, or the required lookups throw.
   */
  @UiThread
  public ReporterViewPagerDetailsActivity_ViewBinding(ReporterViewPagerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    ReporterViewPagerDetailsActivity target = this.activity;
    // activity is cleared before anything else, so a repeated unbind fails fast with
    // IllegalStateException instead of running again on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    // This block must null the same set of fields the constructor assigns. A field bound there but
    // missed here would leave the activity holding a stale view.
    target.layout_error = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
    target.viewPager = null;
    target.sub_detail_abl_new = null;
    target.sub_detail_ctl_tab_new = null;
    target.sub_detail_ctl_new = null;
    target.left_back = null;
    target.right_share = null;
    target.reporter_img = null;
    target.reporter_name = null;
    target.reporter_publish = null;
    target.reporter_fans = null;
    target.reporter_des = null;
    target.reporter_status = null;
    target.sub_detail_tb_new = null;
    target.left_back2 = null;
    target.right_share_2 = null;
    target.new_layout = null;
    target.new_tv = null;
    target.new_line = null;
    target.hot_layout = null;
    target.hot_tv = null;
    target.hot_line = null;
    target.user_details_layout = null;
    target.input_to_me = null;
    target.main_slide_layout = null;

    // Each anonymous listener captures the activity, so a view that outlived unbind while still
    // holding its listener would keep the activity reachable. Removing the listener breaks that
    // link.
    this.leftBackView.setOnClickListener(null);
    this.leftBackView = null;
    this.rightShareView.setOnClickListener(null);
    this.rightShareView = null;
    this.reporterDesView.setOnClickListener(null);
    this.reporterDesView = null;
    this.reporterStatusView.setOnClickListener(null);
    this.reporterStatusView = null;
    this.leftBack2View.setOnClickListener(null);
    this.leftBack2View = null;
    this.rightShare2View.setOnClickListener(null);
    this.rightShare2View = null;
    this.newLayoutView.setOnClickListener(null);
    this.newLayoutView = null;
    this.hotLayoutView.setOnClickListener(null);
    this.hotLayoutView = null;
    this.inputToMeView.setOnClickListener(null);
    this.inputToMeView = null;
  }

  /**
   * Each lookup uses Butter Knife's Utils, which throws IllegalStateException naming the quoted
   * field when a view is missing or has another type. Fields are assigned one by one, so a failure
   * part-way leaves the earlier fields already set on the activity.
   */
  @UiThread
  public ReporterViewPagerDetailsActivity_ViewBinding(final ReporterViewPagerDetailsActivity activity,
      View source) {
    this.activity = activity;

    // Scratch holder reused for every clickable view. Each one is fetched untyped, cast into its
    // activity field, then saved in the matching member for unbind.
    View view;
    // Some lookups pass a literal integer instead of an R.id constant. The lookup and its failure
    // behaviour are the same either way.
    activity.layout_error = Utils.findRequiredViewAsType(source, 2131297804, "field 'layout_error'", LinearLayout.class);
    activity.view_error_iv = Utils.findRequiredViewAsType(source, 2131300054, "field 'view_error_iv'", ImageView.class);
    activity.view_error_tv = Utils.findRequiredViewAsType(source, 2131300055, "field 'view_error_tv'", TextView.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlide.class);
    activity.sub_detail_abl_new = Utils.findRequiredViewAsType(source, 2131299263, "field 'sub_detail_abl_new'", AppBarLayout.class);
    activity.sub_detail_ctl_tab_new = Utils.findRequiredViewAsType(source, 2131299268, "field 'sub_detail_ctl_tab_new'", CollapsingToolbarLayout.class);
    activity.sub_detail_ctl_new = Utils.findRequiredViewAsType(source, R.id.sub_detail_ctl_new, "field 'sub_detail_ctl_new'", CollapsingToolbarLayout.class);
    // Finding and casting are done as two steps so the untyped view can also be kept in
    // leftBackView. The description mentions the onClick method, so a missing-view error points at
    // both uses.
    view = Utils.findRequiredView(source, 2131297842, "field 'left_back' and method 'onClick'");
    activity.left_back = Utils.castView(view, 2131297842, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending on the main thread, so a quick double tap reaches onClick once. All nine
    // listeners forward to the same activity.onClick, which has to tell the views apart from the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_share, "field 'right_share' and method 'onClick'");
    activity.right_share = Utils.castView(view, R.id.right_share, "field 'right_share'", ImageView.class);
    rightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.reporter_img = Utils.findRequiredViewAsType(source, R.id.reporter_img, "field 'reporter_img'", ImageView.class);
    activity.reporter_name = Utils.findRequiredViewAsType(source, R.id.reporter_name, "field 'reporter_name'", TextView.class);
    activity.reporter_publish = Utils.findRequiredViewAsType(source, R.id.reporter_publish, "field 'reporter_publish'", TextView.class);
    activity.reporter_fans = Utils.findRequiredViewAsType(source, R.id.reporter_fans, "field 'reporter_fans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reporter_des, "field 'reporter_des' and method 'onClick'");
    activity.reporter_des = Utils.castView(view, R.id.reporter_des, "field 'reporter_des'", TextView.class);
    reporterDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reporter_status, "field 'reporter_status' and method 'onClick'");
    activity.reporter_status = Utils.castView(view, R.id.reporter_status, "field 'reporter_status'", TextView.class);
    reporterStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.sub_detail_tb_new = Utils.findRequiredViewAsType(source, 2131299276, "field 'sub_detail_tb_new'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.left_back2, "field 'left_back2' and method 'onClick'");
    activity.left_back2 = Utils.castView(view, R.id.left_back2, "field 'left_back2'", ImageView.class);
    leftBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_share_2, "field 'right_share_2' and method 'onClick'");
    activity.right_share_2 = Utils.castView(view, R.id.right_share_2, "field 'right_share_2'", ImageView.class);
    rightShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_layout, "field 'new_layout' and method 'onClick'");
    activity.new_layout = Utils.castView(view, R.id.new_layout, "field 'new_layout'", LinearLayout.class);
    newLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'new_tv'", TextView.class);
    // new_line is bound as a plain View, so no type check is made and the activity can use only
    // View methods on it.
    activity.new_line = Utils.findRequiredView(source, R.id.new_line, "field 'new_line'");
    view = Utils.findRequiredView(source, R.id.hot_layout, "field 'hot_layout' and method 'onClick'");
    activity.hot_layout = Utils.castView(view, R.id.hot_layout, "field 'hot_layout'", LinearLayout.class);
    hotLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.hot_tv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hot_tv'", TextView.class);
    activity.hot_line = Utils.findRequiredView(source, R.id.hot_line, "field 'hot_line'");
    activity.user_details_layout = Utils.findRequiredViewAsType(source, R.id.user_details_layout, "field 'user_details_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.input_to_me, "field 'input_to_me' and method 'onClick'");
    // input_to_me must be the project's ShadowLayout widget. castView throws if the layout
    // declares a different type for that view.
    activity.input_to_me = Utils.castView(view, R.id.input_to_me, "field 'input_to_me'", ShadowLayout.class);
    inputToMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // main_slide_layout is the last field set. Once the constructor returns, every field listed in
    // unbind is non-null, because each required lookup throws rather than returning null.
    activity.main_slide_layout = Utils.findRequiredViewAsType(source, 2131298122, "field 'main_slide_layout'", LinearLayout.class);
  }
}
