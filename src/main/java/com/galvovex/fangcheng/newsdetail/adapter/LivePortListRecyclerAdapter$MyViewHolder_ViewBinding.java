/*
 * Attaches the content TextView in a live-port list row to its
 * LivePortListRecyclerAdapter.MyViewHolder, and unbind detaches it again; binding happens in the
 * constructor and unbind can succeed only once.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class LivePortListRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LivePortListRecyclerAdapter.MyViewHolder target;

  @UiThread
  public LivePortListRecyclerAdapter$MyViewHolder_ViewBinding(LivePortListRecyclerAdapter.MyViewHolder holder,
      View source) {
    this.target = holder;
    // The lookup throws if the row has no view with this id, or if that view is not a TextView.
    holder.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePortListRecyclerAdapter.MyViewHolder holder = this.target;
    // The first unbind sets target to null, so any later call throws instead of clearing again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    holder.content = null;
  }
}
