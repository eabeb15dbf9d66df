/*
 * Binds the views of TvCastDetailsFragment's layout into the fragment's fields and routes clicks
 * on four of them to the fragment's onViewClicked, then undoes all of that in unbind. The
 * constructor looks up each id under the source view and casts it to the field's declared type.
 * For each clickable view it also keeps a private reference in this binder, so unbind can still
 * remove the listener after the fragment's own fields have been cleared. The constructor must run
 * before unbind, and unbind may run only once: it releases every field on the fragment and throws
 * if called again.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * One instance belongs to one fragment instance for the lifetime of one inflated view hierarchy.
 */
public class TvCastDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null in unbind, which is how a repeated unbind is
     * detected.
     */
    private TvCastDetailsFragment target;
    /**
     * Must run on the UI thread after the layout is inflated; source is the root searched for ids.
     * Each required lookup fails with an exception whose message includes the quoted description,
     * so a layout missing any of these ids fails here rather than at first use.
     */
    @UiThread
    public TvCastDetailsFragment_ViewBinding(final TvCastDetailsFragment target, View source) {
        this.target = target;
        View view;
        // The description names both the field and the method because this one view is stored on
        // the fragment and also serves as a click target.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
        // castView checks that the found view really is a LinearLayout, so a different widget
        // under this id fails here.
        target.layout_error = (LinearLayout) Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        // Kept in the binder as well, because unbind nulls target.layout_error before it removes
        // the listener and still needs a reference to the view.
        layoutErrorView = view;
        // The anonymous listener captures target. All four clickable views forward to the same
        // onViewClicked and pass the clicked view, so one handler serves all of them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        // Bound as a plain View with no cast, so any widget type under this id is accepted.
        target.tvcast_parent_layout = Utils.findRequiredView(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'");
        target.tv_top_bg = Utils.findRequiredViewAsType(source, R.id.tv_top_bg, "field 'tv_top_bg'", ImageView.class);
        // The three date radio buttons follow the same pattern as layout_error: field, kept
        // reference and debounced click forwarding.
        view = Utils.findRequiredView(source, R.id.btn_yesterday2, "field 'btn_yesterday2' and method 'onViewClicked'");
        target.btn_yesterday2 = Utils.castView(view, R.id.btn_yesterday2, "field 'btn_yesterday2'", RadioButton.class);
        btn_yesterday2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yesterday, "field 'btn_yesterday' and method 'onViewClicked'");
        target.btn_yesterday = Utils.castView(view, R.id.btn_yesterday, "field 'btn_yesterday'", RadioButton.class);
        btn_yesterdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_today, "field 'btn_today' and method 'onViewClicked'");
        target.btn_today = Utils.castView(view, R.id.btn_today, "field 'btn_today'", RadioButton.class);
        btn_todayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
        target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
        target.tv_top_layout = Utils.findRequiredViewAsType(source, R.id.tv_top_layout, "field 'tv_top_layout'", RelativeLayout.class);
        target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", ProgressBar.class);
        target.date_check_group = Utils.findRequiredViewAsType(source, R.id.date_check_group, "field 'date_check_group'", RadioGroup.class);
        target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
        target.date_layout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'date_layout'", LinearLayout.class);
        // Like pip_hint below, bound without a cast, so only View methods are available on it.
        target.date_bottom_splite = Utils.findRequiredView(source, R.id.date_bottom_splite, "field 'date_bottom_splite'");
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerSlide.class);
        target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        target.pip_hint = Utils.findRequiredView(source, R.id.pip_hint, "field 'pip_hint'");
        target.channel_group_layout = Utils.findRequiredViewAsType(source, R.id.channel_group_layout, "field 'channel_group_layout'", RadioGroup.class);
        target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
        target.img_left_back = Utils.findRequiredViewAsType(source, R.id.img_left_back, "field 'img_left_back'", ImageView.class);
    }

    /**
     * Subclasses overriding this must call super so these fields and listeners are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        TvCastDetailsFragment target = this.target;
        // A second call, or a call after the first one, throws here instead of touching already
        // cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fragment's fields, so even a later call that fails partway is
        // reported as already cleared.
        this.target = null;
        target.layout_error = null;
        target.loading_layout = null;
        target.avloadingprogressbar = null;
        target.tvcast_parent_layout = null;
        target.tv_top_bg = null;
        target.btn_yesterday2 = null;
        target.btn_yesterday = null;
        target.btn_today = null;
        target.view_error_tv = null;
        target.view_error_iv = null;
        target.tv_top_layout = null;
        target.loading_bar = null;
        target.date_check_group = null;
        target.ratio_framelayout = null;
        target.date_layout = null;
        target.date_bottom_splite = null;
        target.viewpager = null;
        target.player_layout = null;
        target.pip_hint = null;
        target.channel_group_layout = null;
        target.top_scroll_view = null;
        target.img_left_back = null;
        // Removing the listeners breaks the path from each view back to the captured fragment, so
        // clicks after unbind no longer reach it.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        btn_yesterday2View.setOnClickListener(null);
        btn_yesterday2View = null;
        btn_yesterdayView.setOnClickListener(null);
        btn_yesterdayView = null;
        btn_todayView.setOnClickListener(null);
        btn_todayView = null;
    }

    /**
     * Click-bound view for layout_error; set in the constructor and null after unbind. The three
     * fields below do the same for the radio buttons.
     */
    private View layoutErrorView;

    private View btn_yesterday2View;

    private View btn_yesterdayView;

    private View btn_todayView;
}
