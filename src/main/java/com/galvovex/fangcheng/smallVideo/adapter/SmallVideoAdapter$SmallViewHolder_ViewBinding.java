/*
 * Looks up each view of a small-video list item inside an inflated item view and stores it in the
 * matching field of a SmallVideoAdapter.SmallViewHolder. It clears those fields again on unbind.
 * The constructor does every lookup at once and keeps the holder so unbind can null the same
 * fields. Unbind can succeed only once, because a cleared target marks the binding as finished.
 */
package com.galvovex.fangcheng.smallVideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

public class SmallVideoAdapter$SmallViewHolder_ViewBinding implements Unbinder {
  private SmallVideoAdapter.SmallViewHolder target;

  @UiThread
  public SmallVideoAdapter$SmallViewHolder_ViewBinding(SmallVideoAdapter.SmallViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. An ID absent from the layout makes ButterKnife throw at bind time,
    // and the quoted field name appears in that error.
    target.smallVideoImg = Utils.findRequiredViewAsType(source, R.id.smallVideo_img, "field 'smallVideoImg'", ImageView.class);
    target.smallVideo_img169 = Utils.findRequiredViewAsType(source, R.id.smallVideo_img169, "field 'smallVideo_img169'", SelfadaptionImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    target.rootBackView = Utils.findRequiredView(source, R.id.root_back_view, "field 'rootBackView'");
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", TextView.class);
    target.rootRightView = Utils.findRequiredView(source, R.id.root_right_view, "field 'rootRightView'");
    target.rootLeftView = Utils.findRequiredView(source, R.id.root_left_view, "field 'rootLeftView'");
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoAdapter.SmallViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.smallVideoImg = null;
    target.smallVideo_img169 = null;
    target.mRootView = null;
    target.rootBackView = null;
    target.videoContent = null;
    target.rootRightView = null;
    target.rootLeftView = null;
    target.videoTime = null;
    target.cardView = null;
  }
}
