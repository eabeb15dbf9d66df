/*
 * Connects the views of one inflated item layout to the fields of NewsAdapter.ViewHolderOneSubRec,
 * and later disconnects them. The constructor finds twenty-two views by resource id in the source
 * view, checks each one's class and stores it on the holder. unbind then drops the holder
 * reference and nulls those same fields. The two calls run once each, in that order: calling
 * unbind on an instance that is already unbound throws.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.RoundAngleFrameLayout;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RippleView;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderOneSubRec_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It is non-null from construction until the first unbind,
   * and a null value here marks the binding as spent.
   */
  private NewsAdapter.ViewHolderOneSubRec holder;

  /**
   * Runs on the main thread. source must contain every id below, because each lookup is required:
   * one missing or wrongly typed view stops the constructor partway, and the fields assigned
   * before it stay set.
   */
  @UiThread
  public NewsAdapter$ViewHolderOneSubRec_ViewBinding(NewsAdapter.ViewHolderOneSubRec target, View source) {
    this.holder = target;

    // Each lookup throws IllegalStateException with the quoted field text. For example, a layout
    // without sub_col_item_iv fails with a message naming 'subColItemIv'. A view of the wrong
    // class also throws instead of being cast.
    target.newsListItemOneSubscribeRecommendLayout = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'", LinearLayout.class);
    target.subColItemIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_iv, "field 'subColItemIv'", CircleImageView.class);
    target.subColItemNameIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'", TypefaceTextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TypefaceTextView.class);
    target.subColItemDesIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'", TypefaceTextView.class);
    target.subColItemClick = Utils.findRequiredViewAsType(source, R.id.sub_col_item_click, "field 'subColItemClick'", LinearLayout.class);
    target.subColItemDyRv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'", RippleView.class);
    target.subColItemDyIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'", TypefaceTextView.class);
    target.newsListItemOneSubscribeRecommendArticle = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'", LinearLayout.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TypefaceTextView.class);
    // Image slots come in numbered pairs: ImageView n is bound next to RoundAngleFrameLayout n,
    // for n from 1 to 3. A new slot needs both fields here and both nulls in unbind.
    target.saImgNewsRoundImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'", ImageView.class);
    target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
    target.saImgNewsRoundImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'", ImageView.class);
    target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
    target.saImgNewsRoundImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'", ImageView.class);
    target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'", LinearLayout.class);
    target.flNewsListNomalLeftRoundImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'", ImageView.class);
    target.saImgNewsRaf = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'", RoundAngleFrameLayout.class);
    target.includeNewsListItemIncludeNomal = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'", RelativeLayout.class);
    target.imgNewsListItemBigRivImage = Utils.findRequiredViewAsType(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'", ImageView.class);
    target.includeNewsListItemIncludeBigImage = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'", RatioFrameLayout.class);
  }

  /**
   * Releases the bound views, so the holder no longer reaches the item hierarchy through these
   * fields. Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderOneSubRec holder = this.holder;
    // On a second call the reference is already null, so callers must unbind exactly once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are reset; the lines below work on the local copy.
    this.holder = null;

    // Nulls exactly the fields the constructor assigned, in the same order. A field added there
    // needs a matching line here, or its view stays referenced.
    holder.newsListItemOneSubscribeRecommendLayout = null;
    holder.subColItemIv = null;
    holder.subColItemNameIv = null;
    holder.tvNewsItemPublishTime = null;
    holder.subColItemDesIv = null;
    holder.subColItemClick = null;
    holder.subColItemDyRv = null;
    holder.subColItemDyIv = null;
    holder.newsListItemOneSubscribeRecommendArticle = null;
    holder.tvNewsItemTitle = null;
    holder.saImgNewsRoundImage1 = null;
    holder.saImgNewsRaf1 = null;
    holder.saImgNewsRoundImage2 = null;
    holder.saImgNewsRaf2 = null;
    holder.saImgNewsRoundImage3 = null;
    holder.saImgNewsRaf3 = null;
    holder.includeNewsListItemIncludeNomalThreeImages = null;
    holder.flNewsListNomalLeftRoundImage = null;
    holder.saImgNewsRaf = null;
    holder.includeNewsListItemIncludeNomal = null;
    holder.imgNewsListItemBigRivImage = null;
    holder.includeNewsListItemIncludeBigImage = null;
  }
}
