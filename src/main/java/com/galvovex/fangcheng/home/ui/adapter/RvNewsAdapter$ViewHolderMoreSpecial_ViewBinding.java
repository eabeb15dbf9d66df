/*
 * Binds the single gallery LinearLayout of the more-special holder and clears it on unbind. A
 * missing or non-LinearLayout view at ll_gallery makes the constructor throw, and unbind may run
 * only once.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class RvNewsAdapter$ViewHolderMoreSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderMoreSpecial target;

  @UiThread
  public RvNewsAdapter$ViewHolderMoreSpecial_ViewBinding(
      RvNewsAdapter.ViewHolderMoreSpecial target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    RvNewsAdapter.ViewHolderMoreSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws at the check above.
    this.target = null;

    target.layoutGallery = null;
  }
}
