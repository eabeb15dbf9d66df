/*
 * Binds UserCenterActivity's views and back-button clicks in the ButterKnife manner. The
 * constructor looks up each required view under the given root, stores it in the activity's
 * fields, and attaches click listeners that call activity.onClick. unbind reverses this by
 * clearing the fields and the listeners. It must be built after the activity's content view is
 * set, and unbind may run only once.
 */
package com.galvovex.fangcheng.userCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
    private UserCenterActivity activity;

    /**
     * These are kept so that unbind can remove the listeners it attached.
     */
    private View imgLeftNavagationBackView;
    private View imgLeftNavagationBack2View;

    @UiThread
    public UserCenterActivity_ViewBinding(UserCenterActivity target) {
        // With no root given, the window's decor view is searched, which covers all content set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCenterActivity_ViewBinding(final UserCenterActivity activity, View source) {
        this.activity = activity;

        // findRequiredView and its variants throw IllegalStateException when an id is missing from
        // the layout, naming the field in the message.
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        View imgLeftNavagationBack = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
        activity.imgLeftNavagationBack = Utils.castView(imgLeftNavagationBack, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
        imgLeftNavagationBackView = imgLeftNavagationBack;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap calls onClick once.
        imgLeftNavagationBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });

        activity.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
        activity.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
        activity.view_toolbar_bottom_line = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'");

        View img_left_navagation_back2 = Utils.findRequiredView(source, R.id.img_left_navagation_back2, "field 'img_left_navagation_back2' and method 'onClick'");
        activity.img_left_navagation_back2 = Utils.castView(img_left_navagation_back2, R.id.img_left_navagation_back2, "field 'img_left_navagation_back2'", ImageView.class);
        imgLeftNavagationBack2View = img_left_navagation_back2;
        img_left_navagation_back2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // activity is cleared first, so a second unbind hits the check above instead of touching
        // the views again.
        activity = null;

        target.toolbar = null;
        target.imgLeftNavagationBack = null;
        target.toorbar_back_lay = null;
        target.tv_home_title = null;
        target.view_toolbar_bottom_line = null;
        target.img_left_navagation_back2 = null;
        // Listeners are removed through the saved views, because the activity fields were nulled
        // just above.
        imgLeftNavagationBackView.setOnClickListener(null);
        imgLeftNavagationBackView = null;
        imgLeftNavagationBack2View.setOnClickListener(null);
        imgLeftNavagationBack2View = null;
    }
}
