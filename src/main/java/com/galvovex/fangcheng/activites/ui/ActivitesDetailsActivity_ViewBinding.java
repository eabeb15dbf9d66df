/*
 * Binds the views of ActivitesDetailsActivity's layout to the activity's fields in ButterKnife's
 * Unbinder style, and wires seven clickable views to the single target.onViewClicked handler
 * through debouncing listeners. The two-argument constructor looks up every view by id under
 * source, and a missing view or one of the wrong type makes it throw. The one-argument constructor
 * uses the window's decor view as source. The binding keeps its own references to the clicked
 * views so that unbind can detach their listeners; unbind may run only once, and afterwards the
 * target's bound fields are null.
 */
package com.galvovex.fangcheng.activites.ui;

import android.view.View;
import android.widget.FrameLayout;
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
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivitesDetailsActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private ActivitesDetailsActivity target;

    /**
     * These hold the views that received click listeners, kept so unbind can remove the listeners.
     * Each one is the same object as the matching target field, except imgRightShareView, which
     * has no target field.
     */
    private View leftCommentView;
    private View commentImgView;
    private View likeImgView;
    private View imgCollectView;
    private View imgCallView;
    private View tvSignUpView;
    private View imgRightShareView;

    @UiThread
    public ActivitesDetailsActivity_ViewBinding(ActivitesDetailsActivity target) {
        // Looks views up under the decor view so every view in the window is reachable. The layout
        // must already be inflated, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitesDetailsActivity_ViewBinding(final ActivitesDetailsActivity target, View source) {

        this.target = target;

        // findRequiredViewAsType throws, with the quoted field description in its message, when
        // the id is absent under source or the view is of another type. One missing view in the
        // layout therefore stops the whole binding.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);

        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        // view is reused for each clickable: findRequiredView fetches it, castView types it for
        // the target field, and the same View object is stored in this binding and given a
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.left_comment, "field 'left_comment' and method 'onViewClicked'");
        target.left_comment = Utils.castView(view, R.id.left_comment, "field 'left_comment'", TextView.class);

        leftCommentView = view;
        // The DebouncingOnClickListener ignores further clicks until the current click has been
        // dispatched, so a rapid double tap reaches onViewClicked once. Every clickable here
        // routes to the same onViewClicked, which has to tell the views apart by p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });


        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);

        //设置一个查看评论按钮的监听器
        view = Utils.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'onViewClicked'");
        target.commentImg = Utils.castView(view, R.id.comment_img, "field 'commentImg'", ImageView.class);
        commentImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });

        target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TypefaceTextViewInCircle.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);

        //设置一个点赞按钮的监听器
        view = Utils.findRequiredView(source, R.id.like_img, "field 'likeImg' and method 'onViewClicked'");
        target.likeImg = Utils.castView(view, R.id.like_img, "field 'likeImg'", ImageView.class);
        likeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });

        target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TypefaceTextViewInCircle.class);
        target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", RelativeLayout.class);

        //设置一个收藏按钮的监听器
        view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
        target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
        imgCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });

        target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", RelativeLayout.class);

        //设置一个电话按钮的监听器
        view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onViewClicked'");
        target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
        imgCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });

        target.callLayout = Utils.findRequiredViewAsType(source, R.id.call_layout, "field 'callLayout'", RelativeLayout.class);

        //设置一个报名按钮的监听器
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up' and method 'onViewClicked'");
        target.tv_sign_up = Utils.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
        tvSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });
        target.collect_right_line = Utils.findRequiredView(source, R.id.collect_right_line, "field 'collect_right_line'");
        // The share image is not stored on the target, only its listener is bound, so
        // imgRightShareView is the sole reference unbind can use to clear that listener.
        view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onViewClicked'");
        imgRightShareView = view;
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

        // this.target is copied to a local and nulled before any field is cleared, so a repeated
        // unbind throws IllegalStateException instead of running the clearing steps again.
        ActivitesDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loadingView = null;
        target.toorbar_back_lay = null;
        target.frameLayout = null;
        target.layoutError = null;
        target.errorIv = null;

        target.bottom_layout = null;
        target.left_comment = null;
        target.view_error_tv = null;
        target.commentImg = null;
        target.commentTv = null;
        target.commentLayout = null;
        target.likeImg = null;
        target.likeTv = null;
        target.likeLayout = null;
        target.imgCollect = null;
        target.collectLayout = null;
        target.imgCall = null;
        target.callLayout = null;
        target.tv_sign_up = null;
        target.collect_right_line = null;
        // The anonymous listeners capture target, so removing them drops the views' hold on the
        // activity; then the binding's own view references are cleared.
        leftCommentView.setOnClickListener(null);
        leftCommentView = null;
        commentImgView.setOnClickListener(null);
        commentImgView = null;
        likeImgView.setOnClickListener(null);
        likeImgView = null;
        imgCollectView.setOnClickListener(null);
        imgCollectView = null;
        imgCallView.setOnClickListener(null);
        imgCallView = null;
        tvSignUpView.setOnClickListener(null);
        tvSignUpView = null;
        imgRightShareView.setOnClickListener(null);
        imgRightShareView = null;
    }
}
