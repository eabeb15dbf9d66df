/*
 * Binds the four views of AudioIntroFragment by id under the fragment's root view and clears them
 * again in unbind().
 */
package com.galvovex.fangcheng.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class AudioIntroFragment_ViewBinding implements Unbinder {
  private AudioIntroFragment target;

  @UiThread
  public AudioIntroFragment_ViewBinding(AudioIntroFragment target, View source) {
    this.target = target;

    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // No listeners were installed, so unbinding only nulls the fields. A second call throws
    // because target is already null.
    AudioIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewFrameLayout = null;
    target.layout_error = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
  }
}
