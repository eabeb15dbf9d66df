/*
 * Finds the views of the live-detail activity's layout by id, stores them in the activity's
 * fields, and sends clicks on sixteen of those views to the activity's single onClick(View)
 * method. The constructor does every lookup and listener attachment in one pass. It also keeps
 * each clickable view in a private field, because unbind removes those listeners after it has
 * cleared the activity's own fields. The binding holds its target from construction until unbind,
 * and unbind may run only once. Create it on the UI thread after the layout has been inflated,
 * since every lookup is required.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements the Butter Knife Unbinder contract, so the activity can keep this object and release
 * all bound views and click listeners with a single unbind call. Each instance serves one
 * activity.
 */
public class LivingListItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null first, and that null is what
   * makes a second unbind fail instead of silently repeating work.
   */
  private LivingListItemDetailActivity target;

  /**
   * This field and the fifteen that follow each hold a view that got a click listener. They are
   * separate from the activity's fields so that unbind can still reach every view to detach its
   * listener, even after the activity's references are gone.
   */
  private View viewSeeListItemDetailBtnLiving;

  private View viewSeeListItemDetailBtnDiscussing;

  private View viewSeeListItemIntroductionBtnLiving;

  private View viewLlLiveOrder;

  private View viewSeeListItemDetailTvPay;

  private View viewSeeListItemDetailLayUser;

  private View viewSeeListItemDetailBack;

  private View viewSeeListItemDetailComment;

  private View viewSeeListItemDetailShare;

  private View viewImgLiveDescShow;

  private View viewLayoutLiveRefresh;

  private View viewLlLiveZoom;

  private View viewBtnRefreshStart;

  private View viewAlivcTitleBackSmall;

  private View viewAlivcErrorBackSmall;

  private View viewLayoutError;

  /**
   * Binds against the whole window rather than a chosen subtree. Any id found anywhere under the
   * decor view satisfies a lookup, so the content view must already be set when this runs.
   */
  @UiThread
  public LivingListItemDetailActivity_ViewBinding(LivingListItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches source for every id, and every lookup is required. If one id is missing or has the
   * wrong type, the library throws. Fields assigned before that point stay set, and no later
   * listener is attached.
   */
  @UiThread
  public LivingListItemDetailActivity_ViewBinding(final LivingListItemDetailActivity target,
      View source) {
    this.target = target;

    // Reused temporary for each clickable view. It must hold the uncast view so the same instance
    // can be both stored for unbind and given its listener.
    View view;
    // The string argument only names the field in the error message when the id is absent or the
    // view cannot be cast to LinearLayout. It has no effect on a successful lookup.
    target.bottomImgLayout = Utils.findRequiredViewAsType(source, R.id.bottom_img_layout, "field 'bottomImgLayout'", LinearLayout.class);
    target.liveBottomLL = Utils.findRequiredViewAsType(source, R.id.live_bottom_ll, "field 'liveBottomLL'", LinearLayout.class);
    target.zoomContext = Utils.findRequiredViewAsType(source, R.id.zoom_context, "field 'zoomContext'", TextView.class);
    target.liveStateText = Utils.findRequiredViewAsType(source, R.id.live_state_text, "field 'liveStateText'", TextView.class);
    target.rlLiveTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_live_top_info, "field 'rlLiveTopInfo'", RelativeLayout.class);
    target.tvLiveTopInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'", TypefaceTextView.class);
    // Clickable views take two steps instead of one. findRequiredView returns the plain view,
    // which is kept in viewSeeListItemDetailBtnLiving for unbind, and castView then produces the
    // TextView for the activity's field. The message names both the field and onClick, so a
    // failure points at both uses.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    target.seeListItemDetailBtnLiving = Utils.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'", TextView.class);
    viewSeeListItemDetailBtnLiving = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable has run.
    // Two quick taps on bound views therefore reach onClick once instead of twice. The same
    // wrapper is used for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call this same method with the tapped view. The activity must
        // branch on p0's id to tell the back button, share, pay, refresh and the other views
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = Utils.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'", TextView.class);
    viewSeeListItemDetailBtnDiscussing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_Introduction_btn_living, "field 'seeListItemIntroductionBtnLiving' and method 'onClick'");
    target.seeListItemIntroductionBtnLiving = Utils.castView(view, R.id.see_list_item_Introduction_btn_living, "field 'seeListItemIntroductionBtnLiving'", TextView.class);
    viewSeeListItemIntroductionBtnLiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener. That is why they
    // have no private field in this class and are only nulled in unbind.
    target.tvLiveTopAppName = Utils.findRequiredViewAsType(source, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'", TextView.class);
    target.ivLiveTopIcon = Utils.findRequiredViewAsType(source, R.id.img_live_top_icon, "field 'ivLiveTopIcon'", ImageView.class);
    // A LinearLayout is made clickable here, so taps anywhere inside it, including on tvLiveOrder
    // and imgLiveOrder bound just below, reach onClick with llLiveOrder's view unless a child
    // handles the click itself.
    view = Utils.findRequiredView(source, R.id.ll_live_order, "field 'llLiveOrder' and method 'onClick'");
    target.llLiveOrder = Utils.castView(view, R.id.ll_live_order, "field 'llLiveOrder'", LinearLayout.class);
    viewLlLiveOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLiveOrder = Utils.findRequiredViewAsType(source, R.id.tv_live_order, "field 'tvLiveOrder'", TextView.class);
    target.imgLiveOrder = Utils.findRequiredViewAsType(source, R.id.img_live_order, "field 'imgLiveOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay' and method 'onClick'");
    target.seeListItemDetailTvPay = Utils.castView(view, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay'", TextView.class);
    viewSeeListItemDetailTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser' and method 'onClick'");
    target.seeListItemDetailLayUser = Utils.castView(view, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser'", LinearLayout.class);
    viewSeeListItemDetailLayUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seeListItemDetailIvUser = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'", ImageView.class);
    target.seeListItemDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'", FrameLayout.class);
    // The ViewPager and its FrameLayout container are bound separately. The activity can show or
    // hide the container without touching the pager.
    target.viewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'", ViewPager.class);
    target.flViewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_viewpager_detail_fragment_content, "field 'flViewpagerDetailFragmentContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = Utils.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'", ImageView.class);
    viewSeeListItemDetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    target.seeListItemDetailComment = Utils.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'", TextView.class);
    viewSeeListItemDetailComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = Utils.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'", ImageView.class);
    viewSeeListItemDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field keeps its underscore name, and the error text repeats it as given, so messages
    // match the activity's declaration exactly.
    view = Utils.findRequiredView(source, R.id.img_live_desc_show, "field 'img_live_desc_show' and method 'onClick'");
    target.img_live_desc_show = Utils.castView(view, R.id.img_live_desc_show, "field 'img_live_desc_show'", ImageView.class);
    viewImgLiveDescShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seeListItemDetailHeader = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'", RelativeLayout.class);
    target.seeListItemDetailFooter = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_footer, "field 'seeListItemDetailFooter'", LinearLayout.class);
    target.layout_des = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layout_des'", LinearLayout.class);
    // The refresh layout itself is the click target, while tvRefreshAlert and btnRefreshStart sit
    // beside it. btnRefreshStart has its own listener, so both taps end up in onClick with
    // different views.
    view = Utils.findRequiredView(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh' and method 'onClick'");
    target.layoutLiveRefresh = Utils.castView(view, R.id.layout_live_refresh, "field 'layoutLiveRefresh'", RelativeLayout.class);
    viewLayoutLiveRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_zoom, "field 'llLiveZoom' and method 'onClick'");
    target.llLiveZoom = Utils.castView(view, R.id.ll_live_zoom, "field 'llLiveZoom'", LinearLayout.class);
    viewLlLiveZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.btn_startAlert = Utils.findRequiredViewAsType(source, R.id.btn_startAlert, "field 'btn_startAlert'", TextView.class);
    target.layout_live_notstart = Utils.findRequiredViewAsType(source, R.id.layout_live_notstart, "field 'layout_live_notstart'", RelativeLayout.class);
    target.tvRefreshAlert = Utils.findRequiredViewAsType(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart' and method 'onClick'");
    target.btnRefreshStart = Utils.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'", TextView.class);
    viewBtnRefreshStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alivc_title_back_small, "field 'alivc_title_back_small' and method 'onClick'");
    target.alivc_title_back_small = Utils.castView(view, R.id.alivc_title_back_small, "field 'alivc_title_back_small'", ImageView.class);
    viewAlivcTitleBackSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alivc_error_back_small, "field 'alivc_error_back_small' and method 'onClick'");
    target.alivc_error_back_small = Utils.castView(view, R.id.alivc_error_back_small, "field 'alivc_error_back_small'", ImageView.class);
    viewAlivcErrorBackSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRefreshBg = Utils.findRequiredViewAsType(source, R.id.img_refresh_bg, "field 'imgRefreshBg'", ImageView.class);
    // The error layout is clickable as a whole. A tap on errorIv or view_error_tv, which get no
    // listener, can reach onClick with layoutError as the view unless a child consumes it.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'errorIv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.layoutLivingContent = Utils.findRequiredViewAsType(source, R.id.layout_living_content, "field 'layoutLivingContent'", LinearLayout.class);
    target.layoutLiving = Utils.findRequiredViewAsType(source, R.id.layout_living, "field 'layoutLiving'", LinearLayout.class);
    target.progress_barLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_barLayout'", RelativeLayout.class);
    // Bound without a type, so the activity's field receives the plain View and no cast can fail.
    // blank_view1, blank_view, zoomBg and ivHeaderTop below follow the same rule.
    target.vLivingContent = Utils.findRequiredView(source, R.id.v_living_content, "field 'vLivingContent'");
    target.see_list_item_detail_lay = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_lay, "field 'see_list_item_detail_lay'", LinearLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.player_parent_layout = Utils.findRequiredViewAsType(source, R.id.player_parent_layout, "field 'player_parent_layout'", RelativeLayout.class);
    target.player_parent_video_layout = Utils.findRequiredViewAsType(source, R.id.player_parent_video_layout, "field 'player_parent_video_layout'", RelativeLayout.class);
    target.join_count = Utils.findRequiredViewAsType(source, R.id.join_count, "field 'join_count'", TextView.class);
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
    target.ivHeaderTop0 = Utils.findRequiredViewAsType(source, R.id.iv_header_top0, "field 'ivHeaderTop0'", ImageView.class);
    // The layout id and the field name differ here. The lookup depends only on the id, and the
    // field name serves only the failure message.
    target.tvLiveDescription = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'", TextView.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.ivLiveHeader = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'", ImageView.class);
    target.zoomBg = Utils.findRequiredView(source, R.id.zoom_bg, "field 'zoomBg'");
    target.ivLiveHeader0 = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'", ImageView.class);
    target.ivHeaderTop = Utils.findRequiredView(source, R.id.iv_header_top, "field 'ivHeaderTop'");
    target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", MaterialProgressBar.class);
    // Only the RecyclerView itself is bound. Its adapter and layout manager are left to the
    // activity, and this binding never touches them.
    target.channelRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recyclerView, "field 'channelRecyclerView'", RecyclerView.class);
    target.videoLineBg = Utils.findRequiredViewAsType(source, R.id.video_line_bg, "field 'videoLineBg'", ImageView.class);
    target.videoPlayBg = Utils.findRequiredViewAsType(source, R.id.video_play_bg, "field 'videoPlayBg'", ImageView.class);
    target.videoPlayFullBg = Utils.findRequiredViewAsType(source, R.id.video_play_full_bg, "field 'videoPlayFullBg'", ImageView.class);
    target.tranImg = Utils.findRequiredViewAsType(source, R.id.tran_img, "field 'tranImg'", ImageView.class);
    // This is the last lookup. If construction reaches here, every field is set and all sixteen
    // listeners are attached.
    target.pip_hint = Utils.findRequiredViewAsType(source, R.id.pip_hint, "field 'pip_hint'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version. Otherwise the
   * fields and listeners here would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    LivingListItemDetailActivity target = this.target;
    // A second call finds target already null and throws, for example when both a teardown method
    // and an explicit release call unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked released before any field is cleared. Even if a later step failed, a
    // repeat call would still be rejected rather than clearing half-cleared state again.
    this.target = null;

    // Setting each activity field to null drops the activity's references to the views. Any
    // activity code that runs after unbind and reads these fields gets null.
    target.bottomImgLayout = null;
    target.liveBottomLL = null;
    target.zoomContext = null;
    target.liveStateText = null;
    target.rlLiveTopInfo = null;
    target.tvLiveTopInfoStatus = null;
    target.seeListItemDetailBtnLiving = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.seeListItemIntroductionBtnLiving = null;
    target.tvLiveTopAppName = null;
    target.ivLiveTopIcon = null;
    target.llLiveOrder = null;
    target.tvLiveOrder = null;
    target.imgLiveOrder = null;
    target.seeListItemDetailTvPay = null;
    target.seeListItemDetailLayUser = null;
    target.seeListItemDetailIvUser = null;
    target.seeListItemDetailFragmentContent = null;
    target.viewpagerDetailFragmentContent = null;
    target.flViewpagerDetailFragmentContent = null;
    target.seeListItemDetailBack = null;
    target.seeListItemDetailComment = null;
    target.seeListItemDetailShare = null;
    target.img_live_desc_show = null;
    target.seeListItemDetailHeader = null;
    target.seeListItemDetailFooter = null;
    target.layout_des = null;
    target.layoutLiveRefresh = null;
    target.llLiveZoom = null;
    target.tv_start_time = null;
    target.btn_startAlert = null;
    target.layout_live_notstart = null;
    target.tvRefreshAlert = null;
    target.btnRefreshStart = null;
    target.alivc_title_back_small = null;
    target.alivc_error_back_small = null;
    target.imgRefreshBg = null;
    target.layoutError = null;
    target.errorIv = null;
    target.view_error_tv = null;
    target.layoutLivingContent = null;
    target.layoutLiving = null;
    target.progress_barLayout = null;
    target.vLivingContent = null;
    target.see_list_item_detail_lay = null;
    target.contentInitProgressbar = null;
    target.player_parent_layout = null;
    target.player_parent_video_layout = null;
    target.join_count = null;
    target.blank_view1 = null;
    target.blank_view = null;
    target.ivHeaderTop0 = null;
    target.tvLiveDescription = null;
    target.ratio_framelayout = null;
    target.player_layout = null;
    target.ivLiveHeader = null;
    target.zoomBg = null;
    target.ivLiveHeader0 = null;
    target.ivHeaderTop = null;
    target.loading_bar = null;
    target.channelRecyclerView = null;
    target.videoLineBg = null;
    target.videoPlayBg = null;
    target.videoPlayFullBg = null;
    target.tranImg = null;
    target.pip_hint = null;

    // Each anonymous listener captured the final target, so a view kept alive elsewhere would also
    // keep the activity alive. Removing the listener breaks that chain, and nulling the private
    // field then drops this object's own reference to the view.
    viewSeeListItemDetailBtnLiving.setOnClickListener(null);
    viewSeeListItemDetailBtnLiving = null;
    viewSeeListItemDetailBtnDiscussing.setOnClickListener(null);
    viewSeeListItemDetailBtnDiscussing = null;
    viewSeeListItemIntroductionBtnLiving.setOnClickListener(null);
    viewSeeListItemIntroductionBtnLiving = null;
    viewLlLiveOrder.setOnClickListener(null);
    viewLlLiveOrder = null;
    viewSeeListItemDetailTvPay.setOnClickListener(null);
    viewSeeListItemDetailTvPay = null;
    viewSeeListItemDetailLayUser.setOnClickListener(null);
    viewSeeListItemDetailLayUser = null;
    viewSeeListItemDetailBack.setOnClickListener(null);
    viewSeeListItemDetailBack = null;
    viewSeeListItemDetailComment.setOnClickListener(null);
    viewSeeListItemDetailComment = null;
    viewSeeListItemDetailShare.setOnClickListener(null);
    viewSeeListItemDetailShare = null;
    viewImgLiveDescShow.setOnClickListener(null);
    viewImgLiveDescShow = null;
    viewLayoutLiveRefresh.setOnClickListener(null);
    viewLayoutLiveRefresh = null;
    viewLlLiveZoom.setOnClickListener(null);
    viewLlLiveZoom = null;
    viewBtnRefreshStart.setOnClickListener(null);
    viewBtnRefreshStart = null;
    viewAlivcTitleBackSmall.setOnClickListener(null);
    viewAlivcTitleBackSmall = null;
    viewAlivcErrorBackSmall.setOnClickListener(null);
    viewAlivcErrorBackSmall = null;
    viewLayoutError.setOnClickListener(null);
    // After this line the binding holds no view or activity reference, and the instance cannot be
    // used again.
    viewLayoutError = null;
  }
}
