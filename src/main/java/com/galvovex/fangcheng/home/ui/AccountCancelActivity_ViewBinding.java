/*
 * Binds the three views that AccountCancelActivity declares with @BindView, looking each one up by
 * id in the given root view, and clears them again on unbind. The one-argument constructor uses
 * the activity window's decor view as the root. findRequiredViewAsType throws if an id is missing
 * or has the wrong view type, so the layout must contain all three views.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AccountCancelActivity_ViewBinding implements Unbinder {
    private AccountCancelActivity activity;

    @UiThread
    public AccountCancelActivity_ViewBinding(AccountCancelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountCancelActivity_ViewBinding(AccountCancelActivity target, View source) {
        this.activity = target;

        target.flAccountCancel = Utils.findRequiredViewAsType(source, R.id.fl_account_cancel, "field 'flAccountCancel'", FrameLayout.class);
        target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
        target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagationBack, "field 'imgLeftNavagationBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountCancelActivity target = this.activity;
        // A second unbind throws, because the first one nulls the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.flAccountCancel = null;
        target.avLoadingIndicatorView = null;
        target.imgLeftNavagationBack = null;
    }
}
