/*
 * Binds the four views of a user-center list row to its holder's fields. They are looked up by ID
 * when the binding is built and cleared by unbind, which may run only once.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class UserCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCenterAdapter.ViewHolder target;

  @UiThread
  public UserCenterAdapter$ViewHolder_ViewBinding(UserCenterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has the wrong type; the quoted field
    // name is used in that error.
    target.userCenterLeftIv = Utils.findRequiredViewAsType(source, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'", ImageView.class);
    target.userCenterMiddleTv = Utils.findRequiredViewAsType(source, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'", TextView.class);
    target.userCenterRightIv = Utils.findRequiredViewAsType(source, R.id.user_center_item_right_iv, "field 'userCenterRightIv'", ImageView.class);
    target.left_drawer_red_dot = Utils.findRequiredViewAsType(source, R.id.left_drawer_red_dot, "field 'left_drawer_red_dot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterAdapter.ViewHolder target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCenterLeftIv = null;
    target.userCenterMiddleTv = null;
    target.userCenterRightIv = null;
    target.left_drawer_red_dot = null;
  }
}
