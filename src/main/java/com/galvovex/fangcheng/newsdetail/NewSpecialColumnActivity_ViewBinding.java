/*
 * Looks up NewSpecialColumnActivity's toolbar, fragment container and ratio image layout by id,
 * writes them into the activity's fields, and routes clicks on the share image to the activity's
 * onClick. unbind later undoes all of it. The one-argument constructor searches the activity's
 * window decor view, so it must run after the content view has been set.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;

public class NewSpecialColumnActivity_ViewBinding  implements Unbinder {
    private NewSpecialColumnActivity activity;

    private View imgRightShareView;

    @UiThread
    public NewSpecialColumnActivity_ViewBinding(NewSpecialColumnActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewSpecialColumnActivity_ViewBinding(final NewSpecialColumnActivity target, View source) {
        this.activity = target;

        View view;
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
        target.specialColumnsFragment = Utils.findRequiredViewAsType(source, R.id.special_columns_fragment, "field 'specialColumnsFragment'", FrameLayout.class);
        target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", RatioFrameLayout.class);
        // The share image is needed only for its click, so no activity field holds it. It is kept
        // here so that unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onClick'");
        imgRightShareView = view;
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
        NewSpecialColumnActivity target = this.activity;
        // A second unbind call fails fast here, because activity was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        target.toolbarLayout = null;
        target.specialColumnsFragment = null;
        target.img_layout = null;

        imgRightShareView.setOnClickListener(null);
        imgRightShareView = null;

    }

}
