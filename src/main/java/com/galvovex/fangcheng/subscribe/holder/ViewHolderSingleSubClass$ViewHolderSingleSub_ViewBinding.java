/*
 * Wires the three view fields of a ViewHolderSingleSub, typed as RoundImageView, TypefaceTextView
 * and RelativeLayout, to children of source, and clears them in unbind. A missing id or a wrong
 * view class makes the constructor throw. A second unbind throws because the stored holder is
 * already null.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ViewHolderSingleSubClass$ViewHolderSingleSub_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null state is how a repeated unbind is detected.
   */
  private ViewHolderSingleSubClass.ViewHolderSingleSub viewHolder;

  @UiThread
  public ViewHolderSingleSubClass$ViewHolderSingleSub_ViewBinding(
      ViewHolderSingleSubClass.ViewHolderSingleSub target, View source) {
    this.viewHolder = target;

    target.itemSingleSubTitleCiv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'", RoundImageView.class);
    // The field name differs from its id: singleSubTv is bound to item_single_sub_title_tv.
    // Renaming either side means editing both this line and the annotation in the holder.
    target.singleSubTv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'", TypefaceTextView.class);
    target.singleSubMore = Utils.findRequiredViewAsType(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderSingleSubClass.ViewHolderSingleSub viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields marks the binding as spent.
    this.viewHolder = null;

    viewHolder.itemSingleSubTitleCiv = null;
    viewHolder.singleSubTv = null;
    viewHolder.singleSubMore = null;
  }
}
