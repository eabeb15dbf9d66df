/*
 * Connects the home screen's layout to the fields of a HomeActivityNew instance and routes four of
 * its views' clicks to that activity's onClick method. The constructor looks up every view by
 * resource ID under a root view, stores each into a field of the activity and attaches debouncing
 * click listeners where needed, keeping its own references to the clicked views. unbind reverses
 * this exactly once: it clears the stored target, nulls every field it set and detaches the four
 * listeners. The activity's view fields are valid only between construction and unbind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burning.foethedog.Rota3DSwithView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CustomGridView;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.LinearGradientView;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps it and calls unbind
 * when the views go away, typically when the activity is destroyed.
 */
public class HomeActivityNew_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released, which unbind checks to refuse a second call.
     */
    private HomeActivityNew target;

    /**
     * These four fields keep the views that received click listeners, so unbind can remove those
     * listeners even after the matching activity fields have been nulled; the
     * right_jifen_btn_layout view has no activity field at all, so its field here is its only
     * reference.
     */
    private View layoutErrorView;
    private View imgWxHomeMsgView;
    private View imgScoreRankView;
    private View rightJifenBtnLayoutView;

    /**
     * Convenience form that binds against the whole window of the activity.
     */
    @UiThread
    public HomeActivityNew_ViewBinding(HomeActivityNew target) {
        // The decor view is the window's root, so every ID in the content layout is reachable from
        // it; this must run after the activity has set its content view, otherwise the first
        // required lookup fails because the IDs are not yet in the hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so the same lookups can run against a hierarchy other than the decor
     * view; all lookups happen here, in this order, and the first missing or mistyped view aborts
     * the whole binding.
     */
    @UiThread
    public HomeActivityNew_ViewBinding(final HomeActivityNew target, View source) {
        // Stored before any lookup so that unbind can later find the activity; if a lookup below
        // throws, the partly filled activity fields are left as they are.
        this.target = target;

        // findRequiredViewAsType searches under source for the ID, throws an IllegalStateException
        // naming the quoted field if the view is absent, and casts the result to the given class;
        // for example, a layout lacking swiperefresh_webview stops binding right here.
        target.swipeRefreshWebview = Utils.findRequiredViewAsType(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'", SwipeRefreshLayout.class);
        target.shequTitle = Utils.findRequiredViewAsType(source, R.id.shequ_title, "field 'shequTitle'", TextView.class);
        target.shequ = Utils.findRequiredViewAsType(source, R.id.shequ, "field 'shequ'", RelativeLayout.class);
        target.shequWebLayout = Utils.findRequiredViewAsType(source, R.id.shequWebLayout, "field 'shequWebLayout'", LinearLayout.class);
        target.home_webview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'home_webview'", ScrollWebViewX5.class);
        target.rota3DSwithView = Utils.findRequiredViewAsType(source, R.id.roat_main, "field 'rota3DSwithView'", Rota3DSwithView.class);
        target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
        target.img_left_close = Utils.findRequiredViewAsType(source, R.id.img_left_close, "field 'img_left_close'", ImageView.class);
        // Plain findRequiredView is used where the field is declared as a bare View, so no cast is
        // needed; the same rule that a missing ID throws still holds.
        target.view_toolbar_bottom_line = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'");
        target.btnSplashSkip = Utils.findRequiredViewAsType(source, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
        target.huashuSplashView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_view, "field 'huashuSplashView'", FrameLayout.class);
        target.huashuSplashImgaeView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_imageview, "field 'huashuSplashImgaeView'", ImageView.class);
        target.top_big_img_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_big_img_parent_layout, "field 'top_big_img_parent_layout'", FrameLayout.class);
        target.top_big_img = Utils.findRequiredViewAsType(source, R.id.top_big_img, "field 'top_big_img'", RoundImageView.class);
        target.top_big_img_style3 = Utils.findRequiredViewAsType(source, R.id.top_big_img_style3, "field 'top_big_img_style3'", ImageView.class);
        target.top_big_img_style2 = Utils.findRequiredViewAsType(source, R.id.top_big_img_style2, "field 'top_big_img_style2'", LinearGradientView.class);
        target.top_big_img_shadow_bg = Utils.findRequiredViewAsType(source, R.id.top_big_img_shadow_bg, "field 'top_big_img_shadow_bg'", ImageView.class);
        target.top_big_img_style_bg = Utils.findRequiredViewAsType(source, R.id.top_big_img_style_bg, "field 'top_big_img_style_bg'", ImageView.class);
        target.layout_toolbar_container = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'", LinearLayout.class);
        target.flNewsNiceTabContaner = Utils.findRequiredViewAsType(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'", FrameLayout.class);
        target.columns_parent_layout = Utils.findRequiredViewAsType(source, R.id.columns_parent_layout, "field 'columns_parent_layout'", FrameLayout.class);
        target.columns_layout1 = Utils.findRequiredViewAsType(source, R.id.columns_layout1, "field 'columns_layout1'", RelativeLayout.class);
        target.columns_layout = Utils.findRequiredViewAsType(source, R.id.columns_layout, "field 'columns_layout'", RelativeLayout.class);
        // Another untyped lookup: the activity only needs this view as a View, so any widget type
        // under tabslide_bg is accepted.
        target.tabslide_bg = Utils.findRequiredView(source, R.id.tabslide_bg, "field 'tabslide_bg'");
        target.column_title = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'column_title'", TextView.class);
        target.right_custom_img = Utils.findRequiredViewAsType(source, R.id.right_custom_img, "field 'right_custom_img'", ImageView.class);
        target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
        target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
        target.rl_home_bottom_navigation_bottom = Utils.findRequiredViewAsType(source, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'", RelativeLayout.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'layoutContainer'", FrameLayout.class);
        // Views that both fill a field and take a click are fetched first as a plain View, so the
        // error text mentions the field and the onClick method together; the local variable is
        // then reused for the next three click targets.
        View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        // castView performs the checked cast separately, so a wrong widget type under layout_error
        // produces a message naming the field rather than a raw ClassCastException.
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        // Kept here because unbind nulls the activity's layoutError field before it removes the
        // listener.
        layoutErrorView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it after
        // the current click, so a rapid double tap reaches onClick once; that gate is shared
        // across these listeners, so two different bound views clicked in the same instant also
        // count as one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each of the four listeners calls the same target.onClick and passes the clicked
                // view, so the activity has to tell the sources apart from that view argument; the
                // anonymous class captures target, which keeps the activity reachable from the
                // view until unbind removes the listener.
                target.onClick(p0);
            }
        });
        target.left_navagation_menu_layout2 = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu_layout2, "field 'left_navagation_menu_layout2'", RelativeLayout.class);
        target.left_navagation_menu2 = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu2, "field 'left_navagation_menu2'", ImageView.class);
        target.left_navagation_menu_red_dot2 = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu_red_dot2, "field 'left_navagation_menu_red_dot2'", ImageView.class);
        target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
        // Same pattern as layout_error: the view fills imgWxHomeMsg, is remembered in
        // imgWxHomeMsgView and forwards its clicks to target.onClick.
        view = Utils.findRequiredView(source, R.id.img_wx_home_msg, "field 'imgWxHomeMsg' and method 'onClick'");
        target.imgWxHomeMsg = Utils.castView(view, R.id.img_wx_home_msg, "field 'imgWxHomeMsg'", ImageView.class);
        imgWxHomeMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.baoliaoNotification = Utils.findRequiredViewAsType(source, R.id.baoliao_notification, "field 'baoliaoNotification'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        // The score-rank image follows the same three-step pattern, field cast, remembered view
        // and debounced listener, so unbind can later detach its listener independently.
        view = Utils.findRequiredView(source, R.id.img_score_rank, "field 'img_score_rank' and method 'onClick'");
        target.img_score_rank = Utils.castView(view, R.id.img_score_rank, "field 'img_score_rank'", ImageView.class);
        imgScoreRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llHomeBottomNavigationBottom = Utils.findRequiredViewAsType(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'", LinearLayout.class);
        // The field name differs from its resource ID: popViewSubScribe is filled from
        // ll_column_custmer, so renaming either side must keep the two in step.
        target.popViewSubScribe = Utils.findRequiredView(source, R.id.ll_column_custmer, "field 'popViewSubScribe'");
        target.customGridviewAbove = Utils.findRequiredViewAsType(source, R.id.custom_gridview_above, "field 'customGridviewAbove'", DragGridView.class);
        target.customGridviewUnder = Utils.findRequiredViewAsType(source, R.id.custom_gridview_under, "field 'customGridviewUnder'", CustomGridView.class);
        target.tvColumnComplete = Utils.findRequiredViewAsType(source, R.id.tv_column_complete, "field 'tvColumnComplete'", TextView.class);
        target.my_category_tip_text = Utils.findRequiredViewAsType(source, R.id.my_category_tip_text, "field 'my_category_tip_text'", TextView.class);
        target.my_category_text = Utils.findRequiredViewAsType(source, R.id.my_category_text, "field 'my_category_text'", TextView.class);
        target.more_category_text = Utils.findRequiredViewAsType(source, R.id.more_category_text, "field 'more_category_text'", TextView.class);
        target.more_category_tip_text = Utils.findRequiredViewAsType(source, R.id.more_category_tip_text, "field 'more_category_tip_text'", TextView.class);
        target.column_back_layout = Utils.findRequiredViewAsType(source, R.id.column_back_layout, "field 'column_back_layout'", RelativeLayout.class);
        target.column_left_back = Utils.findRequiredViewAsType(source, R.id.column_left_back, "field 'column_left_back'", ImageView.class);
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
        target.custom_follow_column_layout = Utils.findRequiredViewAsType(source, R.id.custom_follow_column_layout, "field 'custom_follow_column_layout'", LinearLayout.class);
        target.custom_follow_column_tv = Utils.findRequiredViewAsType(source, R.id.custom_follow_column_tv, "field 'custom_follow_column_tv'", TextView.class);
        target.custom_follow_gridview = Utils.findRequiredViewAsType(source, R.id.custom_follow_gridview, "field 'custom_follow_gridview'", CustomGridView.class);
        target.custom_follow_column_edit = Utils.findRequiredViewAsType(source, R.id.custom_follow_column_edit, "field 'custom_follow_column_edit'", TextView.class);
        target.column_left_custom_btn = Utils.findRequiredViewAsType(source, R.id.column_left_custom_btn, "field 'column_left_custom_btn'", ImageView.class);
        // Only a click listener is wanted here, so no activity field is filled and no cast is
        // done; the lookup is still required, and the error text mentions just the method.
        view = Utils.findRequiredView(source, R.id.right_jifen_btn_layout, "method 'onClick'");
        // Without this reference unbind would have no way to reach this view to clear its
        // listener.
        rightJifenBtnLayoutView = view;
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
        // Copied into a local because the field is cleared on the next step, yet the activity is
        // still needed to null its view fields.
        HomeActivityNew target = this.target;
        // A second call, or a call after the target was cleared, fails loudly instead of silently
        // doing nothing; callers must therefore unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding itself stops holding the activity and any later call hits
        // the check above.
        this.target = null;

        // Nulls every field the constructor filled, in the same order, so that after unbind the
        // activity holds no view references; code in the activity that reads these fields later
        // gets null.
        target.swipeRefreshWebview = null;
        target.shequTitle = null;
        target.shequ = null;
        target.shequWebLayout = null;
        target.home_webview = null;
        target.rota3DSwithView = null;
        target.back_btn = null;
        target.img_left_close = null;
        target.view_toolbar_bottom_line = null;
        target.btnSplashSkip = null;
        target.huashuSplashView = null;
        target.huashuSplashImgaeView = null;
        target.top_big_img_parent_layout = null;
        target.top_big_img = null;
        target.top_big_img_style3 = null;
        target.top_big_img_style2 = null;
        target.top_big_img_shadow_bg = null;
        target.top_big_img_style_bg = null;
        target.layout_toolbar_container = null;
        target.flNewsNiceTabContaner = null;
        target.columns_parent_layout = null;
        target.columns_layout1 = null;
        target.columns_layout = null;
        target.tabslide_bg = null;
        target.column_title = null;
        target.right_custom_img = null;
        target.status_bar_view = null;
        target.bottom_splite_line = null;
        target.rl_home_bottom_navigation_bottom = null;
        target.contentInitProgressbar = null;
        target.layoutContainer = null;
        target.layoutError = null;
        target.left_navagation_menu_layout2 = null;
        target.left_navagation_menu2 = null;
        target.left_navagation_menu_red_dot2 = null;
        target.imgFloatingHomeMsg = null;
        target.imgWxHomeMsg = null;
        target.baoliaoNotification = null;
        target.textView = null;
        target.textTitle = null;
        target.img_score_rank = null;
        target.llHomeBottomNavigationBottom = null;
        target.popViewSubScribe = null;
        target.customGridviewAbove = null;
        target.customGridviewUnder = null;
        target.tvColumnComplete = null;
        target.my_category_tip_text = null;
        target.my_category_text = null;
        target.more_category_text = null;
        target.more_category_tip_text = null;
        target.column_back_layout = null;
        target.column_left_back = null;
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
        target.custom_follow_column_layout = null;
        target.custom_follow_column_tv = null;
        target.custom_follow_gridview = null;
        target.custom_follow_column_edit = null;
        target.column_left_custom_btn = null;

        // Removing the listeners breaks the link from each view back to the activity held by the
        // anonymous listener; nulling the stored view afterward releases the binding's own
        // reference to it.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        imgWxHomeMsgView.setOnClickListener(null);
        imgWxHomeMsgView = null;
        imgScoreRankView.setOnClickListener(null);
        imgScoreRankView = null;
        // This view was never stored in the activity, so clearing it here is the only cleanup it
        // gets.
        rightJifenBtnLayoutView.setOnClickListener(null);
        rightJifenBtnLayoutView = null;
    }
}
