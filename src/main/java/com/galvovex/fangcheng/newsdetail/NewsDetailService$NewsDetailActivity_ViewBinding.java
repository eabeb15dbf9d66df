/*
 * Binds the views of a news detail screen to fields of NewsDetailService.NewsDetailActivity and
 * routes their clicks and one touch to it, through the Butter Knife Unbinder contract. The
 * constructor looks up each id in a source view, casts it, and stores it on the target. For
 * clickable views it also keeps the view in a private field and attaches a listener that forwards
 * to target.onClick. unbind reverses this: it clears the target's fields and detaches each
 * listener through the kept views, and a second call finds target null and throws, so it can run
 * once only.
 */
package com.galvovex.fangcheng.newsdetail;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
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

/**
 * Holds the target and one saved view per listener it attaches; target is nulled by unbind and so
 * doubles as the already-unbound flag.
 */
public class NewsDetailService$NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailService.NewsDetailActivity target;

  /**
   * Each private View field here keeps a view that received a listener, so unbind can remove that
   * listener even where the target has no field for the view, as with the two voice controller
   * views and the voice item.
   */
  private View leftIvView;

  private View rightShareView;

  private View layoutErrorView;

  private View backView;

  private View shareView;

  private View collectView;

  private View collectCancelView;

  private View commentPublishView;

  private View commentViewerView;

  private View praiseView;

  private View praiseCancelView;

  private View articleTitleView;

  private View iconVoiceView;

  private View ttsPlayPauseResumeView;

  private View commentPublishLayoutView;

  private View voiceControllerView;

  private View voiceControllerPlayPauseView;

  private View voiceItemView;

  /**
   * Uses the activity's window decor view as the lookup root, so ids are found anywhere in the
   * window; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public NewsDetailService$NewsDetailActivity_ViewBinding(NewsDetailService.NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Each required lookup throws an IllegalStateException naming the
   * quoted field or method if the id is absent from source, and the cast variants also fail when
   * the view is not of the declared class or a subclass, so the layout must hold every id used
   * here with a matching type.
   */
  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public NewsDetailService$NewsDetailActivity_ViewBinding(final NewsDetailService.NewsDetailActivity target,
      View source) {
    this.target = target;

    // view is reused for every clickable lookup: in each block it is found, cast into the target
    // field, saved in its private field, and then given its listener, in that order.
    View view;
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_left, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = Utils.castView(view, R.id.image_left, "field 'mLeftIv'", ImageView.class);
    leftIvView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post has run on
    // the main thread, so a fast double tap runs onClick once. Every clickable view shares the
    // single target.onClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    rightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topToolbar and the other plain findRequiredView results stay typed as View, with no cast
    // check.
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.flNewsDetailWebViewContaner = Utils.findRequiredViewAsType(source, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'", FrameLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The collect and praise cancel buttons have their own ids and fields, separate from
    // collectBtn and praiseBtn, and both pairs forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    collectCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    commentPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    commentViewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Both counters must be TypefaceTextView or a subclass in the layout, or the cast fails here
    // at bind time rather than later.
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle' and method 'onClick'");
    target.voiceArticleTitle = Utils.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    articleTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    // firtshowTipsLayout is bound as a ViewStub; once the stub is inflated it leaves the
    // hierarchy, so this reference no longer points at a view on screen.
    target.firtshowTipsLayout = Utils.findRequiredViewAsType(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'", ViewStub.class);
    target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.llDetailTTS = Utils.findRequiredViewAsType(source, R.id.ll_detail_tts, "field 'llDetailTTS'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
    target.tvDetailTTSPlayPauseResume = Utils.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'", TextView.class);
    ttsPlayPauseResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    target.vNewsDetailContent = Utils.findRequiredView(source, R.id.v_news_detail_content, "field 'vNewsDetailContent'");
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    target.adv_layout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'adv_layout'", LinearLayout.class);
    target.tv_detail_share_count_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_share_count_num, "field 'tv_detail_share_count_num'", TextView.class);
    target.comment_parent_layout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", LinearLayout.class);
    // comment_publish_layout1 is clickable and forwards to onClick like commontBtn, so both can
    // start the same comment action depending on how onClick checks ids.
    view = Utils.findRequiredView(source, R.id.comment_publish_layout1, "field 'comment_publish_layout1' and method 'onClick'");
    target.comment_publish_layout1 = Utils.castView(view, R.id.comment_publish_layout1, "field 'comment_publish_layout1'", RelativeLayout.class);
    commentPublishLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    // These two views get no target field; their ids are required only for the click, and the
    // saved private field is the sole reference used later to detach the listener.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    voiceControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    voiceControllerPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
    voiceItemView = view;
    // A plain touch listener, not debounced: every MotionEvent calls target.onTouchEvent with only
    // the view, dropping p1. If it returns true the view's own touch handling does not run for
    // that event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEvent(p0);
      }
    });
  }

  /**
   * Order matters: target is read and nulled first, so a repeat call throws before touching
   * anything. Then the target fields are nulled, and last the listeners are removed through the
   * saved views and those references dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsDetailService.NewsDetailActivity target = this.target;
    // A second unbind is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared; the views stay in their layout with their state
    // untouched.
    target.tvHomeImg = null;
    target.tv_title = null;
    target.mLeftIv = null;
    target.img_right_share = null;
    target.topToolbar = null;
    target.mLayoutNewDetal = null;
    target.flNewsDetailWebViewContaner = null;
    target.nfProgressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.commentNumTV = null;
    target.voiceArticleTitle = null;
    target.layoutBottom = null;
    target.firtshowTipsLayout = null;
    target.fullVieoLayout = null;
    target.content_botom = null;
    target.llDetailTTS = null;
    target.layoutVoice = null;
    target.iconVoice = null;
    target.tvDetailTTSPlayPauseResume = null;
    target.voiceBtnPlayPause = null;
    target.vNewsDetailContent = null;
    target.layout_praise = null;
    target.share_parent_layout = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.adv_layout = null;
    target.tv_detail_share_count_num = null;
    target.comment_parent_layout = null;
    target.comment_publish_layout1 = null;
    target.blank_view = null;
    target.img_back = null;
    target.audioProgressBar = null;

    // Listeners are removed through the saved views, not the target fields, because those were
    // nulled above. Each listener captures the final target, so clearing it stops these views from
    // still reaching the activity.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rightShareView.setOnClickListener(null);
    rightShareView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    collectCancelView.setOnClickListener(null);
    collectCancelView = null;
    commentPublishView.setOnClickListener(null);
    commentPublishView = null;
    commentViewerView.setOnClickListener(null);
    commentViewerView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    praiseCancelView.setOnClickListener(null);
    praiseCancelView = null;
    articleTitleView.setOnClickListener(null);
    articleTitleView = null;
    iconVoiceView.setOnClickListener(null);
    iconVoiceView = null;
    ttsPlayPauseResumeView.setOnClickListener(null);
    ttsPlayPauseResumeView = null;
    commentPublishLayoutView.setOnClickListener(null);
    commentPublishLayoutView = null;
    voiceControllerView.setOnClickListener(null);
    voiceControllerView = null;
    voiceControllerPlayPauseView.setOnClickListener(null);
    voiceControllerPlayPauseView = null;
    // The voice item had a touch listener rather than a click listener, so it is cleared with
    // setOnTouchListener.
    voiceItemView.setOnTouchListener(null);
    voiceItemView = null;
  }
}
