/*
 * Binds the eleven view fields of SubNewsRankingListAdatper.ViewHolder to views found by id in a
 * row, following ButterKnife's Unbinder contract. The constructor looks up each view and stores
 * the holder. ButterKnife fails the lookup if an id is missing or the view has the wrong class.
 * unbind clears every field and the stored holder, so a second unbind is detected.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;

public class SubNewsRankingListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind. A null value means the bindings are already
   * cleared.
   */
  private SubNewsRankingListAdatper.ViewHolder holder;

  @UiThread
  public SubNewsRankingListAdatper$ViewHolder_ViewBinding(SubNewsRankingListAdatper.ViewHolder target, View source) {
    this.holder = target;

    // The quoted field description is only used in ButterKnife's error message when the id is
    // absent or the view has another class.
    target.lv_number = Utils.findRequiredViewAsType(source, R.id.lv_number, "field 'lv_number'", TypefaceTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TypefaceTextView.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", CircleImageView.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", RoundImageView.class);
    target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", RoundImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextViewNoPadding.class);
    target.hot_count = Utils.findRequiredViewAsType(source, R.id.hot_count, "field 'hot_count'", TypefaceTextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
    target.fire_icon = Utils.findRequiredViewAsType(source, R.id.fire_icon, "field 'fire_icon'", ImageView.class);
    target.layoutAdRatioLeft = Utils.findRequiredViewAsType(source, R.id.layoutAdRatioLeft, "field 'layoutAdRatioLeft'", RatioFrameLayout.class);
    target.layoutAdRatioRight = Utils.findRequiredViewAsType(source, R.id.layoutAdRatioRight, "field 'layoutAdRatioRight'", RatioFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the holder's views are released.
    SubNewsRankingListAdatper.ViewHolder holder = this.holder;
    // A second unbind finds null here and throws instead of clearing the fields again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Dropping every view reference stops the holder from keeping the row's views alive after
    // unbinding.
    holder.lv_number = null;
    holder.name = null;
    holder.header_img = null;
    holder.left_img = null;
    holder.right_img = null;
    holder.title = null;
    holder.hot_count = null;
    holder.item_layout = null;
    holder.fire_icon = null;
    holder.layoutAdRatioLeft = null;
    holder.layoutAdRatioRight = null;
  }
}
