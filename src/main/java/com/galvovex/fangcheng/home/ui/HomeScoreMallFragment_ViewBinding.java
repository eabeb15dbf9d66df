/*
 * Binds HomeScoreMallFragment's fields to views under a root view that the caller supplies, and
 * releases them in unbind. Fields without handlers are looked up and type-checked in one call. The
 * back button, error layout and share icon each get a debouncing listener that forwards to the
 * fragment's onClick, and their views are kept here so unbind can remove those listeners. unbind
 * works once, then nulls the fields and removes the listeners; a second call throws.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeScoreMallFragment_ViewBinding implements Unbinder {
    private HomeScoreMallFragment target;

    /**
     * Views that received click listeners, kept only so unbind can remove them; shareView has no
     * field on the fragment.
     */
    private View webviewBackView;
    private View shareView;
    private View layoutErrorView;

    @UiThread
    public HomeScoreMallFragment_ViewBinding(final HomeScoreMallFragment target, View source) {
        this.target = target;

        View view;
        // Any missing id or wrong view type makes the constructor throw, so the layout must
        // contain every id below.
        target.flHomeWebview= Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
        target.proNewslist= Utils.findRequiredViewAsType(source, R.id.proNewslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
        // Lookup and cast are split here because the same view is also needed for the listener and
        // the local field.
        view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
        target.imgbtnWebviewBack= Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
        webviewBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // img_close is bound as a field only; this binding gives it no click handler.
        target.img_close= Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError= Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        // The error layout is clickable and reaches the same onClick as the back button, which
        // must separate them by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorIv= Utils.findRequiredViewAsType(source, R.id.tv_webview_error, "field 'errorIv'", ImageView.class);
        target.swipeRefreshWebview= Utils.findRequiredViewAsType(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'", SwipeRefreshLayout.class);
        target.layout_column_restrict_error= Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv= Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        // Bound for clicks only: the fragment gets no field for the share icon, so shareView is
        // its only reference here.
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
        shareView = view;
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
        HomeScoreMallFragment target = this.target;
        // A null target means unbind already ran; the exception stops a second pass over nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references keeps the fragment from using views that belong to a torn-down
        // layout.
        target.flHomeWebview = null;
        target.proNewslist = null;
        target.imgbtnWebviewBack = null;
        target.img_close = null;
        target.layoutError = null;
        target.errorIv = null;
        target.swipeRefreshWebview = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;

        // Removing each listener drops the captured fragment from the view before the local
        // reference is cleared.
        webviewBackView.setOnClickListener(null);
        webviewBackView = null;
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
