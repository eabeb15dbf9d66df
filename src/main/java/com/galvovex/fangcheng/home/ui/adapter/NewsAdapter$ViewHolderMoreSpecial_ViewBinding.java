/*
 * Binds the single gallery container of a NewsAdapter.ViewHolderMoreSpecial row and nulls it again
 * on unbind, which may be called only once.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class NewsAdapter$ViewHolderMoreSpecial_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderMoreSpecial viewHolder;

  @UiThread
  public NewsAdapter$ViewHolderMoreSpecial_ViewBinding(NewsAdapter.ViewHolderMoreSpecial target,
      View source) {
    this.viewHolder = target;
    // The id ll_gallery differs from the field name; the error for a missing or non-LinearLayout
    // view names the field, not the id.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderMoreSpecial viewHolder = this.viewHolder;
    if(viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.viewHolder = null;
      viewHolder.layoutGallery = null;
    }
  }
}
