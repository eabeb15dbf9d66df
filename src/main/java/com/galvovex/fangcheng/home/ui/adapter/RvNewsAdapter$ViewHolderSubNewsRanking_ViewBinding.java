/*
 * Binds the sub-news ranking holder's title button, SubNewsVerticalList, see_ranking layout and
 * text, and viewNomalLine from source, then clears all five in unbind. unbind throws if called a
 * second time.
 */
package com.galvovex.fangcheng.home.ui.adapter;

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

public class RvNewsAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubNewsRanking target;

  @UiThread
  public RvNewsAdapter$ViewHolderSubNewsRanking_ViewBinding(
      RvNewsAdapter.ViewHolderSubNewsRanking target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    // The view at list_layout must be a SubNewsVerticalList or a subclass of it; an ordinary view
    // with that id makes this lookup throw IllegalStateException.
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // Only the presence of viewNomalLine is checked; it is stored as a plain View.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubNewsRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching target first means the fields below are cleared through the local copy, and the
    // binding holds nothing afterwards.
    this.target = null;

    target.title = null;
    target.list_layout = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.viewNomalLine = null;
  }
}
