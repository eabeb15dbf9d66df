/*
 * Looks up each view of one drawer list row under a source view and stores it in the matching
 * field of a NavigationDrawerFragment.ViewHolder; unbind later sets those fields back to null. The
 * constructor runs when the holder calls ButterKnife.bind, and findRequiredView throws when an id
 * is absent from the inflated row.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class NavigationDrawerFragment$ViewHolder_ViewBinding implements Unbinder {
  private NavigationDrawerFragment.ViewHolder target;

  @UiThread
  public NavigationDrawerFragment$ViewHolder_ViewBinding(NavigationDrawerFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.leftItem = Utils.findRequiredViewAsType(source, R.id.left_item, "field 'leftItem'", TextView.class);
    target.leftMyCommentIcon = Utils.findRequiredViewAsType(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'", ImageView.class);
    target.leftShowData = Utils.findRequiredViewAsType(source, R.id.left_show_data, "field 'leftShowData'", ImageView.class);
    // leftItemV is declared as a plain View, so it is looked up without a type cast.
    target.leftItemV = Utils.findRequiredView(source, R.id.left_item_v, "field 'leftItemV'");
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.bottom_red_dot_number = Utils.findRequiredViewAsType(source, R.id.bottom_red_dot_number, "field 'bottom_red_dot_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDrawerFragment.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means this binding no longer holds the row's holder.
    this.target = null;

    target.leftItem = null;
    target.leftMyCommentIcon = null;
    target.leftShowData = null;
    target.leftItemV = null;
    target.parent_layout = null;
    target.bottom_red_dot_number = null;
  }
}
