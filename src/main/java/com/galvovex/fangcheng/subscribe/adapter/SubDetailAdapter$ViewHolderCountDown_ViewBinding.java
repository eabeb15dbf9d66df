/*
 * Links the five fields of SubDetailAdapter.ViewHolderCountDown, two images and three text views,
 * to their views by resource id, and nulls them again when unbind is called once afterwards.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SubDetailAdapter$ViewHolderCountDown_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderCountDown target;

  @UiThread
  public SubDetailAdapter$ViewHolderCountDown_ViewBinding(SubDetailAdapter.ViewHolderCountDown target, View source) {
    this.target = target;

    // All five lookups are required. A missing id, or a view of another class, makes the
    // constructor throw IllegalStateException naming the quoted field.
    target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
    target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
    target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
    target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
    target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubDetailAdapter.ViewHolderCountDown target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownImg = null;
    target.countDownbgImg = null;
    target.countDownTextLeft = null;
    target.countDownTextRight = null;
    target.countDownTextCount = null;
  }
}
