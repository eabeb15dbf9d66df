/*
 * Binds the single text view of a sub-column item in the special page's list adapter to its
 * ViewHolder, looking it up in the item view passed in and casting it to TypefaceTextView. unbind
 * nulls that field and the target, and throws if called again, so each holder can be unbound at
 * most once.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsSpecialActivity.SpecialSubColumnAdapter.ViewHolder target;

  @UiThread
  public NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding(NewsSpecialActivity.SpecialSubColumnAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.spSubColumnGvItem = Utils.findRequiredViewAsType(source, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'", TypefaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSpecialActivity.SpecialSubColumnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spSubColumnGvItem = null;
  }
}
