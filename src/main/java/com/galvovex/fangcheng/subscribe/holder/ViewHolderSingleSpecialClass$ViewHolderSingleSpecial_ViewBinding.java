/*
 * Wires the eight view fields of a ViewHolderSingleSpecial, including a BannerView, to children of
 * source. unbind clears them again. The constructor must run on the UI thread and fills every
 * field or throws. unbind is valid exactly once, after which the holder's fields are all null. The
 * class name must match the holder's nested binary name plus _ViewBinding, because
 * ButterKnife.bind looks the class up by that name.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.cardslideview.BannerView;

public class ViewHolderSingleSpecialClass$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
  /**
   * Target holder. It is non-null between construction and the first unbind, and null afterwards.
   */
  private ViewHolderSingleSpecialClass.ViewHolderSingleSpecial viewHolder;

  @UiThread
  public ViewHolderSingleSpecialClass$ViewHolderSingleSpecial_ViewBinding(
      ViewHolderSingleSpecialClass.ViewHolderSingleSpecial target, View source) {
    this.viewHolder = target;

    // Each typed lookup both finds and casts. A missing id or a view of the wrong class raises
    // IllegalStateException whose message includes the quoted field name.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    // The layout must declare a BannerView, or a subclass of it, under banner_view, or the cast
    // check fails.
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", BannerView.class);
    target.rec_top_layout = Utils.findRequiredViewAsType(source, R.id.rec_top_layout, "field 'rec_top_layout'", LinearLayout.class);
    target.news_list_item_sub_type = Utils.findRequiredViewAsType(source, R.id.news_list_item_sub_type, "field 'news_list_item_sub_type'", TextView.class);
    target.news_list_item_sub_view = Utils.findRequiredView(source, R.id.news_list_item_sub_view, "field 'news_list_item_sub_view'");
    target.news_sub_item_title_tv = Utils.findRequiredViewAsType(source, R.id.news_sub_item_title_tv, "field 'news_sub_item_title_tv'", TextView.class);
    // Plain View fields are only checked for presence.
    target.splite_column_line = Utils.findRequiredView(source, R.id.splite_column_line, "field 'splite_column_line'");
    target.right_into = Utils.findRequiredViewAsType(source, R.id.right_into, "field 'right_into'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderSingleSpecialClass.ViewHolderSingleSpecial viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes any later call fail the null check above.
    this.viewHolder = null;

    viewHolder.layoutGallery = null;
    viewHolder.banner_view = null;
    viewHolder.rec_top_layout = null;
    viewHolder.news_list_item_sub_type = null;
    viewHolder.news_list_item_sub_view = null;
    viewHolder.news_sub_item_title_tv = null;
    viewHolder.splite_column_line = null;
    viewHolder.right_into = null;
  }
}
