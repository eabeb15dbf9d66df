/*
 * Attaches 23 views of the sub-mark ranking item to its holder: a title TypefaceButton, the
 * see_ranking layout and text, three groups lv1, lv2 and lv3, viewNomalLine, subRankParentLayout,
 * and the v1 to v3 and fire1 to fire3 ImageViews. unbind nulls the same 23 fields and may run only
 * once.
 */
package com.galvovex.fangcheng.home.ui.adapter;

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

public class RvNewsAdapter$ViewHolderSubMarkRanking_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, so the binding keeps no reference to
   * it afterwards and a second unbind can be detected.
   */
  private RvNewsAdapter.ViewHolderSubMarkRanking target;

  @UiThread
  public RvNewsAdapter$ViewHolderSubMarkRanking_ViewBinding(
      RvNewsAdapter.ViewHolderSubMarkRanking target, View source) {
    // Lookups run in field order. If one throws, fields assigned earlier stay set on the holder
    // and the rest keep their previous values.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // The lv1, lv2 and lv3 groups each bind a RelativeLayout, a CircleImageView and two
    // TypefaceTextViews. All twelve ids must exist in the item layout, or the first missing one
    // throws.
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
    // findRequiredView does no cast, so viewNomalLine accepts any View subclass; only the presence
    // of the id is checked.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    target.subRankParentLayout = Utils.findRequiredViewAsType(source, R.id.subRankParentLayout, "field 'subRankParentLayout'", RelativeLayout.class);
    // v1_icon to v3_icon and fire1_icon to fire3_icon are six separate ImageView ids. Each one is
    // required, like every other lookup here.
    target.v1_icon = Utils.findRequiredViewAsType(source, R.id.v1_icon, "field 'v1_icon'", ImageView.class);
    target.v2_icon = Utils.findRequiredViewAsType(source, R.id.v2_icon, "field 'v2_icon'", ImageView.class);
    target.v3_icon = Utils.findRequiredViewAsType(source, R.id.v3_icon, "field 'v3_icon'", ImageView.class);
    target.fire1_icon = Utils.findRequiredViewAsType(source, R.id.fire1_icon, "field 'fire1_icon'", ImageView.class);
    target.fire2_icon = Utils.findRequiredViewAsType(source, R.id.fire2_icon, "field 'fire2_icon'", ImageView.class);
    target.fire3_icon = Utils.findRequiredViewAsType(source, R.id.fire3_icon, "field 'fire3_icon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubMarkRanking target = this.target;
    // Once past this check, the target is detached before its fields are cleared, so re-entry is
    // refused from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added above without a
    // matching line here would keep its view referenced after unbind.
    target.title = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.lv1_parent_layout = null;
    target.lv1_img = null;
    target.lv1_name = null;
    target.lv1_hot_tv = null;
    target.lv2_parent_layout = null;
    target.lv2_img = null;
    target.lv2_name = null;
    target.lv2_hot_tv = null;
    target.lv3_parent_layout = null;
    target.lv3_img = null;
    target.lv3_name = null;
    target.lv3_hot_tv = null;
    target.viewNomalLine = null;
    target.subRankParentLayout = null;
    target.v1_icon = null;
    target.v2_icon = null;
    target.v3_icon = null;
    target.fire1_icon = null;
    target.fire2_icon = null;
    target.fire3_icon = null;
  }
}
