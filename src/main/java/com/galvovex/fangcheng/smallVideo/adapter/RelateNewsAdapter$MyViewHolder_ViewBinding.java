/*
 * Looks up each view that RelateNewsAdapter.MyViewHolder needs inside an inflated row and stores
 * it in the matching holder field, then clears those fields again on unbind. The constructor fills
 * all eleven fields from the given source view through ButterKnife's Utils helpers. unbind nulls
 * the same eleven fields. The only state is the target reference, which also limits each binding
 * to one unbind.
 */
package com.galvovex.fangcheng.smallVideo.adapter;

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
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class RelateNewsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set in the constructor and set to null by unbind,
   * which is how a repeated unbind is detected.
   */
  private RelateNewsAdapter.MyViewHolder target;

  @UiThread
  public RelateNewsAdapter$MyViewHolder_ViewBinding(RelateNewsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.fl_news_list_nomal_right_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'fl_news_list_nomal_right_image'", FrameLayout.class);
    target.tv_news_item_type = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tv_news_item_type'", ImageView.class);
    target.sa_img_news_image_rou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'sa_img_news_image_rou'", ImageView.class);
    target.sa_img_news_image_right_rou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'sa_img_news_image_right_rou'", ImageView.class);
    target.tv_news_item_title = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tv_news_item_title'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TypefaceTextViewInCircle.class);
    target.tv_news_item_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'", TextView.class);
    target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
    target.abstract_layout = Utils.findRequiredViewAsType(source, R.id.abstract_layout, "field 'abstract_layout'", LinearLayout.class);
    // The field name differs from the id: the view with id include_news_list_item_include_nomal is
    // stored in news_item_sub_home_include_nomal_one.
    target.news_item_sub_home_include_nomal_one = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal, "field 'news_item_sub_home_include_nomal_one'", LinearLayout.class);
    // This field is declared as a plain View, so findRequiredView is used and no cast is needed.
    target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateNewsAdapter.MyViewHolder target = this.target;
    // Because target was cleared by the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder keeps no references to the row's views.
    target.fl_news_list_nomal_right_image = null;
    target.tv_news_item_type = null;
    target.sa_img_news_image_rou = null;
    target.sa_img_news_image_right_rou = null;
    target.tv_news_item_title = null;
    target.tvSource = null;
    target.tv_news_item_publish_time = null;
    target.fl_news_list_nomal_left_image = null;
    target.abstract_layout = null;
    target.news_item_sub_home_include_nomal_one = null;
    target.bottom_splite_line = null;
  }
}
