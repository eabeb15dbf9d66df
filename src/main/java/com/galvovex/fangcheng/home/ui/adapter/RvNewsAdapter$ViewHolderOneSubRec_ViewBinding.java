/*
 * Binds the child views of a RvNewsAdapter.ViewHolderOneSubRec row to the holder's fields, and
 * clears them again. The constructor looks up each view by id inside the row's root view and
 * writes it straight into the holder, so the holder's fields can be used as soon as construction
 * returns. unbind() is the only other entry point: it drops the holder reference first and then
 * nulls all 22 fields the constructor set. Calls must go construct, then unbind at most once,
 * because the holder reference also acts as the "still bound" flag.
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

public class RvNewsAdapter$ViewHolderOneSubRec_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is non-null from construction until unbind() runs,
   * and that null is how a second unbind() call is detected.
   */
  private RvNewsAdapter.ViewHolderOneSubRec viewHolder;

  /**
   * Runs on the UI thread. Utils.findRequiredViewAsType searches source for the id and casts the
   * result to the given class. A missing id or a view of another type makes it throw
   * IllegalStateException with the quoted field description in the message, so a layout change
   * that drops or retypes one of these ids fails here at bind time.
   */
  @UiThread
  public RvNewsAdapter$ViewHolderOneSubRec_ViewBinding(RvNewsAdapter.ViewHolderOneSubRec viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    // Every lookup is required, including three image-and-frame pairs (ids ending 1, 2, 3), a
    // single image with its frame, and a big image in a RatioFrameLayout. The inflated layout must
    // therefore contain all of these ids.
    viewHolder.newsListItemOneSubscribeRecommendLayout = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'", LinearLayout.class);
    viewHolder.subColItemIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_iv, "field 'subColItemIv'", CircleImageView.class);
    viewHolder.subColItemNameIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'", TypefaceTextView.class);
    viewHolder.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TypefaceTextView.class);
    viewHolder.subColItemDesIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'", TypefaceTextView.class);
    viewHolder.subColItemClick = Utils.findRequiredViewAsType(source, R.id.sub_col_item_click, "field 'subColItemClick'", LinearLayout.class);
    // subColItemDyRv is typed as RippleView, while its neighbour subColItemDyIv is a text view.
    // Each class argument must match the real widget in the layout, or the cast throws.
    viewHolder.subColItemDyRv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'", RippleView.class);
    viewHolder.subColItemDyIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'", TypefaceTextView.class);
    viewHolder.newsListItemOneSubscribeRecommendArticle = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'", LinearLayout.class);
    viewHolder.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TypefaceTextView.class);
    viewHolder.saImgNewsRoundImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'", ImageView.class);
    viewHolder.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
    viewHolder.saImgNewsRoundImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'", ImageView.class);
    viewHolder.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
    viewHolder.saImgNewsRoundImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'", ImageView.class);
    viewHolder.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
    viewHolder.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'", LinearLayout.class);
    viewHolder.flNewsListNomalLeftRoundImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'", ImageView.class);
    viewHolder.saImgNewsRaf = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'", RoundAngleFrameLayout.class);
    viewHolder.includeNewsListItemIncludeNomal = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'", RelativeLayout.class);
    viewHolder.imgNewsListItemBigRivImage = Utils.findRequiredViewAsType(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'", ImageView.class);
    viewHolder.includeNewsListItemIncludeBigImage = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'", RatioFrameLayout.class);
  }

  /**
   * The holder reference is cleared before the fields are nulled, so a second call hits the null
   * check and throws IllegalStateException. After a successful call every view field of the holder
   * is null, and code that touches them must check first.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local keeps the holder reachable after this.viewHolder is set to
    // null below.
    RvNewsAdapter.ViewHolderOneSubRec viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Nulls the same fields the constructor assigned, in the same order. Any view added to the
    // constructor needs a matching line here, or it stays referenced after unbind.
    viewHolder.newsListItemOneSubscribeRecommendLayout = null;
    viewHolder.subColItemIv = null;
    viewHolder.subColItemNameIv = null;
    viewHolder.tvNewsItemPublishTime = null;
    viewHolder.subColItemDesIv = null;
    viewHolder.subColItemClick = null;
    viewHolder.subColItemDyRv = null;
    viewHolder.subColItemDyIv = null;
    viewHolder.newsListItemOneSubscribeRecommendArticle = null;
    viewHolder.tvNewsItemTitle = null;
    viewHolder.saImgNewsRoundImage1 = null;
    viewHolder.saImgNewsRaf1 = null;
    viewHolder.saImgNewsRoundImage2 = null;
    viewHolder.saImgNewsRaf2 = null;
    viewHolder.saImgNewsRoundImage3 = null;
    viewHolder.saImgNewsRaf3 = null;
    viewHolder.includeNewsListItemIncludeNomalThreeImages = null;
    viewHolder.flNewsListNomalLeftRoundImage = null;
    viewHolder.saImgNewsRaf = null;
    viewHolder.includeNewsListItemIncludeNomal = null;
    viewHolder.imgNewsListItemBigRivImage = null;
    viewHolder.includeNewsListItemIncludeBigImage = null;
  }
}
