/*
 * Wires the two fields of a ViewHolderSubColumn, a LinearLayout and a plain View, to children of
 * source. unbind nulls them and may run only once.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ViewHolderSubColumnClass$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private ViewHolderSubColumnClass.ViewHolderSubColumn viewHolder;

  @UiThread
  public ViewHolderSubColumnClass$ViewHolderSubColumn_ViewBinding(
      ViewHolderSubColumnClass.ViewHolderSubColumn target, View source) {
    this.viewHolder = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    // Only presence is checked here, since the field is declared as View.
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderSubColumnClass.ViewHolderSubColumn viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Later unbind calls find null here and throw.
    this.viewHolder = null;

    viewHolder.layoutGallery = null;
    viewHolder.splite_line = null;
  }
}
