/*
 * Binds GridRecyclerAdapter.MyViewHolder. The constructor looks up the three image views by id in
 * the item view and stores them in the holder, and unbind clears them again.
 */
package com.galvovex.fangcheng.util.multiplechoicealbun.adpter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class GridRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GridRecyclerAdapter.MyViewHolder target;

  @UiThread
  public GridRecyclerAdapter$MyViewHolder_ViewBinding(GridRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into its message.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.img_topic_dicuss_image, "field 'imageview'", ImageView.class);
    target.row_video = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'row_video'", ImageView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_close, "field 'imageClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.row_video = null;
    target.imageClose = null;
  }
}
