/*
 * Connects the layout of EpaperNewsDetailService.EpapaerNewsDetailActivity to that activity's
 * fields. The constructor looks up each view by id under a root view, casts it where a type is
 * needed and stores it in the activity. Fifteen of the views also receive a
 * DebouncingOnClickListener, and every one of these listeners forwards to the activity's single
 * onClick(View). Those fifteen views are also kept in this object's own fields so that unbind can
 * later detach their listeners. unbind clears both the activity's fields and the listeners, and it
 * may run only once per binding.
 */
package com.galvovex.fangcheng.digital.epaper.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class EpaperNewsDetailService$EpapaerNewsDetailActivity_ViewBinding
implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is what rejects a second
     * unbind.
     */
    private EpaperNewsDetailService.EpapaerNewsDetailActivity target;
    /**
     * Each field below keeps a view that has a click listener, so unbind can remove that listener.
     * The views themselves are also held in the activity's fields.
     */
    private View leftIvView;
    private View rightShareView;
    private View layoutErrorView;
    private View backBtnView;
    private View shareBtnView;
    private View collectBtnView;
    private View collectCancleBtnView;
    private View commontBtnView;
    private View commontViewerView;
    private View praiseBtnView;
    private View praiseCancleBtnView;
    private View ttsPlayPauseResumeView;
    private View iconVoiceView;
    private View voicePlayPauseView;
    private View voiceControllerView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the required lookups throw.
     */
    @UiThread
    public EpaperNewsDetailService$EpapaerNewsDetailActivity_ViewBinding(EpaperNewsDetailService.EpapaerNewsDetailActivity epapaerNewsDetailActivity) {
        this(epapaerNewsDetailActivity, epapaerNewsDetailActivity.getWindow().getDecorView());
    }

    /**
     * The activity parameter is final because every anonymous listener below captures it to call
     * onClick.
     */
    @UiThread
    public EpaperNewsDetailService$EpapaerNewsDetailActivity_ViewBinding(final EpaperNewsDetailService.EpapaerNewsDetailActivity epapaerNewsDetailActivity, View view) {
        this.target = epapaerNewsDetailActivity;
        // findRequiredViewAsType finds and casts in one step. The quoted string names the field in
        // the exception thrown when the id is missing or the type does not match.
        epapaerNewsDetailActivity.tvHomeImg = Utils.findRequiredViewAsType(view, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
        epapaerNewsDetailActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_home_title, "field 'tv_title'", TextView.class);
        // A view that takes a listener is found untyped first, then cast for the field, so the
        // same untyped reference can be stored here for unbind. The id is given as a number rather
        // than an R constant.
        View leftIv = Utils.findRequiredView(view, 2131297501, "field 'mLeftIv' and method 'onClick'");
        epapaerNewsDetailActivity.mLeftIv = Utils.castView(leftIv, 2131297501, "field 'mLeftIv'", ImageView.class);
        this.leftIvView = leftIv;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
        // posted reset runs on the main thread. Two quick taps, even on different buttons,
        // therefore reach onClick only once.
        leftIv.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                // All fifteen listeners call the same onClick, which must tell the buttons apart
                // by the clicked view.
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        View rightShare = Utils.findRequiredView(view, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
        epapaerNewsDetailActivity.img_right_share = Utils.castView(rightShare, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
        this.rightShareView = rightShare;
        rightShare.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        // Bound as a plain View, since no specific type is requested.
        epapaerNewsDetailActivity.topToolbar = Utils.findRequiredView(view, R.id.top_toolbar, "field 'topToolbar'");
        epapaerNewsDetailActivity.mLayoutNewDetal = Utils.findRequiredViewAsType(view, R.id.layout_newdetail, "field 'mLayoutNewDetal'", FrameLayout.class);
        // Another id is given as a number; the lookup works the same as for R ids.
        epapaerNewsDetailActivity.nfProgressBar = Utils.findRequiredViewAsType(view, 2131296514, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        View errorLayout = Utils.findRequiredView(view, 2131297804, "field 'layoutError' and method 'onClick'");
        epapaerNewsDetailActivity.layoutError = Utils.castView(errorLayout, 2131297804, "field 'layoutError'", LinearLayout.class);
        this.layoutErrorView = errorLayout;
        errorLayout.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        // errorIv is bound without a listener, so taps on it are not forwarded to onClick.
        epapaerNewsDetailActivity.errorIv = Utils.findRequiredViewAsType(view, 2131300054, "field 'errorIv'", ImageView.class);
        View back = Utils.findRequiredView(view, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
        epapaerNewsDetailActivity.backBtn = Utils.castView(back, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
        this.backBtnView = back;
        back.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        View share = Utils.findRequiredView(view, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        epapaerNewsDetailActivity.shareBtn = Utils.castView(share, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
        this.shareBtnView = share;
        share.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        // collect and collectCancle are separate views with separate listeners. Their states are
        // presumably switched by the activity toggling visibility.
        View collect = Utils.findRequiredView(view, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        epapaerNewsDetailActivity.collectBtn = Utils.castView(collect, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
        this.collectBtnView = collect;
        collect.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        View collectCancle = Utils.findRequiredView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        epapaerNewsDetailActivity.collectCancleBtn = Utils.castView(collectCancle, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
        this.collectCancleBtnView = collectCancle;
        collectCancle.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        View commentPublish = Utils.findRequiredView(view, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        epapaerNewsDetailActivity.commontBtn = Utils.castView(commentPublish, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
        this.commontBtnView = commentPublish;
        commentPublish.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        View commentViewer = Utils.findRequiredView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        epapaerNewsDetailActivity.imgBtnCommontViewer = Utils.castView(commentViewer, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
        this.commontViewerView = commentViewer;
        commentViewer.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        // praise and praiseCancle follow the same pattern: each has its own listener and field.
        View praise = Utils.findRequiredView(view, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        epapaerNewsDetailActivity.praiseBtn = Utils.castView(praise, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
        this.praiseBtnView = praise;
        praise.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        View praiseCancle = Utils.findRequiredView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        epapaerNewsDetailActivity.praiseCancleBtn = Utils.castView(praiseCancle, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
        this.praiseCancleBtnView = praiseCancle;
        praiseCancle.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        // TypefaceTextView is requested for the count fields here and for voiceArticleTitle below;
        // a different view type at these ids throws during binding.
        epapaerNewsDetailActivity.praiseNumTV = Utils.findRequiredViewAsType(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
        epapaerNewsDetailActivity.layout_praise = Utils.findRequiredViewAsType(view, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
        epapaerNewsDetailActivity.tv_detail_share_count_num = Utils.findRequiredViewAsType(view, R.id.tv_detail_share_count_num, "field 'tv_detail_share_count_num'", TextView.class);
        epapaerNewsDetailActivity.layoutBottom = Utils.findRequiredViewAsType(view, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
        // Binds the ViewStub itself, not the layout it inflates into.
        epapaerNewsDetailActivity.firtshowTipsLayout = Utils.findRequiredViewAsType(view, R.id.layout_firstshow, "field 'firtshowTipsLayout'", ViewStub.class);
        epapaerNewsDetailActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.webview_detail, "field 'mWebView'", BaseWebview.class);
        epapaerNewsDetailActivity.llDetailTTS = Utils.findRequiredViewAsType(view, R.id.ll_detail_tts, "field 'llDetailTTS'", LinearLayout.class);
        // The text view that controls TTS playback is clickable and forwards to onClick like the
        // buttons.
        View ttsPlayPauseResume = Utils.findRequiredView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
        epapaerNewsDetailActivity.tvDetailTTSPlayPauseResume = Utils.castView(ttsPlayPauseResume, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'", TextView.class);
        this.ttsPlayPauseResumeView = ttsPlayPauseResume;
        ttsPlayPauseResume.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        epapaerNewsDetailActivity.voiceBtnPlayPause = Utils.findRequiredViewAsType(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
        // Bound as a plain View with no cast.
        epapaerNewsDetailActivity.vDigitalNewsDetailContent = Utils.findRequiredView(view, R.id.v_digital_news_detail_content, "field 'vDigitalNewsDetailContent'");
        epapaerNewsDetailActivity.layoutVoice = Utils.findRequiredViewAsType(view, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
        View voiceIcon = Utils.findRequiredView(view, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
        epapaerNewsDetailActivity.iconVoice = Utils.castView(voiceIcon, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
        this.iconVoiceView = voiceIcon;
        voiceIcon.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        epapaerNewsDetailActivity.voiceArticleTitle = Utils.findRequiredViewAsType(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
        epapaerNewsDetailActivity.share_parent_layout = Utils.findRequiredViewAsType(view, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
        epapaerNewsDetailActivity.commentNumTV = Utils.findRequiredViewAsType(view, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
        epapaerNewsDetailActivity.collectParentLayout = Utils.findRequiredViewAsType(view, R.id.collect_parent_layout, "field 'collectParentLayout'", FrameLayout.class);
        // This view and voiceController get only a click listener, with no activity field; the
        // description string mentions just the method.
        View voicePlayPause = Utils.findRequiredView(view, R.id.voice_layout_controller_play_pause, "method 'onClick'");
        this.voicePlayPauseView = voicePlayPause;
        voicePlayPause.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
        View voiceController = Utils.findRequiredView(view, R.id.voice_layout_controller, "method 'onClick'");
        this.voiceControllerView = voiceController;
        voiceController.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                epapaerNewsDetailActivity.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EpaperNewsDetailService.EpapaerNewsDetailActivity epapaerNewsDetailActivity = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (epapaerNewsDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so even an exception later in this method leaves
        // the binding marked as cleared.
        this.target = null;
        // After this point the activity sees null in every bound field, so any code that runs
        // after unbind must not touch these views.
        epapaerNewsDetailActivity.tvHomeImg = null;
        epapaerNewsDetailActivity.tv_title = null;
        epapaerNewsDetailActivity.mLeftIv = null;
        epapaerNewsDetailActivity.img_right_share = null;
        epapaerNewsDetailActivity.topToolbar = null;
        epapaerNewsDetailActivity.mLayoutNewDetal = null;
        epapaerNewsDetailActivity.nfProgressBar = null;
        epapaerNewsDetailActivity.layoutError = null;
        epapaerNewsDetailActivity.errorIv = null;
        epapaerNewsDetailActivity.backBtn = null;
        epapaerNewsDetailActivity.shareBtn = null;
        epapaerNewsDetailActivity.collectBtn = null;
        epapaerNewsDetailActivity.collectCancleBtn = null;
        epapaerNewsDetailActivity.commontBtn = null;
        epapaerNewsDetailActivity.imgBtnCommontViewer = null;
        epapaerNewsDetailActivity.praiseBtn = null;
        epapaerNewsDetailActivity.praiseCancleBtn = null;
        epapaerNewsDetailActivity.praiseNumTV = null;
        epapaerNewsDetailActivity.layout_praise = null;
        epapaerNewsDetailActivity.tv_detail_share_count_num = null;
        epapaerNewsDetailActivity.layoutBottom = null;
        epapaerNewsDetailActivity.firtshowTipsLayout = null;
        epapaerNewsDetailActivity.mWebView = null;
        epapaerNewsDetailActivity.llDetailTTS = null;
        epapaerNewsDetailActivity.tvDetailTTSPlayPauseResume = null;
        epapaerNewsDetailActivity.voiceBtnPlayPause = null;
        epapaerNewsDetailActivity.vDigitalNewsDetailContent = null;
        epapaerNewsDetailActivity.layoutVoice = null;
        epapaerNewsDetailActivity.iconVoice = null;
        epapaerNewsDetailActivity.voiceArticleTitle = null;
        epapaerNewsDetailActivity.share_parent_layout = null;
        epapaerNewsDetailActivity.commentNumTV = null;
        epapaerNewsDetailActivity.collectParentLayout = null;
        // Removing the listeners drops the anonymous objects that capture the activity, so the
        // views no longer keep it reachable. Each reference is nulled after its listener is
        // removed, because unbind needs the stored view to remove it.
        this.leftIvView.setOnClickListener(null);
        this.leftIvView = null;
        this.rightShareView.setOnClickListener(null);
        this.rightShareView = null;
        this.layoutErrorView.setOnClickListener(null);
        this.layoutErrorView = null;
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
        this.shareBtnView.setOnClickListener(null);
        this.shareBtnView = null;
        this.collectBtnView.setOnClickListener(null);
        this.collectBtnView = null;
        this.collectCancleBtnView.setOnClickListener(null);
        this.collectCancleBtnView = null;
        this.commontBtnView.setOnClickListener(null);
        this.commontBtnView = null;
        this.commontViewerView.setOnClickListener(null);
        this.commontViewerView = null;
        this.praiseBtnView.setOnClickListener(null);
        this.praiseBtnView = null;
        this.praiseCancleBtnView.setOnClickListener(null);
        this.praiseCancleBtnView = null;
        this.ttsPlayPauseResumeView.setOnClickListener(null);
        this.ttsPlayPauseResumeView = null;
        this.iconVoiceView.setOnClickListener(null);
        this.iconVoiceView = null;
        this.voicePlayPauseView.setOnClickListener(null);
        this.voicePlayPauseView = null;
        this.voiceControllerView.setOnClickListener(null);
        this.voiceControllerView = null;
    }
}
