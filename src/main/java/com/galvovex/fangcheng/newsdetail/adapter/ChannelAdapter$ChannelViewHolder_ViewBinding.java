/*
 * Fills the six view fields of ChannelAdapter's plain-style holder from its item view, and clears
 * them in unbind. Each lookup is required, so the layout must hold every id, and all of them
 * except lay_channel_item must also match the declared view class, or binding throws. A second
 * unbind throws.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ChannelAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.ChannelViewHolder target;

  @UiThread
  public ChannelAdapter$ChannelViewHolder_ViewBinding(ChannelAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    // This lookup has no type check, because the holder declares the field as a plain View.
    target.lay_channel_item = Utils.findRequiredView(source, R.id.lay_channel_item, "field 'lay_channel_item'");
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.imgSelelct = Utils.findRequiredViewAsType(source, R.id.img_selelct, "field 'imgSelelct'", ImageView.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelAdapter.ChannelViewHolder target = this.target;
    // The binding can be cleared once; after that target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.imgSelelct = null;
    target.lineLayout = null;
    target.lineDistance = null;
  }
}
