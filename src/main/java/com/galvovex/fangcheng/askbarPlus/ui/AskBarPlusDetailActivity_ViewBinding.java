/*
 * Binds AskBarPlusDetailActivity's header, toolbar, text and image views, question list and
 * refresh layout fields to views by id. It routes clicks on five views to the activity's OnClick:
 * the two back buttons, the two share buttons and the tv_topic_detail_i_take layout. Those five
 * views are also held here, so unbind can remove their listeners after the activity's fields have
 * been cleared. unbind works only once and throws if the bindings were already cleared.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class AskBarPlusDetailActivity_ViewBinding implements Unbinder {
    private AskBarPlusDetailActivity target;

    /**
     * Clickable views, kept so unbind can detach the listeners the constructor attached.
     */
    private View viewCollapsingRightShare;

    private View viewCollapsingLeftBack;

    private View viewLeftBack;

    private View viewRightShare;

    private View viewTopicDetailITake;

    @UiThread
    public AskBarPlusDetailActivity_ViewBinding(AskBarPlusDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AskBarPlusDetailActivity_ViewBinding(final AskBarPlusDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view follows the same steps: it is found as a plain View, cast into the
        // activity's field and kept in a private reference, and then gets a debouncing listener
        // that forwards to target.OnClick. All five share that one handler, so the clicked view
        // passed in is what tells them apart.
        view = Utils.findRequiredView(source, R.id.collapsing_left_back, "field 'collapsingLeftBack' and method 'OnClick'");
        target.collapsingLeftBack = Utils.castView(view, R.id.collapsing_left_back, "field 'collapsingLeftBack'", ImageView.class);
        viewCollapsingLeftBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collapsing_right_share, "field 'collapsingRightshare' and method 'OnClick'");
        target.collapsingRightshare = Utils.castView(view, R.id.collapsing_right_share, "field 'collapsingRightshare'", ImageView.class);
        viewCollapsingRightShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Non-clickable views are looked up and type-checked in one call; a missing id or a view
        // of the wrong class throws IllegalStateException with the quoted field description.
        target.askbarPlusToolbar = Utils.findRequiredViewAsType(source, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'", Toolbar.class);
        target.appbarLayoutAskbarPlus = Utils.findRequiredViewAsType(source, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'", AppBarLayout.class);
        target.collapsingAskbarPlus = Utils.findRequiredViewAsType(source, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'", CollapsingToolbarLayout.class);
        target.rlAskBarPlusTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'", RelativeLayout.class);
        target.imgAskbarPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'", SelfadaptionImageView.class);
        target.tvAskBarPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'", TextView.class);
        target.imgTopicDetailBackTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_back_top_img, "field 'imgTopicDetailBackTopImg'", ImageView.class);
        target.roungImgAskbarPlusPhoto = Utils.findRequiredViewAsType(source, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'OnClick'");
        target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
        viewLeftBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Bound as a plain View with no class check, so any view type at this id is accepted.
        target.topic_toolbar_view = Utils.findRequiredView(source, R.id.topic_toolbar_view, "field 'topic_toolbar_view'");
        view = Utils.findRequiredView(source, R.id.right_share, "field 'rightShare' and method 'OnClick'");
        target.rightShare = Utils.castView(view, R.id.right_share, "field 'rightShare'", ImageView.class);
        viewRightShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rightFlowBtn = Utils.findRequiredViewAsType(source, R.id.right_flow_btn, "field 'rightFlowBtn'", TextView.class);
        target.tvAskbarPlusFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'", TextView.class);
        target.tvAskbarPlusQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_question_num, "field 'tvAskbarPlusQuestionNum'", TextView.class);
        target.tvAskbarPlusQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_question_status, "field 'tvAskbarPlusQuestionStatus'", TextView.class);
        // This clickable view is cast to LinearLayout rather than ImageView, so the layout must
        // hold a LinearLayout at this id or binding throws.
        view = Utils.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake' and method 'OnClick'");
        target.tvTopicDetailITake = Utils.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
        viewTopicDetailITake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The quoted description only feeds error messages; the assignment targets the activity
        // field directly, under the name it has on the activity.
        target.lvAskbarPlus1uestionList = Utils.findRequiredViewAsType(source, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'", XRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AskBarPlusDetailActivity target = this.target;
        // Fails on a second call because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity keeps no view references after unbinding; code
        // that reads these fields afterwards gets null.
        target.collapsingLeftBack = null;
        target.collapsingRightshare = null;
        target.askbarPlusToolbar = null;
        target.appbarLayoutAskbarPlus = null;
        target.collapsingAskbarPlus = null;
        target.rlAskBarPlusTopInfo = null;
        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskBarPlusTitle = null;
        target.imgTopicDetailBackTopImg = null;
        target.roungImgAskbarPlusPhoto = null;
        target.leftBack = null;
        target.topic_toolbar_view = null;
        target.rightShare = null;
        target.rightFlowBtn = null;
        target.tvAskbarPlusFollowNum = null;
        target.tvAskbarPlusQuestionNum = null;
        target.tvAskbarPlusQuestionStatus = null;
        target.tvTopicDetailITake = null;
        target.lvAskbarPlus1uestionList = null;
        target.refreshLayout = null;
        target.header_view = null;

        // All five click listeners are removed and their references dropped. Each listener
        // captures the activity, so leaving one attached would keep the activity reachable from
        // its view.
        viewCollapsingLeftBack.setOnClickListener(null);
        viewCollapsingLeftBack = null;
        viewCollapsingRightShare.setOnClickListener(null);
        viewCollapsingRightShare = null;
        viewLeftBack.setOnClickListener(null);
        viewLeftBack = null;
        viewRightShare.setOnClickListener(null);
        viewRightShare = null;
        viewTopicDetailITake.setOnClickListener(null);
        viewTopicDetailITake = null;
    }
}
