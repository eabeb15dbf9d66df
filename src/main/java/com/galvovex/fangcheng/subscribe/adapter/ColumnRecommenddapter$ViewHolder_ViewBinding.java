/*
 * Fills the four view fields of ColumnRecommenddapter.ViewHolder from an inflated item view, and
 * clears them again on unbind. Each lookup is by resource id and fails if the view is absent or
 * has another type. Because of this, every layout the adapter inflates must contain all four ids.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ColumnRecommenddapter$ViewHolder_ViewBinding implements Unbinder {
  private ColumnRecommenddapter.ViewHolder holder;

  @UiThread
  public ColumnRecommenddapter$ViewHolder_ViewBinding(ColumnRecommenddapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.columnReImg = Utils.findRequiredViewAsType(source, R.id.column_re_img, "field 'columnReImg'", ImageView.class);
    holder.columnReName = Utils.findRequiredViewAsType(source, R.id.column_re_name, "field 'columnReName'", TextView.class);
    holder.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    // parent_layout is bound as a plain View, so no type check is made for it.
    holder.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnRecommenddapter.ViewHolder holder = this.holder;
    // unbind may run only once. A second call throws because the holder reference has already been
    // cleared.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.columnReImg = null;
    holder.columnReName = null;
    holder.recommendLayout = null;
    holder.parent_layout = null;
  }
}
