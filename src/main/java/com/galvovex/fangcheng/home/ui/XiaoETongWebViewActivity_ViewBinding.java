/*
 * Connects XiaoETongWebViewActivity's annotated fields to views in its layout and sends six views'
 * clicks to the activity's onClick, which tells them apart by view id. Each clickable view is kept
 * in its own field. On unbind the activity's view fields are set to null, then each listener is
 * removed and its view field cleared, so the views no longer refer back to the activity.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class XiaoETongWebViewActivity_ViewBinding implements Unbinder {
    private XiaoETongWebViewActivity target;

    /**
     * One field per clickable view, kept only so unbind can remove its listener.
     */
    private View rightSubmitView;
    private View rightShareView;
    private View rightFinishView;
    private View leftBackView;
    private View layoutErrorView;
    private View leftCloseView;

    @UiThread
    public XiaoETongWebViewActivity_ViewBinding(XiaoETongWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XiaoETongWebViewActivity_ViewBinding(final XiaoETongWebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and castView throws if the view is not an
        // ImageView; the description strings appear in those error messages.
        view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
        rightSubmitView = view;
        // Every listener is a debouncing listener that forwards to target.onClick, so rapid repeat
        // clicks are filtered before the activity sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
        target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
        rightShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right_finish, "field 'img_right_finish' and method 'onClick'");
        target.img_right_finish = Utils.castView(view, R.id.img_right_finish, "field 'img_right_finish'", ImageView.class);
        rightFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // These views are bound by type only and get no click handling.
        target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
        target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        // The close icon gets only a click listener here; no activity field is assigned from it.
        view = Utils.findRequiredView(source, R.id.img_left_close, "method 'onClick'");
        leftCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        XiaoETongWebViewActivity target = this.target;
        // Works once; after target is cleared, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRightSubmit = null;
        target.img_right_share = null;
        target.img_right_finish = null;
        target.flHomeWebviewActivity = null;
        target.contentInitProgressbar = null;
        target.img_left_navagation_back = null;
        target.layoutError = null;
        target.errorIv = null;

        // The listeners hold the final target, so removing them drops the views' link to the
        // activity; these fields are non-null only if the constructor completed.
        rightSubmitView.setOnClickListener(null);
        rightSubmitView = null;
        rightShareView.setOnClickListener(null);
        rightShareView = null;
        rightFinishView.setOnClickListener(null);
        rightFinishView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        leftCloseView.setOnClickListener(null);
        leftCloseView = null;
    }
}
