/*
 * Wires the ranking card holder's fields to the views of a row and later clears them. The
 * constructor looks up each view by id in the source view, checks it against the field's type, and
 * fails if a required view is absent. unbind may run once, after which the holder's view fields
 * are null again.
 */
package com.galvovex.fangcheng.subscribe.holder;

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

public class ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the binding as already cleared.
   */
  private ViewHolderSubNewsRankingClass.ViewHolderSubNewsRanking target;

  @UiThread
  public ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking_ViewBinding(ViewHolderSubNewsRankingClass.ViewHolderSubNewsRanking target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // Bound as a plain View, so no type check is made for the divider.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderSubNewsRankingClass.ViewHolderSubNewsRanking target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder no longer refers to the holder once unbinding
    // starts.
    this.target = null;

    target.title = null;
    target.list_layout = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.viewNomalLine = null;
  }
}
