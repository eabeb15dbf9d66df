/*
 * Connects AskBarPlusColumnListFragment's view fields to views inside a given root and wires the
 * error layout's clicks to the fragment's onClick. The constructor looks each view up by id and
 * assigns it to the fragment. unbind later clears those fields and the click listener, and a
 * second call to it throws.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;
import com.wang.avi.AVLoadingIndicatorView;

public class AskBarPlusColumnListFragment_ViewBinding implements Unbinder {
    private AskBarPlusColumnListFragment target;

    private View viewLayoutError;

    @UiThread
    public AskBarPlusColumnListFragment_ViewBinding(final AskBarPlusColumnListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from source, so a layout without one of these ids fails at binding time.
        target.askbarListFragment = Utils.findRequiredViewAsType(source, R.id.askbar_list_fragment, "field 'askbarListFragment'", ListViewOfNews.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        // The error layout is first fetched as a plain View, so the same instance can be cast into
        // the field and also kept in viewLayoutError for unbind to detach its listener.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        viewLayoutError = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding the clicked
        // view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", ScrollFloatinigButton.class);
        target.bottom_scroll_floating_view = Utils.findRequiredViewAsType(source, R.id.bottom_scroll_floating_view, "field 'bottom_scroll_floating_view'", ScrollFloatinigButton.class);
        target.correlationColumnBtn = Utils.findRequiredViewAsType(source, R.id.correlationColumnBtn, "field 'correlationColumnBtn'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AskBarPlusColumnListFragment target = this.target;
        // A second call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, any fragment code that reads these fields gets null.
        target.askbarListFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.proNewslist = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.share_layout = null;
        target.bottom_scroll_floating_view = null;
        target.correlationColumnBtn = null;

        // Removing the listener drops the view's reference to the anonymous listener, which
        // captures the fragment.
        viewLayoutError.setOnClickListener(null);
        viewLayoutError = null;
    }
}
