/*
 * Binds the detail activity's views and click handlers by resource id and later releases them,
 * using ButterKnife's Utils lookups. The two-argument constructor looks up each required view
 * under a source view, stores it in a field of the activity, and for clickable views attaches a
 * debouncing listener that forwards to the activity's single onClick. The private View fields keep
 * only the views that got listeners, so that unbind can detach those listeners and drop the
 * references. Construct once after the activity's content view is set, and call unbind exactly
 * once when the activity is torn down.
 */
package com.galvovex.fangcheng.political.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class LinkPoliticalDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bound views; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private LinkPoliticalDetailActivity target;

  /**
   * This and the following private View fields hold each view that received a click listener, so
   * unbind can clear it without repeating the lookup.
   */
  private View layoutErrorView;

  private View backBtnView;

  private View shareBtnView;

  private View collectBtnView;

  private View collectCancelBtnView;

  private View commentBtnView;

  private View commentViewerBtnView;

  private View praiseBtnView;

  private View praiseCancelBtnView;

  private View iconVoiceView;

  private View leftIconView;

  /**
   * The voice controller and play/pause views below get a click listener only, with no field on
   * the activity, so these references are the only handle unbind has on them.
   */
  private View voiceLayoutControllerView;

  private View voiceLayoutPlayPauseView;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's whole window
   * is reachable; calling this before the content view is set makes the first required lookup
   * throw.
   */
  @UiThread
  public LinkPoliticalDetailActivity_ViewBinding(LinkPoliticalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the activity's fields can still
    // be reached below while any later unbind call fails immediately.
    LinkPoliticalDetailActivity target = this.target;
    // Guards against a double unbind; the same check stops the null-listener calls below from
    // running on views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the activity so the destroyed view tree is not kept alive
    // through the activity's fields.
    target.mLayoutNewDetal = null;
    target.nfProgressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layoutPraise = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.collectParentLayout = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.layoutBottom = null;
    target.commentNumTV = null;
    target.share_parent_layout = null;
    target.vLinkAndAdvDetailContent = null;
    target.layoutVoice = null;
    target.iconVoice = null;
    target.voiceBtnPlayPause = null;
    target.voiceArticleTitle = null;
    target.audioProgressBar = null;
    target.topToolbar = null;
    target.tvHomeImg = null;
    target.tv_home_title = null;
    target.mLeftIv = null;
    target.tv_detail_share_count_num = null;

    // Detaching each listener removes the anonymous DebouncingOnClickListener, which holds the
    // final target, so the view no longer points back at the activity.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    collectCancelBtnView.setOnClickListener(null);
    collectCancelBtnView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
    commentViewerBtnView.setOnClickListener(null);
    commentViewerBtnView = null;
    praiseBtnView.setOnClickListener(null);
    praiseBtnView = null;
    praiseCancelBtnView.setOnClickListener(null);
    praiseCancelBtnView = null;
    iconVoiceView.setOnClickListener(null);
    iconVoiceView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    voiceLayoutControllerView.setOnClickListener(null);
    voiceLayoutControllerView = null;
    voiceLayoutPlayPauseView.setOnClickListener(null);
    voiceLayoutPlayPauseView = null;
  }

  /**
   * Each required lookup throws if the id is missing under source, or if the view is not of the
   * requested class; a failure partway leaves the fields bound so far set on the target.
   */
  @UiThread
  public LinkPoliticalDetailActivity_ViewBinding(final LinkPoliticalDetailActivity target,
      View source) {
    // Stored before any lookup so that unbind can later find the activity.
    this.target = target;

    // Reused scratch variable: each clickable view is first found untyped, then cast into the
    // activity's field, and the same instance is kept for unbind.
    View view;
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nfProgressBar_politic_detail, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    // The description string only feeds the exception message when the id is missing; here it
    // names both the field and the onClick binding.
    view = Utils.findRequiredView(source, R.id.report_detail_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.report_detail_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // Every listener in this constructor forwards to the same target.onClick, so the activity must
    // tell the source views apart by id; DebouncingOnClickListener drops taps that arrive before
    // its shared reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.report_error_refresh_gif, "field 'errorIv'", ImageView.class);
    target.layoutPraise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layoutPraise'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The collect parent layout is bound only as a field, with no listener, so it has no private
    // View reference and is not touched by the listener cleanup in unbind.
    target.collectParentLayout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collectParentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    collectCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    commentViewerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    praiseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    praiseCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vLinkAndAdvDetailContent = Utils.findRequiredView(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'");
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = Utils.castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
    iconVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    target.voiceArticleTitle = Utils.findRequiredViewAsType(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    // Also looked up untyped, so the toolbar can be any View subclass.
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_img, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = Utils.castView(view, R.id.iv_left_img, "field 'mLeftIv'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_detail_share_count_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_share_count_num, "field 'tv_detail_share_count_num'", TextView.class);
    // A click-only binding with no activity field; the description string mentions only the method
    // for that reason.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    voiceLayoutControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as the controller above: a click-only binding, kept solely in voiceLayoutPlayPauseView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    voiceLayoutPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
