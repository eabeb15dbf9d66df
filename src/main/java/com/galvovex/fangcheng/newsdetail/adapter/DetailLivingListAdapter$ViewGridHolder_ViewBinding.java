/*
 * Binds the sixteen views of the multi-picture (grid) item holder from its item view by resource
 * id, and releases them on unbind. The constructor must get a view whose layout holds every listed
 * id with the listed type, because ButterKnife's lookup throws otherwise. unbind may run only
 * once: it clears the stored target first and then nulls each holder field, so later access
 * through the holder sees null instead of stale views.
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
import com.galvovex.fangcheng.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.DashViews;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class DetailLivingListAdapter$ViewGridHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.ViewGridHolder target;

  @UiThread
  public DetailLivingListAdapter$ViewGridHolder_ViewBinding(DetailLivingListAdapter.ViewGridHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife puts in its exception message when
    // the id is missing or the view has another type.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.living_list_user_type = Utils.findRequiredViewAsType(source, R.id.living_list_user_type, "field 'living_list_user_type'", TextView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The three dashed lines use ids v0, v1 and v2. dashView0 is bound last here but uses the same
    // id as in the other item holders.
    target.dashView1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'dashView1'", DashViews.class);
    target.dashView2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'dashView2'", DashViews.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // Unlike the one- and two-picture holders, this one binds no separate picture image views or
    // link bars; its picture area is this NoScrollGridView.
    target.livingListItemCommentGridview = Utils.findRequiredViewAsType(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'", NoScrollGridView.class);
    // gridIv and gridIvPush take the same two ids that the no-picture, one-picture and two-picture
    // holders bind to their own icon fields.
    target.gridIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'gridIv'", ImageView.class);
    target.gridIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'gridIvPush'", ImageView.class);
    target.dashView0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'dashView0'", DashViews.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailLivingListAdapter.ViewGridHolder target = this.target;
    // A repeated unbind finds no target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here are the same set bound in the constructor, so a field added to one
    // list must be added to the other.
    target.livingListItemHead = null;
    target.living_list_user_type = null;
    target.livingListItemName = null;
    target.livingListItemPushtime = null;
    target.llTop = null;
    target.dashView1 = null;
    target.dashView2 = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.webviewFrameLayout = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemCommentGridview = null;
    target.gridIv = null;
    target.gridIvPush = null;
    target.dashView0 = null;
  }
}
