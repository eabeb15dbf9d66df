/*
 * Finds the sub-column name TextView, the "more" TextView and the nested MyListView in a
 * NewsSpecialAdapter row and stores them on its ViewHolder. unbind clears all three fields and the
 * held holder. Each lookup throws if its id is missing or if the view has a different type.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyListView;

public class NewsSpecialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsSpecialAdapter.ViewHolder target;

  @UiThread
  public NewsSpecialAdapter$ViewHolder_ViewBinding(NewsSpecialAdapter.ViewHolder holder, View source) {
    this.target = holder;
    holder.tvSpecialSubColumnName = Utils.findRequiredViewAsType(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'", TextView.class);
    holder.tvSpecialSubMore = Utils.findRequiredViewAsType(source, R.id.tv_special_sub_more, "field 'tvSpecialSubMore'", TextView.class);
    // The nested list is looked up as MyListView, so the layout must use that widget for this id.
    holder.mlvSubColumnList = Utils.findRequiredViewAsType(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSpecialAdapter.ViewHolder holder = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    holder.tvSpecialSubColumnName = null;
    holder.tvSpecialSubMore = null;
    holder.mlvSubColumnList = null;
  }
}
