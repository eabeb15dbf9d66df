/*
 * Wires the view fields of ViewHolderNomalClass.ViewHolderNomal to views inside one inflated
 * layout, and later releases them. The constructor gets the holder and a root view. It looks up
 * each id under that root and writes the match into the holder's field of the same name. It fails
 * fast if any id is absent or holds a view of the wrong type. unbind undoes this by clearing the
 * same fields and dropping its own reference to the holder, and it can succeed only once per
 * instance. The holder's constructor reaches this class through ButterKnife.bind, which picks the
 * binding by the holder's class name.
 */
package com.galvovex.fangcheng.subscribe.holder;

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
import com.galvovex.fangcheng.util.RoundAngleFrameLayout;
import com.galvovex.fangcheng.widget.RoundImageView;

/**
 * Implements Unbinder, so the object ButterKnife.bind returns can later undo the binding.
 */
public class ViewHolderNomalClass$ViewHolderNomal_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is non-null from construction until unbind, and null after, and that
   * null is what marks the binding as cleared.
   */
  private ViewHolderNomalClass.ViewHolderNomal target;

  /**
   * Runs on the main thread, as annotated, since it touches views. Every lookup is required: a
   * missing id or a view of another class throws IllegalStateException from ButterKnife's Utils.
   * So the source layout must contain every id below, and binding stops at the first failure,
   * leaving the earlier fields already set.
   */
  @UiThread
  public ViewHolderNomalClass$ViewHolderNomal_ViewBinding(ViewHolderNomalClass.ViewHolderNomal target,
      View source) {
    // Stored first so unbind can later reach the same holder; the lookups below do not read it.
    this.target = target;

    // findRequiredViewAsType searches source for the id, then casts the result to the given class.
    // The quoted text only names the field in the error message; for example, a layout lacking
    // item_bottom fails with a message naming 'itemBottom'.
    target.itemBottom = Utils.findRequiredViewAsType(source, R.id.item_bottom, "field 'itemBottom'", RelativeLayout.class);
    // findRequiredView returns a plain View with no cast, so any view class under this id is
    // accepted; only absence fails.
    target.top_blank_view = Utils.findRequiredView(source, R.id.top_blank_view, "field 'top_blank_view'");
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    // The cast accepts RoundAngleFrameLayout or a subclass of it only; a plain FrameLayout under
    // these ids fails.
    target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
    target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
    target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
    // The _1 fields here and below have ids of their own, so each is looked up and checked on its
    // own, not derived from its partner.
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
    target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
    target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.read_count_blank = Utils.findRequiredViewAsType(source, R.id.read_count_blank, "field 'read_count_blank'", TextView.class);
    target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.news_item_publish_time_blank = Utils.findRequiredViewAsType(source, R.id.news_item_publish_time_blank, "field 'news_item_publish_time_blank'", TextView.class);
    // Bound as ImageView despite the tv prefix, so the view under tv_news_item_type must be an
    // ImageView or the cast throws.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tv_news_item_publish_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tv_news_item_publish_time_1'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
    // These two are taken as plain View, so the class of the view under each id is not checked.
    target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
    target.tv_news_item_type_1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_1, "field 'tv_news_item_type_1'", ImageView.class);
    target.tv_news_item_publish_time_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_left, "field 'tv_news_item_publish_time_left'", TextView.class);
    target.activites_right_tag = Utils.findRequiredViewAsType(source, R.id.activites_right_tag, "field 'activites_right_tag'", ImageView.class);
    target.activites_right_tag1 = Utils.findRequiredViewAsType(source, R.id.activites_right_tag1, "field 'activites_right_tag1'", ImageView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    // LinearLayout fields throw if the layout puts another ViewGroup under that id, even one with
    // the same children.
    target.center_play_layout = Utils.findRequiredViewAsType(source, R.id.center_play_layout, "field 'center_play_layout'", LinearLayout.class);
    target.center_play_layout2 = Utils.findRequiredViewAsType(source, R.id.center_play_layout2, "field 'center_play_layout2'", LinearLayout.class);
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    target.sub_top_old_layout = Utils.findRequiredViewAsType(source, R.id.sub_top_old_layout, "field 'sub_top_old_layout'", LinearLayout.class);
    target.item_sub_title_lay = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'item_sub_title_lay'", LinearLayout.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    target.sub_title_three_type = Utils.findRequiredViewAsType(source, R.id.sub_title_three_type, "field 'sub_title_three_type'", TextView.class);
    // The only field bound as RoundImageView; the element under item_sub_title_riv must be that
    // class or a subclass.
    target.item_sub_title_riv = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'item_sub_title_riv'", RoundImageView.class);
    target.item_sub_title_tv = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'item_sub_title_tv'", TextView.class);
    target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
    target.bottom_stick_top2 = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top2, "field 'bottom_stick_top2'", TextView.class);
    // Last lookup; once it returns, every annotated field of the holder is non-null.
    target.abstract_layout = Utils.findRequiredViewAsType(source, R.id.abstract_layout, "field 'abstract_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the holder's fields are reset.
    ViewHolderNomalClass.ViewHolderNomal target = this.target;
    // A null target means unbind already ran; calling it again is treated as misuse rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields below are cleared, so any later call trips the guard above.
    this.target = null;

    // Cleared in the same order the constructor assigned them. The holder's unannotated fields,
    // such as rootView, are left as they are.
    target.itemBottom = null;
    target.top_blank_view = null;
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImageRou = null;
    target.saImgNewsImageRightRou = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.saImgNewsRaf1 = null;
    target.saImgNewsRaf2 = null;
    target.saImgNewsRaf3 = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemTitle1 = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemTag1 = null;
    target.imgCommentIco = null;
    target.tvCommentCount = null;
    target.tvCommentCount1 = null;
    target.readCountIco = null;
    target.tvReadCount = null;
    target.read_count_blank = null;
    target.tvReadCount1 = null;
    target.tvNewsItemPublishTime = null;
    target.news_item_publish_time_blank = null;
    target.tvNewsItemType = null;
    target.tv_news_item_type_left = null;
    target.tvNewsItemLivingTime = null;
    target.tv_news_item_publish_time_1 = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsLivingReminderRight = null;
    target.includeNewsListItemIncludeNomal = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.viewNomalLine = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemCopyright1 = null;
    target.tv_news_item_type_1 = null;
    target.tv_news_item_publish_time_left = null;
    target.activites_right_tag = null;
    target.activites_right_tag1 = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
    target.center_play_layout = null;
    target.center_play_layout2 = null;
    target.old_style_images_layout = null;
    target.sub_top_old_layout = null;
    target.item_sub_title_lay = null;
    target.sub_title = null;
    target.sub_title_three_type = null;
    target.item_sub_title_riv = null;
    target.item_sub_title_tv = null;
    target.bottom_stick_top = null;
    target.bottom_stick_top2 = null;
    // After this line every bound field of the holder is null, so code that uses the holder after
    // unbind must not touch them.
    target.abstract_layout = null;
  }
}
