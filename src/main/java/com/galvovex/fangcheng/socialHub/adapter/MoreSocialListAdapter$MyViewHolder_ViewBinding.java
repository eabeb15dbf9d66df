/*
 * Binds the six view fields of MoreSocialListAdapter.MyViewHolder by ID, following ButterKnife's
 * Unbinder pattern. The constructor finds each required view in the row and casts it to its type.
 * unbind clears all six fields and the stored holder.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class MoreSocialListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoreSocialListAdapter.MyViewHolder holder;

  @UiThread
  public MoreSocialListAdapter$MyViewHolder_ViewBinding(MoreSocialListAdapter.MyViewHolder target,
      View source) {
    this.holder = target;

    // findRequiredViewAsType throws if an ID is missing from the inflated row or has another type,
    // so both item layouts must contain all six IDs with these view types.
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
    target.right_more_img = Utils.findRequiredViewAsType(source, R.id.right_more_img, "field 'right_more_img'", ImageView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSocialListAdapter.MyViewHolder holder = this.holder;
    // A second call throws because the first call already nulled the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any later unbind fails fast, and the field
    // clears drop the holder's hold on the row's views.
    this.holder = null;

    holder.header_img = null;
    holder.title = null;
    holder.content = null;
    holder.join_tv = null;
    holder.right_more_img = null;
    holder.status_tv = null;
  }
}
