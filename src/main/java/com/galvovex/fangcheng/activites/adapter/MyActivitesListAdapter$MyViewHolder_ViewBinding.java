/*
 * Binds the four text views of one joined-activity row into its holder by id, and unbind nulls
 * them again; the stored holder reference is cleared on the first unbind, so a second call throws.
 */
package com.galvovex.fangcheng.activites.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class MyActivitesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyActivitesListAdapter.MyViewHolder holder;

  @UiThread
  public MyActivitesListAdapter$MyViewHolder_ViewBinding(MyActivitesListAdapter.MyViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup fails if the layout lacks the id or the view is not a TextView, so the layout
    // and the holder fields must stay in step.
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.join_type = Utils.findRequiredViewAsType(source, R.id.join_type, "field 'join_type'", TextView.class);
    target.left_type = Utils.findRequiredViewAsType(source, R.id.left_type, "field 'left_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivitesListAdapter.MyViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.start_time = null;
    target.title = null;
    target.join_type = null;
    target.left_type = null;
  }
}
