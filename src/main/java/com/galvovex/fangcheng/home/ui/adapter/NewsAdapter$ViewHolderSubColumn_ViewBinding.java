/*
 * Binds the one LinearLayout of NewsAdapter.ViewHolderSubColumn found under ll_gallery, and clears
 * it in unbind, which throws if run twice.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class NewsAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSubColumn holder;

  @UiThread
  public NewsAdapter$ViewHolderSubColumn_ViewBinding(NewsAdapter.ViewHolderSubColumn target, View source) {
    this.holder = target;

    // This lookup is limited to this holder's source view. A missing view, or one that is not a
    // LinearLayout, throws an exception naming 'layoutGallery'.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderSubColumn holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.layoutGallery = null;
  }
}
