/*
 * Looks up TopicDetailActivity's views by id under a root view and stores them in the activity's
 * fields; these cover the header images and texts, the collapsing toolbar and app bar, the error
 * and restricted states, the share button, the discussion list and the pull-to-refresh layout.
 * Nine views also get debounced click listeners, and each of them forwards the click to the
 * activity's single OnClick method. unbind nulls every field set here, detaches those nine
 * listeners, and can run only once. The constructor must run after the content layout is in place,
 * since every lookup is required.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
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
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null, and that is how a second
   * call is caught.
   */
  private TopicDetailActivity target;

  /**
   * These nine references are the views that received click listeners, kept so unbind can detach
   * them later.
   */
  private View edtTopicInputView;
  private View rightShareView;
  private View rightFlowBtnView;
  private View rightFlowBtnBottomView;
  private View collapsingLeftBackView;
  private View collapsingRightShareView;
  private View iTakeView;
  private View leftBackView;
  private View leftErrorBackView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Uses the decor view as the search root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field assignment and a click listener on the same
    // view.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step; a missing id or a wrong
    // widget type throws with the quoted field name in the message.
    target.imgTopicDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_top_img, "field 'imgTopicDetailTopImg'", ImageView.class);
    target.imgTopicDetailBackTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_back_top_img, "field 'imgTopicDetailBackTopImg'", ImageView.class);
    target.llTopicDiscussTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_top_info, "field 'llTopicDiscussTopInfo'", LinearLayout.class);
    target.tvTopicDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title, "field 'tvTopicDetailTitle'", TextView.class);
    target.tvTopicDetailTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title_bottom, "field 'tvTopicDetailTitleBottom'", TextView.class);
    target.tvTopicDetailTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title_des, "field 'tvTopicDetailTitleDes'", TextView.class);
    target.tvTopicIsFollow = Utils.findRequiredViewAsType(source, R.id.tv_topic_is_follow, "field 'tvTopicIsFollow'", TextView.class);
    // The field name does not follow the id: rlyTopicBottom is bound to collapsing_topic_rly, so a
    // rename must be made against the id.
    target.rlyTopicBottom = Utils.findRequiredViewAsType(source, R.id.collapsing_topic_rly, "field 'rlyTopicBottom'", RelativeLayout.class);
    // Cast to RelativeLayout, so changing the root element under this id in the layout needs the
    // field type changed to match.
    target.llTopicDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_layout, "field 'llTopicDiscussLayout'", RelativeLayout.class);
    // These four views must be TypefaceTextViewInCircle in the layout, or the cast fails at bind
    // time.
    target.tvTopicFollowCountBottom = Utils.findRequiredViewAsType(source, R.id.tv_topic_follow_count_bottom, "field 'tvTopicFollowCountBottom'", TypefaceTextViewInCircle.class);
    target.tvTopicFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_follow_count, "field 'tvTopicFollowCount'", TypefaceTextViewInCircle.class);
    target.tvTopicStartEndTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_start_end_time, "field 'tvTopicStartEndTime'", TypefaceTextViewInCircle.class);
    target.tvTopicStartEndTimeBottom = Utils.findRequiredViewAsType(source, R.id.tv_topic_start_end_time_bottom, "field 'tvTopicStartEndTimeBottom'", TypefaceTextViewInCircle.class);
    target.topic_adv_bottom_info = Utils.findRequiredViewAsType(source, R.id.topic_adv_bottom_info, "field 'topic_adv_bottom_info'", RelativeLayout.class);
    target.tv_topic_follow_count_bottom2 = Utils.findRequiredViewAsType(source, R.id.tv_topic_follow_count_bottom2, "field 'tv_topic_follow_count_bottom2'", TextView.class);
    target.tv_topic_start_end_time_bottom2 = Utils.findRequiredViewAsType(source, R.id.tv_topic_start_end_time_bottom2, "field 'tv_topic_start_end_time_bottom2'", TextView.class);
    // Expects the androidx Toolbar class, not the platform one.
    target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
    target.topicToolbarlayout = Utils.findRequiredViewAsType(source, R.id.topic_toolbar_layout, "field 'topicToolbarlayout'", RelativeLayout.class);
    target.collapsingTopic = Utils.findRequiredViewAsType(source, R.id.collapsing_topic, "field 'collapsingTopic'", CollapsingToolbarLayout.class);
    target.appbarLayoutTopic = Utils.findRequiredViewAsType(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'", AppBarLayout.class);
    target.ll_topic_detail_back = Utils.findRequiredViewAsType(source, R.id.ll_topic_detail_back, "field 'll_topic_detail_back'", LinearLayout.class);
    // The first of nine clickable views: one lookup, a cast into the field, the view kept for
    // unbind, and a listener that forwards to the activity.
    view = Utils.findRequiredView(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic' and method 'OnClick'");
    target.edtTopicInputTopic = Utils.castView(view, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'", TypefaceTextViewInCircle.class);
    edtTopicInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler is named OnClick with a capital O; all nine listeners in this class call it.
        target.OnClick(p0);
      }
    });
    // Unlike edtTopicInputTopic above, this comment input gets no listener here.
    target.edtTopicDiscussInputComment = Utils.findRequiredViewAsType(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'", TypefaceTextViewInCircle.class);
    // Bound as a plain View with no listener; only right_share and collapsing_right_share forward
    // clicks from this class.
    target.imgBtnDetailShare = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    // error_bottom_back gets no listener here, while left_error_back further down does.
    target.error_bottom_back = Utils.findRequiredViewAsType(source, R.id.error_bottom_back, "field 'error_bottom_back'", LinearLayout.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.error_bottom_layout = Utils.findRequiredViewAsType(source, R.id.error_bottom_layout, "field 'error_bottom_layout'", RelativeLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_share, "field 'rightShare' and method 'OnClick'");
    target.rightShare = Utils.castView(view, R.id.right_share, "field 'rightShare'", ImageView.class);
    rightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The follow button in the top area forwards clicks, and so does its bottom counterpart below.
    view = Utils.findRequiredView(source, R.id.right_flow_btn, "field 'rightFlowBtn' and method 'OnClick'");
    target.rightFlowBtn = Utils.castView(view, R.id.right_flow_btn, "field 'rightFlowBtn'", TextView.class);
    rightFlowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_flow_btn_bottom, "field 'rightFlowBtnBottom' and method 'OnClick'");
    target.rightFlowBtnBottom = Utils.castView(view, R.id.right_flow_btn_bottom, "field 'rightFlowBtnBottom'", TextView.class);
    rightFlowBtnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // joinTv gets no listener; the clickable view in that area is the LinearLayout bound to
    // tv_topic_detail_i_take.
    target.joinTv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'joinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collapsing_left_back, "field 'collapsingLeftBack' and method 'OnClick'");
    target.collapsingLeftBack = Utils.castView(view, R.id.collapsing_left_back, "field 'collapsingLeftBack'", ImageView.class);
    collapsingLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field is spelled collapsingRightshare, with a lower-case s, both here and in unbind.
    view = Utils.findRequiredView(source, R.id.collapsing_right_share, "field 'collapsingRightshare' and method 'OnClick'");
    target.collapsingRightshare = Utils.castView(view, R.id.collapsing_right_share, "field 'collapsingRightshare'", ImageView.class);
    collapsingRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Despite its tv prefix, this field is cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake' and method 'OnClick'");
    target.tvTopicDetailITake = Utils.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
    iTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llTopicDiscussTopInfoBottom = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_top_info_bottom, "field 'llTopicDiscussTopInfoBottom'", RelativeLayout.class);
    target.llTopicimgBottom = Utils.findRequiredViewAsType(source, R.id.ll_topic_img_bottom, "field 'llTopicimgBottom'", ImageView.class);
    // leftBack and collapsingLeftBack both get listeners that call the same OnClick.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'OnClick'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound as a plain View without a cast, so any widget type may sit under this id.
    target.topic_toolbar_view = Utils.findRequiredView(source, R.id.topic_toolbar_view, "field 'topic_toolbar_view'");
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    // The back button in the restricted-error state also forwards its clicks to OnClick.
    view = Utils.findRequiredView(source, R.id.left_error_back, "field 'left_error_back' and method 'OnClick'");
    target.left_error_back = Utils.castView(view, R.id.left_error_back, "field 'left_error_back'", ImageView.class);
    leftErrorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.history_topic_layout = Utils.findRequiredViewAsType(source, R.id.history_topic_layout, "field 'history_topic_layout'", FrameLayout.class);
    // The layout must use the ScrollFloatinigButton class, spelled exactly as it is imported.
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", ScrollFloatinigButton.class);
    // The field name differs from the id: lvTopicDiscussList is bound to comment_list.
    target.lvTopicDiscussList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvTopicDiscussList'", XRecyclerView.class);
    // Both views come from the SmartRefreshLayout library, and header_view must be a
    // ClassicsHeader for the cast to pass.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second call fails fast here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above.
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity must not touch these
    // views after unbind.
    target.imgTopicDetailTopImg = null;
    target.imgTopicDetailBackTopImg = null;
    target.llTopicDiscussTopInfo = null;
    target.tvTopicDetailTitle = null;
    target.tvTopicDetailTitleBottom = null;
    target.tvTopicDetailTitleDes = null;
    target.tvTopicIsFollow = null;
    target.rlyTopicBottom = null;
    target.llTopicDiscussLayout = null;
    target.tvTopicFollowCountBottom = null;
    target.tvTopicFollowCount = null;
    target.tvTopicStartEndTime = null;
    target.tvTopicStartEndTimeBottom = null;
    target.topic_adv_bottom_info = null;
    target.tv_topic_follow_count_bottom2 = null;
    target.tv_topic_start_end_time_bottom2 = null;
    target.topicToolbar = null;
    target.topicToolbarlayout = null;
    target.collapsingTopic = null;
    target.appbarLayoutTopic = null;
    target.ll_topic_detail_back = null;
    target.edtTopicInputTopic = null;
    target.edtTopicDiscussInputComment = null;
    target.imgBtnDetailShare = null;
    target.error_bottom_back = null;
    target.layout_error = null;
    target.error_bottom_layout = null;
    target.view_error_tv = null;
    target.rightShare = null;
    target.rightFlowBtn = null;
    target.rightFlowBtnBottom = null;
    target.joinTv = null;
    target.collapsingLeftBack = null;
    target.collapsingRightshare = null;
    target.tvTopicDetailITake = null;
    target.llTopicDiscussTopInfoBottom = null;
    target.llTopicimgBottom = null;
    target.leftBack = null;
    target.topic_toolbar_view = null;
    target.toorbar_back_lay = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.left_error_back = null;
    target.history_topic_layout = null;
    target.share_layout = null;
    target.lvTopicDiscussList = null;
    target.refreshLayout = null;
    target.header_view = null;

    // The anonymous listeners capture the final target, so detaching them stops the views from
    // keeping the activity reachable.
    edtTopicInputView.setOnClickListener(null);
    edtTopicInputView = null;
    rightShareView.setOnClickListener(null);
    rightShareView = null;
    rightFlowBtnView.setOnClickListener(null);
    rightFlowBtnView = null;
    rightFlowBtnBottomView.setOnClickListener(null);
    rightFlowBtnBottomView = null;
    collapsingLeftBackView.setOnClickListener(null);
    collapsingLeftBackView = null;
    collapsingRightShareView.setOnClickListener(null);
    collapsingRightShareView = null;
    iTakeView.setOnClickListener(null);
    iTakeView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    leftErrorBackView.setOnClickListener(null);
    leftErrorBackView = null;
  }
}
