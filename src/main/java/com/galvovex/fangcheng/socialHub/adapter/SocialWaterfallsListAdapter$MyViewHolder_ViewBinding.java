/*
 * Binds and releases the view fields of one list row holder. The constructor looks up each child
 * view of the row by its resource id and stores it, cast to the expected widget class, in the
 * matching holder field. unbind later sets every one of those fields back to null. The holder's
 * constructor creates this binding through ButterKnife.bind, so binding happens once per inflated
 * row, and unbind succeeds only once for each binding.
 */
package com.galvovex.fangcheng.socialHub.adapter;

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
import com.galvovex.fangcheng.widget.RoundImageView4;

public class SocialWaterfallsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private SocialWaterfallsListAdapter.MyViewHolder target;

  @UiThread
  public SocialWaterfallsListAdapter$MyViewHolder_ViewBinding(
      SocialWaterfallsListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from the row layout or the view is not of the given class, so a layout change fails
    // at bind time rather than as a later null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", RoundImageView4.class);
    target.holder_no_pic = Utils.findRequiredViewAsType(source, R.id.holder_no_pic, "field 'holder_no_pic'", FrameLayout.class);
    target.user_layout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'user_layout'", LinearLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TextView.class);
    target.pic_icon_layout = Utils.findRequiredViewAsType(source, R.id.pic_icon_layout, "field 'pic_icon_layout'", LinearLayout.class);
    target.pic_icon = Utils.findRequiredViewAsType(source, R.id.pic_icon, "field 'pic_icon'", ImageView.class);
    target.pic_count = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'pic_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields so that a repeated call hits the check below and
    // throws instead of clearing again.
    SocialWaterfallsListAdapter.MyViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.pic = null;
    target.holder_no_pic = null;
    target.user_layout = null;
    target.user_icon = null;
    target.user_name = null;
    target.like_icon = null;
    target.like_count = null;
    target.pic_icon_layout = null;
    target.pic_icon = null;
    target.pic_count = null;
  }
}
