/*
 * Connects the seven view fields of a TvLiveGridAdapter row holder to views looked up by id inside
 * one inflated grid row, and clears them again. The constructor must run first. unbind can then
 * succeed once: it nulls the stored holder, so a second call throws.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

public class TvLiveGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TvLiveGridAdapter.ViewHolder holder;

  @UiThread
  public TvLiveGridAdapter$ViewHolder_ViewBinding(TvLiveGridAdapter.ViewHolder target, View source) {
    this.holder = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the row or the view has another type. Each lookup below therefore requires the layout to
    // contain that id with that view class.
    target.liveImg = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'liveImg'", SelfadaptionImageView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    target.liveNowInfo = Utils.findRequiredViewAsType(source, R.id.live_nowInfo, "field 'liveNowInfo'", TextView.class);
    target.live_state_d = Utils.findRequiredViewAsType(source, R.id.live_state_d, "field 'live_state_d'", TextView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvLiveGridAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is dropped before the fields are cleared, so any later unbind on this
    // binding hits the null check above and throws instead of clearing twice.
    this.holder = null;

    holder.liveImg = null;
    holder.liveName = null;
    holder.liveTime = null;
    holder.liveNowInfo = null;
    holder.live_state_d = null;
    holder.cardLayout = null;
    holder.parent_layout = null;
  }
}
