/*
 * Binds the toolbar, recycler view, current-code text view and side bar of
 * CountryCodeChoiceActivity to its fields. Each goes through findRequiredViewAsType, which fails
 * with the field name when a view is missing or of another type. The single-argument constructor
 * looks the views up in the window's decor view. unbind nulls the same four fields and throws
 * IllegalStateException on a second call, because it clears target first.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ZSideBar;

public class CountryCodeChoiceActivity_ViewBinding implements Unbinder {
  private CountryCodeChoiceActivity target;

  @UiThread
  public CountryCodeChoiceActivity_ViewBinding(CountryCodeChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryCodeChoiceActivity_ViewBinding(CountryCodeChoiceActivity target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_country_code, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCurrentCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'", TextView.class);
    target.mZSideBar = Utils.findRequiredViewAsType(source, R.id.zsidebar_country_code, "field 'mZSideBar'", ZSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound above.
    target.toolbar = null;
    target.mRecyclerView = null;
    target.tvCurrentCountryCode = null;
    target.mZSideBar = null;
  }
}
