/*
 * Fills the channel holder's icon, two selection-ring images, shadow container and playing marker
 * from an inflated item view, and clears them again on unbind. Each lookup throws if the id is
 * missing or the view has another type. Both channel item layouts the adapter may inflate must
 * therefore contain all five ids. unbind nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.shadowLayout.ShadowLayout;

public class TvChannelListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TvChannelListAdapter.MyViewHolder target;

  @UiThread
  public TvChannelListAdapter$MyViewHolder_ViewBinding(TvChannelListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.select_bg = Utils.findRequiredViewAsType(source, R.id.select_bg, "field 'select_bg'", ImageView.class);
    target.select_bg2 = Utils.findRequiredViewAsType(source, R.id.select_bg2, "field 'select_bg2'", ImageView.class);
    target.shadow_layout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadow_layout'", ShadowLayout.class);
    target.playing_icon = Utils.findRequiredViewAsType(source, R.id.playing_icon, "field 'playing_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvChannelListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.select_bg = null;
    target.select_bg2 = null;
    target.shadow_layout = null;
    target.playing_icon = null;
  }
}
