/*
 * Looks up the seven views of a collection row and assigns them to the package-level fields of
 * CollectAdapter.ViewHolder, then clears them again on unbind. ButterKnife.bind in the ViewHolder
 * constructor creates this binding for the row's inflated view, so every field is set as soon as
 * the holder exists. Each lookup throws if its view id is absent from the layout or the view has
 * another type, so the row layout must contain all seven. Unlike the activity binding, this one
 * has no constructor that looks up a window root, because the row view is always passed in. The
 * binding may be unbound only once.
 */
package com.galvovex.fangcheng.memberCenter.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class CollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectAdapter.ViewHolder target;

  @UiThread
  public CollectAdapter$ViewHolder_ViewBinding(CollectAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field named for the left rounded image is filled from the item icon id, not from an id
    // that matches its own name. The right image, in contrast, uses an id with its own name.
    target.sa_img_news_image_left_rou = Utils.findRequiredViewAsType(source, R.id.img_mycollent_item_icon, "field 'sa_img_news_image_left_rou'", RoundImageView.class);
    target.sa_img_news_image_right_rou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'sa_img_news_image_right_rou'", RoundImageView.class);
    target.tvMycollentItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'", TextView.class);
    target.tv_news_item_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'", TypefaceTextViewInCircle.class);
    target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
    target.fl_news_list_nomal_right_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'fl_news_list_nomal_right_image'", FrameLayout.class);
    target.small_video_icon = Utils.findRequiredViewAsType(source, R.id.small_video_icon, "field 'small_video_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind throws rather than nulling an
    // already-released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sa_img_news_image_left_rou = null;
    target.sa_img_news_image_right_rou = null;
    target.tvMycollentItemTitle = null;
    target.tv_news_item_publish_time = null;
    target.fl_news_list_nomal_left_image = null;
    target.fl_news_list_nomal_right_image = null;
    target.small_video_icon = null;
  }
}
