/*
 * Attaches the single-special row holder's gallery LinearLayout, found by id ll_gallery under
 * source, to the holder, and detaches it in unbind, which may run only once.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class RvNewsAdapter$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSingleSpecial target;

  @UiThread
  public RvNewsAdapter$ViewHolderSingleSpecial_ViewBinding(
      RvNewsAdapter.ViewHolderSingleSpecial target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSingleSpecial target = this.target;
    // Clearing this.target first makes any later unbind call fail here instead of touching a
    // holder already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
