/*
 * Binds a news row into a NewsAdapter.ViewHolderNomal. The row has two parallel sets of views, one
 * with plain ids and one whose ids end in _1 or _right, plus a three-image block. Every id must
 * exist in the item view with a compatible class, because each lookup throws IllegalStateException
 * otherwise, so both sets must be present in the layout. Unbind drops the holder and nulls each
 * field, and a second call throws.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

public class NewsAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderNomal viewHolder;

  @UiThread
  public NewsAdapter$ViewHolderNomal_ViewBinding(NewsAdapter.ViewHolderNomal target, View source) {
    // Recorded before the lookups so that unbind can later reach the same holder.
    this.viewHolder = target;
    // Both side image containers must be FrameLayout or a subclass.
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    // These two require the SelfadaptionImageView class, so a stock ImageView under either id
    // fails the type check; the three slots that follow accept any ImageView.
    target.saImgNewsImage = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image, "field 'saImgNewsImage'", SelfadaptionImageView.class);
    target.saImgNewsImageRight = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'", SelfadaptionImageView.class);
    target.saImgNewsImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'", ImageView.class);
    target.saImgNewsImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'", ImageView.class);
    target.saImgNewsImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    // Every _1 id is bound to its own field alongside the unsuffixed one; removing either copy
    // from the layout breaks binding.
    target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.imgNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
    target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
    // The comment and read counts each bind twice, through the plain ids and their _1 copies, and
    // each goes to a separate TextView field.
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
    target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
    // Publish time follows the same pairing, so setting one TextView leaves its _1 partner
    // unchanged.
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
    // Must be an ImageView or a subclass, the same requirement ViewHolderBig puts on this id.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    // The _right reminder is a second required TextView beside the one above.
    target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
    // These three are plain View lookups with no class check, so they may be any view type, but
    // their ids must exist.
    target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.viewNomalLine = Utils.findRequiredView(source, R.id.news_list_nomal_item_view, "field 'viewNomalLine'");
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
    // Both play icons must be ImageView or a subclass; center_play_icon is also required by
    // ViewHolderBig's layout.
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    // Required as LinearLayout, as in ViewHolderImageNomal and unlike the FrameLayout check in
    // ViewHolderBig.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderNomal viewHolder = this.viewHolder;
    if(viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Cleared before the fields so a second call fails fast; the row's views stay attached and
      // only these references are dropped.
      this.viewHolder = null;
      viewHolder.flNewsListNomalLeftImage = null;
      viewHolder.flNewsListNomalRightImage = null;
      viewHolder.saImgNewsImage = null;
      viewHolder.saImgNewsImageRight = null;
      viewHolder.saImgNewsImage1 = null;
      viewHolder.saImgNewsImage2 = null;
      viewHolder.saImgNewsImage3 = null;
      viewHolder.tvNewsItemTitle = null;
      viewHolder.tvNewsItemTitle1 = null;
      viewHolder.imgNewsItemTag = null;
      viewHolder.imgNewsItemTag1 = null;
      viewHolder.tvNewsItemTag = null;
      viewHolder.tvNewsItemTag1 = null;
      viewHolder.imgCommentIco = null;
      viewHolder.tvCommentCount = null;
      viewHolder.tvCommentCount1 = null;
      viewHolder.readCountIco = null;
      viewHolder.tvReadCount = null;
      viewHolder.tvReadCount1 = null;
      viewHolder.tvNewsItemPublishTime = null;
      viewHolder.tvNewsItemPublishTime1 = null;
      viewHolder.tvNewsItemType = null;
      viewHolder.tvNewsItemLivingTime = null;
      viewHolder.tvNewsLivingReminder = null;
      viewHolder.tvNewsLivingReminderRight = null;
      viewHolder.includeNewsListItemIncludeNomal = null;
      viewHolder.includeNewsListItemIncludeNomalThreeImages = null;
      viewHolder.viewNomalLine = null;
      viewHolder.tvNewsItemCopyright = null;
      viewHolder.tvNewsItemCopyright1 = null;
      viewHolder.center_play_icon = null;
      viewHolder.center_play_icon2 = null;
      viewHolder.old_style_images_layout = null;
    }
  }
}
