/*
 * Wires the seven public view fields of a ViewHolderRecSub to children of an inflated item view,
 * and later clears them. The constructor looks up each id under source and writes the match
 * straight into the target holder. unbind nulls the same seven fields and may run only once per
 * binding. ButterKnife.bind, called in the holder's constructor, finds this class by name: the
 * holder's nested binary name followed by _ViewBinding.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class ViewHolderRecSubClass$ViewHolderRecSub_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set in the constructor and nulled by unbind, which uses null to
   * detect a second call.
   */
  private ViewHolderRecSubClass.ViewHolderRecSub viewHolder;

  @UiThread
  public ViewHolderRecSubClass$ViewHolderRecSub_ViewBinding(
      ViewHolderRecSubClass.ViewHolderRecSub target, View source) {
    this.viewHolder = target;

    // Every lookup here is required. If source has no child with the id, or the child is not an
    // instance of the given class, ButterKnife throws IllegalStateException naming the quoted
    // field.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    target.columnGallery = Utils.findRequiredViewAsType(source, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
    // findRequiredView checks only that the id is present and does no cast, because the field is a
    // plain View.
    target.spliteColumnLine = Utils.findRequiredView(source, R.id.splite_column_line, "field 'spliteColumnLine'");
    target.rec_top_layout = Utils.findRequiredViewAsType(source, R.id.rec_top_layout, "field 'rec_top_layout'", LinearLayout.class);
    target.news_list_item_sub_type = Utils.findRequiredViewAsType(source, R.id.news_list_item_sub_type, "field 'news_list_item_sub_type'", TextView.class);
    target.news_list_item_sub_view = Utils.findRequiredView(source, R.id.news_list_item_sub_view, "field 'news_list_item_sub_view'");
    target.news_sub_item_title_tv = Utils.findRequiredViewAsType(source, R.id.news_sub_item_title_tv, "field 'news_sub_item_title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderRecSubClass.ViewHolderRecSub viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference marks this binding as spent, so a second unbind throws instead of
    // quietly succeeding.
    this.viewHolder = null;

    viewHolder.layoutGallery = null;
    viewHolder.columnGallery = null;
    viewHolder.spliteColumnLine = null;
    viewHolder.rec_top_layout = null;
    viewHolder.news_list_item_sub_type = null;
    viewHolder.news_list_item_sub_view = null;
    viewHolder.news_sub_item_title_tv = null;
  }
}
