/*
 * Binds fifteen views of the question detail layout to fields of AskBarPlusQuestionDetailActivity
 * and clears them again in unbind. No click listeners are attached here, so unbind has only the
 * fields to null.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class AskBarPlusQuestionDetailActivity_ViewBinding implements Unbinder {
  private AskBarPlusQuestionDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole window; the content
   * view must already be set, or the first required id is missing and findRequiredView throws.
   */
  @UiThread
  public AskBarPlusQuestionDetailActivity_ViewBinding(AskBarPlusQuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if its id is absent under source or
   * the view is not of the stated class.
   */
  @UiThread
  public AskBarPlusQuestionDetailActivity_ViewBinding(AskBarPlusQuestionDetailActivity target,
      View source) {
    this.target = target;

    target.imgAskbarPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'", ImageView.class);
    target.tvAskbarPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.lldetailBack = Utils.findRequiredViewAsType(source, R.id.lldetail_back, "field 'lldetailBack'", LinearLayout.class);
    // Bound as TextView although the field is named edt; any TextView subclass, EditText included,
    // satisfies the cast.
    target.edtAskbarPlusInputComment = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'", TextView.class);
    target.imgBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", ImageButton.class);
    target.llBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'", LinearLayout.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.av_loading_indicator_view, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.edtAskbarPlusInputAsk = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'", TypefaceTextViewInCircle.class);
    target.llAskbarPlusDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'", LinearLayout.class);
    target.contentBotom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'contentBotom'", LinearLayout.class);
    // The field lvAskbarQuestionComment is filled from the comment_list id, so the field name and
    // the id name differ.
    target.lvAskbarQuestionComment = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvAskbarQuestionComment'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
  }

  /**
   * May run once: the null check on target makes a second call throw IllegalStateException, and
   * overriding subclasses must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    AskBarPlusQuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAskbarPlusDetailTopImg = null;
    target.tvAskbarPlusTitle = null;
    target.imgBack = null;
    target.lldetailBack = null;
    target.edtAskbarPlusInputComment = null;
    target.imgBtnDetailShare = null;
    target.llBtnDetailShare = null;
    target.avLoadingIndicatorView = null;
    target.edtAskbarPlusInputAsk = null;
    target.llAskbarPlusDetailBottom = null;
    target.contentBotom = null;
    target.lvAskbarQuestionComment = null;
    target.refreshLayout = null;
    target.header_view = null;
    target.img_left_navagation_back = null;
  }
}
