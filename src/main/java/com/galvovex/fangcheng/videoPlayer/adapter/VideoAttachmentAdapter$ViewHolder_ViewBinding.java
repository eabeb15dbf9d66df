/*
 * Connects a VideoAttachmentAdapter.ViewHolder's title text view and download icon to the views
 * with those ids in a row view, and later drops both references; unbind clears target first, so a
 * second call throws.
 */
package com.galvovex.fangcheng.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class VideoAttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAttachmentAdapter.ViewHolder target;

  @UiThread
  public VideoAttachmentAdapter$ViewHolder_ViewBinding(VideoAttachmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not an ImageView, makes this throw with the field name in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextView.class);
    target.download_icon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'download_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAttachmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.download_icon = null;
  }
}
