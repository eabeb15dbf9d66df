/*
 * Connects MyMemberCenterActivity's toolbar and viewPager fields to the views of its layout; no
 * click listeners are set. The one-argument constructor searches from the window's decor view.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

public class MyMemberCenterActivity_ViewBinding implements Unbinder {
  private MyMemberCenterActivity target;

  @UiThread
  public MyMemberCenterActivity_ViewBinding(MyMemberCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMemberCenterActivity_ViewBinding(MyMemberCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMemberCenterActivity target = this.target;
    // A null target means unbind already ran, so a second call fails before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.viewPager = null;
  }
}
