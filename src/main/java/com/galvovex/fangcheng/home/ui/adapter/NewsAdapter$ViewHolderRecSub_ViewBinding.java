/*
 * Binds the single LinearLayout of NewsAdapter.ViewHolderRecSub from its item view and clears it
 * in unbind. A second unbind throws because the holder reference is already null.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class NewsAdapter$ViewHolderRecSub_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderRecSub holder;

  @UiThread
  public NewsAdapter$ViewHolderRecSub_ViewBinding(NewsAdapter.ViewHolderRecSub target, View source) {
    this.holder = target;

    // ll_gallery is also looked up by ViewHolderSingleSpecial and ViewHolderSubColumn. Each lookup
    // searches only its own source view.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderRecSub holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.layoutGallery = null;
  }
}
