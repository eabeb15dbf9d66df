/*
 * Fills the image card holder's view fields from its item view, then clears them on unbind. The
 * constructor looks up each required child by id and casts it to the field's type. unbind nulls
 * every field so the holder stops referring to those views. unbind works once: a second call
 * throws IllegalStateException, because the stored target is already null.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ChannelBottomAdapter$ChannelImgViewHolder_ViewBinding implements Unbinder {
  private ChannelBottomAdapter.ChannelImgViewHolder target;

  @UiThread
  public ChannelBottomAdapter$ChannelImgViewHolder_ViewBinding(
      ChannelBottomAdapter.ChannelImgViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.lay_channel_item = Utils.findRequiredViewAsType(source, R.id.lay_channel_item, "field 'lay_channel_item'", LinearLayout.class);
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.channelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'channelImg'", ImageView.class);
    target.unSelectBg = Utils.findRequiredViewAsType(source, R.id.unselect_bg, "field 'unSelectBg'", FrameLayout.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelBottomAdapter.ChannelImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the null check above.
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.channelImg = null;
    target.unSelectBg = null;
    target.lineDistance = null;
  }
}
