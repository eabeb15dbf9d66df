/*
 * Binds three views of a RvNewsAdapter.ViewHolderRecSub row into the holder: a gallery
 * LinearLayout, a RecyclerView and an untyped line view. unbind() nulls the same three fields. A
 * missing id throws IllegalStateException at construction.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class RvNewsAdapter$ViewHolderRecSub_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderRecSub viewHolder;

  @UiThread
  public RvNewsAdapter$ViewHolderRecSub_ViewBinding(RvNewsAdapter.ViewHolderRecSub viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    viewHolder.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    viewHolder.columnGallery = Utils.findRequiredViewAsType(source, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
    // The line view is kept as a plain View, so callers can use only View methods on it without a
    // cast.
    viewHolder.spliteColumnLine = Utils.findRequiredView(source, R.id.splite_column_line, "field 'spliteColumnLine'");
  }

  /**
   * The holder reference is cleared first, so calling this twice throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RvNewsAdapter.ViewHolderRecSub viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.layoutGallery = null;
    viewHolder.columnGallery = null;
    viewHolder.spliteColumnLine = null;
  }
}
