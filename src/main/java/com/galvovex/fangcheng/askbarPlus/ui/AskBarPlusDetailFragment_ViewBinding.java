/*
 * Binds the views of an ask-bar detail fragment layout to the fragment's fields through
 * ButterKnife's Utils, and routes taps on five of those views to the fragment's OnClick method.
 * The constructor looks up each id under the supplied root view, casts it to the field's type and
 * stores it on the target. The five clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners. unbind may run only once; afterwards every bound
 * fragment field is null and no listener from here remains attached.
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

public class AskBarPlusDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets this to null so that a second call can be
   * detected.
   */
  private AskBarPlusDetailFragment target;

  /**
   * This field and the next four hold the clickable views, kept only so that unbind can clear
   * their click listeners; the fragment's own fields are nulled separately.
   */
  private View viewCollapsingLeftBack;

  private View viewCollapsingRightShare;

  private View viewRightShare;

  private View viewLeftBack;

  private View viewTopicDetailITake;

  /**
   * The source root must contain every id below. findRequiredView throws IllegalStateException
   * naming the quoted field when an id is missing, and castView throws when the view is of another
   * class, so a layout change that drops or retypes a view fails here rather than later.
   */
  @UiThread
  public AskBarPlusDetailFragment_ViewBinding(final AskBarPlusDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment field, saved for unbind,
    // then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.collapsing_left_back, "field 'collapsingLeftBack' and method 'OnClick'");
    target.collapsingLeftBack = Utils.castView(view, R.id.collapsing_left_back, "field 'collapsingLeftBack'", ImageView.class);
    viewCollapsingLeftBack = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has run its re-enable post, so a fast double tap calls OnClick once; all five
    // listeners pass the tapped view to the same OnClick.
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
    // Bound as a plain View with no cast, so any view type under this id is accepted.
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
    view = Utils.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake' and method 'OnClick'");
    // This id is cast to LinearLayout, so the layout must declare a LinearLayout or a subclass
    // there, whatever the tv prefix of its name suggests.
    target.tvTopicDetailITake = Utils.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
    viewTopicDetailITake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.lvAskbarPlus1uestionList = Utils.findRequiredViewAsType(source, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'", XRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskBarPlusDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above instead of touching a
    // released fragment.
    this.target = null;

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
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.lvAskbarPlus1uestionList = null;
    target.refreshLayout = null;
    target.header_view = null;

    // Listeners are removed from the saved views as well, because the anonymous listeners reach
    // the fragment through target and the views may outlive this binding.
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
