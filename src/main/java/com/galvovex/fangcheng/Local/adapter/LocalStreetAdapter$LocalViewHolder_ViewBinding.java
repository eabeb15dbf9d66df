/*
 * Finds the image and name views for a LocalStreetAdapter.LocalViewHolder in its item view, and
 * nulls them on unbind.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

public class LocalStreetAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalStreetAdapter.LocalViewHolder target;

  @UiThread
  public LocalStreetAdapter$LocalViewHolder_ViewBinding(LocalStreetAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    // Both ids are required. A missing view, or one of the wrong type, makes the lookup throw.
    target.localImg = Utils.findRequiredViewAsType(source, R.id.street_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.street_name, "field 'localName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalStreetAdapter.LocalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.localImg = null;
    target.localName = null;
  }
}
