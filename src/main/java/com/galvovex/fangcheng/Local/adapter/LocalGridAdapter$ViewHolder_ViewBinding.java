/*
 * Fills a LocalGridAdapter.ViewHolder's image, name and layout fields by finding each id in the
 * row view and checking its type, and nulls those fields again on unbind.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

public class LocalGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalGridAdapter.ViewHolder target;

  @UiThread
  public LocalGridAdapter$ViewHolder_ViewBinding(LocalGridAdapter.ViewHolder target, View source) {
    // The holder is kept so unbind can reach it later; a null target then marks the bindings as
    // already cleared.
    this.target = target;

    // Each lookup throws if the id is absent or of the wrong type, so the row layout must supply
    // all three views.
    target.localImg = Utils.findRequiredViewAsType(source, R.id.street_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.street_name, "field 'localName'", TextView.class);
    target.streetLayout = Utils.findRequiredViewAsType(source, R.id.street_layout, "field 'streetLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalGridAdapter.ViewHolder target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localImg = null;
    target.localName = null;
    target.streetLayout = null;
  }
}
