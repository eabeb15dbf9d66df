/*
 * Looks up the views of a SubDetailAdapter.ViewHolderSubMarkRanking item and nulls them on unbind.
 * These are a title button, a see-ranking layout and text, three lv groups of layout, round image,
 * name and hot text, six icons, a divider and a parent layout. The constructor and unbind share
 * only the stored holder, which also guards against a second unbind. Every lookup is required, so
 * the layout must hold each id with the class named here.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class SubDetailAdapter$ViewHolderSubMarkRanking_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a repeat call.
   */
  private SubDetailAdapter.ViewHolderSubMarkRanking viewHolder;

  /**
   * Must run on the main thread; every id is searched under source. A missing id or a wrong class
   * throws IllegalStateException naming the field and leaves the fields already assigned set on
   * target.
   */
  @UiThread
  public SubDetailAdapter$ViewHolderSubMarkRanking_ViewBinding(SubDetailAdapter.ViewHolderSubMarkRanking target,
      View source) {
    this.viewHolder = target;
    // Typed as the custom TypefaceButton, so the view at R.id.title must be that widget or a
    // subclass of it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // The lv1, lv2 and lv3 groups repeat one pattern: a RelativeLayout parent, a CircleImageView,
    // and name and hot-text TypefaceTextViews, each with its own ids. Adding or renumbering a
    // group means changing four lookups here and the four matching lines in unbind.
    target.lv1_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv1_parent_layout, "field 'lv1_parent_layout'", RelativeLayout.class);
    target.lv1_img = Utils.findRequiredViewAsType(source, R.id.lv1_img, "field 'lv1_img'", CircleImageView.class);
    target.lv1_name = Utils.findRequiredViewAsType(source, R.id.lv1_name, "field 'lv1_name'", TypefaceTextView.class);
    target.lv1_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv1_hot_tv, "field 'lv1_hot_tv'", TypefaceTextView.class);
    target.lv2_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv2_parent_layout, "field 'lv2_parent_layout'", RelativeLayout.class);
    target.lv2_img = Utils.findRequiredViewAsType(source, R.id.lv2_img, "field 'lv2_img'", CircleImageView.class);
    target.lv2_name = Utils.findRequiredViewAsType(source, R.id.lv2_name, "field 'lv2_name'", TypefaceTextView.class);
    target.lv2_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv2_hot_tv, "field 'lv2_hot_tv'", TypefaceTextView.class);
    target.lv3_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv3_parent_layout, "field 'lv3_parent_layout'", RelativeLayout.class);
    target.lv3_img = Utils.findRequiredViewAsType(source, R.id.lv3_img, "field 'lv3_img'", CircleImageView.class);
    target.lv3_name = Utils.findRequiredViewAsType(source, R.id.lv3_name, "field 'lv3_name'", TypefaceTextView.class);
    target.lv3_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv3_hot_tv, "field 'lv3_hot_tv'", TypefaceTextView.class);
    // A plain View lookup, so only presence is checked, not type.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    target.subRankParentLayout = Utils.findRequiredViewAsType(source, R.id.subRankParentLayout, "field 'subRankParentLayout'", RelativeLayout.class);
    // The v and fire icons are bound apart from the lv groups above, three of each, all as
    // ImageView.
    target.v1_icon = Utils.findRequiredViewAsType(source, R.id.v1_icon, "field 'v1_icon'", ImageView.class);
    target.v2_icon = Utils.findRequiredViewAsType(source, R.id.v2_icon, "field 'v2_icon'", ImageView.class);
    target.v3_icon = Utils.findRequiredViewAsType(source, R.id.v3_icon, "field 'v3_icon'", ImageView.class);
    target.fire1_icon = Utils.findRequiredViewAsType(source, R.id.fire1_icon, "field 'fire1_icon'", ImageView.class);
    target.fire2_icon = Utils.findRequiredViewAsType(source, R.id.fire2_icon, "field 'fire2_icon'", ImageView.class);
    target.fire3_icon = Utils.findRequiredViewAsType(source, R.id.fire3_icon, "field 'fire3_icon'", ImageView.class);
  }

  /**
   * Overrides must call this; it reads the holder, throws if the bindings were already cleared,
   * then drops the reference and nulls each field.
   */
  @CallSuper
  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderSubMarkRanking viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind call fails at the null check.
    this.viewHolder = null;
    // Each field the constructor set is nulled here in the same order, so the holder's view fields
    // read null after unbind.
    viewHolder.title = null;
    viewHolder.see_ranking_layout = null;
    viewHolder.see_ranking_list = null;
    viewHolder.lv1_parent_layout = null;
    viewHolder.lv1_img = null;
    viewHolder.lv1_name = null;
    viewHolder.lv1_hot_tv = null;
    viewHolder.lv2_parent_layout = null;
    viewHolder.lv2_img = null;
    viewHolder.lv2_name = null;
    viewHolder.lv2_hot_tv = null;
    viewHolder.lv3_parent_layout = null;
    viewHolder.lv3_img = null;
    viewHolder.lv3_name = null;
    viewHolder.lv3_hot_tv = null;
    viewHolder.viewNomalLine = null;
    viewHolder.subRankParentLayout = null;
    viewHolder.v1_icon = null;
    viewHolder.v2_icon = null;
    viewHolder.v3_icon = null;
    viewHolder.fire1_icon = null;
    viewHolder.fire2_icon = null;
    viewHolder.fire3_icon = null;
  }
}
