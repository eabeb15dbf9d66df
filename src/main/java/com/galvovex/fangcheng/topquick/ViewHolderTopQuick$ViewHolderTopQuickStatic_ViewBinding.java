/*
 * Binds the six views of a ViewHolderTopQuick.ViewHolderTopQuickStatic holder from an item root,
 * and clears them again in unbind, like the other binding class. A missing id or wrong view type
 * throws IllegalStateException during construction, and unbind works only once.
 */
package com.galvovex.fangcheng.topquick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ViewHolderTopQuick$ViewHolderTopQuickStatic_ViewBinding implements Unbinder {
  private ViewHolderTopQuick.ViewHolderTopQuickStatic target;

  @UiThread
  public ViewHolderTopQuick$ViewHolderTopQuickStatic_ViewBinding(
      ViewHolderTopQuick.ViewHolderTopQuickStatic target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // parent_layout and divide_line are plain View fields, so they are looked up without a cast.
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.divide_line = Utils.findRequiredView(source, R.id.divide_line, "field 'divide_line'");
    target.top_tag_layout = Utils.findRequiredViewAsType(source, R.id.top_tag_layout, "field 'top_tag_layout'", LinearLayout.class);
    target.tag_image = Utils.findRequiredViewAsType(source, R.id.tag_image, "field 'tag_image'", ImageView.class);
    target.tag_title = Utils.findRequiredViewAsType(source, R.id.tag_title, "field 'tag_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderTopQuick.ViewHolderTopQuickStatic target = this.target;
    // A null target means unbind already ran, so throwing here stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields set in the constructor are reset, releasing the holder's hold on the views.
    target.recyclerview = null;
    target.parent_layout = null;
    target.divide_line = null;
    target.top_tag_layout = null;
    target.tag_image = null;
    target.tag_title = null;
  }
}
