/*
 * Binds the ad-row holder's view fields to children of its item view and later clears them. The
 * constructor looks up each child by resource id in the source view and stores it on the holder,
 * and unbind nulls every one of those fields along with the stored holder. A missing or wrongly
 * typed child makes the constructor throw an IllegalStateException that names the field.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;

public class RvNewsAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private RvNewsAdapter.ViewHolderAd target;

  @UiThread
  public RvNewsAdapter$ViewHolderAd_ViewBinding(RvNewsAdapter.ViewHolderAd target, View source) {
    this.target = target;

    // Plain View lookups keep the View type. The AsType lookups below also cast, so each of those
    // children must be that class or a subclass.
    target.vNewsItem = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TextView.class);
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
    target.imgNewsItemImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'", ImageView.class);
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.vNeworold = Utils.findRequiredView(source, R.id.v_neworold, "field 'vNeworold'");
    target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
    target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
    target.news_list_ad_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    RvNewsAdapter.ViewHolderAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of clearing
    // again.
    this.target = null;

    target.vNewsItem = null;
    target.tvNewsItemTitle = null;
    target.tv_news_item_title_ad = null;
    target.imgNewsItemImage = null;
    target.imgNewsItemImageRou = null;
    target.layoutAdRatio = null;
    target.vNeworold = null;
    target.ad_title_parent_layout = null;
    target.hide_title_left_tag = null;
    target.news_list_ad_par_lay = null;
  }
}
