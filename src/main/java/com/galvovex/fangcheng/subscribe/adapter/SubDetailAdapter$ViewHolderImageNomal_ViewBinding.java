/*
 * Links the twenty fields of SubDetailAdapter.ViewHolderImageNomal to the views of its item
 * layout. The constructor resolves each view by resource id under the source view and casts it to
 * the field's class: the title area, three image views, an image count, tag, comment, read and
 * time rows, and the wrapping layouts. unbind releases the holder and nulls all twenty fields.
 * Binding must come first, and unbind succeeds only once.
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

public class SubDetailAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderImageNomal target;

  @UiThread
  public SubDetailAdapter$ViewHolderImageNomal_ViewBinding(SubDetailAdapter.ViewHolderImageNomal target,
      View source) {
    this.target = target;

    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    // Bound as a LinearLayout here, while ViewHolderBig binds a field of the same name to a
    // FrameLayout. The layout inflated for this holder decides whether this cast succeeds.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    // The three image views use separate ids ending in 1, 2 and 3, and all three are required in
    // the layout.
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
    // These ids, img_comment_count and img_read_count, differ from the ...ico ids that
    // ViewHolderBig looks up, so a layout for this holder must supply these names.
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    // Kept as a plain View, so any view class is accepted at news_list_nomal_img_view; only a
    // missing id fails.
    target.news_list_nomal_img_view = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'news_list_nomal_img_view'");
    target.news_list_nomal_img_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_img_par_lay, "field 'news_list_nomal_img_par_lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubDetailAdapter.ViewHolderImageNomal target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twenty fields the constructor set, releasing the holder's references to the
    // item's views.
    target.layNewsNomalTitle = null;
    target.title_bottom_splite_view = null;
    target.old_style_images_layout = null;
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
    target.bottom_stick_top = null;
    target.tvNewsItemCopyright = null;
    target.news_list_nomal_img_view = null;
    target.news_list_nomal_img_par_lay = null;
  }
}
