/*
 * Binds the five views of a VideoBoxGridListAdapter.MyViewHolder (the ratio frame, image, tag
 * text, content text and card) from a grid item view by id, and clears them again on unbind. The
 * holder's fields are usable only after the constructor has run. unbind works once; a second call
 * throws because target is nulled first.
 */
package com.galvovex.fangcheng.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;

public class VideoBoxGridListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoBoxGridListAdapter.MyViewHolder target;

  @UiThread
  public VideoBoxGridListAdapter$MyViewHolder_ViewBinding(
      VideoBoxGridListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Every lookup needs the id to exist under source and the view to match the given class,
    // otherwise it throws naming the field.
    target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBoxGridListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a repeated call.
    this.target = null;

    target.ratioFrameLayout = null;
    target.imageview = null;
    target.tag = null;
    target.content = null;
    target.cardView = null;
  }
}
