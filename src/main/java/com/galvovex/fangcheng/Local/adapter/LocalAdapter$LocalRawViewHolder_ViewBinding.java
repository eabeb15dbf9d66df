/*
 * Connects the four views of LocalAdapter's banner-row holder to its fields and lets them go
 * again. ButterKnife.bind in the holder's constructor finds this class by the holder's binary name
 * plus _ViewBinding and builds it with the item view, after which unbind may be called once.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

public class LocalAdapter$LocalRawViewHolder_ViewBinding implements Unbinder {
  private LocalAdapter.LocalRawViewHolder target;

  @UiThread
  public LocalAdapter$LocalRawViewHolder_ViewBinding(LocalAdapter.LocalRawViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and throws IllegalStateException naming the field when the
    // view is absent or of another type, so the inflated layout must contain all four ids.
    target.localImg = Utils.findRequiredViewAsType(source, R.id.local_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.local_name, "field 'localName'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.localLayout = Utils.findRequiredViewAsType(source, R.id.local_layout, "field 'localLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAdapter.LocalRawViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localImg = null;
    target.localName = null;
    target.viewBg = null;
    target.localLayout = null;
  }
}
