package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class MyInteractionActivity$MyRecylerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyInteractionActivity.MyRecylerViewAdapter.MyViewHolder target;

  @UiThread
  public MyInteractionActivity$MyRecylerViewAdapter$MyViewHolder_ViewBinding(MyInteractionActivity.MyRecylerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgMyInteractionIcon = Utils.findRequiredViewAsType(source, R.id.img_my_interaction_icon, "field 'imgMyInteractionIcon'", ImageView.class);
    target.viewNewData = Utils.findRequiredViewAsType(source, R.id.view_new_data, "field 'viewNewData'", ImageView.class);
    target.tvMyInteractionName = Utils.findRequiredViewAsType(source, R.id.tv_my_interaction_name, "field 'tvMyInteractionName'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInteractionActivity.MyRecylerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMyInteractionIcon = null;
    target.viewNewData = null;
    target.tvMyInteractionName = null;
    target.item_layout = null;
  }
}
