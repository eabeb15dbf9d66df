/*
 * Binds the views of a news-detail layout into fields of
 * LinkAndAdvDetailService.LinkNewsDetailActivity, sends clicks on eleven of them to the activity's
 * one onClick method, and undoes all of this in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches under source. Each id is looked up and
 * cast to the declared type. The clickable views are also kept in this binding's own fields so
 * unbind can remove their listeners. unbind clears target first, so it works once and a second
 * call throws.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;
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
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class LinkAndAdvDetailService$LinkNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private LinkAndAdvDetailService.LinkNewsDetailActivity target;

  /**
   * The eleven view fields below hold the same references as the clickable target fields, so
   * unbind can still reach them to remove listeners after it has nulled the target's fields.
   */
  private View viewLayoutError;

  private View viewBackBtn;

  private View viewShareBtn;

  private View viewCollectBtn;

  private View viewCollectCancleBtn;

  private View viewCommontBtn;

  private View viewCommontViewer;

  private View viewPraiseBtn;

  private View viewPraiseCancleBtn;

  private View viewImgClose;

  private View viewLeftIv;

  /**
   * Needs the activity's content view to be set already, because every lookup in the other
   * constructor is required and fails when its id is not under the decor view.
   */
  @UiThread
  public LinkAndAdvDetailService$LinkNewsDetailActivity_ViewBinding(
      LinkAndAdvDetailService.LinkNewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkAndAdvDetailService$LinkNewsDetailActivity_ViewBinding(
      final LinkAndAdvDetailService.LinkNewsDetailActivity target, View source) {
    // Stored before any lookup so unbind can later clear the same activity that these fields were
    // written into.
    this.target = target;

    // Reused for each clickable view so one reference goes to the target field, to this binding's
    // field and to the listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text names the field in the
    // exception thrown when the id is missing or has the wrong type.
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    // Clickable views are found as plain View first and cast separately, so the uncast reference
    // can be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    // Every listener forwards to the same target.onClick with the clicked view, so the activity
    // has to tell the eleven sources apart by the view it receives; the debouncing base class
    // drops a repeated tap that comes before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'errorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    viewShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    viewCollectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    viewCollectCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    viewCommontBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    viewCommontViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    viewPraiseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    viewPraiseCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the views get a field but no listener, except img_close and left_iv further down;
    // those two also fill viewImgClose and viewLeftIv.
    target.tv_detail_share_count_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_share_count_num, "field 'tv_detail_share_count_num'", TextView.class);
    // Cast to the app's TypefaceTextView, so the layout must declare that type at this id or the
    // lookup fails.
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    // No type is given, so the field receives a plain View.
    target.vLinkAndAdvDetailContent = Utils.findRequiredView(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'");
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    target.collect_parent_layout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collect_parent_layout'", FrameLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = Utils.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    viewLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
    // The id parent_layout fills the field named top_parent_layout; field and id names do not have
    // to match here.
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'top_parent_layout'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners set up
   * above are left in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because the field is nulled right after the guard and the local is still
    // needed to clear the activity's fields.
    LinkAndAdvDetailService.LinkNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views once the binding
    // ends; the fields are only valid between construction and unbind.
    target.mLayoutNewDetal = null;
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
    target.tv_detail_share_count_num = null;
    target.praiseNumTV = null;
    target.layoutBottom = null;
    target.commentNumTV = null;
    target.vLinkAndAdvDetailContent = null;
    target.layout_praise = null;
    target.share_parent_layout = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.collect_parent_layout = null;
    target.layout_content = null;
    target.img_close = null;
    target.topToolbar = null;
    target.tvHomeImg = null;
    target.tv_home_title = null;
    target.mLeftIv = null;
    target.content_botom = null;
    target.fullVieoLayout = null;
    target.top_parent_layout = null;

    // Each listener is detached before its reference is dropped, because the listener holds the
    // activity through target. These calls rely on the constructor having set all eleven fields,
    // which it does because every lookup there is required.
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
    viewCollectBtn.setOnClickListener(null);
    viewCollectBtn = null;
    viewCollectCancleBtn.setOnClickListener(null);
    viewCollectCancleBtn = null;
    viewCommontBtn.setOnClickListener(null);
    viewCommontBtn = null;
    viewCommontViewer.setOnClickListener(null);
    viewCommontViewer = null;
    viewPraiseBtn.setOnClickListener(null);
    viewPraiseBtn = null;
    viewPraiseCancleBtn.setOnClickListener(null);
    viewPraiseCancleBtn = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
  }
}
