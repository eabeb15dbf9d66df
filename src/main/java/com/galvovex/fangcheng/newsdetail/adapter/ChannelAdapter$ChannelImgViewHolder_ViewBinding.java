/*
 * Fills the six view fields of ChannelAdapter's image-style holder from its item view, and clears
 * them again in unbind. Every lookup is required and typed, so the item layout must contain each
 * id with a matching view class, or binding throws. unbind may run only once and fails if called
 * again.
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

public class ChannelAdapter$ChannelImgViewHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.ChannelImgViewHolder target;

  @UiThread
  public ChannelAdapter$ChannelImgViewHolder_ViewBinding(ChannelAdapter.ChannelImgViewHolder target,
      View source) {
    this.target = target;

    // lay_channel_item is typed as LinearLayout here, while the plain-style holder binds the same
    // id as a plain View.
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
    ChannelAdapter.ChannelImgViewHolder target = this.target;
    // This guard turns a repeated unbind into an IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.channelImg = null;
    target.unSelectBg = null;
    target.lineDistance = null;
  }
}
