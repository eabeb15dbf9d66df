/*
 * Connects the notice list fragment's five view fields to views in an inflated layout and
 * disconnects them again. The constructor looks up each id in the source view and casts it to the
 * field's type, and Butterknife throws if a required view is missing. unbind sets the same fields
 * back to null and can be called only once for each binding.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class SocialNoticeListFragment_ViewBinding implements Unbinder {
    private SocialNoticeListFragment target;

    @UiThread
    public SocialNoticeListFragment_ViewBinding(final SocialNoticeListFragment target, View source) {
        this.target = target;

        // The text argument names the field in the error message if this lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SocialNoticeListFragment target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means any later call fails at the check above.
        this.target = null;

        // After these fields are set to null, the fragment's null checks on loadingView and
        // layoutError skip their view updates.
        target.recyclerView = null;
        target.loadingView = null;
        target.layoutError = null;
        target.errorIv = null;
        target.view_error_tv = null;

    }
}
