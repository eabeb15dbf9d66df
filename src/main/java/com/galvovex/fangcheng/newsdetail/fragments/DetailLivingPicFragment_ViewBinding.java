/*
 * Finds the list, the empty text and the progress indicator of DetailLivingPicFragment in the
 * given root, casts each one and stores it in the fragment. unbind nulls those three fields and
 * throws if it is called again.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DetailLivingPicFragment_ViewBinding implements Unbinder {
  private DetailLivingPicFragment target;

  /**
   * Each lookup is required, so a missing id or a wrong view class throws here with the field
   * named.
   */
  @UiThread
  public DetailLivingPicFragment_ViewBinding(DetailLivingPicFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.see_detail_living_list2, "field 'xRecyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.mdProLivingProgressbar = Utils.findRequiredViewAsType(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailLivingPicFragment target = this.target;
    // Because the target is cleared before the fields, a second unbind always reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.empty = null;
    target.mdProLivingProgressbar = null;
  }
}
