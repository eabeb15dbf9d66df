/*
 * Binds a row with three image slots into a NewsAdapter.ViewHolderImageNomal: each id is found in
 * the item view, class-checked and stored. Unbind later drops the holder and then nulls the same
 * fields in the same order. If the layout is missing any of these ids, or has a different view
 * class under one, the constructor throws IllegalStateException before the holder can be used.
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

public class NewsAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderImageNomal viewHolder;

  @UiThread
  public NewsAdapter$ViewHolderImageNomal_ViewBinding(NewsAdapter.ViewHolderImageNomal target,
      View source) {
    // Stored first so unbind can reach this holder; the lookups below then fill its fields one by
    // one.
    this.viewHolder = target;
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    // All three image ids are required, so a layout with fewer image views fails to bind.
    target.saImgNewsImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'", ImageView.class);
    target.saImgNewsImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'", ImageView.class);
    target.saImgNewsImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
    // The icon ids here are img_comment_count and img_read_count, not the _ico ids ViewHolderBig
    // uses, so each holder binds only against a layout that has its own ids.
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    // Plain View lookup without a class check; only a missing id fails.
    target.newsListNomalImgView = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    // Required as LinearLayout here, unlike the FrameLayout check for the same id in
    // ViewHolderBig.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderImageNomal viewHolder = this.viewHolder;
    if(viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Dropping the holder before nulling the fields makes a second unbind throw instead of
      // silently repeating.
      this.viewHolder = null;
      viewHolder.tvNewsItemTitle = null;
      viewHolder.imagelistCount = null;
      viewHolder.saImgNewsImage1 = null;
      viewHolder.saImgNewsImage2 = null;
      viewHolder.saImgNewsImage3 = null;
      viewHolder.tvNewsItemTag = null;
      viewHolder.imageStation = null;
      viewHolder.imgCommentCount = null;
      viewHolder.tvCommentCount = null;
      viewHolder.imgReadCount = null;
      viewHolder.tvReadCount = null;
      viewHolder.imgTimeIco = null;
      viewHolder.tvNewsItemPublishTime = null;
      viewHolder.newsListNomalImgView = null;
      viewHolder.tvNewsItemCopyright = null;
      viewHolder.old_style_images_layout = null;
    }
  }
}
