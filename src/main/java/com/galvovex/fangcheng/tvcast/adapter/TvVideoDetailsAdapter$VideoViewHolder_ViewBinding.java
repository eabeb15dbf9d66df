/*
 * Connects the three view fields of a TvVideoDetailsAdapter video row holder to views found by id
 * in the row, and clears them once on unbind. A second unbind throws because the holder reference
 * is already null.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

public class TvVideoDetailsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private TvVideoDetailsAdapter.VideoViewHolder holder;

  @UiThread
  public TvVideoDetailsAdapter$VideoViewHolder_ViewBinding(TvVideoDetailsAdapter.VideoViewHolder target,
      View source) {
    this.holder = target;

    // The layout id is voideo_img while the field is videoImg; the id must match the layout
    // exactly or the required lookup fails.
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.voideo_img, "field 'videoImg'", SelfadaptionImageView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.video_icon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'video_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvVideoDetailsAdapter.VideoViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first makes any repeat unbind fail at the check above.
    this.holder = null;

    holder.videoImg = null;
    holder.videoName = null;
    holder.video_icon = null;
  }
}
