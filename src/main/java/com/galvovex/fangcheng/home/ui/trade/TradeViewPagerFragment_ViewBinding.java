/*
 * Binds the fragment's view pager, tab slide bar and header layout from the fragment's view.
 * unbind nulls them again and throws if it is called twice. The field viewSlideBar is filled from
 * the id main_tab_layout, so the field name and the id name differ.
 */
package com.galvovex.fangcheng.home.ui.trade;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;

public class TradeViewPagerFragment_ViewBinding implements Unbinder {
  private TradeViewPagerFragment target;

  @UiThread
  public TradeViewPagerFragment_ViewBinding(TradeViewPagerFragment target, View source) {
    this.target = target;

    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'viewSlideBar'", TabSlideLayout.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.vpNews = null;
    target.viewSlideBar = null;
    target.header_layout = null;
  }
}
