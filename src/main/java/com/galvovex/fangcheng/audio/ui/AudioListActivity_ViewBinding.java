/*
 * Points the activity's frameLayout field at the view with id frameLayout, found in the window's
 * decor view or in a given root, and clears it in unbind. A missing or wrongly typed view makes
 * the lookup throw. unbind works once; a second call throws because target is nulled first.
 */
package com.galvovex.fangcheng.audio.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;

  @UiThread
  public AudioListActivity_ViewBinding(AudioListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioListActivity_ViewBinding(AudioListActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
