/*
 * Binds the views of a SubDetailAdapter.ViewHolderSubNewsRanking item and clears them on unbind.
 * These are a title button, a SubNewsVerticalList container, a see-ranking layout and text, and a
 * divider view. The stored holder is the only shared state and permits a single unbind.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.subscribe.ui.SubNewsVerticalList;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderSubNewsRanking viewHolder;

  @UiThread
  public SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding(SubDetailAdapter.ViewHolderSubNewsRanking target,
      View source) {
    this.viewHolder = target;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    // The view at list_layout must be the custom SubNewsVerticalList type, or a subclass of it,
    // otherwise the typed lookup throws IllegalStateException.
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderSubNewsRanking viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeat unbind throws at the check above rather than clearing
    // twice.
    this.viewHolder = null;
    viewHolder.title = null;
    viewHolder.list_layout = null;
    viewHolder.see_ranking_layout = null;
    viewHolder.see_ranking_list = null;
    viewHolder.viewNomalLine = null;
  }
}
