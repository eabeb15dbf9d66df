/*
 * Finds the activity's views by id, casts them into its bound fields, and sends clicks on the
 * error layout and back button to its onClick through debouncing listeners. Only those two
 * clickable views are kept, so unbind can detach their listeners. Unbind then clears every bound
 * field.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SubRankingLinkDetailsActivity_ViewBinding implements Unbinder {
    private SubRankingLinkDetailsActivity target;

    private View layoutErrorView;
    private View backView;

    @UiThread
    public SubRankingLinkDetailsActivity_ViewBinding(SubRankingLinkDetailsActivity target) {
        // Uses the window decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubRankingLinkDetailsActivity_ViewBinding(final SubRankingLinkDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
        target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nf_progressBar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_image_iv, "field 'errorIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
        target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
        backView = view;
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
        SubRankingLinkDetailsActivity target = this.target;
        // A second unbind throws, because the first already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flWebView = null;
        target.nfProgressBar = null;
        target.layoutError = null;
        target.errorIv = null;
        target.img_left_navagation_back = null;

        // Removing the listeners releases their references to the cleared target activity.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
