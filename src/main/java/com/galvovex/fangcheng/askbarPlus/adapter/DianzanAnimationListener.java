/*
 * Shows the like label only while the animation that PriseResponseCallback starts on it runs. It
 * reaches the label through the callback's listener and holder.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.view.View;
import android.view.animation.Animation;

class DianzanAnimationListener implements Animation.AnimationListener {
  final PriseResponseCallback callback;

  DianzanAnimationListener(PriseResponseCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    // The text appears when the animation starts.
    this.callback.listener.holder.dianzanTv.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Hiding the label and clearing its animation returns it to the hidden state that getView
    // gives it.
    this.callback.listener.holder.dianzanTv.setVisibility(View.GONE);
    this.callback.listener.holder.dianzanTv.clearAnimation();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}
}
