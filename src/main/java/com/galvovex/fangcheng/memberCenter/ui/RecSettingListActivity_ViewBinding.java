/*
 * Binds RecSettingListActivity's single switch from the window's decor view, with no click
 * listener, since the activity attaches its own change listener in initViews. unbind clears that
 * field and throws if run twice.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class RecSettingListActivity_ViewBinding implements Unbinder {
  private RecSettingListActivity target;

  @UiThread
  public RecSettingListActivity_ViewBinding(RecSettingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    RecSettingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_switch = null;
  }

  @UiThread
  public RecSettingListActivity_ViewBinding(RecSettingListActivity target, View source) {
    this.target = target;

    // Throws if rec_switch is missing or is not a SwitchCompat.
    target.rec_switch = Utils.findRequiredViewAsType(source, R.id.rec_switch, "field 'rec_switch'", SwitchCompat.class);
  }
}
