/*
 * Binds the fifteen views of the text-only item holder from its item view by id and nulls them on
 * unbind. It shares the header, dashed-line, content, web and video views with the picture holders
 * but binds no picture or link-bar views. The constructor needs a layout holding every listed id
 * with the listed type. unbind may be called once.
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

public class DetailLivingListAdapter$ViewNoPicHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.ViewNoPicHolder target;

  @UiThread
  public DetailLivingListAdapter$ViewNoPicHolder_ViewBinding(DetailLivingListAdapter.ViewNoPicHolder target, View source) {
    this.target = target;

    // ButterKnife throws with the given field description if an id is absent or its view is of
    // another type, so the item layout and these ids must stay in step.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.living_list_user_type = Utils.findRequiredViewAsType(source, R.id.living_list_user_type, "field 'living_list_user_type'", TextView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.dashView1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'dashView1'", DashViews.class);
    target.dashView2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'dashView2'", DashViews.class);
    // dashView0 uses id v0; here it is bound right after v1 and v2, but the order has no effect
    // since each lookup is independent.
    target.dashView0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'dashView0'", DashViews.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // noPicIv and noPicIvPush take the ids living_list_item_no_pic_iv and
    // living_list_item_no_pic_iv0, the same ids the other holders bind under their own names.
    target.noPicIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'noPicIv'", ImageView.class);
    target.noPicIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'noPicIvPush'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailLivingListAdapter.ViewNoPicHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; keep both lists matched when adding a
    // view.
    target.livingListItemHead = null;
    target.living_list_user_type = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemPushtime = null;
    target.llTop = null;
    target.dashView1 = null;
    target.dashView2 = null;
    target.dashView0 = null;
    target.livingListItemContent = null;
    target.webviewFrameLayout = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.noPicIv = null;
    target.noPicIvPush = null;
  }
}
