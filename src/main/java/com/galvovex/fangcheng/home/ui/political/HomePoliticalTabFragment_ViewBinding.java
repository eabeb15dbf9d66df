/*
 * Connects the tab fragment's four view fields to views in its inflated layout and releases them
 * again.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class HomePoliticalTabFragment_ViewBinding implements Unbinder {
  private HomePoliticalTabFragment target;

  @UiThread
  public HomePoliticalTabFragment_ViewBinding(HomePoliticalTabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'viewPager'", ViewPager.class);
    target.politicalLineView = Utils.findRequiredView(source, R.id.political_line_view, "field 'politicalLineView'");
    target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
    target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePoliticalTabFragment target = this.target;
    // Clears the target first, so a second unbind throws IllegalStateException instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.politicalLineView = null;
    target.top_scroll_view = null;
    target.political_group_layout = null;
  }
}
