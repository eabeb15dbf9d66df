/*
 * Binds the six views of one activity-list row into its holder: the constructor looks each one up
 * by id in the row view and writes it into the matching holder field, and unbind later nulls those
 * fields. The stored holder reference is the only state, so unbind can run once per binding.
 */
package com.galvovex.fangcheng.activites.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;

public class ActivitesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ActivitesListAdapter.MyViewHolder holder;

  @UiThread
  public ActivitesListAdapter$MyViewHolder_ViewBinding(ActivitesListAdapter.MyViewHolder target,
      View source) {
    // Kept so unbind can reach the same holder; a null value marks the binding as already cleared.
    this.holder = target;

    target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.left_type = Utils.findRequiredViewAsType(source, R.id.left_type, "field 'left_type'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitesListAdapter.MyViewHolder target = this.holder;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.ratioFrameLayout = null;
    target.imageview = null;
    target.tag = null;
    target.left_type = null;
    target.content = null;
    target.cardView = null;
  }
}
