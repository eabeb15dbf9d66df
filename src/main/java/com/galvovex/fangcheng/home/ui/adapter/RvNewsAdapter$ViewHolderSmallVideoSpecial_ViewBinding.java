/*
 * Binds the small-video-special holder's layoutGallery to the LinearLayout with id ll_gallery. The
 * single-special and sub-column holders use the same id, so each of those item layouts must
 * contain an ll_gallery LinearLayout.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class RvNewsAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSmallVideoSpecial target;

  @UiThread
  public RvNewsAdapter$ViewHolderSmallVideoSpecial_ViewBinding(
      RvNewsAdapter.ViewHolderSmallVideoSpecial target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSmallVideoSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws rather than silently
    // succeeding.
    this.target = null;

    target.layoutGallery = null;
  }
}
