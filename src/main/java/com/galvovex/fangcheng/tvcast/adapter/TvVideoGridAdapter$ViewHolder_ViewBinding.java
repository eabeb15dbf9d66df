/*
 * Connects the three view fields of a TvVideoGridAdapter row holder to views looked up by id in
 * the row, and clears them once on unbind. Calling unbind again throws because the stored holder
 * is already null.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

public class TvVideoGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TvVideoGridAdapter.ViewHolder holder;

  @UiThread
  public TvVideoGridAdapter$ViewHolder_ViewBinding(TvVideoGridAdapter.ViewHolder target, View source) {
    this.holder = target;

    // Each lookup requires the id to be present in the row with the named view class; otherwise it
    // fails with an error naming the field.
    target.liveImg = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'liveImg'", SelfadaptionImageView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvVideoGridAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first is what makes a repeated unbind hit the exception above.
    this.holder = null;

    holder.liveImg = null;
    holder.liveName = null;
    holder.liveTime = null;
  }
}
