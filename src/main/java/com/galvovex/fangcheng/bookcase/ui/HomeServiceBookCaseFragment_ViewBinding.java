/*
 * Binds a HomeServiceBookCaseFragment's view fields to views found by id in its layout, and
 * forwards clicks on the error container to target.onClick. The constructor fills the fields and
 * sets the listener. unbind clears them, and it may run only once per binding.
 */
package com.galvovex.fangcheng.bookcase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceBookCaseFragment_ViewBinding implements Unbinder {
    private HomeServiceBookCaseFragment target;

    /**
     * The error container is kept here so unbind can still detach its listener after the target's
     * fields are nulled.
     */
    private View layoutErrorView;

    @UiThread
    public HomeServiceBookCaseFragment_ViewBinding(final HomeServiceBookCaseFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the
        // wrong type. The quoted description goes into that error message.
        target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'newsListFragment'", XRecyclerView.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        // This is fetched as a plain View because it serves both as a field and as a click source.
        // castView then checks its type for the field.
        view = Utils.findRequiredView(source, R.id.layout_error_container, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error_container, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        // The debouncing listener drops rapid repeat clicks, so onClick is not fired twice by one
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'errorIv'", ImageView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeServiceBookCaseFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsListFragment = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
        target.errorIv = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;

        // Removing the listener drops the anonymous listener's hold on the fragment, so the view
        // cannot keep it alive.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
    }
}
