/*
 * Binds a row's text view, found by id in the row's root view, into the sub-column adapter's view
 * holder, and clears that field again on unbind.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class NewsColumnActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsColumnActivity.SpecialSubColumnAdapter.ViewHolder holder;

  @UiThread
  public NewsColumnActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding(NewsColumnActivity.SpecialSubColumnAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.spSubColumnGvItem = Utils.findRequiredViewAsType(source, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'", TypefaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsColumnActivity.SpecialSubColumnAdapter.ViewHolder target = this.holder;
    // Clearing holder first makes any second unbind throw, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.holder = null;

    target.spSubColumnGvItem = null;
  }
}
