/*
 * Binds the nineteen views of the two-picture item holder by resource id and nulls them on unbind.
 * It matches the one-picture holder except for three things: it has two picture views, it has two
 * link bars, and it has no RatioFrameLayout. Its two icon fields also have different names. The
 * constructor needs a layout with every listed id of the listed type, since each ButterKnife
 * lookup throws otherwise. unbind may run only once.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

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
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.DashViews;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class DetailLivingListAdapter$ViewTwoPicsHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.ViewTwoPicsHolder target;

  @UiThread
  public DetailLivingListAdapter$ViewTwoPicsHolder_ViewBinding(DetailLivingListAdapter.ViewTwoPicsHolder target, View source) {
    this.target = target;

    // The description string identifies the field in ButterKnife's exception when a lookup fails.
    // It is the quickest way to find a layout and holder that have drifted apart.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.living_list_user_type = Utils.findRequiredViewAsType(source, R.id.living_list_user_type, "field 'living_list_user_type'", TextView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.dashView1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'dashView1'", DashViews.class);
    target.dashView2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'dashView2'", DashViews.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // The two pictures bind ids living_list_item_pic1 and living_list_item_pic2. The first id is
    // the same one the one-picture holder uses for its single picture.
    target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
    target.livingListItemPic2 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic2, "field 'livingListItemPic2'", ImageView.class);
    // twoPicIv and twoPicIvPush reuse the no_pic_iv ids that every item holder here binds under
    // its own field names.
    target.twoPicIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'twoPicIv'", ImageView.class);
    target.twoPicIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'twoPicIvPush'", ImageView.class);
    target.dashView0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'dashView0'", DashViews.class);
    // Each picture has its own link bar, bottom_link_layout1 and bottom_link_layout2. The
    // one-picture and grid cell holders have a single bottom_link_layout instead.
    target.bottom_link_layout1 = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout1, "field 'bottom_link_layout1'", LinearLayout.class);
    target.bottom_link_layout2 = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout2, "field 'bottom_link_layout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailLivingListAdapter.ViewTwoPicsHolder target = this.target;
    // Throws on a second call, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields bound above are nulled here, so a view added to the constructor needs a
    // matching line here.
    target.livingListItemHead = null;
    target.living_list_user_type = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemPushtime = null;
    target.llTop = null;
    target.dashView1 = null;
    target.dashView2 = null;
    target.livingListItemContent = null;
    target.webviewFrameLayout = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemPic1 = null;
    target.livingListItemPic2 = null;
    target.twoPicIv = null;
    target.twoPicIvPush = null;
    target.dashView0 = null;
    target.bottom_link_layout1 = null;
    target.bottom_link_layout2 = null;
  }
}
