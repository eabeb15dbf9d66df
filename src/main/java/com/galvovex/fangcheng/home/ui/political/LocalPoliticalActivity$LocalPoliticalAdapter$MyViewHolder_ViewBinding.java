/*
 * Fills the grid cell holder's picture and title fields from a cell view, and nulls them again on
 * unbind.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target;

  @UiThread
  public LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder_ViewBinding(LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target, View source) {
    // Both lookups throw if the cell layout lacks the ID or holds a different view type; the title
    // must be a TypefaceTextViewInCircle.
    this.target = target;

    target.homePoliticalGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_political_griditem_image, "field 'homePoliticalGriditemImage'", ImageView.class);
    target.homePoliticalGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_political_griditem_title, "field 'homePoliticalGriditemTitle'", TypefaceTextViewInCircle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target = this.target;
    // Once the target has been cleared, any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePoliticalGriditemImage = null;
    target.homePoliticalGriditemTitle = null;
  }
}
