/*
 * Binds HomeWebViewFragment's fields to views under a root view that the caller supplies, and
 * undoes it in unbind. Non-clickable views are looked up and type-checked in one step. The error
 * layout, back button, close icon and share icon are each stored on the fragment and in a local
 * field, and each gets a debouncing listener that forwards to the fragment's single onClick.
 * unbind may run once; it nulls the fragment fields, then removes and drops each listener, and a
 * second call throws IllegalStateException.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound, kept until unbind; a null value marks the bindings as cleared.
     */
    private HomeWebViewFragment target;

    /**
     * Local copies of the four clickable views, kept only so their listeners can be removed in
     * unbind.
     */
    private View layoutErrorView;
    private View webviewBackView;
    private View closeView;
    private View shareView;

    @UiThread
    public HomeWebViewFragment_ViewBinding(final HomeWebViewFragment target, View source) {
        this.target = target;

        View view;
        // A missing id throws here, naming the field in the message; finding a view of another
        // type throws too.
        target.flHomeWebview= Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
        target.proNewslist= Utils.findRequiredViewAsType(source, R.id.proNewslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
        // Clickable views are looked up first and cast separately, because the uncast view is
        // needed for the listener and the local copy.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError= Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onClick, which must tell the views apart by the
                // argument it receives.
                target.onClick(p0);
            }
        });
        target.errorIv= Utils.findRequiredViewAsType(source, R.id.tv_webview_error, "field 'errorIv'", ImageView.class);
        target.layout_content= Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
        target.imgbtnWebviewBack= Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
        webviewBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike the score mall binding, img_close here is clickable as well as stored on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
        target.img_close= Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The share icon is both stored on the fragment and made clickable, so its listener is
        // removed in unbind.
        view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
        target.img_share= Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The restriction error views are only stored; how they are shown is up to the fragment.
        target.layout_column_restrict_error= Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv= Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWebViewFragment target = this.target;
        // Makes unbind single-use; a repeat call fails here instead of dereferencing nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so any later use of them throws a
        // NullPointerException.
        target.flHomeWebview = null;
        target.proNewslist = null;
        target.layoutError = null;
        target.errorIv = null;
        target.layout_content = null;
        target.imgbtnWebviewBack = null;
        target.img_close = null;
        target.img_share = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;

        // Each listener holds the fragment, so it is removed before the local view reference is
        // cleared.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        webviewBackView.setOnClickListener(null);
        webviewBackView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
