/*
 * Connects the five views of a RvNewsAdapter.ViewHolderRecComments row to the holder's fields: a
 * title text, three LinearLayouts and a ViewFlipper. unbind() clears the holder reference first
 * and then nulls the same five fields.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderRecComments_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderRecComments viewHolder;

  /**
   * Each lookup is required, so a missing id or a mismatched widget type throws
   * IllegalStateException here. The ViewFlipper is only stored; its children and flipping are left
   * to the layout or the holder.
   */
  @UiThread
  public RvNewsAdapter$ViewHolderRecComments_ViewBinding(
      RvNewsAdapter.ViewHolderRecComments viewHolder, View source) {
    this.viewHolder = viewHolder;

    viewHolder.rec_comments_title = Utils.findRequiredViewAsType(source, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
    viewHolder.linearlayout_1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
    viewHolder.rec_comments_flipper_1 = Utils.findRequiredViewAsType(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
    viewHolder.rec_comments_parent_layout = Utils.findRequiredViewAsType(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
    viewHolder.click_layout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
  }

  /**
   * Because the holder reference is cleared before the fields, a second unbind() throws
   * IllegalStateException instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RvNewsAdapter.ViewHolderRecComments viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.rec_comments_title = null;
    viewHolder.linearlayout_1 = null;
    viewHolder.rec_comments_flipper_1 = null;
    viewHolder.rec_comments_parent_layout = null;
    viewHolder.click_layout = null;
  }
}
