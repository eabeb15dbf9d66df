/*
 * Fills the layoutGallery field of a SubDetailAdapter.ViewHolderSubColumn from the item's root
 * view and nulls it on unbind; it uses the same ll_gallery id as the small-video special holder,
 * with each lookup confined to its own item view.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SubDetailAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderSubColumn viewHolder;

  @UiThread
  public SubDetailAdapter$ViewHolderSubColumn_ViewBinding(SubDetailAdapter.ViewHolderSubColumn target,
      View source) {
    this.viewHolder = target;
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderSubColumn viewHolder = this.viewHolder;
    if (viewHolder == null) {
      // A second unbind call ends here and throws instead of clearing the field twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.layoutGallery = null;
  }
}
