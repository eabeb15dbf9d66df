/*
 * Binds a LocalHomeGridAdapter.ViewHolder's image, name and background views by id from the row
 * view, and nulls those fields on unbind.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

public class LocalHomeGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalHomeGridAdapter.ViewHolder target;

  @UiThread
  public LocalHomeGridAdapter$ViewHolder_ViewBinding(LocalHomeGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.localImg = Utils.findRequiredViewAsType(source, R.id.local_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.local_name, "field 'localName'", TextView.class);
    // The background is found without a type check because the field is a plain View.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalHomeGridAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localImg = null;
    target.localName = null;
    target.viewBg = null;
  }
}
