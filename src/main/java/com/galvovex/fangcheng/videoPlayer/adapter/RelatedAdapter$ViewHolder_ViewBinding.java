/*
 * Wires the two text views of a RelatedAdapter.ViewHolder to the views with matching ids inside a
 * row view, and detaches them again; the constructor fills the holder's fields and unbind clears
 * them, so unbind can run once per instance.
 */
package com.galvovex.fangcheng.videoPlayer.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class RelatedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelatedAdapter.ViewHolder target;

  @UiThread
  public RelatedAdapter$ViewHolder_ViewBinding(RelatedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not a
    // TypefaceTextView.
    target.related_title = Utils.findRequiredViewAsType(source, R.id.related_title, "field 'related_title'", TypefaceTextView.class);
    target.related_time = Utils.findRequiredViewAsType(source, R.id.related_time, "field 'related_time'", TypefaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedAdapter.ViewHolder target = this.target;
    // A second unbind call ends here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.related_title = null;
    target.related_time = null;
  }
}
