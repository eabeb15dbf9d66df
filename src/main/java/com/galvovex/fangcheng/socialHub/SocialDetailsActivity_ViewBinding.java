/*
 * Connects the social details screen's layout to SocialDetailsActivity. The constructor finds 57
 * views under a root view and writes them into the activity's fields. Ten of those views also get
 * a debounced click listener that forwards to the activity's onClick. This object keeps its own
 * references to those ten views, so unbind can detach their listeners after it has nulled the
 * activity's fields. unbind runs once per binding, and a second call throws. The window-based
 * constructor must run after the content layout is set.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

public class SocialDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the binding has already been cleared.
   */
  private SocialDetailsActivity activity;

  /**
   * Only the ten views with listeners are tracked here. The activity's copies are nulled before
   * the listeners are removed, so unbind relies on these references.
   */
  private View leftBack1View;

  private View leftBack2View;

  private View rightShare1View;

  private View rightShare2View;

  /**
   * The error layout is clickable on this screen, so it is tracked like the buttons and its taps
   * also reach onClick.
   */
  private View layoutErrorView;

  private View newLayoutView;

  private View hotLayoutView;

  private View createSocialView;

  private View publishSocialView;

  private View shareSocialView;

  /**
   * Searches the whole window from its decor view. If the content layout is not yet attached, the
   * first required lookup throws.
   */
  @UiThread
  public SocialDetailsActivity_ViewBinding(SocialDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialDetailsActivity target = this.activity;
    // Clearing activity first makes any later call fail here with IllegalStateException, before it
    // touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    // This list mirrors the constructor's assignments. A field added to the constructor must also
    // be nulled here, or the activity keeps a reference to a view from a finished layout.
    target.sub_detail_tb_new = null;
    target.sub_detail_abl_new = null;
    // left_back has no listener on this screen. Clicks on the back arrows arrive through
    // left_back1 and left_back2 instead.
    target.left_back = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.title1 = null;
    target.title2 = null;
    target.left_back1 = null;
    target.left_back2 = null;
    target.right_share_1 = null;
    target.right_share_2 = null;
    target.splite_line = null;
    target.main_slide_layout = null;
    target.top_bg = null;
    target.social_header_img = null;
    target.user_header_img = null;
    target.user_name = null;
    target.user_splite = null;
    target.guanfang_flag = null;
    target.social_main_flag = null;
    target.ip = null;
    target.follow_state_tv = null;
    target.follow_layout = null;
    target.layout_error = null;
    target.new_layout = null;
    target.new_tv = null;
    target.new_line = null;
    target.hot_layout = null;
    target.hot_tv = null;
    target.hot_line = null;
    target.des_tv = null;
    target.expand_img = null;
    target.expand_parent_layout = null;
    target.blank_view = null;
    target.notice_layout = null;
    target.notice_tv = null;
    target.create_social = null;
    target.publish_social = null;
    target.share_social = null;
    target.frame_layout = null;
    target.coordinator = null;
    target.user_parent_layout = null;
    target.des_parent_layout = null;
    target.style2_user_parent_layout = null;
    target.style2_user_round_layout = null;
    target.sub_detail_ctl_tab_new = null;
    target.layout1 = null;
    target.style2_title = null;
    target.style2_follow_tv = null;
    target.style2_follow_layout = null;
    target.style2_all_hot_tv = null;
    target.style2_icon = null;
    target.style2_banner_parent_layout = null;
    target.style2_banner = null;
    target.category_recyclerview = null;
    target.swiperefresh = null;
    target.create_social_name = null;

    // Each listener captures the activity, so removing them stops a surviving view from keeping
    // the activity reachable. Each reference is non-null here because the constructor either set
    // all ten or threw.
    this.leftBack1View.setOnClickListener(null);
    this.leftBack1View = null;
    this.leftBack2View.setOnClickListener(null);
    this.leftBack2View = null;
    this.rightShare1View.setOnClickListener(null);
    this.rightShare1View = null;
    this.rightShare2View.setOnClickListener(null);
    this.rightShare2View = null;
    this.layoutErrorView.setOnClickListener(null);
    this.layoutErrorView = null;
    this.newLayoutView.setOnClickListener(null);
    this.newLayoutView = null;
    this.hotLayoutView.setOnClickListener(null);
    this.hotLayoutView = null;
    this.createSocialView.setOnClickListener(null);
    this.createSocialView = null;
    this.publishSocialView.setOnClickListener(null);
    this.publishSocialView = null;
    this.shareSocialView.setOnClickListener(null);
    this.shareSocialView = null;
  }

  /**
   * Every lookup is required. Butter Knife's Utils throws IllegalStateException naming the quoted
   * field when a view is absent or of the wrong class. Fields assigned before a failure stay set
   * on the activity.
   */
  @UiThread
  public SocialDetailsActivity_ViewBinding(final SocialDetailsActivity activity, View source) {
    this.activity = activity;

    // Scratch holder reused for each clickable view. The view is found untyped, cast into the
    // activity field, then saved in its member for unbind.
    View view;
    activity.sub_detail_tb_new = Utils.findRequiredViewAsType(source, 2131299276, "field 'sub_detail_tb_new'", Toolbar.class);
    activity.sub_detail_abl_new = Utils.findRequiredViewAsType(source, 2131299263, "field 'sub_detail_abl_new'", AppBarLayout.class);
    activity.left_back = Utils.findRequiredViewAsType(source, 2131297842, "field 'left_back'", ImageView.class);
    activity.layout_column_restrict_error = Utils.findRequiredViewAsType(source, 2131297797, "field 'layout_column_restrict_error'", LinearLayout.class);
    activity.restrict_error_tv = Utils.findRequiredViewAsType(source, 2131298699, "field 'restrict_error_tv'", TextView.class);
    activity.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    activity.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    // Finding and casting are split so the same view can be cast into left_back1 and also stored
    // in leftBack1View. The description names both the field and onClick, so a lookup failure
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.left_back1, "field 'left_back1' and method 'onClick'");
    activity.left_back1 = Utils.castView(view, R.id.left_back1, "field 'left_back1'", ImageView.class);
    leftBack1View = view;
    // Butter Knife's debounce flag is shared by every DebouncingOnClickListener. A click on one of
    // these ten views therefore also blocks a click on another one until the pending re-enable
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back2, "field 'left_back2' and method 'onClick'");
    activity.left_back2 = Utils.castView(view, R.id.left_back2, "field 'left_back2'", ImageView.class);
    leftBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_share_1, "field 'right_share_1' and method 'onClick'");
    activity.right_share_1 = Utils.castView(view, R.id.right_share_1, "field 'right_share_1'", ImageView.class);
    rightShare1View = view;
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
    // splite_line, blank_view, layout1 and several parent layouts further down are bound as plain
    // View. No type check is made for them, and the activity can use only View methods on them.
    activity.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    activity.main_slide_layout = Utils.findRequiredViewAsType(source, 2131298122, "field 'main_slide_layout'", LinearLayout.class);
    activity.top_bg = Utils.findRequiredViewAsType(source, 2131299506, "field 'top_bg'", ImageView.class);
    activity.social_header_img = Utils.findRequiredViewAsType(source, R.id.social_header_img, "field 'social_header_img'", ImageView.class);
    activity.user_header_img = Utils.findRequiredViewAsType(source, R.id.user_header_img, "field 'user_header_img'", ImageView.class);
    activity.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    activity.user_splite = Utils.findRequiredViewAsType(source, R.id.user_splite, "field 'user_splite'", TextView.class);
    activity.guanfang_flag = Utils.findRequiredViewAsType(source, R.id.guanfang_flag, "field 'guanfang_flag'", ImageView.class);
    activity.social_main_flag = Utils.findRequiredViewAsType(source, R.id.social_main_flag, "field 'social_main_flag'", TextView.class);
    activity.ip = Utils.findRequiredViewAsType(source, R.id.ip, "field 'ip'", TextView.class);
    activity.follow_state_tv = Utils.findRequiredViewAsType(source, R.id.follow_state_tv, "field 'follow_state_tv'", TextView.class);
    activity.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", RelativeLayout.class);
    // Here the error layout is looked up with a literal integer id and still gets a listener, so a
    // tap on it is handled in onClick alongside the buttons.
    view = Utils.findRequiredView(source, 2131297804, "field 'layout_error' and method 'onClick'");
    activity.layout_error = Utils.castView(view, 2131297804, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // The new and hot tab layouts share onClick with the other buttons. Their text and underline
    // views are bound separately and receive no clicks here.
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
    activity.des_tv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'des_tv'", TextView.class);
    activity.expand_img = Utils.findRequiredViewAsType(source, R.id.expand_img, "field 'expand_img'", ImageView.class);
    activity.expand_parent_layout = Utils.findRequiredViewAsType(source, R.id.expand_parent_layout, "field 'expand_parent_layout'", RelativeLayout.class);
    activity.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
    activity.notice_layout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", LinearLayout.class);
    activity.notice_tv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'notice_tv'", TextView.class);
    // create_social, publish_social and share_social are ImageViews whose clicks also go to
    // onClick. That method has to distinguish them from the navigation, error and tab views, since
    // all ten arrive at the same method.
    view = Utils.findRequiredView(source, R.id.create_social, "field 'create_social' and method 'onClick'");
    activity.create_social = Utils.castView(view, R.id.create_social, "field 'create_social'", ImageView.class);
    createSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_social, "field 'publish_social' and method 'onClick'");
    activity.publish_social = Utils.castView(view, R.id.publish_social, "field 'publish_social'", ImageView.class);
    publishSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_social, "field 'share_social' and method 'onClick'");
    activity.share_social = Utils.castView(view, R.id.share_social, "field 'share_social'", ImageView.class);
    shareSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // The remaining lookups only fill fields; none of these views gets a listener from this
    // binding.
    activity.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    activity.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    activity.user_parent_layout = Utils.findRequiredView(source, R.id.user_parent_layout, "field 'user_parent_layout'");
    activity.des_parent_layout = Utils.findRequiredView(source, R.id.des_parent_layout, "field 'des_parent_layout'");
    activity.style2_user_parent_layout = Utils.findRequiredView(source, R.id.style2_user_parent_layout, "field 'style2_user_parent_layout'");
    activity.style2_user_round_layout = Utils.findRequiredView(source, R.id.style2_user_round_layout, "field 'style2_user_round_layout'");
    activity.sub_detail_ctl_tab_new = Utils.findRequiredViewAsType(source, 2131299268, "field 'sub_detail_ctl_tab_new'", CollapsingToolbarLayout.class);
    activity.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
    activity.style2_title = Utils.findRequiredViewAsType(source, R.id.style2_title, "field 'style2_title'", TextView.class);
    activity.style2_follow_tv = Utils.findRequiredViewAsType(source, R.id.style2_follow_tv, "field 'style2_follow_tv'", TextView.class);
    activity.style2_follow_layout = Utils.findRequiredViewAsType(source, R.id.style2_follow_layout, "field 'style2_follow_layout'", RelativeLayout.class);
    activity.style2_all_hot_tv = Utils.findRequiredViewAsType(source, R.id.style2_all_hot_tv, "field 'style2_all_hot_tv'", TextView.class);
    activity.style2_icon = Utils.findRequiredViewAsType(source, R.id.style2_icon, "field 'style2_icon'", ImageView.class);
    activity.style2_banner_parent_layout = Utils.findRequiredView(source, R.id.style2_banner_parent_layout, "field 'style2_banner_parent_layout'");
    // style2_banner must be a Banner from the com.youth.banner library, while
    // category_recyclerview and swiperefresh must be the AndroidX RecyclerView and
    // SwipeRefreshLayout. castView throws on any mismatch.
    activity.style2_banner = Utils.findRequiredViewAsType(source, R.id.style2_banner, "field 'style2_banner'", Banner.class);
    activity.category_recyclerview = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'category_recyclerview'", RecyclerView.class);
    activity.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    // create_social_name is the last field set. Once the constructor returns, all 57 fields are
    // non-null, because each required lookup throws rather than returning null.
    activity.create_social_name = Utils.findRequiredViewAsType(source, R.id.create_social_name, "field 'create_social_name'", TextView.class);
  }
}
