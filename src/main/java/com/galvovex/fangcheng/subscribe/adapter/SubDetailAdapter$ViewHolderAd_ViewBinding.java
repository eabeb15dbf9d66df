/*
 * Links the fields of SubDetailAdapter.ViewHolderAd to the views of an item layout, and later
 * breaks that link. The constructor looks up each view by its resource id under the source view
 * and stores it in the holder's field. unbind drops the reference to the holder and sets all nine
 * fields back to null. Bind first; unbind may then succeed only once.
 */
package com.galvovex.fangcheng.subscribe.adapter;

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

public class SubDetailAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private SubDetailAdapter.ViewHolderAd target;

  @UiThread
  public SubDetailAdapter$ViewHolderAd_ViewBinding(SubDetailAdapter.ViewHolderAd target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is not found
    // under source. The AsType lookups also throw when the view is not of the given class, while
    // vNewsItem is kept as a plain View with no cast.
    target.vNewsItem = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TextView.class);
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
    target.imgNewsItemImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'", ImageView.class);
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
    target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
    target.news_list_ad_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubDetailAdapter.ViewHolderAd target = this.target;
    // Copying target to a local lets this.target be nulled before the fields are cleared, so a
    // repeated call finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vNewsItem = null;
    target.tvNewsItemTitle = null;
    target.tv_news_item_title_ad = null;
    target.imgNewsItemImage = null;
    target.imgNewsItemImageRou = null;
    target.layoutAdRatio = null;
    target.ad_title_parent_layout = null;
    target.hide_title_left_tag = null;
    target.news_list_ad_par_lay = null;
  }
}
