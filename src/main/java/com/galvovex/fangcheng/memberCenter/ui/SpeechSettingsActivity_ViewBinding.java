/*
 * Binds SpeechSettingsActivity's views by id from a source view, casting each to its field's type.
 * It attaches click listeners to the back image and the two language rows, and each listener
 * forwards to target.onClick. The three clickable views are also kept here so that unbind() can
 * remove their listeners after it nulls the activity's fields.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SpeechSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which uses it to reject a second call.
   */
  private SpeechSettingsActivity activity;

  /**
   * These three views are kept separately because the activity's copies are nulled before the
   * listeners are removed.
   */
  private View leftBackButton;
  private View chLayoutView;
  private View enLayoutView;

  @UiThread
  public SpeechSettingsActivity_ViewBinding(SpeechSettingsActivity target) {
    // The decor view must already contain the inflated layout, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeechSettingsActivity_ViewBinding(final SpeechSettingsActivity target, View source) {
    this.activity = target;
    View view;
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    leftBackButton = view;
    // Debounced taps on the back image reach the activity's onClick, which branches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar is bound as a field only, with no listener.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitleTb'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ch_layout, "field 'ch_layout' and method 'onClick'");
    target.ch_layout = Utils.castView(view, R.id.ch_layout, "field 'ch_layout'", LinearLayout.class);
    chLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.en_layout, "field 'en_layout' and method 'onClick'");
    target.en_layout = Utils.castView(view, R.id.en_layout, "field 'en_layout'", LinearLayout.class);
    enLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two check-mark images are display-only, and onClick toggles their visibility.
    target.right_ok_img1 = Utils.findRequiredViewAsType(source, R.id.right_ok_img1, "field 'right_ok_img1'", ImageView.class);
    target.right_ok_img2 = Utils.findRequiredViewAsType(source, R.id.right_ok_img2, "field 'right_ok_img2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechSettingsActivity target = this.activity;
    // Calling unbind() a second time throws, because activity was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.imgLeftNavagationBack = null;
    target.mTitleTb = null;
    target.ch_layout = null;
    target.en_layout = null;
    target.right_ok_img1 = null;
    target.right_ok_img2 = null;

    // Removing these listeners drops the anonymous classes that captured target, so the views stop
    // keeping the activity reachable.
    leftBackButton.setOnClickListener(null);
    leftBackButton = null;
    chLayoutView.setOnClickListener(null);
    chLayoutView = null;
    enLayoutView.setOnClickListener(null);
    enLayoutView = null;
  }
}
