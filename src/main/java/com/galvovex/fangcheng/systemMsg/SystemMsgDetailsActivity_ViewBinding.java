/*
 * Looks up the system-message detail views in a SystemMsgDetailsActivity by resource id, stores
 * them in the activity's fields, and sends debounced clicks on the error layout to the activity's
 * onViewClicked. The one-argument constructor searches the activity window's decor view. unbind
 * reverses the binding: it nulls each bound field and detaches the click listener, and it may run
 * only once per binding.
 */
package com.galvovex.fangcheng.systemMsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyWebView2;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class SystemMsgDetailsActivity_ViewBinding implements Unbinder {
    private SystemMsgDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the error layout.
     */
    private View layoutErrorView;

    @UiThread
    public SystemMsgDetailsActivity_ViewBinding(SystemMsgDetailsActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMsgDetailsActivity_ViewBinding(final SystemMsgDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        // Fetched as a plain View first because it both fills a field and receives a listener;
        // castView then checks that it really is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextViewInCircle.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TypefaceTextViewInCircle.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
        target.system_left_icon = Utils.findRequiredViewAsType(source, R.id.system_left_icon, "field 'system_left_icon'", ImageView.class);

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMsgDetailsActivity target = this.target;
        // A second unbind throws here, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewErrorIv = null;
        target.viewErrorTv = null;
        target.layoutError = null;
        target.title = null;
        target.time = null;
        target.topLayout = null;
        target.system_left_icon = null;

        target.webview = null;

        // The anonymous listener captures the activity, so it is removed to drop that reference
        // along with the fields.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
    }
}
