/*
 * Binds SmallVideoListPlayerActivity's view fields to views found by id, and routes taps on the
 * share icon to the activity's onClick. The constructor fills every field, and unbind later clears
 * them. A binding can be unbound only once, because unbind drops its target and a second call
 * throws.
 */
package com.galvovex.fangcheng.smallVideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.smallVideo.view.AliyunListPlayerView;

public class SmallVideoListPlayerActivity_ViewBinding implements Unbinder {
  private SmallVideoListPlayerActivity target;

  private View shareView;

  @UiThread
  public SmallVideoListPlayerActivity_ViewBinding(SmallVideoListPlayerActivity target) {
    // Looking views up from the window's decor view only works once the activity's content layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoListPlayerActivity_ViewBinding(final SmallVideoListPlayerActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing or the view has
    // another type. The quoted field text is used in that error message.
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", LinearLayout.class);
    target.NetSpeed = Utils.findRequiredViewAsType(source, R.id.net_speed, "field 'NetSpeed'", TextView.class);
    target.mListPlayerView = Utils.findRequiredViewAsType(source, R.id.list_player_view, "field 'mListPlayerView'", AliyunListPlayerView.class);
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
    // The raw view is kept in shareView so that unbind can later remove the click listener it
    // receives here.
    View view = Utils.findRequiredView(source, R.id.iv_share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.iv_share, "field 'share'", ImageView.class);
    shareView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prompt_text = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'prompt_text'", TextView.class);
    target.promptLayout = Utils.findRequiredViewAsType(source, R.id.prompt_layout, "field 'promptLayout'", FrameLayout.class);
    target.playVideo = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoListPlayerActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, ends here because target was nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speedLayout = null;
    target.NetSpeed = null;
    target.mListPlayerView = null;
    target.mBackImageView = null;
    target.share = null;
    target.prompt_text = null;
    target.promptLayout = null;
    target.playVideo = null;

    // The listener is removed from the kept view so that it no longer holds a reference to the
    // activity through the anonymous class.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
