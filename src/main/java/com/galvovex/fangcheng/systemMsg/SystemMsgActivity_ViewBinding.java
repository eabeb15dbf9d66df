/*
 * Binds SystemMsgActivity's annotated view fields by id and routes clicks on the error layout and
 * the right toolbar text to its onViewClicked through debouncing listeners. The constructor must
 * run after the content view is set, because every lookup is required and fails if its id is
 * absent. unbind then clears the fields and detaches both listeners.
 */
package com.galvovex.fangcheng.systemMsg;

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
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class SystemMsgActivity_ViewBinding implements Unbinder {
    private SystemMsgActivity target;

    /**
     * Kept only so unbind can remove the click listener; baoliaoSave is held for the same reason.
     */
    private View line2;
    private View baoliaoSave;

    @UiThread
    public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMsgActivity_ViewBinding(final SystemMsgActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        // One lookup serves both the layoutError field and its click handler, so the view is
        // fetched once and then cast.
        View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        line2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.baoliao_save, "field 'rightClearTv' and method 'onViewClicked'");
        target.rightClearTv = Utils.castView(view1, R.id.baoliao_save, "field 'rightClearTv'", TextView.class);
        baoliaoSave = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMsgActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
        target.loadingView = null;
        target.viewErrorIv = null;
        target.viewErrorTv = null;
        target.layoutError = null;
        target.rightClearTv = null;

        // Removing the listeners stops later clicks from reaching an activity whose fields are now
        // null.
        line2.setOnClickListener(null);
        line2 = null;
        baoliaoSave.setOnClickListener(null);
        baoliaoSave = null;
    }
}
