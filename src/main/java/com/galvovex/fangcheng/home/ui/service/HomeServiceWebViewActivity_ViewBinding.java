/*
 * Binds the web view activity's views and routes their clicks. The constructor finds each required
 * view by id and stores the typed view on the activity. For six of the views it also registers a
 * debouncing listener that passes the tapped view to the activity's single onClick method, so that
 * method must tell the views apart itself. Views that have listeners are also kept in this
 * binding's own fields, so unbind can detach those listeners later. unbind nulls the activity's
 * fields, removes every listener and drops the held views. It can run only once.
 */
package com.galvovex.fangcheng.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceWebViewActivity_ViewBinding implements Unbinder {
    private HomeServiceWebViewActivity target;

    /**
     * These six fields exist only so unbind can reach each clickable view again and remove its
     * listener. The activity's own view fields are cleared separately.
     */
    private View imgRightSubmitView;
    private View imgRightShareView;
    private View imgRightFinishView;
    private View imgLeftBackView;
    private View layoutErrorView;
    /**
     * The close button has no field on the activity, so this is the only reference to it that
     * unbind can use.
     */
    private View imgLeftCloseView;

    @UiThread
    public HomeServiceWebViewActivity_ViewBinding(HomeServiceWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeServiceWebViewActivity_ViewBinding(final HomeServiceWebViewActivity target, View source) {
        this.target = target;

        View view;
        // The view is first looked up as a plain View so one lookup serves both the typed field
        // and the listener. castView then checks that it really is an ImageView.
        view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
        imgRightSubmitView = view;
        // The debouncing listener ignores a tap that follows too closely on an earlier one, so a
        // quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
        target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
        imgRightShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right_finish, "field 'img_right_finish' and method 'onClick'");
        target.img_right_finish = Utils.castView(view, R.id.img_right_finish, "field 'img_right_finish'", ImageView.class);
        imgRightFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views only get fields and have no click handling.
        target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
        target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
        imgLeftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The whole error layout is a click target. onClick receives it as p0 and must identify it
        // by its id.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        // Only the listener is bound here. The description names just the method, so if this id is
        // missing the failure message mentions onClick and no field.
        view = Utils.findRequiredView(source, R.id.img_left_close, "method 'onClick'");
        imgLeftCloseView = view;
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
        HomeServiceWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.imgRightSubmit = null;
        target.img_right_share = null;
        target.img_right_finish = null;
        target.flHomeWebviewActivity = null;
        target.contentInitProgressbar = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.img_left_navagation_back = null;
        target.layoutError = null;
        target.errorIv = null;
        // Each listener captures the activity, so it is removed before the view reference is
        // dropped. Otherwise the views would keep the activity reachable after unbind.
        this.imgRightSubmitView.setOnClickListener(null);
        imgRightSubmitView = null;
        this.imgRightShareView.setOnClickListener(null);
        imgRightShareView = null;
        this.imgRightFinishView.setOnClickListener(null);
        imgRightFinishView = null;
        this.imgLeftBackView.setOnClickListener(null);
        imgLeftBackView = null;
        this.layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        this.imgLeftCloseView.setOnClickListener(null);
        imgLeftCloseView = null;
    }
}
