/*
 * Binds the single gallery LinearLayout of a SubDetailAdapter.ViewHolderSmallVideoSpecial item
 * from its root view and clears it on unbind; the stored holder marks the binding as live, so
 * unbind may run only once, after construction.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SubDetailAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderSmallVideoSpecial viewHolder;

  @UiThread
  public SubDetailAdapter$ViewHolderSmallVideoSpecial_ViewBinding(SubDetailAdapter.ViewHolderSmallVideoSpecial target,
      View source) {
    this.viewHolder = target;
    // Throws IllegalStateException if source has no ll_gallery view or if that view is not a
    // LinearLayout.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderSmallVideoSpecial viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.layoutGallery = null;
  }
}
