/*
 * Binds HomeWxHuodongActivity's annotated view fields to views found by layout id under a root
 * view, and routes clicks on the back and close icons to the activity's onClick. Binding must
 * happen after the layout is inflated; unbind undoes it exactly once, clearing every field and
 * listener it set.
 */
package com.galvovex.fangcheng.home.ui;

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

public class HomeWxHuodongActivity_ViewBinding implements Unbinder {
    private HomeWxHuodongActivity target;

    private View leftBackView;
    private View rightSubmitView;

    @UiThread
    public HomeWxHuodongActivity_ViewBinding(HomeWxHuodongActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeWxHuodongActivity_ViewBinding(final HomeWxHuodongActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.img_left_navgation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navgation_back, "field 'imgLeftNavagationBack'", ImageView.class);
        leftBackView = view;
        // The debouncing listener drops rapid repeated taps, so onClick does not run several times
        // for one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'errorIv'", ImageView.class);
        target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
        rightSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeWxHuodongActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgLeftNavagationBack = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
        target.errorIv = null;
        target.flWebView = null;
        target.imgRightSubmit = null;

        // Removing the listeners drops their references to the activity once it is unbound.
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        rightSubmitView.setOnClickListener(null);
        rightSubmitView = null;
    }
}
