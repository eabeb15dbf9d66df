/*
 * Binds the three views of one bookcase grid cell by looking up their ids in the cell's item view
 * and casting them to the widget types the holder declares, and clears those fields again on
 * unbind. The constructor fills the holder's fields. unbind nulls the stored target, so a second
 * call throws.
 */
package com.galvovex.fangcheng.bookcase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class HomeServiceBookCaseFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target;

  @UiThread
  public HomeServiceBookCaseFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding(HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the item view or the view has
    // another type; the quoted text names the field in that failure.
    target.homeServiceGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'", ImageView.class);
    target.homeServiceGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'", TextView.class);
    target.item_parent_layout = Utils.findRequiredViewAsType(source, R.id.item_parent_layout, "field 'item_parent_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
    target.item_parent_layout = null;
  }
}
