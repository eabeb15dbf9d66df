/*
 * Connects HomeBaoliaoFragment to the views inside a root view it is given. The constructor finds
 * each view by id, casts it to the requested class and assigns it to a fragment field, and unbind
 * sets every one of those fields back to null. No click listeners are attached here, so unbinding
 * only clears fields. The constructor needs a root that already contains all the listed ids, and
 * unbind may run only once.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MarQueeTextView;
import com.galvovex.fangcheng.widget.MyGridView;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Unlike the activity binding, there is no constructor taking only the target, so a caller must
 * supply the root view to search, such as the view the fragment inflated.
 */
public class HomeBaoliaoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind; unbind relies on this to refuse a second
   * call.
   */
  private HomeBaoliaoFragment target;

  /**
   * Runs on the main thread once the fragment's layout exists. Every listed id is required, so a
   * missing id, or a view that fails the cast, throws IllegalStateException naming the field
   * instead of leaving a null.
   */
  @UiThread
  public HomeBaoliaoFragment_ViewBinding(HomeBaoliaoFragment target, View source) {
    this.target = target;

    // Views are searched under source only, so an id outside this subtree is not found even if it
    // exists elsewhere in the activity's window.
    target.radioBtn01Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'", RadioButton.class);
    target.radioBtn02Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'", RadioButton.class);
    target.radioBtn03Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'", RadioButton.class);
    target.rgTopTypeBl = Utils.findRequiredViewAsType(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'", RadioGroup.class);
    target.etBaoliaoTitle = Utils.findRequiredViewAsType(source, R.id.et_baoliao_title, "field 'etBaoliaoTitle'", EditText.class);
    target.etBaoliaoContent = Utils.findRequiredViewAsType(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'", EditText.class);
    target.grideviewImagesBl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'", MyGridView.class);
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'gridRecycler'", RecyclerView.class);
    target.etBaoliaoName = Utils.findRequiredViewAsType(source, R.id.et_baoliao_name, "field 'etBaoliaoName'", TypefaceEditText.class);
    target.etBaoliaoPhone = Utils.findRequiredViewAsType(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'", TypefaceEditText.class);
    target.cb_agreement_layout = Utils.findRequiredViewAsType(source, R.id.cb_agreement_layout, "field 'cb_agreement_layout'", RelativeLayout.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TypefaceTextView.class);
    target.btnCommitBl = Utils.findRequiredViewAsType(source, R.id.btn_commit_bl, "field 'btnCommitBl'", TypefaceButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.video_load_progress_bar, "field 'progressBar'", MaterialProgressBar.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.llBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'", LinearLayout.class);
    target.tvBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'", MarQueeTextView.class);
    target.ivBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'", ImageView.class);
    // The class argument, not the field name, decides the check. This field and several
    // tv-prefixed fields below must be ImageView instances in the layout, while tvBaoliao2 must be
    // a TypefaceTextView.
    target.tvBaoliaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_baoliaoTitle, "field 'tvBaoliaoTitle'", ImageView.class);
    target.tvBaoliao1 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao1, "field 'tvBaoliao1'", ImageView.class);
    target.tvBaoliao2 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao2, "field 'tvBaoliao2'", TypefaceTextView.class);
    target.tvBaoliao3 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao3, "field 'tvBaoliao3'", ImageView.class);
    target.tvBaoliao4 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao4, "field 'tvBaoliao4'", ImageView.class);
    target.tvBaoliao5 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao5, "field 'tvBaoliao5'", ImageView.class);
    target.baoliao_layout = Utils.findRequiredViewAsType(source, R.id.baoliao_layout, "field 'baoliao_layout'", LinearLayout.class);
    target.class_parent_layout = Utils.findRequiredViewAsType(source, R.id.class_parent_layout, "field 'class_parent_layout'", LinearLayout.class);
    target.class_recyclerview = Utils.findRequiredViewAsType(source, R.id.class_recyclerview, "field 'class_recyclerview'", RecyclerView.class);
    target.class_red_dot = Utils.findRequiredViewAsType(source, R.id.class_red_dot, "field 'class_red_dot'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    // Bound as plain View, so any widget class in the layout is accepted for this id.
    target.location_top_line = Utils.findRequiredView(source, R.id.location_top_line, "field 'location_top_line'");
    target.location_layout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'location_layout'", LinearLayout.class);
    target.tv_baoliao6 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao6, "field 'tv_baoliao6'", ImageView.class);
    target.et_location = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'et_location'", EditText.class);
    target.reporter_layout = Utils.findRequiredViewAsType(source, R.id.reporter_layout, "field 'reporter_layout'", RelativeLayout.class);
    target.reporter_hint = Utils.findRequiredViewAsType(source, R.id.reporter_hint, "field 'reporter_hint'", TextView.class);
    target.reporter_tv = Utils.findRequiredViewAsType(source, R.id.reporter_tv, "field 'reporter_tv'", TextView.class);
  }

  /**
   * Only clears references; it does not detach or destroy the views. Any fragment code reading
   * these fields afterwards gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeBaoliaoFragment target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding drops its own hold on the fragment
    // first.
    this.target = null;

    // Each field assigned in the constructor is reset here in the same order. A field added to the
    // constructor without a matching line here would keep its view reachable through the fragment
    // after unbind.
    target.radioBtn01Bl = null;
    target.radioBtn02Bl = null;
    target.radioBtn03Bl = null;
    target.rgTopTypeBl = null;
    target.etBaoliaoTitle = null;
    target.etBaoliaoContent = null;
    target.grideviewImagesBl = null;
    target.gridRecycler = null;
    target.etBaoliaoName = null;
    target.etBaoliaoPhone = null;
    target.cb_agreement_layout = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnCommitBl = null;
    target.progressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.llBaoLiaoMarquee = null;
    target.tvBaoLiaoMarquee = null;
    target.ivBaoLiaoMarquee = null;
    target.tvBaoliaoTitle = null;
    target.tvBaoliao1 = null;
    target.tvBaoliao2 = null;
    target.tvBaoliao3 = null;
    target.tvBaoliao4 = null;
    target.tvBaoliao5 = null;
    target.baoliao_layout = null;
    target.class_parent_layout = null;
    target.class_recyclerview = null;
    target.class_red_dot = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.location_top_line = null;
    target.location_layout = null;
    target.tv_baoliao6 = null;
    target.et_location = null;
    target.reporter_layout = null;
    target.reporter_hint = null;
    target.reporter_tv = null;
  }
}
