/*
 * Fills the fifteen view fields of one tip-off list row from the row's root view and nulls them
 * again in unbind. No listeners are attached, so unbind has only fields to clear. Each lookup
 * throws if its id is missing from the inflated layout or the view has another type, so both row
 * layouts the adapter can inflate must contain every one of these ids, including those for the
 * image side that is not shown.
 */
package com.galvovex.fangcheng.baoliao.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;

/**
 * The dollar sign matches the runtime name of the nested BaoliaoViewHolder class, which is how
 * ButterKnife.bind finds this class for a holder instance.
 */
public class BaoliaoListAdapter$BaoliaoViewHolder_ViewBinding implements Unbinder {
  private BaoliaoListAdapter.BaoliaoViewHolder target;

  /**
   * Only a two-argument form exists; the holder passes its itemView as source, so lookups search
   * that row and never a whole window.
   */
  @UiThread
  public BaoliaoListAdapter$BaoliaoViewHolder_ViewBinding(
      BaoliaoListAdapter.BaoliaoViewHolder target, View source) {
    this.target = target;

    // RatioFrameLayout is the app's own view; the type check here fails if a layout uses a plain
    // FrameLayout for this id.
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.baoliao_type = Utils.findRequiredViewAsType(source, R.id.baoliao_type, "field 'baoliao_type'", TextView.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.baoliaoTime = Utils.findRequiredViewAsType(source, R.id.baoliao_time, "field 'baoliaoTime'", TextView.class);
    target.political_item_status = Utils.findRequiredViewAsType(source, R.id.political_item_status, "field 'political_item_status'", TextView.class);
    target.imgNumber = Utils.findRequiredViewAsType(source, R.id.img_number, "field 'imgNumber'", TextView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    target.data_layout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'data_layout'", LinearLayout.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoliaoListAdapter.BaoliaoViewHolder target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so a repeated call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAdRatio = null;
    target.baoliao_type = null;
    target.saImgNewsImageRou = null;
    target.tvNewsItemTitle = null;
    target.fl_news_list_nomal_left_image = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImageRightRou = null;
    target.baoliaoTime = null;
    target.political_item_status = null;
    target.imgNumber = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
    target.data_layout = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
