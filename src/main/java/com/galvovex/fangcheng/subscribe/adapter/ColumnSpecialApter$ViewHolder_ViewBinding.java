/*
 * Fills the image and name fields of ColumnSpecialApter.ViewHolder from an inflated item view, and
 * nulls them on unbind. A missing id or a view of the wrong type fails at binding time.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ColumnSpecialApter$ViewHolder_ViewBinding implements Unbinder {
  private ColumnSpecialApter.ViewHolder holder;

  @UiThread
  public ColumnSpecialApter$ViewHolder_ViewBinding(ColumnSpecialApter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.columnSpecialImg = Utils.findRequiredViewAsType(source, R.id.column_special_img, "field 'columnSpecialImg'", ImageView.class);
    holder.columnSpecialName = Utils.findRequiredViewAsType(source, R.id.column_special_name, "field 'columnSpecialName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnSpecialApter.ViewHolder holder = this.holder;
    // Clearing twice is not allowed. The second unbind throws because the holder has already been
    // cleared.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.columnSpecialImg = null;
    holder.columnSpecialName = null;
  }
}
