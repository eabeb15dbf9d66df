/*
 * Finds the ad row's child views inside the given item view by resource id and stores them into
 * the fields of a NewsAdapter.ViewHolderAd, then releases them on unbind. All lookups run in the
 * constructor, and each throws IllegalStateException when a view is missing or has the wrong
 * class, so a layout change must keep every id and type used here. The binding keeps the holder
 * only so that unbind can null the same fields later, and unbind may run once.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;

public class NewsAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderAd viewHolder;

  @UiThread
  public NewsAdapter$ViewHolderAd_ViewBinding(NewsAdapter.ViewHolderAd target, View source) {
    this.viewHolder = target;
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemTitleAd = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tvNewsItemTitleAd'", TextView.class);
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    // Plain lookup with no class check: any View under this id is accepted, but a missing id still
    // throws.
    target.vSubHomeAd = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
    target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
    target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderAd viewHolder = this.viewHolder;
    if(viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Dropping the holder first marks the binding as spent, so a second unbind reaches the
      // exception above instead of clearing again.
      this.viewHolder = null;
      viewHolder.tvNewsItemTitle = null;
      viewHolder.tvNewsItemTitleAd = null;
      viewHolder.imgNewsItemImage = null;
      viewHolder.layoutAdRatio = null;
      viewHolder.vSubHomeAd = null;
      viewHolder.ad_title_parent_layout = null;
      viewHolder.hide_title_left_tag = null;
    }
  }
}
