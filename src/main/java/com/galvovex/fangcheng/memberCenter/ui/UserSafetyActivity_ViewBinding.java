/*
 * Butter Knife binding for UserSafetyActivity: it looks up every annotated field in the layout and
 * attaches a debouncing click listener to the back button, the password row and the three platform
 * rows. unbind clears all of this again. Every listener forwards the clicked view to
 * target.onClick, which tells the views apart by id. The name labels, spacer, header and
 * third-party container are bound without listeners.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;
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

public class UserSafetyActivity_ViewBinding implements Unbinder {
    private UserSafetyActivity target;

    /**
     * The five clickable views are held here only so unbind can detach their listeners.
     */
    private View leftBackView;
    private View passwordLayoutView;
    private View wxLayoutView;
    private View qqLayoutView;
    private View wbLayoutView;

    @UiThread
    public UserSafetyActivity_ViewBinding(UserSafetyActivity target) {
        // Resolves views from the decor view, which requires the activity's content to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSafetyActivity_ViewBinding(final UserSafetyActivity target, View source) {
        this.target = target;

        View view;
        // Views that also carry a click handler are found once, cast to the field type and then
        // given the listener, so the field and the handler share the same view.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 on is what lets the single onClick switch on the view id.
                target.onClick(p0);
            }
        });
        // view1 is declared as a plain View, so no cast is needed.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_password_layout, "field 'btn_password_layout' and method 'onClick'");
        target.btn_password_layout = Utils.castView(view, R.id.btn_password_layout, "field 'btn_password_layout'", RelativeLayout.class);
        passwordLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.third_layout = Utils.findRequiredViewAsType(source, R.id.third_layout, "field 'third_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.wx_layout, "field 'wx_layout' and method 'onClick'");
        target.wx_layout = Utils.castView(view, R.id.wx_layout, "field 'wx_layout'", RelativeLayout.class);
        wxLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.wx_name = Utils.findRequiredViewAsType(source, R.id.wx_name, "field 'wx_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qq_layout, "field 'qq_layout' and method 'onClick'");
        target.qq_layout = Utils.castView(view, R.id.qq_layout, "field 'qq_layout'", RelativeLayout.class);
        qqLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.qq_name = Utils.findRequiredViewAsType(source, R.id.qq_name, "field 'qq_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wb_layout, "field 'wb_layout' and method 'onClick'");
        target.wb_layout = Utils.castView(view, R.id.wb_layout, "field 'wb_layout'", RelativeLayout.class);
        wbLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.wb_name = Utils.findRequiredViewAsType(source, R.id.wb_name, "field 'wb_name'", TextView.class);
        // Only the label is bound for apple; no row for it takes clicks.
        target.apple_name = Utils.findRequiredViewAsType(source, R.id.apple_name, "field 'apple_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSafetyActivity target = this.target;
        // Calling unbind twice throws IllegalStateException, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding; code that
        // touches them later gets null.
        target.left_back = null;
        target.view1 = null;
        target.top_parent_layout = null;
        target.btn_password_layout = null;
        target.third_layout = null;
        target.wx_layout = null;
        target.wx_name = null;
        target.qq_layout = null;
        target.qq_name = null;
        target.wb_layout = null;
        target.wb_name = null;
        target.apple_name = null;

        // Each listener is removed before the view reference is dropped, so the views no longer
        // point at the activity through their listeners.
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        passwordLayoutView.setOnClickListener(null);
        passwordLayoutView = null;
        wxLayoutView.setOnClickListener(null);
        wxLayoutView = null;
        qqLayoutView.setOnClickListener(null);
        qqLayoutView = null;
        wbLayoutView.setOnClickListener(null);
        wbLayoutView = null;
    }
}
