/*
 * Binds the notice title, time and WebView of SocialNoticeDetailActivity into its fields and
 * clears them again on unbind. None of these views gets a listener.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyWebView2;

public class SocialNoticeDetailActivity_ViewBinding implements Unbinder {

    private SocialNoticeDetailActivity target;

    /**
     * For an activity the window's decor view serves as the root for all lookups.
     */
    @UiThread
    public SocialNoticeDetailActivity_ViewBinding(SocialNoticeDetailActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SocialNoticeDetailActivity_ViewBinding(SocialNoticeDetailActivity target, View source) {

        this.target = target;

        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView2.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        SocialNoticeDetailActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_tv = null;
        target.time_tv = null;
        target.webview = null;
    }
}
