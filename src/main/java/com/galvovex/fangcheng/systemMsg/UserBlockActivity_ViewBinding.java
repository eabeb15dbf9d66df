/*
 * Looks up the blocked-user screen's views in a UserBlockActivity by resource id and stores them
 * in the activity's fields. Debounced clicks on the error layout and on the toolbar button are
 * both sent to the activity's onViewClicked, which tells them apart by view id. unbind nulls the
 * fields and detaches both listeners, and it may run only once per binding.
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

public class UserBlockActivity_ViewBinding implements Unbinder {
    private UserBlockActivity target;

    /**
     * Both clickable views are kept here so unbind can remove their listeners.
     */
    private View layoutErrorView;
    private View rightUserBlockView;

    @UiThread
    public UserBlockActivity_ViewBinding(UserBlockActivity target) {
        // The decor view is the root of the whole window, so ids in both the content layout and
        // the toolbar can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserBlockActivity_ViewBinding(final UserBlockActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        // Fetched as a plain View because it both fills a field and gets a listener; castView then
        // checks its type.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The baoliao_save id is bound to the rightUserBlock field and shares the same
        // onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'rightUserBlock' and method 'onViewClicked'");
        target.rightUserBlock = Utils.castView(view, R.id.baoliao_save, "field 'rightUserBlock'", TextView.class);
        rightUserBlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserBlockActivity target = this.target;
        // A second unbind throws because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadingView = null;
        target.viewErrorIv = null;
        target.viewErrorTv = null;
        target.layoutError = null;
        target.rightUserBlock = null;

        // Each listener captures the activity, so both are detached to release that reference.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        rightUserBlockView.setOnClickListener(null);
        rightUserBlockView = null;
    }
}
