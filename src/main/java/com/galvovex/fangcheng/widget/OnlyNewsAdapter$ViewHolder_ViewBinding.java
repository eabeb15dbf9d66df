/*
 * Fills the view fields of OnlyNewsAdapter.ViewHolder from an inflated row and clears them again.
 * The constructor looks up every field by id in the source view, and each lookup is required.
 * unbind nulls the same fields and may be called only once per binding.
 */
package com.galvovex.fangcheng.widget;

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

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class OnlyNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnlyNewsAdapter.ViewHolder target;

  /**
   * Must run on the UI thread; source is the view searched for every id, normally the holder's
   * item view.
   */
  @UiThread
  public OnlyNewsAdapter$ViewHolder_ViewBinding(OnlyNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws IllegalStateException, naming the
    // quoted field, when the id is missing or the view has another type.
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.news_item_sub_home_include_nomal_one = Utils.findRequiredViewAsType(source, R.id.news_item_sub_home_include_nomal_one, "field 'news_item_sub_home_include_nomal_one'", LinearLayout.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.abstract_layout = Utils.findRequiredViewAsType(source, R.id.abstract_layout, "field 'abstract_layout'", LinearLayout.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    // Looked up as a plain View, so no cast is involved, but the id is still required.
    target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling the field makes a second unbind throw instead of passing
    // silently.
    OnlyNewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor so the holder drops its view references; a
    // field added to one list must also be added to the other.
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.news_item_sub_home_include_nomal_one = null;
    target.saImgNewsImageRou = null;
    target.saImgNewsImageRightRou = null;
    target.tvNewsItemTitle = null;
    target.abstract_layout = null;
    target.tv_news_item_type_left = null;
    target.tvNewsItemTag = null;
    target.tvReadCount = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemType = null;
    target.bottom_splite_line = null;
  }
}
