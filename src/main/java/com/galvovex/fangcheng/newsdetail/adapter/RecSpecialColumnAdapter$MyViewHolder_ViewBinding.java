/*
 * Finds the column ImageView and the column name TextView in a recommended-column item and stores
 * them on RecSpecialColumnAdapter.MyViewHolder. unbind clears both fields and the held holder.
 * Each lookup throws if its id is missing or if the view has a different type.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class RecSpecialColumnAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecSpecialColumnAdapter.MyViewHolder target;

  @UiThread
  public RecSpecialColumnAdapter$MyViewHolder_ViewBinding(RecSpecialColumnAdapter.MyViewHolder holder,
      View source) {
    this.target = holder;
    holder.columnImg = Utils.findRequiredViewAsType(source, R.id.column_img, "field 'columnImg'", ImageView.class);
    // The holder's rootView is not set here; MyViewHolder's constructor assigns it.
    holder.columnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'columnName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecSpecialColumnAdapter.MyViewHolder holder = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    holder.columnImg = null;
    holder.columnName = null;
  }
}
