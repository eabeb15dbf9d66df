/*
 * Wires the normal-image holder's fields to views found in its item layout: a title block and a
 * second title, three image views, an image count, tag, count and time indicators, and several
 * containers. The constructor fills all fields in one pass. It throws an IllegalStateException
 * naming the field when any id is absent or of the wrong class. unbind nulls the fields and the
 * stored holder, and it rejects a second call.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class RvNewsAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is non-null only between construction and unbind.
   */
  private RvNewsAdapter.ViewHolderImageNomal target;

  @UiThread
  public RvNewsAdapter$ViewHolderImageNomal_ViewBinding(RvNewsAdapter.ViewHolderImageNomal target,
      View source) {
    // Set before the lookups, so a lookup failure leaves the earlier fields of the holder already
    // assigned.
    this.target = target;

    // This is the same id as the large holder's title container, bound here under the name
    // layNewsNomalTitle. Both bindings read it from their own item view.
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    // The three image slots are separate required lookups, so the layout must contain all three
    // ids even when a row displays fewer images.
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    // Plain View lookup, so the child at this id may be any widget class.
    target.newsListNomalImgView = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.news_list_nomal_img_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_img_par_lay, "field 'news_list_nomal_img_par_lay'", LinearLayout.class);
    // Cast to LinearLayout here, whereas the large-item binding casts the same id to FrameLayout.
    // Each item layout must use the matching class.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    target.tv_news_item_title2 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title2, "field 'tv_news_item_title2'", TextView.class);
    target.top_title_layout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'top_title_layout'", RelativeLayout.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    // Read into a local, so the stored field can be nulled before the views are cleared.
    RvNewsAdapter.ViewHolderImageNomal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder first makes a repeated call fail at the check above.
    this.target = null;

    target.layNewsNomalTitle = null;
    target.title_bottom_splite_view = null;
    target.tvNewsItemTitle = null;
    target.imagelistCount = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.tvNewsItemTag = null;
    target.imageStation = null;
    target.imgCommentCount = null;
    target.tvCommentCount = null;
    target.imgReadCount = null;
    target.tvReadCount = null;
    target.imgTimeIco = null;
    target.tvNewsItemPublishTime = null;
    target.newsListNomalImgView = null;
    target.tvNewsItemCopyright = null;
    target.news_list_nomal_img_par_lay = null;
    target.old_style_images_layout = null;
    target.tv_news_item_title2 = null;
    target.top_title_layout = null;
  }
}
