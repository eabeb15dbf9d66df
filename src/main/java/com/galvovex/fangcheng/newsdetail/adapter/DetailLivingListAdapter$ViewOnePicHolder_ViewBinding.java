/*
 * Binds the eighteen views of the one-picture item holder by resource id and nulls them on unbind.
 * Two of them are used by the picture loading in this package. livingListItemPic1 is the image
 * view that PicLoadRunnable measures and loads into, and bottom_link_layout is the bar
 * PicLoadListener shows or hides. Lookups throw when an id is missing or has another type, and
 * unbind may run once.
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
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.DashViews;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class DetailLivingListAdapter$ViewOnePicHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.ViewOnePicHolder target;

  @UiThread
  public DetailLivingListAdapter$ViewOnePicHolder_ViewBinding(DetailLivingListAdapter.ViewOnePicHolder target, View source) {
    this.target = target;

    // Each description string names the field in ButterKnife's error message if the lookup fails.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.living_list_user_type = Utils.findRequiredViewAsType(source, R.id.living_list_user_type, "field 'living_list_user_type'", TextView.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.dashView1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'dashView1'", DashViews.class);
    target.dashView2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'dashView2'", DashViews.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // Of the four item holders in this package, only this one binds rfTopLiving, a
    // RatioFrameLayout.
    target.rfTopLiving = Utils.findRequiredViewAsType(source, R.id.rf_top_living, "field 'rfTopLiving'", RatioFrameLayout.class);
    // Its measured width becomes the adapter's itemWidth, and after each load its height is set
    // from the picture's aspect ratio. Layout params set on it elsewhere may therefore be replaced
    // after every load.
    target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
    target.onePicIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'onePicIv'", ImageView.class);
    target.onePicIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'onePicIvPush'", ImageView.class);
    target.dashView0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'dashView0'", DashViews.class);
    // This bar stays bound even when hidden. PicLoadListener switches it between GONE and VISIBLE
    // depending on whether the picture has a link URL.
    target.bottom_link_layout = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout, "field 'bottom_link_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailLivingListAdapter.ViewOnePicHolder target = this.target;
    // A second call throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields set in the constructor are released here, and the two lists must be kept
    // in step when a view is added or removed.
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.living_list_user_type = null;
    target.livingListItemPushtime = null;
    target.livingListItemTime = null;
    target.llTop = null;
    target.dashView1 = null;
    target.dashView2 = null;
    target.livingListItemContent = null;
    target.webviewFrameLayout = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.rfTopLiving = null;
    target.livingListItemPic1 = null;
    target.onePicIv = null;
    target.onePicIvPush = null;
    target.dashView0 = null;
    target.bottom_link_layout = null;
  }
}
