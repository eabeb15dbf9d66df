/*
 * Binds the countdown holder's two images and three text views from its item layout, and unbinds
 * them by nulling each field and the stored holder. A missing or mistyped view makes the
 * constructor throw, and a second unbind throws too.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class RvNewsAdapter$ViewHolderCountDown_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderCountDown target;

  @UiThread
  public RvNewsAdapter$ViewHolderCountDown_ViewBinding(RvNewsAdapter.ViewHolderCountDown target,
      View source) {
    // Assigned first, so a failed lookup later on leaves the holder partly filled.
    this.target = target;

    // Each of these ids must resolve to an ImageView or a subclass, or the cast check throws.
    target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
    target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
    target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
    target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
    target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    RvNewsAdapter.ViewHolderCountDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the check above rejects any later call.
    this.target = null;

    target.countDownImg = null;
    target.countDownbgImg = null;
    target.countDownTextLeft = null;
    target.countDownTextRight = null;
    target.countDownTextCount = null;
  }
}
