/*
 * Resolves the forty-four view fields of ViewHolderBigClass.ViewHolderBig from a big-image list
 * item and clears them again on unbind. The constructor is reached through ButterKnife.bind in the
 * holder's constructor. It walks the layout id by id, covering the title strip, the image frame,
 * the meta row of tags, counts and time, the live and video-player controls, and the new-style
 * margins and corner labels. Holder fields declared without @BindView are never touched here. A
 * binding serves one target: unbind clears it, and any later unbind throws.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class ViewHolderBigClass$ViewHolderBig_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by the first unbind, which is how a second unbind is
   * detected.
   */
  private ViewHolderBigClass.ViewHolderBig target;

  @UiThread
  public ViewHolderBigClass$ViewHolderBig_ViewBinding(ViewHolderBigClass.ViewHolderBig target,
      View source) {
    this.target = target;

    // Every lookup here is required, so the big-image layout must hold all forty-four ids.
    // ButterKnife throws IllegalStateException naming the quoted field when an id is absent or its
    // view has another class.
    target.layNewsBigTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
    // Plain findRequiredView applies no cast, so any View at this id is accepted. The same holds
    // for the top views, nor_top_shadow2 and the two new-style margins.
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    target.ivTitleBig = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivTitleBig'", ImageView.class);
    target.tvTitleBig = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvTitleBig'", TextView.class);
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    // The view at img_news_item_big_riv_image must be a RoundImageView or a subclass; a plain
    // ImageView there would fail the cast.
    target.imgNewsItemBigImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'", RoundImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    // The view at tv_news_item_type is cast to ImageView, matching the holder field's declared
    // type, so the layout must place an ImageView at this id.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.newsItemBigTopView = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    target.news_item_big_top_view2 = Utils.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    // The player containers and controls are looked up under the same source root as the text
    // views. They must already be present in that tree when the holder is built, since a lookup
    // only finds views that are inside source at that moment.
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    // controller_stop_play2 must be an ImageButton and bottom_progress_bar2 a SeekBar, each or a
    // subclass of it.
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    // right_bottom_time and news_style_angle are checked against TypefaceTextView. The two angle
    // labels that follow news_style_angle are checked against TypefaceTextViewInCircle.
    target.right_bottom_time = Utils.findRequiredViewAsType(source, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
    target.nor_top_shadow2 = Utils.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
    target.news_bottom_layout = Utils.findRequiredViewAsType(source, R.id.news_bottom_layout, "field 'news_bottom_layout'", LinearLayout.class);
    target.new_style_top_margin = Utils.findRequiredView(source, R.id.new_style_top_margin, "field 'new_style_top_margin'");
    target.new_style_bottom_margin = Utils.findRequiredView(source, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
    target.news_style_angle = Utils.findRequiredViewAsType(source, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
    target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
    target.tv_news_item_type_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
    target.bottom_shape = Utils.findRequiredViewAsType(source, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
    target.activites_right_tag = Utils.findRequiredViewAsType(source, R.id.activites_right_tag, "field 'activites_right_tag'", ImageView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
    // The outer containers come last. Because lookups are sequential, a missing id here throws
    // only after every field above has already been assigned.
    target.news_list_big_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_big_par_lay, "field 'news_list_big_par_lay'", LinearLayout.class);
    target.item_sub_home_big_context_lay = Utils.findRequiredViewAsType(source, R.id.item_sub_home_big_context_lay, "field 'item_sub_home_big_context_lay'", LinearLayout.class);
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderBigClass.ViewHolderBig target = this.target;
    // Failing on a null target makes a double unbind an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here is what arms the guard above for every later call.
    this.target = null;

    // Each of the forty-four fields assigned in the constructor is nulled here, one to one, so the
    // holder drops every reference into the item's view tree. rootView, viewStub and the three
    // RoundImageView slots are not in this list and keep their values.
    target.layNewsBigTitle = null;
    target.title_bottom_splite_view = null;
    target.ivTitleBig = null;
    target.tvTitleBig = null;
    target.rflNewsItemBigImage = null;
    target.imgNewsItemBigImageRou = null;
    target.tvNewsItemTitle = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTag = null;
    target.imgCommentCountIco = null;
    target.tvCommentCount = null;
    target.imgReadCountIco = null;
    target.tvReadCount = null;
    target.imgNewsItemTimeIcon = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemType = null;
    target.tv_news_item_type_left = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.newsItemBigTopView = null;
    target.news_item_big_top_view2 = null;
    target.tvNewsItemCopyright = null;
    target.center_play_icon = null;
    target.small_player_layout = null;
    target.player_layout = null;
    target.video_top_layout = null;
    target.controller_stop_play2 = null;
    target.videoplayer_title = null;
    target.bottom_progress_bar2 = null;
    target.right_bottom_time = null;
    target.nor_top_shadow2 = null;
    target.news_bottom_layout = null;
    target.new_style_top_margin = null;
    target.new_style_bottom_margin = null;
    target.news_style_angle = null;
    target.tv_news_item_living_time_angle = null;
    target.tv_news_item_type_angle = null;
    target.bottom_shape = null;
    target.activites_right_tag = null;
    target.sub_title = null;
    target.bottom_stick_top = null;
    target.news_list_big_par_lay = null;
    target.item_sub_home_big_context_lay = null;
    target.old_style_images_layout = null;
  }
}
