/*
 * Looks up the header RelativeLayout, the sub-column name TextView and the nested MyListView
 * inside a SpecialItemView and stores them on it. unbind clears the three fields and the held
 * reference. Each lookup throws if its id is missing or if the view has a different type.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyListView;

public class SpecialItemView_ViewBinding implements Unbinder {
  private SpecialItemView target;

  @UiThread
  public SpecialItemView_ViewBinding(SpecialItemView holder) {
    // The one-argument form searches the view itself, because a SpecialItemView is both the target
    // and its own view tree.
    this(holder, holder);
  }

  @UiThread
  public SpecialItemView_ViewBinding(SpecialItemView holder, View source) {
    this.target = holder;
    holder.rlNewsSpecailItem = Utils.findRequiredViewAsType(source, R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'", RelativeLayout.class);
    holder.tvSpecialSubColumnName = Utils.findRequiredViewAsType(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'", TextView.class);
    holder.mlvSubColumnList = Utils.findRequiredViewAsType(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialItemView holder = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    holder.rlNewsSpecailItem = null;
    holder.tvSpecialSubColumnName = null;
    holder.mlvSubColumnList = null;
  }
}
