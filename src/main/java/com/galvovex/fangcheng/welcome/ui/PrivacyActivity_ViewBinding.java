/*
 * Butter Knife binding for PrivacyActivity. The constructor looks up each bound id under a root
 * view and casts it into the matching activity field. For the five clickable ids it installs a
 * DebouncingOnClickListener that forwards to the activity's onClick. unbind nulls every bound
 * field and removes each click listener, and it can run only once per binding object. A required
 * lookup that finds no view, or finds one of the wrong type, throws, naming the field in its
 * message.
 */
package com.galvovex.fangcheng.welcome.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * own fields are nulled.
   */
  private View cancelView;

  private View okView;

  private View privacyView;

  private View useView;

  private View closeView;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // The default root is the window's decor view, so the content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel' and method 'onClick'");
    target.btn_privacy_cancel = Utils.castView(view, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a click that arrives before its posted re-enable runs, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logo is bound as a field only; it gets no click listener.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'logoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_privacy_ok, "field 'btn_privacy_ok' and method 'onClick'");
    target.btn_privacy_ok = Utils.castView(view, R.id.btn_privacy_ok, "field 'btn_privacy_ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy' and method 'onClick'");
    target.btn_privacy_privacy = Utils.castView(view, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_use, "field 'btn_privacy_use' and method 'onClick'");
    target.btn_privacy_use = Utils.castView(view, R.id.btn_privacy_use, "field 'btn_privacy_use'", TextView.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description panel and the button container are the two views that showDescription
    // toggles.
    target.layout_des = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layout_des'", RelativeLayout.class);
    target.layout_privacy_container = Utils.findRequiredViewAsType(source, R.id.layout_privacy_container, "field 'layout_privacy_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The checkbox gets no click binding here; its change listener is set in initViews.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.btn_privacy_cancel = null;
    target.logoIv = null;
    target.btn_privacy_ok = null;
    target.btn_privacy_privacy = null;
    target.btn_privacy_use = null;
    target.layout_des = null;
    target.layout_privacy_container = null;
    target.btn_close = null;
    target.tv_content = null;
    target.cb_agreement = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    useView.setOnClickListener(null);
    useView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
