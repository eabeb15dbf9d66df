/*
 * Connects the three views of a recommended item row to the holder's fields and releases them
 * again: the constructor looks up each view by id in the inflated row, and unbind clears them.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class RecSocialListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecSocialListAdapter.MyViewHolder target;

  @UiThread
  public RecSocialListAdapter$MyViewHolder_ViewBinding(RecSocialListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so both row layouts
    // RecSocialListAdapter may inflate must contain all three ids.
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecSocialListAdapter.MyViewHolder target = this.target;
    // Because target is nulled below, a second unbind fails here instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.img_bg = null;
    target.title = null;
  }
}
