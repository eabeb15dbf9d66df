/*
 * Fills the twelve view fields of ViewHolderAdClass.ViewHolderAd from an ad list-item root and
 * empties them on unbind. ButterKnife.bind in the holder's constructor finds this class by its
 * Outer$Inner_ViewBinding name and calls this constructor, which runs each lookup in turn against
 * source. After unbind the binding cannot be reused, and a second call throws.
 */
package com.galvovex.fangcheng.subscribe.holder;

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
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class ViewHolderAdClass$ViewHolderAd_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value is what marks the binding
   * as spent.
   */
  private ViewHolderAdClass.ViewHolderAd target;

  @UiThread
  public ViewHolderAdClass$ViewHolderAd_ViewBinding(ViewHolderAdClass.ViewHolderAd target,
      View source) {
    this.target = target;

    // Lookups run in this order, not in the holder's declaration order. If one id is missing, the
    // exception leaves the fields above it assigned and those below it still null.
    target.layNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsItemTitle'", LinearLayout.class);
    // findRequiredView returns a plain View with no cast, so this field and vSubHomeAd accept any
    // view type at their ids.
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    target.ivAdTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivAdTitle'", ImageView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvAdTitle'", TextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.vSubHomeAd = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImage'", ImageView.class);
    // The cast accepts the given class or a subclass, so the layout must use RatioFrameLayout here
    // and TypefaceTextViewInCircle at ad_right_bottom_tag.
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.ad_right_bottom_tag = Utils.findRequiredViewAsType(source, R.id.ad_right_bottom_tag, "field 'ad_right_bottom_tag'", TypefaceTextViewInCircle.class);
    target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
    target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderAdClass.ViewHolderAd target = this.target;
    // The local copy lets the target reference be dropped before the fields are nulled. A repeated
    // unbind finds null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each of the twelve fields drops the holder's references into the item's view tree.
    target.layNewsItemTitle = null;
    target.title_bottom_splite_view = null;
    target.ivAdTitle = null;
    target.tvAdTitle = null;
    target.tvNewsItemTitle = null;
    target.vSubHomeAd = null;
    target.imgNewsItemImage = null;
    target.layoutAdRatio = null;
    target.ad_right_bottom_tag = null;
    target.ad_title_parent_layout = null;
    target.hide_title_left_tag = null;
    target.parent_layout = null;
  }
}
