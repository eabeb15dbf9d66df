/*
 * Binds PrivacyListActivity's two settings rows from the window's decor view and stores each one
 * in its activity field. It attaches a debounced listener to each row that forwards taps to
 * onClick. unbind clears both fields and both listeners, and it throws if called a second time.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class PrivacyListActivity_ViewBinding implements Unbinder {
  private PrivacyListActivity target;

  /**
   * Views that hold listeners, kept so unbind can remove them after the activity fields are
   * nulled.
   */
  private View recSettingView;

  private View permissionView;

  @UiThread
  public PrivacyListActivity_ViewBinding(PrivacyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_setting_rec = null;
    target.btn_setting_permission = null;

    // Removing the listeners drops each view's reference to the anonymous listener that captures
    // the activity.
    recSettingView.setOnClickListener(null);
    recSettingView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
  }

  @UiThread
  public PrivacyListActivity_ViewBinding(final PrivacyListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is absent, or, in castView, if the view is not a RelativeLayout; the
    // message names the field and onClick.
    view = Utils.findRequiredView(source, R.id.btn_setting_rec, "field 'btn_setting_rec' and method 'onClick'");
    target.btn_setting_rec = Utils.castView(view, R.id.btn_setting_rec, "field 'btn_setting_rec'", RelativeLayout.class);
    recSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_permission, "field 'btn_setting_permission' and method 'onClick'");
    target.btn_setting_permission = Utils.castView(view, R.id.btn_setting_permission, "field 'btn_setting_permission'", RelativeLayout.class);
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
