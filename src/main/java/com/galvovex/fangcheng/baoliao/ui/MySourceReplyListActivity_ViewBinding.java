/*
 * Connects MySourceReplyListActivity's three @BindView fields to views found by id, and nulls them
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root. A missing view or a view of the wrong type makes
 * findRequiredViewAsType throw during binding.
 */
package com.galvovex.fangcheng.baoliao.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

public class MySourceReplyListActivity_ViewBinding implements Unbinder {
  private MySourceReplyListActivity target;

  @UiThread
  public MySourceReplyListActivity_ViewBinding(MySourceReplyListActivity target) {
    // The decor view contains the whole content layout, so every id in activity_my_source_reply
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySourceReplyListActivity_ViewBinding(MySourceReplyListActivity target, View source) {
    this.target = target;

    target.myTipoffsFrameLayout = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_list, "field 'myTipoffsFrameLayout'", FrameLayout.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySourceReplyListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTipoffsFrameLayout = null;
    target.xTablayout = null;
    target.vpNews = null;
  }
}
