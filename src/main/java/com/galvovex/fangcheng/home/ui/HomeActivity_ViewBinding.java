/*
 * Connects HomeActivity to the views of its layout. The constructor looks up each view by resource
 * id, casts it to the declared class and stores it in a field of the activity. It also routes
 * clicks on four views to the activity's single onClick method. unbind reverses this: it nulls
 * every bound field and detaches the four click listeners, whose views this object keeps in its
 * own fields for that purpose. The constructor must run after the activity's layout is in place,
 * and unbind may run only once per binding.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burning.foethedog.Rota3DSwithView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CustomGridView;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the activity only between construction and unbind, and a null target is how unbind detects
 * a second call.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared at the start of unbind, so
   * a non-null value marks a live binding.
   */
  private HomeActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners. Each listener
   * captures the activity, so a listener left attached would keep the activity reachable from its
   * view.
   */
  private View layoutErrorView;

  private View imgWxHomeMsgView;

  /**
   * The activity has no field for img_score_rank or imgbtn_webview_back, so this field and
   * webviewBackView are the only handles on those views for clearing their listeners.
   */
  private View imgScoreRankView;

  private View webviewBackView;

  /**
   * Searches the whole window starting from its decor view, so an id anywhere in the activity's
   * content can be found. If the layout has not been set yet, the required lookups fail with
   * IllegalStateException.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws IllegalStateException naming the field, and a
   * view of the wrong class fails the cast the same way. So renaming, removing or retyping any of
   * these ids in the layout breaks the activity when it binds, not later through a null field.
   * target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for the four views that need both a lookup and a listener, so one
    // search serves both the field assignment and setOnClickListener.
    View view;
    target.swipeRefreshWebview = Utils.findRequiredViewAsType(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'", SwipeRefreshLayout.class);
    target.shequTitle = Utils.findRequiredViewAsType(source, R.id.shequ_title, "field 'shequTitle'", TextView.class);
    target.shequ = Utils.findRequiredViewAsType(source, R.id.shequ, "field 'shequ'", RelativeLayout.class);
    target.shequWebLayout = Utils.findRequiredViewAsType(source, R.id.shequWebLayout, "field 'shequWebLayout'", LinearLayout.class);
    target.home_webview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'home_webview'", ScrollWebViewX5.class);
    target.rota3DSwithView = Utils.findRequiredViewAsType(source, R.id.roat_main, "field 'rota3DSwithView'", Rota3DSwithView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.img_left_close = Utils.findRequiredViewAsType(source, R.id.img_left_close, "field 'img_left_close'", ImageView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.home_layout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'home_layout'", RelativeLayout.class);
    target.rl_home_bottom_navigation_bottom = Utils.findRequiredViewAsType(source, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'", RelativeLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.llHomeBottomNavigationBottom = Utils.findRequiredViewAsType(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'", LinearLayout.class);
    target.btnSplashSkip = Utils.findRequiredViewAsType(source, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
    target.huashuSplashView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_view, "field 'huashuSplashView'", FrameLayout.class);
    target.huashuSplashImgaeView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_imageview, "field 'huashuSplashImgaeView'", ImageView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    // castView checks the view already found against LinearLayout instead of searching the tree
    // again.
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // A DebouncingOnClickListener drops a click that arrives before the main thread has handled
    // the previous one. Its enable flag is shared by all such listeners, so two of these views
    // tapped at the same instant produce only one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which has to tell the sources apart by the
        // view it receives here as p0.
        target.onClick(p0);
      }
    });
    target.layout_toolbar_container = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'layoutContainer'", FrameLayout.class);
    // These three are bound as plain View, so no cast is made and any widget class in the layout
    // is accepted for these ids.
    target.popViewSubScribe = Utils.findRequiredView(source, R.id.ll_column_custmer, "field 'popViewSubScribe'");
    target.vCateGory = Utils.findRequiredView(source, R.id.my_category_v, "field 'vCateGory'");
    target.vCateGoryMore = Utils.findRequiredView(source, R.id.more_category_v, "field 'vCateGoryMore'");
    target.tvColumnComplete = Utils.findRequiredViewAsType(source, R.id.tv_column_complete, "field 'tvColumnComplete'", TextView.class);
    target.my_category_tip_text = Utils.findRequiredViewAsType(source, R.id.my_category_tip_text, "field 'my_category_tip_text'", TextView.class);
    target.my_category_text = Utils.findRequiredViewAsType(source, R.id.my_category_text, "field 'my_category_text'", TextView.class);
    target.more_category_text = Utils.findRequiredViewAsType(source, R.id.more_category_text, "field 'more_category_text'", TextView.class);
    target.more_category_tip_text = Utils.findRequiredViewAsType(source, R.id.more_category_tip_text, "field 'more_category_tip_text'", TextView.class);
    target.customGridviewAbove = Utils.findRequiredViewAsType(source, R.id.custom_gridview_above, "field 'customGridviewAbove'", DragGridView.class);
    target.customGridviewUnder = Utils.findRequiredViewAsType(source, R.id.custom_gridview_under, "field 'customGridviewUnder'", CustomGridView.class);
    target.custom_layout1 = Utils.findRequiredViewAsType(source, R.id.custom_layout1, "field 'custom_layout1'", LinearLayout.class);
    target.custom_channel_text1 = Utils.findRequiredViewAsType(source, R.id.custom_channel_text1, "field 'custom_channel_text1'", TextView.class);
    target.custom_tip_text1 = Utils.findRequiredViewAsType(source, R.id.custom_tip_text1, "field 'custom_tip_text1'", TextView.class);
    target.custom_gridview1 = Utils.findRequiredViewAsType(source, R.id.custom_gridview1, "field 'custom_gridview1'", CustomGridView.class);
    target.custom_layout2 = Utils.findRequiredViewAsType(source, R.id.custom_layout2, "field 'custom_layout2'", LinearLayout.class);
    target.custom_channel_text2 = Utils.findRequiredViewAsType(source, R.id.custom_channel_text2, "field 'custom_channel_text2'", TextView.class);
    target.custom_tip_text2 = Utils.findRequiredViewAsType(source, R.id.custom_tip_text2, "field 'custom_tip_text2'", TextView.class);
    target.custom_gridview2 = Utils.findRequiredViewAsType(source, R.id.custom_gridview2, "field 'custom_gridview2'", CustomGridView.class);
    target.custom_layout3 = Utils.findRequiredViewAsType(source, R.id.custom_layout3, "field 'custom_layout3'", LinearLayout.class);
    target.custom_channel_text3 = Utils.findRequiredViewAsType(source, R.id.custom_channel_text3, "field 'custom_channel_text3'", TextView.class);
    target.custom_tip_text3 = Utils.findRequiredViewAsType(source, R.id.custom_tip_text3, "field 'custom_tip_text3'", TextView.class);
    target.custom_gridview3 = Utils.findRequiredViewAsType(source, R.id.custom_gridview3, "field 'custom_gridview3'", CustomGridView.class);
    target.moreNodata = Utils.findRequiredViewAsType(source, R.id.moreNodata, "field 'moreNodata'", TextView.class);
    target.moreNodata1 = Utils.findRequiredViewAsType(source, R.id.moreNodata1, "field 'moreNodata1'", TextView.class);
    target.moreNodata2 = Utils.findRequiredViewAsType(source, R.id.moreNodata2, "field 'moreNodata2'", TextView.class);
    target.moreNodata3 = Utils.findRequiredViewAsType(source, R.id.moreNodata3, "field 'moreNodata3'", TextView.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    // Same pattern as layout_error: one lookup feeds both the imgWxHomeMsg field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_wx_home_msg, "field 'imgWxHomeMsg' and method 'onClick'");
    target.imgWxHomeMsg = Utils.castView(view, R.id.img_wx_home_msg, "field 'imgWxHomeMsg'", ImageView.class);
    imgWxHomeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeToolbar = Utils.findRequiredViewAsType(source, R.id.home_top_tb, "field 'homeToolbar'", Toolbar.class);
    target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    target.toolbar_top_v2 = Utils.findRequiredView(source, R.id.toolbar_top_v2, "field 'toolbar_top_v2'");
    target.toolbar_top_v0 = Utils.findRequiredView(source, R.id.toolbar_top_v0, "field 'toolbar_top_v0'");
    target.baoliaoNotification = Utils.findRequiredViewAsType(source, R.id.baoliao_notification, "field 'baoliaoNotification'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // Only the click is bound here, because the activity has no field for this view, so the
    // description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.img_score_rank, "method 'onClick'");
    imgScoreRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also listener-only; the view is kept in webviewBackView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "method 'onClick'");
    webviewBackView = view;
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
    HomeActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding drops its own reference to the activity first.
    this.target = null;

    // Nulling these fields drops the activity's references to the old view tree. Any activity code
    // that reads them after unbind gets null.
    target.swipeRefreshWebview = null;
    target.shequTitle = null;
    target.shequ = null;
    target.shequWebLayout = null;
    target.home_webview = null;
    target.rota3DSwithView = null;
    target.back_btn = null;
    target.img_left_close = null;
    target.drawer_layout = null;
    target.home_layout = null;
    target.rl_home_bottom_navigation_bottom = null;
    target.contentInitProgressbar = null;
    target.llHomeBottomNavigationBottom = null;
    target.btnSplashSkip = null;
    target.huashuSplashView = null;
    target.huashuSplashImgaeView = null;
    target.layoutError = null;
    target.layout_toolbar_container = null;
    target.layoutContainer = null;
    target.popViewSubScribe = null;
    target.vCateGory = null;
    target.vCateGoryMore = null;
    target.tvColumnComplete = null;
    target.my_category_tip_text = null;
    target.my_category_text = null;
    target.more_category_text = null;
    target.more_category_tip_text = null;
    target.customGridviewAbove = null;
    target.customGridviewUnder = null;
    target.custom_layout1 = null;
    target.custom_channel_text1 = null;
    target.custom_tip_text1 = null;
    target.custom_gridview1 = null;
    target.custom_layout2 = null;
    target.custom_channel_text2 = null;
    target.custom_tip_text2 = null;
    target.custom_gridview2 = null;
    target.custom_layout3 = null;
    target.custom_channel_text3 = null;
    target.custom_tip_text3 = null;
    target.custom_gridview3 = null;
    target.moreNodata = null;
    target.moreNodata1 = null;
    target.moreNodata2 = null;
    target.moreNodata3 = null;
    target.imgFloatingHomeMsg = null;
    target.imgWxHomeMsg = null;
    target.homeToolbar = null;
    target.bottom_splite_line = null;
    target.toolbar_top_v2 = null;
    target.toolbar_top_v0 = null;
    target.baoliaoNotification = null;
    target.textView = null;
    target.textTitle = null;

    // Listener removal comes last and uses the saved views, since two of them cannot be reached
    // through any activity field.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    imgWxHomeMsgView.setOnClickListener(null);
    imgWxHomeMsgView = null;
    imgScoreRankView.setOnClickListener(null);
    imgScoreRankView = null;
    webviewBackView.setOnClickListener(null);
    webviewBackView = null;
  }
}
