/*
 * Fills the text card holder's five view fields from its item view by id, and nulls them again in
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ChannelBottomAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelBottomAdapter.ChannelViewHolder target;

  @UiThread
  public ChannelBottomAdapter$ChannelViewHolder_ViewBinding(
      ChannelBottomAdapter.ChannelViewHolder target, View source) {
    this.target = target;

    // Looked up without a type, since this holder declares lay_channel_item as a plain View. The
    // other fields are cast to TextView, ImageView or RelativeLayout.
    target.lay_channel_item = Utils.findRequiredView(source, R.id.lay_channel_item, "field 'lay_channel_item'");
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.imgSelelct = Utils.findRequiredViewAsType(source, R.id.img_selelct, "field 'imgSelelct'", ImageView.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelBottomAdapter.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.imgSelelct = null;
    target.lineDistance = null;
  }
}
