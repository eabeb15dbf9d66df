/*
 * Binds the views of MyActivitesContainerActivity's layout into its fields, routes clicks on the
 * back layout and the two top tabs to its onViewClicked method, and undoes all of it in unbind.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any root it is given. Each lookup is required, so a missing id or a view of the wrong
 * type fails during binding, and the error carries the quoted field description. The three
 * clickable views are kept in fields so unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.galvovex.fangcheng.activites.ui;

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
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class MyActivitesContainerActivity_ViewBinding implements Unbinder {
    private MyActivitesContainerActivity target;

    private View backLayoutView;
    private View topV1View;
    private View topV2View;

    @UiThread
    public MyActivitesContainerActivity_ViewBinding(MyActivitesContainerActivity target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyActivitesContainerActivity_ViewBinding(final MyActivitesContainerActivity target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        // Found as a plain View first because the same view also gets a click listener; the
        // description names both the field and the click method for error messages.
        View view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        backLayoutView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
        // Reuses the local variable for the next clickable view; the earlier reference was already
        // saved in backLayoutView before it is overwritten.
        view = Utils.findRequiredView(source, R.id.top_v1, "field 'topV1' and method 'onViewClicked'");
        target.topV1 = Utils.castView(view, R.id.top_v1, "field 'topV1'", TextView.class);
        topV1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_v2, "field 'topV2' and method 'onViewClicked'");
        target.topV2 = Utils.castView(view, R.id.top_v2, "field 'topV2'", TextView.class);
        topV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.v1_line = Utils.findRequiredViewAsType(source, R.id.v1_line, "field 'v1_line'", ImageView.class);
        target.v2_line = Utils.findRequiredViewAsType(source, R.id.v2_line, "field 'v2_line'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyActivitesContainerActivity target = this.target;
        // target is set to null on the first unbind, so a second call ends up here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.frameLayout = null;
        target.loadingView = null;
        target.viewErrorIv = null;
        target.viewErrorTv = null;
        target.layoutError = null;
        target.backLayout = null;
        target.back_img = null;
        target.topV1 = null;
        target.topV2 = null;
        target.topLayout = null;
        target.v1_line = null;
        target.v2_line = null;

        // Listeners are removed so the views stop holding the anonymous listeners, which capture
        // the activity.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        topV1View.setOnClickListener(null);
        topV1View = null;
        topV2View.setOnClickListener(null);
        topV2View = null;
    }
}
