/*
 * Binds IntroductionFragment's four view fields to views found by id in the inflated layout, and
 * clears them again. Construction must follow inflation, because findRequiredViewAsType throws
 * when a view is missing or of another type, naming the field in its message. unbind nulls the
 * fields and its own target, so a second call throws IllegalStateException.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

import richeditor.RichEditor3;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  @UiThread
  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    target.webViewHtml = Utils.findRequiredViewAsType(source, R.id.webViewHtml, "field 'webViewHtml'", RichEditor3.class);
    target.textIntroduction = Utils.findRequiredViewAsType(source, R.id.text_introduction, "field 'textIntroduction'", TextView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionFragment target = this.target;
    // Clearing target before the fields is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewHtml = null;
    target.textIntroduction = null;
    target.view_error_tv = null;
    target.layout_error = null;
  }
}
