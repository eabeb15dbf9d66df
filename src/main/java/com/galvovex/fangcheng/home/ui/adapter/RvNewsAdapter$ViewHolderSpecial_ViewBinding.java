/*
 * Wires the special row holder's number, title and more TextViews, found by their
 * news_special_item ids, and the imgBj ImageView from the inflated item, and clears all four in
 * unbind.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class RvNewsAdapter$ViewHolderSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSpecial target;

  @UiThread
  public RvNewsAdapter$ViewHolderSpecial_ViewBinding(RvNewsAdapter.ViewHolderSpecial target,
      View source) {
    this.target = target;

    // findRequiredViewAsType searches below source and casts the result. A missing id or a view of
    // the wrong class throws IllegalStateException naming the field, so the item layout must
    // declare all four ids.
    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a second unbind hits the null check above.
    this.target = null;

    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
    target.imgBj = null;
  }
}
