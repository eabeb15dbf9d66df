/*
 * Looks up the views of one SubDetailAdapter.ViewHolderNomal item layout by resource id, stores
 * each in a field of that holder, and clears those fields again on unbind. The constructor does
 * every lookup in one pass against the item's root view, and unbind undoes them in the same order.
 * Between the two calls, the only state the binding keeps is the holder it filled. The constructor
 * must come first and unbind may run only once, because unbind uses the stored holder both as its
 * target and as the sign that the binding is still live.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;

public class SubDetailAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
  /**
   * The holder filled by the constructor; it stays non-null until unbind runs, and unbind checks
   * it to reject a second call.
   */
  private SubDetailAdapter.ViewHolderNomal viewHolder;

  /**
   * Must run on the main thread; target is the holder to fill and source is the inflated item root
   * under which every id below is searched, so all of these ids must exist in that one view tree.
   */
  @UiThread
  public SubDetailAdapter$ViewHolderNomal_ViewBinding(SubDetailAdapter.ViewHolderNomal target,
      View source) {
    // Stored before any lookup so unbind can reach the holder; if a later lookup throws, the
    // constructor fails and the fields assigned before it stay set on target.
    this.viewHolder = target;
    // The plain findRequiredView form returns a View without any type check, but it still throws
    // IllegalStateException, with the quoted field description in the message, when source has no
    // view with this id.
    target.top_blank_view = Utils.findRequiredView(source, R.id.top_blank_view, "field 'top_blank_view'");
    // findRequiredViewAsType also casts the found view to the given class and throws
    // IllegalStateException if the view is absent or of another type, so changing a widget type in
    // the layout means changing the class here and the field type in the holder.
    target.itemBottom = Utils.findRequiredViewAsType(source, R.id.item_bottom, "field 'itemBottom'", RelativeLayout.class);
    target.sub_top_old_layout = Utils.findRequiredViewAsType(source, R.id.sub_top_old_layout, "field 'sub_top_old_layout'", LinearLayout.class);
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    // Bound as the custom TypefaceTextViewNoPadding class, so the layout must declare that widget,
    // or a subclass of it, at this id rather than a plain TextView.
    target.three_imgs_title = Utils.findRequiredViewAsType(source, R.id.three_imgs_title, "field 'three_imgs_title'", TypefaceTextViewNoPadding.class);
    target.ll_videoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'll_videoplayer'", LinearLayout.class);
    target.layNewsNomalContext = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_par_lay, "field 'layNewsNomalContext'", LinearLayout.class);
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.imgNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
    target.imgNewsItemTag11 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_11, "field 'imgNewsItemTag11'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
    target.tvNewsItemTag11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_11, "field 'tvNewsItemTag11'", TextView.class);
    target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
    target.tvCommentCount11 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_11, "field 'tvCommentCount11'", TextView.class);
    target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
    target.tv_read_count_11 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_11, "field 'tv_read_count_11'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
    target.tvNewsItemPublishTime11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_11, "field 'tvNewsItemPublishTime11'", TextView.class);
    target.tv_news_item_publish_time_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_left, "field 'tv_news_item_publish_time_left'", TextView.class);
    // Despite its tv prefix, this field is looked up as an ImageView, so the view at
    // tv_news_item_type must be an ImageView or a subclass, or the lookup throws.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
    // Both include roots are bound as plain Views, so only their presence is checked and either
    // may be any View type in the layout.
    target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
    target.tvNewsItemCopyright11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_11, "field 'tvNewsItemCopyright11'", TextView.class);
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    target.newstyle_bottom_layout = Utils.findRequiredViewAsType(source, R.id.newstyle_bottom_layout, "field 'newstyle_bottom_layout'", LinearLayout.class);
    // Other holder bindings in this adapter bind the same view_nomal_line id, but each lookup
    // searches only its own source tree, so here it resolves to the view inside this item.
    target.view_nomal_line = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'view_nomal_line'");
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    target.center_play_layout = Utils.findRequiredViewAsType(source, R.id.center_play_layout, "field 'center_play_layout'", LinearLayout.class);
    target.center_play_layout2 = Utils.findRequiredViewAsType(source, R.id.center_play_layout2, "field 'center_play_layout2'", LinearLayout.class);
    // All three bottom_stick_top views are required, so the layout for this holder must contain
    // every one of these ids.
    target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
    target.bottom_stick_top1 = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top1, "field 'bottom_stick_top1'", TextView.class);
    target.bottom_stick_top2 = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top2, "field 'bottom_stick_top2'", TextView.class);
  }

  /**
   * Subclasses that override this must call it so the holder's fields are still cleared; it reads
   * the holder, rejects a repeat call, then drops the binding's reference and every field it set.
   */
  @CallSuper
  @Override
  public void unbind() {
    // The local copy lets this.viewHolder be cleared first while the fields are still reached
    // through the holder.
    SubDetailAdapter.ViewHolderNomal viewHolder = this.viewHolder;
    // A null holder means unbind already ran; a second call throws IllegalStateException instead
    // of silently doing nothing.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.viewHolder = null;
    // Nulls every field the constructor assigned, in the same order, dropping the holder's
    // references to this item's views; code reading these fields after unbind gets null. Each
    // lookup added to the constructor needs a matching null assignment in this list.
    viewHolder.top_blank_view = null;
    viewHolder.itemBottom = null;
    viewHolder.sub_top_old_layout = null;
    viewHolder.layNewsNomalTitle = null;
    viewHolder.title_bottom_splite_view = null;
    viewHolder.three_imgs_title = null;
    viewHolder.ll_videoplayer = null;
    viewHolder.layNewsNomalContext = null;
    viewHolder.flNewsListNomalLeftImage = null;
    viewHolder.flNewsListNomalRightImage = null;
    viewHolder.saImgNewsImageRou = null;
    viewHolder.saImgNewsImageRightRou = null;
    viewHolder.saImgNewsImageRou1 = null;
    viewHolder.saImgNewsImageRou2 = null;
    viewHolder.saImgNewsImageRou3 = null;
    viewHolder.tvNewsItemTitle = null;
    viewHolder.tvNewsItemTitle1 = null;
    viewHolder.imgNewsItemTag = null;
    viewHolder.imgNewsItemTag1 = null;
    viewHolder.imgNewsItemTag11 = null;
    viewHolder.tvNewsItemTag = null;
    viewHolder.tvNewsItemTag1 = null;
    viewHolder.tvNewsItemTag11 = null;
    viewHolder.imgCommentIco = null;
    viewHolder.tvCommentCount = null;
    viewHolder.tvCommentCount1 = null;
    viewHolder.tvCommentCount11 = null;
    viewHolder.readCountIco = null;
    viewHolder.tvReadCount = null;
    viewHolder.tvReadCount1 = null;
    viewHolder.tv_read_count_11 = null;
    viewHolder.tvNewsItemPublishTime = null;
    viewHolder.tvNewsItemPublishTime1 = null;
    viewHolder.tvNewsItemPublishTime11 = null;
    viewHolder.tv_news_item_publish_time_left = null;
    viewHolder.tvNewsItemType = null;
    viewHolder.tv_news_item_type_left = null;
    viewHolder.tvNewsItemLivingTime = null;
    viewHolder.tvNewsLivingReminder = null;
    viewHolder.tvNewsLivingReminderRight = null;
    viewHolder.includeNewsListItemIncludeNomal = null;
    viewHolder.includeNewsListItemIncludeNomalThreeImages = null;
    viewHolder.tvNewsItemCopyright = null;
    viewHolder.tvNewsItemCopyright1 = null;
    viewHolder.tvNewsItemCopyright11 = null;
    viewHolder.old_style_images_layout = null;
    viewHolder.newstyle_bottom_layout = null;
    viewHolder.view_nomal_line = null;
    viewHolder.center_play_icon = null;
    viewHolder.center_play_icon2 = null;
    viewHolder.center_play_layout = null;
    viewHolder.center_play_layout2 = null;
    viewHolder.bottom_stick_top = null;
    viewHolder.bottom_stick_top1 = null;
    viewHolder.bottom_stick_top2 = null;
  }
}
