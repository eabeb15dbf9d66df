/*
 * Binds one big-picture news row. Every listed id is looked up in the item view, checked against
 * the stated class and stored into the matching NewsAdapter.ViewHolderBig field, so adapter code
 * can fill the views without doing its own lookups. The same ids recur in the other holders in
 * this package, but each holder's own layout decides which class a lookup must match. Unbind drops
 * the holder and then nulls every field it set, so the holder stops referencing the row's views,
 * and calling it twice throws.
 */
package com.galvovex.fangcheng.home.ui.adapter;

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
import com.galvovex.fangcheng.widget.RoundImageView4;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class NewsAdapter$ViewHolderBig_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderBig viewHolder;

  @UiThread
  public NewsAdapter$ViewHolderBig_ViewBinding(NewsAdapter.ViewHolderBig target, View source) {
    // The holder is recorded before any lookup; if a lookup throws, the constructor fails and the
    // fields bound so far stay set on target.
    this.viewHolder = target;
    // Each findRequiredViewAsType call throws IllegalStateException, naming the field in its
    // message, when the id is absent from source or the found view is not an instance of the class
    // argument.
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    // Must be a RoundImageView4 or a subclass. A plain ImageView under this id fails the type
    // check at bind time.
    target.imgNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_image, "field 'imgNewsItemBigImage'", RoundImageView4.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    // The view under this id must be an ImageView or a subclass; a TextView placed here would fail
    // the class check at bind time.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    // findRequiredView returns a plain View with no class check, as do the lookups for
    // nor_top_shadow2 and the two margin views below, so any view type is accepted as long as the
    // id exists.
    target.newsItemBigTopView = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    target.news_item_big_top_view2 = Utils.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    // Both player containers must be RelativeLayout or a subclass; changing either to another
    // layout class in XML breaks binding.
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    // An ImageButton is required here, so a plain ImageView under this id fails the check.
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.nor_top_shadow2 = Utils.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    // Must be a SeekBar or a subclass; a plain ProgressBar under this id would not pass.
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    // Requires the TypefaceTextView class rather than a stock TextView, as does news_style_angle
    // below.
    target.right_bottom_time = Utils.findRequiredViewAsType(source, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
    target.news_bottom_layout = Utils.findRequiredViewAsType(source, R.id.news_bottom_layout, "field 'news_bottom_layout'", LinearLayout.class);
    target.new_style_top_margin = Utils.findRequiredView(source, R.id.new_style_top_margin, "field 'new_style_top_margin'");
    target.new_style_bottom_margin = Utils.findRequiredView(source, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
    target.news_style_angle = Utils.findRequiredViewAsType(source, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
    // These two and new_style_item_title are each checked against TypefaceTextViewInCircle.
    target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
    target.tv_news_item_type_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
    target.bottom_shape = Utils.findRequiredViewAsType(source, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
    // Checked as FrameLayout here, while the ImageNomal and Nomal holders bind the same id as
    // LinearLayout, so each row layout must use the container class its own holder expects.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
    target.new_style_item_title = Utils.findRequiredViewAsType(source, R.id.new_style_item_title, "field 'new_style_item_title'", TypefaceTextViewInCircle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderBig viewHolder = this.viewHolder;
    if(viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Cleared first so a repeat call throws; only the holder's references are dropped, and the
      // views themselves stay in the row.
      this.viewHolder = null;
      viewHolder.rflNewsItemBigImage = null;
      viewHolder.imgNewsItemBigImage = null;
      viewHolder.tvNewsItemTitle = null;
      viewHolder.imgNewsItemTag = null;
      viewHolder.tvNewsItemTag = null;
      viewHolder.imgCommentCountIco = null;
      viewHolder.tvCommentCount = null;
      viewHolder.imgReadCountIco = null;
      viewHolder.tvReadCount = null;
      viewHolder.imgNewsItemTimeIcon = null;
      viewHolder.tvNewsItemPublishTime = null;
      viewHolder.tvNewsItemType = null;
      viewHolder.tvNewsItemLivingTime = null;
      viewHolder.tvNewsLivingReminder = null;
      viewHolder.newsItemBigTopView = null;
      viewHolder.news_item_big_top_view2 = null;
      viewHolder.tvNewsItemCopyright = null;
      viewHolder.center_play_icon = null;
      viewHolder.small_player_layout = null;
      viewHolder.player_layout = null;
      viewHolder.video_top_layout = null;
      viewHolder.controller_stop_play2 = null;
      viewHolder.nor_top_shadow2 = null;
      viewHolder.videoplayer_title = null;
      viewHolder.bottom_progress_bar2 = null;
      viewHolder.right_bottom_time = null;
      viewHolder.news_bottom_layout = null;
      viewHolder.new_style_top_margin = null;
      viewHolder.new_style_bottom_margin = null;
      viewHolder.news_style_angle = null;
      viewHolder.tv_news_item_living_time_angle = null;
      viewHolder.tv_news_item_type_angle = null;
      viewHolder.bottom_shape = null;
      viewHolder.old_style_images_layout = null;
      viewHolder.new_style_item_title = null;
    }
  }
}
