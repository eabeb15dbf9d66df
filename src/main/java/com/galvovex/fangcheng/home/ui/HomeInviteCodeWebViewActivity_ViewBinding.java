/*
 * Binds the activity's view fields and click handlers to views in its layout, and releases them
 * again. The constructor finds each required id under the source view and checks it against the
 * field's declared type before storing it on the target. For each clickable id it also keeps the
 * view in a local field and installs a debouncing listener that forwards to target.onClick. unbind
 * may run only once after construction: it nulls every target field it set, removes each listener
 * it installed, and throws if called again.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeInviteCodeWebViewActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set in the constructor and cleared by unbind, where a null value
     * means the bindings are already gone.
     */
    private HomeInviteCodeWebViewActivity target;

    /**
     * Each of these holds a view that was given a click listener, so that unbind can remove that
     * listener later; detailBackView and commentViewerView have no matching activity field, so
     * these are their only references here.
     */
    private View imgRightSubmitView;
    private View praiseView;
    private View praiseCancelView;
    private View shareView;
    private View collectView;
    private View collectCancelView;
    private View layoutErrorView;
    private View commentPublishView;
    private View askPlusBackView;
    private View askPlusShareView;
    private View askPlusCommitCommentView;
    private View detailBackView;
    private View commentViewerView;

    @UiThread
    public HomeInviteCodeWebViewActivity_ViewBinding(HomeInviteCodeWebViewActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window; the layout must already be set, or the required-view lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeInviteCodeWebViewActivity_ViewBinding(final HomeInviteCodeWebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, and the description string
        // becomes part of that error; castView then throws if the found view is not an ImageView,
        // so a layout mismatch fails at bind time, not at first use.
        view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit= Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
        imgRightSubmitView = view;
        // Every clickable view forwards to the same target.onClick, so that method must tell the
        // sources apart by the view it receives; the debouncing base class drops a click that
        // arrives while another debounced click is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // For fields without a click handler, lookup and type check are done in one call, and no
        // local copy is kept because no listener has to be removed later.
        target.flHomeWebviewActivity= Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
        target.contentInitProgressbar= Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
        // Praise and praise-cancel are two separate buttons, each bound and given its own
        // listener; which one is visible is left to the activity.
        view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
        praiseCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.praiseNumTV= Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
        collectCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError= Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The type check is against ImageView whatever the id is called; a view of another type
        // under this id makes binding throw.
        target.errorIv= Utils.findRequiredViewAsType(source, R.id.tv_webview_error, "field 'errorIv'", ImageView.class);
        target.content_botom= Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
        target.home_service_activity_toobar= Utils.findRequiredViewAsType(source, R.id.home_service_activity_toobar, "field 'home_service_activity_toobar'", RelativeLayout.class);
        target.commentNumTV= Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
        commentPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two are stored as plain View with no cast, so any view type under these ids is
        // accepted.
        target.llDetailBottom= Utils.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
        target.layoutAskPlusDetailBottom= Utils.findRequiredView(source, R.id.layout_ask_plus_detail_bottom, "field 'layoutAskPlusDetailBottom'");
        view = Utils.findRequiredView(source, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack' and method 'onClick'");
        target.imgAskPlusDetailBack= Utils.castView(view, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack'", ImageView.class);
        askPlusBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The comment input is only stored; it gets no listener here, so unbind only nulls its
        // field.
        target.editAskPlusDetailComment= Utils.findRequiredViewAsType(source, R.id.edit_askplus_detail_comment, "field 'editAskPlusDetailComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare' and method 'onClick'");
        target.imgAskPlusDetailShare= Utils.castView(view, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare'", ImageView.class);
        askPlusShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment' and method 'onClick'");
        target.imgAskPlusDetailCommitComment= Utils.castView(view, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment'", ImageView.class);
        askPlusCommitCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for clicks only: the activity gets no field for this view, and detailBackView is
        // the only reference used to detach it.
        view = Utils.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
        detailBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Also click-only, like the back view above; the same onClick receives it.
        view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "method 'onClick'");
        commentViewerView = view;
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
        HomeInviteCodeWebViewActivity target = this.target;
        // Makes unbind single-use: a second call fails with IllegalStateException instead of
        // working on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference is cleared before the work below, so the guard above trips on
        // any later call even if a step below throws.
        this.target = null;

        // Dropping the activity's view references means it cannot use these views after teardown;
        // touching one afterwards gives a NullPointerException.
        target.imgRightSubmit = null;
        target.flHomeWebviewActivity = null;
        target.contentInitProgressbar = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.praiseNumTV = null;
        target.shareBtn = null;
        target.collectBtn = null;
        target.collectCancleBtn = null;
        target.layoutError = null;
        target.errorIv = null;
        target.content_botom = null;
        target.home_service_activity_toobar = null;
        target.commentNumTV = null;
        target.commontBtn = null;
        target.llDetailBottom = null;
        target.layoutAskPlusDetailBottom = null;
        target.imgAskPlusDetailBack = null;
        target.editAskPlusDetailComment = null;
        target.imgAskPlusDetailShare = null;
        target.imgAskPlusDetailCommitComment = null;

        // Each anonymous listener captures target, so removing it stops the view from keeping the
        // activity reachable; the local reference is then dropped as well.
        imgRightSubmitView.setOnClickListener(null);
        imgRightSubmitView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        praiseCancelView.setOnClickListener(null);
        praiseCancelView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        collectCancelView.setOnClickListener(null);
        collectCancelView = null;
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        commentPublishView.setOnClickListener(null);
        commentPublishView = null;
        askPlusBackView.setOnClickListener(null);
        askPlusBackView = null;
        askPlusShareView.setOnClickListener(null);
        askPlusShareView = null;
        askPlusCommitCommentView.setOnClickListener(null);
        askPlusCommitCommentView = null;
        detailBackView.setOnClickListener(null);
        detailBackView = null;
        commentViewerView.setOnClickListener(null);
        commentViewerView = null;
    }
}
