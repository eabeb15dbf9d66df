/*
 * Sets the sub-column holder's layoutGallery from the ll_gallery LinearLayout in source and clears
 * it in unbind, so the holder no longer references the view.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class RvNewsAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubColumn target;

  @UiThread
  public RvNewsAdapter$ViewHolderSubColumn_ViewBinding(RvNewsAdapter.ViewHolderSubColumn target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubColumn target = this.target;
    // A null target means unbind already ran, so calling it twice throws IllegalStateException
    // with this message; unbind is meant to be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
