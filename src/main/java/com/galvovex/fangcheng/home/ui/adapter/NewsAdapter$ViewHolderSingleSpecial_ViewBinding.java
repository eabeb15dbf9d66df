/*
 * Binds the one LinearLayout of NewsAdapter.ViewHolderSingleSpecial found in the item view, and
 * nulls it in unbind. A repeated unbind throws IllegalStateException.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class NewsAdapter$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSingleSpecial holder;

  @UiThread
  public NewsAdapter$ViewHolderSingleSpecial_ViewBinding(NewsAdapter.ViewHolderSingleSpecial target,
      View source) {
    this.holder = target;

    // Throws if ll_gallery is missing from source or is not a LinearLayout; the message names
    // 'layoutGallery'.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderSingleSpecial holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.layoutGallery = null;
  }
}
