/*
 * Connects six views of the comments item layout to NewsAdapter.ViewHolderRecComments, and later
 * nulls them. The binding is one-shot: after unbind the holder reference is gone, and a second
 * unbind throws IllegalStateException.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderRecComments_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderRecComments holder;

  @UiThread
  public NewsAdapter$ViewHolderRecComments_ViewBinding(NewsAdapter.ViewHolderRecComments target, View source) {
    this.holder = target;

    target.rec_comments_title = Utils.findRequiredViewAsType(source, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
    target.linearlayout_1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
    // The view under this id must be a ViewFlipper or a subclass of it. Anything else makes the
    // constructor throw, and the exception names 'rec_comments_flipper_1'.
    target.rec_comments_flipper_1 = Utils.findRequiredViewAsType(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
    target.rec_comments_parent_layout = Utils.findRequiredViewAsType(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
    target.click_layout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
    target.rec_bg_img = Utils.findRequiredViewAsType(source, R.id.rec_bg_img, "field 'rec_bg_img'", ImageView.class);
  }

  /**
   * Nulls the six fields set by the constructor, so the holder stops referencing the item views.
   * Overriding subclasses must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderRecComments holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any repeated call gets the "Bindings already cleared." exception above.
    this.holder = null;

    holder.rec_comments_title = null;
    holder.linearlayout_1 = null;
    holder.rec_comments_flipper_1 = null;
    holder.rec_comments_parent_layout = null;
    holder.click_layout = null;
    holder.rec_bg_img = null;
  }
}
