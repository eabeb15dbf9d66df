/*
 * Binds three views of the single-subscribe item to NewsAdapter.ViewHolderSingleSub and releases
 * them in unbind. The binding is one-shot: unbind clears the holder reference, and throws if it is
 * already clear.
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

public class NewsAdapter$ViewHolderSingleSub_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSingleSub holder;

  @UiThread
  public NewsAdapter$ViewHolderSingleSub_ViewBinding(NewsAdapter.ViewHolderSingleSub target, View source) {
    this.holder = target;

    // Typed as ImageView, so any ImageView subclass under item_single_sub_title_civ passes the
    // check. The same goes for the TypefaceTextView and RelativeLayout lookups below.
    target.itemSingleSubTitleCiv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'", ImageView.class);
    target.singleSubTv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'", TypefaceTextView.class);
    target.singleSubMore = Utils.findRequiredViewAsType(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'", RelativeLayout.class);
  }

  /**
   * Nulls the three fields the constructor set. Subclasses that override it must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderSingleSub holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.itemSingleSubTitleCiv = null;
    holder.singleSubTv = null;
    holder.singleSubMore = null;
  }
}
