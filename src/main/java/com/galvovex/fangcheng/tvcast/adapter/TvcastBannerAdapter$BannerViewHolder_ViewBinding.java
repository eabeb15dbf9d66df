/*
 * Binds BannerViewHolder's viewpager field to the R.id.viewpager view when constructed, and sets
 * it back to null in unbind. Calling unbind a second time throws IllegalStateException because
 * target is already null.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.lancewu.graceviewpager.GraceViewPager;

public class TvcastBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private TvcastBannerAdapter.BannerViewHolder target;

  @UiThread
  public TvcastBannerAdapter$BannerViewHolder_ViewBinding(TvcastBannerAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Throws if R.id.viewpager is missing from source or is not a GraceViewPager, naming the field
    // in the message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", GraceViewPager.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    TvcastBannerAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
