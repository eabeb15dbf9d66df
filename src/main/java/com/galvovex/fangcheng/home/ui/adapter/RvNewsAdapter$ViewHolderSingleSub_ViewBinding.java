/*
 * Fills the single-sub row holder's three view fields, an ImageView, a TypefaceTextView and a
 * RelativeLayout, from the item view and nulls them again in unbind. The constructor is marked for
 * the UI thread, and unbind may run only once.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderSingleSub_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSingleSub target;

  @UiThread
  public RvNewsAdapter$ViewHolderSingleSub_ViewBinding(RvNewsAdapter.ViewHolderSingleSub target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the field text when source lacks the id or
    // the view is of another class. The three lookups are independent, so their order does not
    // matter.
    target.itemSingleSubTitleCiv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'", ImageView.class);
    target.singleSubTv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'", TypefaceTextView.class);
    target.singleSubMore = Utils.findRequiredViewAsType(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSingleSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSingleSubTitleCiv = null;
    target.singleSubTv = null;
    target.singleSubMore = null;
  }
}
