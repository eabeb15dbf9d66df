/*
 * Looks up the title TextView of the single-column holder in its item view and nulls it again on
 * unbind. The lookup throws if the id is missing or not a TextView, so both the audio and video
 * item layouts the adapter may inflate must contain it. A second unbind throws
 * IllegalStateException.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SingleColumnRecListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SingleColumnRecListAdapter.MyViewHolder target;

  @UiThread
  public SingleColumnRecListAdapter$MyViewHolder_ViewBinding(
      SingleColumnRecListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleColumnRecListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
