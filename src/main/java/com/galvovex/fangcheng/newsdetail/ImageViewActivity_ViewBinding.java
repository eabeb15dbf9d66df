/*
 * Wires ImageViewActivity's image-detail screen: error view, pager, progress bar, headers, title
 * and content text, and a bottom bar with praise, comment, share and collect controls. The
 * constructor finds each required widget by ID under the given root and assigns it to the matching
 * activity field. For eleven clickable views it also stores the view in its own field and attaches
 * a debounced listener that forwards to the activity's single onClick(View). unbind reverses this
 * in two passes: first it nulls every activity field, then it detaches each stored listener and
 * drops the reference. Construction must succeed fully before unbind has anything to clear.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ImageViewPager;
import com.galvovex.fangcheng.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ImageViewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Its being null is the only thing that stops a
   * second unbind.
   */
  private ImageViewActivity activity;

  /**
   * Each of these View fields mirrors one clickable widget, so unbind can reach it after the
   * activity's field of the same widget has been nulled.
   */
  private View layoutErrorView;

  private View imgBtnDetailPhotoDownloadView;

  private View llDetailBackView;

  private View imgBtnCommentPublishView;

  private View imgBtnCommontViewerView;

  private View imgDetailPraiseView;

  private View imgDetailPraiseCancleView;

  private View imgBtnDetailShareView;

  private View imgBtnDetailCollectView;

  private View imgBtnDetailCollectCancleView;

  private View imgLeftNavagationBackView;

  @UiThread
  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    // Uses the decor view as the root, so every ID below is searched across the whole window. It
    // must run after the content view is set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
    activity = target;

    View view;
    // The error layout is stored as a plain View with no cast, so any widget class with this ID is
    // accepted. Clicking it reaches the same onClick as all the buttons.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = view;
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If any lookup from here on throws, the constructor ends with the fields above already
    // assigned and the rest unset. No binding object is returned, so nothing can unbind them.
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.imageViewpager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'imageViewpager'", ImageViewPager.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.tvPageHeaderSingle = Utils.findRequiredViewAsType(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'", TypefaceTextView.class);
    target.tvPageHeaderSum = Utils.findRequiredViewAsType(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'", TypefaceTextView.class);
    // The ID and the field name differ here. Lookups go by ID, while the description string, and
    // so any exception message, uses the field name imgBtnDetailPhotoDownload.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload' and method 'onClick'");
    target.imgBtnDetailPhotoDownload = Utils.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload'", ImageButton.class);
    imgBtnDetailPhotoDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to TypefaceTextView rather than TextView, so a layout with an ordinary TextView under
    // tv_page_header makes this lookup throw.
    target.tvPageHeade = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeade'", TypefaceTextView.class);
    target.tvImgDetailTitleAd = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'", TextView.class);
    target.tvImgDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'", TypefaceTextView.class);
    target.tvImgDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_content, "field 'tvImgDetailContent'", TypefaceTextView.class);
    target.textImageScrollview = Utils.findRequiredViewAsType(source, R.id.text_image_scrollview, "field 'textImageScrollview'", ScrollView.class);
    target.llDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_detail_bottom, "field 'llDetailBottom'", LinearLayout.class);
    target.layoutDetailDownloadImage = Utils.findRequiredViewAsType(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'", RelativeLayout.class);
    target.contentBotom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'contentBotom'", LinearLayout.class);
    // A LinearLayout, not a button, receives a click listener here; setOnClickListener works on
    // any View, and onClick gets this layout as its argument.
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack' and method 'onClick'");
    target.llDetailBack = Utils.castView(view, R.id.lldetail_back, "field 'llDetailBack'", LinearLayout.class);
    llDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onClick'");
    target.imgBtnCommentPublish = Utils.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'", ImageButton.class);
    imgBtnCommentPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    imgBtnCommontViewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Praise and its cancel view, like collect and its cancel view further down, are each bound
    // and given a listener. onClick receives whichever one is tapped and must distinguish them
    // itself.
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'imgDetailPraise' and method 'onClick'");
    target.imgDetailPraise = Utils.castView(view, R.id.img_detail_praise, "field 'imgDetailPraise'", ImageButton.class);
    imgDetailPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle' and method 'onClick'");
    target.imgDetailPraiseCancle = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle'", ImageButton.class);
    imgDetailPraiseCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Count views such as this one are only looked up, with no listener, so they need no stored
    // View field and unbind only nulls them.
    target.tvDetailPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onClick'");
    target.imgBtnDetailShare = Utils.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", ImageButton.class);
    imgBtnDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onClick'");
    target.imgBtnDetailCollect = Utils.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'", ImageButton.class);
    imgBtnDetailCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onClick'");
    target.imgBtnDetailCollectCancle = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'", ImageButton.class);
    imgBtnDetailCollectCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name commentNumTV does not follow its ID, tv_detail_comment_num. Renaming either
    // side needs the other side checked by hand.
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.tv_detail_share_count_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_share_count_num, "field 'tv_detail_share_count_num'", TextView.class);
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    // Uncast lookups: only the view's presence is checked, and a view of any class fills these
    // View fields.
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    imgLeftNavagationBackView = view;
    // The debounced listener ignores a second tap that lands while the first is still being
    // handled, so a quick double tap on the back image calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.comment_parent_layout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", LinearLayout.class);
    target.collect_parent_layout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collect_parent_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewActivity target = activity;
    // Calling unbind twice throws IllegalStateException here instead of failing partway through on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // This pass only writes null into the activity, so if the activity reads one of these fields
    // after unbind, it gets a NullPointerException.
    target.layoutError = null;
    target.errorIv = null;
    target.imageViewpager = null;
    target.contentInitProgressbar = null;
    target.tvPageHeaderSingle = null;
    target.tvPageHeaderSum = null;
    target.imgBtnDetailPhotoDownload = null;
    target.tvPageHeade = null;
    target.tvImgDetailTitleAd = null;
    target.tvImgDetailTitle = null;
    target.tvImgDetailContent = null;
    target.textImageScrollview = null;
    target.llDetailBottom = null;
    target.layoutDetailDownloadImage = null;
    target.contentBotom = null;
    target.llDetailBack = null;
    target.imgBtnCommentPublish = null;
    target.imgBtnCommontViewer = null;
    target.imgDetailPraise = null;
    target.imgDetailPraiseCancle = null;
    target.tvDetailPraiseNum = null;
    target.imgBtnDetailShare = null;
    target.imgBtnDetailCollect = null;
    target.imgBtnDetailCollectCancle = null;
    target.commentNumTV = null;
    target.tv_detail_share_count_num = null;
    target.layout_praise = null;
    target.share_parent_layout = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.img_left_navagation_back = null;
    target.comment_parent_layout = null;
    target.collect_parent_layout = null;

    // Detaching each listener drops the anonymous object and, through it, the captured activity
    // from views that may outlive the activity. The stored View reference is then released.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    imgBtnDetailPhotoDownloadView.setOnClickListener(null);
    imgBtnDetailPhotoDownloadView = null;
    llDetailBackView.setOnClickListener(null);
    llDetailBackView = null;
    imgBtnCommentPublishView.setOnClickListener(null);
    imgBtnCommentPublishView = null;
    imgBtnCommontViewerView.setOnClickListener(null);
    imgBtnCommontViewerView = null;
    imgDetailPraiseView.setOnClickListener(null);
    imgDetailPraiseView = null;
    imgDetailPraiseCancleView.setOnClickListener(null);
    imgDetailPraiseCancleView = null;
    imgBtnDetailShareView.setOnClickListener(null);
    imgBtnDetailShareView = null;
    imgBtnDetailCollectView.setOnClickListener(null);
    imgBtnDetailCollectView = null;
    imgBtnDetailCollectCancleView.setOnClickListener(null);
    imgBtnDetailCollectCancleView = null;
    imgLeftNavagationBackView.setOnClickListener(null);
    imgLeftNavagationBackView = null;
  }
}
