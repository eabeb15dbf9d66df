/*
 * Wires the three TextView fields and one ImageView field of a ViewHolderSpecial to children of
 * source, and clears them once in unbind. Each lookup is required, so the layout must contain all
 * four ids with matching view classes. Calling unbind twice throws IllegalStateException.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ViewHolderSpecialClass$ViewHolderSpecial_ViewBinding implements Unbinder {
  private ViewHolderSpecialClass.ViewHolderSpecial viewHolder;

  @UiThread
  public ViewHolderSpecialClass$ViewHolderSpecial_ViewBinding(
      ViewHolderSpecialClass.ViewHolderSpecial target, View source) {
    this.viewHolder = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view is not a TextView.
    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderSpecialClass.ViewHolderSpecial viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped first, so any later unbind reaches the exception above.
    this.viewHolder = null;

    viewHolder.tvSpecialNum = null;
    viewHolder.tvSpecialTitle = null;
    viewHolder.tvSpecialMore = null;
    viewHolder.imgBj = null;
  }
}
