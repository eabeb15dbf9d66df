/*
 * Binds the seven views of one message row into its holder: the constructor looks each one up by
 * id in the row view and stores it in the matching holder field, and unbind nulls those fields
 * once. Clearing the holder reference on the first unbind makes any later call throw.
 */
package com.galvovex.fangcheng.activites.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class MyMsgListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyMsgListAdapter.MyViewHolder holder;

  @UiThread
  public MyMsgListAdapter$MyViewHolder_ViewBinding(MyMsgListAdapter.MyViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout and the
    // holder must match.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", ImageView.class);
    target.system_left_icon = Utils.findRequiredViewAsType(source, R.id.system_left_icon, "field 'system_left_icon'", ImageView.class);
    target.matter_flag = Utils.findRequiredViewAsType(source, R.id.matter_flag, "field 'matter_flag'", TextView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgListAdapter.MyViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields, so this binding no longer keeps the
    // holder alive.
    this.holder = null;

    target.title = null;
    target.time = null;
    target.content = null;
    target.red_dot = null;
    target.system_left_icon = null;
    target.matter_flag = null;
    target.top_layout = null;
  }
}
